/*
 * Runs a search screen over a local verse database. As the user types, each change waits half a
 * second, and if the text is still the same it cancels any running search. It then starts a
 * background thread that queries the quran table and hands each match to the GUI thread, which
 * builds a result list grouped under chapter headers. A numeric query matches aya, page, sura,
 * hizb or joz exactly, while any other text of two or more characters is matched with LIKE against
 * easy_text and comment. The worker and the GUI share the static SQL connection, the volatile
 * cancellation flag and the last chapter id, and tapping a result opens a verse screen with that
 * row's id.
 */
package com.Elvevan.TafsirTajiki;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import ariagp.sharedprefrences.AriaSharedPreferences;

import de.amberhome.objects.appcompat.ACFlatButtonWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class searchactivity extends Activity implements B4AActivity{
	/**
	 * The instance currently on screen. It is set in onCreate and onResume and cleared in onPause,
	 * and every static sub below reaches views and helpers only through it, so those subs assume
	 * it is non-null while they run.
	 */
	public static searchactivity mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width and handed off to afterFirstLayout.
	 * onCreate resets it so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag. afterFirstLayout clears it after the first
	 * creation in this process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, built only on the first onCreate and reused by later instances
	 * of this screen.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * that instance if it is not the new one.
     */
    public static WeakReference<Activity> previousOne;
        /**
         * One connection shared by all instances and by the search thread. _process_globals
         * creates it, _ui opens the internal "quran" file, and _activity_pause closes it when the
         * user leaves.
         */
        public static SQL _database = null;
/**
 * Volatile because the GUI thread writes it and the search worker reads it between rows. True
 * means any running search should stop and any queued TD_UI rows are ignored.
 */
public static volatile boolean _searchcancelled = false;
/**
 * Chapter id of the last header added to the list. _start resets it to 0 so the first match of a
 * new search always gets a header.
 */
public static int _lastnameid = 0;
public Common __c = null;
public AppCompatBase _appcompat = null;
public Accessibility _accessibility = null;
public AriaSharedPreferences _sharedprefs = null;
public Threading _threading = null;
public com.Elvevan.TafsirTajiki.t8textsize _textsizer = null;
public IME _ime = null;
public PanelWrapper _searchpanel = null;
public PanelWrapper _listpanel = null;
public ACFlatButtonWrapper _nextbutton = null;
public ProgressBarWrapper _progressbar = null;
public EditTextWrapper _searchedit = null;
public ListViewWrapper _resultlist = null;
public LabelWrapper _nodatalabel = null;
public TypefaceWrapper _typeface = null;
public httputils2service _httputils2service = null;
public com.Elvevan.TafsirTajiki.main _main = null;
public com.Elvevan.TafsirTajiki.mainactivity _mainactivity = null;
public com.Elvevan.TafsirTajiki.ayaactivity _ayaactivity = null;
public com.Elvevan.TafsirTajiki.ayaoactivity _ayaoactivity = null;
public com.Elvevan.TafsirTajiki.settingactivity _settingactivity = null;
public com.Elvevan.TafsirTajiki.staractivity _staractivity = null;
public com.Elvevan.TafsirTajiki.notelistactivity _notelistactivity = null;
public com.Elvevan.TafsirTajiki.noteactivity _noteactivity = null;
public com.Elvevan.TafsirTajiki.aboutactivity _aboutactivity = null;
public com.Elvevan.TafsirTajiki.gotoactivity _gotoactivity = null;
public com.Elvevan.TafsirTajiki.play _play = null;
public com.Elvevan.TafsirTajiki.lib _lib = null;
public com.Elvevan.TafsirTajiki.firebasemessaging _firebasemessaging = null;
public com.Elvevan.TafsirTajiki.starter _starter = null;
public com.Elvevan.TafsirTajiki.dialogactivity _dialogactivity = null;

/**
 * Looks up the package's main class by name and invokes its static initializeProcessGlobals
 * through reflection. Any failure, such as a missing class or method, is rethrown as a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
private static void initializeGlobals() {
		// Raising "globals" runs _globals, which replaces every view and helper wrapper on
		// mostCurrent with a new, uninitialised one.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads its subs and records the
		// display density. A later instance instead finishes a still-alive earlier one, so at most
		// one of them stays open.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.searchactivity");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (searchactivity).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires window features to be requested before setContentView, so this must
        	// stay ahead of the layout being set.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
// Clears the old activity-level runtime while no new one exists yet. afterFirstLayout stores the
// replacement.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted only when this call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins the layout params to the
	 * measured size and runs afterFirstLayout once. It stops early if the layout already ran or if
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity runtime, wraps the activity, initialises the process and activity
	 * globals, and raises activity_create followed by activity_resume. It returns without doing
	 * anything when a newer instance has already taken over.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.searchactivity");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the runtime's view id counter before any views are created for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.searchactivity", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
		
        BA.LogInfo("** Activity (searchactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to onPause, which clears mostCurrent. In that case the resume
		// steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (searchactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection, only on API 11 and later, so the options menu is
				// rebuilt with any items added during activity_create.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily, so it stays null when no menu item is ever added, and
		// onCreateOptionsMenu then returns false.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // If a registered hook handles the menu, the runtime's own items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are asked to show in the action bar. This is done
                    // through reflection and only on API 11 and later.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with the runtime's culture so that the raised
			// "<name>_click" matches the sub's name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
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
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The menu item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return searchactivity.class;
	}
    /**
     * Both caches start as null and are filled on the first key event, so each subExists lookup
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // With a keypress sub present, Back on API 18 and later is posted to the handler and
            // always reported as consumed. Every other key is handled at once.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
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
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity; any other key falls through to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with keypress, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true; 
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped while the activity is still waiting for its first layout, or when a newer
        // instance is current. Otherwise it dismisses open message boxes and raises activity_pause
        // with UserClosed set to isFinishing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (searchactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is paused without finishing is remembered, so the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference on any destroy, so a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises activity_resume only if the activity it was built for is still the current one when
	 * the message runs, so a stale post from an instance that was replaced does nothing.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (searchactivity) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	
@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult per permission. A grant result of 0, Android's
		// PERMISSION_GRANTED, is passed as true.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}

/**
 * Sets the screen transition and the locale, and on API 23 and later derives the status bar colour
 * by subtracting a fixed offset from the theme's packed colorPrimary int. It then builds the
 * screen through _ui.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lib._setactivitytransition /*String*/ (mostCurrent.activityBA,"file2","no");
if ((mostCurrent._lib._getsdkversion /*int*/ (mostCurrent.activityBA)>=23)) { 
mostCurrent._lib._setstatusbarcolor /*String*/ (mostCurrent.activityBA,(int) (mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary")-2768396));
 };
mostCurrent._lib._setdefaultlocale /*String*/ (mostCurrent.activityBA);
_ui();
return "";
}

public static String  _butmenu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}

public static String  _butnext_click() throws Exception{
// with text entered the button clears the search, otherwise it opens the keyboard
if ((mostCurrent._searchedit.getText()).equals("") == false) { 
mostCurrent._searchedit.setText(BA.ObjectToCharSequence(""));
// Setting the flag stops a running worker at its next check, and TD_UI ignores any rows still
// queued for the list.
_searchcancelled = Common.True;
mostCurrent._resultlist.Clear();
mostCurrent._nodatalabel.setVisible(Common.False);
 }else {
mostCurrent._ime.ShowKeyboard((View)(mostCurrent._searchedit.getObject()));
 };
return "";
}
/**
 * Resizes the list panel so its bottom edge sits at the new usable height, then re-centres the
 * progress bar. Example: a list 800 px tall with a 56 px action bar puts the bar's top at 800/2 -
 * 56/2 = 372, since the bar is as tall as the action bar.
 */
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
mostCurrent._listpanel.setHeight((int) (_newheight-mostCurrent._listpanel.getTop()));
mostCurrent._progressbar.setTop((int) (mostCurrent._listpanel.getHeight()/(double)2-(mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)2)));
mostCurrent._resultlist.setHeight(mostCurrent._listpanel.getHeight());
mostCurrent._nodatalabel.setHeight(mostCurrent._listpanel.getHeight());
return "";
}
/**
 * Runs when the keyboard's action key is pressed in the search box (registered in _ui). The
 * keyboard is hidden and a search starts at once, without the half-second wait used for typing.
 */
