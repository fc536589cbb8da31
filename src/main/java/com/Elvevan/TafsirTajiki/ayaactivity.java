/*
 * Shows the ayas of one Quran page, each in its own panel with its text, translation comment and
 * optional tafsir, and lets the user move by aya or page, swipe between pages, jump through a goto
 * screen, star or annotate an aya, share it, and play its recitation. Lifecycle handling is the
 * same as for the other activities: a layout poll, then afterFirstLayout raising globals,
 * activity_create and activity_resume. _activity_create reads the intent extras and calls _ui,
 * which builds the views, opens the two SQLite databases and calls _loadpage. _loadpage rebuilds
 * the page from the static position fields _ayaid, _suraid and _pageno, and every navigation
 * handler only changes those fields before calling it again. Playback runs in the play service,
 * which reports back through the mps_ subs, while _playingid and _markplaying keep the stop marker
 * on the right panel.
 */
package com.Elvevan.TafsirTajiki;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;

public class ayaactivity extends Activity implements B4AActivity{
	/**
	 * Set by onCreate and onResume and cleared by onPause; the static handlers all reach views and
	 * activityBA through it, so they must run while an instance is current.
	 */
	public static ayaactivity mostCurrent;
	static boolean afterFirstLayout;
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
     * Instance paused without finishing; the next onCreate finishes it if it is still alive and is
     * a different object.
     */
    public static WeakReference<Activity> previousOne;
/**
 * Enabled for 600 ms after each page change; while it is enabled, swipes and page buttons are
 * ignored.
 */
public static anywheresoftware.b4a.objects.Timer _gesturepantimer = null;
/**
 * Static database handles shared across instances; opened in _ui and closed when the user leaves.
 */
public static anywheresoftware.b4a.sql.SQL _qurandb = null;
public static anywheresoftware.b4a.sql.SQL _savedb = null;
/**
 * Id of the aya being played, or 0 when nothing plays; _markplaying puts the stop marker on the
 * panel with this id.
 */
public static int _playingid = 0;
public static int _suraid = 0;
/**
 * Current aya id; 0 tells _loadpage to start at the first aya of _suraid or, if that is also 0, of
 * _pageno.
 */
public static int _ayaid = 0;
public static int _ayano = 0;
public static int _pageno = 0;
public static int _bgcolor = 0;
public static int _textcolor = 0;
/**
 * Set to "Note" when the screen was opened with that Type extra; _butinfo_click then returns to
 * noteactivity instead of moving within the page.
 */
public static String _show_type = "";
public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public ariagp.sharedprefrences.AriaSharedPreferences _prefs = null;
public com.Elvevan.TafsirTajiki.t8textsize _textsizer = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public de.amberhome.objects.appcompat.ACFlatButtonWrapper _msgbutton = null;
public anywheresoftware.b4a.objects.PanelWrapper _navpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _pagelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _ayalabel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _contentscroll = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontface = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _buttonfont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _textfont = null;

public static Class<?> getObject() {
		return ayaactivity.class;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first creation in the process builds processBA and sets the device scale; later
		// ones finish any stale earlier instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.ayaactivity");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (ayaactivity).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a false constant, so the window title is always removed.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        
        // Posts the 5 ms layout poll only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
			// An unmeasured layout has width 0; the runnable keeps re-posting itself every 5 ms
			// until it has a size.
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
	private void afterFirstLayout() {
        // Skips the build if a newer instance took over while this one waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.ayaactivity");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.ayaactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then the activity globals, then activity_create, so the fields that _ui
        // uses already exist when it runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (ayaactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If the create handler finished or replaced this activity, the first resume is not
		// raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (ayaactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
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
		// Each collected item becomes a menu entry whose click raises its lowercased event name
		// plus "_click".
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
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A selected item with this id raises activity_actionbarhomeclick and is consumed; others go
    // to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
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
    
	private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
        if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Back on API 18 and later is consumed at once and handled later by a posted
		// HandleKeyDelayed; other keys go straight to activity_keypress.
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // Null or true means handled; false on Back finishes the activity, and false on any
            // other key lets super handle it.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// This activity defines _activity_keyup, so Back reaches it here; a false result passes
		// the key to super.onKeyUp.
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
        // Before afterFirstLayout has run there is no wrapper, so no pause event is raised.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (ayaactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops late layout polls and resume messages for this instance.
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
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume after the first creation is posted, and ResumeMessage checks that the instance is
        // still current before raising it.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the resume if the activity was paused or replaced between post and run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (ayaactivity) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // A grant result of 0 is reported as true; one activity_permissionresult is raised per
            // permission, which the storage permission flow waits on.
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Process globals come from main; any reflection failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
public static String  _activity_create(boolean _firsttime) throws Exception{
IntentWrapper _intentg = null;
// Full screen is applied before the views are built; the same call is repeated on every resume.
_fullscreen();
lib._setactivitytransition(mostCurrent.activityBA,"file2","no");
lib._setdefaultlocale(mostCurrent.activityBA);
_intentg = mostCurrent._activity.GetStartingIntent();
// Extras only override the position when present, so values from the last run remain in place
// otherwise.
if (_intentg.GetExtra("SuraID")!= null) { 
_suraid = (int) (BA.ObjectToNumber(_intentg.GetExtra("SuraID")));
}
if (_intentg.GetExtra("AyaID")!= null) { 
_ayaid = (int) (BA.ObjectToNumber(_intentg.GetExtra("AyaID")));
}
if (_intentg.GetExtra("Type")!= null) { 
// Type "Note" sets _ayaid to 1, overriding any AyaID extra, and records the type; "random" draws
// an id between 1 and 6237 with Common.Rnd.
if ((_intentg.GetExtra("Type")).equals((Object)("Note"))) { 
_ayaid = (int) (1);
_show_type = BA.ObjectToString(_intentg.GetExtra("Type"));
}else if ((_intentg.GetExtra("Type")).equals((Object)("random"))) { 
_ayaid = Common.Rnd((int) (1),(int) (6237));
}
}
_ui();
return "";
}
public static boolean  _activity_keyup(int _keycode) throws Exception{
// Only Back is handled; a false result makes onKeyUp fall through to the default handling.
if (_keycode!=KeyEvent.KEYCODE_BACK) return false;
try {
// Removes the view at index 1 of the activity and reports Msg_Back with false; if that removal
// throws, the exception is stored and false lets the default Back handling run.
mostCurrent._activity.GetView((int) (1)).RemoveView();
Common.CallSubNew2(processBA,ayaactivity.getObject(),"Msg_Back",(Object)(false));
} catch (Exception e) {
processBA.setLastException(e);
return false;
}
return true;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only on a user close: the last aya is saved for the next visit, the sound is stopped, and both
// databases are closed; a plain pause leaves them open.
if (_userclosed) { 
// With _ayaid still 0, no position is saved and the previous value stays.
if (_ayaid>0) { 
mostCurrent._prefs.SaveInt("Last_Aya_Read",_ayaid);
 };
lib._setactivitytransition(mostCurrent.activityBA,"no","file1");
Common.CallSubNew(processBA,play.getObject(),"Stop_Sound");
_playingid = (int) (0);
_qurandb.Close();
_savedb.Close();
 };
return "";
}
public static String  _activity_resume() throws Exception{
_fullscreen();
Common.CallSubNew(processBA,play.getObject(),"Playing_Sound");
return "";
}
public static String  _fullscreen() throws Exception{
// Runs only on SDK 19 and later, calling setSystemUiVisibility through JavaObject on the activity
// view.
if (lib._getsdkversion(mostCurrent.activityBA)>=19) {
JavaObject _jo = new JavaObject();
_jo.setObject(mostCurrent._activity.getObject());
//immersive sticky full screen
_jo.RunMethod("setSystemUiVisibility",new Object[]{5894});
}
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Adds the four action buttons for the current aya at row _top, each 40 dip square and side by
 * side at x = 0, 40, 80 and 120 dip, all tagged with the aya's map so their click handlers find
 * the aya.
 */
public static String  _addactions(PanelWrapper _pan,Map _map,int _top) throws Exception{
SQL.CursorWrapper _cur = null;
String _star = "";
String _note = "";
int _wi = 0;
int _colorbut = 0;
_wi = Common.DipToCurrent(40);
_colorbut = mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary");
_star = BA.ObjectToString(Common.Chr(59450));
_note = BA.ObjectToString(Common.Chr(59548));
_cur = new SQL.CursorWrapper();
// The save row decides which star and note glyphs are shown: star = 1 switches the star glyph, and
// a non-empty text switches the note glyph.
_cur.setObject(_savedb.ExecQuery("SELECT star,text FROM save WHERE aya="+BA.ObjectToString(_map.Get("id"))));
if (_cur.getRowCount()>0) { 
_cur.setPosition(0);
if (_cur.GetInt("star")==1) { 
_star = BA.ObjectToString(Common.Chr(59448));
 };
if (_cur.GetString("text")!= null && !_cur.GetString("text").equals("")) { 
_note = BA.ObjectToString(Common.Chr(58313));
 };
 }else {
//no saved row for this aya yet
_savedb.ExecNonQuery("INSERT INTO save (aya,star,text) VALUES ("+BA.ObjectToString(_map.Get("id"))+",0,'')");
 };
_cur.Close();
lib._addflatbutton(mostCurrent.activityBA,_pan,"ButPlay",BA.ObjectToString(Common.Chr(57399)),(int) (22),_colorbut,_map.getObject(),0,_top,_wi,_wi);
lib._addflatbutton(mostCurrent.activityBA,_pan,"ButShare",BA.ObjectToString(Common.Chr(59405)),(int) (22),_colorbut,_map.getObject(),_wi,_top,_wi,_wi);
lib._addflatbutton(mostCurrent.activityBA,_pan,"ButStar",_star,(int) (22),_colorbut,_map.getObject(),(int) (_wi*2),_top,_wi,_wi);
lib._addflatbutton(mostCurrent.activityBA,_pan,"ButNote",_note,(int) (22),_colorbut,_map.getObject(),(int) (_wi*3),_top,_wi,_wi);
return "";
}
/**
 * Places a label 5 dip in from the left, 10 dip narrower than the panel, at _top; it sizes the
 * label to its measured text plus 6 dip and returns that height so the caller can stack the next
 * block below it.
 */
public static int  _addtext(PanelWrapper _pan,String _event,Object _tag,String _text,int _size,TypefaceWrapper _tf,int _gravity,int _top) throws Exception{
LabelWrapper _lab = null;
GestureDetectorForB4A _gd = null;
_lab = lib._addlabel(mostCurrent.activityBA,_pan,_event,"",_size,_textcolor,_tag,Common.DipToCurrent(5),_top,(int) (_pan.getWidth()-Common.DipToCurrent(10)),Common.DipToCurrent(10));
_lab.setTypeface(_tf.getObject());
_lab.setGravity(_gravity);
_lab.setText(BA.ObjectToCharSequence(_text));
_lab.setHeight((int) (new StringUtils().MeasureMultilineTextHeight(_lab.getObject(),BA.ObjectToCharSequence(_text))+Common.DipToCurrent(6)));
//the texts cover the page: a swipe on them turns it too
_gd = new GestureDetectorForB4A();
// The detector raises its events under the prefix GD, so swipes on this label reach _gd_ondrag
// like swipes on the scroll panel.
_gd.SetOnGestureListener(processBA,(View)(_lab.getObject()),"GD");
return _lab.getHeight();
}
public static String  _butback_click() throws Exception{
// Stops playback; _stopsound also hides the message button and clears the playing marker.
_stopsound();
return "";
}
public static String  _butinfo_click() throws Exception{
Map _map = null;
IntentWrapper _intentg = null;
_map = _sendermap();
// Opened from a note, the info tap closes this screen and opens noteactivity for the tapped aya;
// otherwise the tapped aya becomes current and the page is rebuilt around it.
if ((_show_type).equals("Note")) { 
mostCurrent._activity.Finish();
_intentg = new IntentWrapper();
_intentg.Initialize(_intentg.ACTION_MAIN,"");
_intentg.SetComponent(Common.Application.getPackageName()+"/.noteactivity");
_intentg.PutExtra("AyaID",_map.Get((Object)("id")));
Common.StartActivity(processBA,(Object)(_intentg.getObject()));
 }else {
_ayaid = (int) (BA.ObjectToNumber(_map.Get((Object)("id"))));
_loadpage();
 };
return "";
}
public static String  _butlabaya_click() throws Exception{
// Opens the goto screen with the current aya id as its start value; the result arrives in
// ResumableSub_GoTo.
_goto("Aya",_ayaid);
return "";
}
public static String  _butlabpage_click() throws Exception{
_goto("Page",_pageno);
return "";
}
public static String  _butmenu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The tag of the tapped button is "next" or "back"; the id stays within 1 to 6236, and a tap at
 * either limit returns without reloading.
 */
public static String  _butnbaya_click() throws Exception{
if ((_sendertag()).equals((Object)("next"))) { 
if (_ayaid>=6236) { 
return "";
 };
_ayaid = (int) (_ayaid+1);
 }else {
if (_ayaid<=1) { 
return "";
 };
_ayaid = (int) (_ayaid-1);
 };
_loadpage();
return "";
}
public static String  _butnbpage_click() throws Exception{
// The tag "next" moves forward one page; any other tag moves back.
_nextback_page((_sendertag()).equals((Object)("next")));
return "";
}
public static String  _butnext_click() throws Exception{
// Toggles the bottom navigation panel with a 250 ms animation.
mostCurrent._navpanel.SetVisibleAnimated((int) (250),!mostCurrent._navpanel.getVisible());
return "";
}
/**
 * Opens noteactivity for the aya whose map is the tag of the tapped button.
 */
public static String  _butnote_click() throws Exception{
IntentWrapper _intentg = null;
_intentg = new IntentWrapper();
_intentg.Initialize(_intentg.ACTION_MAIN,"");
_intentg.SetComponent(Common.Application.getPackageName()+"/.noteactivity");
_intentg.PutExtra("AyaID",_sendermap().Get((Object)("id")));
Common.StartActivity(processBA,(Object)(_intentg.getObject()));
return "";
}
public static String  _butplay_click() throws Exception{
_playsound();
return "";
}
/**
 * Builds the shared text from the tapped aya's map: text, comment, then "name(name_ar) aya", then
 * page, hizb and joz lines from localized templates where "$" is replaced by the number.
 */
public static String  _butshare_click() throws Exception{
Map _map = null;
String _s = "";
IntentWrapper _share = null;
_map = _sendermap();
// Example: text "A", comment "B", name "N", name_ar "M", aya 5 starts as "A\nB\n\nN(M) 5".
_s = BA.ObjectToString(_map.Get((Object)("text")))+"\n";
_s = _s+BA.ObjectToString(_map.Get((Object)("comment")))+"\n\n";
_s = _s+BA.ObjectToString(_map.Get((Object)("name")))+"("+BA.ObjectToString(_map.Get((Object)("name_ar")))+") "+BA.ObjectToString(_map.Get((Object)("aya")));
_s = _s+"\n"+lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labPage").replace("$",BA.ObjectToString(_map.Get((Object)("page"))))+"\n"+lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labHizb_text").replace("$",BA.ObjectToString(_map.Get((Object)("hizb"))))+"\n"+lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labJoz_text").replace("$",BA.ObjectToString(_map.Get((Object)("joz"))));
_share = new IntentWrapper();
_share.Initialize(_share.ACTION_SEND,"");
_share.SetType("text/plain");
_share.PutExtra("android.intent.extra.TEXT",(Object)(_s));
// Wraps the send intent in a chooser titled "Share via" so the user picks the target app.
_share.WrapAsIntentChooser("Share via");
Common.StartActivity(processBA,(Object)(_share.getObject()));
return "";
}
/**
 * Flips the star flag of the tapped aya between 0 and 1 in the save table and swaps the button
 * glyph to match; _addactions has already inserted the row, so position 0 exists.
 */
public static String  _butstar_click() throws Exception{
LabelWrapper _lab = null;
Map _map = null;
SQL.CursorWrapper _cur = null;
_lab = new LabelWrapper();
_lab.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
_map = _sendermap();
_cur = new SQL.CursorWrapper();
_cur.setObject(_savedb.ExecQuery("SELECT star FROM save WHERE aya="+BA.ObjectToString(_map.Get((Object)("id")))));
_cur.setPosition((int) (0));
if (_cur.GetInt("star")==0) { 
_savedb.ExecNonQuery("UPDATE save SET star = 1 WHERE aya="+BA.ObjectToString(_map.Get((Object)("id"))));
_lab.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59448))));
 }else {
_savedb.ExecNonQuery("UPDATE save SET star = 0 WHERE aya="+BA.ObjectToString(_map.Get((Object)("id"))));
_lab.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59450))));
 };
