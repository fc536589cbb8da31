/*
 * Shared static helpers for the app's screens: they look up resources by name, build views in
 * code, and set window, locale and notification options. The title bar and message dialog builders
 * are made from the smaller label and button helpers. Text goes through _textof and
 * _getlocalizedstring, and fonts come from typefaces that load on first use. _process_globals must
 * run first, because it creates the shared typeface and AppCompat objects that later calls fill or
 * query. Names become ids only at run time, so a misspelled name gives id 0 instead of a compile
 * error.
 */
package com.Elvevan.TafsirTajiki;


import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import de.amberhome.objects.appcompat.ACFlatButtonWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

public class lib {
private static lib mostCurrent = new lib();
public static BA processBA;
/**
 * Every call throws; callers use only the static methods.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static TypefaceWrapper _iconfont = null;
public static TypefaceWrapper _regularfont = null;
public static AppCompatBase _appcompat = null;
/**
 * Creates empty wrappers only. The fonts stay uninitialized until _geticonfont or _getregularfont
 * first asks for them, and calling those before this method would dereference null.
 */
public static String  _process_globals() throws Exception{
_iconfont = new TypefaceWrapper();
_regularfont = new TypefaceWrapper();
_appcompat = new AppCompatBase();
return "";
}
public static String  _getlocalizedstring(BA _ba,String _key) throws Exception{
int _id = 0;
// Only identifier-shaped keys are looked up, so a key like "my key" or "" skips the lookup and
// keeps id 0.
if (_key.matches("[A-Za-z_][A-Za-z0-9_]*")) {
_id = _resid(_key,"string");}
// getIdentifier also gives 0 for an unknown name. Both cases return the literal "false", which
// _textof treats as "not found".
if (_id==0) {
return "false";}
return BA.applicationContext.getString(_id);
}
public static String  _setactivitytransition(BA _ba,String _enteranim,String _exitanim) throws Exception{
// _anim turns each name into an anim id, and "no" gives 0, which means no animation for that
// direction.
_ba.activity.overridePendingTransition(_anim(_enteranim),_anim(_exitanim));
return "";
}
public static String  _setdefaultlocale(BA _ba) throws Exception{
// The locale is fixed and does not depend on the device setting.
java.util.Locale _locale = new java.util.Locale("tg");
// The activity context and the application context each hold their own Resources, so both are
// updated. Otherwise getString through BA.applicationContext could still use the old language.
for (android.content.Context _c : new android.content.Context[] {_ba.context, BA.applicationContext}) {
android.content.res.Resources _res = _c.getResources();
// Works on a copy of the current configuration, then writes it back with updateConfiguration.
android.content.res.Configuration _conf = new android.content.res.Configuration(_res.getConfiguration());
_conf.setLocale(_locale);
_res.updateConfiguration(_conf,_res.getDisplayMetrics());
}
return "";
}
public static int  _getsdkversion(BA _ba) throws Exception{
return android.os.Build.VERSION.SDK_INT;
}
public static String  _setstatusbarcolor(BA _ba,int _color) throws Exception{
// The window must draw system bar backgrounds, or setStatusBarColor has no visible effect.
_ba.activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
_ba.activity.getWindow().setStatusBarColor(_color);
return "";
}
 //parent -> panel1 -> [0] panel2 (content), [1] bar -> [0] title, [1] ButMenu, [2] ButNext, [3] ButBack; returns the bar. Align is always "Left", subKey always "".
public static PanelWrapper  _buildtitlebar(BA _ba,PanelWrapper _parent,String _titlekey,String _subkey,String _icon1,String _icon2,String _icon3,String _align,boolean _understatusbar,PanelWrapper _panel1,PanelWrapper _panel2) throws Exception{
// With _understatusbar the bar is taller by the status bar height. Its buttons and title are
// pushed down by _sbh so they sit below the translucent status bar.
int _abh = _appcompat.GetMaterialActionBarHeight(_ba);
int _sbh = 0;
if (_understatusbar) {
_sbh = _appcompat.GetStatusBarHeight(_ba);
_ba.activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);};
int _w = _parent.getWidth();
int _h = _parent.getHeight();
_panel1.Initialize(_ba,"");
_parent.AddView((View)(_panel1.getObject()),0,0,_w,_h);
_panel2.Initialize(_ba,"");
// panel2 fills what is left under the bar. For example, h=2000, abh=168, sbh=72 gives top 240 and
// height 1760.
_panel1.AddView((View)(_panel2.getObject()),0,_abh+_sbh,_w,_h-_abh-_sbh);
PanelWrapper _bar = new PanelWrapper();
_bar.Initialize(_ba,"");
_bar.setColor(_appcompat.GetThemeAttribute(_ba,"colorPrimary"));
_panel1.AddView((View)(_bar.getObject()),0,0,_w,_abh+_sbh);
// Counts the title bar icon slots: 3 if icon3 is set, else 2 if icon2 is set, else 1. Icon1 is not
// counted.
int _slots = _icon3.equals("") ? (_icon2.equals("") ? 1 : 2) : 3;
LabelWrapper _title = new LabelWrapper();
_title.Initialize(_ba,"");
_title.setText(BA.ObjectToCharSequence(_textof(_ba,_titlekey)));
_title.setTextColor(Colors.White);
// Dividing by the user font scale cancels the system scaling, so the title stays near 20sp. At
// scale 1.3 it is set to about 15.4.
_title.setTextSize((float)(20/Accessibility.GetUserFontScale()));
_title.setTypeface(_getregularfont(_ba).getObject());
_title.setGravity(Gravity.LEFT+Gravity.CENTER_VERTICAL);
_title.getObject().setSingleLine(true);
_title.getObject().setEllipsize(android.text.TextUtils.TruncateAt.END);
// The title starts one bar-height in, after the menu slot. Example: w=1080, abh=168, slots=3 gives
// width 576, spanning 168 to 744, which is where ButBack begins.
_bar.AddView((View)(_title.getObject()),_abh,_sbh,_w-_abh*_slots,_abh);
int _size = (int)(24/Accessibility.GetUserFontScale());
// All three buttons are always created, so callers can find them by event name. An empty icon only
// hides its button.
_addflatbutton(_ba,_bar,"ButMenu",_icon1,_size,Colors.White,null,0,_sbh,_abh,_abh).setVisible(!_icon1.equals(""));
_addflatbutton(_ba,_bar,"ButNext",_icon2,_size,Colors.White,null,_w-_abh,_sbh,_abh,_abh).setVisible(!_icon2.equals(""));
_addflatbutton(_ba,_bar,"ButBack",_icon3,_size,Colors.White,null,_w-2*_abh,_sbh,_abh,_abh).setVisible(!_icon3.equals(""));
return _bar;
}
 //parent -> overlay "MsgPanel" -> card (returned) -> [0] message, [1] MsgOk, [2] MsgNo (only when noKey <> ""). titleKey and extraKey are always "".
