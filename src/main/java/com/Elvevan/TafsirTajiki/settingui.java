/*
 * Builds a scrolling settings screen inside a panel passed to _initialize and stacks rows from top
 * to bottom at the running offset _y. Rows are plain labels or dividers, switch rows, seek-bar
 * rows and three kinds of pick-from-list rows, each bound to a preference key in _pre. Every
 * interactive row is covered by a full-size flat button whose tag carries what its click handler
 * needs. The handlers find the row panel, its value label and the key through the button's parent
 * and fixed child positions. Seek and list rows open a dimmed overlay, slide a sheet or list up,
 * suspend until Save or an item click, then store the choice and animate the overlay away. Callers
 * must call _initialize first, then the add methods in display order, then _updateheight.
 */
package com.Elvevan.TafsirTajiki;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The per-instance fields below are shared by the add methods and the click handlers, so each
 * instance lays out and serves exactly one settings panel.
 */
public class settingui extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances: the first instance fills it from the class by
     * reflection, and later instances receive it through the BA constructor, so that lookup
     * happens only once.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context on the first call only, then runs the field setup in _class_globals
	 * on every call, so calling _initialize a second time replaces all shared wrappers with new,
	 * empty ones.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.Elvevan.TafsirTajiki.settingui");
            // Only the first instance loads the method table; every later instance finds it
            // already set here and reuses it unchanged.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals method is invoked directly by reflection with a null argument;
        // otherwise it is raised as the class_globals event. Either path gives every field a fresh
        // object before _initialize uses it.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.Elvevan.TafsirTajiki.settingui.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }


  public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _type = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
/**
 * Vertical pixel offset at which the next row goes inside the scroll content; each add method
 * advances it by the height it used, and _updateheight copies it to the content height.
 */
public int _y = 0;
public anywheresoftware.b4a.objects.StringUtils _textmeasurement = null;
/**
 * Preference store: seek and list rows keep their values as strings under their keys, while switch
 * rows keep booleans.
 */
public ariagp.sharedprefrences.AriaSharedPreferences _pre = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Text size used by captions, titles and buttons; value lines use two thirds of it.
 */
public int _x = 0;
public anywheresoftware.b4a.objects.Accessibility _accessibility = null;
/**
 * When true, switch rows put the switch at the left edge with the caption after it; when false,
 * the switch sits at the right edge.
 */
public boolean _checkonleft = false;
/**
 * Twice the status bar height: the full height of a switch row and the base height of seek and
 * list rows, which add half a status bar more.
 */
public int _padding = 0;

/**
 * Must be the first call on an instance. It sets up the fields, fills the given panel with a
 * scroll view, resets _y to zero and derives the text size and row height. The panel is kept in
 * _panel, whose grandparent later hosts every overlay, and the typeface is applied to all views
 * created afterwards.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.PanelWrapper _scroll,int _textsize,boolean _checkonleft,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface) throws Exception{
innerInitialize(_ba);
_pre.Initialize("");
_panel = _scroll;
_panel.setColor((int)(0xffe6e6e6));
// Divides the requested size by the user font scale and truncates to int, so a size of 18 at scale
// 1.5 gives 12; the on-screen text then stays near the requested size.
_x = (int) (_textsize/(double)_accessibility.GetUserFontScale());
// The scroll content starts with height 0 and only grows when _updateheight is called.
_scrollview.Initialize(ba,(int) (0));
// Sized from the panel's current width and height, so the panel must already have its final size
// when this runs.
_panel.AddView((android.view.View)(_scrollview.getObject()),(int) (0),(int) (0),_scroll.getWidth(),_scroll.getHeight());
_y = (int) (0);
this._checkonleft = _checkonleft;
// Example: a 24 px status bar gives _padding 48, so switch rows are 48 px and seek and list rows
// 60 px high.
_padding = (int) (_appcompat.GetStatusBarHeight(ba)*2);
_type = _typeface;
return "";
}
  public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public main _main = null;
public mainactivity _mainactivity = null;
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
  public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * An empty string adds a 1 dip gray divider. Any other text is looked up first; when the lookup
 * returns "false", the raw text is shown gray, centred and with links, otherwise the found text is
 * shown vertically centred. In every case _y then moves down by the label's final height.
 */
public String  _addlabel(String _t) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
if ((_t).equals("")) { 
_l.setColor(__c.Colors.Gray);
// The divider is inset 7 dip on each side, which is why its width is the scroll width minus 14
// dip.
_scrollview.getPanel().AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (7)),_y,(int) (_scrollview.getWidth()-__c.DipToCurrent((int) (14))),__c.DipToCurrent((int) (1)));
 }else {
_l.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(ba,_t)));
if ((_l.getText()).equals("false")) { 
// no localized text: show the raw string with clickable links
_l.setText(BA.ObjectToCharSequence(_t));
_l.setTextColor(__c.Colors.Gray);
_l.setGravity(__c.Gravity.CENTER);
// Linkify is reached through reflection; any failure is recorded as the last exception, an empty
// line is logged, and the label keeps its plain text.
try { _ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_ref.CreateObject("android.text.util.Linkify"));
_ref.RunMethod4("addLinks",new Object[]{(Object)(_l.getObject()),(Object)(15)},new String[]{"android.widget.TextView","java.lang.int"});
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
__c.Log("");
 };
 }else {
// A found text keeps the default horizontal alignment and is only centred vertically.
_l.setGravity(__c.Gravity.CENTER_VERTICAL);
 };
_l.setTypeface(_type.getObject());
_l.setTextSize((float) (_x));
// The label is added first with a placeholder height of one action bar, because the measurement
// below wraps the text to the label's width, which is known only once it is placed.
_scrollview.getPanel().AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (7)),_y,(int) (_scrollview.getWidth()-__c.DipToCurrent((int) (14))),_appcompat.GetMaterialActionBarHeight(ba));
// Final height is the measured wrapped height plus half a status bar; for example, 60 px of text
// with a 24 px status bar gives 72 px.
_l.setHeight((int) (_textmeasurement.MeasureMultilineTextHeight(_l.getObject(),BA.ObjectToCharSequence(_l.getText()))+(double)(_appcompat.GetStatusBarHeight(ba)/(double)2)));
 };
// Read after the height change so the next row starts right below this one; for a divider this
// adds exactly 1 dip.
_y = (int) (_y+_l.getHeight());
return "";
}
/**
 * Adds a seek row: a title, a smaller gray line showing _des1 with "$" replaced by the stored
 * value, and a full-size button that opens the seek sheet. The stored value is seeded with
 * _default when the key holds nothing. _min and _max travel in the button's tag for the click
 * handler.
 */
