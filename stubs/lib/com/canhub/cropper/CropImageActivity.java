// Stand-in for com.canhub.cropper's CropImageActivity (not served here): picks a picture, crops it to the asked ratio and returns its file path.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {

    static final String EXTRA_ASPECT_X = "aspectX", EXTRA_ASPECT_Y = "aspectY", EXTRA_TITLE = "title",
            EXTRA_SCALE_TYPE = "scaleType", EXTRA_SOURCE = "source", EXTRA_OUTPUT = "output",
            EXTRA_BUTTON_COLOR = "buttonColor", EXTRA_BACKGROUND_COLOR = "backgroundColor", EXTRA_PATH = "path";
    static final int PICK_IMAGE = 1;

    ImageView preview;
    Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.valueOf(intent.hasExtra(EXTRA_SCALE_TYPE) ? intent.getStringExtra(EXTRA_SCALE_TYPE) : "FIT_CENTER"));
        // A plain ImageView stands in for the library's crop view, so this stub draws no crop
        // window, overlay or guidelines.
        layout.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1));
        Button button = new Button(this);
        button.setText(intent.hasExtra(EXTRA_TITLE) ? intent.getCharSequenceExtra(EXTRA_TITLE) : "Crop");
        if (intent.hasExtra(EXTRA_BUTTON_COLOR)) {
            button.setTextColor(getColor(intent.getIntExtra(EXTRA_BUTTON_COLOR, 0)));
            layout.setBackgroundColor(getColor(intent.getIntExtra(EXTRA_BACKGROUND_COLOR, 0)));
        }
        button.setOnClickListener(v -> save());
        layout.addView(button);
        setContentView(layout);

        if (intent.hasExtra(EXTRA_SOURCE)) {
            show(BitmapFactory.decodeFile(intent.getStringExtra(EXTRA_SOURCE)));
        } else {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                show(BitmapFactory.decodeStream(in));
                return;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /** Keeps the largest centred part of the picture that has the asked ratio (all of it without a ratio). */
    void show(Bitmap picture) {
        if (picture == null) {
            finish();
            return;
        }
        int x = getIntent().getIntExtra(EXTRA_ASPECT_X, 0), y = getIntent().getIntExtra(EXTRA_ASPECT_Y, 0);
        int w = picture.getWidth(), h = picture.getHeight();
        // The crop area is fixed in this stub: it is the largest centred part with the asked
        // ratio. The library instead lets the user move and resize the crop window before saving.
        if (x > 0 && y > 0) {
            if ((long) w * y > (long) h * x) {
                w = h * x / y;
            } else {
                h = w * y / x;
            }
        }
        cropped = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2, (picture.getHeight() - h) / 2, w, h);
        preview.setImageBitmap(cropped);
    }

    void save() {
        String output = getIntent().getStringExtra(EXTRA_OUTPUT);
        File file = output != null ? new File(output) : new File(getCacheDir(), "cropped.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file.getPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
