/*
 * Shows one Quran page with the current aya highlighted, lets the user move between ayas and
 * pages, and offers per-aya actions: play, share, star and note. The lifecycle methods create a BA
 * runtime context and wait for the first layout pass before raising activity_create and
 * activity_resume. activity_create reads the starting intent and runs _ui, which opens the two
 * SQLite databases and builds the panels. Navigation handlers set the shared static position
 * fields (_ayaid, _suraid, _pageno) and call _loadpage, which runs TD_Start on a background
 * thread. TD_Start queries the page and posts the title, the styled text and the current aya's
 * data to TD_Start_UI, TD_UI and TD_END_UI on the GUI thread. _gesturepantimer throttles page
 * changes that come from drags and from the page buttons.
 */
package com.Elvevan.TafsirTajiki;

import android.app.Activity;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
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
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.objects.appcompat.ACFlatButtonWrapper;

import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;

/**
 * Only one instance is meant to be live at a time. onCreate finishes an older paused instance, and
 * the static handlers always act on mostCurrent rather than on a particular instance.
 */
public class ayaoactivity extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null between a pause and the
	 * next resume. Every static event handler reaches views and the activity context through it.
	 */
	public static ayaoactivity mostCurrent;
	/**
	 * False from each onCreate until WaitForLayout has fixed the layout size and called
	 * afterFirstLayout, so that the creation path runs once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed as
	 * the FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide context, created on the first onCreate and reused by later instances; events,
	 * hooks and the permission and activity-result callbacks all go through it.
	 */
	public static BA processBA;
    /**
     * Per-instance context built in afterFirstLayout; it stays null until then, which onResume
     * uses to tell a first resume from a later one.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null onCreateOptionsMenu returns false and no
     * menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so two copies do not stay alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Enabled while a page change is in progress; its tick after 600 ms (interval set in _ui) disables
 * it, and both the drag handler and _nextback_page ignore requests while it is enabled.
 */
public static anywheresoftware.b4a.objects.Timer _gesturepantimer = null;
/**
 * Holds the quran and chapters tables read for page text, sura names and hizb or joz lookups;
 * opened in _ui and closed on a user-closed pause.
 */
public static anywheresoftware.b4a.sql.SQL _qurandb = null;
/**
 * Holds the save table with aya, star and text columns, used for stars and notes; a row per aya is
 * created on demand by CreateButFromINFO.
 */
public static anywheresoftware.b4a.sql.SQL _savedb = null;
/**
 * _ayaid is the current aya id, kept within 1..6236 by the aya buttons. _suraid and _pageno choose
 * a starting aya when _ayaid is 0, and _ayano is the aya number inside its sura. TD_Start rewrites
 * all four from the database row of _ayaid.
 */
public static int _suraid = 0;
public static int _ayaid = 0;
public static int _ayano = 0;
public static int _pageno = 0;
/**
 * _bgcolor and _textcolor are white and black, or the reverse when the ColorBlack preference is
 * set; pages, labels and the navigation bar use them.
 */
public static int _bgcolor = 0;
public static int _textcolor = 0;
/**
 * Set to "Note" only when the starting intent has Type Note; in that mode a tap on an aya opens
 * the note screen instead of moving the highlight.
 */
public static String _show_type = "";
/**
 * Y position of the last single tap on the page, used as the top of the action-button column;
 * CreateButFromINFO may lower it so the column fits.
 */
public static int _tapy = 0;
public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public anywheresoftware.b4a.objects.Accessibility _accessibility = null;
public ariagp.sharedprefrences.AriaSharedPreferences _prefs = null;
public anywheresoftware.b4a.agraham.threading.Threading _threading = null;
public com.Elvevan.TafsirTajiki.t8textsize _textsizer = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
/**
 * First holds the title bar panel returned by lib._buildtitlebar, so its children can be picked
 * out, and is then replaced by that panel's parent.
 */
public anywheresoftware.b4a.objects.PanelWrapper _messagepanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
/**
 * Child at index 3 of the title bar; hidden at start, shown when playback starts or a stream is
 * ready, and hidden again by _stopsound.
 */
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _msgbutton = null;
/**
 * Bottom bar holding the page and aya labels and their step buttons; hidden at start and toggled
 * by _butnext_click.
 */
public anywheresoftware.b4a.objects.PanelWrapper _navpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _pagelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _ayalabel = null;
/**
 * Scroll view whose inner panel holds the current page panel; it is slid sideways by
 * _nextback_page and slid back to x 0 by TD_Start_UI.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _contentscroll = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontface = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _buttonfont = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.Elvevan.TafsirTajiki.main _main = null;
public com.Elvevan.TafsirTajiki.mainactivity _mainactivity = null;
public com.Elvevan.TafsirTajiki.ayaactivity _ayaactivity = null;
public com.Elvevan.TafsirTajiki.settingactivity _settingactivity = null;
public com.Elvevan.TafsirTajiki.searchactivity _searchactivity = null;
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
 * Returns the class that serves as this module's handle for CallSub, threading callbacks and
 * starting this activity.
 */
