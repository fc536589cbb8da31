/*
 * Shows a scrollable list of numbered labels for picking a jump target, then hands the picked
 * number back when the activity closes. _activity_create reads the "Type" and "Enter" extras.
 * _setuptitle then builds the title bar and a hidden scroll view and calls _createlist. That
 * resumable sub fills the scroll panel with labels from _makenumberlabel, fades it in, and scrolls
 * to the label whose tag equals the entry number. Tapping a label stores its tag in _int_back and
 * finishes the activity, and _activity_pause then calls GoTo_Back on one of two activities. The
 * rest is lifecycle plumbing that forwards events to processBA, with shared state held in static
 * fields and mostCurrent.
 */
package com.Elvevan.TafsirTajiki;

import android.app.Activity;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class gotoactivity extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the static subs reach their views
	 * through it, so they act on whichever instance is current.
	 */
	public static gotoactivity mostCurrent;
	/**
	 * Stops WaitForLayout from running afterFirstLayout twice; onCreate resets it to false for
	 * each new instance.
	 */
	static boolean afterFirstLayout;
    /**
     * True until the first activity_create has been raised, and passed to it as the first-time
     * flag; afterFirstLayout clears it.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    /**
     * Set in onPause when the instance is not finishing; a later onCreate finishes that older
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
	
    /**
     * Created by the first onCreate in the process and reused by later instances, so its loaded
     * subs and paused flag outlive any single activity.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Running y offset while labels are stacked; each label adds its height, and the final sum
     * becomes the panel height. For example, 30 labels of height 56 give 1680.
     */
    public static int _listheight = 0;
/**
 * Target number from the "Enter" extra; labels whose tag equals it decide the scroll position.
 */
public static int _int_enter = 0;
/**
 * Chooses which list _createlist builds and which title bar _setuptitle makes; a value other than
 * "Aya", "Page", "Hizb" or "Joz" leaves the list empty.
 */
public static String _type_enter = "";
/**
 * Tag of the tapped label, sent to GoTo_Back when the user closes the activity; it stays 0 from
 * _globals if the activity closes without a label tap.
 */
public static int _int_back = 0;

/**
 * State machine for _createlist: resume loops on state, returns at each Sleep, and is called again
 * afterwards. Loop counters and cursors are fields so that they survive those returns.
 */
public static class ResumableSub_CreateList extends BA.ResumableSub {
public ResumableSub_CreateList(com.Elvevan.TafsirTajiki.gotoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.gotoactivity parent;
anywheresoftware.b4a.sql.SQL _sql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = null;
int _ii = 0;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _labb = null;
int step15;
int limit15;
BA.IterableList group24;
int index24;
int groupLen24;
int step30;
int limit30;
BA.IterableList group38;
int index38;
int groupLen38;
int step44;
int limit44;
BA.IterableList group52;
int index52;
int groupLen52;
int step58;
int limit58;
BA.IterableList group66;
int index66;
int groupLen66;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Empties the panel and zeroes its height and _listheight so stacking starts at y 0, then opens
// the "quran" database in the internal directory.
case 0:
this.state = 1;
parent.mostCurrent._scrollview.getPanel().RemoveAllViews();
parent.mostCurrent._scrollview.getPanel().setHeight((int) (0));
_sql = new anywheresoftware.b4a.sql.SQL();
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quran",anywheresoftware.b4a.keywords.Common.False);
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
parent._listheight = (int) (0);
if (true) break;

// Dispatches on _type_enter; an unmatched value falls straight through to the cleanup at state 58.
case 1:
this.state = 58;
if (parent.mostCurrent._type_enter.equals("Aya")) { 
this.state = 3;
}else {
if (parent.mostCurrent._type_enter.equals("Page")) { 
this.state = 17;
}else {
if (parent.mostCurrent._type_enter.equals("Hizb")) { 
this.state = 31;
}else {
if (parent.mostCurrent._type_enter.equals("Joz")) { 
this.state = 45;
}}}}
if (true) break;

// Finds the sura of the row whose id is the entry number, appends that chapter's name to the title
// in parentheses, then points _cur at every row of the same sura.
case 3:
this.state = 4;
_cur.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT sura FROM quran WHERE id="+BA.NumberToString(parent._int_enter))));
_cur.setPosition((int) (0));
_cur2.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT name FROM chapters WHERE id="+BA.NumberToString(_cur.GetInt("sura")))));
_cur2.setPosition((int) (0));
parent.mostCurrent._titlelabel.setText(BA.ObjectToCharSequence(parent.mostCurrent._titlelabel.getText()+" ("+_cur2.GetString("name")+")"));
android.database.Cursor _first = _cur.getObject();
_cur.setObject((android.database.Cursor)(_sql.ExecQuery("SELECT id,aya FROM quran WHERE sura="+BA.NumberToString(_cur.GetInt("sura")))));
// The first query's cursor is closed only after _cur has been switched to the new query, because
// _cur no longer holds it and the cleanup at state 58 would miss it.
_first.close();
 if (true) break;

// Counts from 0 to rowCount-1; with zero rows the limit is -1 and the loop body never runs.
case 4:
this.state = 7;
step15 = 1;
limit15 = (int) (_cur.getRowCount()-1);
_ii = (int) (0) ;
this.state = 70;
if (true) break;

case 6:
this.state = 71;
_cur.setPosition(_ii);
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
// Text is the aya number and the tag is the row id, so the tag comparison later matches the entry
// row, because _int_enter holds a row id here.
_lab = _makenumberlabel(BA.NumberToString(_cur.GetInt("aya")),_cur.GetInt("id"));
// Each label spans the full scroll width at x 0, placed directly under the previous one.
parent.mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lab.getObject()),(int) (0),parent._listheight,parent.mostCurrent._scrollview.getWidth(),_lab.getHeight());
parent._listheight = (int) (parent._listheight+_lab.getHeight());
 if (true) break;

