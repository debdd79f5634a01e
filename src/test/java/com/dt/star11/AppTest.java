/*
 * Robolectric base for the app's screen tests. Before each test it makes a temp data folder
 * holding a "token" file, builds a backend.Backend over that folder, points Constant.base_url at
 * it and stores the same token in the session. Tests write canned replies with json and drive
 * screens. They then poll with waitFor, which advances the main looper and also sleeps so
 * background request threads can finish. requests reads the folder's requests.log to check what
 * the app sent. The backend is stopped after every test.
 */
package com.dt.star11;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dt.star11.Utils.Constant;
import com.dt.star11.Utils.UserSessionManager;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fresh per test. Reply files and requests.log live here.
     */
    protected File data;
    protected backend.Backend backend;

    @Before
    public void setUpBackend() throws Exception {
        data = tmp.newFolder("data");
        // The same token that is stored in the session below, so the app sends the value held in
        // this folder.
        Files.write(new File(data, "token").toPath(), "test-token".getBytes(StandardCharsets.UTF_8));
        backend = new backend.Backend(data, 0);
        // base_url is static, so each test points it at its own backend before any screen is
        // built.
        Constant.base_url = backend.baseUrl();
        new UserSessionManager(RuntimeEnvironment.getApplication()).setUserAuth("test-token");
        // Registers Picasso's provider, from which Picasso takes its context, so image loading
        // works under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDownBackend() {
        // Runs after every test, so the next test starts with a new backend and folder.
        backend.stop();
    }

    protected void json(String path, String body) {
        try {
            // For example, "getMyTeams" becomes data/getMyTeams.json. mkdirs makes any folders a
            // nested path needs, and checked exceptions are wrapped so tests need not declare
            // them.
            File file = new File(data, path + ".json");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds, each idling the main looper 50 ms of Robolectric time and then
        // sleeping 50 ms of real time for background threads. 200 × 50 ms gives the 10 s in the
        // message.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last check after the final idle, so a condition met in the last round still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met within 10 s");
    }

    /** Waits for a showing dialog that holds the view (a later dialog, such as another tab's retry, may stand above it). */
    protected Dialog dialogWith(int id) {
        // A one-element array because the lambda may only capture effectively final locals. Each
        // scan keeps the last matching dialog in shown order.
        Dialog[] found = {null};
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether a progress dialog (progress true) or another alert, such as the retry prompt, is up. */
    protected static boolean alertShowing(boolean progress) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d instanceof AlertDialog && d instanceof ProgressDialog == progress) return true;
        return false;
    }

    protected List<JSONObject> requests(String path) {
        List<JSONObject> list = new ArrayList<>();
        try {
            String log = new String(Files.readAllBytes(new File(data, "requests.log").toPath()), StandardCharsets.UTF_8);
            // Cut after the last newline so a line still being written, without its newline yet,
            // is not parsed.
            for (String line : log.substring(0, log.lastIndexOf('\n') + 1).split("\n")) {
                if (line.isEmpty()) continue;
                JSONObject o = new JSONObject(line);
                // Lines are kept in log order, and only those whose path is "/api/" plus the given
                // path. A line without "path" throws and fails the test.
                if (o.getString("path").equals("/api/" + path)) list.add(o);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    protected JSONObject waitForRequest(String path) {
        waitFor(() -> !requests(path).isEmpty());
        List<JSONObject> list = requests(path);
        // The most recent matching request.
        return list.get(list.size() - 1);
    }

    protected UserSessionManager session() {
        // A new instance reads the same preferences file, so it sees what the app stored.
        return new UserSessionManager(RuntimeEnvironment.getApplication());
    }

    /** The text of every TextView under v, a line each. */
    protected static String text(View v) {
        // Depth-first, each TextView (button labels included) before later siblings. Visibility is
        // not checked, so text in hidden views is included too.
        String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** Waits until a starts another activity, and gives its Intent. */
    protected Intent started(Activity a) {
        Intent[] next = {null};
        // The shadow hands out each started Intent once. A later call waits for the next start
        // rather than returning the same one.
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    protected Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
