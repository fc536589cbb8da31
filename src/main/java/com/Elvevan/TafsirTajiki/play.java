/*
 * A foreground service that plays recitation audio one aya at a time, keeping each file in a
 * per-reciter folder on external storage and fetching it over HTTP only when it is not cached.
 * `_service_start` sets up the player, preferences and the local "quran" database. Each
 * `_play_sound` call runs `ResumableSub_Play_Sound`, which resolves the aya row into file names,
 * downloads if needed, plays, and prefetches the next aya through `ResumableSub_DownloadNextAya`.
 * Player events come back through the `_mps_*` handlers, which advance or repeat playback and
 * forward status to `ayaoactivity` or `ayaactivity`, chosen by the OnlyQuran preference.
 * `_stop_sound` resets `_currentayaid` to 0, which pending downloads check so that they give up.
 */
package com.Elvevan.TafsirTajiki;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.sql.SQL;

public class play extends android.app.Service {
    /**
     * Set in `onCreate` and cleared in `onDestroy`; the static handlers reach the service helper
     * and activity fields through it, so they expect the service to be alive.
     */
    static play mostCurrent;
    /**
     * Created once per process, on the first `onCreate`, and reused by every later instance and by
     * all the static handlers.
     */
    public static BA processBA;
    private ServiceHelper _service;
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mediaplayer = null;
public static ariagp.sharedprefrences.AriaSharedPreferences _preferences = null;
/**
 * Database id of the aya being played; 0 means stopped, and both resumable subs test for 0 after
 * each wait to drop work that is no longer wanted.
 */
public static int _currentayaid = 0;
/**
 * Counts how many times the current aya has played, for the Reply setting; reset to 1 whenever
 * playback moves on.
 */
public static int _repeatflag = 0;
public static anywheresoftware.b4a.sql.SQL _database = null;
public anywheresoftware.b4a.keywords.Common __c = null;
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
public com.Elvevan.TafsirTajiki.gotoactivity _gotoactivity = null;
public com.Elvevan.TafsirTajiki.lib _lib = null;
public com.Elvevan.TafsirTajiki.firebasemessaging _firebasemessaging = null;
public com.Elvevan.TafsirTajiki.starter _starter = null;
public com.Elvevan.TafsirTajiki.dialogactivity _dialogactivity = null;
/**
 * Builds the foreground notification so that tapping it opens `ayaoactivity` when OnlyQuran is set
 * and `ayaactivity` otherwise, with the same title, text and icon either way.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper  _buildnotification() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
if (_preferences.GetBoolean("OnlyQuran",false)) { 
_n = mostCurrent._lib._buildnotification(processBA,mostCurrent._lib._getlocalizedstring(processBA,"Paly_Notification_title"),mostCurrent._lib._getlocalizedstring(processBA,"Paly_Notification_text"),"ic_nozul_type_1",ayaoactivity.getObject(),false,false,false,false,0);
 }else {
_n = mostCurrent._lib._buildnotification(processBA,mostCurrent._lib._getlocalizedstring(processBA,"Paly_Notification_title"),mostCurrent._lib._getlocalizedstring(processBA,"Paly_Notification_text"),"ic_nozul_type_1",ayaactivity.getObject(),false,false,false,false,0);
 };
return _n;
}
/**
 * Starts the prefetch coroutine and returns at its first wait or finish; the caller does not wait
 * for the download.
 */
public static void  _downloadnextaya(final int _id) throws Exception{
ResumableSub_DownloadNextAya rsub = new ResumableSub_DownloadNextAya(null,_id);
rsub.resume(processBA, null);
}
public static void  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
return;
}
// Tells the open aya screen which aya is currently playing.
public static String  _notifyisplaying() throws Exception{
if (_preferences.GetBoolean("OnlyQuran",false)) { 
Common.CallSubNew2(processBA,(Object)(ayaoactivity.getObject()),"MPS_IsPlaying",_currentayaid);
 }else {
Common.CallSubNew2(processBA,(Object)(ayaactivity.getObject()),"MPS_IsPlaying",_currentayaid);
 };
return "";
}
/**
 * Decides what follows a finished aya from the Reply preference: 0 replays the same aya without
 * end, and any other value v plays each aya v times. For example, with v=3, the first completion
 * moves `_repeatflag` from 1 to 2 and replays, the second moves it to 3 and replays, and the third
 * matches, resets it to 1, tells the activity and moves to the next id.
 */