_cur.Close();
return "";
}
public static String  _butstop_click() throws Exception{
_stopsound();
return "";
}
public static void  _complete(boolean _res) throws Exception{
}
/**
 * A horizontal drag whose deltaX divided by 1.1 passes PerXToCurrent(15) turns the page: positive
 * deltaX moves forward, negative moves back, and nothing happens while the timer is running.
 */
public static String  _gd_ondrag(float _deltax,float _deltay,Object _e1) throws Exception{
// Example: if PerXToCurrent(15) returns 162 px, a deltaX of 200 gives about 181.8, which exceeds
// 162 and goes to the next page; a deltaX of 170 gives about 154.5 and does nothing.
if ((_deltax/(double)1.1)>Common.PerXToCurrent((float) (15),mostCurrent.activityBA) && !_gesturepantimer.getEnabled()) { 
_nextback_page(Common.True);
 }else if((_deltax/(double)1.1)<-Common.PerXToCurrent((float) (15),mostCurrent.activityBA) && !_gesturepantimer.getEnabled()) { 
_nextback_page(Common.False);
 };
return "";
}
public static String  _globals() throws Exception{
// Allocates the per-instance wrappers and clears the position fields, so _ui and _activity_create
// start from 0 before the extras and the saved position are applied.
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._prefs = new ariagp.sharedprefrences.AriaSharedPreferences();
mostCurrent._textsizer = new com.Elvevan.TafsirTajiki.t8textsize();
mostCurrent._mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._msgbutton = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
mostCurrent._navpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pagelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ayalabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._contentscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_suraid = (int) (0);
_ayaid = (int) (0);
_ayano = (int) (0);
_pageno = (int) (0);
_bgcolor = (int) (0);
_textcolor = (int) (0);
mostCurrent._fontface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._buttonfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._textfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_show_type = "";
return "";
}
/**
 * Runs the goto flow as a resumable sub so the activity can wait for the goto screen without
 * blocking.
 */
