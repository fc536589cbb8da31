/*
 * Runs the app's main screen: a sura list filled from the chapters table of a local SQLite
 * database, a left navigation drawer holding a menu, and a title bar whose back button reopens the
 * last read aya. Android lifecycle callbacks are passed to the BA runtime as named events such as
 * activity_create, activity_resume, activity_keyup and activity_pause, which reach the static
 * underscore-prefixed handlers further down. Creation is deferred: onCreate installs an empty
 * layout, and WaitForLayout polls until that layout has a size before afterFirstLayout builds
 * globals and raises create and then resume. Two resumable subs handle a two-press exit and a
 * rating prompt gated by a saved preference flag. Both work on mostCurrent's views and
 * preferences.
 */
package com.Elvevan.TafsirTajiki;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4a.sql.SQL;

import ariagp.sharedprefrences.AriaSharedPreferences;

import de.amberhome.navdrawer.NavigationDrawer;
import de.amberhome.objects.appcompat.ACFlatButtonWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class mainactivity extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause, and every static handler below reads it, so those handlers act on whichever
	 * instance is current.
	 */
	public static mainactivity mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a size, and reset in each onCreate, so the deferred
	 * create runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; that event receives it
	 * as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built by the first onCreate and reused by later instances;
	 * events raised through it reach the static handlers.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing; a later onCreate finishes it so that only
     * one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches the subExists lookup on the first key press so that later presses skip it.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Collects items for the options menu. The list is created on the first add, and
 * onCreateOptionsMenu reads it.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA and records the display density;
        // later instances instead finish the paused previous one.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.mainactivity");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mainactivity).");
				p.finish();
			}
		}
        // Keeps the activity marked as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
            this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Clears the weak activity context so that nothing reaches an old instance's BA before
        // afterFirstLayout builds the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The create events need real view sizes, so they wait for WaitForLayout instead of
        // running here; the runnable is posted only when the starter helper call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins the layout params to
	 * the measured size and runs afterFirstLayout once. It stops when the instance is gone or the
	 * layout was already handled.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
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
	 * Builds the activity's BA and wrapper, initialises process and activity globals, then raises
	 * activity_create followed by activity_resume. The second mostCurrent check skips resume when
	 * another instance took over while the create handler ran.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.mainactivity");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resetting lastId makes views created for this instance number from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode does the runtime get the extra SHELL and CREATE events and a
        // re-initialised wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.mainactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mainactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mainactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached through reflection, and only on SDK 11 or later, so the
        // menu is rebuilt after create; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick handler exists and
	 * lets a hook take over the menu. Otherwise it adds each collected item with its icon and a
	 * click listener, and returns false when no items were collected.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
	        try {
	            if (processBA.subExists("activity_actionbarhomeclick")) {
	                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    getClass().getMethod("getActionBar").invoke(this), true);
	            }
	        } catch (Exception e) {
				e.printStackTrace();
			}
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items flagged addToBar are placed in the action bar, through reflection
                    // on SDK 11 or later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lower-cased with the runtime's culture so that they match the
			// handler lookup; a click raises name_click with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}

        return true;
	}
    @Override
   public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home item raises activity_actionbarhomeclick and is consumed; any other item goes to
        // the default handling.
        if (item.getItemId() == 16908332) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
   }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	public static Class<?> getObject() {
		return mainactivity.class;
	}

	/**
	 * A hook gets the first chance; after that, an activity_keypress handler decides if one
	 * exists. On SDK 18 or later Back is always consumed here and handled one message later
	 * through HandleKeyDelayed. Other keys are handled at once and fall through to the default
	 * when they are not consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
	        if (keyCode == KeyCodes.KEYCODE_BACK && 
				android.os.Build.VERSION.SDK_INT >= 18) {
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
	/**
	 * Raises activity_keypress with the key code. A null or true result consumes the key, a false
	 * result on Back finishes the activity, and any other false result leaves the key unhandled.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Same pattern for key release. _activity_keyup below returns true for Back and Menu and false
	 * for the rest, so other keys reach the default handling.
	 */
	@Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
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
		// Replacing the stored intent lets later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	 }
     /**
      * Does nothing before afterFirstLayout has built _activity or when this instance is no longer
      * current. Otherwise it dismisses open message boxes, raises activity_pause with the
      * finishing flag, marks the activity paused and clears mostCurrent.
      */
     @Override 
	 public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mainactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on destroy so a later onCreate does not try to finish this destroyed instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Carries a weak reference to the resumed instance and raises activity_resume only if that
      * instance is still mostCurrent when the message runs; a quick pause or a newer instance
      * drops the stale resume.
      */
     private static class ResumeMessage implements Runnable {
     	private final WeakReference<Activity> activity;
     	public ResumeMessage(Activity activity) {
     		this.activity = new WeakReference<Activity>(activity);
     	}
		public void run() {
            mainactivity mc = mainactivity.mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mainactivity) Resume **");
		    if (mc != mainactivity.mostCurrent)
		        return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
     }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime receives the result first so pending result callbacks get the data; hooks
		// get only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which builds this instance's wrapper objects before
		// activity_create runs.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with true when its grant result is 0
     * (granted) and false otherwise. Example: permissions [A, B] with results [0, -1] give (A,
     * true) and then (B, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * Looks up the package's main class by reflection and runs its initializeProcessGlobals; any
 * failure, including a missing class, is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

public Common __c = null;
/**
 * Static, so the open database outlives activity re-creation; it is created in _process_globals,
 * opened in _initui and closed when the user leaves.
 */
public static SQL _sql = null;
public AppCompatBase _appcompat = null;
public Accessibility _accessibility = null;
public AriaSharedPreferences _prefs = null;
public PanelWrapper _panbar = null;
public PanelWrapper _panmain = null;
/**
 * Bound in _initnavdrawer to a button taken from the title bar, and shown only when a last-read
 * aya is stored.
 */
public ACFlatButtonWrapper _butback = null;
public NavigationDrawer _navidrawer = null;
public PanelWrapper _panmenu = null;
public ListViewWrapper _listvsura = null;
public httputils2service _httputils2service = null;
public main _main = null;
public ayaactivity _ayaactivity = null;
public ayaoactivity _ayaoactivity = null;
public settingactivity _settingactivity = null;
public searchactivity _searchactivity = null;
public staractivity _staractivity = null;
public notelistactivity _notelistactivity = null;
public noteactivity _noteactivity = null;
public aboutactivity _aboutactivity = null;
public gotoactivity _gotoactivity = null;
public play _play = null;
public lib _lib = null;
public firebasemessaging _firebasemessaging = null;
public starter _starter = null;
public dialogactivity _dialogactivity = null;

/**
 * Sets the transition and locale before any view is built, then builds the whole screen; the
 * first-time flag is not used.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
lib._setactivitytransition(mostCurrent.activityBA,"file2","no");
lib._setdefaultlocale(mostCurrent.activityBA);
_initui();
return "";
}
/**
 * Back is consumed in every case: it first tries to close a message panel, then the drawer, and
 * only then starts the two-press exit. Menu toggles the drawer. Other keys return false so the
 * default handling runs.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
 //removes an open message panel; fails when there is none
try {
mostCurrent._activity.GetView(1).RemoveView();
} catch (Exception e) {
processBA.setLastException(e);
// Reached only when no message panel could be removed.
if (mostCurrent._navidrawer.IsDrawerOpen2(mostCurrent._navidrawer.GRAVITY_LEFT)) {
mostCurrent._navidrawer.CloseDrawer2(mostCurrent._navidrawer.GRAVITY_LEFT);
} else {
_subforexit();
}
}
return true;
}
if (_keycode==KeyCodes.KEYCODE_MENU) { 
_butmenu_click();
return true;
}
return false;
}
/**
 * The shared database is closed only when the user is leaving; a pause for rotation or for another
 * screen keeps it open.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
_sql.Close();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// The stored aya id defaults to 0, so the back button stays hidden until a reading screen has
// stored one.
if (mostCurrent._prefs.GetInt("Last_Aya_Read",0)>0) { 
mostCurrent._butback.setVisible(true);
 }else {
mostCurrent._butback.setVisible(false);
 };
return "";
}
/**
 * Reopens the last read aya. The OnlyQuran preference picks which reading activity the explicit
 * component names, and AyaID defaults to 1 when nothing is stored.
 */
public static String  _butback_click() throws Exception{
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.MAIN","");
if (mostCurrent._prefs.GetBoolean("OnlyQuran",false)) { 
_in.SetComponent(B4AApplication.getPackageName()+"/.ayaoactivity");
 }else {
_in.SetComponent(B4AApplication.getPackageName()+"/.ayaactivity");
 };
_in.PutExtra("AyaID",mostCurrent._prefs.GetInt("Last_Aya_Read",1));
Common.StartActivity(processBA,_in.getObject());
return "";
}
public static String  _butback_longclick() throws Exception{
return "";
}
public static String  _butmenu_click() throws Exception{
if (mostCurrent._navidrawer.IsDrawerOpen2(mostCurrent._navidrawer.GRAVITY_LEFT)) { 
mostCurrent._navidrawer.CloseDrawer2(mostCurrent._navidrawer.GRAVITY_LEFT);
 }else {
mostCurrent._navidrawer.OpenDrawer2(mostCurrent._navidrawer.GRAVITY_LEFT);
 };
return "";
}
public static String  _butnext_click() throws Exception{
Common.StartActivity(processBA,searchactivity.getObject());
return "";
}
public static String  _butnext_longclick() throws Exception{
return "";
}
public static String  _fluat_click() throws Exception{
return "";
}
/**
 * Runs for each new instance, so every instance gets fresh wrappers; they stay unbound until
 * _initui and _initnavdrawer initialise them.
 */
public static String  _globals() throws Exception{
mostCurrent._appcompat = new AppCompatBase();
mostCurrent._accessibility = new Accessibility();
mostCurrent._prefs = new AriaSharedPreferences();
mostCurrent._panbar = new PanelWrapper();
mostCurrent._panmain = new PanelWrapper();
mostCurrent._butback = new ACFlatButtonWrapper();
mostCurrent._navidrawer = new NavigationDrawer();
mostCurrent._panmenu = new PanelWrapper();
mostCurrent._listvsura = new ListViewWrapper();
return "";
}
/**
 * Values are the ids given to the menu rows in _initnavdrawer, not list positions: 3 opens
 * settingactivity, 2 staractivity, 5 notelistactivity, 6 a reading activity with Type random, 4
 * aboutactivity and 1 searchactivity.
 */
public static String  _listmenu_itemclick(int _position,Object _value) throws Exception{
if (_value.equals(3)) { 
Common.StartActivity(processBA,settingactivity.getObject());
 }else if (_value.equals(2)) { 
Common.StartActivity(processBA,staractivity.getObject());
 }else if (_value.equals(5)) { 
Common.StartActivity(processBA,notelistactivity.getObject());
 }else if (_value.equals(6)) { 
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.MAIN","");
if (mostCurrent._prefs.GetBoolean("OnlyQuran",false)) { 
_in.SetComponent(B4AApplication.getPackageName()+"/.ayaoactivity");
 }else {
_in.SetComponent(B4AApplication.getPackageName()+"/.ayaactivity");
 };
_in.PutExtra("Type","random");
Common.StartActivity(processBA,_in.getObject());
 }else if (_value.equals(4)) { 
Common.StartActivity(processBA,aboutactivity.getObject());
 }else if (_value.equals(1)) { 
Common.StartActivity(processBA,searchactivity.getObject());
 };
// A menu row was tapped inside the open drawer, so this toggle closes it.
_butmenu_click();
// Starts the rating check; it first waits for the next activity_resume, so any prompt appears when
// the user comes back to this screen.
_rate_app();
return "";
}
/**
 * Only positions 0 to 113 open a reading screen. The value is the Map stored with the row in
 * _initui, and its id is passed as SuraID.
 */
public static String  _listvsura_itemclick(int _position,Object _value) throws Exception{
if (_position<=113) { 
Map _m = new Map();
_m.setObject((Map.MyMap)(_value));
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.MAIN","");
if (mostCurrent._prefs.GetBoolean("OnlyQuran",false)) { 
_in.SetComponent(B4AApplication.getPackageName()+"/.ayaoactivity");
 }else {
_in.SetComponent(B4AApplication.getPackageName()+"/.ayaactivity");
 };
_in.PutExtra("SuraID",_m.Get("id"));
Common.StartActivity(processBA,_in.getObject());
 };
return "";
}
public static String  _listvsura_itemlongclick(int _position,Object _value) throws Exception{
return "";
}
/**
 * Wraps the activity in a left drawer and fills the navigation panel with a white menu panel one
 * dip narrower than it. It also adds a full-size content panel, which is handed to
 * lib._buildtitlebar together with _panbar and _panmain.
 */
public static String  _initnavdrawer() throws Exception{
mostCurrent._navidrawer.Initialize2(mostCurrent.activityBA,"navi",(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),810,mostCurrent._navidrawer.GRAVITY_LEFT);
mostCurrent._navidrawer.getNavigationPanel().setColor(Colors.ARGB(150,0,0,0));
mostCurrent._panmenu.Initialize(mostCurrent.activityBA,"");
mostCurrent._navidrawer.getNavigationPanel().AddView(mostCurrent._panmenu.getObject(),0,0,mostCurrent._navidrawer.getNavigationPanel().getWidth()-Common.DipToCurrent(1),mostCurrent._navidrawer.getNavigationPanel().getHeight());
mostCurrent._panmenu.setColor(Colors.White);
PanelWrapper _content = new PanelWrapper();
_content.Initialize(mostCurrent.activityBA,"");
mostCurrent._navidrawer.getContentPanel().AddView(_content.getObject(),0,0,Common.PerXToCurrent(100f,mostCurrent.activityBA),Common.PerYToCurrent(100f,mostCurrent.activityBA));
_content.SendToBack();
PanelWrapper _title = lib._buildtitlebar(mostCurrent.activityBA,_content,"Main_title","",BA.ObjectToString(Common.Chr(58834)),BA.ObjectToString(Common.Chr(59574)),BA.ObjectToString(Common.Chr(59495)),"Left",true,mostCurrent._panbar,mostCurrent._panmain);
// The fourth child of the returned title bar is used as the back button.
mostCurrent._butback.setObject((Button)(_title.GetView(3).getObject()));
// Header height is the action bar height times 2.5 plus the status bar height; with a 168 px bar
// and a 72 px status bar that is 420 + 72 = 492 px.
LabelWrapper _header = lib._addlabel(mostCurrent.activityBA,mostCurrent._panmenu,"ButMenu","Main_Menu_title",18,mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"),Common.Null,0,0,mostCurrent._panmenu.getWidth(),(int) (mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)*2.5+mostCurrent._appcompat.GetStatusBarHeight(mostCurrent.activityBA)));
String _text = _header.getText();
// The localized header text carries a $1 placeholder, which is replaced with the app's version
// name.
_header.setText(BA.ObjectToCharSequence(_text.replace("$1",B4AApplication.getVersionName())));
_header.setColor(mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
lib._setshadow(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _header.getObject()),5f,2.5f,5f,Colors.ARGB(100,0,0,0));
ListViewWrapper _listmenu = new ListViewWrapper();
_listmenu.Initialize(mostCurrent.activityBA,"ListMenu");
_listmenu.setColor(Colors.White);
// The menu list fills the panel below the header: its top is header top plus header height, and
// its height is the panel height minus that.
mostCurrent._panmenu.AddView(_listmenu.getObject(),0,_header.getTop()+_header.getHeight(),mostCurrent._panmenu.getWidth(),mostCurrent._panmenu.getHeight()-(_header.getHeight()+_header.getTop()));
_listmenu.Clear();
// The last argument of each row is the value that _listmenu_itemclick receives.
_listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Main_Menu_bookmark")),BA.ObjectToCharSequence(Common.Chr(59450)),(Bitmap) Common.Null,2);
_listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Main_Menu_note")),BA.ObjectToCharSequence(Common.Chr(57940)),(Bitmap) Common.Null,5);
_listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Main_Menu_random")),BA.ObjectToCharSequence(Common.Chr(58408)),(Bitmap) Common.Null,6);
_listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Main_Menu_setting")),BA.ObjectToCharSequence(Common.Chr(59577)),(Bitmap) Common.Null,3);
_listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Main_Menu_help")),BA.ObjectToCharSequence(Common.Chr(59527)),(Bitmap) Common.Null,4);
// The image slot is hidden, and the row icon is drawn as a font glyph in SecondLabel instead.
_listmenu.getTwoLinesAndBitmap().ImageView.setVisible(false);
_listmenu.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(50));
 //the second label shows the menu icon glyph
LabelWrapper _icon = _listmenu.getTwoLinesAndBitmap().SecondLabel;
_icon.setHeight(Common.DipToCurrent(28));
_icon.setWidth(_icon.getHeight());
_icon.setGravity(Gravity.CENTER);
_icon.setTextColor(Colors.Gray);
// Centres the icon vertically: with a 50 dip row and a 28 dip icon, top = 25 - 14 = 11 dip.
_icon.setTop((int) (_listmenu.getTwoLinesAndBitmap().getItemHeight()/2.0-_icon.getWidth()/2.0));
_icon.setLeft(Common.DipToCurrent(16));
_icon.setTypeface(lib._geticonfont(mostCurrent.activityBA).getObject());
t8textsize _fit = new t8textsize();
_fit._initialize(processBA);
_fit._singlelinefittext(_icon.getObject(),true);
LabelWrapper _label = _listmenu.getTwoLinesAndBitmap().Label;
// Dividing by the user font scale keeps the shown size near 13 whatever the system font setting
// is; at scale 1.3 the value set is 10.
_label.setTextSize((float) (13.0/Accessibility.GetUserFontScale()));
_label.setTextColor(Colors.DarkGray);
_label.setHeight(_listmenu.getTwoLinesAndBitmap().getItemHeight());
_label.setTop(0);
// The label starts after the icon plus the same left margin again: 28 + 16 * 2 = 60 dip.
_label.setLeft(_icon.getWidth()+_icon.getLeft()*2);
_label.setGravity(Gravity.CENTER_VERTICAL);
return "";
}
/**
 * The sender's parent's parent is removed as the message panel. Msg_Back then receives false, and
 * a waiting ResumableSub_Rate_App reads that value as its result.
 */
public static String  _msgno_click() throws Exception{
LabelWrapper _lab = new LabelWrapper();
_lab.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
PanelWrapper _parent = new PanelWrapper();
_parent.setObject((ViewGroup)(_lab.getParent()));
PanelWrapper _msgpanel = new PanelWrapper();
_msgpanel.setObject((ViewGroup)(_parent.getParent()));
_msgpanel.RemoveView();
Common.CallSubNew2(processBA,getObject(),"Msg_Back",false);
return "";
}
/**
 * Same as _msgno_click, but sends true to Msg_Back.
 */
public static String  _msgok_click() throws Exception{
LabelWrapper _lab = new LabelWrapper();
_lab.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
PanelWrapper _parent = new PanelWrapper();
_parent.setObject((ViewGroup)(_lab.getParent()));
PanelWrapper _msgpanel = new PanelWrapper();
_msgpanel.setObject((ViewGroup)(_parent.getParent()));
_msgpanel.RemoveView();
Common.CallSubNew2(processBA,getObject(),"Msg_Back",true);
return "";
}
public static String  _msgpanel_click() throws Exception{
return "";
}
/**
 * Runs once per process; the SQL object is only created here and is opened in _initui.
 */
public static String  _process_globals() throws Exception{
_sql = new SQL();
return "";
}
/**
 * Starts the rating flow, which returns at its first wait and continues on later events.
 */
public static void  _rate_app() throws Exception{
ResumableSub_Rate_App rsub = new ResumableSub_Rate_App(null);
rsub.resume(processBA, null);
}
public static void  _msg_back(boolean _res) throws Exception{
}
/**
 * Starts the two-press exit, which returns at its first wait.
 */
public static void  _subforexit() throws Exception{
ResumableSub_SubForExit rsub = new ResumableSub_SubForExit(null);
rsub.resume(processBA, null);
}
/**
 * Builds the main screen: drawer and title bar, a one-dip accent line in _panbar, the tiled
 * background, the database and preferences, then the sura list filled from the chapters table.
 */
public static String  _initui() throws Exception{
_initnavdrawer();
LabelWrapper _line = new LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
_line.setColor(mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._panbar.AddView(_line.getObject(),0,0,Common.DipToCurrent(1),Common.PerYToCurrent(100f,mostCurrent.activityBA));
lib._settilebackground(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._panmain.getObject()),"bg_tile");
// Closing before Initialize makes each build reopen the shared connection instead of relying on
// one left open by an earlier instance.
_sql.Close();
_sql.Initialize(File.getDirInternal(),"quran",false);
mostCurrent._prefs.Initialize("");
mostCurrent._listvsura.Initialize(mostCurrent.activityBA,"ListVSura");
mostCurrent._panmain.AddView(mostCurrent._listvsura.getObject(),0,0,mostCurrent._panmain.getWidth(),mostCurrent._panmain.getHeight());
int _itemheight = Common.DipToCurrent(70);
mostCurrent._listvsura.getTwoLinesAndBitmap().setItemHeight(_itemheight);
ImageViewWrapper _image = mostCurrent._listvsura.getTwoLinesAndBitmap().ImageView;
LabelWrapper _label = mostCurrent._listvsura.getTwoLinesAndBitmap().Label;
LabelWrapper _second = mostCurrent._listvsura.getTwoLinesAndBitmap().SecondLabel;
// Rows are laid out from square cells as wide as the row height. With a 1080 px list and 70 dip =
// 210 px rows: columns 5 and cellwidth 216. The image gets left 43 and top 105 - 108 = -3, and the
// label gets left 215 (215.8 truncated) and width 540. SecondLabel takes the remaining 1080 - 755
// = 325 px.
int _columns = (int) ((double) mostCurrent._listvsura.getWidth()/_itemheight);
int _cellwidth = (int) ((double) mostCurrent._listvsura.getWidth()/_columns);
Common.Log(BA.NumberToString(_columns));
_image.setLeft((int) (_cellwidth/5.0));
_image.setWidth(_cellwidth);
_image.setHeight(_cellwidth);
_image.setTop((int) (_itemheight/2.0-_image.getHeight()/2.0));
_image.setGravity(Gravity.FILL);
_label.setLeft((int) (_image.getWidth()+_image.getLeft()-_cellwidth/5.0));
_label.setTop(0);
_label.setHeight(_itemheight);
_label.setWidth((int) (_cellwidth*2.5));
_label.setTextSize((float) (18.0/Accessibility.GetUserFontScale()));
_label.setTextColor(Colors.DarkGray);
_label.setTypeface(lib._getregularfont(mostCurrent.activityBA).getObject());
lib._setshadow(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _label.getObject()),5f,2.5f,5f,Colors.ARGB(100,0,0,0));
_label.setGravity(Gravity.CENTER);
_second.setLeft(_label.getLeft()+_label.getWidth());
_second.setTop(0);
_second.setHeight(_itemheight);
_second.setWidth(mostCurrent._listvsura.getWidth()-(_label.getLeft()+_label.getWidth()));
_second.setTextSize((float) (13.0/Accessibility.GetUserFontScale()));
_second.setTextColor(Colors.DarkGray);
_second.setTypeface(lib._getregularfont(mostCurrent.activityBA).getObject());
lib._setshadow(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _second.getObject()),5f,2.5f,5f,Colors.ARGB(100,0,0,0));
// The gravity flags are combined by addition: right-aligned and vertically centred.
_second.setGravity(Gravity.RIGHT+Gravity.CENTER_VERTICAL);
mostCurrent._listvsura.getSingleLineLayout().Label.setColor(mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._listvsura.getSingleLineLayout().Label.setLeft(0);
SQL.CursorWrapper _cursor = new SQL.CursorWrapper();
// Each chapter row becomes one list item. Its first line shows the id, name_ar and name; the
// second fills the localized template with $1 = aya_count and $2 = nozul_sort. The icon comes from
// nozul_type, and the stored value is a Map of id, name and name_ar.
_cursor.setObject(_sql.ExecQuery("SELECT * FROM chapters"));
int _last = _cursor.getRowCount()-1;
for (int _row = 0; _row <= _last; _row++) {
_cursor.setPosition(_row);
String _details = lib._getlocalizedstring(mostCurrent.activityBA,"Main_countAya_nozulsort").replace("$1",BA.NumberToString(_cursor.GetInt("aya_count"))).replace("$2",BA.NumberToString(_cursor.GetInt("nozul_sort")));
Map _item = Common.createMap(new Object[]{"id",_cursor.GetInt("id"),"name",_cursor.GetString("name"),"name_ar",_cursor.GetString("name_ar")});
mostCurrent._listvsura.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_cursor.GetString("id")+" - "+_cursor.GetString("name_ar")+"\n"+_cursor.GetString("name")),BA.ObjectToCharSequence(_details),lib._loadbitmap(mostCurrent.activityBA,"ic_nozul_type_"+_cursor.GetString("nozul_type")).getObject(),_item.getObject());
}
// The cursor is closed once all rows are added, while the connection itself stays open.
_cursor.Close();
return "";
}
/**
 * Two-press exit. The first call tags _panmain with "exit", shows a toast and sleeps 3 seconds
 * before clearing the tag, and a call that finds the tag still set exits the app. Example: Back at
 * 0 s and again at 2 s exits; Back at 0 s and again at 4 s only shows the toast again.
 */