public static String  _mps_complete() throws Exception{
int _v = 0;
// The preference is stored as text and parsed as a double, so a non-numeric value throws
// NumberFormatException here.
_v = (int) (Double.parseDouble(_preferences.GetString("Reply",BA.NumberToString(1))));
// From id 6236 upward nothing happens, so playback simply stops after that aya.
if (_currentayaid<6236) { 
if (_v==0) { 
_play_sound(_currentayaid);
 }else if(_v==_repeatflag) { 
_repeatflag = (int) (1);
_currentayaid = (int) (_currentayaid+1);
if (_preferences.GetBoolean("OnlyQuran",false)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._ayaoactivity.getObject()),"MPS_Complete",_currentayaid);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._ayaactivity.getObject()),"MPS_Complete",_currentayaid);
 };
_play_sound(_currentayaid);
 }else {
_repeatflag = (int) (_repeatflag+1);
_play_sound(_currentayaid);
 };
 };
return "";
}
public static String  _mps_streambuffer(int _percent) throws Exception{
return "";
}
/**
 * Passes the player's reason and code unchanged to whichever aya screen the OnlyQuran preference
 * selects.
 */
public static String  _mps_streamerror(String _reason,int _errorcode) throws Exception{
if (_preferences.GetBoolean("OnlyQuran",false)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._ayaoactivity.getObject()),"MPS_StreamError",(Object)(_reason),(Object)(_errorcode));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._ayaactivity.getObject()),"MPS_StreamError",(Object)(_reason),(Object)(_errorcode));
 };
return "";
}
/**
 * Forwarded so that the screen learns that buffering has finished.
 */
public static String  _mps_streamready() throws Exception{
if (_preferences.GetBoolean("OnlyQuran",false)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ayaoactivity.getObject()),"MPS_StreamReady");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ayaactivity.getObject()),"MPS_StreamReady");
 };
return "";
}
public static void  _play_sound(final int _id) throws Exception{
ResumableSub_Play_Sound rsub = new ResumableSub_Play_Sound(null,_id);
rsub.resume(processBA, null);
}
/**
 * Resends the current id and a ready signal only while audio is playing, letting a screen catch up
 * with playback already in progress; when the player is idle it does nothing.
 */
public static String  _playing_sound() throws Exception{
if (_mediaplayer.IsPlaying()) { 
if (_preferences.GetBoolean("OnlyQuran",false)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._ayaoactivity.getObject()),"MPS_Complete",_currentayaid);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ayaoactivity.getObject()),"MPS_StreamReady");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._ayaactivity.getObject()),"MPS_Complete",_currentayaid);
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._ayaactivity.getObject()),"MPS_StreamReady");
 };
 };
return "";
}
/**
 * Starts with nothing playing and the repeat counter at 1, the value `_mps_complete` also resets
 * it to.
 */