case 7:
this.state = 8;
// The panel height is set after the loop so the scroll range covers every label. The 200 ms sleep
// lets the fade-in run before the scroll position is chosen.
parent.mostCurrent._scrollview.getPanel().setHeight(parent._listheight);
parent.mostCurrent._scrollview.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 72;
return;

case 72:
this.state = 8;
if (true) break;

// Walks every child of the panel; _labb is re-pointed at each child in state 73 before the body
// runs.
case 8:
this.state = 15;
_labb = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group24 = parent.mostCurrent._scrollview.getPanel();
index24 = 0;
groupLen24 = group24.getSize();
this.state = 73;
if (true) break;

case 10:
this.state = 11;
if (true) break;

// The tag holds a boxed int and _int_enter is boxed the same way, so equals compares the numbers.
// The walk does not stop on a match, so a later match would overwrite the scroll position.
case 11:
this.state = 14;
if (_labb.getTag().equals((Object)(parent._int_enter))) { 
this.state = 13;
}if (true) break;

// Scrolls so that the target sits two action-bar heights below the top. For example, top 560 and
// bar height 56 give 448.
case 13:
this.state = 14;
parent.mostCurrent._scrollview.setScrollPosition((int) (_labb.getTop()-parent.mostCurrent._appcompat.GetMaterialActionBarHeight(parent.mostCurrent.activityBA)*2));
 if (true) break;

case 14:
this.state = 74;
 if (true) break;

case 15:
this.state = 58;
 if (true) break;

case 17:
this.state = 18;
if (true) break;

// Builds labels 1 to 604 whose text and tag are the same number; the scroll step below then finds
// the label equal to the entry number.
case 18:
this.state = 21;
step30 = 1;
limit30 = (int) (604);
_ii = (int) (1) ;
this.state = 75;
if (true) break;

case 20:
this.state = 76;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab = _makenumberlabel(BA.NumberToString(_ii),_ii);
parent.mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lab.getObject()),(int) (0),parent._listheight,parent.mostCurrent._scrollview.getWidth(),_lab.getHeight());
parent._listheight = (int) (parent._listheight+_lab.getHeight());
 if (true) break;

case 21:
this.state = 22;
parent.mostCurrent._scrollview.getPanel().setHeight(parent._listheight);
parent.mostCurrent._scrollview.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 77;
return;

case 77:
this.state = 22;
if (true) break;

case 22:
this.state = 29;
_labb = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group38 = parent.mostCurrent._scrollview.getPanel();
index38 = 0;
groupLen38 = group38.getSize();
this.state = 78;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 28;
if (_labb.getTag().equals((Object)(parent._int_enter))) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
parent.mostCurrent._scrollview.setScrollPosition((int) (_labb.getTop()-parent.mostCurrent._appcompat.GetMaterialActionBarHeight(parent.mostCurrent.activityBA)*2));
 if (true) break;