public static boolean  _ime_handleaction() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_start();
return Common.True;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// The database and the closing transition are handled only when the user really leaves. A pause
// for rotation or another screen keeps the connection open.
if (_userclosed) { 
mostCurrent._lib._setactivitytransition /*String*/ (mostCurrent.activityBA,"no","file1");
_database.Close();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs for each new instance through initializeGlobals. It swaps in fresh, uninitialised wrappers
 * and resets the cancellation flag and chapter id; _ui initialises the wrappers afterwards.
 */
public static String  _globals() throws Exception{
mostCurrent._appcompat = new AppCompatBase();
mostCurrent._accessibility = new Accessibility();
mostCurrent._sharedprefs = new AriaSharedPreferences();
mostCurrent._threading = new Threading();
mostCurrent._textsizer = new com.Elvevan.TafsirTajiki.t8textsize();
_searchcancelled = false;
mostCurrent._ime = new IME();
mostCurrent._searchpanel = new PanelWrapper();
mostCurrent._listpanel = new PanelWrapper();
mostCurrent._nextbutton = new ACFlatButtonWrapper();
mostCurrent._progressbar = new ProgressBarWrapper();
mostCurrent._searchedit = new EditTextWrapper();
mostCurrent._resultlist = new ListViewWrapper();
mostCurrent._nodatalabel = new LabelWrapper();
mostCurrent._typeface = new TypefaceWrapper();
_lastnameid = 0;
return "";
}
public static String  _process_globals() throws Exception{
_database = new SQL();
return "";
}
public static String  _lists_itemclick(int _position,Object _value) throws Exception{
Map _map1 = null;
IntentWrapper _in = null;
// the chapter header rows carry an empty value
if ((_value).equals((Object)(""))) { 
if (true) return "";};
// Result rows store the MyMap built by the worker as their value, so its "id" is the quran row id.
_map1 = new Map();
_map1.setObject((Map.MyMap) _value);
_in = new IntentWrapper();
_in.Initialize(_in.ACTION_MAIN,"");
// The OnlyQuran preference, false by default, chooses which verse screen opens. Both screens
// receive the same AyaID extra.
if (mostCurrent._sharedprefs.GetBoolean("OnlyQuran",Common.False)) { 
_in.SetComponent(Common.Application.getPackageName()+"/.ayaoactivity");
 }else {
_in.SetComponent(Common.Application.getPackageName()+"/.ayaactivity");
 };
_in.PutExtra("AyaID",_map1.Get((Object)("id")));
Common.StartActivity(processBA,(Object)(_in.getObject()));
return "";
}

/**
 * Queued from the worker when a search finishes or is cancelled, and hides the spinner.
 */
public static String  _td_end_ui(Object _ob) throws Exception{
mostCurrent._progressbar.setVisible(Common.False);
return "";
}

/**
 * Runs on the GUI thread once per match. A row queued before a cancel is dropped here because it
 * checks the shared flag.
 */
public static String  _td_ui(Object _ob) throws Exception{
Map _map1 = new Map();
_map1.setObject((Map.MyMap) _ob);
if (!_searchcancelled) {
// a header line is added whenever the chapter changes
if (_lastnameid != BA.ObjectToNumber(_map1.Get("nameID"))) {
// Example header: nameID 2, name "X" and name_ar "Y" give "2 - X (Y)". Its value is "" so that a
// tap on it is ignored.
mostCurrent._resultlist.AddSingleLine2(BA.ObjectToCharSequence(BA.ObjectToString(_map1.Get("nameID"))+" - "+BA.ObjectToString(_map1.Get("name"))+" ("+BA.ObjectToString(_map1.Get("name_ar"))+")"),"");
_lastnameid = (int) BA.ObjectToNumber(_map1.Get("nameID"));
 };
// The first line is the verse excerpt. The second joins the chapter name, the aya number and
// localized page, hizb and joz labels, with each "$" in a label replaced by that value.
mostCurrent._resultlist.AddTwoLines2(BA.ObjectToCharSequence(" "+BA.ObjectToString(_map1.Get("text"))),BA.ObjectToCharSequence(" "+BA.ObjectToString(_map1.Get("name"))+" "+BA.ObjectToString(_map1.Get("aya"))+" | "+mostCurrent._lib._getlocalizedstring /*String*/ (mostCurrent.activityBA,"Aya_labPage").replace("$",BA.ObjectToString(_map1.Get("page")))+" | "+mostCurrent._lib._getlocalizedstring /*String*/ (mostCurrent.activityBA,"Aya_labHizb_text").replace("$",BA.ObjectToString(_map1.Get("hizb")))+" | "+mostCurrent._lib._getlocalizedstring /*String*/ (mostCurrent.activityBA,"Aya_labJoz_text").replace("$",BA.ObjectToString(_map1.Get("joz")))+" "),_map1.getObject());
 };
return "";
}

/**
 * Runs on the worker thread started by _start, with _ob always null.
 */
public static void  _td_start(Object _ob) throws Exception{
ResumableSub_TD_Start rsub = new ResumableSub_TD_Start(null,_ob);
rsub.resume(processBA, null);
}
// runs on the worker thread and hands every match to TD_UI on the GUI thread
public static class ResumableSub_TD_Start extends BA.ResumableSub {
public ResumableSub_TD_Start(com.Elvevan.TafsirTajiki.searchactivity parent,Object _ob) {
this.parent = parent;
this._ob = _ob;
}
com.Elvevan.TafsirTajiki.searchactivity parent;
Object _ob;
/**
 * One map is re-initialised for every row and handed to TD_UI through its underlying object.
 */
Map _map1 = null;
String _str = "";
SQL.CursorWrapper _cur = null;
int _i = 0;
SQL.CursorWrapper _cur2 = null;
String _tmpstr = "";
int step10;
int limit10;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
_map1 = new Map();
_str = parent.mostCurrent._searchedit.getText();
if (true) break;

case 1:
//if
this.state = 6;
// A numeric query is placed straight into the SQL text and compared with five columns. Any other
// query is bound twice as a %text% pattern.
if (Common.IsNumber(_str)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
_cur = new SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_database.ExecQuery("SELECT * FROM quran WHERE aya = "+_str+" OR page = "+_str+" OR sura = "+_str+" OR hizb = "+_str+" OR joz = "+_str+" ORDER BY id")));
 if (true) break;

case 5:
//C
this.state = 6;
_cur = new SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_database.ExecQuery2("SELECT * FROM quran WHERE easy_text LIKE ? OR comment LIKE ? ORDER BY id",new String[]{"%"+_str+"%","%"+_str+"%"})));
 if (true) break;