public static Class<?> getObject() {
		return ayaoactivity.class;
	}
	/**
	 * Makes this instance current and sets up the process context, or finishes a stale paused
	 * instance. It then installs an empty BALayout as content and defers every script event until
	 * that layout has been measured.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.ayaoactivity");
			processBA.loadHtSubs(this.getClass());
	        // The device density is stored once for the whole process, so that later dip-to-pixel
	        // conversions use it.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ayaoactivity).");
				p.finish();
			}
		}
        // The activity stays marked as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title feature has to be requested before setContentView below, which is why this
		// comes first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // The shared activity context is cleared, so nothing uses the previous instance's context
        // before afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        
        // The 5 ms layout poll is posted here only when the starter helper returns true; wl is
        // also handed to the helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout reports a non-zero width, then calls afterFirstLayout
	 * once. It gives up quietly if that already happened or if no instance is current, for example
	 * after a pause during the wait.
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
			// The layout params are pinned to the first measured size in pixels, so the root keeps
			// that size for the views that are later placed by absolute coordinates.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance context and wrapper, runs the process and module globals, raises
	 * activity_create and then activity_resume, and refreshes the options menu. It returns at once
	 * if another instance became current while this one waited for layout.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.ayaoactivity");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // The view id counter is reset, so ids for this instance's views start again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode a SHELL event (first creation only) and a CREATE event are raised, and the
        // wrapper is reinitialized, before the normal create sequence.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.ayaoactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals run before activity_create, so _globals zeroes the position fields first and the
        // intent extras read in _activity_create then overwrite them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ayaoactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this activity or start another, which may replace
		// mostCurrent, so the check is repeated before resuming.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ayaoactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and up, so the menu is rebuilt
        // with any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Items are collected before the menu exists and turned into real menu entries in
	 * onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button when an activity_actionbarhomeclick handler exists. A
	 * hook can then take over menu creation; otherwise each collected item is added with its icon,
	 * an optional bar placement and a click listener whose event name is lower-cased.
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
		for (final B4AMenuItem bmi : menuItems) {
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * Only the item whose id equals the constant tested here raises activity_actionbarhomeclick and
  * is consumed; every other item gets the default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Always returns true, so the menu is shown after the hook has had a chance to change it.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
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
    /**
     * The event is raised only if a handler for it exists, so the subExists lookup is done before
     * each raise.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click from the UI with the menu item's title as the sender and always
	 * reports the click as handled.
	 */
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
    
	/**
	 * Cached subExists results: null until the first key event, after which the lookup is not
	 * repeated for this instance.
	 */
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Hooks get the first chance at a key. If activity_keypress exists, the back key on API 18 and
	 * up is consumed at once and its handler is posted to run later; other keys are handled
	 * inline, and any key the handler does not claim falls through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
            	boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
    /**
     * runDirectly raises activity_keypress. A null or true result consumes the key. A false result
     * for the back key finishes the activity. A false result for any other key returns false, so
     * the caller passes the key on.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
		}
        
    }
	/**
	 * Raises activity_keyup, which is _activity_keyup in this module, when it exists. A true or
	 * null result consumes the key, and false leaves it to the default key-up handling.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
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
	/**
	 * The new intent replaces the stored one, so later GetStartingIntent calls see it; no script
	 * event other than the hook is raised.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing if creation has not finished or this is not the current instance. Otherwise it
     * dismisses message boxes and raises activity_pause with isFinishing as UserClosed. It then
     * clears mostCurrent, and remembers this instance in previousOne when it is not finishing, so
     * the next onCreate can finish it.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ayaoactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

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
    /**
     * On the first resume activityBA is still null and afterFirstLayout raises activity_resume
     * itself; on later resumes a ResumeMessage is posted.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference to the instance that resumed and raises activity_resume only if that
     * instance is still current when the message runs, so a pause in between suppresses a stale
     * resume.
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
            BA.LogInfo("** Activity (ayaoactivity) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to the process context first, then to the hook, which receives only the
	 * request and result codes.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals below to create fresh view wrappers and zero the
	 * position fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission. The flag is true when its grant
     * result is 0 and false for any other value; for example, grants of [0, -1] give (first, true)
     * and then (second, false).
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            // The event is raised on the different-thread path, so a Wait For on
            // activity_permissionresult, such as the one in RPermissions_STORAGE, receives it.
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Finds the main class by the package name and calls its initializeProcessGlobals by reflection.
 * Any failure is rethrown unchecked, so startup stops instead of carrying on with uninitialized
 * globals.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
/**
 * Applies the system UI flags on SDK 19 and up, sets the activity transition and locale, then
 * copies the SuraID and AyaID extras into the position fields. A Type extra is checked after them,
 * so Type Note forces _ayaid to 1 and records the note mode; for example, AyaID 50 with Type Note
 * still gives 1. _ui then builds the screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
IntentWrapper _intentg = null;
if (lib._getsdkversion(mostCurrent.activityBA)>=19) {
JavaObject _jo = new JavaObject();
_jo.setObject(mostCurrent._activity.getObject());
//immersive sticky full screen
_jo.RunMethod("setSystemUiVisibility",new Object[]{5894});
}
lib._setactivitytransition(mostCurrent.activityBA,"file2","no");
lib._setdefaultlocale(mostCurrent.activityBA);
_intentg = mostCurrent._activity.GetStartingIntent();
if (_intentg.GetExtra("SuraID")!= null) { 
_suraid = (int) (BA.ObjectToNumber(_intentg.GetExtra("SuraID")));
}
if (_intentg.GetExtra("AyaID")!= null) { 
_ayaid = (int) (BA.ObjectToNumber(_intentg.GetExtra("AyaID")));
}
if (_intentg.GetExtra("Type")!= null) { 
if ((_intentg.GetExtra("Type")).equals((Object)("Note"))) { 
_ayaid = (int) (1);
_show_type = BA.ObjectToString(_intentg.GetExtra("Type"));
}else if ((_intentg.GetExtra("Type")).equals((Object)("random"))) { 
// A random aya id is drawn with 6236 as the bound, the same number the aya buttons treat as the
// last aya.
_ayaid = Common.Rnd((int) (1),(int) (6236));
}
}
_ui();
return "";
}
/**
 * Keys other than back return false and get the default handling. For back, the activity's child
 * at index 1 is removed and Msg_Back(false) is called, which answers a pending Wait For on
 * msg_back with false. If that removal throws, the exception is recorded and false is returned, so
 * the default back handling runs.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
if (_keycode!=KeyEvent.KEYCODE_BACK) return false;
try {
mostCurrent._activity.GetView((int) (1)).RemoveView();
Common.CallSubNew2(processBA,ayaoactivity.getObject(),"Msg_Back",(Object)(false));
} catch (Exception e) {
processBA.setLastException(e);
return false;
}
return true;
}
/**
 * Runs only when the user closes the activity: it stores a positive _ayaid as Last_Aya_Read, sets
 * the exit transition, stops playback and closes both databases. A pause that is not finishing
 * leaves all of these untouched.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
if (_ayaid>0) { 
mostCurrent._prefs.SaveInt("Last_Aya_Read",_ayaid);
 };
lib._setactivitytransition(mostCurrent.activityBA,"no","file1");
Common.CallSubNew(processBA,play.getObject(),"Stop_Sound");
_qurandb.Close();
_savedb.Close();
 };
return "";
}
/**
 * Reapplies the same system UI flags as create on every resume, then calls Playing_Sound in the
 * play module.
 */
public static String  _activity_resume() throws Exception{
if (lib._getsdkversion(mostCurrent.activityBA)>=19) {
JavaObject _jo = new JavaObject();
_jo.setObject(mostCurrent._activity.getObject());
//immersive sticky full screen
_jo.RunMethod("setSystemUiVisibility",new Object[]{5894});
}
Common.CallSubNew(processBA,play.getObject(),"Playing_Sound");
return "";
}
/**
 * The back button only stops playback; it does not close the activity.
 */
public static String  _butback_click() throws Exception{
_stopsound();
return "";
}
/**
 * The sender's tag is a map built by TD_Start; its "id" entry becomes the current aya and the page
 * is reloaded.
 */
public static String  _butinfo_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lab.getTag()));
_ayaid = (int) (BA.ObjectToNumber(_map.Get((Object)("id"))));
_loadpage();
return "";
}
public static void  _butlabaya_click() throws Exception{
ResumableSub_ButLabAya_Click rsub = new ResumableSub_ButLabAya_Click(null);
rsub.resume(processBA, null);
}
/**
 * Opens the go-to screen with the current aya id and Type Aya, then suspends until a goto_back
 * event arrives with the chosen number. A positive number becomes the new _ayaid and the page
 * reloads; zero or below leaves the page as it is.
 */
public static class ResumableSub_ButLabAya_Click extends BA.ResumableSub {
public ResumableSub_ButLabAya_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.IntentWrapper _intentg = null;
int _back = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_intentg = new anywheresoftware.b4a.objects.IntentWrapper();
_intentg.Initialize(_intentg.ACTION_MAIN,"");
_intentg.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.gotoactivity");
_intentg.PutExtra("Enter",(Object)(_ayaid));
_intentg.PutExtra("Type",(Object)("Aya"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intentg.getObject()));
// The state is set to 5 before returning, so the resume call that carries the goto_back value
// continues by reading result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("goto_back", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_back = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_back>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_ayaid = _back;
_loadpage();
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    
}
}
/**
 * Empty body; the number sent with goto_back reaches the Wait For calls in the go-to handlers as
 * their result.
 */
public static void  _goto_back(int _return_) throws Exception{
}
public static void  _butlabpage_click() throws Exception{
ResumableSub_ButLabPage_Click rsub = new ResumableSub_ButLabPage_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same go-to flow with the current page number and Type Page. A positive result clears _ayaid and
 * _suraid, so TD_Start starts from the first aya of the chosen page.
 */
public static class ResumableSub_ButLabPage_Click extends BA.ResumableSub {
public ResumableSub_ButLabPage_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.IntentWrapper _intentg = null;
int _back = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_intentg = new anywheresoftware.b4a.objects.IntentWrapper();
_intentg.Initialize(_intentg.ACTION_MAIN,"");
_intentg.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.gotoactivity");
_intentg.PutExtra("Enter",(Object)(_pageno));
_intentg.PutExtra("Type",(Object)("Page"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intentg.getObject()));
anywheresoftware.b4a.keywords.Common.WaitFor("goto_back", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_back = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_back>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Example: a result of 10 sets _pageno to 10 with _ayaid and _suraid at 0, so TD_Start queries
// page 10 and takes the id of the first row returned.
_ayaid = (int) (0);
_suraid = (int) (0);
_pageno = _back;
_loadpage();
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    
}
}
/**
 * Closes this screen; _activity_pause then saves the last aya and releases the databases because
 * the activity is finishing.
 */
public static String  _butmenu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _butnbaya_click() throws Exception{
ResumableSub_ButNBAya_Click rsub = new ResumableSub_ButNBAya_Click(null);
rsub.resume(processBA, null);
}
/**
 * Disables the tapped button and steps _ayaid by one, forward when its tag is "next" and backward
 * otherwise. It waits 250 ms and re-enables the button, so rapid taps cannot start overlapping
 * page loads. At 6236 going forward, or at 1 going back, only the re-enable happens.
 */
public static class ResumableSub_ButNBAya_Click extends BA.ResumableSub {
public ResumableSub_ButNBAya_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_lab.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 1:
if ((_lab.getTag()).equals((Object)("next"))) { 
this.state = 3;
}else {
this.state = 11;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
if (_ayaid>=6236) { 
this.state = 6;
}
break;

case 6:
//already at the last aya: only re-enable the button
this.state = 18;
break;

case 9:
this.state = 18;
// A new id may belong to the next page; TD_Start works out the page from the id, so stepping
// across a page boundary also changes the page.
_ayaid = (int) (_ayaid+1);
_loadpage();
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 17;
if (_ayaid<=1) { 
this.state = 14;
}
break;

case 14:
//already at the first aya: only re-enable the button
this.state = 18;
break;

case 17:
this.state = 18;
_ayaid = (int) (_ayaid-1);
_loadpage();
break;

case 18:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 19;
return;
case 19:
this.state = -1;
_lab.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

default:
break;
            }
        }
    
}
}
public static void  _butnbpage_click() throws Exception{
ResumableSub_ButNBPage_Click rsub = new ResumableSub_ButNBPage_Click(null);
rsub.resume(processBA, null);
}
/**
 * Same disable, wait 250 ms and re-enable guard as the aya buttons; the move itself is delegated
 * to _nextback_page, with true for "next" and false for "back".
 */
