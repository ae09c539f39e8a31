/*
 * Reads and writes text entries as UTF-8 files under the app's private files directory. The two
 * methods take name and dir in opposite order.
 */
package utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Small text entries cached as files under files/&lt;dir&gt;.
 */
public class FileUtils {

    /** The text of entry name under files/dir, empty when there is none. */
    public static String readCache(Context context, String name, String dir) {
        File file = new File(new File(context.getFilesDir(), dir), name);
        // Any IOException, a missing file or folder included, yields "", so an absent entry and an
        // empty one read the same.
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeCache(Context context, String dir, String name, String value) throws IOException {
        File folder = new File(context.getFilesDir(), dir);
        // The result of mkdirs is ignored; if the folder can't be made, Files.write throws an
        // IOException to the caller.
        folder.mkdirs();
        // Replaces any earlier content of the entry.
        Files.write(new File(folder, name).toPath(), value.getBytes(StandardCharsets.UTF_8));
    }
}
