/*
 * Shows the user's saved verse notes as a list and lets the user open, clear or add one. The
 * lifecycle methods keep one live instance in the static mostCurrent and drive the B4A runtime:
 * after the first layout they raise globals, activity_create and activity_resume, which the static
 * underscore subs handle. Each resume calls _reloadlist, which starts TD_Start on a Threading
 * thread; TD_Start queries the save, quran and chapters tables and posts TD_Start_UI, TD_UI per
 * row and TD_END_UI back to the GUI thread. _lastnameid is shared between _reloadlist and TD_UI to
 * place chapter headers, and clearing a note waits on Msg_Back, raised by MsgOk, MsgNo or the back
 * key.
 */
package com.Elvevan.TafsirTajiki;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class notelistactivity extends android.app.Activity implements B4AActivity{
	/**
	 * The instance that currently owns the UI; set in onCreate and onResume, cleared in onPause,
	 * and checked by every delayed callback so that work for a replaced instance is dropped.
	 */
	public static notelistactivity mostCurrent;
	/**
	 * Static so that it is shared between the WaitForLayout poll and the instance; reset to false
	 * in each onCreate, so a new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process; passed to that
	 * event as its firstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * The paused but unfinished instance, held weakly; a later onCreate finishes it so that only
     * one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches the subExists lookup the first time a key goes down, so the reflection check runs
     * once per instance rather than on every key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Both databases are opened in _initializeviews and closed in _activity_pause when the user
     * closes the activity; they are static, so every instance in the process shares them.
     */
    public static SQL _qurandb = null;
public static SQL _savedb = null;
/**
 * Chapter id of the most recent header row added to the list; 0 means no header yet, so the first
 * row always gets one.
 */
public static int _lastnameid = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public anywheresoftware.b4a.objects.Accessibility _accessibility = null;
public ariagp.sharedprefrences.AriaSharedPreferences _prefs = null;
public Threading _threading = null;
public com.Elvevan.TafsirTajiki.t8textsize _textsizer = null;
public anywheresoftware.b4a.objects.PanelWrapper _titlepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _progressbar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lists = null;
public anywheresoftware.b4a.objects.LabelWrapper _nolistlabel = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.Elvevan.TafsirTajiki.main _main = null;
public com.Elvevan.TafsirTajiki.mainactivity _mainactivity = null;
public com.Elvevan.TafsirTajiki.ayaactivity _ayaactivity = null;
public com.Elvevan.TafsirTajiki.ayaoactivity _ayaoactivity = null;
public com.Elvevan.TafsirTajiki.settingactivity _settingactivity = null;
public com.Elvevan.TafsirTajiki.searchactivity _searchactivity = null;
public com.Elvevan.TafsirTajiki.staractivity _staractivity = null;
public com.Elvevan.TafsirTajiki.noteactivity _noteactivity = null;
public com.Elvevan.TafsirTajiki.aboutactivity _aboutactivity = null;
public com.Elvevan.TafsirTajiki.gotoactivity _gotoactivity = null;
public com.Elvevan.TafsirTajiki.play _play = null;
public com.Elvevan.TafsirTajiki.lib _lib = null;
public com.Elvevan.TafsirTajiki.firebasemessaging _firebasemessaging = null;
public com.Elvevan.TafsirTajiki.starter _starter = null;
public com.Elvevan.TafsirTajiki.dialogactivity _dialogactivity = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-wide BA is built only once per process; later instances reuse it and instead
		// finish any instance left behind by an earlier pause.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.notelistactivity");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (notelistactivity).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised its create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Event raising waits until the layout has a real size, because the views built in
		// _initializeviews are sized from the content panel's width and height.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Only when startFromActivity returns true is the poll scheduled from here.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms on the main handler until the layout has been measured, then triggers
	 * afterFirstLayout once; it stops quietly if the instance has gone or the work was already
	 * done.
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
			// Copies the measured size into the layout params so that the layout keeps that fixed
			// size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll was pending; only mostCurrent
        // may build the UI.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.notelistactivity");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter so that views created for this instance get ids from the
        // beginning.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.notelistactivity", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are delegated to the main class through reflection; any failure becomes
        // a RuntimeException and aborts the create.
        initializeProcessGlobals();
        // Raises globals, which runs _globals and creates fresh view and helper wrappers for this
        // instance before activity_create uses them.
        initializeGlobals();

        BA.LogInfo("** Activity (notelistactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can cause a pause, which sets mostCurrent to null; in that case the
		// resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (notelistactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection so that the menu is rebuilt with any
        // items added during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Items are collected here before Android asks for the menu; onCreateOptionsMenu turns each
	 * one into a real MenuItem.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists,
            // which onOptionsItemSelected then raises.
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
		// Returning false when no items were added means Android shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's culture, and a click raises
			// eventName_click with the item title as sender.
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
       // The focus event is raised only when a handler exists.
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

    public static Class<?> getObject() {
		return notelistactivity.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order: a hook may consume the key first, then the activity_keypress handler, then the
        // default Android handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is posted to run after this callback; other keys run right
			// away and fall through to super only when the handler returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
				// Back is handled after the current event so that the key-up is not lost.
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
     * Runs the activity_keypress handler, either posted for Back or called directly for other
     * keys.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result (no value returned) counts as handled; only an explicit false lets the
            // key through, and for Back that means the activity finishes itself.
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

    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A hook can consume the key-up before activity_keyup runs; this activity's handler is
        // _activity_keyup.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key-down, a null or true result consumes the key, and only false reaches the
			// default handling.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent means later getIntent calls see it rather than the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

    @Override
	public void onPause() {
		super.onPause();
        // _activity is still null when a pause comes before the first layout, so no pause event is
        // raised then.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (notelistactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an unfinished instance is remembered, so that a new instance can finish it in
        // onCreate; onDestroy clears the reference.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // On the first resume activityBA is still null, and afterFirstLayout raises the resume
        // event itself; later resumes post it.
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Raises activity_resume after onResume returns, but only if the same instance is still
     * mostCurrent when the message runs; the weak reference avoids keeping a finished instance
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            notelistactivity mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (notelistactivity) Resume **");
            // The check is repeated after logging, right before the event is raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to the runtime first, and the hook then sees only the codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised for each requested permission; 0 in
        // grantResults is PackageManager.PERMISSION_GRANTED, so the second value is true exactly
        // for granted permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

public static void initializeProcessGlobals() {
             try {
                // The main class of the app's package owns the process globals; reflection finds
                // it by package name.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
}
/**
 * Runs on every create: sets the transition, applies the default locale and builds all views and
 * the databases; firstTime does not change what it does.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lib._setactivitytransition(mostCurrent.activityBA,"file2","no");
mostCurrent._lib._setdefaultlocale(mostCurrent.activityBA);
_initializeviews();
return "";
}
/**
 * Back closes the confirmation dialog if one is shown and answers it with false; any other key
 * returns false and goes to the default handling.
 */
public static boolean _activity_keyup(int _keycode) throws Exception{
boolean _handled = false;
_handled = anywheresoftware.b4a.keywords.Common.True;
if (_keycode==KeyEvent.KEYCODE_BACK) { 
try { // closes the message dialog that is shown on top of the activity
// If nothing is at child index 1, the exception leaves handled false, so onKeyUp lets Back through
// to the default handling.
mostCurrent._activity.GetView((int) (1)).RemoveView();
// Raising Msg_Back with false resumes a long-click sub waiting on the dialog as a "No" answer.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,notelistactivity.getObject(),"Msg_Back",(Object)(anywheresoftware.b4a.keywords.Common.False));
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
_handled = anywheresoftware.b4a.keywords.Common.False;
};
 }else {
_handled = anywheresoftware.b4a.keywords.Common.False;
 };
return _handled;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a user close sets the exit transition and closes the databases; after a temporary pause
// they stay open for the resume.
if (_userclosed) { 
mostCurrent._lib._setactivitytransition(mostCurrent.activityBA,"no","file1");
_qurandb.Close();
_savedb.Close();
 };
return "";
}
public static String  _activity_resume() throws Exception{
// The list is rebuilt on every resume, so notes edited in noteactivity appear when the user comes
// back.
_reloadlist();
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
 * The floating button's handler; the work runs in a resumable sub because it sleeps before
 * starting the next activity.
 */
public static void  _fluat_click() throws Exception{
ResumableSub_Fluat_Click rsub = new ResumableSub_Fluat_Click(null);
rsub.resume(processBA, null);
}
/**
 * Its state machine: 0 sleeps 200 ms, 7 builds a MAIN intent, 1 reads the OnlyQuran preference and
 * picks 3 or 5 to set the target activity, and 6 adds Type=Note and starts it.
 */
public static class ResumableSub_Fluat_Click extends BA.ResumableSub {
public ResumableSub_Fluat_Click(com.Elvevan.TafsirTajiki.notelistactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.notelistactivity parent;
anywheresoftware.b4a.objects.IntentWrapper _intentg = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // Each resume call steps through states until it reaches a return; Sleep keeps this object
        // and calls resume again later with the state set just before it.
        while (true) {
            switch (state) {
                case -1:
return;
case 0:
//C
this.state = 1;
// Execution picks up in state 7 once the 200 ms sleep ends.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 7;
return;
case 7:
//C
this.state = 1;
;
_intentg = new anywheresoftware.b4a.objects.IntentWrapper();
_intentg.Initialize("android.intent.action.MAIN","");
if (true) break;

case 1:
//if
this.state = 6;
// parent is null here, but mostCurrent is static, so parent.mostCurrent is resolved from the class
// and does not throw.
if (parent.mostCurrent._prefs.GetBoolean("OnlyQuran",anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 3;
;}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// A component string of the form package/.name names a class relative to the app's package.
_intentg.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.ayaoactivity");
 if (true) break;

case 5:
//C
this.state = 6;
_intentg.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.ayaactivity");
 if (true) break;

case 6:
//C
this.state = -1;
;
// The Type extra of Note tells the target activity it was opened from this list.
_intentg.PutExtra("Type","Note");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intentg.getObject()));
if (true) break;

            }
        }
        
    }
}
/**
 * Runs from initializeGlobals on every afterFirstLayout, so each instance gets new wrappers;
 * _lastnameid is reset along with them.
 */
public static String  _globals() throws Exception{
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._accessibility = new anywheresoftware.b4a.objects.Accessibility();
mostCurrent._prefs = new ariagp.sharedprefrences.AriaSharedPreferences();
mostCurrent._threading = new Threading();
mostCurrent._textsizer = new com.Elvevan.TafsirTajiki.t8textsize();
mostCurrent._titlepanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._progressbar = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lists = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._nolistlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_lastnameid = 0;
return "";
}
public static String  _lists_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mapm = null;
anywheresoftware.b4a.objects.IntentWrapper _intentm = null;
// Chapter header rows carry an empty string as their value, so tapping a header does nothing; note
// rows carry the row map built in TD_Start.
if ((_value).equals((Object)("")) == false) { 
_mapm = new anywheresoftware.b4a.objects.collections.Map();
_mapm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
_intentm = new anywheresoftware.b4a.objects.IntentWrapper();
_intentm.Initialize("android.intent.action.MAIN","");
_intentm.SetComponent(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+"/.noteactivity");
// AyaID is the verse id from the quran table, which is also the aya key of the save table.
_intentm.PutExtra("AyaID",_mapm.Get((Object)("id")));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intentm.getObject()));
 };
return "";
}
/**
 * A long-press asks for confirmation and then clears that note; it runs as a resumable sub because
 * it waits for the dialog's answer.
 */
public static void  _lists_itemlongclick(int _position,Object _value) throws Exception{
ResumableSub_ListS_ItemLongClick rsub = new ResumableSub_ListS_ItemLongClick(null,_position,_value);
rsub.resume(processBA, null);
}
/**
 * States: 1 returns on a header row, 6 shows the dialog and waits, 13 reads the answer, 7 and 9
 * stop on "No", and 12 clears the note and reloads the list.
 */
public static class ResumableSub_ListS_ItemLongClick extends BA.ResumableSub {
public ResumableSub_ListS_ItemLongClick(com.Elvevan.TafsirTajiki.notelistactivity parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
com.Elvevan.TafsirTajiki.notelistactivity parent;
int _position;
Object _value;
boolean _res = false;
anywheresoftware.b4a.objects.collections.Map _map = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
// An empty value marks a chapter header, which has no note to clear.
if ((_value).equals((Object)(""))) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
if (true) return ;
if (true) break;

case 6:
//C
this.state = 7;
;
// asks for confirmation, the answer arrives through Msg_Back
mostCurrent._lib._showmessagedialog(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.mostCurrent._activity.getObject())),"","","NoteList_Item_Delete","Yes","No","");
// Resumes in state 13 when msg_back is raised, with the dialog's boolean as result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msg_back", processBA, this, null);
this.state = 13;
return;
case 13:
//C
this.state = 7;
// The answer is true from MsgOk and false from MsgNo or the back key.
_res = (Boolean) result[0];
;
if (true) break;

case 7:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_res)) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
if (true) return ;
if (true) break;

