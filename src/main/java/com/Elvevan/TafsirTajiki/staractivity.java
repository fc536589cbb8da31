/*
 * Shows the user's starred verses in a list inside an Android activity, where tapping a verse
 * opens it and long-pressing one removes its star. onCreate polls until the root layout has a
 * size, then afterFirstLayout builds the activity's BA context, runs globals and raises
 * activity_create, which builds the title bar, opens the two SQLite databases and sets up the list
 * and an empty-state label. Each resume calls _refreshlist, which starts TD_Start through the
 * Threading object. TD_Start reads the starred rows from the save table and joins each one to its
 * quran and chapters rows. It passes the row count to TD_Start_UI, each row map to TD_UI and a
 * final signal to TD_END_UI, all through RunOnGuiThread. The static mostCurrent ties the lifecycle
 * callbacks and static subs to the live instance, and processBA is shared by the whole process.
 */
package com.Elvevan.TafsirTajiki;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class staractivity extends Activity implements B4AActivity{
	/**
	 * The instance now in front. onCreate and onResume set it and onPause clears it to null, so
	 * static subs and posted runnables must check it before use.
	 */
	public static staractivity mostCurrent;
	/**
	 * Set once WaitForLayout sees a laid-out root and reset by every onCreate, so the first-layout
	 * work runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised; it is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance; all events
	 * and hooks are raised through it.
	 */
	public static BA processBA;
	/**
	 * Remains null until afterFirstLayout runs; onResume relies on this to skip queuing a resume
	 * while create is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it and keep
     * only one instance alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return staractivity.class;
	}
    /**
     * Lazily cached sub-existence check, where null means not yet looked up; onKeyUpSubExist below
     * works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance builds processBA and sets the device scale. Later instances reuse
		// processBA and instead finish an earlier paused instance that is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.staractivity");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (staractivity).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout raises the resume event, so events are not treated as
        // coming from a running activity before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature to be called before setContentView, so this line must
        // stay above the layout setup.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// Drops the reference to the previous activity context; the new one is published only in
		// afterFirstLayout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and when the call returns true the layout poll is
        // also posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then fixes its layout params to
	 * the measured size and runs afterFirstLayout once. It stops quietly if the work is already
	 * done or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so the root keeps the size it
			// had at first layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one during the layout wait; only the current
        // instance builds its context.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.staractivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.staractivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the per-instance globals and activity_create, which
        // use the database handles that _process_globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (staractivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so re-created instances receive false as the first-time
		// flag.
		isFirst = false;
		// onPause sets mostCurrent to null, so if that happened while activity_create ran, resume
		// is not raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (staractivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later; a failure is printed
        // and does not stop the resume.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
              try {
                    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
              } catch (Exception e) {
                  e.printStackTrace();
              }
        }
	}

    /**
     * Items are collected before Android asks for the menu and then added in onCreateOptionsMenu;
     * the list is created on first use.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection only when a handler sub exists;
            // any failure is printed and menu creation goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false shows no menu when no items were added.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // 1 is Android's SHOW_AS_ACTION_IF_ROOM, so the item goes on the action
                        // bar when there is space.
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul, and the listener raises that name with
            // "_click" added.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; other items
    // go to the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook result is ignored here, and the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when the handler sub exists, which avoids raising the event for nothing.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * A hook runs first. If an activity_keypress sub exists, Back on API 18 and later is posted to
     * the handler and consumed at once, while other keys are handled synchronously by runDirectly.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true event result consumes the key. For Back, a false result finishes the
         * activity and still consumes it; other keys with a false result fall through to the
         * default handling.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// The event result decides the outcome: null or true consumes the key, and false passes it
		// on. In this class _activity_keyup returns true for Back only when removing the view and
		// calling Msg_Back both succeed.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is no pause event to raise.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        // Closes any open message box before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (staractivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, static code and queued ResumeMessages see no current instance until the
        // next onResume.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // The resume event is queued only after create has finished; during create,
        // afterFirstLayout raises it instead.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference to the resuming instance, and run drops the message if that instance
     * is no longer current, for example after a quick pause.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (staractivity) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // The result goes to processBA first; the hook then receives only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised for each permission, with its name and a
        // granted flag; 0 is Android's PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public anywheresoftware.b4a.objects.Accessibility _accessibility = null;
public ariagp.sharedprefrences.AriaSharedPreferences _prefs = null;
public anywheresoftware.b4a.agraham.threading.Threading _threading = null;
public com.Elvevan.TafsirTajiki.t8textsize _textsizer = null;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview = null;
/**
 * Static database handles shared by all instances; they are created in _process_globals and opened
 * in _initializeviews.
 */
public static anywheresoftware.b4a.sql.SQL _qurandb = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
public anywheresoftware.b4a.objects.LabelWrapper _noitemlabel = null;
/**
 * Chapter id of the last header row added by _td_ui; _refreshlist resets it so the first row gets
 * a header.
 */
public static int _lastnameid = 0;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.Elvevan.TafsirTajiki.main _main = null;
public com.Elvevan.TafsirTajiki.mainactivity _mainactivity = null;
public com.Elvevan.TafsirTajiki.ayaactivity _ayaactivity = null;
public com.Elvevan.TafsirTajiki.ayaoactivity _ayaoactivity = null;
public com.Elvevan.TafsirTajiki.settingactivity _settingactivity = null;
public com.Elvevan.TafsirTajiki.searchactivity _searchactivity = null;
public com.Elvevan.TafsirTajiki.notelistactivity _notelistactivity = null;
public com.Elvevan.TafsirTajiki.noteactivity _noteactivity = null;
public com.Elvevan.TafsirTajiki.aboutactivity _aboutactivity = null;
public com.Elvevan.TafsirTajiki.gotoactivity _gotoactivity = null;
public com.Elvevan.TafsirTajiki.play _play = null;
public com.Elvevan.TafsirTajiki.lib _lib = null;
public com.Elvevan.TafsirTajiki.firebasemessaging _firebasemessaging = null;
public com.Elvevan.TafsirTajiki.starter _starter = null;
public com.Elvevan.TafsirTajiki.dialogactivity _dialogactivity = null;
public static anywheresoftware.b4a.sql.SQL _savedb = null;

/**
 * Looks up main's initializeProcessGlobals by reflection from the package name; any failure is
 * rethrown unchecked.
 */
public static void initializeProcessGlobals() {
		try {
			// process globals are initialized once by the main module
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Sets the transition and locale through lib and then builds all views; the first-time flag is not
 * used here.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lib._setactivitytransition(mostCurrent.activityBA,"file2","no");
mostCurrent._lib._setdefaultlocale(mostCurrent.activityBA);
_initializeviews();
return "";
}
/**
 * Back removes the activity's child view at index 1 and sends Msg_Back(false), then returns true
 * to consume the key. If there is only one child, GetView(1) throws, so the exception is recorded
 * and false is returned, and onKeyUp passes Back on. Other keys return false.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
boolean _b = false;
_b = anywheresoftware.b4a.keywords.Common.True;
switch (_keycode) {
case KeyCodes.KEYCODE_BACK: {
try {
mostCurrent._activity.GetView((int) (1)).RemoveView();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,staractivity.getObject(),"Msg_Back",false);
} catch (Exception e) {
processBA.setLastException(e);
_b = anywheresoftware.b4a.keywords.Common.False;
}
 break; }
default: {
_b = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
return _b;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only when the user closes the activity are the transition set and both databases closed; an
// ordinary pause leaves them open.
if (_userclosed) { 
mostCurrent._lib._setactivitytransition(mostCurrent.activityBA,"no","file1");
_qurandb.Close();
_savedb.Close();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume reloads the whole list, so star changes made in other activities show up.
_refreshlist();
return "";
}
public static String  _butmenu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _butnext_click() throws Exception{
return "";
}
/**
 * Creates fresh view and helper wrappers for each instance; views built by an earlier instance are
 * not reused.
 */
public static String  _globals() throws Exception{
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._accessibility = new anywheresoftware.b4a.objects.Accessibility();
mostCurrent._prefs = new ariagp.sharedprefrences.AriaSharedPreferences();
mostCurrent._threading = new anywheresoftware.b4a.agraham.threading.Threading();
mostCurrent._textsizer = new com.Elvevan.TafsirTajiki.t8textsize();
mostCurrent._headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._progressbar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._listview = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._noitemlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_lastnameid = 0;
return "";
}
public static String  _lists_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ins = null;
anywheresoftware.b4a.objects.collections.Map _amap = null;
// Header rows carry "" as their value (see _td_ui), so a click on a chapter header does nothing;
// other rows carry the row map.
if ((_value).equals((Object)(BA.ObjectToString("")))==false) { 
_amap = new anywheresoftware.b4a.objects.collections.Map();
_amap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
_ins = new anywheresoftware.b4a.objects.IntentWrapper();
_ins.Initialize(_ins.ACTION_MAIN,"");
// The OnlyQuran preference, false by default, picks which verse activity opens; the verse id is
// passed as the AyaID extra.
if (mostCurrent._prefs.GetBoolean("OnlyQuran",anywheresoftware.b4a.keywords.Common.False)) { 
_ins.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.ayaoactivity");
 }else {
_ins.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.ayaactivity");
 };
_ins.PutExtra("AyaID",_amap.Get((Object)("id")));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ins.getObject()));
 };