case 6:
//C
this.state = 7;
;
// The row count goes first, so TD_Start_UI can show either the no-data label or the count banner
// before any rows arrive.
parent.mostCurrent._threading.RunOnGuiThread("TD_Start_UI",new Object[]{(Object)(_cur.getRowCount())});
if (true) break;

case 7:
//for
this.state = 30;
step10 = 1;
// Loop bounds for i from 0 to rowCount-1. With no rows, limit10 is -1, so state 31 goes straight
// to state 30, which queues TD_END_UI and closes the cursor.
limit10 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
this.state = 31;
if (true) break;

case 9:
//C
this.state = 10;
if (true) break;

case 10:
//if
this.state = 13;
// The first cancellation check runs before the chapter query for each row. On cancel, both cursors
// are closed and the end message is queued.
if (parent._searchcancelled) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
parent.mostCurrent._threading.RunOnGuiThread("TD_END_UI",new Object[]{Common.Null});
_cur.Close();
if (_cur2 != null) _cur2.Close();
return;

case 13:
//C
this.state = 14;
_cur.setPosition(_i);
// The previous row's chapter cursor is closed before a new one opens, so at most one is open at a
// time.
if (_cur2 != null) _cur2.Close();
_cur2 = new SQL.CursorWrapper();
_cur2.setObject((android.database.Cursor)(_database.ExecQuery("SELECT name,name_ar,id FROM chapters WHERE id="+BA.NumberToString(_cur.GetInt("sura")))));
_cur2.setPosition((int) (0));
_map1.Initialize();
_map1.Put((Object)("name"),(Object)(_cur2.GetString("name")));
_map1.Put((Object)("name_ar"),(Object)(_cur2.GetString("name_ar")));
_map1.Put((Object)("nameID"),(Object)(_cur2.GetString("id")));
_map1.Put((Object)("id"),(Object)(_cur.GetInt("id")));
_tmpstr = "";
// The position of the query in easy_text, or -1 if absent, is stored as a string for the steps
// below.
_tmpstr = BA.NumberToString(_cur.GetString("easy_text").indexOf(_str));
if (true) break;