public String  _addseekbar(String _title,String _des1,String _key,int _min,int _max,int _default) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _labtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _labvalue = null;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"AddSeekBar");
// The row panel's tag is the preference key; the click handler reads it from the tapped button's
// parent.
_pan.setTag((Object)(_key));
_pan.setColor(__c.Colors.White);
_appcompat.SetElevation((android.view.View)(_pan.getObject()),__c.DipToCurrent((int) (3)));
// Row height is _padding plus half a status bar, 60 px with a 24 px status bar.
_scrollview.getPanel().AddView((android.view.View)(_pan.getObject()),(int) (0),_y,_scrollview.getWidth(),(int) (_padding+(double)(_appcompat.GetStatusBarHeight(ba)/(double)2)));
_labtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labtitle.Initialize(ba,"");
_labtitle.setTypeface(_type.getObject());
_labtitle.setTextSize((float) (_x));
_labtitle.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(ba,_title)));
_labtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_labtitle.setTextColor(__c.Colors.DarkGray);
// The title fills the row except a bottom strip one status bar high, where the value line sits.
_pan.AddView((android.view.View)(_labtitle.getObject()),__c.DipToCurrent((int) (7)),(int) (0),(int) (_pan.getWidth()-__c.DipToCurrent((int) (14))),(int) (_pan.getHeight()-_appcompat.GetStatusBarHeight(ba)));
_labvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_labvalue.Initialize(ba,"");
_labvalue.setTypeface(_type.getObject());
_labvalue.setTextSize((float) (_x/(double)1.5));
_labvalue.setGravity(__c.Gravity.CENTER_VERTICAL);
_labvalue.setTextColor(__c.Colors.Gray);
// Child order matters: the title is child 0 and this value label is child 1, which the click
// handler fetches by index.
_pan.AddView((android.view.View)(_labvalue.getObject()),__c.DipToCurrent((int) (7)),_labtitle.getHeight(),(int) (_pan.getWidth()-__c.DipToCurrent((int) (14))),_appcompat.GetStatusBarHeight(ba));
// The value label's tag keeps the translated title, which the overlay later shows above the sheet.
_labvalue.setTag((Object)(lib._getlocalizedstring(ba,_title)));
// Only an empty or absent entry is replaced, so a stored "0" survives.
if ((_pre.GetString(_key,"")).equals("")) { 
_pre.SaveString(_key,BA.NumberToString(_default));
 };
_labvalue.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(ba,_des1).replace("$",_pre.GetString(_key,BA.NumberToString(_default)))));
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.Initialize(ba,"AddSeekBar");
// tag layout: value#min#max#description
_lab.setTag((Object)(_pre.GetString(_key,"")+"#"+BA.NumberToString(_min)+"#"+BA.NumberToString(_max)+"#"+lib._getlocalizedstring(ba,_des1)));
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lab.getObject());
// Clears the button's padding by reflection before it is stretched over the whole row.
_ref.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_appcompat.SetClickEffect(ba,(android.view.View)(_lab.getObject()),__c.False);
// Added last, so it lies above both labels and receives taps anywhere on the row.
_pan.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (0),_pan.getWidth(),_pan.getHeight());
// The extra dip leaves a thin strip of background between consecutive rows.
_y = (int) (_y+_pan.getHeight()+__c.DipToCurrent((int) (1)));
return "";
}
/**
 * Sets the scroll content height to the total height of the rows added so far, so the view can
 * scroll over all of them; call it after the last add.
 */
public String  _updateheight() throws Exception{
_scrollview.getPanel().setHeight(_y);
return "";
}
/**
 * Raised by the seek bar inside the sheet that a seek row opens. It rewrites the sheet's caption,
 * child 0 of the bar's parent, with the value the user would save. Changes not made by the user,
 * such as the initial setValue, are ignored.
 */
public String  _seek_valuechanged(int _value,boolean _user) throws Exception{
de.amberhome.objects.appcompat.ACSeekBarWrapper _seek = null;
anywheresoftware.b4a.objects.PanelWrapper _ss = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
String[] _li = null;
int _shown = 0;
if (_user==__c.True) { 
_seek = new de.amberhome.objects.appcompat.ACSeekBarWrapper();
_seek.setObject((android.widget.SeekBar)(__c.Sender(ba)));
_ss = new anywheresoftware.b4a.objects.PanelWrapper();
_ss.setObject((android.view.ViewGroup)(_seek.getParent()));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(_ss.GetView((int) (0)).getObject()));
// The bar's tag is the row button's tag, so its fields are the stored value, minimum, maximum and
// description, in that order.
_li = __c.Regex.Split("#",BA.ObjectToString(_seek.getTag()));
// a non-zero minimum shifts the bar position back to the real value
_shown = !_li[(int) (1)].equals(BA.NumberToString(0)) ? (int) (_value-Double.parseDouble(_li[(int) (1)])) : _value;
// Example: minimum 5 and bar position 8 give 3, so the description "$ lines" reads "3 lines".
_l.setText(BA.ObjectToCharSequence(_li[(int) (3)].replace("$",BA.NumberToString(_shown))));
 };
return "";
}
/**
 * Click target named by the seek sheet panel; it does nothing.
 */
public String  _panelseek_click() throws Exception{
return "";
}
/**
 * Empty event target: the seek-row handler suspends on this event and continues when Save is
 * tapped.
 */
public void  _butcloseseek_click() throws Exception{
}
/**
 * Each tap on a seek row starts a new suspendable handler, which runs immediately up to its first
 * wait.
 */