public static class ResumableSub_ButNBPage_Click extends BA.ResumableSub {
public ResumableSub_ButNBPage_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_lab.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 1:
if ((_lab.getTag()).equals((Object)("next"))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_nextback_page(anywheresoftware.b4a.keywords.Common.True);
break;

case 5:
this.state = 6;
_nextback_page(anywheresoftware.b4a.keywords.Common.False);
break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 7;
return;
case 7:
this.state = -1;
_lab.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

default:
break;
            }
        }
    
}
}
/**
 * Shows or hides the navigation bar with a 250 ms animation and changes the content panel height
 * by the navigation bar height, with opposite signs in the two branches, so toggling twice
 * restores the original height.
 */
public static String  _butnext_click() throws Exception{
if (mostCurrent._navpanel.getVisible()) { 
mostCurrent._navpanel.SetVisibleAnimated((int) (250),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._contentscroll.getPanel().setHeight((int) (mostCurrent._contentscroll.getPanel().getHeight()-mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)));
 }else {
mostCurrent._navpanel.SetVisibleAnimated((int) (250),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._contentscroll.getPanel().setHeight((int) (mostCurrent._contentscroll.getPanel().getHeight()+mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)));
 };
return "";
}
public static void  _butnote_click() throws Exception{
ResumableSub_ButNote_Click rsub = new ResumableSub_ButNote_Click(null);
rsub.resume(processBA, null);
}
/**
 * Fades the action column out, opens the note screen with the aya id from the sender's map, and
 * removes the column after 150 ms, once the fade that also lasts 150 ms has finished.
 */
public static class ResumableSub_ButNote_Click extends BA.ResumableSub {
public ResumableSub_ButNote_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pana = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.IntentWrapper _intentg = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pana = new anywheresoftware.b4a.objects.PanelWrapper();
_pana.setObject((android.view.ViewGroup)(_lab.getParent()));
_pana.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lab.getTag()));
_intentg = new anywheresoftware.b4a.objects.IntentWrapper();
_intentg.Initialize(_intentg.ACTION_MAIN,"");
_intentg.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.noteactivity");
_intentg.PutExtra("AyaID",_map.Get((Object)("id")));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intentg.getObject()));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (150));
this.state = 1;
return;
case 1:
this.state = -1;
_pana.RemoveAllViews();
_pana.RemoveView();
break;

default:
break;
            }
        }
    
}
}
public static void  _butplay_click() throws Exception{
ResumableSub_ButPlay_Click rsub = new ResumableSub_ButPlay_Click(null);
rsub.resume(processBA, null);
}
/**
 * Picks stop or play by comparing the sender's glyph with the stop icon, then removes the fading
 * action column after 150 ms, the length of the fade.
 */
public static class ResumableSub_ButPlay_Click extends BA.ResumableSub {
public ResumableSub_ButPlay_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pana = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pana = new anywheresoftware.b4a.objects.PanelWrapper();
_pana.setObject((android.view.ViewGroup)(_lab.getParent()));
_pana.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
break;

case 1:
//the stop icon means a sound is playing
if ((_lab.getText()).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (57415))))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_stopsound();
break;

case 5:
this.state = 6;
_playsound();
break;

case 6:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (150));
this.state = 7;
return;
case 7:
this.state = -1;
_pana.RemoveAllViews();
_pana.RemoveView();
break;

default:
break;
            }
        }
    
}
}
public static void  _butshare_click() throws Exception{
ResumableSub_ButShare_Click rsub = new ResumableSub_ButShare_Click(null);
rsub.resume(processBA, null);
}
/**
 * Builds the share text from the aya map: aya text, then comment, a blank line, the sura name with
 * its Arabic name and aya number, then localized page, hizb and joz lines in which each template's
 * "$" is replaced by the number. The text is offered through a plain-text chooser and the action
 * column is removed after its fade.
 */
public static class ResumableSub_ButShare_Click extends BA.ResumableSub {
public ResumableSub_ButShare_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pana = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
String _s = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.IntentWrapper _share = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pana = new anywheresoftware.b4a.objects.PanelWrapper();
_pana.setObject((android.view.ViewGroup)(_lab.getParent()));
_pana.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lab.getTag()));
_s = "";
_s = BA.ObjectToString(_map.Get((Object)("text")))+"\n";
_s = _s+BA.ObjectToString(_map.Get((Object)("comment")))+"\n\n";
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Expects a chapters row for the sura id, since setPosition(0) reads the first row without
// checking the count.
_cur.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT name,name_ar FROM chapters WHERE id="+BA.ObjectToString(_map.Get((Object)("sura"))))));
_cur.setPosition((int) (0));
_s = _s+_cur.GetString("name")+"("+_cur.GetString("name_ar")+") "+BA.ObjectToString(_map.Get((Object)("aya")));
_s = _s+"\n"+lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labPage").replace("$",BA.ObjectToString(_map.Get((Object)("page"))))+"\n"+lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labHizb_text").replace("$",BA.ObjectToString(_map.Get((Object)("hizb"))))+"\n"+lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labJoz_text").replace("$",BA.ObjectToString(_map.Get((Object)("joz"))));
_share = new anywheresoftware.b4a.objects.IntentWrapper();
_share.Initialize(_share.ACTION_SEND,"");
_share.SetType("text/plain");
_share.PutExtra("android.intent.extra.TEXT",(Object)(_s));
_share.WrapAsIntentChooser("Share via");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_share.getObject()));
// The cursor is closed only after all its values have been copied into _s.
_cur.Close();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (150));
this.state = 1;
return;
case 1:
this.state = -1;
_pana.RemoveAllViews();
_pana.RemoveView();
break;

default:
break;
            }
        }
    
}
}
public static void  _butstar_click() throws Exception{
ResumableSub_ButStar_Click rsub = new ResumableSub_ButStar_Click(null);
rsub.resume(processBA, null);
}
/**
 * Flips the star column between 0 and 1 for the tapped aya's save row. CreateButFromINFO has made
 * sure that row exists before this button can be tapped.
 */
public static class ResumableSub_ButStar_Click extends BA.ResumableSub {
public ResumableSub_ButStar_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pana = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pana = new anywheresoftware.b4a.objects.PanelWrapper();
_pana.setObject((android.view.ViewGroup)(_lab.getParent()));
_pana.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lab.getTag()));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_savedb.ExecQuery("SELECT star FROM save WHERE aya="+BA.ObjectToString(_map.Get((Object)("id"))))));
_cur.setPosition((int) (0));
break;

case 1:
if (_cur.GetInt("star")==0) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_savedb.ExecNonQuery("UPDATE save SET star = 1 WHERE aya="+BA.ObjectToString(_map.Get((Object)("id"))));
break;

case 5:
this.state = 6;
_savedb.ExecNonQuery("UPDATE save SET star = 0 WHERE aya="+BA.ObjectToString(_map.Get((Object)("id"))));
break;

case 6:
this.state = -1;
_cur.Close();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (150));
this.state = 7;
return;
case 7:
this.state = -1;
_pana.RemoveAllViews();
_pana.RemoveView();
break;

default:
break;
            }
        }
    
}
}
/**
 * Fades the tapped label out over 100 ms, stops playback, and removes the label when the fade has
 * finished.
 */
public static void  _butstop_click() throws Exception{
ResumableSub_ButStop_Click rsub = new ResumableSub_ButStop_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_ButStop_Click extends BA.ResumableSub {
public ResumableSub_ButStop_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_lab.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.False);
_stopsound();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 1;
return;
case 1:
this.state = -1;
_lab.RemoveView();
break;

default:
break;
            }
        }
    
}
}
/**
 * Builds a semi-transparent column of four 30dip buttons for play, share, star and note at the tap
 * height on the page panel. The buttons slide in from the left 100 ms apart, the column stays for
 * 3.5 s, then it fades out and is removed. Every button's tag holds the aya map, so its click
 * handler knows which aya was tapped.
 */