public static PanelWrapper  _showmessagedialog(BA _ba,PanelWrapper _parent,String _tag,String _titlekey,String _textkey,String _okkey,String _nokey,String _extrakey) throws Exception{
PanelWrapper _overlay = new PanelWrapper();
_overlay.Initialize(_ba,"MsgPanel");
// A half-transparent black layer over the whole parent. Its "MsgPanel" events let the caller react
// to touches outside the card.
_overlay.setColor(Colors.ARGB(150,0,0,0));
_overlay.setTag((Object)(_tag));
_parent.AddView((View)(_overlay.getObject()),0,0,_parent.getWidth(),_parent.getHeight());
int _pad = Common.DipToCurrent(16);
int _bh = Common.DipToCurrent(48);
int _bw = Common.DipToCurrent(88);
// The card width keeps a 16dip margin on each side and is capped at 360dip.
int _cw = Math.min(_parent.getWidth()-2*_pad,Common.DipToCurrent(360));
LabelWrapper _msg = new LabelWrapper();
_msg.Initialize(_ba,"");
_msg.setText(BA.ObjectToCharSequence(_textof(_ba,_textkey)));
_msg.setTextSize((float)(16/Accessibility.GetUserFontScale()));
_msg.setTextColor(Colors.DarkGray);
_msg.setTypeface(_getregularfont(_ba).getObject());
_msg.setGravity(Gravity.CENTER);
TextView _tv = _msg.getObject();
// Measures the wrapped message height at the card's inner width before the card exists, so the
// card can be sized to fit the text.
int _th = android.text.StaticLayout.Builder.obtain(_tv.getText(),0,_tv.getText().length(),_tv.getPaint(),_cw-2*_pad).build().getHeight();
// The message area is at least 30% of the parent height, so short texts still give a roomy dialog.
_th = Math.max(_th,(int)(_parent.getHeight()*0.3));
// Example at density 1 with a 400x800 parent: cw=360, th at least 240, ch=16+240+48+16=320. The
// card is then placed at left 20 and top 240.
int _ch = _pad+_th+_bh+_pad;
PanelWrapper _card = new PanelWrapper();
_card.Initialize(_ba,"");
_setcolorandborder(_ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_card.getObject())),Colors.White,Colors.White,Common.DipToCurrent(8),0,true);
_overlay.AddView((View)(_card.getObject()),(int)((_parent.getWidth()-_cw)/2.0),(int)((_parent.getHeight()-_ch)/2.0),_cw,_ch);
_card.AddView((View)(_msg.getObject()),_pad,_pad,_cw-2*_pad,_th);
int _accent = _appcompat.GetThemeAttribute(_ba,"colorAccent");
int _size = (int)(16/Accessibility.GetUserFontScale());
// OK sits at the bottom right, half a padding above the card edge. In the example above its left
// is 360-16-88=256 and its top is 320-48-8=264.
_addflatbutton(_ba,_card,"MsgOk",_textof(_ba,_okkey),_size,_accent,null,_cw-_pad-_bw,_ch-_bh-_pad/2,_bw,_bh).setTypeface(_getregularfont(_ba).getObject());
if (!_nokey.equals("")) {
// The optional second button sits one button width left of OK, at left 168 in the same example.
_addflatbutton(_ba,_card,"MsgNo",_textof(_ba,_nokey),_size,_accent,null,_cw-_pad-2*_bw,_ch-_bh-_pad/2,_bw,_bh).setTypeface(_getregularfont(_ba).getObject());};
return _card;
}
public static LabelWrapper  _addlabel(BA _ba,PanelWrapper _parent,String _eventname,String _textkey,int _textsize,int _textcolor,Object _tag,int _left,int _top,int _width,int _height) throws Exception{
LabelWrapper _l = new LabelWrapper();
_l.Initialize(_ba,_eventname);
_l.setText(BA.ObjectToCharSequence(_textof(_ba,_textkey)));
// Unlike _addflatbutton, this method cancels the user font scale itself.
_l.setTextSize((float)(_textsize/Accessibility.GetUserFontScale()));
_l.setTextColor(_textcolor);
_l.setTag(_tag);
_l.setGravity(Gravity.CENTER);
_l.setTypeface(_getregularfont(_ba).getObject());
_parent.AddView((View)(_l.getObject()),_left,_top,_width,_height);
return _l;
}
/**
 * The text size is used exactly as given, so callers pass a size they have already divided by the
 * font scale. The icon font is applied, which shows ligature names such as icon words as glyphs.
 * The dialog replaces the font afterwards for its word buttons.
 */