public static String  _process_globals() throws Exception{
_mediaplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_preferences = new ariagp.sharedprefrences.AriaSharedPreferences();
_currentayaid = (int) (0);
_repeatflag = (int) (1);
_database = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
/**
 * Stops the player and closes the database opened in `_service_start`.
 */
public static String  _service_destroy() throws Exception{
_stop_sound();
_database.Close();
return "";
}
/**
 * The "MPS" event prefix is what routes player events to the `_mps_complete`, `_mps_streamready`
 * and other `_mps_*` handlers below. Each start initializes the player, preferences and database
 * again.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_mediaplayer.Initialize2(processBA,"MPS");
_preferences.Initialize("");
// Opens the "quran" database from internal storage without creating it, so the file must already
// exist there.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"quran",false);
// Runs in the foreground with notification id 4, using the notification built for the current
// OnlyQuran mode.
mostCurrent._service.StartForeground((int) (4),(android.app.Notification)(_buildnotification().getObject()));
return "";
}
/**
 * Zeroing `_currentayaid` before stopping the service makes any waiting download sub return at its
 * next check instead of playing or caching.
 */
public static String  _stop_sound() throws Exception{
_mediaplayer.Stop();
_currentayaid = (int) (0);
anywheresoftware.b4a.keywords.Common.StopService(processBA,play.getObject());
return "";
}

public static Class<?> getObject() {
    return play.class;
}
	/**
	 * Standard service start-up: the process-wide BA and globals are set up only once, then this
	 * instance is registered and `service_create` is raised once the starter helper allows it.
	 */
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.Elvevan.TafsirTajiki", "com.Elvevan.TafsirTajiki.play");
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "SHELL", false);
        }
        try {
            // Runs the app's process-globals initializer through reflection; any failure there
            // becomes a RuntimeException that aborts service creation.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        processBA.loadHtSubs(this.getClass());
        anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.Elvevan.TafsirTajiki.play", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper is not ready yet, `service_create` is raised later, from the
        // deferred runnable in `onStartCommand`.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (play) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper cannot handle the start now, a runnable is queued that raises
    	// `service_create` and then the start itself, so create always comes before start.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (play) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky, so the system does not restart the service on its own after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Looks up the `service_start` handler and passes a wrapped intent only when that handler
     * declares a parameter, as `_service_start` does.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (play) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
			else {
                processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
		BA.LogInfo("** Service (play) Destroy **");
		// The destroy event is raised before `mostCurrent` and `processBA.service` are cleared, so
		// `_service_destroy` can still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}


// Caches the recitation file of the given aya in the background while the current one plays.
public static class ResumableSub_DownloadNextAya extends BA.ResumableSub {
public ResumableSub_DownloadNextAya(com.Elvevan.TafsirTajiki.play parent,int _aya_id) {
this.parent = parent;
this._aya_id = _aya_id;
}
com.Elvevan.TafsirTajiki.play parent;
int _aya_id;
SQL.CursorWrapper _cur = null;
String _name1 = "";
String _name2 = "";
List _list = null;
String _downname = "";
String _downaddress = "";
httpjob _job = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // A state machine: each case sets the next state, and a return at a wait point suspends it
    // until `resume` is called again with the wait's result.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// Does nothing when playback is stopped or the requested id is 6236 or above.
if (!(play._currentayaid!=0 && _aya_id<6236)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_cur = new SQL.CursorWrapper();
_name1 = "";
_name2 = "";
_list = new List();
_list.Initialize();
_list.Add((Object)("http://verses.quran.com/Rifai/ogg/"));
_list.Add((Object)("http://verses.quran.com/Shatri/ogg/"));
_list.Add((Object)("http://verses.quran.com/Minshawi/Murattal/ogg/"));
_list.Add((Object)("http://verses.quran.com/AbdulBaset/Murattal/ogg/"));
_list.Add((Object)("http://verses.quran.com/Alafasy/ogg/"));
_list.Add((Object)("farsi"));
_list.Add((Object)("http://verses.quran.com/Husary/Murattal/ogg/"));
_list.Add((Object)("http://verses.quran.com/Shuraym/ogg/"));
_list.Add((Object)("http://verses.quran.com/Sudais/ogg/"));
_downname = "";
// Cache folder under external storage named from the Qary preference, so each reciter has a
// separate folder, for example ".../H0/" by default.
_downaddress = "/sedd/Quran Tajik/H"+play._preferences.GetString("Qary",BA.NumberToString(0))+"/";
break;

case 7:
this.state = 12;
// Playback may have been stopped since the check above; the second test avoids querying the
// database in that case.
if (play._currentayaid==0) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
// Assumes the id exists; `setPosition(0)` on an empty result makes the column reads below fail.
_cur.setObject(play._database.ExecQuery("SELECT page,aya,sura,id FROM quran WHERE id="+BA.NumberToString(_aya_id)));
_cur.setPosition((int) (0));
break;

case 13:
// sura part of the file name, zero padded to three digits
this.state = 20;
if (_cur.GetInt("sura")<10) { 
this.state = 15;
}else if(_cur.GetInt("sura")<100) { 
this.state = 17;
}else if(_cur.GetInt("sura")>=100) { 
this.state = 19;
}
break;

case 15:
this.state = 20;
// For example, sura 7 gives "007" and sura 45 gives "045", so the remote names always have three
// digits per part.
_name1 = "00"+BA.NumberToString(_cur.GetInt("sura"));
break;

case 17:
this.state = 20;
_name1 = "0"+BA.NumberToString(_cur.GetInt("sura"));
break;

case 19:
this.state = 20;
_name1 = BA.NumberToString(_cur.GetInt("sura"));
break;

case 20:
// aya part of the file name, zero padded to three digits
this.state = 27;
if (_cur.GetInt("aya")<10) { 
this.state = 22;
}else if(_cur.GetInt("aya")<100) { 
this.state = 24;
}else if(_cur.GetInt("aya")>=100) { 
this.state = 26;
}
break;

case 22:
this.state = 27;
_name2 = "00"+BA.NumberToString(_cur.GetInt("aya"));
break;

case 24:
this.state = 27;
_name2 = "0"+BA.NumberToString(_cur.GetInt("aya"));
break;

case 26:
this.state = 27;
_name2 = BA.NumberToString(_cur.GetInt("aya"));
break;

case 27:
this.state = 32;
// Rechecked before building the cache name so that a stop during the lookup ends the sub and
// closes the cursor.
if (play._currentayaid==0) { 
this.state = 29;
}
break;

case 29:
this.state = 32;
_cur.Close();
return;

case 32:
this.state = 33;
// The cached file name comes from the product of id, sura, page and aya, for example 10×2×3×4 =
// 240 giving a name built from 240 with an "S" prefix and ".ogg" suffix, so it differs from the
// remote name.
_downname = "S"+BA.NumberToString(Double.parseDouble(_cur.GetString("id"))*Double.parseDouble(_cur.GetString("sura"))*Double.parseDouble(_cur.GetString("page"))*Double.parseDouble(_cur.GetString("aya")))+".ogg";
break;

case 33:
this.state = 54;
// Downloads only when the cached file is missing; otherwise it skips straight to the stop checks.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+_downaddress,_downname)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 35;
}else {
this.state = 47;
}
break;

case 35:
this.state = 36;
_job = new httpjob();
_job._initialize(play.processBA,"",play.getObject());
break;

case 36:
this.state = 41;
// Qary "5" takes the separate source, whose names follow an "S"+sura+"A"+aya+".lite.ogg" pattern,
// such as "S002A005"; so the list entry at index 5 is never fetched.
if (play._preferences.GetString("Qary",BA.NumberToString(0)).equals(BA.NumberToString(5))==false) { 
this.state = 38;
}else {
this.state = 40;
}
break;

case 38:
this.state = 41;
// Any other Qary value is parsed as an index into the list; the remote file is the base address
// plus sura and aya, such as "002255.ogg" for sura 2, aya 255.
_job._download(BA.ObjectToString(_list.Get((int)(Double.parseDouble(play._preferences.GetString("Qary",BA.NumberToString(0))))))+_name1+_name2+".ogg");
break;

case 40:
this.state = 41;
_job._download("https://www.archive.org/download/acme_AllT/S"+_name1+"A"+_name2+".lite.ogg");
break;

case 41:
this.state = 42;
// Suspends until the job's jobdone event arrives; execution then resumes at state 60 with the
// finished job in `result[0]`.
Common.WaitFor("jobdone", play.processBA, this, _job);
this.state = 60;
return;
case 60:
this.state = 42;
_job = (httpjob) result[0];
break;

case 42:
this.state = 45;
// A failed prefetch is dropped without telling the screen; `ResumableSub_Play_Sound` downloads the
// file again when it is played.
if (_job._success) { 
this.state = 44;
}
break;

case 44:
this.state = 45;
_out = new File.OutputStreamWrapper();
// Overwrites any partial file with the full response body, then closes the stream so the file is
// complete before it is played.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_downaddress+_downname,false);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
break;

case 45:
this.state = 54;
// The job is released on both success and failure paths.
_job._release();
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 53;
// If playback stopped while checking, the sub closes the cursor and ends here.
if (play._currentayaid==0) { 
this.state = 50;
}
break;

case 50:
this.state = 53;
_cur.Close();
return;

case 53:
this.state = 54;
break;

case 54:
this.state = 59;
// Final stop check on both the downloaded and cached paths; either way, the cursor is closed
// before the sub ends.
if (play._currentayaid==0) { 
this.state = 56;
}
break;

case 56:
this.state = 59;
_cur.Close();
return;

case 59:
this.state = -1;
_cur.Close();
break;

default:
break;
}
}
}
}
// Plays the given aya, downloading its recitation file first when it is not cached yet.
public static class ResumableSub_Play_Sound extends BA.ResumableSub {
public ResumableSub_Play_Sound(com.Elvevan.TafsirTajiki.play parent,int _aya_id) {
this.parent = parent;
this._aya_id = _aya_id;
}
com.Elvevan.TafsirTajiki.play parent;
int _aya_id;
SQL.CursorWrapper _cur = null;
String _name1 = "";
String _name2 = "";
List _list = null;
String _downname = "";
String _downaddress = "";
httpjob _job = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Taking over `_currentayaid` first is what later handlers and the prefetch use as the playing
// aya.
play._currentayaid = _aya_id;
_cur = new SQL.CursorWrapper();
// Assumes the id exists; with no matching row, positioning at 0 and reading columns fails.
_cur.setObject(play._database.ExecQuery("SELECT page,aya,sura,id FROM quran WHERE id="+BA.NumberToString(play._currentayaid)));
_cur.setPosition((int) (0));
_name1 = "";
_name2 = "";
break;

case 1:
// sura part of the file name, zero padded to three digits
this.state = 8;
if (_cur.GetInt("sura")<10) { 
this.state = 3;
}else if(_cur.GetInt("sura")<100) { 
this.state = 5;
}else if(_cur.GetInt("sura")>=100) { 
this.state = 7;
}
break;

case 3:
this.state = 8;
_name1 = "00"+BA.NumberToString(_cur.GetInt("sura"));
break;

case 5:
this.state = 8;
_name1 = "0"+BA.NumberToString(_cur.GetInt("sura"));
break;

case 7:
this.state = 8;
_name1 = BA.NumberToString(_cur.GetInt("sura"));
break;

case 8:
// aya part of the file name, zero padded to three digits
this.state = 15;
if (_cur.GetInt("aya")<10) { 
this.state = 10;
}else if(_cur.GetInt("aya")<100) { 
this.state = 12;
}else if(_cur.GetInt("aya")>=100) { 
this.state = 14;
}
break;

case 10:
this.state = 15;
_name2 = "00"+BA.NumberToString(_cur.GetInt("aya"));
break;

case 12:
this.state = 15;
_name2 = "0"+BA.NumberToString(_cur.GetInt("aya"));
break;

case 14:
this.state = 15;
_name2 = BA.NumberToString(_cur.GetInt("aya"));
break;

case 15:
this.state = 16;
_list = new List();
_list.Initialize();
_list.Add((Object)("http://verses.quran.com/Rifai/ogg/"));
_list.Add((Object)("http://verses.quran.com/Shatri/ogg/"));
_list.Add((Object)("http://verses.quran.com/Minshawi/Murattal/ogg/"));
_list.Add((Object)("http://verses.quran.com/AbdulBaset/Murattal/ogg/"));
_list.Add((Object)("http://verses.quran.com/Alafasy/ogg/"));
_list.Add((Object)("farsi"));
_list.Add((Object)("http://verses.quran.com/Husary/Murattal/ogg/"));
_list.Add((Object)("http://verses.quran.com/Shuraym/ogg/"));
_list.Add((Object)("http://verses.quran.com/Sudais/ogg/"));
// The old audio stops before the new file is fetched, and the next aya's prefetch starts right
// away, running alongside this sub.
play._mediaplayer.Stop();
_downloadnextaya(play._currentayaid+1);
// The same cache name formula as the prefetch, so a file it saved is found here by `File.Exists`.
_downname = "S"+BA.NumberToString(Double.parseDouble(_cur.GetString("id"))*Double.parseDouble(_cur.GetString("sura"))*Double.parseDouble(_cur.GetString("page"))*Double.parseDouble(_cur.GetString("aya")))+".ogg";
_downaddress = "/sedd/Quran Tajik/H"+play._preferences.GetString("Qary",BA.NumberToString(0))+"/";
break;

case 16:
this.state = 37;
// A cached file skips the download and goes straight to the stop check before loading.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+_downaddress,_downname)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
_job = new httpjob();
_job._initialize(play.processBA,"",play.getObject());
break;

case 19:
this.state = 24;
if (play._preferences.GetString("Qary",BA.NumberToString(0)).equals(BA.NumberToString(5))==false) { 
this.state = 21;
}else {
this.state = 23;
}
break;

case 21:
this.state = 24;
_job._download(BA.ObjectToString(_list.Get((int)(Double.parseDouble(play._preferences.GetString("Qary",BA.NumberToString(0))))))+_name1+_name2+".ogg");
break;

case 23:
this.state = 24;
_job._download("https://www.archive.org/download/acme_AllT/S"+_name1+"A"+_name2+".lite.ogg");
break;

case 24:
this.state = 25;
// Suspends until the job finishes; resumes at state 53 with the job in `result[0]`.
Common.WaitFor("jobdone", play.processBA, this, _job);
this.state = 53;
return;
case 53:
this.state = 25;
_job = (httpjob) result[0];
break;

case 25:
this.state = 36;
// On failure, the screen gets a stream error with an empty reason and code 0, and nothing is
// played.
if (_job._success) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 36;
_out = new File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_downaddress+_downname,false);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
break;