case 28:
this.state = 79;
 if (true) break;

case 29:
this.state = 58;
 if (true) break;

case 31:
this.state = 32;
if (true) break;

// Same pattern as the preceding branch, with labels 1 to 120.
case 32:
this.state = 35;
step44 = 1;
limit44 = (int) (120);
_ii = (int) (1) ;
this.state = 80;
if (true) break;

case 34:
this.state = 81;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab = _makenumberlabel(BA.NumberToString(_ii),_ii);
parent.mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lab.getObject()),(int) (0),parent._listheight,parent.mostCurrent._scrollview.getWidth(),_lab.getHeight());
parent._listheight = (int) (parent._listheight+_lab.getHeight());
 if (true) break;

case 35:
this.state = 36;
parent.mostCurrent._scrollview.getPanel().setHeight(parent._listheight);
parent.mostCurrent._scrollview.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 82;
return;

case 82:
this.state = 36;
if (true) break;

case 36:
this.state = 43;
_labb = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group52 = parent.mostCurrent._scrollview.getPanel();
index52 = 0;
groupLen52 = group52.getSize();
this.state = 83;
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 42;
if (_labb.getTag().equals((Object)(parent._int_enter))) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
parent.mostCurrent._scrollview.setScrollPosition((int) (_labb.getTop()-parent.mostCurrent._appcompat.GetMaterialActionBarHeight(parent.mostCurrent.activityBA)*2));
 if (true) break;

case 42:
this.state = 84;
 if (true) break;

case 43:
this.state = 58;
 if (true) break;

case 45:
this.state = 46;
if (true) break;

// Same pattern, with labels 1 to 30.
case 46:
this.state = 49;
step58 = 1;
limit58 = (int) (30);
_ii = (int) (1) ;
this.state = 85;
if (true) break;

case 48:
this.state = 86;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab = _makenumberlabel(BA.NumberToString(_ii),_ii);
parent.mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lab.getObject()),(int) (0),parent._listheight,parent.mostCurrent._scrollview.getWidth(),_lab.getHeight());
parent._listheight = (int) (parent._listheight+_lab.getHeight());
 if (true) break;

case 49:
this.state = 50;
parent.mostCurrent._scrollview.getPanel().setHeight(parent._listheight);
parent.mostCurrent._scrollview.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 87;
return;

case 87:
this.state = 50;
if (true) break;

case 50:
this.state = 57;
_labb = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group66 = parent.mostCurrent._scrollview.getPanel();
index66 = 0;
groupLen66 = group66.getSize();
this.state = 88;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 56;
if (_labb.getTag().equals((Object)(parent._int_enter))) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
parent.mostCurrent._scrollview.setScrollPosition((int) (_labb.getTop()-parent.mostCurrent._appcompat.GetMaterialActionBarHeight(parent.mostCurrent.activityBA)*2));
 if (true) break;

case 56:
this.state = 89;
 if (true) break;

case 57:
this.state = 58;
 if (true) break;

// Every branch, including an unmatched type, ends here: each cursor is closed if it was
// initialized, then the database is closed.
case 58:
this.state = 63;
if (_cur.IsInitialized()) {
this.state = 60;
}if (true) break;

case 60:
this.state = 63;
_cur.Close();
 if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = 69;
if (_cur2.IsInitialized()) {
this.state = 66;
}if (true) break;

case 66:
this.state = 69;
_cur2.Close();
 if (true) break;

case 69:
this.state = -1;
_sql.Close();
if (true) break;

// Loop test shared by the "Aya" branch; with a step of 1 only the first clause can be true.
case 70:
this.state = 7;
if ((step15 > 0 && _ii <= limit15) || (step15 < 0 && _ii >= limit15)) this.state = 6;
if (true) break;

case 71:
this.state = 70;
_ii = ((int)(0 + _ii + step15)) ;
if (true) break;

// Loads the next child into _labb and enters the body, or leaves the loop once index24 reaches the
// child count.
case 73:
this.state = 15;
if (index24 < groupLen24) {
this.state = 10;
_labb.setObject((android.view.View)(group24.Get(index24)));}
if (true) break;

case 74:
this.state = 73;
index24++;
if (true) break;

