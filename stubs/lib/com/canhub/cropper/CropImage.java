// Stand-in for com.canhub.cropper's CropImage (not served here): starts CropImageActivity and reads the file it returns.
package com.canhub.cropper;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The result of a crop, or null when the crop was cancelled (no data). */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getStringExtra(CropImageActivity.EXTRA_PATH));
    }

    public static class ActivityBuilder {
        final Intent intent = new Intent();

        public ActivityBuilder setScaleType(CropImageView.ScaleType scaleType) {
            intent.putExtra(CropImageActivity.EXTRA_SCALE_TYPE, scaleType.name());
            return this;
        }

        /**
         * The guidelines choice is ignored in this stub, unlike the library, whose builder passes
         * it on to the crop screen's overlay.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            intent.putExtra(CropImageActivity.EXTRA_ASPECT_X, aspectX).putExtra(CropImageActivity.EXTRA_ASPECT_Y, aspectY);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            intent.putExtra(CropImageActivity.EXTRA_TITLE, title);
            return this;
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(intent.setClass(context, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        final String path;

        ActivityResult(String path) {
            this.path = path;
        }

        /** The cropped file's path; with uniqueName, a copy under a name that the next crop won't overwrite. */
        public String getUriFilePath(Context context, boolean uniqueName) throws IOException {
            if (!uniqueName) {
                return path;
            }
            File copy = new File(context.getCacheDir(), "cropped_" + System.nanoTime() + ".jpg");
            try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            return copy.getPath();
        }
    }
}