case 29:
this.state = 30;
break;

case 30:
this.state = 35;
if (play._preferences.GetBoolean("OnlyQuran",false)) { 
this.state = 32;
}else {
this.state = 34;
}
break;

case 32:
this.state = 35;
// The same empty reason and code 0 that a file failing to start reports, so the screen cannot tell
// the two apart.
anywheresoftware.b4a.keywords.Common.CallSubNew3(play.processBA,(Object)(play.mostCurrent._ayaoactivity.getObject()),"MPS_StreamError",(Object)(""),(Object)(0));
break;

case 34:
this.state = 35;
anywheresoftware.b4a.keywords.Common.CallSubNew3(play.processBA,(Object)(play.mostCurrent._ayaactivity.getObject()),"MPS_StreamError",(Object)(""),(Object)(0));
break;

case 35:
// the download failed: release the job and stop here
this.state = 36;
_job._release();
_cur.Close();
return;

case 36:
this.state = 37;
_job._release();
break;

case 37:
this.state = 42;
// `_stop_sound` during the download sets the id to 0; the file stays cached but is not played.
if (play._currentayaid==0) { 
this.state = 39;
}
break;

case 39:
this.state = 42;
_cur.Close();
return;

case 42:
this.state = 43;
// Plays from the external cache path, whether the file was just downloaded or already there.
play._mediaplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_downaddress+_downname);
play._mediaplayer.Play();
// A 100 ms pause gives the player time to start before `IsPlaying` is checked; the sub resumes at
// state 54.
Common.Sleep(play.processBA,this,(int) (100));
this.state = 54;
return;
case 54:
this.state = 43;
break;