case 12:
//C
this.state = -1;
;
// The row map built in TD_Start gives the verse id under "id".
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_value));
// The row is kept and its text set to empty; TD_Start reads only rows with text > '', so after
// _reloadlist the cleared note is no longer listed.
parent._savedb.ExecNonQuery("UPDATE save SET text = '' WHERE aya="+BA.ObjectToString(_map.Get((Object)("id"))));
_reloadlist();
if (true) break;

            }
        }
        
    }
}
// Completion event of the message dialog; awaited by the delete confirmation.
public static void  _msg_back(boolean _res) throws Exception{
}
/**
 * The dialog's No button: its label sits in a panel inside the dialog's root panel, so removing
 * the grandparent closes the whole dialog.
 */
public static String  _msgno_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pan1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_pan1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_lab = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pan = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lab.getParent()));
_pan1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pan.getParent()));
_pan1.RemoveView();
// Raises Msg_Back with false, which resumes the waiting long-click sub with a "No" answer.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,notelistactivity.getObject(),"Msg_Back",(Object)(anywheresoftware.b4a.keywords.Common.False));
return "";
}
/**
 * The dialog's Yes button: closes the dialog the same way as MsgNo and answers true, so the
 * long-click sub goes on to clear the note.
 */
public static String  _msgok_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pan1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_pan1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_lab = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pan = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lab.getParent()));
_pan1 = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pan.getParent()));
_pan1.RemoveView();
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,notelistactivity.getObject(),"Msg_Back",(Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
public static String  _msgpanel_click() throws Exception{
return "";
}
/**
 * Runs once per process; the SQL objects are created empty and opened later in _initializeviews.
 */
public static String  _process_globals() throws Exception{
_qurandb = new anywheresoftware.b4a.sql.SQL();
_savedb = new anywheresoftware.b4a.sql.SQL();
return "";
}
// Clears the list and reloads the notes on a background thread.
public static String  _reloadlist() throws Exception{
// Resetting the last header id makes the first row of the new load get a chapter header again.
_lastnameid = (int) (0);
mostCurrent._lists.Clear();
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.True);
// TD_Start runs on the thread created by Threading with event prefix TD; the progress bar stays
// visible until TD_END_UI hides it.
mostCurrent._threading.Start(notelistactivity.getObject(),"TD_Start",new Object[]{anywheresoftware.b4a.keywords.Common.Null});
return "";
}
/**
 * Posted by TD_Start after the last row, on the GUI thread.
 */
