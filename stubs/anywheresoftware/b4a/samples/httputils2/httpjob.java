// Stand-in for B4A's HttpUtils2 HttpJob class module (anywheresoftware.b4a.samples.httputils2), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP download. _download fetches the URL on a worker thread into a temporary file, then raises
 * jobdone(job) (sender = the job) on the target module's process BA on the main thread.
 */
public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    public Object _target;
    private BA ba;
    private java.io.File data;

    public String _initialize(BA ba, String name, Object target) {
        this.ba = ba;
        _jobname = name;
        _target = target;
        return "";
    }

    /**
     * This stub downloads on its own thread, unlike HttpUtils2, which hands jobs to
     * httputils2service.
     */
    public String _download(final String link) {
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(link).openConnection();
                c.setInstanceFollowRedirects(true);
                int code = c.getResponseCode();
                _success = code >= 200 && code < 300;
                if (_success) {
                    data = java.io.File.createTempFile("httpjob", null, BA.applicationContext.getCacheDir());
                    OutputStream out = new FileOutputStream(data);
                    File.Copy2(c.getInputStream(), out);
                    out.close();
                } else {
                    _errormessage = code + " " + c.getResponseMessage();
                }
                c.disconnect();
            } catch (Exception e) {
                _success = false;
                _errormessage = String.valueOf(e);
            }
            BA.handler.post(() -> targetBA().raiseEvent(httpjob.this, "jobdone", httpjob.this));
        }, "httpjob").start();
        return "";
    }

    private BA targetBA() {
        try {
            return (BA) ((Class<?>) _target).getField("processBA").get(null);
        } catch (Exception e) {
            return ba;
        }
    }

    public File.InputStreamWrapper _getinputstream() throws java.io.IOException {
        File.InputStreamWrapper in = new File.InputStreamWrapper();
        in.setObject((InputStream) new FileInputStream(data));
        return in;
    }

    public String _release() {
        if (data != null) data.delete();
        return "";
    }
}