public static class ResumableSub_SubForExit extends BA.ResumableSub {
public ResumableSub_SubForExit(mainactivity parent) {
this.parent = parent;
}
mainactivity parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each state runs until it either returns to wait or reaches -1; after the Sleep, the runtime
    // calls resume again and execution continues in state 7.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
 //a second back press within the delay closes the app
if (mostCurrent._panmain.getTag()==null) { 
this.state = 3;
}else {
this.state = 5;
}break;

case 3:
this.state = 6;
mostCurrent._panmain.setTag("exit");
lib._showtoastmessage(mostCurrent.activityBA,"Main_toast_Exit");
Common.Sleep(mostCurrent.activityBA,this,3000);
this.state = 7;
return;

case 5:
this.state = 6;
lib._exitapp(mostCurrent.activityBA);
break;

case 6:
this.state = -1;
break;

case 7:
this.state = 6;
mostCurrent._panmain.setTag(Common.Null);
break;
            }
        }
    }
}
/**
 * Rating prompt. If Rate_App is not yet saved, it waits for activity_resume plus 250 ms, saves the
 * flag, shows a Yes/No dialog and waits for msg_back. A false answer ends the flow; a true answer
 * opens the store app, and if that start throws, the web store page is opened instead.
 */
public static class ResumableSub_Rate_App extends BA.ResumableSub {
public ResumableSub_Rate_App(mainactivity parent) {
this.parent = parent;
}
mainactivity parent;
PanelWrapper _pan = null;
LabelWrapper _lab = null;
CSBuilder _cs = null;
boolean _res = false;
IntentWrapper _market = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 16;
// When the flag is already saved, the flow ends at once.
if (!mostCurrent._prefs.GetBoolean("Rate_App",false)) { 
this.state = 3;
}break;

case 3:
this.state = 4;
Common.WaitFor("activity_resume", processBA, this, null);
this.state = 17;
return;

case 4:
this.state = 9;
if (!_res) { 
this.state = 6;
}break;

case 6:
this.state = 9;
return;

case 9:
this.state = 10;
break;

case 10:
this.state = 15;
// Setting catchState to 14 sends an exception thrown while starting the store app to the web
// fallback.
this.catchState = 14;
this.state = 12;
break;

case 12:
this.state = 15;
this.catchState = 14;
_market = new IntentWrapper();
_market.Initialize("android.intent.action.VIEW","market://details?id="+B4AApplication.getPackageName());
Common.StartActivity(processBA,_market.getObject());
break;

case 14:
this.state = 15;
this.catchState = 0;
 //no market app: open the store page instead
lib._openurl(mostCurrent.activityBA,"https://play.google.com/store/apps/details?id="+B4AApplication.getPackageName(),"","");
break;

case 15:
this.state = 16;
this.catchState = 0;
break;

case 16:
this.state = -1;
break;

case 17:
this.state = 4;
Common.Sleep(mostCurrent.activityBA,this,250);
this.state = 18;
return;

case 18:
this.state = 4;
// The flag is saved before any answer arrives, so every outcome of the dialog leaves it set.
mostCurrent._prefs.SaveBoolean("Rate_App",true);
_pan = new PanelWrapper();
_pan = lib._showmessagedialog(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),"Rate_App","","Main_RateApp_text","Yes","No","");
_lab = new LabelWrapper();
_lab.setObject((TextView)(_pan.GetView(0).getObject()));
_cs = new CSBuilder();
// The dialog text is rebuilt as a line of five glyphs in the icon font, followed by the localized
// text with its line breaks removed; both sizes are divided by the user font scale.
_cs.Initialize().Typeface(lib._geticonfont(mostCurrent.activityBA).getObject());
_cs.Size((int) (33.0/Accessibility.GetUserFontScale()));
_cs.Color(-6400);
_cs.Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(59448))+BA.ObjectToString(Common.Chr(59448))+BA.ObjectToString(Common.Chr(59448))+BA.ObjectToString(Common.Chr(59448))+BA.ObjectToString(Common.Chr(59448))));
_cs.Typeface(lib._getregularfont(mostCurrent.activityBA).getObject());
_cs.Size((int) (20.0/Accessibility.GetUserFontScale()));
_cs.Color(Colors.DarkGray);
_cs.Append(BA.ObjectToCharSequence("\n"+lib._getlocalizedstring(mostCurrent.activityBA,"Main_RateApp_text").replace("\n","")));
_lab.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
Common.WaitFor("msg_back", processBA, this, null);
this.state = 19;
return;

case 19:
this.state = 4;
// result[0] is the boolean that _msgok_click or _msgno_click passed to Msg_Back.
_res = (Boolean) result[0];
break;
                }
            }
        }
        catch (Exception e) {
            // Outside a try region catchState is 0 and the exception propagates; inside one, the
            // exception is recorded and the loop continues at the catch state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
}