return "";
}
public static void  _lists_itemlongclick(int _position,Object _value) throws Exception{
// The sub receives no parent, so it works only through the static fields and mostCurrent.
ResumableSub_ListS_ItemLongClick rsub = new ResumableSub_ListS_ItemLongClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * Runs as a state machine: state 1 drops header rows, state 6 shows the confirm dialog and waits
 * for msg_back, state 13 reads the answer, state 7 stops on No, and state 12 clears the star and
 * reloads the list.
 */
public static class ResumableSub_ListS_ItemLongClick extends BA.ResumableSub {
public ResumableSub_ListS_ItemLongClick(com.Elvevan.TafsirTajiki.staractivity parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
com.Elvevan.TafsirTajiki.staractivity parent;
int _position;
Object _value;
boolean _res = false;
anywheresoftware.b4a.objects.collections.Map _amap = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if ((_value).equals((Object)(BA.ObjectToString("")))) { 
this.state = 3;
}
if (true) break;

case 3:
// empty value: nothing to delete
this.state = 6;
if (true) return ;

case 6:
this.state = 7;
parent.mostCurrent._lib._showmessagedialog(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.mostCurrent._activity.getObject()))),"","","NoteList_Item_Delete","Yes","No","");
anywheresoftware.b4a.keywords.Common.WaitFor("msg_back", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 7;
// result[0] is the Boolean passed to Msg_Back: true from MsgOK and false from MsgNo or the Back
// key.
_res = (Boolean) result[0];
if (true) break;

case 7:
this.state = 12;
if (_res==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 12;
if (true) return ;

case 12:
this.state = -1;
_amap = new anywheresoftware.b4a.objects.collections.Map();
_amap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
// Sets star to 0 rather than deleting the save row; the id comes from the row map that TD_Start
// built from the quran table.
parent._savedb.ExecNonQuery("UPDATE save SET star = 0 WHERE aya="+BA.ObjectToString(_amap.Get((Object)("id"))));
_refreshlist();
if (true) break;

            }
        }
    
}
}
/**
 * The body is empty because callers use it only as a Msg_Back target; the long-click WaitFor
 * receives its argument.
 */