public static void  _goto(String _type,int _enter) throws Exception{
ResumableSub_GoTo rsub = new ResumableSub_GoTo(null,_type,_enter);
rsub.resume(processBA, null);
}
/**
 * Two states: state 0 starts gotoactivity with the Enter and Type extras and waits for goto_back;
 * state 1 reads the returned number and, if it is above 0, moves the current aya and reloads the
 * page.
 */
public static class ResumableSub_GoTo extends BA.ResumableSub {
public ResumableSub_GoTo(com.Elvevan.TafsirTajiki.ayaactivity parent,String _type,int _enter) {
this.parent = parent;
this._type = _type;
this._enter = _enter;
}
com.Elvevan.TafsirTajiki.ayaactivity parent;
String _type;
int _enter;
IntentWrapper _intentg = null;
int _back = 0;
SQL.CursorWrapper _cur = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_intentg = new IntentWrapper();
_intentg.Initialize(_intentg.ACTION_MAIN,"");
_intentg.SetComponent(Common.Application.getPackageName()+"/.gotoactivity");
_intentg.PutExtra("Enter",(Object)(_enter));
_intentg.PutExtra("Type",(Object)(_type));
Common.StartActivity(processBA,(Object)(_intentg.getObject()));
// The sub returns here and is resumed by the goto_back event with the chosen number in result[0].
Common.WaitFor("goto_back", processBA, this, null);
return;
case 1:
this.state = -1;
_back = (Integer) result[0];
if (_back>0) { 
if ((_type).equals("Aya")) { 
_ayaid = _back;
 }else {
//the first aya of that page, hizb or joz
_cur = new SQL.CursorWrapper();
// The lowercased type is used as the column name, so "Hizb" with value 3 selects WHERE hizb=3, and
// the lowest id becomes the current aya.
_cur.setObject(_qurandb.ExecQuery("SELECT id FROM quran WHERE "+_type.toLowerCase()+"="+BA.NumberToString(_back)+" ORDER BY id"));
_cur.setPosition((int) (0));
_ayaid = _cur.GetInt("id");
_cur.Close();
 };
_loadpage();
 };
break;

default:
break;
            }
        }
    
}
}
public static void  _goto_back(int _return_) throws Exception{
}
/**
 * A tap on the hizb/joz label goes to a hizb; a long tap goes to a joz, both starting from the
 * tapped aya's value.
 */