public static void  _createbutfrominfo(PanelWrapper _pana,Map _map) throws Exception{
ResumableSub_CreateButFromINFO rsub = new ResumableSub_CreateButFromINFO(null,_pana,_map);
rsub.resume(processBA, null);
}
public static class ResumableSub_CreateButFromINFO extends BA.ResumableSub {
public ResumableSub_CreateButFromINFO(com.Elvevan.TafsirTajiki.ayaoactivity parent,PanelWrapper _pana,Map _map) {
this.parent = parent;
this._pana = _pana;
this._map = _map;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
PanelWrapper _pana;
Map _map;
PanelWrapper _pan = null;
int _wi = 0;
int _colorbut = 0;
ACFlatButtonWrapper _labplay = null;
int _intt = 0;
ACFlatButtonWrapper _lab0 = null;
SQL.CursorWrapper _cur = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pan = new PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"");
_pan.setTag("But");
_pan.setColor(Colors.ARGB(150,0,0,0));
_wi = Common.DipToCurrent(30);
break;

case 1:
this.state = 4;
// The column is four buttons tall; if it would reach past the panel's bottom edge, _tapy is raised
// by the overflow.
if (_tapy+_wi*4>_pana.getHeight()) { 
this.state = 3;
}
break;

case 3:
//keep the button column inside the page panel
this.state = 4;
// Example: with 90-pixel buttons the column is 360 tall; a tap at 1500 on a 1700-pixel panel
// overflows by 160, so _tapy becomes 1340 and the column ends exactly at 1700.
_tapy = _tapy-(_tapy+_wi*4-_pana.getHeight());
break;

case 4:
this.state = 5;
_pana.AddView(_pan.getObject(),0,_tapy,_wi,_wi*4);
_colorbut = mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary");
_labplay = new ACFlatButtonWrapper();
_labplay.Initialize(mostCurrent.activityBA,"ButPlay");
_intt = 0-Common.DipToCurrent(5);
_labplay.setPadding(new int[]{_intt,_intt,_intt,_intt});
_labplay.setVisible(false);
_labplay.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57399))));
_labplay.setTag(_map.getObject());
_labplay.setTextColor(_colorbut);
_labplay.setGravity(Gravity.CENTER);
// Dividing by the user font scale keeps the icons the same size whatever the system font setting;
// at a scale of 1.3 the size set is about 16.9, which the scaling brings back to about 22.
_labplay.setTextSize((float) (22.0/Accessibility.GetUserFontScale()));
_labplay.setTypeface(mostCurrent._buttonfont.getObject());
// Each button is added one width to the left of the column, outside it, and after 100 ms it is
// animated to x 0 while it fades in.
_pan.AddView(_labplay.getObject(),0-_wi,0,_wi,_wi);
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 19;
return;
case 19:
this.state = 5;
_labplay.SetLayoutAnimated(250,0,_labplay.getTop(),_labplay.getWidth(),_labplay.getHeight());
_labplay.SetVisibleAnimated(250,true);
_lab0 = new ACFlatButtonWrapper();
_lab0.Initialize(mostCurrent.activityBA,"ButShare");
_intt = 0-Common.DipToCurrent(5);
_lab0.setPadding(new int[]{_intt,_intt,_intt,_intt});
_lab0.setVisible(false);
_lab0.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59405))));
_lab0.setTag(_map.getObject());
_lab0.setTextColor(_colorbut);
_lab0.setGravity(Gravity.CENTER);
_lab0.setTextSize((float) (22.0/Accessibility.GetUserFontScale()));
_lab0.setTypeface(mostCurrent._buttonfont.getObject());
_pan.AddView(_lab0.getObject(),0-_wi,_wi,_wi,_wi);
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 20;
return;
case 20:
this.state = 5;
_lab0.SetLayoutAnimated(250,0,_lab0.getTop(),_lab0.getWidth(),_lab0.getHeight());
_lab0.SetVisibleAnimated(250,true);
_lab0 = new ACFlatButtonWrapper();
_lab0.Initialize(mostCurrent.activityBA,"ButStar");
_intt = 0-Common.DipToCurrent(5);
_lab0.setPadding(new int[]{_intt,_intt,_intt,_intt});
_lab0.setVisible(false);
_cur = new SQL.CursorWrapper();
// The star and note state for this aya come from one cursor; when it has no row, the branch that
// follows creates one.
_cur.setObject(_savedb.ExecQuery("SELECT star,text FROM save WHERE aya="+BA.ObjectToString(_map.Get("id"))));
_lab0.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59450))));
break;

case 5:
if (_cur.getRowCount()>0) { 
this.state = 7;
}else {
this.state = 13;
}
break;

case 7:
this.state = 8;
_cur.setPosition(0);
break;

case 8:
this.state = 11;
// A starred aya gets the alternative star glyph; otherwise the glyph set above stays.
if (_cur.GetInt("star")==1) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_lab0.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59448))));
break;

case 11:
this.state = 14;
break;

case 13:
//no saved row for this aya yet
this.state = 14;
// A default row (star 0, empty text) is inserted and the query repeated, so the star, share and
// note paths all find a row for this aya.
_savedb.ExecNonQuery("INSERT INTO save (aya,star,text) VALUES ("+BA.ObjectToString(_map.Get("id"))+",0,'')");
_cur.Close();
_cur.setObject(_savedb.ExecQuery("SELECT star,text FROM save WHERE aya="+BA.ObjectToString(_map.Get("id"))));
_cur.setPosition(0);
break;

case 14:
this.state = 15;
_lab0.setTag(_map.getObject());
_lab0.setTextColor(_colorbut);
_lab0.setGravity(Gravity.CENTER);
_lab0.setTextSize((float) (22.0/Accessibility.GetUserFontScale()));
_lab0.setTypeface(mostCurrent._buttonfont.getObject());
_pan.AddView(_lab0.getObject(),0-_wi,_wi*2,_wi,_wi);
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 21;
return;
case 21:
this.state = 15;
_lab0.SetLayoutAnimated(250,0,_lab0.getTop(),_lab0.getWidth(),_lab0.getHeight());
_lab0.SetVisibleAnimated(250,true);
_lab0 = new ACFlatButtonWrapper();
_lab0.Initialize(mostCurrent.activityBA,"ButNote");
_intt = 0-Common.DipToCurrent(5);
_lab0.setPadding(new int[]{_intt,_intt,_intt,_intt});
_lab0.setVisible(false);
_lab0.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59548))));
break;

case 15:
this.state = 18;
// A non-empty saved note switches the note button to the glyph set here; a null or empty text
// keeps the default.
if (_cur.GetString("text")!= null && !_cur.GetString("text").equals("")) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
_lab0.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58313))));
break;

case 18:
this.state = -1;
_lab0.setTag(_map.getObject());
_lab0.setTextColor(_colorbut);
_lab0.setGravity(Gravity.CENTER);
_lab0.setTextSize((float) (22.0/Accessibility.GetUserFontScale()));
_lab0.setTypeface(mostCurrent._buttonfont.getObject());
_pan.AddView(_lab0.getObject(),0-_wi,_wi*3,_wi,_wi);
Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 22;
return;
case 22:
this.state = -1;
_lab0.SetLayoutAnimated(250,0,_lab0.getTop(),_lab0.getWidth(),_lab0.getHeight());
_lab0.SetVisibleAnimated(250,true);
_cur.Close();
// The finished column stays for 3.5 s, then fades over 250 ms, and after that it and its buttons
// are removed.
Common.Sleep(mostCurrent.activityBA,this,3500);
this.state = 23;
return;
case 23:
this.state = -1;
_pan.SetVisibleAnimated(250,false);
Common.Sleep(mostCurrent.activityBA,this,250);
this.state = 24;
return;
case 24:
this.state = -1;
_pan.RemoveAllViews();
_pan.RemoveView();
break;

default:
break;
            }
        }
    
}
}
/**
 * Receives the aya id attached to the tapped span. In note mode it finishes this screen and opens
 * the note screen for that aya; otherwise it makes that aya current and reloads, which moves the
 * highlight and the action column.
 */
public static String  _cs1_click(Object _id) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intentg = null;
if ((_show_type).equals("Note")) { 
mostCurrent._activity.Finish();
_intentg = new anywheresoftware.b4a.objects.IntentWrapper();
_intentg.Initialize(_intentg.ACTION_MAIN,"");
_intentg.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.noteactivity");
_intentg.PutExtra("AyaID",_id);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intentg.getObject()));
 }else {
_ayaid = (int) (BA.ObjectToNumber(_id));
_loadpage();
 };
