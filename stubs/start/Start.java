// The phone's part, not a test: host glue that runs the app under Robolectric against the backend stand-in.
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.UserSessionManager;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Usage: Start [folder] [token], or -Dstart.folder=… -Dstart.token=… (mvn exec:java runs it in Maven's JVM). Serves the folder (default stubs/backend/sample) with backend.Backend, stores the
 * token in the session when given, launches the manifest's launcher activity, follows the activities it starts until
 * nothing new starts for 3 s, then prints the top screen's visible text and writes target/screen.png.
 */
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false"); // as the tests' surefire argLine
        if (args.length > 0) System.setProperty("start.folder", args[0]);
        if (args.length > 1) System.setProperty("start.token", args[1]);
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void run() throws Exception {
            backend.Backend backend = new backend.Backend(new File(System.getProperty("start.folder", "stubs/backend/sample")), 0);
            Constant.base_url = backend.baseUrl();
            Robolectric.setupContentProvider(PicassoProvider.class);
            Application app = RuntimeEnvironment.getApplication();
            if (System.getProperty("start.token") != null)
                new UserSessionManager(app).setUserAuth(System.getProperty("start.token"));

            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity top = start(intent);
            long quietSince = System.currentTimeMillis();
            for (long end = quietSince + 30000; System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 3000; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                Intent next = shadowOf(top).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    top = start(next);
                    quietSince = System.currentTimeMillis();
                }
            }

            System.out.println("== " + top.getClass().getName());
            View root = top.getWindow().getDecorView();
            print(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                View d = dialog.getWindow().getDecorView();
                print(d);
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screen.png");
            backend.stop();
        }

        static Activity start(Intent intent) throws Exception {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        }

        static void print(View view) {
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                String text = tv.getText().length() > 0 ? tv.getText().toString() : tv.getHint() != null && view instanceof EditText ? "[" + tv.getHint() + "]" : "";
                if (!text.isEmpty()) System.out.println(text);
            }
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