// Loop test and increment for the 1 to 604 branch, following the same pattern as states 70 and 71.
case 75:
this.state = 21;
if ((step30 > 0 && _ii <= limit30) || (step30 < 0 && _ii >= limit30)) this.state = 20;
if (true) break;

case 76:
this.state = 75;
_ii = ((int)(0 + _ii + step30)) ;
if (true) break;

case 78:
this.state = 29;
if (index38 < groupLen38) {
this.state = 24;
_labb.setObject((android.view.View)(group38.Get(index38)));}
if (true) break;

case 79:
this.state = 78;
index38++;
if (true) break;

// Loop test for the 1 to 120 branch.
case 80:
this.state = 35;
if ((step44 > 0 && _ii <= limit44) || (step44 < 0 && _ii >= limit44)) this.state = 34;
if (true) break;

case 81:
this.state = 80;
_ii = ((int)(0 + _ii + step44)) ;
if (true) break;

case 83:
this.state = 43;
if (index52 < groupLen52) {
this.state = 38;
_labb.setObject((android.view.View)(group52.Get(index52)));}
if (true) break;

case 84:
this.state = 83;
index52++;
if (true) break;

// Loop test for the 1 to 30 branch.
case 85:
this.state = 49;
if ((step58 > 0 && _ii <= limit58) || (step58 < 0 && _ii >= limit58)) this.state = 48;
if (true) break;

case 86:
this.state = 85;
_ii = ((int)(0 + _ii + step58)) ;
if (true) break;

case 88:
this.state = 57;
if (index66 < groupLen66) {
this.state = 52;
_labb.setObject((android.view.View)(group66.Get(index66)));}
if (true) break;

case 89:
this.state = 88;
index66++;
if (true) break;
}
}
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * View wrappers recreated by _globals; _toppanel and _bottompanel are filled in by _buildtitlebar
 * in _setuptitle.
 */
public anywheresoftware.b4a.objects.PanelWrapper _toppanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _bottompanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public anywheresoftware.b4a.objects.Accessibility _accessibility = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.Elvevan.TafsirTajiki.main _main = null;
public com.Elvevan.TafsirTajiki.mainactivity _mainactivity = null;
public com.Elvevan.TafsirTajiki.ayaactivity _ayaactivity = null;
public com.Elvevan.TafsirTajiki.ayaoactivity _ayaoactivity = null;
public com.Elvevan.TafsirTajiki.settingactivity _settingactivity = null;
public com.Elvevan.TafsirTajiki.searchactivity _searchactivity = null;
public com.Elvevan.TafsirTajiki.staractivity _staractivity = null;
public com.Elvevan.TafsirTajiki.notelistactivity _notelistactivity = null;
public com.Elvevan.TafsirTajiki.noteactivity _noteactivity = null;
public com.Elvevan.TafsirTajiki.aboutactivity _aboutactivity = null;
public com.Elvevan.TafsirTajiki.play _play = null;
public com.Elvevan.TafsirTajiki.lib _lib = null;
public com.Elvevan.TafsirTajiki.firebasemessaging _firebasemessaging = null;
public com.Elvevan.TafsirTajiki.starter _starter = null;
public com.Elvevan.TafsirTajiki.dialogactivity _dialogactivity = null;

