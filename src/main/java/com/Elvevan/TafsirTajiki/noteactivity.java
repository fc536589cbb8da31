/*
 * Shows one aya and lets the user edit a note for it, stored in the save table that main creates.
 * The lifecycle shell follows main's: Android callbacks become named events on processBA, and
 * activity_create runs only after WaitForLayout has seen the layout measured. _activity_create
 * reads the AyaID extra, and _initializeviews reopens both databases and builds the views
 * top-down: an info line, the Arabic text in a scroll view, and a multi-line edit box prefilled
 * from save.text. _butnext_click saves the note and finishes, _butmenu_click finishes without
 * saving, and the databases are closed only when the user closes the activity.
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

public class noteactivity extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static event subs below reach views
	 * and activityBA through it.
	 */
	public static noteactivity mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create of this activity in the process.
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
     * Kept by onPause when the activity is not finishing, so that a later onCreate can finish that
     * instance.
     */
    public static WeakReference<Activity> previousOne;

    public static Class<?> getObject() {
		return noteactivity.class;
	}
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// A new processBA is created only on the first creation; a later creation finishes any
		// leftover paused instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.noteactivity");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (noteactivity).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Must come before setContentView below, otherwise Android throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted only when startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, fixes the layout params to the
	 * measured size, then runs afterFirstLayout once.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Process globals and then activity globals are initialized before activity_create, because
	 * _activity_create uses _qurandb, _savedb and the view wrappers. If the create event paused
	 * this instance, mostCurrent is null and resume is skipped.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.noteactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.noteactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (noteactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (noteactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
              try {
                    android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
              } catch (Exception e) {
                  e.printStackTrace();
              }
        }
	}

    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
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
        // Without items added through addMenuItem, no menu is shown.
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
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * On API 18 and later the back key is posted and consumed at once; other keys run the keypress
     * event right away.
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
         * A null or true result consumes the key; false with the back key finishes the activity.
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
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (noteactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		/**
		 * Skipped when the activity is no longer current by the time the message runs.
		 */
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (noteactivity) Resume **");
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
        // A result of 0 is PackageManager.PERMISSION_GRANTED; one event is raised per permission.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public ariagp.sharedprefrences.AriaSharedPreferences _prefs = null;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _contentpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.LabelWrapper _infolabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _textlabel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _noteedit = null;
public anywheresoftware.b4a.objects.StringUtils _textmeasurement = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
/**
 * Static so they live across instances; _process_globals creates them unopened, and
 * _initializeviews opens them on each creation.
 */
public static anywheresoftware.b4a.sql.SQL _qurandb = null;
public static anywheresoftware.b4a.sql.SQL _savedb = null;
/**
 * Id of the aya being edited, taken from the AyaID extra; it is the id in the quran table and the
 * aya key in the save table.
 */
public static int _ayaid = 0;

/**
 * Delegates through reflection to main.initializeProcessGlobals, whose flag makes every module's
 * process globals run once, whichever activity starts first; any failure is wrapped in a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
		try {
			// process globals are initialized once by the main module
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The lib helpers set the transition and the locale before any view or localized string is built.
lib._setactivitytransition(mostCurrent.activityBA,"file2","no");
lib._setdefaultlocale(mostCurrent.activityBA);
// The extra is converted to a number and cast to int before the views read it.
_ayaid = (int) (BA.ObjectToNumber(mostCurrent._activity.GetStartingIntent().GetExtra("AyaID")));
_initializeviews();
return "";
}
/**
 * Pausing without the user closing the activity leaves the databases open; a later
 * _initializeviews closes and reopens them anyway.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
lib._setactivitytransition(mostCurrent.activityBA,"no","file1");
_qurandb.Close();
_savedb.Close();
 };
return "";
}
/**
 * Leaves without writing, so any text typed in the edit box is discarded.
 */
public static String  _butmenu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The note is trimmed and each single quote is doubled, so don't becomes don''t inside the quoted
 * SQL literal. With no row for the aya, a row is inserted with star 0; otherwise only text is
 * updated, so an existing star is kept.
 */
public static String  _butnext_click() throws Exception{
String _note = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
// an empty text means the aya has no note
_note = mostCurrent._noteedit.getText().trim().replace("'","''");
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The row count decides between insert and update; the primary key on aya allows only one row.
_cur.setObject((android.database.Cursor)(_savedb.ExecQuery("SELECT aya FROM save WHERE aya="+BA.NumberToString(_ayaid))));
if (_cur.getRowCount()==0) { 
_savedb.ExecNonQuery("INSERT INTO save (aya,star,text) VALUES ("+BA.NumberToString(_ayaid)+",0,'"+_note+"')");
 }else {
_savedb.ExecNonQuery("UPDATE save SET text = '"+_note+"' WHERE aya="+BA.NumberToString(_ayaid));
 };
_cur.Close();
mostCurrent._activity.Finish();
return "";
}
/**
 * Raised by initializeGlobals before activity_create, so each new instance gets fresh,
 * uninitialized wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._prefs = new ariagp.sharedprefrences.AriaSharedPreferences();
mostCurrent._headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._contentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._infolabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._textlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._noteedit = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._textmeasurement = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
return "";
}
/**
 * Builds the screen top-down, with _top holding the y position where the next view starts.
 */
public static String  _initializeviews() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
int _top = 0;
// The title bar is built first because it sizes _headerpanel and _contentpanel, and every later
// width and height is derived from _contentpanel.
lib._buildtitlebar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),"Note_title","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c4))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe161))),"","Left",anywheresoftware.b4a.keywords.Common.True,mostCurrent._headerpanel,mostCurrent._contentpanel);
// Closing before each Initialize keeps a re-created instance from opening a second connection on
// the same static objects. False means the file is not created, so quran has to exist already, and
// main copies it there.
_qurandb.Close();
_savedb.Close();
_qurandb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quran",anywheresoftware.b4a.keywords.Common.False);
_savedb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Save",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._prefs.Initialize("");
// The font file is named by the fontQ preference, which defaults to "0", giving fonts/0.ttf.
mostCurrent._typeface.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets("fonts/"+mostCurrent._prefs.GetString("fontQ",BA.NumberToString(0))+".ttf"));
mostCurrent._contentpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Moves to the first row of the aya's record; its sura column selects the chapters row read on the
// next lines.
_cur.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT * FROM quran WHERE id="+BA.NumberToString(_ayaid))));
_cur.setPosition((int) (0));
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2.setObject((android.database.Cursor)(_qurandb.ExecQuery("SELECT name,name_ar FROM chapters WHERE id="+BA.NumberToString(_cur.GetInt("sura")))));
_cur2.setPosition((int) (0));
// sura name and aya number
mostCurrent._infolabel = lib._addlabel(mostCurrent.activityBA,mostCurrent._contentpanel,"","",(int) (15),mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"),anywheresoftware.b4a.keywords.Common.Null,(int) (0),(int) (0),mostCurrent._contentpanel.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// Joins the chapter name, the Arabic name in parentheses and the localized Aya_labAya text with
// "$" replaced by the aya number; a template such as "Aya $" with aya 7 gives "Aya 7".
mostCurrent._infolabel.setText(BA.ObjectToCharSequence(_cur2.GetString("name")+" ("+_cur2.GetString("name_ar")+") | "+lib._getlocalizedstring(mostCurrent.activityBA,"Aya_labAya").replace("$",BA.NumberToString(_cur.GetInt("aya")))));
_top = mostCurrent._infolabel.getHeight();
// the Arabic text in the Quran font, scrollable
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,(int) (0));
// The scroll view takes 40% of the content panel's height; for a 1000 px panel it is 400 px high.
mostCurrent._contentpanel.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),_top,mostCurrent._contentpanel.getWidth(),(int) (mostCurrent._contentpanel.getHeight()*0.4));
mostCurrent._textlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._textlabel.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
mostCurrent._textlabel.setTextSize((float) (22/(double)anywheresoftware.b4a.objects.Accessibility.GetUserFontScale()));
mostCurrent._textlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._textlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._textlabel.setText(BA.ObjectToCharSequence(_cur.GetString("text")));
// The label is inset 7 dip on each side, so its width is the scroll view's width minus 14 dip.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._textlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),(int) (0),(int) (mostCurrent._scrollview.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),mostCurrent._scrollview.getHeight());
// The label height is the measured height of its wrapped text plus 14 dip, and the inner panel
// gets the same height so the whole text can be scrolled.
mostCurrent._textlabel.setHeight((int) (mostCurrent._textmeasurement.MeasureMultilineTextHeight(mostCurrent._textlabel.getObject(),BA.ObjectToCharSequence(mostCurrent._textlabel.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))));
mostCurrent._scrollview.getPanel().setHeight(mostCurrent._textlabel.getHeight());
_cur.Close();
_cur2.Close();
// Advances _top past the scroll view and a 7 dip gap.
_top = (int) (_top+mostCurrent._scrollview.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)));
// the note, from save.text
mostCurrent._noteedit.Initialize(mostCurrent.activityBA,"");
mostCurrent._noteedit.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._noteedit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._noteedit.setTypeface((android.graphics.Typeface)(lib._getregularfont(mostCurrent.activityBA).getObject()));
mostCurrent._noteedit.setTextSize((float) (16/(double)anywheresoftware.b4a.objects.Accessibility.GetUserFontScale()));
mostCurrent._noteedit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._noteedit.setHint(lib._getlocalizedstring(mostCurrent.activityBA,"Note_hint"));
mostCurrent._noteedit.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// The edit box fills the rest of the panel, less a 7 dip bottom margin. At density 1 with a 1000
// px panel, _top is 36 + 400 + 7 = 443, so its height is 1000 - 443 - 7 = 550.
mostCurrent._contentpanel.AddView((android.view.View)(mostCurrent._noteedit.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),_top,(int) (mostCurrent._contentpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14))),(int) (mostCurrent._contentpanel.getHeight()-_top-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7))));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur.setObject((android.database.Cursor)(_savedb.ExecQuery("SELECT text FROM save WHERE aya="+BA.NumberToString(_ayaid))));
// The box is prefilled only when a row exists and its text is not null; otherwise it stays empty
// and shows the Note_hint hint.
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
if (_cur.GetString("text")!=null) { 
mostCurrent._noteedit.setText(BA.ObjectToCharSequence(_cur.GetString("text")));
 };
 };
_cur.Close();
return "";
}
/**
 * Runs once per process through main: it creates the unopened SQL objects that _initializeviews
 * later opens.
 */
public static String  _process_globals() throws Exception{
_qurandb = new anywheresoftware.b4a.sql.SQL();
_savedb = new anywheresoftware.b4a.sql.SQL();
_ayaid = 0;
return "";
}
}