public void  _addseekbar_click() throws Exception{
ResumableSub_AddSeekBar_Click rsub = new ResumableSub_AddSeekBar_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for a seek-row click. It builds a dim overlay with a bottom sheet holding a
 * caption, a seek bar and a Save button, waits for Save, then stores the value and closes the
 * overlay in timed steps. Locals are fields so they survive between resumes.
 */
public static class ResumableSub_AddSeekBar_Click extends BA.ResumableSub {
public ResumableSub_AddSeekBar_Click(com.Elvevan.TafsirTajiki.settingui parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.settingui parent;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _labs = null;
anywheresoftware.b4a.objects.PanelWrapper _act = null;
String _key = "";
String[] _dr = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.PanelWrapper _panelseek = null;
String _drdata = "";
anywheresoftware.b4a.objects.LabelWrapper _labt = null;
de.amberhome.objects.appcompat.ACSeekBarWrapper _seek = null;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _butclose = null;
anywheresoftware.b4a.objects.LabelWrapper _labtitle = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // state selects the next step. A return after Sleep or WaitFor suspends the handler, the
        // framework calls resume again later, and -1 ends it.
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
// The sender is the row's full-size button, so its parent is the row panel, whose child 1 is the
// value line.
_lab.setObject((android.widget.Button)(parent.__c.Sender(ba)));
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.setObject((android.view.ViewGroup)(_lab.getParent()));
_labs = new anywheresoftware.b4a.objects.LabelWrapper();
_labs.setObject((android.widget.TextView)(_pan.GetView((int) (1)).getObject()));
_act = new anywheresoftware.b4a.objects.PanelWrapper();
// Climbs two levels above the settings panel; the overlay is added there so it covers that whole
// area.
_act.setObject((android.view.ViewGroup)(parent._panel.getParent()));
_act.setObject((android.view.ViewGroup)(_act.getParent()));
_key = BA.ObjectToString(_pan.getTag());
_dr = parent.__c.Regex.Split("#",BA.ObjectToString(_lab.getTag()));
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(ba,"ListPanel");
_panel.setTag((Object)(_key));
// Black with alpha 150 of 255 dims whatever lies beneath the sheet.
_panel.setColor(parent.__c.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
_act.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_act.getWidth(),_act.getHeight());
_panelseek = new anywheresoftware.b4a.objects.PanelWrapper();
_panelseek.Initialize(ba,"PanelSeek");
_panelseek.setColor(parent.__c.Colors.White);
// The sheet is three action bars high and starts below the overlay's bottom edge; it slides up
// later.
_panel.AddView((android.view.View)(_panelseek.getObject()),(int) (0),(int) (_panel.getHeight()+parent._appcompat.GetMaterialActionBarHeight(ba)*3),_panel.getWidth(),(int) (parent._appcompat.GetMaterialActionBarHeight(ba)*3));
_drdata = _dr[(int) (3)];
// The caption shows the stored value in place of "$".
_drdata = _drdata.replace("$",parent._pre.GetString(_key,""));
_labt = new anywheresoftware.b4a.objects.LabelWrapper();
_labt.Initialize(ba,"");
_labt.setTypeface(parent._type.getObject());
_labt.setTextSize((float) (parent._x));
_labt.setText(BA.ObjectToCharSequence(_drdata));
_labt.setGravity(parent.__c.Gravity.CENTER_VERTICAL);
_labt.setTextColor(parent.__c.Colors.DarkGray);
_panelseek.AddView((android.view.View)(_labt.getObject()),parent.__c.DipToCurrent((int) (7)),(int) (0),(int) (_panelseek.getWidth()-parent.__c.DipToCurrent((int) (14))),parent._appcompat.GetMaterialActionBarHeight(ba));
_seek = new de.amberhome.objects.appcompat.ACSeekBarWrapper();
_seek.Initialize(ba,"seek");
// Sharing the button's tag lets _seek_valuechanged read the minimum and description.
_seek.setTag(_lab.getTag());
if (true) break;

case 1:
this.state = 6;
// With a zero minimum the bar runs from 0 to max and sits at the stored value. Otherwise the bar's
// maximum is doubled and its position is the stored value plus the minimum.
if ((_dr[(int) (1)]).equals(BA.NumberToString(0))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_seek.setMax((int)(Double.parseDouble(_dr[(int) (2)])));
// A missing key reads as 0.
_seek.setValue((int)(Double.parseDouble(parent._pre.GetString(_key,BA.NumberToString(0)))));
 if (true) break;

case 5:
this.state = 6;
// Example: minimum 5, maximum 10 and stored 3 give a bar up to 20 at position 8.
_seek.setMax((int)(Double.parseDouble(_dr[(int) (2)])*2));
_seek.setValue((int)(Double.parseDouble(parent._pre.GetString(_key,BA.NumberToString(0)))+Double.parseDouble(_dr[(int) (1)])));
 if (true) break;

case 6:
this.state = 7;
;
// The seek bar sits one action bar down and is half an action bar high; the Save button goes 7 dip
// below it.
_panelseek.AddView((android.view.View)(_seek.getObject()),parent.__c.DipToCurrent((int) (7)),parent._appcompat.GetMaterialActionBarHeight(ba),(int) (_panelseek.getWidth()-parent.__c.DipToCurrent((int) (14))),(int) (parent._appcompat.GetMaterialActionBarHeight(ba)/(double)2));
_butclose = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_butclose.Initialize(ba,"ButCloseSeek");
_butclose.setTextSize((float) (parent._x));
_butclose.setTypeface(parent._type.getObject());
_butclose.setTextColor(parent.__c.Colors.DarkGray);
_butclose.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(ba,"Save")));
parent._appcompat.SetClickEffect(ba,(android.view.View)(_butclose.getObject()),parent.__c.True);
_panelseek.AddView((android.view.View)(_butclose.getObject()),parent.__c.DipToCurrent((int) (7)),(int) (_seek.getTop()+_seek.getHeight()+parent.__c.DipToCurrent((int) (7))),(int) (parent._appcompat.GetMaterialActionBarHeight(ba)*2),parent._appcompat.GetMaterialActionBarHeight(ba));
// Slides the sheet up over 200 ms until its bottom meets the overlay's bottom.
_panelseek.SetLayoutAnimated((int) (200),(int) (0),(int) (_panel.getHeight()-_panelseek.getHeight()),_panel.getWidth(),_panelseek.getHeight());
_labtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labtitle.Initialize(ba,"");
_labtitle.setTypeface(parent._type.getObject());
_labtitle.setTextSize((float) (parent._x));
_labtitle.setText(BA.ObjectToCharSequence(_labs.getTag()));
_labtitle.setGravity(parent.__c.Gravity.CENTER);
_labtitle.setTextColor(parent.__c.Colors.LightGray);
// The translated title from the value label's tag is centred one action bar above the sheet's top.
_panel.AddView((android.view.View)(_labtitle.getObject()),parent.__c.DipToCurrent((int) (7)),(int) (_panelseek.getTop()-parent._appcompat.GetMaterialActionBarHeight(ba)),(int) (_pan.getWidth()-parent.__c.DipToCurrent((int) (14))),parent._appcompat.GetMaterialActionBarHeight(ba));
// Suspends until the ButCloseSeek click. If the overlay is closed by tapping it instead,
// _listpanel_click removes it, this handler is not resumed, and nothing is saved.
parent.__c.WaitFor("butcloseseek_click", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 7;
;
if (true) break;

case 7:
this.state = 12;
// Saving reverses the offset used when opening: with minimum 5, position 8 is stored as 3.
if ((_dr[(int) (1)]).equals(BA.NumberToString(0))) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
parent._pre.SaveString(_key,BA.NumberToString(_seek.getValue()));
 if (true) break;

case 11:
this.state = 12;
parent._pre.SaveString(_key,BA.NumberToString(_seek.getValue()-Double.parseDouble(_dr[(int) (1)])));
 if (true) break;

case 12:
this.state = -1;
;
// The row's value line is rebuilt from the newly stored value before the closing animation starts.
_drdata = _dr[(int) (3)];
_drdata = _drdata.replace("$",parent._pre.GetString(_key,""));
_labs.setText(BA.ObjectToCharSequence(_drdata));
// The value line drops by its own height while the sheet slides below the overlay; each 50 ms
// sleep lets one animation finish before the next begins.
_labs.SetLayoutAnimated((int) (100),_labs.getLeft(),(int) (_labs.getTop()+_labs.getHeight()),_labs.getWidth(),_labs.getHeight());
_panelseek.SetLayoutAnimated((int) (50),(int) (0),_panel.getHeight(),_panel.getWidth(),_panelseek.getHeight());
parent.__c.Sleep(ba,this,(int) (50));
this.state = 14;
return;
case 14:
this.state = 15;
;
_panel.SetVisibleAnimated((int) (50),parent.__c.False);
parent.__c.Sleep(ba,this,(int) (50));
this.state = 15;
return;
case 15:
this.state = -1;
;
// The overlay is removed only after its fade, and then the value line moves back up into its
// place.
_panel.RemoveView();
_labs.SetLayoutAnimated((int) (100),_labs.getLeft(),(int) (_labs.getTop()-_labs.getHeight()),_labs.getWidth(),_labs.getHeight());
if (true) break;

            }
        }
    }
}
/**
 * Adds a switch row of height _padding, with a caption and a switch whose state comes from the
 * stored boolean or _default. A full-size button on top carries the key in its tag and toggles the
 * switch when tapped.
 */
