/*
 * Runs a settings screen on Android using the B4A runtime. onCreate makes an empty BALayout.
 * WaitForLayout then polls every 5 ms until the layout has a width, and afterFirstLayout builds
 * the activity BA, runs the globals and raises activity_create and activity_resume. The static
 * fields mostCurrent, previousOne, isFirst and afterFirstLayout are shared by all instances and
 * decide which instance may raise events. Lifecycle, menu and key callbacks go to processBA as
 * hooks or named events, and the underscore methods at the end handle the screen's events by
 * filling a settingui with checkboxes, choice lists and a seekbar.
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

public class settingactivity extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; callbacks from an instance that is no
	 * longer this one return early.
	 */
	public static settingactivity mostCurrent;
	/**
	 * True once WaitForLayout has seen a measured layout; each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Made by the first onCreate of the process and reused by every later instance.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * An instance that paused without finishing; the next onCreate finishes it, so only one
     * instance stays alive.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return settingactivity.class;
	}
    /**
     * Filled on the first key press, so subExists is asked once per instance; null means not
     * checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance of the process creates processBA and loads the handler subs;
		// later ones finish a stale paused instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.settingactivity");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (settingactivity).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // This has to come before setContentView below, because Android refuses window features
        // once content is set.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// The old activity BA reference stays cleared until afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted 5 ms later only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself on the main handler until the layout has been measured, then fixes the
	 * layout's size and finishes the create.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means no layout pass has happened yet, so this runs again 5 ms later
			// until a pass gives a nonzero width.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Sets the layout params to the measured size before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while the wait ran; this one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.settingactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.settingactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, so this screen's _globals runs after main's
        // initializeProcessGlobals.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (settingactivity) Create, isFirst = " + isFirst + " **");
        // isFirst is read here before it is cleared, so only the first create of the process gets
        // true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// This instance may have been paused or replaced while activity_create ran; in that case
		// it does not resume here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (settingactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called through reflection, so menu items
        // added during activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
              try {
                    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
              } catch (Exception e) {
                  e.printStackTrace();
              }
        }
	}

    /**
     * Collects items that onCreateOptionsMenu turns into Android menu entries; the list is made on
     * first use.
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
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // on platforms without the method, the catch only prints the failure.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Returning false when there are no items means no menu is shown.
        if (menuItems == null)
			return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul so it matches the lowercase handler names;
            // a click raises the name plus _click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    // The hook's result is ignored and the menu is always shown.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key; otherwise activity_keypress decides, if a
        // handler exists.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18, Back is consumed at once and handed to activity_keypress on a later
            // handler pass, so any finish happens then.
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
         * A handler result of true, or no result, consumes the key. False for Back finishes the
         * activity and still returns true, while false for any other key returns false so Android
         * handles it.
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
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Null or true consumes the key; false passes it to Android.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Makes getIntent return this newest intent instead of the one that started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity stays null until afterFirstLayout has run, so a pause during the layout wait
        // raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (settingactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, WaitForLayout and any queued ResumeMessage do nothing for this
        // paused instance.
        mostCurrent = null;
        // Kept only when the pause is not a finish, so the next onCreate can finish this stale
        // instance.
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised on a later handler pass, after onResume has returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Holds the activity weakly so that a queued message does not keep it alive.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Skipped when another instance has taken over, or this one paused before the message
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (settingactivity) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        // The hook gets only the codes; the result data went to processBA just before.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, and a grant code of 0
        // (PERMISSION_GRANTED) becomes true.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * These view fields are made again by _globals on every create.
 */
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public com.Elvevan.TafsirTajiki.settingui _setting = null;

public static void initializeProcessGlobals() {
		try {
			// process globals are initialized once by the main module
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			// Any failure, such as no main class, becomes an unchecked exception thrown out of the
			// create.
			throw new RuntimeException(e);
		}
}
/**
 * Sets the screen transition and locale, then builds the views; the first-time flag is not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
lib._setactivitytransition(mostCurrent.activityBA,"file2","no");
lib._setdefaultlocale(mostCurrent.activityBA);
_initializeviews();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The exit transition is set only when the user closed the screen.
if (_userclosed) { 
lib._setactivitytransition(mostCurrent.activityBA,"no","file1");
 };
return "";
}
public static String  _butmenu_click() throws Exception{
// Finishing lets the previous screen show again; onPause then sees a user close.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Runs on every create, so each instance gets its own panels and its own settingui.
mostCurrent._headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._setting = new com.Elvevan.TafsirTajiki.settingui();
return "";
}
public static String  _initializeviews() throws Exception{
anywheresoftware.b4a.objects.collections.List _fonts = null;
anywheresoftware.b4a.objects.collections.List _qary = null;
int _i = 0;
// The header and content panels are passed to the title bar builder; after that the content panel
// holds the settings.
lib._buildtitlebar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),"Setting_title","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c4))),"","","Left",anywheresoftware.b4a.keywords.Common.True,mostCurrent._headerpanel,mostCurrent._contentpanel);
// one entry per Quran font in assets/fonts (<index>.ttf)
_fonts = new anywheresoftware.b4a.objects.collections.List();
_fonts.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (1);
_i = (int) (0) ;
// The limit is inclusive, so i takes 0 and 1 and the list gets two font names, Setting_Font_0 and
// Setting_Font_1.
for (;_i <= limit6 ;_i = _i + step6 ) {
_fonts.Add((Object)(lib._getlocalizedstring(mostCurrent.activityBA,"Setting_Font_"+BA.NumberToString(_i))));
}
};
// the reciters, in the order of play's URL list
_qary = new anywheresoftware.b4a.objects.collections.List();
_qary.Initialize();
{
final int step11 = 1;
final int limit11 = (int) (8);
_i = (int) (0) ;
// The limit is inclusive, so i runs from 0 to 8, giving nine reciter names from Qary_0 to Qary_8.
for (;_i <= limit11 ;_i = _i + step11 ) {
_qary.Add((Object)(lib._getlocalizedstring(mostCurrent.activityBA,"Qary_"+BA.NumberToString(_i))));
}
};
// The settingui is initialized on the content panel before any item is added to it.
mostCurrent._setting._initialize(mostCurrent.activityBA,mostCurrent._contentpanel,(int) (16),anywheresoftware.b4a.keywords.Common.False,lib._getregularfont(mostCurrent.activityBA));
mostCurrent._setting._addlabel("Setting_labView");
mostCurrent._setting._addcheckbox("Setting_OnlyQuran","","OnlyQuran",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._setting._addcheckbox("Setting_ColorBlack","","ColorBlack",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._setting._addlist_number("Setting_fontQ","fontQ",_fonts,(int) (0));
mostCurrent._setting._addlabel("Setting_labSound");
mostCurrent._setting._addlist_number("Setting_Qary","Qary",_qary,(int) (0));
mostCurrent._setting._addseekbar("Setting_Reply","Setting_Reply_des","Reply",(int) (0),(int) (10),(int) (1));
mostCurrent._setting._addcheckbox("Setting_Stream","","Stream",anywheresoftware.b4a.keywords.Common.False);
// Called after the last item, so the height covers every item added above.
mostCurrent._setting._updateheight();
return "";
}
/**
 * Empty, because this screen declares no process globals of its own.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