public static String  _td_end_ui(Object _ob) throws Exception{
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Entry point of the background thread started in _reloadlist.
 */
public static void  _td_start(Object _ob) throws Exception{
ResumableSub_TD_Start rsub = new ResumableSub_TD_Start(null,_ob);
rsub.resume(processBA, null);
}
// Runs on the background thread: reads every saved note with its verse and chapter
// and hands each row to the UI thread.
public static class ResumableSub_TD_Start extends BA.ResumableSub {
/**
 * States: 0 runs the main query and posts the count, 1 sets up the loop, 5 tests it, 3 builds and
 * posts one row, 7 resumes after the sleep, 6 advances i, and 4 posts the end and closes the
 * cursors.
 */
public ResumableSub_TD_Start(com.Elvevan.TafsirTajiki.notelistactivity parent,Object _ob) {
this.parent = parent;
this._ob = _ob;
}
com.Elvevan.TafsirTajiki.notelistactivity parent;
Object _ob;
anywheresoftware.b4a.objects.collections.Map _map = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur3 = null;
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
//C
this.state = 1;
_map = new anywheresoftware.b4a.objects.collections.Map();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only notes with non-empty text, ordered by verse id; an empty text is how a note is cleared.
_cur.setObject(parent._savedb.ExecQuery("SELECT * FROM save WHERE text > '' ORDER BY aya"));
// The count reaches TD_Start_UI before any row is posted, so the empty label or the banner is
// shown first.
parent.mostCurrent._threading.RunOnGuiThread("TD_Start_UI",new Object[]{(Object)(_cur.getRowCount())});
if (true) break;

case 1:
//for
this.state = 4;
step6 = 1;
// With 3 rows, limit is 2 and i takes 0, 1 and 2; i = 3 fails the test in state 5 and the loop
// exits to state 4; with no rows, limit is -1 and the loop body never runs.
limit6 = (int) (_cur.getRowCount()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 5:
//C
this.state = 4;
// If neither condition holds, state stays at 4 and the loop ends.
if ((step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6)) this.state = 3;
if (true) break;

case 6:
//C
this.state = 5;
_i = ((int)(0 + _i + step6)) ;
if (true) break;

case 3:
//C
this.state = 6;
// The cursors from the previous row are closed before new ones replace them, so at most one of
// each is open at a time.
_cur.setPosition(_i);
if (_cur2 != null) _cur2.Close();
if (_cur3 != null) _cur3.Close();
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the verse whose id is the note's aya value, then the chapter of that verse from its
// sura column.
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
_map.Put((Object)("text"),(Object)(_cur2.GetString("text").replace("\n","")));
_map.Put((Object)("comment"),(Object)(_cur2.GetString("comment")));
_map.Put((Object)("sura"),(Object)(_cur2.GetInt("sura")));
_map.Put((Object)("aya"),(Object)(_cur2.GetInt("aya")));
_map.Put((Object)("page"),(Object)(_cur2.GetInt("page")));
_map.Put((Object)("note"),(Object)(_cur.GetString("text")));
_map.Put((Object)("hizb"),(Object)(_cur2.GetInt("hizb")));
_map.Put((Object)("joz"),(Object)(_cur2.GetInt("joz")));
// Each row is handed to TD_UI on the GUI thread as a map of chapter names and id, verse fields and
// the note text.
parent.mostCurrent._threading.RunOnGuiThread("TD_UI",new Object[]{(Object)(_map.getObject())});
// Pauses 1 ms after each posted row, resuming in state 7 to advance the loop.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 7;
return;
case 7:
//C
this.state = 6;
;
 if (true) break;

case 4:
//C
this.state = -1;
;
// The end message is posted before the cursors are closed.
parent.mostCurrent._threading.RunOnGuiThread("TD_END_UI",new Object[]{anywheresoftware.b4a.keywords.Common.Null});
_cur.Close();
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
// Shows the number of notes in a banner that slides in and out, or the empty-list label.
public static class ResumableSub_TD_Start_UI extends BA.ResumableSub {
public ResumableSub_TD_Start_UI(com.Elvevan.TafsirTajiki.notelistactivity parent,Object _ob) {
this.parent = parent;
this._ob = _ob;
}
com.Elvevan.TafsirTajiki.notelistactivity parent;
Object _ob;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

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
// The count arrives as an object; a positive count shows the list and a banner with the count,
// zero shows the empty-list label.
if (BA.ObjectToNumber(_ob)>0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
parent.mostCurrent._nolistlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lists.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
// The banner is placed directly above the content panel's top edge, its height equal to the
// navigation bar height, so it starts out of view.
_lab = parent.mostCurrent._lib._addlabel(mostCurrent.activityBA,parent.mostCurrent._contentpanel,"",BA.ObjectToString(_ob),(int) (15),anywheresoftware.b4a.keywords.Common.Colors.White,(Object)(anywheresoftware.b4a.keywords.Common.Null),(int) (0),(int) (0-parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)),parent.mostCurrent._contentpanel.getWidth(),parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
_lab.setColor(parent.mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
// Over 250 ms the banner slides down to the top while the list moves down by the same height, so
// the banner does not cover the first row.
_lab.SetLayoutAnimated((int) (250),(int) (0),(int) (0),parent.mostCurrent._contentpanel.getWidth(),parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
parent.mostCurrent._lists.SetLayoutAnimated((int) (250),parent.mostCurrent._lists.getLeft(),(int) (parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)),parent.mostCurrent._lists.getWidth(),parent.mostCurrent._lists.getHeight());
// The banner stays for 2000 ms; state 7 then slides both back and state 8 removes the banner after
// the 250 ms animation.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (2000));
this.state = 7;
return;
case 7:
//C
this.state = 6;
;
_lab.SetLayoutAnimated((int) (250),(int) (0),(int) (0-parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)),parent.mostCurrent._contentpanel.getWidth(),parent.mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
parent.mostCurrent._lists.SetLayoutAnimated((int) (250),parent.mostCurrent._lists.getLeft(),(int) (0),parent.mostCurrent._lists.getWidth(),parent.mostCurrent._lists.getHeight());
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 8;
return;
case 8:
//C
this.state = 6;
;
_lab.RemoveView();
 if (true) break;

case 5:
//C
this.state = 6;
// With no notes the list is hidden and only the empty-list label is shown.
parent.mostCurrent._nolistlabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._lists.setVisible(anywheresoftware.b4a.keywords.Common.False);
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
 * Called once per row on the GUI thread; each note becomes a two-line item whose value is the row
 * map, used by the click and long-click handlers.
 */
public static String  _td_ui(Object _ob) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_ob));
// a chapter header row is added whenever the chapter changes
if (_lastnameid!=BA.ObjectToNumber(_map.Get((Object)("nameID")))) { 
// The header value is an empty string, which marks it as a header for the click handlers; for rows
// of chapters 2, 2, 3 the list gets header 2, two notes, header 3 and one note.
mostCurrent._lists.AddSingleLine2(BA.ObjectToCharSequence(BA.ObjectToString(_map.Get((Object)("nameID")))+" - "+BA.ObjectToString(_map.Get((Object)("name")))+" ("+BA.ObjectToString(_map.Get((Object)("name_ar")))+")"),"");
// Headers appear whenever consecutive rows differ in chapter, so a chapter that shows up again
// after another gets a second header.
_lastnameid = (int) (BA.ObjectToNumber(_map.Get((Object)("nameID"))));
 };
// The first line is the note text; the second joins chapter name and verse number with localized
// templates whose $ is replaced by page, hizb and joz, so a template "Page $" with page 12 gives
// "Page 12".
mostCurrent._lists.AddTwoLines2(BA.ObjectToCharSequence(" "+BA.ObjectToString(_map.Get((Object)("note")))),BA.ObjectToCharSequence(" "+BA.ObjectToString(_map.Get((Object)("name")))+" "+BA.ObjectToString(_map.Get((Object)("aya")))+" | "+mostCurrent._lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labPage").replace("$",BA.ObjectToString(_map.Get((Object)("page"))))+" | "+mostCurrent._lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labHizb_text").replace("$",BA.ObjectToString(_map.Get((Object)("hizb"))))+" | "+mostCurrent._lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labJoz_text").replace("$",BA.ObjectToString(_map.Get((Object)("joz"))))+" "),_map.getObject());
return "";
}
/**
 * Builds the title bar, opens the databases, sets up threading and lays out the progress bar, the
 * list, the empty-list label and the floating button; the content panel must already have its
 * final size, which afterFirstLayout ensures.
 */
public static String  _initializeviews() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _builder = null;
anywheresoftware.b4a.objects.PanelWrapper _flpnl = null;
// The title bar fills _titlepanel and _contentpanel, which everything below is sized against.
mostCurrent._lib._buildtitlebar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject())),"NoteList_title","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(58820)),"","","Left",anywheresoftware.b4a.keywords.Common.True,mostCurrent._titlepanel,mostCurrent._contentpanel);
// Both databases are closed before they are opened, so a connection still open from an earlier
// instance is replaced.
_qurandb.Close();
_savedb.Close();
_qurandb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quran",anywheresoftware.b4a.keywords.Common.False);
_savedb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Save",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._prefs.Initialize("");
// The event prefix TD makes the thread's start and GUI calls land on TD_Start, TD_Start_UI, TD_UI
// and TD_END_UI.
mostCurrent._threading.Initialise(processBA,"TD");
mostCurrent._textsizer._initialize(processBA);
mostCurrent._progressbar.Initialize(mostCurrent.activityBA,"");
mostCurrent._progressbar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._progressbar.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// The progress bar is a square as tall as the action bar, centered on the screen's middle point:
// for a 1080-pixel width and a 168-pixel bar, x = 540 - 84 = 456.
mostCurrent._titlepanel.AddView((android.view.View)(mostCurrent._progressbar.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)2),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA));
mostCurrent._lists.Initialize(mostCurrent.activityBA,"ListS");
mostCurrent._contentpanel.AddView((android.view.View)(mostCurrent._lists.getObject()),(int) (0),(int) (0),mostCurrent._contentpanel.getWidth(),mostCurrent._contentpanel.getHeight());
// A two-line item is 60 dip: the note label takes the first 35 dip and the second label the
// remaining 25 dip below it.
mostCurrent._lists.getTwoLinesLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._lists.getTwoLinesLayout().Label.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._lists.getTwoLinesLayout().Label.setLeft((int) (0));
mostCurrent._lists.getTwoLinesLayout().Label.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lists.getTwoLinesLayout().Label.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._lists.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lists.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Each text size is divided by the user's font scale to cancel system scaling: with scale 1.3 the
// label gets about 13.8, which displays at about 18.
mostCurrent._lists.getTwoLinesLayout().Label.setTextSize((float) (18/(double)mostCurrent._accessibility.GetUserFontScale()));
mostCurrent._lists.getTwoLinesLayout().Label.setTypeface((android.graphics.Typeface)(mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject()));
mostCurrent._lib._setmarqueelabel(mostCurrent.activityBA,mostCurrent._lists.getTwoLinesLayout().Label);
mostCurrent._lists.getTwoLinesLayout().SecondLabel.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent._lists.getTwoLinesLayout().SecondLabel.setLeft((int) (0));
mostCurrent._lists.getTwoLinesLayout().SecondLabel.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._lists.getTwoLinesLayout().SecondLabel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._lists.getTwoLinesLayout().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._lists.getTwoLinesLayout().SecondLabel.setTextColor(mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
mostCurrent._lists.getTwoLinesLayout().SecondLabel.setTextSize((float) (14/(double)mostCurrent._accessibility.GetUserFontScale()));
mostCurrent._lists.getTwoLinesLayout().SecondLabel.setTypeface((android.graphics.Typeface)(mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject()));
// Single-line items are the 30 dip chapter headers, colored with the theme's primary color.
mostCurrent._lists.getSingleLineLayout().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
mostCurrent._lists.getSingleLineLayout().Label.setColor(mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"));
mostCurrent._lists.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lists.getSingleLineLayout().Label.setTextSize((float) (15/(double)mostCurrent._accessibility.GetUserFontScale()));
mostCurrent._lists.getSingleLineLayout().Label.setTypeface((android.graphics.Typeface)(mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject()));
mostCurrent._lists.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lists.getSingleLineLayout().Label.setLeft((int) (0));
// The list stays hidden until TD_Start_UI knows whether there are any notes.
mostCurrent._lists.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._nolistlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._nolistlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_builder = new anywheresoftware.b4a.objects.CSBuilder();
mostCurrent._nolistlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._nolistlabel.setTextSize((float) (20/(double)mostCurrent._accessibility.GetUserFontScale()));
// The empty-list text is a large icon glyph followed by the localized NoteList_NoItem message on a
// new line in the regular font.
_builder.Initialize().Typeface(mostCurrent._lib._geticonfont(mostCurrent.activityBA).getObject()).Size((int) (150/(double)mostCurrent._accessibility.GetUserFontScale())).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(59542))).Typeface(mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject()).Size((int) (15/(double)mostCurrent._accessibility.GetUserFontScale())).Append(BA.ObjectToCharSequence("\n"+mostCurrent._lib._getlocalizedstring(mostCurrent.activityBA,"NoteList_NoItem")));
mostCurrent._nolistlabel.setText(BA.ObjectToCharSequence(_builder.PopAll().getObject()));
mostCurrent._nolistlabel.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._contentpanel.AddView((android.view.View)(mostCurrent._nolistlabel.getObject()),(int) (0),(int) (0),mostCurrent._contentpanel.getWidth(),mostCurrent._contentpanel.getHeight());
_flpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_flpnl.Initialize(mostCurrent.activityBA,"");
mostCurrent._lib._setcolorandborder(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_flpnl.getObject())),mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"),mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"),(int) (365),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.True);
// The floating button panel is one action-bar height square, inset from the right and bottom edges
// by a quarter of that height: with height 168 it sits at width - 210 and height - 210.
mostCurrent._contentpanel.AddView((android.view.View)(_flpnl.getObject()),(int) (mostCurrent._contentpanel.getWidth()-(mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)4+mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA))),(int) (mostCurrent._contentpanel.getHeight()-(mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)/(double)4+mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA))),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA));
// The flat button uses the event name Fluat, so a tap runs _fluat_click.
mostCurrent._appcompat.SetClickEffect(mostCurrent.activityBA,(android.view.View)(mostCurrent._lib._addflatbutton(mostCurrent.activityBA,_flpnl,"Fluat",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(57669)),(int) (22/(double)mostCurrent._accessibility.GetUserFontScale()),anywheresoftware.b4a.keywords.Common.Colors.White,(Object)(anywheresoftware.b4a.keywords.Common.Null),(int) (0),(int) (0),_flpnl.getWidth(),_flpnl.getHeight()).getObject()),anywheresoftware.b4a.keywords.Common.True);
return "";
}
}
