// Stand-in for the Croperino library (not served here): crops a picture file in place through the cropper stand-in's activity.
package com.mikelau.croperino;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public class Croperino {

    public static final int REQUEST_CROP_PHOTO = 3;

    /** Crops file in place and answers REQUEST_CROP_PHOTO; a ratio of 0:0 keeps the whole picture. */
    public static void runCropImage(File file, Activity activity, boolean isScalable, int aspectX, int aspectY, int color, int bgColor) {
        activity.startActivityForResult(new Intent().setClassName(activity, "com.canhub.cropper.CropImageActivity")
                .putExtra("source", file.getPath()).putExtra("output", file.getPath())
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra("buttonColor", color).putExtra("backgroundColor", bgColor), REQUEST_CROP_PHOTO);
    }
}