return "";
}
/**
 * A horizontal drag whose distance divided by 1.1 exceeds 15% of the screen width changes the
 * page: positive goes forward, negative goes back. For example, on a 1080-pixel screen 15% is 162,
 * so deltaX must be above about 178. Drags are ignored while the page timer runs.
 */
public static String  _gd_ondrag(float _deltax,float _deltay,Object _e1) throws Exception{
if ((_deltax/(double)1.1)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA) && !_gesturepantimer.getEnabled()) { 
_nextback_page(anywheresoftware.b4a.keywords.Common.True);
 }else if((_deltax/(double)1.1)<-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA) && !_gesturepantimer.getEnabled()) { 
_nextback_page(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Only the vertical position is kept; CreateButFromINFO uses it to place the action column.
 */
public static String  _gd_onsingletapup(float _xpos,float _ypos,Object _e1) throws Exception{
_tapy = (int) (_ypos);
return "";
}
/**
 * Creates fresh wrappers for this instance and resets the position and colour fields; it runs
 * before activity_create reads the intent.
 */
public static String  _globals() throws Exception{
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._accessibility = new anywheresoftware.b4a.objects.Accessibility();
mostCurrent._prefs = new ariagp.sharedprefrences.AriaSharedPreferences();
mostCurrent._threading = new anywheresoftware.b4a.agraham.threading.Threading();
mostCurrent._textsizer = new com.Elvevan.TafsirTajiki.t8textsize();
mostCurrent._mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._messagepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._msgbutton = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
mostCurrent._navpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pagelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ayalabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._contentscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._progressbar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_suraid = (int) (0);
_ayaid = (int) (0);
_ayano = (int) (0);
_pageno = (int) (0);
_bgcolor = (int) (0);
_textcolor = (int) (0);
mostCurrent._fontface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._buttonfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_show_type = "";
_tapy = 0;
return "";
}
public static void  _labgotohj_click() throws Exception{
ResumableSub_LabGoToHJ_Click rsub = new ResumableSub_LabGoToHJ_Click(null);
rsub.resume(processBA, null);
}
/**
 * Opens the go-to screen with the hizb from the sender's map and Type Hizb. A positive result
 * makes the first aya row that the quran table returns for that hizb current and reloads the page.
 */
public static class ResumableSub_LabGoToHJ_Click extends BA.ResumableSub {
public ResumableSub_LabGoToHJ_Click(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.IntentWrapper _intentg = null;
int _back = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lab.getTag()));
_intentg = new anywheresoftware.b4a.objects.IntentWrapper();
_intentg.Initialize(_intentg.ACTION_MAIN,"");
_intentg.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.gotoactivity");
_intentg.PutExtra("Enter",_map.Get((Object)("hizb")));
_intentg.PutExtra("Type",(Object)("Hizb"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intentg.getObject()));
anywheresoftware.b4a.keywords.Common.WaitFor("goto_back", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_back = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_back>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Expects at least one aya row for the chosen hizb, since the first row is read without a count
// check.
_cur.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT id FROM quran WHERE hizb="+BA.NumberToString(_back))));
_cur.setPosition((int) (0));
_ayaid = _cur.GetInt("id");
_cur.Close();
_loadpage();
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    
}
}
public static void  _labgotohj_longclick() throws Exception{
ResumableSub_LabGoToHJ_LongClick rsub = new ResumableSub_LabGoToHJ_LongClick(null);
rsub.resume(processBA, null);
}
/**
 * Same flow for joz, started by a long press: the joz from the map goes to the go-to screen, and a
 * positive result jumps to the first returned aya row of that joz.
 */
public static class ResumableSub_LabGoToHJ_LongClick extends BA.ResumableSub {
public ResumableSub_LabGoToHJ_LongClick(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.IntentWrapper _intentg = null;
int _back = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lab.getTag()));
_intentg = new anywheresoftware.b4a.objects.IntentWrapper();
_intentg.Initialize(_intentg.ACTION_MAIN,"");
_intentg.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.gotoactivity");
_intentg.PutExtra("Enter",_map.Get((Object)("joz")));
_intentg.PutExtra("Type",(Object)("Joz"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intentg.getObject()));
anywheresoftware.b4a.keywords.Common.WaitFor("goto_back", processBA, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_back = (Integer) result[0];
break;

case 1:
this.state = 4;
if (_back>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT id FROM quran WHERE joz="+BA.NumberToString(_back))));
_cur.setPosition((int) (0));
_ayaid = _cur.GetInt("id");
_cur.Close();
_loadpage();
break;

case 4:
this.state = -1;
break;

default:
break;
            }
        }
    
}
}
/**
 * The aya id passed with the complete event becomes current and the page reloads, so the displayed
 * position follows playback.
 */
public static String  _mps_complete(int _idout) throws Exception{
_ayaid = _idout;
_loadpage();
return "";
}
public static String  _mps_streambuffer(int _progress) throws Exception{
return "";
}
/**
 * On a stream error the user sees the localized download-error toast and playback is stopped along
 * with its indicators.
 */
public static String  _mps_streamerror(String _error,int _dbg) throws Exception{
lib._showtoastmessage(mostCurrent.activityBA,"Aya_toast_DownloadError");
_stopsound();
return "";
}
/**
 * Shows the title bar button once the stream is ready to play.
 */
public static String  _mps_streamready() throws Exception{
mostCurrent._msgbutton.SetVisibleAnimated((int) (250),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The sender sits two levels inside the dialog, so the grandparent is removed; Msg_Back(false)
 * then answers any Wait For on msg_back with false.
 */
public static String  _msgno_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pana = null;
anywheresoftware.b4a.objects.PanelWrapper _pana1 = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pana = new anywheresoftware.b4a.objects.PanelWrapper();
_pana.setObject((android.view.ViewGroup)(_lab.getParent()));
_pana1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pana1.setObject((android.view.ViewGroup)(_pana.getParent()));
_pana1.RemoveView();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,ayaoactivity.getObject(),"Msg_Back",(Object)(false));
return "";
}
/**
 * Same removal as the "no" handler, but it answers msg_back with true, which lets
 * RPermissions_STORAGE go on to the permission requests.
 */