case 43:
this.state = 52;
// If playback has not started after the pause, the screen gets a stream error; otherwise the
// `_mps_*` events take over from here.
if (!play._mediaplayer.IsPlaying()) { 
this.state = 45;
}
break;

case 45:
this.state = 46;
break;

case 46:
this.state = 51;
if (play._preferences.GetBoolean("OnlyQuran",false)) { 
this.state = 48;
}else {
this.state = 50;
}
break;

case 48:
this.state = 51;
anywheresoftware.b4a.keywords.Common.CallSubNew3(play.processBA,(Object)(play.mostCurrent._ayaoactivity.getObject()),"MPS_StreamError",(Object)(""),(Object)(0));
break;

case 50:
this.state = 51;
anywheresoftware.b4a.keywords.Common.CallSubNew3(play.processBA,(Object)(play.mostCurrent._ayaactivity.getObject()),"MPS_StreamError",(Object)(""),(Object)(0));
break;

case 51:
this.state = 52;
break;

case 52:
this.state = -1;
// The cursor is closed on each exit path of this sub.
_cur.Close();
break;

default:
break;
}
}
}
}
/**
 * Forwards any broadcast it receives to this service, so the service can be started from a
 * broadcast.
 */
public static class play_BR extends android.content.BroadcastReceiver {

	@Override
	public void onReceive(android.content.Context context, android.content.Intent intent) {
		BA.LogInfo("** Receiver (play) OnReceive **");
		android.content.Intent in = new android.content.Intent(context, play.class);
		// The received intent travels inside the start intent under "b4a_internal_intent", for the
		// start helper to unwrap when `service_start` runs.
		if (intent != null)
			in.putExtra("b4a_internal_intent", intent);
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
	}
}
}
