// Stand-in for B4A's File keyword object (anywheresoftware.b4a.objects.streams), not served by any registry: written from this app's callers.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Files addressed by folder + name; the folder "AssetsDir" means the app's assets. */
public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static boolean Exists(String dir, String fileName) {
        if (ASSETS.equals(dir)) {
            try {
                BA.applicationContext.getAssets().open(fileName).close();
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return new java.io.File(dir, fileName).exists();
    }

    /** Length in bytes; an asset is measured by reading it. */
    public static long Size(String dir, String fileName) throws IOException {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, fileName).length();
        // Unlike B4A, whose File.Size does not support files in the assets folder, this stub
        // returns an asset's length by reading the whole asset through to its end.
        InputStream in = BA.applicationContext.getAssets().open(fileName);
        long n = 0;
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) n += r;
        in.close();
        return n;
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        in.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
                : new FileInputStream(new java.io.File(dir, fileName)));
        return in;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return out;
    }

    /** Copies all of in into out and closes in (out stays open). */
    public static void Copy2(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
    }

    public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
        OutputStreamWrapper out = OpenOutput(dirTarget, fileTarget, false);
        Copy2(OpenInput(dirSource, fileSource).getObject(), out.getObject());
        out.Close();
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        OutputStreamWrapper out = OpenOutput(dir, fileName, false);
        out.getObject().write(text.getBytes(StandardCharsets.UTF_8));
        out.Close();
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }
}