case 14:
//if
this.state = 25;
// The product is just the length of text, so long verses take the excerpt path. Example: text of
// 200 chars gives 200 > 90. An empty easy_text makes the product NaN, so the comparison is false
// and the whole text is used.
if (((_cur.GetString("easy_text").length()*((double)_cur.GetString("text").length()/(double)_cur.GetString("easy_text").length()))>90)) { 
this.state = 16;
}else {
this.state = 24;
}if (true) break;

case 16:
//C
this.state = 17;
if (true) break;

case 17:
//if
this.state = 22;
// Matches in the first 30 chars of easy_text, or with no match at all (-1), keep the whole text.
if ((Double.parseDouble(_tmpstr)>30)) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
//C
this.state = 22;
// maps the match position from easy_text onto text and starts the excerpt a little before it
_tmpstr = BA.NumberToString((Double.parseDouble(_tmpstr))*(_cur.GetString("text").length()/(double)_cur.GetString("easy_text").length())-Double.parseDouble(_tmpstr)/(double)2.5);
// Example: a match at 100, a text of 300 chars and an easy_text of 200 chars give 100*1.5 -
// 100/2.5 = 110. The excerpt is then "... " followed by text from index 110, with line breaks
// removed.
_tmpstr = "... "+_cur.GetString("text").substring((int) (Double.parseDouble(_tmpstr))).replace("\n","");
 if (true) break;

case 21:
//C
this.state = 22;
_tmpstr = _cur.GetString("text").replace("\n","");
 if (true) break;

case 22:
//C
this.state = 25;
;
 if (true) break;

case 24:
//C
this.state = 25;
_tmpstr = _cur.GetString("text").replace("\n","");
 if (true) break;