/**
 * Null until the first key event, then caches whether the keypress sub exists so the lookup
 * happens only once.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		
        // The first instance creates processBA and loads its subs; a later instance finishes the
        // instance remembered by onPause instead.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.gotoactivity");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gotoactivity).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised its create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView, or Android rejects it.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        // Cleared so that nothing uses the previous instance's activity BA before afterFirstLayout
        // sets a new one.
        processBA.sharedProcessBA.activityBA = null;		
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
        
	}
	/**
	 * Re-posts itself every 5 ms until the layout has a nonzero width, pins the layout params to
	 * the measured size, then runs afterFirstLayout once.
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
	 * Builds the activity BA, then raises "globals", activity_create and activity_resume in that
	 * order. The order matters because _globals creates the view wrappers that _activity_create
	 * and _setuptitle use.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.gotoactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.gotoactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (gotoactivity) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create may have led to a pause or a newer instance, and
		// then resuming this one would be wrong.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gotoactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection so the menu is rebuilt with any items added during create.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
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
            }
        catch (Exception e) {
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
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // A click on this item id raises activity_actionbarhomeclick and is consumed; other ids go to
    // the default handling.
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
	/**
	 * Forwards a menu click as an event named by the item, passing the item title as the sender.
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
    public static Class<?> getObject() {
		return gotoactivity.class;
	}
	/**
	 * Hooks get the first chance at the key. On SDK 18 and up the back key is posted to run later
	 * and consumed at once; other keys are raised directly.
	 */
	private Boolean onKeyDownHandler(int keyCode, android.view.KeyEvent event) {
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
		return false;
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false on back finishes
		 * the activity, and false on any other key lets the system handle it.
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
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	    if (onKeyDownHandler(keyCode, event))
        	return true;
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Same flow as key down but without the delayed back handling; a null or true result from
	 * activity_keyup consumes the key.
	 */
	private Boolean onKeyUpHandler(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return false;
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
	    if (onKeyUpHandler(keyCode, event))
        	return true;
		return super.onKeyUp(keyCode, event);
	}
 @Override
 public void onNewIntent(android.content.Intent intent) {
    super.onNewIntent(intent);
	// Replaces the stored intent so that later getIntent calls see the new one.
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
    BA.LogInfo("** Activity (gotoactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
	// Dropped so that a later onCreate does not try to finish a destroyed instance.
	previousOne = null;
    processBA.runHook("ondestroy", this, null);
}
 @Override 
 public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // The resume event is posted only after create has finished; during create, afterFirstLayout
    // raises it instead.
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
    processBA.runHook("onresume", this, null);
}
    /**
     * Before raising activity_resume it checks that its activity is still mostCurrent, so an
     * instance paused or replaced in the meantime gets no resume event.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        public void run() {
			gotoactivity mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (gotoactivity) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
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
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
        // Each permission is reported as its own event, paired with true when its grant result is
        // 0, which is PackageManager.PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
		
	}
    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection; any
            // failure is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * On SDK 19 and up it sets the system UI visibility flags, then applies the fade transition and
 * the default locale. It reads "Type" and "Enter" from the starting intent before _setuptitle uses
 * them.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (mostCurrent._lib._getsdkversion(mostCurrent.activityBA)>=19) { 
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(mostCurrent._activity.getObject()));
_jo.RunMethod("setSystemUiVisibility",new Object[]{(Object)(5894)});
 };
mostCurrent._lib._setactivitytransition(mostCurrent.activityBA,"fade_in","no");
mostCurrent._lib._setdefaultlocale(mostCurrent.activityBA);
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in = mostCurrent._activity.GetStartingIntent();
mostCurrent._type_enter = BA.ObjectToString(_in.GetExtra("Type"));
mostCurrent._int_enter = (int) (BA.ObjectToNumber(_in.GetExtra("Enter")));
_setuptitle();
return "";
}
/**
 * Only a user close sends anything. The "OnlyQuran" preference, false by default, picks
 * ayaoactivity over ayaactivity, and CallSubDelayed2 delivers GoTo_Back with _int_back; for
 * example, a tapped label with tag 12 gives GoTo_Back(12).
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
ariagp.sharedprefrences.AriaSharedPreferences _prefs = null;
if (_userclosed) { 
mostCurrent._lib._setactivitytransition(mostCurrent.activityBA,"no","no");
_prefs = new ariagp.sharedprefrences.AriaSharedPreferences();
_prefs.Initialize("");
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)((_prefs.GetBoolean("OnlyQuran",false) ? mostCurrent._ayaoactivity.getObject() : mostCurrent._ayaactivity.getObject())),"GoTo_Back",(Object)(_int_back));
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Finishes without touching _int_back, so the pause handler sends whatever it already holds.
 */
public static String  _butmenu_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static void  _butnumber_click() throws Exception{
// The parent is null, but parent.mostCurrent and parent._int_back are static members, so Java
// reads them without dereferencing the null.
new ResumableSub_ButNumber_Click(null).resume(processBA, null);
}
public static class ResumableSub_ButNumber_Click extends BA.ResumableSub {
public ResumableSub_ButNumber_Click(com.Elvevan.TafsirTajiki.gotoactivity parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.gotoactivity parent;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Colors the tapped label, hides the list and stores the label's tag. The 250 ms sleep lets the
// 200 ms fade finish before Finish, which leads to the pause that sends GoTo_Back.
case 0:
this.state = -1;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_lab.setColor(parent.mostCurrent._appcompat.GetThemeAttribute(parent.mostCurrent.activityBA,"colorAccent"));
parent.mostCurrent._scrollview.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
parent._int_back = (int) (BA.ObjectToNumber(_lab.getTag()));
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 1;
return;

case 1:
this.state = -1;
parent.mostCurrent._activity.Finish();
if (true) break;
}
}
}
}
public static void  _createlist() throws Exception{
// Runs the list builder from state 0; it returns at its first Sleep, so this call ends before the
// scroll step runs.
new ResumableSub_CreateList(null).resume(processBA, null);
}