public static String  _labgotohj_click() throws Exception{
_goto("Hizb",(int) (BA.ObjectToNumber(_sendermap().Get((Object)("hizb")))));
return "";
}
public static String  _labgotohj_longclick() throws Exception{
_goto("Joz",(int) (BA.ObjectToNumber(_sendermap().Get((Object)("joz")))));
return "";
}
/**
 * Clears the scroll panel and builds one panel per aya on the page of _ayaid, stacking them from 5
 * dip down; only the current aya gets the highlight and the action buttons, and at the end it
 * updates the title, the nav labels, the playing marker and the scroll position.
 */
public static String  _loadpage() throws Exception{
SQL.CursorWrapper _cur = null;
SQL.CursorWrapper _cur1 = null;
PanelWrapper _pan = null;
Map _map = null;
String _s = "";
String _digits = "";
int _sura = 0;
int _y = 0;
int _h = 0;
int _scrolly = 0;
int _colorbut = 0;
_cur = new SQL.CursorWrapper();
_cur1 = new SQL.CursorWrapper();
_colorbut = mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary");
//no aya chosen: start at the first aya of the page or sura
if (_ayaid==0) { 
if (_suraid==0) { 
_cur.setObject(_qurandb.ExecQuery("SELECT id FROM quran WHERE page="+BA.NumberToString(_pageno)+" ORDER BY id"));
 }else {
_cur.setObject(_qurandb.ExecQuery("SELECT id FROM quran WHERE sura="+BA.NumberToString(_suraid)+" ORDER BY id"));
 };
// Assumes at least one row is returned; the first id becomes the current aya.
_cur.setPosition((int) (0));
_ayaid = _cur.GetInt("id");
_cur.Close();
 };
//every aya of the page of the current aya, one panel each
_cur.setObject(_qurandb.ExecQuery("SELECT * FROM quran WHERE page=(SELECT page FROM quran WHERE id="+BA.NumberToString(_ayaid)+") ORDER BY id"));
mostCurrent._contentscroll.getPanel().RemoveAllViews();
_y = Common.DipToCurrent(5);
int limit1 = (int) (_cur.getRowCount()-1);
// _sura starts at 0, so the first row always loads its chapter names; each later change of sura
// reloads _cur1 and appends the new name to the title.
for (int i = 0; i <= limit1; i++) {
_cur.setPosition(i);
if (_cur.GetInt("sura")!=_sura) { 
_sura = _cur.GetInt("sura");
if (_cur1.IsInitialized()) _cur1.Close();
_cur1.setObject(_qurandb.ExecQuery("SELECT name,name_ar FROM chapters WHERE id="+BA.NumberToString(_sura)));
_cur1.setPosition((int) (0));
//title: the names of all suras on this page
if (_s.equals("")) { 
_s = _cur1.GetString("name");
 }else {
_s = _s+"   "+_cur1.GetString("name");
 };
 };
// The map holds every field of the aya; it becomes the tag of the panel and its buttons, which the
// handlers read back through _sendermap.
_map = new Map();
_map.Initialize();
_map.Put((Object)("name"),(Object)(_cur1.GetString("name")));
_map.Put((Object)("name_ar"),(Object)(_cur1.GetString("name_ar")));
_map.Put((Object)("id"),(Object)(_cur.GetInt("id")));
_map.Put((Object)("text"),(Object)(_cur.GetString("text")));
_map.Put((Object)("comment"),(Object)(_cur.GetString("comment")));
_map.Put((Object)("tafsir"),(Object)(_cur.GetString("tafsir")));
_map.Put((Object)("sura"),(Object)(_cur.GetInt("sura")));
_map.Put((Object)("aya"),(Object)(_cur.GetInt("aya")));
_map.Put((Object)("page"),(Object)(_cur.GetInt("page")));
_map.Put((Object)("hizb"),(Object)(_cur.GetInt("hizb")));
_map.Put((Object)("joz"),(Object)(_cur.GetInt("joz")));
_pan = new PanelWrapper();
_pan.Initialize(mostCurrent.activityBA,"");
_pan.setTag(_map.getObject());
// The panel starts 10 dip tall and is resized once its content height _h is known.
mostCurrent._contentscroll.getPanel().AddView((View)(_pan.getObject()),Common.DipToCurrent(5),_y,(int) (mostCurrent._contentscroll.getWidth()-Common.DipToCurrent(10)),Common.DipToCurrent(10));
// _h is the running content height, starting with a 30 dip header row: the sura name and aya
// number on the left half, hizb and joz on the right half minus 30 dip.
_h = Common.DipToCurrent(30);
lib._addlabel(mostCurrent.activityBA,_pan,"ButInfo","",(int) (14),_colorbut,_map.getObject(),Common.DipToCurrent(5),0,(int) (_pan.getWidth()/(double)2),_h).setText(BA.ObjectToCharSequence(_cur1.GetString("name")+"  "+lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labAya").replace("$",_cur.GetString("aya"))));
lib._addlabel(mostCurrent.activityBA,_pan,"LabGoToHJ","",(int) (14),_colorbut,_map.getObject(),(int) (_pan.getWidth()/(double)2),0,(int) (_pan.getWidth()/(double)2-_h),_h).setText(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labHizb_text").replace("$",_cur.GetString("hizb"))+"  "+lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labJoz_text").replace("$",_cur.GetString("joz"))));
//aya number written with Arabic-Indic digits, in ornate parentheses
_digits = "";
for (int j = 0; j <= _cur.GetString("aya").length()-1; j++) {
// Each ASCII digit is shifted by 1632 - 48: "17" gives code points 1633 and 1639.
_digits = _digits+BA.ObjectToString(Common.Chr((int) (1632+_cur.GetString("aya").charAt(j)-48)));
}
_h = (int) (_h+_addtext(_pan,"ButInfo",_map.getObject(),_cur.GetString("text").replace("\n","")+" "+BA.ObjectToString(Common.Chr(64831))+_digits+BA.ObjectToString(Common.Chr(64830)),(int) (22),mostCurrent._fontface,Gravity.RIGHT,_h));
// The translation comment and the tafsir are added below the aya text in turn, each adding its
// measured height to _h; the tafsir is skipped when it is null or empty.
_h = (int) (_h+_addtext(_pan,"",Common.Null,_cur.GetString("comment"),(int) (16),mostCurrent._textfont,Gravity.LEFT,_h));
if (_cur.GetString("tafsir")!= null && !_cur.GetString("tafsir").equals("")) { 
_h = (int) (_h+_addtext(_pan,"",Common.Null,lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labTafsir")+"\n"+_cur.GetString("tafsir"),(int) (14),mostCurrent._textfont,Gravity.LEFT,_h));
 };
//the current aya is highlighted and carries the action buttons
if (_cur.GetInt("id")==_ayaid) { 
// Only the current aya updates _ayano, _suraid and _pageno and records its top as the scroll
// target.
_ayano = _cur.GetInt("aya");
_suraid = _cur.GetInt("sura");
_pageno = _cur.GetInt("page");
_scrolly = _y;
lib._setcolorandborder(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _pan.getObject()),_bgcolor,_colorbut,Common.DipToCurrent(5),Common.DipToCurrent(2),Common.False);
// The buttons go at the current _h, and 40 dip is then added for their row.
_addactions(_pan,_map,_h);
_h = (int) (_h+Common.DipToCurrent(40));
 };
// Each panel is _h + 5 dip tall, and the next starts at _y + _h + 15 dip, leaving a 10 dip gap;
// with _y = 5 dip and _h = 100 dip the next panel starts at 120 dip.
_pan.setHeight((int) (_h+Common.DipToCurrent(5)));
_y = (int) (_y+_h+Common.DipToCurrent(15));
}
_cur.Close();
_cur1.Close();
//room below the last aya for the navigation bar
mostCurrent._contentscroll.getPanel().setHeight((int) (_y+mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)));
mostCurrent._titlelabel.setText(BA.ObjectToCharSequence(_s));
// Shrinks the title text size as needed so the list of sura names fits the label width.
mostCurrent._textsizer._fittextsize(mostCurrent._titlelabel.getObject(),mostCurrent._titlelabel.getWidth(),(int) (mostCurrent._titlelabel.getTextSize()));
mostCurrent._pagelabel.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labPage").replace("$",BA.NumberToString(_pageno))));
mostCurrent._ayalabel.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labAya").replace("$",BA.NumberToString(_ayano))));
// Marks the playing aya on the new panels, since the rebuild removed the old marker.
_markplaying();
mostCurrent._contentscroll.setScrollPosition(_scrolly);
return "";
}
/**
 * For each aya panel, removes any view tagged "Playing", scanning from the end so removals do not
 * shift the views still to check, then adds a stop label at the top right corner of the panel
 * whose id equals _playingid.
 */