public static ACFlatButtonWrapper  _addflatbutton(BA _ba,PanelWrapper _parent,String _eventname,String _text,int _textsize,int _textcolor,Object _tag,int _left,int _top,int _width,int _height) throws Exception{
ACFlatButtonWrapper _b = new ACFlatButtonWrapper();
_b.Initialize(_ba,_eventname);
_b.setText(BA.ObjectToCharSequence(_text));
_b.setTextSize((float)(_textsize));
_b.setTextColor(_textcolor);
_b.setTag(_tag);
_b.setGravity(Gravity.CENTER);
_b.setTypeface(_geticonfont(_ba).getObject());
_b.setPadding(new int[]{0,0,0,0});
_parent.AddView((View)(_b.getObject()),_left,_top,_width,_height);
return _b;
}
public static TypefaceWrapper  _geticonfont(BA _ba) throws Exception{
// Loads the asset once, and later calls reuse the same typeface.
if (_iconfont.IsInitialized()==false) {
_iconfont.setObject(TypefaceWrapper.LoadFromAssets("fonts/MaterialIcons-Regular.ttf"));};
return _iconfont;
}
public static TypefaceWrapper  _getregularfont(BA _ba) throws Exception{
if (_regularfont.IsInitialized()==false) {
_regularfont.setObject(TypefaceWrapper.LoadFromAssets("fonts/DejaVuSans.ttf"));};
return _regularfont;
}
public static String  _setmarqueelabel(BA _ba,LabelWrapper _lbl) throws Exception{
TextView _tv = _lbl.getObject();
_tv.setSingleLine(true);
_tv.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
// A repeat limit of -1 scrolls forever. Marquee text only moves while the view is selected, which
// the next line sets.
_tv.setMarqueeRepeatLimit(-1);
_tv.setSelected(true);
return "";
}
public static String  _showtoastmessage(BA _ba,String _key) throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence(_getlocalizedstring(_ba,_key)),false);
return "";
}
public static String  _exitapp(BA _ba) throws Exception{
_ba.activity.finishAffinity();
return "";
}
public static String  _openurl(BA _ba,String _url,String _package,String _errorkey) throws Exception{
IntentWrapper _i = new IntentWrapper();
// The intent targets no specific app. The _package argument is not used here.
_i.Initialize("android.intent.action.VIEW",_url);
try {
Common.StartActivity(_ba,(Object)(_i.getObject()));
} catch (Exception e) {
_ba.setLastException(e);
if (!_errorkey.equals("")) {
_showtoastmessage(_ba,_errorkey);};
}
return "";
}
public static String  _settilebackground(BA _ba,ConcreteViewWrapper _v,String _name) throws Exception{
android.graphics.drawable.BitmapDrawable _bd = new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(),_bitmap(_name));
// Repeating on both axes tiles the bitmap across the whole view instead of stretching it.
_bd.setTileModeXY(android.graphics.Shader.TileMode.REPEAT,android.graphics.Shader.TileMode.REPEAT);
_v.getObject().setBackground(_bd);
return "";
}
public static String  _setshadow(BA _ba,ConcreteViewWrapper _v,float _radius,float _dx,float _dy,int _color) throws Exception{
((TextView)(_v.getObject())).setShadowLayer(_radius,_dx,_dy,_color);
return "";
}
public static AbsObjectWrapper<Bitmap>  _loadbitmap(BA _ba,String _name) throws Exception{
AbsObjectWrapper<Bitmap> _bmp = new AbsObjectWrapper<Bitmap>();
_bmp.setObject(_bitmap(_name));
return _bmp;
}
public static String  _setcolorandborder(BA _ba,ConcreteViewWrapper _v,int _color,int _bordercolor,int _cornerradius,int _borderwidth,boolean _elevated) throws Exception{
// One drawable gives the fill, the rounded corners and the border together. A border width of 0
// means no visible stroke.
android.graphics.drawable.GradientDrawable _gd = new android.graphics.drawable.GradientDrawable();
_gd.setColor(_color);
_gd.setCornerRadius(_cornerradius);
_gd.setStroke(_borderwidth,_bordercolor);
_v.getObject().setBackground(_gd);
if (_elevated) {
// With a background set, the 4dip elevation casts a shadow that follows the rounded outline.
_v.getObject().setElevation(Common.DipToCurrent(4));};
return "";
}
public static NotificationWrapper  _buildnotification(BA _ba,String _title,String _text,String _iconname,Object _activity,boolean _sound,boolean _vibrate,boolean _light,boolean _autocancel,int _number) throws Exception{
android.content.Context _c = BA.applicationContext;
android.app.Notification.Builder _nb;
// From API 26 a notification needs a channel. Creating a channel with an existing id again does
// not make a second one.
if (_getsdkversion(_ba)>=26) {
((android.app.NotificationManager) _c.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).createNotificationChannel(new android.app.NotificationChannel("lib",_title,android.app.NotificationManager.IMPORTANCE_LOW));
_nb = new android.app.Notification.Builder(_c,"lib");
}else {
_nb = new android.app.Notification.Builder(_c);};
// _activity must be a Class, because the cast fails for any other object.
android.content.Intent _in = new android.content.Intent(_c,(Class<?>)(_activity));
_nb.setSmallIcon(_resid(_iconname,"drawable")).setContentTitle(_title).setContentText(_text).setNumber(_number).setAutoCancel(_autocancel);
// Each flag adds one default behaviour. For example, sound and light without vibrate gives
// DEFAULT_SOUND|DEFAULT_LIGHTS.
_nb.setDefaults((_sound ? android.app.Notification.DEFAULT_SOUND : 0)|(_vibrate ? android.app.Notification.DEFAULT_VIBRATE : 0)|(_light ? android.app.Notification.DEFAULT_LIGHTS : 0));
// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per target activity and
// refreshes its extras. The immutable flag is required on recent Android versions.
_nb.setContentIntent(android.app.PendingIntent.getActivity(_c,0,_in,android.app.PendingIntent.FLAG_UPDATE_CURRENT|android.app.PendingIntent.FLAG_IMMUTABLE));
NotificationWrapper _n = new NotificationWrapper();
_n.setObject(_nb.build());
return _n;
}
 //Text of a key for the builders: "" stays "", a missing key gives the key itself.
private static String _textof(BA _ba,String _key) throws Exception{
if (_key.equals("")) {
return "";}
String _t = _getlocalizedstring(_ba,_key);
// A found key gives its text, while a missing key shows the key itself, so an untranslated label
// stays readable.
return _t.equals("false") ? _key : _t;
}
private static int _resid(String _name,String _type) {
return BA.applicationContext.getResources().getIdentifier(_name,_type,BA.applicationContext.getPackageName());
}
private static int _anim(String _name) {
return _name.equals("no") ? 0 : _resid(_name,"anim");
}
private static Bitmap _bitmap(String _name) {
// Non-bitmap drawables such as vectors are drawn below into a new ARGB_8888 bitmap at their
// intrinsic size.
android.graphics.drawable.Drawable _d = BA.applicationContext.getDrawable(_resid(_name,"drawable"));
if (_d instanceof android.graphics.drawable.BitmapDrawable) {
return ((android.graphics.drawable.BitmapDrawable) _d).getBitmap();}
Bitmap _b = Bitmap.createBitmap(_d.getIntrinsicWidth(),_d.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
_d.setBounds(0,0,_b.getWidth(),_b.getHeight());
_d.draw(new android.graphics.Canvas(_b));
return _b;
}
}