public static void  _msg_back(boolean _res) throws Exception{
}
/**
 * The sender label sits two levels below the dialog root, so the label's parent's parent is
 * removed before the dialog answers false.
 */
public static String  _msgno_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.PanelWrapper _panelroot = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((android.view.ViewGroup)(_label.getParent()));
_panelroot = new anywheresoftware.b4a.objects.PanelWrapper();
_panelroot.setObject((android.view.ViewGroup)(_panel.getParent()));
_panelroot.RemoveView();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,staractivity.getObject(),"Msg_Back",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Removes the dialog the same way as _msgno_click and answers true, which lets the long-click flow
 * clear the star.
 */
public static String  _msgok_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.PanelWrapper _panelroot = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.setObject((android.view.ViewGroup)(_label.getParent()));
_panelroot = new anywheresoftware.b4a.objects.PanelWrapper();
_panelroot.setObject((android.view.ViewGroup)(_panel.getParent()));
_panelroot.RemoveView();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,staractivity.getObject(),"Msg_Back",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _msgpanel_click() throws Exception{
return "";
}
/**
 * Only creates the SQL objects; _initializeviews opens them.
 */
public static String  _process_globals() throws Exception{
_qurandb = new anywheresoftware.b4a.sql.SQL();
_savedb = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Resets the chapter tracker, empties the list and shows the progress bar before the load starts,
 * so rows from an earlier load never mix with new ones.
 */
public static String  _refreshlist() throws Exception{
_lastnameid = (int) (0);
mostCurrent._listview.Clear();
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._threading.Start(staractivity.getObject(),"TD_Start",new Object[]{anywheresoftware.b4a.keywords.Common.Null});
return "";
}
/**
 * Runs on the GUI thread after TD_Start has posted all rows.
 */
public static String  _td_end_ui(Object _ob) throws Exception{
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static void  _td_start(Object _ob) throws Exception{
ResumableSub_TD_Start rsub = new ResumableSub_TD_Start(null,_ob);
rsub.resume(processBA, null);
}
/**
 * Loads the starred rows for the list. For 3 starred rows, limit4 is 2, so state 3 runs for _i =
 * 0, 1 and 2, and then _i = 3 fails the test in state 5 and leads to state 4. With 0 rows, limit4
 * is -1, so the loop body never runs.
 */
public static class ResumableSub_TD_Start extends BA.ResumableSub {
public ResumableSub_TD_Start(com.Elvevan.TafsirTajiki.staractivity parent,Object _ob) {
this.parent = parent;
this._ob = _ob;
}
com.Elvevan.TafsirTajiki.staractivity parent;
Object _ob;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur3 = null;
int step4;
int limit4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_map = new anywheresoftware.b4a.objects.collections.Map();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject(parent._savedb.ExecQuery("SELECT * FROM save WHERE star = 1 ORDER BY aya"));
// The row count is posted before any row, so TD_Start_UI can choose between the list and the empty
// label.
parent.mostCurrent._threading.RunOnGuiThread("TD_Start_UI",new Object[]{(Object)(_cur.getRowCount())});
if (true) break;

case 1:
// loop over all starred rows
this.state = 4;
step4 = 1;
limit4 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 3:
this.state = 6;
_cur.setPosition(_i);
// The previous row's cursors are closed before new ones are opened, so at most one quran and one
// chapters cursor are open at a time.
if (_cur2 != null) _cur2.Close();
if (_cur3 != null) _cur3.Close();
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2.setObject(parent._qurandb.ExecQuery("SELECT * FROM quran WHERE id="+BA.NumberToString(_cur.GetInt("aya"))));
_cur2.setPosition((int) (0));
_cur3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur3.setObject(parent._qurandb.ExecQuery("SELECT name,name_ar,id FROM chapters WHERE id="+BA.NumberToString(_cur2.GetInt("sura"))));
_cur3.setPosition((int) (0));
_map.Initialize();
_map.Put((Object)("name"),(Object)(_cur3.GetString("name")));
_map.Put((Object)("name_ar"),(Object)(_cur3.GetString("name_ar")));
_map.Put((Object)("nameID"),(Object)(_cur3.GetString("id")));
_map.Put((Object)("id"),(Object)(_cur2.GetInt("id")));
// Newlines are stripped so the verse text fits the single-line first label.
_map.Put((Object)("text"),(Object)(_cur2.GetString("text").replace("\n","")));
_map.Put((Object)("comment"),(Object)(_cur2.GetString("comment")));
_map.Put((Object)("sura"),(Object)(_cur2.GetInt("sura")));
_map.Put((Object)("aya"),(Object)(_cur2.GetInt("aya")));
_map.Put((Object)("page"),(Object)(_cur2.GetInt("page")));
// star is read from the save row, which the WHERE clause limits to 1.
_map.Put((Object)("star"),(Object)(_cur.GetInt("star")));
_map.Put((Object)("hizb"),(Object)(_cur2.GetInt("hizb")));
_map.Put((Object)("joz"),(Object)(_cur2.GetInt("joz")));
parent.mostCurrent._threading.RunOnGuiThread("TD_UI",new Object[]{_map.getObject()});
// A 1 ms Sleep yields after each posted row before the next one is read.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 7;
return;
case 7:
this.state = 6;
 if (true) break;

case 6:
this.state = 5;
_i = _i + step4;
if (true) break;

case 5:
this.state = 4;
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
if (true) break;

case 4:
this.state = -1;
// The end signal is posted after the last row, so the progress bar is hidden only when loading is
// done.
parent.mostCurrent._threading.RunOnGuiThread("TD_END_UI",new Object[]{anywheresoftware.b4a.keywords.Common.Null});
_cur.Close();
// no rows means no per-row cursors were opened
if (_cur2 != null) _cur2.Close();
if (_cur3 != null) _cur3.Close();
if (true) break;

            }
        }
    
}
}
public static void  _td_start_ui(Object _ob) throws Exception{
ResumableSub_TD_Start_UI rsub = new ResumableSub_TD_Start_UI(null,_ob);
rsub.resume(processBA, null);
}
/**
 * With a positive count, shows the list and a count banner that slides in while the list moves
 * down, holds for 2000 ms, slides back and is removed after 250 ms. With zero, shows the empty
 * label and hides the list.
 */