public static String  _markplaying() throws Exception{
PanelWrapper _pan = null;
ConcreteViewWrapper _v = null;
Map _map = null;
LabelWrapper _lab = null;
_pan = new PanelWrapper();
_map = new Map();
int limit1 = (int) (mostCurrent._contentscroll.getPanel().getSize()-1);
for (int i = 0; i <= limit1; i++) {
_pan.setObject((ViewGroup)(mostCurrent._contentscroll.getPanel().Get(i)));
//remove the label that marks the aya being played
for (int j = (int) (_pan.getSize()-1); j >= 0; j--) {
_v = _pan.GetView(j);
if (_v.getTag()!= null && (_v.getTag()).equals((Object)("Playing"))) { 
_v.RemoveView();
 };
}
_map.setObject((Map.MyMap)(_pan.getTag()));
if (BA.ObjectToNumber(_map.Get((Object)("id")))==_playingid) { 
_lab = lib._addlabel(mostCurrent.activityBA,_pan,"ButStop","",(int) (20),mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorPrimary"),(Object)("Playing"),(int) (_pan.getWidth()-Common.DipToCurrent(30)),0,Common.DipToCurrent(30),Common.DipToCurrent(30));
_lab.setTypeface(mostCurrent._buttonfont.getObject());
_lab.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57415))));
 };
}
return "";
}
public static String  _mps_complete(int _idout) throws Exception{
// When an aya finishes, the page follows the playback: the reported id becomes both the current
// and the playing aya.
_ayaid = _idout;
_playingid = _idout;
_loadpage();
return "";
}
public static String  _mps_isplaying(int _id) throws Exception{
_playingid = _id;
_markplaying();
return "";
}
/**
 * A stream error shows a toast and then stops everything through _stopsound.
 */