case 25:
//C
this.state = 26;
;
_map1.Put((Object)("text"),(Object)(_tmpstr));
_map1.Put((Object)("comment"),(Object)(_cur.GetString("comment")));
_map1.Put((Object)("sura"),(Object)(_cur.GetInt("sura")));
_map1.Put((Object)("aya"),(Object)(_cur.GetInt("aya")));
_map1.Put((Object)("page"),(Object)(_cur.GetInt("page")));
_map1.Put((Object)("hizb"),(Object)(_cur.GetInt("hizb")));
_map1.Put((Object)("joz"),(Object)(_cur.GetInt("joz")));
if (true) break;

case 26:
//if
this.state = 29;
// The second cancellation check runs after the row's data is gathered, before it is queued for the
// list.
if (parent._searchcancelled) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
parent.mostCurrent._threading.RunOnGuiThread("TD_END_UI",new Object[]{Common.Null});
_cur.Close();
_cur2.Close();
return;

case 29:
//C
this.state = 32;
;
parent.mostCurrent._threading.RunOnGuiThread("TD_UI",new Object[]{(Object)(_map1.getObject())});
// Sleeps 1 ms between rows and resumes at state 33, which moves on to the increment in state 32.
Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 33;
return;
case 33:
//C
this.state = 32;
;
if (true) break;

case 30:
//C
this.state = -1;
;
parent.mostCurrent._threading.RunOnGuiThread("TD_END_UI",new Object[]{Common.Null});
_cur.Close();
if (_cur2 != null)
_cur2.Close();
if (true) break;

case 31:
//C
this.state = 30;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 9;
if (true) break;

case 32:
//C
this.state = 31;
_i = ((int)(0 + _i + step10)) ;
if (true) break;
}
}
}
}

/**
 * Runs on the GUI thread with the boxed row count. Zero shows the no-data label; any other count
 * shows the list and a banner with the count.
 */
public static void  _td_start_ui(Object _ob) throws Exception{
ResumableSub_TD_Start_UI rsub = new ResumableSub_TD_Start_UI(null,_ob);
rsub.resume(processBA, null);
}
public static class ResumableSub_TD_Start_UI extends BA.ResumableSub {
public ResumableSub_TD_Start_UI(com.Elvevan.TafsirTajiki.searchactivity parent,Object _ob) {
this.parent = parent;
this._ob = _ob;
}
com.Elvevan.TafsirTajiki.searchactivity parent;
Object _ob;
LabelWrapper _lab = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// _ob holds the number of matches
if ((_ob).equals((Object)(0))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
parent.mostCurrent._resultlist.setVisible(Common.False);
parent.mostCurrent._nodatalabel.setVisible(Common.True);
 if (true) break;

case 5:
//C
this.state = 6;
parent.mostCurrent._resultlist.setVisible(Common.True);
parent.mostCurrent._nodatalabel.setVisible(Common.False);
_lab = new LabelWrapper();
// slides a label with the match count in from above the list
_lab = parent.mostCurrent._lib._addlabel /*LabelWrapper*/ (mostCurrent.activityBA,parent.mostCurrent._listpanel,"","Search_labDownNumber_text",(int) (15),Common.Colors.White,(Object)(Common.Null),(int) (0),(int) ((0-parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA))),(int) (parent.mostCurrent._listpanel.getWidth()),(int) (parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)));
// The localized banner text holds "$", which is replaced by the number of matches.
_lab.setText(BA.ObjectToCharSequence(_lab.getText().replace("$",BA.ObjectToString(_ob))));
_lab.setColor(parent.mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
_lab.SetLayoutAnimated((int) (250),(int) (0),(int) (0),parent.mostCurrent._listpanel.getWidth(),parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
parent.mostCurrent._resultlist.SetLayoutAnimated((int) (250),parent.mostCurrent._resultlist.getLeft(),(int) (parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)),parent.mostCurrent._resultlist.getWidth(),parent.mostCurrent._resultlist.getHeight());
Common.Sleep(mostCurrent.activityBA,this,(int) (2000));
this.state = 7;
return;
case 7:
//C
this.state = 6;
;
_lab.SetLayoutAnimated((int) (250),(int) (0),(int) (0-parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)),parent.mostCurrent._listpanel.getWidth(),parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
parent.mostCurrent._resultlist.SetLayoutAnimated((int) (250),parent.mostCurrent._resultlist.getLeft(),(int) (0),parent.mostCurrent._resultlist.getWidth(),parent.mostCurrent._resultlist.getHeight());
Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 8;
return;
case 8:
//C
this.state = 6;
;
_lab.RemoveView();
if (true) break;

case 6:
//C
this.state = -1;
;
if (true) break;
}
}
}
}