public static String  _msgok_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pana = null;
anywheresoftware.b4a.objects.PanelWrapper _pana1 = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pana = new anywheresoftware.b4a.objects.PanelWrapper();
_pana.setObject((android.view.ViewGroup)(_lab.getParent()));
_pana1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pana1.setObject((android.view.ViewGroup)(_pana.getParent()));
_pana1.RemoveView();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,ayaoactivity.getObject(),"Msg_Back",(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
public static String  _msgpanel_click() throws Exception{
return "";
}
public static void  _nextback_page(boolean _bo) throws Exception{
ResumableSub_NextBack_Page rsub = new ResumableSub_NextBack_Page(null,_bo);
rsub.resume(processBA, null);
}
/**
 * Ignores the call while a page change is in progress, then enables the timer. Going forward below
 * page 604, it slides the content off to the right over 100 ms, increments the page, jumps the
 * view to the left side, clears it and reloads from the first aya of the new page. Going back
 * above page 1 does the mirror image. TD_Start_UI animates the view back to x 0, so the new page
 * slides in.
 */
public static class ResumableSub_NextBack_Page extends BA.ResumableSub {
public ResumableSub_NextBack_Page(com.Elvevan.TafsirTajiki.ayaoactivity parent,boolean _bo) {
this.parent = parent;
this._bo = _bo;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
boolean _bo;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
//a page change is still in progress
if (_gesturepantimer.getEnabled()) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// The timer starts before the bounds checks, so even a refused move at page 1 or 604 blocks
// further moves until it ticks.
_gesturepantimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 7:
if (_bo) { 
this.state = 9;
}else { 
this.state = 15;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 13;
if (_pageno<604) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
mostCurrent._contentscroll.SetLayoutAnimated((int) (100),mostCurrent._contentscroll.getWidth(),mostCurrent._contentscroll.getTop(),mostCurrent._contentscroll.getWidth(),mostCurrent._contentscroll.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 21;
return;
case 21:
this.state = 13;
_pageno = (int) (_pageno+1);
mostCurrent._contentscroll.setLeft((int) (0-mostCurrent._contentscroll.getWidth()));
mostCurrent._contentscroll.getPanel().RemoveAllViews();
// The aya and sura fields are cleared so TD_Start picks the first aya of the new page instead of
// keeping the old one.
_ayaid = (int) (0);
_ayano = (int) (0);
_suraid = (int) (0);
_loadpage();
break;

case 13:
this.state = 20;
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 19;
if (_pageno>1) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
mostCurrent._contentscroll.SetLayoutAnimated((int) (100),(int) (0-mostCurrent._contentscroll.getWidth()),mostCurrent._contentscroll.getTop(),mostCurrent._contentscroll.getWidth(),mostCurrent._contentscroll.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 22;
return;
case 22:
this.state = 19;
_pageno = (int) (_pageno-1);
mostCurrent._contentscroll.setLeft(mostCurrent._contentscroll.getWidth());
mostCurrent._contentscroll.getPanel().RemoveAllViews();
_ayaid = (int) (0);
_ayano = (int) (0);
_suraid = (int) (0);
_loadpage();
break;

case 19:
this.state = 20;
break;

case 20:
this.state = -1;
break;

default:
break;
            }
        }
    
}
}
public static void  _playsound() throws Exception{
ResumableSub_PlaySound rsub = new ResumableSub_PlaySound(null);
rsub.resume(processBA, null);
}
/**
 * Without the Stream preference, playback uses local files and first waits for the
 * storage-permission routine; a false result ends the routine without playing. With streaming on,
 * that check is skipped. In both passing cases the title button is shown and Play_Sound is queued
 * in the play module with the current aya id.
 */
public static class ResumableSub_PlaySound extends BA.ResumableSub {
public ResumableSub_PlaySound(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
//playing from local files needs storage permissions
if (!mostCurrent._prefs.GetBoolean("Stream",anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The wrapper returned by _rpermissions_storage is awaited on its complete event, which delivers
// the value that routine passes to ReturnFromResumableSub.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _rpermissions_storage());
this.state = 11;
return;
case 11:
this.state = 4;
_res = (Boolean) result[0];
break;

case 4:
this.state = 9;
if (!_res) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
return;

case 9:
this.state = 10;
break;

case 10:
this.state = -1;
mostCurrent._msgbutton.SetVisibleAnimated((int) (250),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,play.getObject(),"Play_Sound",(Object)(_ayaid));
break;

default:
break;
            }
        }
    
}
}
public static void  _complete(boolean _res) throws Exception{
}
/**
 * These objects are created once per process, so the timer and both database handles are shared by
 * every instance of this activity.
 */
public static String  _process_globals() throws Exception{
_gesturepantimer = new anywheresoftware.b4a.objects.Timer();
_qurandb = new anywheresoftware.b4a.sql.SQL();
_savedb = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Starts the permission routine immediately and returns a wrapper, so callers can wait for its
 * boolean result.
 */
public static Common.ResumableSubWrapper  _rpermissions_storage() throws Exception{
ResumableSub_RPermissions_STORAGE rsub = new ResumableSub_RPermissions_STORAGE(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * If write access is missing, a message dialog is shown and its msg_back answer awaited; false
 * returns False. Read and then write access are requested in turn, with a wait for one
 * activity_permissionresult after each; any denial returns False. On success the storage folder
 * tree and an empty .nomedia file are created, and True is returned.
 */
public static class ResumableSub_RPermissions_STORAGE extends BA.ResumableSub {
public ResumableSub_RPermissions_STORAGE(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
boolean _res = false;
int _i = 0;
String _permission = "";
boolean _result = false;
int limit7;
int step7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
break;

case 1:
this.state = 10;
if (!_rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
lib._showmessagedialog(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),"","","Main_Msg_Permissions_STORAGE","Yes","","");
anywheresoftware.b4a.keywords.Common.WaitFor("msg_back", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 4;
_res = (Boolean) result[0];
break;

case 4:
this.state = 9;
if (!_res) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 9:
this.state = 10;
break;

case 10:
this.state = 23;
step7 = 1;
// A loop from 1 to 2 with step 1: i picks the permission to request, and state 26 advances i
// before the bound is tested again in state 25.
limit7 = (int) (2);
_i = (int) (1) ;
this.state = 25;
break;

case 25:
this.state = 23;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 12;
break;

case 26:
this.state = 25;
_i = ((int)(0 + _i + step7)) ;
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 18;
if (_i == 1) {
this.state = 15;
}else if (_i == 2) {
this.state = 17;
}
break;

case 15:
this.state = 18;
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
break;

case 17:
this.state = 18;
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
break;

case 18:
this.state = 19;
// A single permission result is awaited per request; its boolean decides whether the loop
// continues or returns False.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 27;
return;
case 27:
this.state = 19;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 19:
this.state = 22;
if (!_result) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 22:
this.state = 26;
break;

case 23:
this.state = -1;
// The parent folders are created before their subfolders, and the nine subfolders H0 to H8 each
// get their own call.
File.MakeDir(File.getDirRootExternal(),"/sedd");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H0");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H1");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H2");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H3");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H4");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H5");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H6");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H7");
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H8");
File.WriteString(File.getDirRootExternal()+"/sedd",".nomedia","");
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.True));
return;

default:
break;
            }
        }
    
}
}
public static void  _msg_back(boolean _res) throws Exception{
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Shows the progress indicator and runs TD_Start on a background thread, which hides the indicator
 * again through TD_END_UI.
 */
public static String  _loadpage() throws Exception{
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
//the page is read from the database on a background thread
mostCurrent._threading.Start(getObject(),"TD_Start",new Object[]{anywheresoftware.b4a.keywords.Common.Null});
return "";
}
public static void  _stopsound() throws Exception{
ResumableSub_StopSound rsub = new ResumableSub_StopSound(null);
rsub.resume(processBA, null);
}
/**
 * Stops playback in the play module and hides the title button. It then looks at every child of
 * the content panel and at each of their children, and fades out and removes each TextView tagged
 * "Playing", one at a time with a 100 ms wait.
 */
public static class ResumableSub_StopSound extends BA.ResumableSub {
public ResumableSub_StopSound(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _lab = null;
BA.IterableList group3;
int index3;
int groupLen3;
BA.IterableList group4;
int index4;
int groupLen4;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,play.getObject(),"Stop_Sound");
mostCurrent._msgbutton.SetVisibleAnimated((int) (250),anywheresoftware.b4a.keywords.Common.False);
break;

case 1:
this.state = 12;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
group3 = mostCurrent._contentscroll.getPanel();
index3 = 0;
groupLen3 = group3.getSize();
this.state = 13;
break;

case 13:
this.state = 12;
if (index3 < groupLen3) {
this.state = 3;
// Each direct child of the content panel is cast to a ViewGroup, so only panels may be added
// there, as TD_UI does.
_pan.setObject((ViewGroup) group3.Get(index3));
}
break;

case 14:
this.state = 13;
index3++;
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 11;
_lab = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group4 = _pan;
index4 = 0;
groupLen4 = group4.getSize();
this.state = 15;
break;

case 15:
this.state = 11;
if (index4 < groupLen4) {
this.state = 6;
_lab.setObject((View) group4.Get(index4));
}
break;

case 16:
this.state = 15;
index4++;
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
//remove the label that marks the aya being played
if (_lab.getObjectOrNull() instanceof TextView && _lab.getTag()!= null && (_lab.getTag()).equals((Object)("Playing"))) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_lab.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 17;
return;
case 17:
this.state = 10;
_lab.RemoveView();
break;

case 10:
this.state = 16;
break;

case 11:
this.state = 14;
break;

case 12:
this.state = -1;
break;

default:
break;
            }
        }
    
}
}
/**
 * Hides the progress bar, writes the aya number into the aya label by replacing "$" in its
 * localized template (aya 7 gives "7" in place of "$"), and builds the action column. The column
 * goes on the content panel's first child, the page panel that TD_UI adds and that TD_Start posts
 * before this callback.
 */
public static String  _td_end_ui(Object _ob) throws Exception{
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ayalabel.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labAya").replace("$",BA.NumberToString(_ayano))));
_createbutfrominfo((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._contentscroll.getPanel().GetView((int) (0)).getObject()))),(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (anywheresoftware.b4a.objects.collections.Map.MyMap)(_ob)));
return "";
}
/**
 * Runs on the background thread. It resolves the current aya, loads every row of its page, and
 * sends the sura-name title to TD_Start_UI. It then builds one styled text holding the sura
 * headers, the basmala, clickable aya spans with the current aya highlighted, and aya number
 * markers. That text goes to TD_UI and the current aya's data goes to TD_END_UI.
 */
public static String  _td_start(Object _ob) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
String _s = "";
_map = new anywheresoftware.b4a.objects.collections.Map();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
//no aya chosen: start at the first aya of the page or sura
if (_ayaid==0) { 
// With no aya chosen, a sura id takes priority; only when it is also 0 is the first aya of _pageno
// used. For example, SuraID 2 with no AyaID opens at the first row returned for sura 2.
if (_suraid==0) { 
_cur.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT id FROM quran WHERE page="+BA.NumberToString(_pageno))));
_pageno = 0;
 }else {
_cur.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT id FROM quran WHERE sura="+BA.NumberToString(_suraid))));
_pageno = 0;
 };
_cur.setPosition((int) (0));
_ayaid = _cur.GetInt("id");
_cur.Close();
 };
