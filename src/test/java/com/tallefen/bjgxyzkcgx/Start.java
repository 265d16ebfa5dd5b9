package com.tallefen.bjgxyzkcgx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app as its host runs it, MainApplication from the manifest and
 * the launcher activity, against the stand-in server. It then follows -Dsteps ("type ID TEXT",
 * "click ID-or-text", "back", separated by ";"), and after each step prints the screen's texts
 * and saves a screenshot. Left out of the test run (see pom.xml).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private int shot;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            Activity screen = screens.peek();
            if (words[0].equals("type")) {
                ((EditText) find(screen.getWindow().getDecorView(), words[1])).setText(words[2]);
            } else if (words[0].equals("click")) {
                View view = find(screen.getWindow().getDecorView(), step.trim().substring(6));
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
            } else if (words[0].equals("back")) {
                screen.onBackPressed();
            }
            pass();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                open(next);
            }
            while (screens.size() > 1 && screens.peek().isFinishing()) {
                Activity done = screens.pop();
                // a screen started for a result hands it back to the one below, as the system does
                try {
                    shadowOf(screens.peek()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // it was started without asking for a result
                }
                settle();
            }
            show(step.trim());
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(launch(type, intent));
        pass();
    }

    /** Lets answers arrive and the screen's delayed work run, as a second on a device would. */
    private static void pass() {
        for (int i = 0; i < 5; i++) {
            settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The view with that id name, or else the visible view showing that text. */
    private static View find(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View view = id == 0 ? null : root.findViewById(id);
        return view != null ? view : findText(root, name);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        Activity screen = screens.peek();
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + step + " -> " + screen.getClass().getSimpleName());
        System.out.println(String.join(" | ", texts(root)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (shot++) + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