public static String  _mps_streamerror(String _error,int _dbg) throws Exception{
lib._showtoastmessage(mostCurrent.activityBA,"Aya_toast_DownloadError");
_stopsound();
return "";
}
public static String  _mps_streamready() throws Exception{
mostCurrent._msgbutton.SetVisibleAnimated((int) (250),Common.True);
return "";
}
public static void  _msg_back(boolean _res) throws Exception{
}
/**
 * The sender label's parent's parent is the panel that gets removed, and Msg_Back is then called
 * with true.
 */
public static String  _msgok_click() throws Exception{
LabelWrapper _lab = null;
PanelWrapper _pana = null;
PanelWrapper _pana1 = null;
_lab = new LabelWrapper();
_lab.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
_pana = new PanelWrapper();
_pana.setObject((ViewGroup)(_lab.getParent()));
_pana1 = new PanelWrapper();
_pana1.setObject((ViewGroup)(_pana.getParent()));
_pana1.RemoveView();
Common.CallSubNew2(processBA,ayaactivity.getObject(),"Msg_Back",(Object)(Common.True));
return "";
}
/**
 * Moves one page forward or back within 1 to 604 and clears _ayaid and _suraid so _loadpage starts
 * at the first aya of the new page.
 */
public static String  _nextback_page(boolean _bo) throws Exception{
//a page change is still in progress
if (_gesturepantimer.getEnabled()) { 
return "";
 };
// The timer is started before the bounds check, so even a rejected swipe at the first or last page
// blocks further page changes for 600 ms.
_gesturepantimer.setEnabled(Common.True);
if (_bo && _pageno<604) { 
_pageno = (int) (_pageno+1);
 }else if(!_bo && _pageno>1) { 
_pageno = (int) (_pageno-1);
 }else {
return "";
 };
_ayaid = (int) (0);
_suraid = (int) (0);
_loadpage();
return "";
}
/**
 * Starts playback as a resumable sub: unless the Stream preference is true, it first waits for the
 * storage permission flow and stops if that returns false.
 */