public String  _addcheckbox(String _t,String _data,String _key,boolean _default) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
de.amberhome.objects.appcompat.ACSwitchCompatWrapper _switch = null;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"CheckBox");
_pan.setColor(__c.Colors.White);
_appcompat.SetElevation((android.view.View)(_pan.getObject()),__c.DipToCurrent((int) (3)));
_scrollview.getPanel().AddView((android.view.View)(_pan.getObject()),(int) (0),_y,_scrollview.getWidth(),_padding);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setTypeface(_type.getObject());
_l.setTextSize((float) (_x));
_l.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(ba,_t)));
_l.setGravity(__c.Gravity.CENTER_VERTICAL);
_l.setTextColor(__c.Colors.DarkGray);
_switch = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
_switch.Initialize(ba,"");
// The switch is a square of row height and is added before the caption in both layouts, so it is
// always child 0, as _checkbox_click expects. Example with width 400, height 48 and 7 dip = 7 px:
// on the left, the switch starts at 7 and the caption at 55; on the right, the switch starts at
// 345 and the caption at 7; the caption is 338 wide either way.
if (_checkonleft==__c.True) { 
_pan.AddView((android.view.View)(_switch.getObject()),__c.DipToCurrent((int) (7)),(int) (0),_pan.getHeight(),_pan.getHeight());
_pan.AddView((android.view.View)(_l.getObject()),(int) (__c.DipToCurrent((int) (7))+_pan.getHeight()),(int) (0),(int) (_pan.getWidth()-(__c.DipToCurrent((int) (14))+_pan.getHeight())),_pan.getHeight());
 } else {
_pan.AddView((android.view.View)(_switch.getObject()),(int) (_pan.getWidth()-(__c.DipToCurrent((int) (7))+_pan.getHeight())),(int) (0),_pan.getHeight(),_pan.getHeight());
_pan.AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (7)),(int) (0),(int) (_pan.getWidth()-(__c.DipToCurrent((int) (14))+_pan.getHeight())),_pan.getHeight());
 };
// The stored boolean wins over _default once the row has been toggled and saved.
_switch.setChecked(_pre.GetBoolean(_key,_default));
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.Initialize(ba,"CheckBox");
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lab.getObject());
_ref.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_appcompat.SetClickEffect(ba,(android.view.View)(_lab.getObject()),__c.False);
_lab.setTag((Object)(_key));
_pan.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (0),_pan.getWidth(),_pan.getHeight());
_y = (int) (_y+_pan.getHeight()+__c.DipToCurrent((int) (1)));
return "";
}
/**
 * Flips the switch in the tapped row, child 0 of the button's parent, and saves its new state
 * under the key held in the button's tag.
 */
public String  _checkbox_click() throws Exception{
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
String _key = "";
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
de.amberhome.objects.appcompat.ACSwitchCompatWrapper _switch = null;
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.setObject((android.widget.Button)(__c.Sender(ba)));
_key = BA.ObjectToString(_lab.getTag());
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.setObject((android.view.ViewGroup)(_lab.getParent()));
_switch = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
_switch.setObject((android.support.v7.widget.SwitchCompat)(_pan.GetView((int) (0)).getObject()));
if (_switch.getChecked()==__c.True) { 
_switch.setChecked(__c.False);
 }else {
_switch.setChecked(__c.True);
 };
_pre.SaveBoolean(_key,_switch.getChecked());
return "";
}
/**
 * Empty event target: the list pickers suspend on this event and receive the clicked position and
 * that row's value.
 */
public void  _addlist_itemclick(int _position,Object _value) throws Exception{
}
/**
 * Adds a list row whose stored value is the item text itself. The value line shows the item found
 * by IndexOf of the stored text, and the button's tag holds the list for the picker.
 */
public String  _addlist_data(String _title,String _key,anywheresoftware.b4a.objects.collections.List _list,String _default) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _labtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _labvalue = null;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"AddListData");
_pan.setTag((Object)(_key));
_pan.setColor(__c.Colors.White);
_appcompat.SetElevation((android.view.View)(_pan.getObject()),__c.DipToCurrent((int) (3)));
_scrollview.getPanel().AddView((android.view.View)(_pan.getObject()),(int) (0),_y,_scrollview.getWidth(),(int) (_padding+(double)(_appcompat.GetStatusBarHeight(ba)/(double)2)));
_labtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labtitle.Initialize(ba,"");
_labtitle.setTypeface(_type.getObject());
_labtitle.setTextSize((float) (_x));
_labtitle.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(ba,_title)));
_labtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_labtitle.setTextColor(__c.Colors.DarkGray);
_pan.AddView((android.view.View)(_labtitle.getObject()),__c.DipToCurrent((int) (7)),(int) (0),(int) (_pan.getWidth()-__c.DipToCurrent((int) (14))),(int) (_pan.getHeight()-_appcompat.GetStatusBarHeight(ba)));
_labvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_labvalue.Initialize(ba,"");
_labvalue.setTypeface(_type.getObject());
_labvalue.setTextSize((float) (_x/(double)1.5));
_labvalue.setGravity(__c.Gravity.CENTER_VERTICAL);
_labvalue.setTextColor(__c.Colors.Gray);
_pan.AddView((android.view.View)(_labvalue.getObject()),__c.DipToCurrent((int) (7)),_labtitle.getHeight(),(int) (_pan.getWidth()-__c.DipToCurrent((int) (14))),_appcompat.GetStatusBarHeight(ba));
_labvalue.setTag((Object)(lib._getlocalizedstring(ba,_title)));
// An empty or absent entry is seeded with _default before the lookup below.
if ((_pre.GetString(_key,"")).equals("")) { 
_pre.SaveString(_key,_default);
 };
// The lookup goes from stored text to index to item, so the line shows the stored text whenever
// that text is in the list.
_labvalue.setText(BA.ObjectToCharSequence(_list.Get(_list.IndexOf((Object)(_pre.GetString(_key,_default))))));
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.Initialize(ba,"AddListData");
// The tag carries the underlying Java list, which the click handler wraps again.
_lab.setTag((Object)(_list.getObject()));
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lab.getObject());
_ref.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_appcompat.SetClickEffect(ba,(android.view.View)(_lab.getObject()),__c.False);
_pan.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (0),_pan.getWidth(),_pan.getHeight());
_y = (int) (_y+_pan.getHeight()+__c.DipToCurrent((int) (1)));
return "";
}
/**
 * Starts a new suspendable picker for the tapped list row.
 */