// This second lookup sets aya number, sura, id and page from the single row of _ayaid, so callers
// only have to set _ayaid for the whole position to agree.
_cur.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT page,aya,sura,id FROM quran WHERE id="+BA.NumberToString(_ayaid))));
_cur.setPosition((int) (0));
_ayano = _cur.GetInt("aya");
_suraid = _cur.GetInt("sura");
_ayaid = _cur.GetInt("id");
_pageno = _cur.GetInt("page");
_cur.Close();
_cur.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT * FROM quran WHERE page="+BA.NumberToString(_pageno))));
_cur.setPosition((int) (0));
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_s = "";
//title: the names of all suras on this page
int limit1 = _cur.getRowCount()-1;
for (int i = 0; i <= limit1; i++) {
_cur.setPosition(i);
// Sura ids already named are kept in the map, so each sura appears once in the title even if many
// of its ayas are on the page; a page holding suras 2 and 3 gives "name2   name3".
if (_map1.Get((Object)(_cur.GetString("sura")))== null) { 
// The secondary cursor is closed before each new query reuses it.
if (_cur1.IsInitialized()) _cur1.Close();
_cur1.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT name FROM chapters WHERE id="+_cur.GetString("sura"))));
_cur1.setPosition((int) (0));
_map1.Put((Object)(_cur.GetString("sura")),(Object)(_cur1.GetString("name")));
if (_s.equals("")) { 
_s = _cur1.GetString("name");
 }else {
_s = _s+"   "+_cur1.GetString("name");
 };
 };
}
mostCurrent._threading.RunOnGuiThread("TD_Start_UI",new Object[]{(Object)(_s)});
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
int limit2 = _cur.getRowCount()-1;
for (int i = 0; i <= limit2; i++) {
_cur.setPosition(i);
_cur1.Close();
// The Arabic sura name is looked up again for every row, since both the header and the current
// aya's map use it.
_cur1.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT name_ar FROM chapters WHERE id="+_cur.GetString("sura"))));
_cur1.setPosition((int) (0));
//sura header at its first aya
if (_cur.GetInt("aya")==1) { 
_cs.BackgroundColor(_bgcolor);
// A sura that begins after other text on the page gets a centred blank line first; a sura at the
// top of the page (i = 0) does not.
if (i>0) { 
_cs.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("\n"));
 };
_cs.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence(_cur1.GetString("name_ar")+"\n")).Pop();
//basmala, except for suras 1 and 9
if (_cur.GetInt("sura")!=1 && _cur.GetInt("sura")!=9) { 
_cs.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Append(BA.ObjectToCharSequence("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650\n")).Pop();
 };
 };
//the current aya is highlighted and its data kept for the buttons
if (_ayaid==_cur.GetInt("id")) { 
// The current aya gets the theme's primary colour as its background, and its fields are copied
// into the map used for the action buttons, sharing and the aya label.
_cs.BackgroundColor(mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
_map.Initialize();
_map.Put((Object)("name"),(Object)(_cur1.GetString("name_ar")));
_map.Put((Object)("id"),(Object)(_cur.GetInt("id")));
_map.Put((Object)("text"),(Object)(_cur.GetString("text")));
_map.Put((Object)("comment"),(Object)(_cur.GetString("comment")));
_map.Put((Object)("tafsir"),(Object)(_cur.GetString("tafsir")));
_map.Put((Object)("sura"),(Object)(_cur.GetInt("sura")));
_map.Put((Object)("aya"),(Object)(_cur.GetInt("aya")));
_map.Put((Object)("page"),(Object)(_cur.GetInt("page")));
_map.Put((Object)("hizb"),(Object)(_cur.GetInt("hizb")));
_map.Put((Object)("joz"),(Object)(_cur.GetInt("joz")));
 }else {
_cs.BackgroundColor(_bgcolor);
 };
// Each aya span raises CS1 with that aya's id when tapped; newlines are removed from the text so
// ayas flow on as one paragraph.
_cs.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_NORMAL")).Clickable(processBA,"CS1",(Object)(_cur.GetInt("id"))).Append(BA.ObjectToCharSequence(_cur.GetString("text").replace("\n","")));
//aya number written with Arabic-Indic digits
String _ayatext = BA.NumberToString(_cur.GetInt("aya"));
// Example: aya 12 gives the string "12"; j = 0 matches index 1 and j = 1 matches index 2, so the
// matching digits are appended in that order.
int limit3 = _ayatext.length()-1;
String _digits = "";
for (int j = 0; j <= limit3; j++) {
// switchObjectToInt returns the position of the matching character among "0" to "9", so each case
// index equals the digit it replaces.
switch (BA.switchObjectToInt(_ayatext.substring(j,j+1),BA.NumberToString(0),BA.NumberToString(1),BA.NumberToString(2),BA.NumberToString(3),BA.NumberToString(4),BA.NumberToString(5),BA.NumberToString(6),BA.NumberToString(7),BA.NumberToString(8),BA.NumberToString(9))) {
case 0: {
_digits = _digits+BA.ObjectToString(Common.Chr(1632));
 break; }
case 1: {
_digits = _digits+BA.ObjectToString(Common.Chr(1633));
 break; }
case 2: {
_digits = _digits+BA.ObjectToString(Common.Chr(1634));
 break; }
case 3: {
_digits = _digits+BA.ObjectToString(Common.Chr(1635));
 break; }
case 4: {
_digits = _digits+BA.ObjectToString(Common.Chr(1636));
 break; }
case 5: {
_digits = _digits+BA.ObjectToString(Common.Chr(1637));
 break; }
case 6: {
_digits = _digits+BA.ObjectToString(Common.Chr(1638));
 break; }
case 7: {
_digits = _digits+BA.ObjectToString(Common.Chr(1639));
 break; }
case 8: {
_digits = _digits+BA.ObjectToString(Common.Chr(1640));
 break; }
case 9: {
_digits = _digits+BA.ObjectToString(Common.Chr(1641));
 break; }
default:
 break;
}
}
//enclosed in ornate parentheses
_cs.Append(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(64831))+_digits+BA.ObjectToString(Common.Chr(64830))+" ")).PopAll();
}
// The built text and the aya map are handed to the GUI thread in this order, after the title, and
// the cursors are closed once both have been posted.
mostCurrent._threading.RunOnGuiThread("TD_UI",new Object[]{(Object)(_cs.getObject())});
mostCurrent._threading.RunOnGuiThread("TD_END_UI",new Object[]{(Object)(_map.getObject())});
_cur.Close();
_cur1.Close();
return "";
}
/**
 * Clears the content panel and animates the scroll view back to x 0, which completes the slide
 * started by _nextback_page. It then sets the title, fits it to the label's width at the current
 * size, fades it in and updates the page label.
 */