/**
 * Builds the screen once per instance from activity_create. It continues only if the database file
 * exists, and it ends by showing the keyboard.
 */
public static void _ui() throws Exception{
ResumableSub_UI rsub = new ResumableSub_UI(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_UI extends BA.ResumableSub {
public ResumableSub_UI(com.Elvevan.TafsirTajiki.searchactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.searchactivity parent;
PanelWrapper _panta = null;
PanelWrapper _panti = null;
LabelWrapper _labt = null;
CSBuilder _cs = null;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
_panta = new PanelWrapper();
// The title bar helper is given the activity's root view and the two panels. The parent of the
// view it returns is used to reach the title bar's children by index.
_panta.setObject((ViewGroup)(parent.mostCurrent._lib._buildtitlebar(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent.mostCurrent._activity.getObject())),"","",BA.ObjectToString(Common.Chr(58820)),BA.ObjectToString(Common.Chr(59574)),"","Left",Common.False,parent.mostCurrent._searchpanel,parent.mostCurrent._listpanel).getParent()));
_panti = new PanelWrapper();
_panti.setObject((ViewGroup)(_panta.GetView((int) (1)).getObject()));
_labt = new LabelWrapper();
_labt.setObject((TextView)(_panti.GetView((int) (1)).getObject()));
// Child 2 of the inner bar becomes the next button, and the same view is then read as a TextView
// to make its text white.
parent.mostCurrent._nextbutton.setObject((Button)(_panti.GetView((int) (2)).getObject()));
_labt.setTextColor(Common.Colors.White);
_labt.setObject((TextView)(_panti.GetView((int) (2)).getObject()));
_labt.setTextColor(Common.Colors.White);
_labt = new LabelWrapper();
_labt.setObject((TextView)(_panti.GetView((int) (0)).getObject()));
_labt.setVisible(Common.False);
// the search box takes the place of the hidden title label
parent.mostCurrent._searchedit.Initialize(mostCurrent.activityBA,"ETSearch");
parent.mostCurrent._searchedit.setColor(Common.Colors.Transparent);
parent.mostCurrent._searchedit.setTypeface(parent.mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject());
parent.mostCurrent._searchedit.setTextSize((float) (15.0/Accessibility.GetUserFontScale()));
parent.mostCurrent._searchedit.setTextColor(Common.Colors.White);
parent.mostCurrent._searchedit.setHint(parent.mostCurrent._lib._getlocalizedstring /*String*/ (mostCurrent.activityBA,"Search_ETSearch_hint"));
parent.mostCurrent._searchedit.setHintColor(Common.Colors.LightGray);
parent.mostCurrent._searchedit.setSingleLine(Common.True);
_panti.AddView((View)(parent.mostCurrent._searchedit.getObject()),_labt.getLeft(),_labt.getTop(),_labt.getWidth(),_labt.getHeight());
if (true) break;

case 1:
//if
this.state = 6;
// The internal "quran" file is opened when either "quran" or "Save" exists. If neither exists, the
// main screen starts, this one finishes, and the setup below is skipped.
if (File.Exists(File.getDirInternal(),"quran") || File.Exists(File.getDirInternal(),"Save")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// Any open connection is closed before the internal "quran" file is opened without creating it.
_database.Close();
_database.Initialize(File.getDirInternal(),"quran",Common.False);
 if (true) break;

case 5:
//C
this.state = 6;
Common.StartActivity(processBA,(Object)(com.Elvevan.TafsirTajiki.main.getObject()));
parent.mostCurrent._activity.Finish();
return;

case 6:
//C
this.state = -1;
;
parent.mostCurrent._sharedprefs.Initialize("");
// "TD" is the Threading object's event prefix. _start later uses it to run TD_Start on a new
// thread.
parent.mostCurrent._threading.Initialise(processBA,"TD");
parent.mostCurrent._textsizer._initialize(processBA);
parent.mostCurrent._ime.Initialize("IME");
// Keyboard height changes are routed to _ime_heightchanged, which keeps the list above the
// keyboard.
parent.mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
parent.mostCurrent._progressbar.Initialize(mostCurrent.activityBA,"");
parent.mostCurrent._progressbar.setVisible(Common.False);
parent.mostCurrent._progressbar.setIndeterminate(Common.True);
// The spinner is a square as large as the action bar height, centred in the list panel, and hidden
// until a search starts.
parent.mostCurrent._listpanel.AddView((View)(parent.mostCurrent._progressbar.getObject()),(int) ((parent.mostCurrent._listpanel.getWidth()/(double)2-(parent.mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)2))),(int) ((parent.mostCurrent._listpanel.getHeight()/(double)2-(parent.mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)2))),parent.mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA),parent.mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA));
// The font file name comes from the fontQ preference, so with no saved value the path is
// "fonts/0.ttf". This typeface is used only for the verse line.
parent.mostCurrent._typeface.setObject(TypefaceWrapper.LoadFromAssets("fonts/"+parent.mostCurrent._sharedprefs.GetString("fontQ",BA.NumberToString(0))+".ttf"));
parent.mostCurrent._resultlist.Initialize(mostCurrent.activityBA,"ListS");
parent.mostCurrent._resultlist.setVisible(Common.False);
parent.mostCurrent._listpanel.AddView((View)(parent.mostCurrent._resultlist.getObject()),(int) (0),(int) (0),parent.mostCurrent._listpanel.getWidth(),parent.mostCurrent._listpanel.getHeight());
// two-line items show the verse and its position
parent.mostCurrent._resultlist.getTwoLinesLayout().setItemHeight(Common.DipToCurrent((int) (60)));
parent.mostCurrent._resultlist.getTwoLinesLayout().Label.setTop(Common.DipToCurrent((int) (0)));
parent.mostCurrent._resultlist.getTwoLinesLayout().Label.setLeft((int) (0));
parent.mostCurrent._resultlist.getTwoLinesLayout().Label.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
parent.mostCurrent._resultlist.getTwoLinesLayout().Label.setHeight(Common.DipToCurrent((int) (35)));
parent.mostCurrent._resultlist.getTwoLinesLayout().Label.setGravity(Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._resultlist.getTwoLinesLayout().Label.setTextColor(Common.Colors.Black);
parent.mostCurrent._resultlist.getTwoLinesLayout().Label.setTextSize((float) (16.0/Accessibility.GetUserFontScale()));
parent.mostCurrent._resultlist.getTwoLinesLayout().Label.setTypeface(parent.mostCurrent._typeface.getObject());
parent.mostCurrent._lib._setmarqueelabel /*String*/ (mostCurrent.activityBA,parent.mostCurrent._resultlist.getTwoLinesLayout().Label);
parent.mostCurrent._resultlist.getTwoLinesLayout().SecondLabel.setTop(Common.DipToCurrent((int) (35)));
parent.mostCurrent._resultlist.getTwoLinesLayout().SecondLabel.setLeft((int) (0));
parent.mostCurrent._resultlist.getTwoLinesLayout().SecondLabel.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
parent.mostCurrent._resultlist.getTwoLinesLayout().SecondLabel.setHeight(Common.DipToCurrent((int) (25)));
parent.mostCurrent._resultlist.getTwoLinesLayout().SecondLabel.setGravity(Common.Gravity.LEFT);
parent.mostCurrent._resultlist.getTwoLinesLayout().SecondLabel.setTextColor(parent.mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
parent.mostCurrent._resultlist.getTwoLinesLayout().SecondLabel.setTextSize((float) (14.0/Accessibility.GetUserFontScale()));
parent.mostCurrent._resultlist.getTwoLinesLayout().SecondLabel.setTypeface(parent.mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject());
// single-line items are the chapter headers
parent.mostCurrent._resultlist.getSingleLineLayout().setItemHeight(Common.DipToCurrent((int) (30)));
parent.mostCurrent._resultlist.getSingleLineLayout().Label.setColor(parent.mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
parent.mostCurrent._resultlist.getSingleLineLayout().Label.setTextColor(Common.Colors.Black);
parent.mostCurrent._resultlist.getSingleLineLayout().Label.setTextSize((float) (15.0/Accessibility.GetUserFontScale()));
parent.mostCurrent._resultlist.getSingleLineLayout().Label.setTypeface(parent.mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject());
parent.mostCurrent._resultlist.getSingleLineLayout().Label.setGravity(Common.Gravity.CENTER);
parent.mostCurrent._resultlist.getSingleLineLayout().Label.setLeft((int) (0));
parent.mostCurrent._nodatalabel.Initialize(mostCurrent.activityBA,"");
parent.mostCurrent._nodatalabel.setTextColor(Common.Colors.LightGray);
parent.mostCurrent._nodatalabel.setGravity(Common.Gravity.CENTER);
parent.mostCurrent._nodatalabel.setTextSize((float) (20.0/Accessibility.GetUserFontScale()));
_cs = new CSBuilder();
// The no-data text is a large icon glyph in the icon font, followed by a new line and the
// localized "nothing found" string in the regular font.
_cs.Initialize().Typeface(parent.mostCurrent._lib._geticonfont(mostCurrent.activityBA).getObject()).Size((int) (150.0/Accessibility.GetUserFontScale())).Append(BA.ObjectToCharSequence(Common.Chr(59521))).Typeface(parent.mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject()).Size((int) (15.0/Accessibility.GetUserFontScale())).Append(BA.ObjectToCharSequence("\n"+parent.mostCurrent._lib._getlocalizedstring /*String*/ (mostCurrent.activityBA,"Search_NoItem")));
parent.mostCurrent._nodatalabel.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
parent.mostCurrent._nodatalabel.setVisible(Common.False);
parent.mostCurrent._listpanel.AddView((View)(parent.mostCurrent._nodatalabel.getObject()),(int) (0),(int) (0),parent.mostCurrent._listpanel.getWidth(),parent.mostCurrent._listpanel.getHeight());
// the keyboard's action key becomes "search"
_jo = new JavaObject();
_jo.setObject((Object)(parent.mostCurrent._searchedit.getObject()));
_jo.RunMethod("setImeOptions",new Object[]{(Object)(3)});
// The action key is routed to _ime_handleaction, which starts a search immediately.
parent.mostCurrent._ime.AddHandleActionEvent((View)(parent.mostCurrent._searchedit.getObject()),mostCurrent.activityBA);
// Sleeping 1 ms returns to the message loop and resumes at state 7, so the keyboard is requested
// after the current message finishes.
Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 7;
return;
case 7:
//C
this.state = -1;
;
parent.mostCurrent._ime.ShowKeyboard((View)(parent.mostCurrent._searchedit.getObject()));
if (true) break;
}
}
}
}