public void  _addlistdata_click() throws Exception{
ResumableSub_AddListData_Click rsub = new ResumableSub_AddListData_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for a text-list pick. It opens a dim overlay and fills a list view with the
 * current choice ticked. The list slides up from the bottom, the handler waits for an item click,
 * then it saves the picked item's text and updates the row.
 */
public static class ResumableSub_AddListData_Click extends BA.ResumableSub {
public ResumableSub_AddListData_Click(com.Elvevan.TafsirTajiki.settingui parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.settingui parent;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _labs = null;
anywheresoftware.b4a.objects.PanelWrapper _act = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ListViewWrapper _listview = null;
int _ii = 0;
anywheresoftware.b4a.objects.LabelWrapper _labtitle = null;
int _position = 0;
Object _value = null;
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.setObject((android.widget.Button)(parent.__c.Sender(ba)));
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.setObject((android.view.ViewGroup)(_lab.getParent()));
_labs = new anywheresoftware.b4a.objects.LabelWrapper();
_labs.setObject((android.widget.TextView)(_pan.GetView((int) (1)).getObject()));
_act = new anywheresoftware.b4a.objects.PanelWrapper();
_act.setObject((android.view.ViewGroup)(parent._panel.getParent()));
_act.setObject((android.view.ViewGroup)(_act.getParent()));
_key = BA.ObjectToString(_pan.getTag());
_items = new anywheresoftware.b4a.objects.collections.List();
_items.setObject((java.util.List)(_lab.getTag()));
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(ba,"ListPanel");
// The overlay starts hidden and fades in over 100 ms.
_panel.setVisible(parent.__c.False);
_act.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_act.getWidth(),_act.getHeight());
_panel.SetVisibleAnimated((int) (100),parent.__c.True);
_listview = new anywheresoftware.b4a.objects.ListViewWrapper();
_listview.Initialize(ba,"AddList");
_listview.setColor(parent.__c.Colors.White);
_listview.getSingleLineLayout().setItemHeight(parent.__c.DipToCurrent((int) (55)));
_listview.getSingleLineLayout().Label.setTextColor(parent._appcompat.GetThemeAttribute(ba,"colorAccent"));
_listview.getSingleLineLayout().Label.setGravity(parent.__c.Gravity.CENTER_VERTICAL);
// Item text is 15 divided by the user font scale, scaled the same way as _x.
_listview.getSingleLineLayout().Label.setTextSize((float) (15/(double)parent._accessibility.GetUserFontScale()));
_listview.getSingleLineLayout().Label.setTypeface(parent._type.getObject());
_panel.setColor(parent.__c.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
// The list starts at the overlay's bottom edge with height 0 and grows as items are added.
_panel.AddView((android.view.View)(_listview.getObject()),(int) (0),_panel.getHeight(),_panel.getWidth(),(int) (0));
if (true) break;

case 1:
this.state = 13;
step23 = 1;
// Covers every index; with an empty list the limit is -1, so the loop is skipped and the list
// stays 0 high.
limit23 = (int) (_items.getSize()-1);
_ii = (int) (0) ;
this.state = 14;
if (true) break;

case 14:
this.state = 13;
// Loop test: state 3 runs the body, and state 13 continues after the loop.
if (step23 > 0 && _ii <= limit23 || step23 < 0 && _ii >= limit23) this.state = 3;
if (true) break;

case 15:
this.state = 14;
_ii = ((int)(0 + _ii + step23)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// The stored text is compared with each item. A match gets a tick and the others get four spaces
// so the texts line up. Each row's value is the item itself.
if ((parent._pre.GetString(_key,BA.NumberToString(0))).equals(BA.ObjectToString(_items.Get(_ii)))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_listview.AddSingleLine2(BA.ObjectToCharSequence("✓ "+BA.ObjectToString(_items.Get(_ii))),_items.Get(_ii));
 if (true) break;

case 8:
this.state = 9;
_listview.AddSingleLine2(BA.ObjectToCharSequence("    "+BA.ObjectToString(_items.Get(_ii))),_items.Get(_ii));
 if (true) break;

case 9:
this.state = 12;
;
// The list grows 56 dip per item while it is under half the overlay's height. Example at 1 px per
// dip with a 1000 px overlay: heights go 56, 112 … 504, so at most nine rows show and the rest
// scroll.
if (_listview.getHeight()<_panel.getHeight()/(double)2) { 
this.state = 11;
}if (true) break;

case 12:
this.state = 15;
if (true) break;

case 11:
this.state = 12;
_listview.setHeight((int) (_listview.getHeight()+parent.__c.DipToCurrent((int) (56))));
 if (true) break;

case 13:
this.state = -1;
;
// Item captions are inset 20 dip and made 40 dip narrower than the list.
_listview.getSingleLineLayout().Label.setWidth((int) (_listview.getWidth()-parent.__c.DipToCurrent((int) (40))));
_listview.getSingleLineLayout().Label.setLeft(parent.__c.DipToCurrent((int) (20)));
// Slides up over 200 ms until the list's bottom meets the overlay's bottom.
_listview.SetLayoutAnimated((int) (200),(int) (0),(int) (_panel.getHeight()-_listview.getHeight()),_panel.getWidth(),_listview.getHeight());
_labtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labtitle.Initialize(ba,"");
_labtitle.setTypeface(parent._type.getObject());
_labtitle.setTextSize((float) (parent._x));
_labtitle.setText(BA.ObjectToCharSequence(_labs.getTag()));
_labtitle.setGravity(parent.__c.Gravity.CENTER);
_labtitle.setTextColor(parent.__c.Colors.LightGray);
_panel.AddView((android.view.View)(_labtitle.getObject()),parent.__c.DipToCurrent((int) (7)),(int) (_listview.getTop()-parent._appcompat.GetMaterialActionBarHeight(ba)),(int) (_pan.getWidth()-parent.__c.DipToCurrent((int) (14))),parent._appcompat.GetMaterialActionBarHeight(ba));
// Suspends until a list item is clicked; result[0] is the position and result[1] the row value.
parent.__c.WaitFor("addlist_itemclick", ba, this, null);
this.state = 16;
return;
case 16:
this.state = -1;
_position = (int) ((java.lang.Integer)result[0]);
_value = (Object) result[1];
;
// Closing order: the value line drops, the list slides below the overlay, sleep, overlay fade,
// sleep, then the row is updated and the overlay removed.
_labs.SetLayoutAnimated((int) (100),_labs.getLeft(),(int) (_labs.getTop()+_labs.getHeight()),_labs.getWidth(),_labs.getHeight());
_listview.SetLayoutAnimated((int) (50),(int) (0),_panel.getHeight(),_panel.getWidth(),_listview.getHeight());
parent.__c.Sleep(ba,this,(int) (50));
this.state = 17;
return;
case 17:
this.state = 18;
;
_panel.SetVisibleAnimated((int) (50),parent.__c.False);
parent.__c.Sleep(ba,this,(int) (50));
this.state = 18;
return;
case 18:
this.state = -1;
;
_labs.setText(BA.ObjectToCharSequence(_value));
_labs.SetLayoutAnimated((int) (100),_labs.getLeft(),(int) (_labs.getTop()-_labs.getHeight()),_labs.getWidth(),_labs.getHeight());
_panel.RemoveView();
// The picked item's text is stored, which is the form _addlist_data reads back.
parent._pre.SaveString(_key,BA.ObjectToString(_value));
if (true) break;

            }
        }
    }
}
/**
 * Adds a list row backed by a Map: the preference holds a key, and the value line shows a map
 * value. An empty _default becomes the first key. The stored key is seeded only when it matches
 * one of the map's keys.
 */
public String  _addlist_map(String _title,String _key,anywheresoftware.b4a.objects.collections.Map _map,String _default) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _labtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _labvalue = null;
BA.IterableList _keys = null;
int _count = 0;
String _k = "";
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"AddListData");
_pan.setTag((Object)(_key));
_pan.setColor(__c.Colors.White);
_appcompat.SetElevation((android.view.View)(_pan.getObject()),__c.DipToCurrent((int) (3)));
_scrollview.getPanel().AddView((android.view.View)(_pan.getObject()),(int) (0),_y,_scrollview.getWidth(),(int) (_padding+(double)(_appcompat.GetStatusBarHeight(ba)/(double)2)));
_labtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labtitle.Initialize(ba,"");
_labtitle.setTypeface(_type.getObject());
_labtitle.setTextSize((float) (_x));
_labtitle.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(ba,_title)));
_labtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_labtitle.setTextColor(__c.Colors.DarkGray);
_pan.AddView((android.view.View)(_labtitle.getObject()),__c.DipToCurrent((int) (7)),(int) (0),(int) (_pan.getWidth()-__c.DipToCurrent((int) (14))),(int) (_pan.getHeight()-_appcompat.GetStatusBarHeight(ba)));
_labvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_labvalue.Initialize(ba,"");
_labvalue.setTypeface(_type.getObject());
_labvalue.setTextSize((float) (_x/(double)1.5));
_labvalue.setGravity(__c.Gravity.CENTER_VERTICAL);
_labvalue.setTextColor(__c.Colors.Gray);
_pan.AddView((android.view.View)(_labvalue.getObject()),__c.DipToCurrent((int) (7)),_labtitle.getHeight(),(int) (_pan.getWidth()-__c.DipToCurrent((int) (14))),_appcompat.GetStatusBarHeight(ba));
_labvalue.setTag((Object)(lib._getlocalizedstring(ba,_title)));
// Example: for a map 0→Off, 1→On, an empty default becomes "0".
if ((_default).equals("")) { 
_default = BA.ObjectToString(_map.GetKeyAt((int) (0)));
 };
