// Stand-in for the Croperino library's CroperinoFileUtil (not served here): the temp picture file and the copy of a gallery pick into it.
package com.mikelau.croperino;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CroperinoFileUtil {

    public static File getTempFile() {
        return new File(System.getProperty("java.io.tmpdir"), "croperino_temp.jpg");
    }

    public static void newGalleryFile(Intent data, Activity activity) {
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(getTempFile())) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