public static class ResumableSub_TD_Start_UI extends BA.ResumableSub {
public ResumableSub_TD_Start_UI(com.Elvevan.TafsirTajiki.staractivity parent,Object _ob) {
this.parent = parent;
this._ob = _ob;
}
com.Elvevan.TafsirTajiki.staractivity parent;
Object _ob;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// _ob holds the number of starred rows
this.state = 6;
if (BA.ObjectToNumber(_ob)>0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
parent.mostCurrent._listview.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._noitemlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
// The banner starts at top = -h, where h is the navigation bar height, so it is hidden above the
// content panel. With h = 56 it slides from -56 to 0 while the list top moves from 0 to 56.
_lab = parent.mostCurrent._lib._addlabel(mostCurrent.activityBA,parent.mostCurrent._contentpanel,"",BA.ObjectToString(_ob),(int) (15),anywheresoftware.b4a.keywords.Common.Colors.White,(Object)(anywheresoftware.b4a.keywords.Common.Null),(int) (0),(int) (0-parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)),parent.mostCurrent._contentpanel.getWidth(),parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
_lab.setColor(parent.mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
_lab.SetLayoutAnimated((int) (250),(int) (0),(int) (0),parent.mostCurrent._contentpanel.getWidth(),parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
parent.mostCurrent._listview.SetLayoutAnimated((int) (250),parent.mostCurrent._listview.getLeft(),(int) (parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)),parent.mostCurrent._listview.getWidth(),parent.mostCurrent._listview.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (2000));
this.state = 7;
return;
case 7:
this.state = 6;
_lab.SetLayoutAnimated((int) (250),(int) (0),(int) (0-parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)),parent.mostCurrent._contentpanel.getWidth(),parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
parent.mostCurrent._listview.SetLayoutAnimated((int) (250),parent.mostCurrent._listview.getLeft(),(int) (0),parent.mostCurrent._listview.getWidth(),parent.mostCurrent._listview.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 8;
return;
case 8:
this.state = 6;
_lab.RemoveView();
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._noitemlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._listview.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = -1;
if (true) break;

            }
        }
    
}
}
/**
 * Adds a header row whenever the chapter id differs from the last one. For consecutive rows in
 * chapters 2, 2 and 3, headers go before the first 2 and before the 3. Headers carry "" and verse
 * rows carry their map, which _lists_itemclick depends on.
 */