_keys = _map.Keys();
_count = _keys.getSize();
for (int _i = 0; _i < _count; _i++) {
_k = BA.ObjectToString(_keys.Get(_i));
// Scans the keys for the stored one, or for _default when nothing is stored. With no match, the
// value line stays empty and nothing is saved.
if ((_k).equals(_pre.GetString(_key,_default))) { 
if ((_pre.GetString(_key,"")).equals("")) { 
_pre.SaveString(_key,_default);
 };
// the stored key doubles as the position of its value
_labvalue.setText(BA.ObjectToCharSequence(_map.GetValueAt((int)(Double.parseDouble(_k)))));
break;
 };
}
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
// This event name differs from the row panel's, so taps on the button go to _addlistmap_click.
_lab.Initialize(ba,"AddListMap");
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lab.getObject());
_ref.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_appcompat.SetClickEffect(ba,(android.view.View)(_lab.getObject()),__c.False);
// The tag carries the map object itself, which the picker wraps again.
_lab.setTag((Object)(_map.getObject()));
_pan.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (0),_pan.getWidth(),_pan.getHeight());
_y = (int) (_y+_pan.getHeight()+__c.DipToCurrent((int) (1)));
return "";
}
/**
 * Adds a list row whose stored value is the chosen item's index as a string; the value line shows
 * the item at that index. Example: items Small, Medium, Large with default 1 store "1" and show
 * Medium.
 */
public String  _addlist_number(String _title,String _key,anywheresoftware.b4a.objects.collections.List _list,int _default) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _labtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _labvalue = null;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"AddListNumber");
_pan.setTag((Object)(_key));
_pan.setColor(__c.Colors.White);
_appcompat.SetElevation((android.view.View)(_pan.getObject()),__c.DipToCurrent((int) (3)));
_scrollview.getPanel().AddView((android.view.View)(_pan.getObject()),(int) (0),_y,_scrollview.getWidth(),(int) (_padding+(double)(_appcompat.GetStatusBarHeight(ba)/(double)2)));
_labtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labtitle.Initialize(ba,"");
_labtitle.setTypeface(_type.getObject());
_labtitle.setTextSize((float) (_x));
_labtitle.setText(BA.ObjectToCharSequence(lib._getlocalizedstring(ba,_title)));
_labtitle.setGravity(__c.Gravity.CENTER_VERTICAL);
_labtitle.setTextColor(__c.Colors.DarkGray);
_pan.AddView((android.view.View)(_labtitle.getObject()),__c.DipToCurrent((int) (7)),(int) (0),(int) (_pan.getWidth()-__c.DipToCurrent((int) (14))),(int) (_pan.getHeight()-_appcompat.GetStatusBarHeight(ba)));
_labvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_labvalue.Initialize(ba,"");
_labvalue.setTypeface(_type.getObject());
_labvalue.setTextSize((float) (_x/(double)1.5));
_labvalue.setGravity(__c.Gravity.CENTER_VERTICAL);
_labvalue.setTextColor(__c.Colors.Gray);
_pan.AddView((android.view.View)(_labvalue.getObject()),__c.DipToCurrent((int) (7)),_labtitle.getHeight(),(int) (_pan.getWidth()-__c.DipToCurrent((int) (14))),_appcompat.GetStatusBarHeight(ba));
_labvalue.setTag((Object)(lib._getlocalizedstring(ba,_title)));
if ((_pre.GetString(_key,"")).equals("")) { 
_pre.SaveString(_key,BA.NumberToString(_default));
 };
_labvalue.setText(BA.ObjectToCharSequence(_list.Get((int)(Double.parseDouble(_pre.GetString(_key,BA.NumberToString(_default)))))));
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.Initialize(ba,"AddListNumber");
_lab.setTag((Object)(_list.getObject()));
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_lab.getObject());
_ref.RunMethod4("setPadding",new Object[]{(Object)(0),(Object)(0),(Object)(0),(Object)(0)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
_appcompat.SetClickEffect(ba,(android.view.View)(_lab.getObject()),__c.False);
_pan.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (0),_pan.getWidth(),_pan.getHeight());
_y = (int) (_y+_pan.getHeight()+__c.DipToCurrent((int) (1)));
return "";
}
/**
 * Starts a new suspendable picker for the tapped map row.
 */
public void  _addlistmap_click() throws Exception{
ResumableSub_AddListMap_Click rsub = new ResumableSub_AddListMap_Click(this);
rsub.resume(ba, null);
}
/**
 * Starts a new suspendable picker for the tapped index row.
 */
public void  _addlistnumber_click() throws Exception{
ResumableSub_AddListNumber_Click rsub = new ResumableSub_AddListNumber_Click(this);
rsub.resume(ba, null);
}
/**
 * Gives every shared field a fresh wrapper and resets _y, _x, _padding and _checkonleft. It runs
 * from innerInitialize, so everything from an earlier _initialize is dropped.
 */
public String  _class_globals() throws Exception{
_type = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_y = (int) (0);
_textmeasurement = new anywheresoftware.b4a.objects.StringUtils();
_pre = new ariagp.sharedprefrences.AriaSharedPreferences();
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
_x = (int) (0);
_accessibility = new anywheresoftware.b4a.objects.Accessibility();
_checkonleft = false;
_padding = (int) (0);
return "";
}
/**
 * Every picker's dim overlay uses the ListPanel event, so a tap on the overlay outside its sheet
 * or list closes it through this handler.
 */
public void  _listpanel_click() throws Exception{
ResumableSub_ListPanel_Click rsub = new ResumableSub_ListPanel_Click(this);
rsub.resume(ba, null);
}
/**
 * Records the sender so Sender(ba) can return it, then reports SubNotFound so the event is looked
 * up in the method table instead.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Closing steps for a tapped overlay: its first child, the sheet or list, slides below the bottom
 * edge in 50 ms, the overlay fades for 50 ms, and then it is removed. No preference is written on
 * this path.
 */
