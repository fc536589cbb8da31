/*
 * Sets a TextView's text size, in pixels, to the largest value that still fits a box. It finds
 * that value by halving the gap between 1px and a ceiling until the gap is at most 0.5px. The
 * three public subs only choose the box and the ceiling, then pass them to _fit. _fit tests each
 * candidate size with _fits, which measures on a copy of the view's paint. _initialize builds the
 * instance's BA, sharing one static sub table that is loaded on first use.
 */
package com.Elvevan.TafsirTajiki;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class t8textsize extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.Elvevan.TafsirTajiki.t8textsize");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.Elvevan.TafsirTajiki.t8textsize.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
 //One line of text fitted into the label's width and height; Stretch = the size may also grow.
public String  _singlelinefittext(Object _lbl,boolean _stretch) throws Exception{
android.widget.TextView _tv = (android.widget.TextView)(_lbl);
// Without Stretch the current size is the ceiling, so the text can only shrink; with Stretch the
// ceiling rises to the inner height in pixels, which lets the size grow.
_fit(_tv,_innerwidth(_tv),_innerheight(_tv),_stretch ? _innerheight(_tv) : _tv.getTextSize(),false);
return "";
}
 //One line of text fitted into Width, shrinking from StartSize (sp).
public String  _fittextsize(Object _lbl,int _width,int _startsize) throws Exception{
android.widget.TextView _tv = (android.widget.TextView)(_lbl);
// Height is unlimited, so only the width decides; e.g. StartSize 20 at a scaledDensity of 2 gives
// a 40px ceiling.
_fit(_tv,_width-_tv.getPaddingLeft()-_tv.getPaddingRight(),Integer.MAX_VALUE,_startsize*_tv.getResources().getDisplayMetrics().scaledDensity,false);
return "";
}
 //All lines of the text fitted into the label's width and height; Stretch = the size may also grow.
public String  _fittextsizestretch(Object _lbl,boolean _stretch) throws Exception{
android.widget.TextView _tv = (android.widget.TextView)(_lbl);
_fit(_tv,_innerwidth(_tv),_innerheight(_tv),_stretch ? _innerheight(_tv) : _tv.getTextSize(),true);
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
// No sub is served by name here: the sender is recorded and SubNotFound is returned.
return BA.SubDelegator.SubNotFound;
}
private static int _innerwidth(android.widget.TextView _tv) {
anywheresoftware.b4a.objects.LabelWrapper _l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject(_tv);
// Width comes from the layout params through LabelWrapper, less both side paddings; a result of 0
// or less lets no size above 1px fit.
return _l.getWidth()-_tv.getPaddingLeft()-_tv.getPaddingRight();
}
private static int _innerheight(android.widget.TextView _tv) {
anywheresoftware.b4a.objects.LabelWrapper _l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject(_tv);
return _l.getHeight()-_tv.getPaddingTop()-_tv.getPaddingBottom();
}
 //Largest size (px, to 0.5px) up to MaxSize at which the text fits into Width x Height; one line: the widest line must fit.
private static void _fit(android.widget.TextView _tv,int _width,int _height,float _maxsize,boolean _multiline) {
float _lo = 1, _hi = _maxsize;
// 1px is the floor even when it does not fit; if the ceiling fits, lo equals hi and the loop is
// skipped. E.g. ceiling 40 with text fitting up to 26px: 20.5 fits, 30.25 fails, 25.375 fits,
// 27.81 fails, 26.59 fails, 25.98 fits, 26.29 fails, and the search stops at 25.98.
if (_fits(_tv,_width,_height,_hi,_multiline)) _lo = _hi;
while (_hi-_lo>0.5f) {
float _mid = (_lo+_hi)/2;
if (_fits(_tv,_width,_height,_mid,_multiline)) _lo = _mid; else _hi = _mid;
}
// Applied in px so the size matches what was measured on the paint.
_tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,_lo);
}
private static boolean _fits(android.widget.TextView _tv,int _width,int _height,float _size,boolean _multiline) {
// A copy, so probing sizes leaves the view's own paint unchanged.
android.text.TextPaint _p = new android.text.TextPaint(_tv.getPaint());
_p.setTextSize(_size);
CharSequence _text = _tv.getText();
// Wraps at the width with the view's font padding and line spacing, then compares the total
// height.
if (_multiline) return android.text.StaticLayout.Builder.obtain(_text,0,_text.length(),_p,_width).setIncludePad(_tv.getIncludeFontPadding()).setLineSpacing(_tv.getLineSpacingExtra(),_tv.getLineSpacingMultiplier()).build().getHeight()<=_height;
android.graphics.Paint.FontMetrics _fm = _p.getFontMetrics();
return _fm.bottom-_fm.top<=_height && android.text.Layout.getDesiredWidth(_text,_p)<=_width;
}
}