public static String  _td_start_ui(Object _ob) throws Exception{
mostCurrent._contentscroll.getPanel().RemoveAllViews();
mostCurrent._contentscroll.SetLayoutAnimated((int) (250),(int) (0),mostCurrent._contentscroll.getTop(),mostCurrent._contentscroll.getWidth(),mostCurrent._contentscroll.getHeight());
mostCurrent._titlelabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._titlelabel.setText(BA.ObjectToCharSequence(_ob));
mostCurrent._textsizer._fittextsize(mostCurrent._titlelabel.getObject(),mostCurrent._titlelabel.getWidth(),(int) (mostCurrent._titlelabel.getTextSize()));
mostCurrent._titlelabel.SetVisibleAnimated((int) (250),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pagelabel.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labPage").replace("$",BA.NumberToString(_pageno))));
return "";
}
/**
 * Adds a page panel inset 5dip inside the scroll view and a label inset 1dip inside it, carrying
 * the styled text with click events enabled, the page colours and the Quran font. It then sizes
 * the scroll content to the panel, fits the text size and attaches gesture detectors.
 */
public static String  _td_ui(Object _cs) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.CSBuilder _builder = null;
anywheresoftware.b4a.objects.LabelWrapper _lb1 = null;
GestureDetectorForB4A _gd = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"");
mostCurrent._contentscroll.getPanel().AddView((android.view.View)(_pan.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._contentscroll.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (mostCurrent._contentscroll.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_builder = new anywheresoftware.b4a.objects.CSBuilder();
_builder.setObject((SpannableStringBuilder)(_cs));
_lb1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb1.Initialize(mostCurrent.activityBA,"");
_lb1.setPadding(new int[]{Common.DipToCurrent(1),Common.DipToCurrent(1),Common.DipToCurrent(1),Common.DipToCurrent(1)});
lib._setcolorandborder(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lb1.getObject()),_bgcolor,_bgcolor,(int) (5),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_lb1.setText(BA.ObjectToCharSequence(_builder.PopAll().getObject()));
_builder.EnableClickEvents(_lb1.getObject());
_lb1.setTextColor(_textcolor);
_lb1.setTypeface(mostCurrent._fontface.getObject());
_pan.AddView((android.view.View)(_lb1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_pan.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_pan.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The scroll content is the page panel height plus 10dip, matching the 5dip inset above and below
// it.
mostCurrent._contentscroll.getPanel().setHeight((int) (_pan.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._textsizer._fittextsizestretch(_lb1.getObject(),anywheresoftware.b4a.keywords.Common.True);
_gd = new GestureDetectorForB4A();
// A detector is attached to both the panel and the label, so drags and taps raise GD events
// whether they start on the text or on the panel's margin.
_gd.SetOnGestureListener(processBA,(android.view.View)(_pan.getObject()),"GD");
_gd.SetOnGestureListener(processBA,(android.view.View)(_lb1.getObject()),"GD");
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,ayaoactivity.getObject(),"TD_UI_Back");
return "";
}
/**
 * Ends the page-change guard 600 ms after it was enabled, so the next drag or page button press is
 * accepted.
 */
public static String  _timergespanall_tick() throws Exception{
_gesturepantimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static void  _ui() throws Exception{
ResumableSub_UI rsub = new ResumableSub_UI(null);
rsub.resume(processBA, null);
}
/**
 * Builds the title bar and wires the title label (child 0) and title button (child 3). It reopens
 * both databases from internal storage, or goes back to main and finishes if either file is
 * missing. It then sets up threading, the scroll view below the action bar, the progress bar,
 * fonts, colours and the navigation bar, and finally loads the starting aya.
 */
public static class ResumableSub_UI extends BA.ResumableSub {
public ResumableSub_UI(com.Elvevan.TafsirTajiki.ayaoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaoactivity parent;
GestureDetectorForB4A _gd = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._messagepanel = lib._buildtitlebar(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),"","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (58820))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (59485))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (57415))),"Left",anywheresoftware.b4a.keywords.Common.False,mostCurrent._mainpanel,mostCurrent._navpanel);
mostCurrent._textsizer._initialize(processBA);
_gesturepantimer.Initialize(processBA,"TimerGesPanAll",(long) (600));
mostCurrent._titlelabel.setObject((android.widget.TextView)(mostCurrent._messagepanel.GetView((int) (0)).getObject()));
mostCurrent._titlelabel.setText(BA.ObjectToCharSequence(""));
mostCurrent._msgbutton.setObject((android.widget.Button)(mostCurrent._messagepanel.GetView((int) (3)).getObject()));
mostCurrent._msgbutton.setVisible(anywheresoftware.b4a.keywords.Common.False);
// After its children have been picked out, the reference moves to the title bar's parent.
mostCurrent._messagepanel.setObject((android.view.ViewGroup)(mostCurrent._messagepanel.getParent()));
break;

case 1:
if (!File.Exists(File.getDirInternal(),"quran") || !File.Exists(File.getDirInternal(),"Save")) { 
this.state = 5;
}else {
this.state = 3;
}
break;

case 3:
this.state = 6;
// The databases are process globals and may still be open from an earlier instance that was paused
// without being closed, so they are closed before being opened again.
_qurandb.Close();
_savedb.Close();
_qurandb.Initialize(File.getDirInternal(),"quran",anywheresoftware.b4a.keywords.Common.False);
_savedb.Initialize(File.getDirInternal(),"Save",anywheresoftware.b4a.keywords.Common.False);
break;

case 5:
this.state = 6;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
return;

case 6:
this.state = 7;
mostCurrent._prefs.Initialize("");
// Threading events use the TD prefix, which is why the background work and GUI callbacks in this
// module are named TD_Start, TD_Start_UI, TD_UI and TD_END_UI.
mostCurrent._threading.Initialise(processBA,"TD");
mostCurrent._contentscroll.Initialize2(mostCurrent.activityBA,mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA),"Scroll");
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._contentscroll.getObject()),(int) (0),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA),mostCurrent._mainpanel.getWidth(),(int) (mostCurrent._mainpanel.getHeight()-mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)));
mostCurrent._contentscroll.SendToBack();
_gd = new GestureDetectorForB4A();
_gd.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._contentscroll.getPanel().getObject()),"GD");
mostCurrent._progressbar.Initialize(mostCurrent.activityBA,"");
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._progressbar.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// The progress bar is a square one action-bar height on each side, centred on the screen; with a
// 1080-pixel width and a 168-pixel bar, x is 540 - 84 = 456.
mostCurrent._mainpanel.AddView((android.view.View)(mostCurrent._progressbar.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)2)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)2)),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA));
// The Quran font file is named by the fontQ preference, which defaults to "0", giving fonts/0.ttf.
mostCurrent._fontface.setObject(TypefaceWrapper.LoadFromAssets("fonts/"+mostCurrent._prefs.GetString("fontQ",BA.NumberToString(0))+".ttf"));
mostCurrent._buttonfont = lib._geticonfont(mostCurrent.activityBA);
break;

case 7:
if (!mostCurrent._prefs.GetBoolean("ColorBlack",anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
_bgcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
break;

case 11:
this.state = 12;
_bgcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
break;

case 12:
this.state = 13;
mostCurrent._mainpanel.setColor(_bgcolor);
// The navigation bar is pinned to the bottom of the main panel with the navigation bar's height,
// and stays hidden until toggled.
mostCurrent._navpanel.setTop((int) (mostCurrent._mainpanel.getHeight()-mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)));
mostCurrent._navpanel.setHeight(mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
mostCurrent._navpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._navpanel.setColor(_textcolor);
// The left half holds the page label, its "next" button at x 0 and its "back" button just left of
// the middle. The right half holds the aya label, its "next" button at the middle and its "back"
// button at the right edge. The tags are what ButNBPage and ButNBAya test.
mostCurrent._pagelabel = lib._addlabel(mostCurrent.activityBA,mostCurrent._navpanel,"ButLabPage","",(int) (15),_bgcolor,anywheresoftware.b4a.keywords.Common.Null,(int) (0),(int) (0),(int) (mostCurrent._navpanel.getWidth()/(double)(2)),mostCurrent._navpanel.getHeight());
lib._addflatbutton(mostCurrent.activityBA,mostCurrent._navpanel,"ButNBPage",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (58377))),(int) (22),_bgcolor,"back",(int) (mostCurrent._navpanel.getWidth()/(double)(2)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (27))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (27)),mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
lib._addflatbutton(mostCurrent.activityBA,mostCurrent._navpanel,"ButNBPage",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (58376))),(int) (22),_bgcolor,"next",(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (27)),mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
mostCurrent._ayalabel = lib._addlabel(mostCurrent.activityBA,mostCurrent._navpanel,"ButLabAya","",(int) (15),_bgcolor,anywheresoftware.b4a.keywords.Common.Null,(int) (mostCurrent._navpanel.getWidth()/(double)(2)),(int) (0),(int) (mostCurrent._navpanel.getWidth()/(double)(2)),mostCurrent._navpanel.getHeight());
lib._addflatbutton(mostCurrent.activityBA,mostCurrent._navpanel,"ButNBAya",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (58377))),(int) (22),_bgcolor,"back",(int) (mostCurrent._navpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (27))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (27)),mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
lib._addflatbutton(mostCurrent.activityBA,mostCurrent._navpanel,"ButNBAya",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (58376))),(int) (22),_bgcolor,"next",(int) (mostCurrent._navpanel.getWidth()/(double)(2)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (27)),mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
// Yields once to the message loop so the views just added are processed before the first page
// load.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 17;
return;
case 17:
this.state = 13;
break;

case 13:
this.state = 16;
if (_suraid==0 && _ayaid==0) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
// With no sura or aya from the intent, the screen opens at the aya saved on the last user-closed
// pause, or at a random aya when nothing has been saved.
_ayaid = (int) (mostCurrent._prefs.GetInt("Last_Aya_Read",anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (6236))));
break;

case 16:
this.state = -1;
_loadpage();
break;

default:
break;
            }
        }
    
}
}
}