public static void  _playsound() throws Exception{
ResumableSub_PlaySound rsub = new ResumableSub_PlaySound(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_PlaySound extends BA.ResumableSub {
public ResumableSub_PlaySound(com.Elvevan.TafsirTajiki.ayaactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaactivity parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 2;
//playing from local files needs storage permissions
if (!mostCurrent._prefs.GetBoolean("Stream",Common.False)) { 
// _rpermissions_storage returns a wrapper; WaitFor resumes this sub with its boolean result in
// result[0] once the flow returns.
Common.WaitFor("complete", processBA, this, _rpermissions_storage());
this.state = 1;
return;
}
break;

case 1:
this.state = 2;
if (!(Boolean) result[0]) { 
this.state = -1;
}
break;

case 2:
this.state = -1;
mostCurrent._msgbutton.SetVisibleAnimated((int) (250),Common.True);
// Play_Sound is passed the current aya id through CallSubDelayed2, and the stop marker is placed
// right away.
Common.CallSubDelayed2(processBA,play.getObject(),"Play_Sound",(Object)(_ayaid));
_playingid = _ayaid;
_markplaying();
break;

default:
break;
            }
        }
    
}
}
public static String  _process_globals() throws Exception{
// Process globals allocate the timer and the two database wrappers once per process; _ui opens the
// databases and initializes the timer.
_gesturepantimer = new anywheresoftware.b4a.objects.Timer();
_qurandb = new anywheresoftware.b4a.sql.SQL();
_savedb = new anywheresoftware.b4a.sql.SQL();
_playingid = 0;
return "";
}
/**
 * Returns a wrapper around the running flow so callers can wait for its boolean result.
 */
public static Common.ResumableSubWrapper  _rpermissions_storage() throws Exception{
ResumableSub_RPermissions_STORAGE rsub = new ResumableSub_RPermissions_STORAGE(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * States: 0 checks write access and, if it is missing, shows an explanatory dialog and waits for
 * msg_back; 1 stops with false if the dialog returned false; 2 and 3 request read and then write
 * access, each stopping with false if it is refused; 4 creates the folders and returns true.
 */
public static class ResumableSub_RPermissions_STORAGE extends BA.ResumableSub {
public ResumableSub_RPermissions_STORAGE(com.Elvevan.TafsirTajiki.ayaactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.ayaactivity parent;
RuntimePermissions _rp = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 2;
_rp = new RuntimePermissions();
if (!_rp.Check("android.permission.WRITE_EXTERNAL_STORAGE")) { 
lib._showmessagedialog(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),"","","Main_Msg_Permissions_STORAGE","Yes","","");
Common.WaitFor("msg_back", processBA, this, null);
this.state = 1;
return;
}
break;

case 1:
this.state = 2;
if (!(Boolean) result[0]) { 
Common.ReturnFromResumableSub(this,(Object)(Common.False));
return;
}
break;

case 2:
this.state = 3;
_rp.CheckAndRequest(processBA,"android.permission.READ_EXTERNAL_STORAGE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
return;

case 3:
this.state = 4;
// activity_permissionresult passes the permission name and the grant flag, so the flag is at
// result[1].
if (!(Boolean) result[1]) { 
Common.ReturnFromResumableSub(this,(Object)(Common.False));
return;
}
_rp.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
Common.WaitFor("activity_permissionresult", processBA, this, null);
return;

case 4:
this.state = -1;
if (!(Boolean) result[1]) { 
Common.ReturnFromResumableSub(this,(Object)(Common.False));
return;
}
//the folders of the downloaded recitations, one per reciter
for (int i = 0; i <= 8; i++) {
// Creates nine folders, H0 to H8, under /sedd/Quran Tajik on the external storage root.
File.MakeDir(File.getDirRootExternal(),"/sedd/Quran Tajik/H"+BA.NumberToString(i));
}
// An empty .nomedia file is written in /sedd.
File.WriteString(File.getDirRootExternal()+"/sedd",".nomedia","");
Common.ReturnFromResumableSub(this,(Object)(Common.True));
return;

default:
break;
            }
        }
    
}
}
/**
 * Reads the tag of the view that raised the current event as an aya map; this only works for views
 * whose tag is such a map, as set by _loadpage and _addactions.
 */
public static Map  _sendermap() throws Exception{
LabelWrapper _lab = null;
Map _map = null;
_lab = new LabelWrapper();
_lab.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
_map = new Map();
_map.setObject((Map.MyMap)(_lab.getTag()));
return _map;
}
public static Object  _sendertag() throws Exception{
LabelWrapper _lab = null;
_lab = new LabelWrapper();
_lab.setObject((TextView)(Common.Sender(mostCurrent.activityBA)));
return _lab.getTag();
}
/**
 * Stops the service, hides the message button and clears the marker, in that order, so the marker
 * removal sees _playingid = 0.
 */
public static String  _stopsound() throws Exception{
Common.CallSubNew(processBA,play.getObject(),"Stop_Sound");
mostCurrent._msgbutton.SetVisibleAnimated((int) (250),Common.False);
_playingid = (int) (0);
_markplaying();
return "";
}
public static String  _timergespanall_tick() throws Exception{
// Runs 600 ms after a page change and re-enables swipes and page buttons.
_gesturepantimer.setEnabled(Common.False);
return "";
}
/**
 * Builds the title bar and its panels, checks that both database files exist (if not, it starts
 * main and finishes this screen), opens the databases, creates the scroll view and the bottom
 * navigation bar, picks fonts and colours from the preferences, and loads the starting page.
 */