/**
 * Called from typing after the debounce, and directly from the keyboard's action key.
 */
public static void  _start() throws Exception{
ResumableSub_Start rsub = new ResumableSub_Start(null);
rsub.resume(processBA, null);
}
// stops a running search and, after a short pause, starts a new one for the current text
public static class ResumableSub_Start extends BA.ResumableSub {
public ResumableSub_Start(com.Elvevan.TafsirTajiki.searchactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.searchactivity parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
// Setting the flag first stops the old worker at its next check, and the 150 ms pause gives it
// time to do so before a new worker clears the flag again.
parent._searchcancelled = Common.True;
parent._lastnameid = (int) (0);
Common.Sleep(mostCurrent.activityBA,this,(int) (150));
this.state = 7;
return;
case 7:
//C
this.state = 1;
;
if (true) break;

case 1:
//if
this.state = 6;
// Example: "a" or "" only clears the list, while "5" or "ab" starts a search, since numbers of any
// length are allowed.
if (parent.mostCurrent._searchedit.getText().length()<2 && Common.IsNumber(parent.mostCurrent._searchedit.getText())==Common.False) { 
this.state = 5;
}else {
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
parent.mostCurrent._resultlist.Clear();
parent.mostCurrent._progressbar.setVisible(Common.True);
parent.mostCurrent._progressbar.BringToFront();
parent._searchcancelled = Common.False;
// Runs _td_start on a new thread with a null argument. The worker reads the query text from the
// search box itself.
parent.mostCurrent._threading.Start(searchactivity.getObject(),"TD_Start",new Object[]{Common.Null});
 if (true) break;

case 5:
//C
this.state = 6;
parent.mostCurrent._resultlist.Clear();
parent.mostCurrent._nodatalabel.setVisible(Common.False);
 if (true) break;

case 6:
//C
this.state = -1;
;
if (true) break;
}
}
}
}