public static class ResumableSub_ListPanel_Click extends BA.ResumableSub {
public ResumableSub_ListPanel_Click(com.Elvevan.TafsirTajiki.settingui parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.settingui parent;
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _li = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.setObject((android.view.ViewGroup)(parent.__c.Sender(ba)));
_li = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Child 0 is the list view or seek sheet, because each was added before its title label.
_li = _pan.GetView((int) (0));
_li.SetLayoutAnimated((int) (50),(int) (0),_pan.getHeight(),_pan.getWidth(),_li.getHeight());
parent.__c.Sleep(ba,this,(int) (50));
this.state = 1;
return;
case 1:
this.state = -1;
_pan.SetVisibleAnimated((int) (50),parent.__c.False);
parent.__c.Sleep(ba,this,(int) (50));
this.state = 2;
return;
case 2:
this.state = -1;
_pan.RemoveView();
if (true) break;

            }
        }
    }
}
/**
 * Same picker as for text lists, except that the tick is chosen by comparing the stored value with
 * each item's index, and the saved value is the clicked position.
 */
public static class ResumableSub_AddListNumber_Click extends BA.ResumableSub {
public ResumableSub_AddListNumber_Click(com.Elvevan.TafsirTajiki.settingui parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.settingui parent;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _labs = null;
anywheresoftware.b4a.objects.PanelWrapper _act = null;
String _key = "";
anywheresoftware.b4a.objects.collections.List _items = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ListViewWrapper _listview = null;
int _ii = 0;
anywheresoftware.b4a.objects.LabelWrapper _labtitle = null;
int _position = 0;
Object _value = null;
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.setObject((android.widget.Button)(parent.__c.Sender(ba)));
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.setObject((android.view.ViewGroup)(_lab.getParent()));
_labs = new anywheresoftware.b4a.objects.LabelWrapper();
_labs.setObject((android.widget.TextView)(_pan.GetView((int) (1)).getObject()));
_act = new anywheresoftware.b4a.objects.PanelWrapper();
_act.setObject((android.view.ViewGroup)(parent._panel.getParent()));
_act.setObject((android.view.ViewGroup)(_act.getParent()));
_key = BA.ObjectToString(_pan.getTag());
_items = new anywheresoftware.b4a.objects.collections.List();
_items.setObject((java.util.List)(_lab.getTag()));
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(ba,"ListPanel");
_panel.setVisible(parent.__c.False);
_act.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_act.getWidth(),_act.getHeight());
_panel.SetVisibleAnimated((int) (100),parent.__c.True);
_listview = new anywheresoftware.b4a.objects.ListViewWrapper();
_listview.Initialize(ba,"AddList");
_listview.setColor(parent.__c.Colors.White);
_listview.getSingleLineLayout().setItemHeight(parent.__c.DipToCurrent((int) (55)));
_listview.getSingleLineLayout().Label.setTextColor(parent._appcompat.GetThemeAttribute(ba,"colorAccent"));
_listview.getSingleLineLayout().Label.setGravity(parent.__c.Gravity.CENTER_VERTICAL);
_listview.getSingleLineLayout().Label.setTextSize((float) (15/(double)parent._accessibility.GetUserFontScale()));
_listview.getSingleLineLayout().Label.setTypeface(parent._type.getObject());
_panel.setColor(parent.__c.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
_panel.AddView((android.view.View)(_listview.getObject()),(int) (0),_panel.getHeight(),_panel.getWidth(),(int) (0));
if (true) break;

case 1:
this.state = 13;
step23 = 1;
limit23 = (int) (_items.getSize()-1);
_ii = (int) (0) ;
this.state = 14;
if (true) break;

case 14:
this.state = 13;
if (step23 > 0 && _ii <= limit23 || step23 < 0 && _ii >= limit23) this.state = 3;
if (true) break;

case 15:
this.state = 14;
_ii = ((int)(0 + _ii + step23)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// The stored index is compared as text, so a stored "2" ticks the third item.
if ((parent._pre.GetString(_key,BA.NumberToString(0))).equals(BA.NumberToString(_ii))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_listview.AddSingleLine2(BA.ObjectToCharSequence("✓ "+BA.ObjectToString(_items.Get(_ii))),_items.Get(_ii));
 if (true) break;

case 8:
this.state = 9;
_listview.AddSingleLine2(BA.ObjectToCharSequence("    "+BA.ObjectToString(_items.Get(_ii))),_items.Get(_ii));
 if (true) break;

case 9:
this.state = 12;
;
if (_listview.getHeight()<_panel.getHeight()/(double)2) { 
this.state = 11;
}if (true) break;

case 12:
this.state = 15;
if (true) break;

case 11:
this.state = 12;
_listview.setHeight((int) (_listview.getHeight()+parent.__c.DipToCurrent((int) (56))));
 if (true) break;

case 13:
this.state = -1;
;
_listview.getSingleLineLayout().Label.setWidth((int) (_listview.getWidth()-parent.__c.DipToCurrent((int) (40))));
_listview.getSingleLineLayout().Label.setLeft(parent.__c.DipToCurrent((int) (20)));
_listview.SetLayoutAnimated((int) (200),(int) (0),(int) (_panel.getHeight()-_listview.getHeight()),_panel.getWidth(),_listview.getHeight());
_labtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labtitle.Initialize(ba,"");
_labtitle.setTypeface(parent._type.getObject());
_labtitle.setTextSize((float) (parent._x));
_labtitle.setText(BA.ObjectToCharSequence(_labs.getTag()));
_labtitle.setGravity(parent.__c.Gravity.CENTER);
_labtitle.setTextColor(parent.__c.Colors.LightGray);
_panel.AddView((android.view.View)(_labtitle.getObject()),parent.__c.DipToCurrent((int) (7)),(int) (_listview.getTop()-parent._appcompat.GetMaterialActionBarHeight(ba)),(int) (_pan.getWidth()-parent.__c.DipToCurrent((int) (14))),parent._appcompat.GetMaterialActionBarHeight(ba));
parent.__c.WaitFor("addlist_itemclick", ba, this, null);
this.state = 16;
return;
case 16:
this.state = -1;
_position = (int) ((java.lang.Integer)result[0]);
_value = (Object) result[1];
;
_labs.SetLayoutAnimated((int) (100),_labs.getLeft(),(int) (_labs.getTop()+_labs.getHeight()),_labs.getWidth(),_labs.getHeight());
_listview.SetLayoutAnimated((int) (50),(int) (0),_panel.getHeight(),_panel.getWidth(),_listview.getHeight());
parent.__c.Sleep(ba,this,(int) (50));
this.state = 17;
return;
case 17:
this.state = 18;
;
_panel.SetVisibleAnimated((int) (50),parent.__c.False);
parent.__c.Sleep(ba,this,(int) (50));
this.state = 18;
return;
case 18:
this.state = -1;
;
_labs.setText(BA.ObjectToCharSequence(_value));
_labs.SetLayoutAnimated((int) (100),_labs.getLeft(),(int) (_labs.getTop()-_labs.getHeight()),_labs.getWidth(),_labs.getHeight());
_panel.RemoveView();
// Example: tapping Large at position 2 stores "2", which _addlist_number reads back with Get(2).
parent._pre.SaveString(_key,BA.NumberToString(_position));
if (true) break;

            }
        }
    }
}
/**
 * Picker for map rows: each list row shows a map value and carries its index as its value. The
 * tick goes to the key equal to the stored one, and a pick saves the key at the chosen index.
 */