/**
 * The event prefix "ButNumber" routes clicks to _butnumber_click. The height is one action bar,
 * and the text size is 15 divided by the user font scale so that scaling cancels out; a scale of
 * 1.5 gives 10.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _makenumberlabel(String _text,int _tag) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"ButNumber");
_lab.setTag((Object)(_tag));
_lab.setText(BA.ObjectToCharSequence(_text));
_lab.setTypeface((android.graphics.Typeface)(mostCurrent._lib._getregularfont(mostCurrent.activityBA).getObject()));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lab.setTextSize((float) (15/(double)mostCurrent._accessibility.GetUserFontScale()));
_lab.setHeight(mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA));
_lab.setTextColor(mostCurrent._appcompat.GetThemeAttribute(mostCurrent.activityBA,"colorAccent"));
mostCurrent._appcompat.SetClickEffect(mostCurrent.activityBA,(android.view.View)(_lab.getObject()),anywheresoftware.b4a.keywords.Common.False);
return _lab;
}
/**
 * Recreates this instance's view wrappers and resets the static values; _type_enter defaults to
 * "Aya" until _activity_create reads the extra.
 */
public static String  _globals() throws Exception{
mostCurrent._toppanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bottompanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._accessibility = new anywheresoftware.b4a.objects.Accessibility();
_listheight = (int) (0);
_int_enter = (int) (0);
mostCurrent._type_enter = "Aya";
_int_back = (int) (0);
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Sets the activity height to six action-bar heights (56 gives 336) and builds the title bar for
 * the type; its first view becomes _titlelabel. The scroll view fills _bottompanel while hidden,
 * and _createlist runs last because it needs that scroll view.
 */
public static String  _setuptitle() throws Exception{
mostCurrent._activity.setHeight((int) (mostCurrent._appcompat.GetMaterialActionBarHeight(mostCurrent.activityBA)*6));
if (mostCurrent._type_enter.equals("Aya")) { 
mostCurrent._titlelabel.setObject((android.widget.TextView)(mostCurrent._lib._buildtitlebar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),"GoTo_title_Aya","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))),"","","Left",anywheresoftware.b4a.keywords.Common.False,mostCurrent._toppanel,mostCurrent._bottompanel).GetView((int) (0)).getObject()));
 }else if(mostCurrent._type_enter.equals("Page")) { 
mostCurrent._titlelabel.setObject((android.widget.TextView)(mostCurrent._lib._buildtitlebar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),"GoTo_title_Page","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))),"","","Left",anywheresoftware.b4a.keywords.Common.False,mostCurrent._toppanel,mostCurrent._bottompanel).GetView((int) (0)).getObject()));
 }else if(mostCurrent._type_enter.equals("Hizb")) { 
mostCurrent._titlelabel.setObject((android.widget.TextView)(mostCurrent._lib._buildtitlebar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),"GoTo_title_Hizb","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))),"","","Left",anywheresoftware.b4a.keywords.Common.False,mostCurrent._toppanel,mostCurrent._bottompanel).GetView((int) (0)).getObject()));
 }else if(mostCurrent._type_enter.equals("Joz")) { 
mostCurrent._titlelabel.setObject((android.widget.TextView)(mostCurrent._lib._buildtitlebar(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),"GoTo_title_Joz","",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))),"","","Left",anywheresoftware.b4a.keywords.Common.False,mostCurrent._toppanel,mostCurrent._bottompanel).GetView((int) (0)).getObject()));
 };
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,(int) (1));
mostCurrent._scrollview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bottompanel.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (0),mostCurrent._bottompanel.getWidth(),mostCurrent._bottompanel.getHeight());
_createlist();
return "";
}
}