public static String  _td_ui(Object _ob) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ob));
// a new chapter starts: add a header row
if (_lastnameid!=BA.ObjectToNumber(_map.Get((Object)("nameID")))) { 
mostCurrent._listview.AddSingleLine2(BA.ObjectToCharSequence(BA.ObjectToString(_map.Get((Object)("nameID")))+" - "+BA.ObjectToString(_map.Get((Object)("name")))+" ("+BA.ObjectToString(_map.Get((Object)("name_ar")))+")"),(Object)(""));
_lastnameid = (int) (BA.ObjectToNumber(_map.Get((Object)("nameID"))));
 };
// The second line joins the chapter name and verse number with the localized page, hizb and joz
// labels, each with its "$" replaced by the value.
mostCurrent._listview.AddTwoLines2(BA.ObjectToCharSequence(" "+BA.ObjectToString(_map.Get((Object)("text")))),BA.ObjectToCharSequence(" "+BA.ObjectToString(_map.Get((Object)("name")))+" "+BA.ObjectToString(_map.Get((Object)("aya")))+" | "+mostCurrent._lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labPage").replace("$",BA.ObjectToString(_map.Get((Object)("page"))))+" | "+mostCurrent._lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labHizb_text").replace("$",BA.ObjectToString(_map.Get((Object)("hizb"))))+" | "+mostCurrent._lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labJoz_text").replace("$",BA.ObjectToString(_map.Get((Object)("joz"))))+" "),_map.getObject());
return "";
}
public static String  _initializeviews() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
// Builds the title bar on the activity root and fills headerpanel and contentpanel, which the rest
// of this method places views into.
mostCurrent._lib._buildtitlebar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),"Star_title","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c4))),"","","Left",anywheresoftware.b4a.keywords.Common.True,mostCurrent._headerpanel,mostCurrent._contentpanel);
// Both databases are closed and then opened again from the internal dir, so each create works with
// freshly opened handles.
_qurandb.Close();
_savedb.Close();
_qurandb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quran",anywheresoftware.b4a.keywords.Common.False);
_savedb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Save",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._prefs.Initialize("");
// Uses "TD" as the event prefix, matching the TD_Start, TD_UI, TD_Start_UI and TD_END_UI subs.
mostCurrent._threading.Initialise(processBA,"TD");
mostCurrent._textsizer._initialize(processBA);
mostCurrent._progressbar.Initialize(mostCurrent.activityBA,"");
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._progressbar.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// Centres a square progress bar of side h, the action bar height, at left = 50%x - h/2 and top =
// 50%y - h/2. With a width of 1080 px and h = 144, left is 540 - 72 = 468.
mostCurrent._headerpanel.AddView((android.view.View)(mostCurrent._progressbar.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)2),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA));
// The preference fontQ names the font file, and its default "0" loads fonts/0.ttf from the assets.
mostCurrent._typeface.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("fonts/"+mostCurrent._prefs.GetString("fontQ",BA.NumberToString(0))+".ttf"));
mostCurrent._listview.Initialize(mostCurrent.activityBA,"ListS");
mostCurrent._contentpanel.AddView((android.view.View)(mostCurrent._listview.getObject()),(int) (0),(int) (0),mostCurrent._contentpanel.getWidth(),mostCurrent._contentpanel.getHeight());
// Two-line rows are 60 dip tall: the first label covers 0 to 35 dip and the second covers 35 to
// 60.
mostCurrent._listview.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._listview.getTwoLinesLayout().Label.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._listview.getTwoLinesLayout().Label.setLeft((int) (0));
mostCurrent._listview.getTwoLinesLayout().Label.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._listview.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._listview.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._listview.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Text sizes are divided by the user font scale so system scaling is cancelled out. With a scale
// of 1.3, 16 becomes about 12.3, which shows at about 16 after scaling.
mostCurrent._listview.getTwoLinesLayout().Label.setTextSize((float) (16/anywheresoftware.b4a.objects.Accessibility.GetUserFontScale()));
mostCurrent._listview.getTwoLinesLayout().Label.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
mostCurrent._lib._setmarqueelabel(mostCurrent.activityBA,mostCurrent._listview.getTwoLinesLayout().Label);
mostCurrent._listview.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._listview.getTwoLinesLayout().SecondLabel.setLeft((int) (0));
mostCurrent._listview.getTwoLinesLayout().SecondLabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._listview.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._listview.getTwoLinesLayout().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._listview.getTwoLinesLayout().SecondLabel.setTextColor(mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
mostCurrent._listview.getTwoLinesLayout().SecondLabel.setTextSize((float) (14/anywheresoftware.b4a.objects.Accessibility.GetUserFontScale()));
mostCurrent._listview.getTwoLinesLayout().SecondLabel.setTypeface((android.graphics.Typeface)(mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject()));
// Chapter header rows are 30 dip tall, with colorPrimary behind black centred text.
mostCurrent._listview.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._listview.getSingleLineLayout().Label.setColor(mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._listview.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview.getSingleLineLayout().Label.setTextSize((float) (15/anywheresoftware.b4a.objects.Accessibility.GetUserFontScale()));
mostCurrent._listview.getSingleLineLayout().Label.setTypeface((android.graphics.Typeface)(mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject()));
mostCurrent._listview.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._listview.getSingleLineLayout().Label.setLeft((int) (0));
// The list stays hidden until TD_Start_UI reports a nonzero count.
mostCurrent._listview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._noitemlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._noitemlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._noitemlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._noitemlabel.setTextSize((float) (20/anywheresoftware.b4a.objects.Accessibility.GetUserFontScale()));
// large icon followed by the "no items" text
_cs.Initialize().Typeface(mostCurrent._lib._geticonfont(mostCurrent.activityBA).getObject()).Size((int) (150/anywheresoftware.b4a.objects.Accessibility.GetUserFontScale())).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe839)))).Typeface(mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject()).Size((int) (15/anywheresoftware.b4a.objects.Accessibility.GetUserFontScale())).Append(BA.ObjectToCharSequence("\n"+mostCurrent._lib._getlocalizedstring(mostCurrent.activityBA,"Star_NoItem")));
mostCurrent._noitemlabel.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
mostCurrent._noitemlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The empty-state label fills the content panel over the list, and TD_Start_UI shows only one of
// the two at a time.
mostCurrent._contentpanel.AddView((android.view.View)(mostCurrent._noitemlabel.getObject()),(int) (0),(int) (0),mostCurrent._contentpanel.getWidth(),mostCurrent._contentpanel.getHeight());
return "";
}
}