public static class ResumableSub_AddListMap_Click extends BA.ResumableSub {
public ResumableSub_AddListMap_Click(com.Elvevan.TafsirTajiki.settingui parent) {
this.parent = parent;
}
com.Elvevan.TafsirTajiki.settingui parent;
de.amberhome.objects.appcompat.ACFlatButtonWrapper _lab = null;
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _labs = null;
anywheresoftware.b4a.objects.PanelWrapper _act = null;
String _key = "";
anywheresoftware.b4a.objects.collections.Map _items = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.ListViewWrapper _listview = null;
int _ii = 0;
anywheresoftware.b4a.objects.LabelWrapper _labtitle = null;
int _position = 0;
Object _value = null;
int step23;
int limit23;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lab = new de.amberhome.objects.appcompat.ACFlatButtonWrapper();
_lab.setObject((android.widget.Button)(parent.__c.Sender(ba)));
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.setObject((android.view.ViewGroup)(_lab.getParent()));
_labs = new anywheresoftware.b4a.objects.LabelWrapper();
_labs.setObject((android.widget.TextView)(_pan.GetView((int) (1)).getObject()));
_act = new anywheresoftware.b4a.objects.PanelWrapper();
_act.setObject((android.view.ViewGroup)(parent._panel.getParent()));
_act.setObject((android.view.ViewGroup)(_act.getParent()));
_key = BA.ObjectToString(_pan.getTag());
_items = new anywheresoftware.b4a.objects.collections.Map();
_items.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lab.getTag()));
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(ba,"ListPanel");
_panel.setVisible(parent.__c.False);
_act.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_act.getWidth(),_act.getHeight());
_panel.SetVisibleAnimated((int) (100),parent.__c.True);
_listview = new anywheresoftware.b4a.objects.ListViewWrapper();
_listview.Initialize(ba,"AddList");
_listview.setColor(parent.__c.Colors.White);
_listview.getSingleLineLayout().setItemHeight(parent.__c.DipToCurrent((int) (55)));
_listview.getSingleLineLayout().Label.setTextColor(parent._appcompat.GetThemeAttribute(ba,"colorAccent"));
_listview.getSingleLineLayout().Label.setGravity(parent.__c.Gravity.CENTER_VERTICAL);
_listview.getSingleLineLayout().Label.setTextSize((float) (15/(double)parent._accessibility.GetUserFontScale()));
_listview.getSingleLineLayout().Label.setTypeface(parent._type.getObject());
_panel.setColor(parent.__c.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
_panel.AddView((android.view.View)(_listview.getObject()),(int) (0),_panel.getHeight(),_panel.getWidth(),(int) (0));
if (true) break;

case 1:
this.state = 13;
step23 = 1;
limit23 = (int) (_items.getSize()-1);
_ii = (int) (0) ;
this.state = 14;
if (true) break;

case 14:
this.state = 13;
if (step23 > 0 && _ii <= limit23 || step23 < 0 && _ii >= limit23) this.state = 3;
if (true) break;

case 15:
this.state = 14;
_ii = ((int)(0 + _ii + step23)) ;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
// Keys are compared as text with the stored value, which reads as "0" when the key holds nothing.
if ((parent._pre.GetString(_key,BA.NumberToString(0))).equals(BA.ObjectToString(_items.GetKeyAt(_ii)))) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// The row value is the index rather than the key, so both the key and the value can be fetched by
// position after the click.
_listview.AddSingleLine2(BA.ObjectToCharSequence("✓ "+BA.ObjectToString(_items.GetValueAt(_ii))),(Object)(_ii));
 if (true) break;

case 8:
this.state = 9;
_listview.AddSingleLine2(BA.ObjectToCharSequence("    "+BA.ObjectToString(_items.GetValueAt(_ii))),(Object)(_ii));
 if (true) break;

case 9:
this.state = 12;
;
if (_listview.getHeight()<_panel.getHeight()/(double)2) { 
this.state = 11;
}if (true) break;

case 12:
this.state = 15;
if (true) break;

case 11:
this.state = 12;
_listview.setHeight((int) (_listview.getHeight()+parent.__c.DipToCurrent((int) (56))));
 if (true) break;

case 13:
this.state = -1;
;
_listview.getSingleLineLayout().Label.setWidth((int) (_listview.getWidth()-parent.__c.DipToCurrent((int) (40))));
_listview.getSingleLineLayout().Label.setLeft(parent.__c.DipToCurrent((int) (20)));
_listview.SetLayoutAnimated((int) (200),(int) (0),(int) (_panel.getHeight()-_listview.getHeight()),_panel.getWidth(),_listview.getHeight());
_labtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_labtitle.Initialize(ba,"");
_labtitle.setTypeface(parent._type.getObject());
_labtitle.setTextSize((float) (parent._x));
_labtitle.setText(BA.ObjectToCharSequence(_labs.getTag()));
_labtitle.setGravity(parent.__c.Gravity.CENTER);
_labtitle.setTextColor(parent.__c.Colors.LightGray);
_panel.AddView((android.view.View)(_labtitle.getObject()),parent.__c.DipToCurrent((int) (7)),(int) (_listview.getTop()-parent._appcompat.GetMaterialActionBarHeight(ba)),(int) (_pan.getWidth()-parent.__c.DipToCurrent((int) (14))),parent._appcompat.GetMaterialActionBarHeight(ba));
parent.__c.WaitFor("addlist_itemclick", ba, this, null);
this.state = 16;
return;
case 16:
this.state = -1;
_position = (int) ((java.lang.Integer)result[0]);
_value = (Object) result[1];
;
_labs.SetLayoutAnimated((int) (100),_labs.getLeft(),(int) (_labs.getTop()+_labs.getHeight()),_labs.getWidth(),_labs.getHeight());
_listview.SetLayoutAnimated((int) (50),(int) (0),_panel.getHeight(),_panel.getWidth(),_listview.getHeight());
parent.__c.Sleep(ba,this,(int) (50));
this.state = 17;
return;
case 17:
this.state = 18;
;
_panel.SetVisibleAnimated((int) (50),parent.__c.False);
parent.__c.Sleep(ba,this,(int) (50));
this.state = 18;
return;
case 18:
this.state = -1;
;
// Example: for a map 0→Off, 1→On, tapping On gives index 1, so the line shows On and "1" is saved.
_labs.setText(BA.ObjectToCharSequence(_items.GetValueAt((int) (BA.ObjectToNumber(_value)))));
_labs.SetLayoutAnimated((int) (100),_labs.getLeft(),(int) (_labs.getTop()-_labs.getHeight()),_labs.getWidth(),_labs.getHeight());
_panel.RemoveView();
parent._pre.SaveString(_key,BA.ObjectToString(_items.GetKeyAt((int) (BA.ObjectToNumber(_value)))));
if (true) break;

            }
        }
    }
}
}