public static String  _ui() throws Exception{
PanelWrapper _bar = null;
GestureDetectorForB4A _gd = null;
_bar = lib._buildtitlebar(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),"","",BA.ObjectToString(Common.Chr((int) (58820))),BA.ObjectToString(Common.Chr((int) (59485))),BA.ObjectToString(Common.Chr((int) (57415))),"Left",Common.False,mostCurrent._mainpanel,mostCurrent._navpanel);
mostCurrent._textsizer._initialize(processBA);
_gesturepantimer.Initialize(processBA,"TimerGesPanAll",(long) (600));
// Title bar view 0 is used as the title label and view 3 as the message button, which stays hidden
// until playback starts.
mostCurrent._titlelabel.setObject((TextView)(_bar.GetView((int) (0)).getObject()));
mostCurrent._titlelabel.setText(BA.ObjectToCharSequence(""));
mostCurrent._msgbutton.setObject((android.widget.Button)(_bar.GetView((int) (3)).getObject()));
mostCurrent._msgbutton.setVisible(Common.False);
mostCurrent._prefs.Initialize("");
if (!File.Exists(File.getDirInternal(),"quran") || !File.Exists(File.getDirInternal(),"Save")) { 
Common.StartActivity(processBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
return "";
 };
// The static SQL objects persist across instances, so they are closed before being opened again
// from the internal files.
_qurandb.Close();
_savedb.Close();
_qurandb.Initialize(File.getDirInternal(),"quran",Common.False);
_savedb.Initialize(File.getDirInternal(),"Save",Common.False);
mostCurrent._contentscroll.Initialize(mostCurrent.activityBA,(int) (0));
// The scroll view sits below the action bar height and is sent to the back so the title bar stays
// drawn above it.
mostCurrent._mainpanel.AddView((View)(mostCurrent._contentscroll.getObject()),(int) (0),mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA),mostCurrent._mainpanel.getWidth(),(int) (mostCurrent._mainpanel.getHeight()-mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)));
mostCurrent._contentscroll.SendToBack();
_gd = new GestureDetectorForB4A();
_gd.SetOnGestureListener(processBA,(View)(mostCurrent._contentscroll.getPanel().getObject()),"GD");
// Loads the aya font from fonts/<fontQ>.ttf in the assets, with "0" as the default name.
mostCurrent._fontface.setObject(TypefaceWrapper.LoadFromAssets("fonts/"+mostCurrent._prefs.GetString("fontQ",BA.NumberToString(0))+".ttf"));
mostCurrent._buttonfont = lib._geticonfont(mostCurrent.activityBA);
mostCurrent._textfont = lib._getregularfont(mostCurrent.activityBA);
// The ColorBlack preference swaps background and text colours; the navigation bar then uses the
// text colour as its background and the background colour for its labels.
if (!mostCurrent._prefs.GetBoolean("ColorBlack",Common.False)) { 
_bgcolor = Colors.White;
_textcolor = Colors.Black;
 }else {
_bgcolor = Colors.Black;
_textcolor = Colors.White;
 };
mostCurrent._mainpanel.setColor(_bgcolor);
// The navigation bar sits at the bottom with the system navigation bar height and starts hidden
// until the toggle button shows it.
mostCurrent._navpanel.setTop((int) (mostCurrent._mainpanel.getHeight()-mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA)));
mostCurrent._navpanel.setHeight(mostCurrent._appcompat.GetNavigationBarHeight(mostCurrent.activityBA));
mostCurrent._navpanel.setVisible(Common.False);
mostCurrent._navpanel.setColor(_textcolor);
// Left half: page label, with next at x = 0 and back at the right edge of the half; right half:
// aya label, with next at the half and back at the right edge. At 1080 px width and density 2, the
// page back button starts at 540 - 54 = 486 px.
mostCurrent._pagelabel = lib._addlabel(mostCurrent.activityBA,mostCurrent._navpanel,"ButLabPage","",(int) (15),_bgcolor,Common.Null,(int) (0),(int) (0),(int) (mostCurrent._navpanel.getWidth()/(double)(2)),mostCurrent._navpanel.getHeight());
lib._addflatbutton(mostCurrent.activityBA,mostCurrent._navpanel,"ButNBPage",BA.ObjectToString(Common.Chr((int) (58377))),(int) (22),_bgcolor,"back",(int) (mostCurrent._navpanel.getWidth()/(double)(2)-Common.DipToCurrent((int) (27))),(int) (0),Common.DipToCurrent((int) (27)),mostCurrent._navpanel.getHeight());
lib._addflatbutton(mostCurrent.activityBA,mostCurrent._navpanel,"ButNBPage",BA.ObjectToString(Common.Chr((int) (58376))),(int) (22),_bgcolor,"next",(int) (0),(int) (0),Common.DipToCurrent((int) (27)),mostCurrent._navpanel.getHeight());
mostCurrent._ayalabel = lib._addlabel(mostCurrent.activityBA,mostCurrent._navpanel,"ButLabAya","",(int) (15),_bgcolor,Common.Null,(int) (mostCurrent._navpanel.getWidth()/(double)(2)),(int) (0),(int) (mostCurrent._navpanel.getWidth()/(double)(2)),mostCurrent._navpanel.getHeight());
lib._addflatbutton(mostCurrent.activityBA,mostCurrent._navpanel,"ButNBAya",BA.ObjectToString(Common.Chr((int) (58377))),(int) (22),_bgcolor,"back",(int) (mostCurrent._navpanel.getWidth()-Common.DipToCurrent((int) (27))),(int) (0),Common.DipToCurrent((int) (27)),mostCurrent._navpanel.getHeight());
lib._addflatbutton(mostCurrent.activityBA,mostCurrent._navpanel,"ButNBAya",BA.ObjectToString(Common.Chr((int) (58376))),(int) (22),_bgcolor,"next",(int) (mostCurrent._navpanel.getWidth()/(double)(2)),(int) (0),Common.DipToCurrent((int) (27)),mostCurrent._navpanel.getHeight());
// With no sura or aya given by the intent, the last read aya saved on a user close is used, or aya
// 1 if none was saved.
if (_suraid==0 && _ayaid==0) { 
_ayaid = mostCurrent._prefs.GetInt("Last_Aya_Read",(int) (1));
 };
_loadpage();
return "";
}
}