/**
 * Every text change starts one of these with the text as it was at that moment.
 */
public static void  _checktextforsearch(String _str) throws Exception{
ResumableSub_CheckTextForSearch rsub = new ResumableSub_CheckTextForSearch(null,_str);
rsub.resume(processBA, null);
}
// searches only when the text has not changed for half a second
public static class ResumableSub_CheckTextForSearch extends BA.ResumableSub {
public ResumableSub_CheckTextForSearch(com.Elvevan.TafsirTajiki.searchactivity parent,String _str) {
this.parent = parent;
this._str = _str;
}
com.Elvevan.TafsirTajiki.searchactivity parent;
String _str;

@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
Common.Sleep(mostCurrent.activityBA,this,(int) (500));
this.state = 5;
return;
case 5:
//C
this.state = 1;
;
if (true) break;

case 1:
//if
this.state = 4;
// Only the call whose text still matches the box after 500 ms starts a search. Example: typing
// "ab" quickly starts two waits, and only the one holding "ab" fires.
if ((parent.mostCurrent._searchedit.getText()).equals(_str)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_start();
 if (true) break;

case 4:
//C
this.state = -1;
;
if (true) break;
}
}
}
}

public static String  _etsearch_textchanged(String _oldtxt,String _newtxt) throws Exception{
// The button shows one glyph while there is text and another when the box is empty, matching
// _butnext_click, which clears text or opens the keyboard.
if ((_newtxt).equals("") == false) { 
mostCurrent._nextbutton.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57676))));
 }else {
mostCurrent._nextbutton.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59574))));
 };
_checktextforsearch(_newtxt);
return "";
}
}
