package com.tallefen.bjgxyzkcgx;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app as its host runs it, MainApplication from the manifest and
 * the launcher activity, against the stand-in server. It then follows -Dsteps (separated by ";",
 * listed in the README), and after each step prints the toast it showed, the texts of a dialog or
 * popup window that is showing and the screen's texts, and saves a screenshot. Between steps it
 * does the system's part: it pauses and stops a screen when another opens over it and resumes it
 * when that one finishes, stands for the system's own screens (pickers, camera, crop, viewers),
 * answers permission prompts when told, and has external storage mounted.
 * Left out of the test run (see pom.xml).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends AppTest {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final List<View> screenWindows = new ArrayList<>();
    /** A screen of the system's (a picker, the camera, a crop screen, a viewer) open over the app, or null. */
    private Intent system;
    private int shot;

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The device's gallery and camera, which the app looks for before it asks them.
        for (Intent intent : new Intent[]{new Intent(Intent.ACTION_PICK).setType("image/*"), new Intent(MediaStore.ACTION_IMAGE_CAPTURE)}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "android";
            info.activityInfo.name = intent.getAction();
            info.activityInfo.applicationInfo = new ApplicationInfo();
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        }
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start", 0);
        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            String[] words = step.split(" ");
            if (step.isEmpty()) {
                continue;
            }
            int toasts = ShadowToast.shownToastCount();
            Activity screen = screens.peek().get();
            View window = window();
            if (words[0].equals("type")) {
                field(find(window, words[1])).setText(rest(step, 2));
            } else if (words[0].equals("click")) {
                click(find(window, rest(step, 1)));
            } else if (words[0].equals("back")) {
                if (system != null) {
                    answer(Activity.RESULT_CANCELED, null);
                } else if (window != screen.getWindow().getDecorView()) {
                    // a dialog or popup window takes the back key itself
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    screen.onBackPressed();
                }
            } else if (words[0].equals("pick")) {
                Intent picked = picked(rest(step, 1).split(" "));
                answer(picked != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, picked);
            } else if (words[0].equals("allow")) {
                answer(Activity.RESULT_OK, null);
            } else if (words[0].equals("key")) {
                EditText field = field(find(window, words[1]));
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
            } else if (words[0].equals("row")) {
                View row = row(find(window, words[1]), Integer.parseInt(words[2]));
                click(words.length > 3 ? in(row, words[3]) : row);
            } else if (words[0].equals("swipe")) {
                View list = find(window, words[1]);
                swipe(list, row(list, Integer.parseInt(words[2])));
            } else if (words[0].equals("wait")) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words[1])));
            } else if (words[0].equals("say")) {
                say(words[1], words[2], rest(step, 3));
            } else {
                throw new IllegalArgumentException("no such step: " + step);
            }
            pass();
            follow();
            show(step, toasts);
        }
    }

    /** The text after the first n words of a step. */
    private static String rest(String step, int n) {
        return step.split(" ", n + 1)[n];
    }

    /** The field itself, or the first field of an editor made of several (a rich text editor). */
    private static EditText field(View view) {
        if (view instanceof EditText || !(view instanceof ViewGroup)) {
            return (EditText) view;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof EditText || child instanceof ViewGroup && field(child) != null) {
                return field(child);
            }
        }
        return null;
    }

    /** A tap in the middle of the view, or of the row or button it is part of (a rating bar takes it itself). */
    private static void click(View view) {
        while (!view.isClickable() && !(view instanceof AbsSeekBar) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) {
            below.pause();
        }
        if (component == null || !component.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            system = intent;
        } else {
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
                screens.push(Robolectric.buildActivity(type, intent).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            screenWindows.add(screens.peek().get().getWindow().getDecorView());
        }
        if (below != null && !prompt()) {
            below.stop();
        }
        pass();
    }

    /** Whether the system's screen is a permission prompt, which leaves the screen below in sight. */
    private boolean prompt() {
        return system != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(system.getAction());
    }

    /** Opens what the step started and closes what it finished, as the system does. */
    private void follow() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            open(next);
        }
        for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> screen = it.next();
            if (screen != screens.peek() && screen.get().isFinishing()) {
                it.remove();
                screen.destroy();
            }
        }
        while (screens.size() > 1 && screens.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = screens.pop();
            done.pause();
            screens.peek().restart();
            // a screen started for a result hands it back to the one below
            deliver(done.getIntent(), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            screens.peek().resume();
            done.stop().destroy();
            pass();
        }
    }

    private void deliver(Intent request, int resultCode, Intent data) {
        try {
            shadowOf(screens.peek().get()).receiveResult(request, resultCode, data);
        } catch (RuntimeException notForResult) {
            // it was started without asking for a result
        }
    }

    /** Closes the system's screen with its answer (a prompt's: all allowed, or all denied), and the app's screen below comes back. */
    private void answer(int resultCode, Intent data) {
        Activity screen = screens.peek().get();
        if (prompt()) {
            String[] asked = system.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] results = new int[asked.length];
            if (resultCode == Activity.RESULT_OK) {
                shadowOf(screen.getApplication()).grantPermissions(asked);
            } else {
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            system = null;
            screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, results);
        } else {
            screens.peek().restart();
            deliver(system, resultCode, data);
            system = null;
        }
        screens.peek().resume();
    }

    /**
     * What the system's screen hands back for the files: one written to EXTRA_OUTPUT (camera, crop),
     * or their Uris (pickers). A camera that can't write where it was told gives nothing back.
     */
    private Intent picked(String[] paths) throws Exception {
        Uri output = system.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                Files.copy(new File(paths[0]).toPath(), out);
            } catch (FileNotFoundException e) {
                System.out.println("can't write " + output + ": " + e.getMessage());
                return null;
            }
            return new Intent().setData(output);
        }
        Intent data = new Intent().setData(Uri.fromFile(new File(paths[0]).getAbsoluteFile()));
        if (paths.length > 1) {
            ClipData clip = ClipData.newRawUri("", data.getData());
            for (int i = 1; i < paths.length; i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths[i]).getAbsoluteFile())));
            }
            data.setClipData(clip);
        }
        return data;
    }

    /** The dialog or popup window showing over the top screen, else the screen itself. */
    private View window() {
        View top = screens.peek().get().getWindow().getDecorView();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View window = top;
        for (int i = windows.indexOf(top) + 1; i < windows.size(); i++) {
            if (windows.get(i).isShown() && !screenWindows.contains(windows.get(i))) {
                window = windows.get(i);
            }
        }
        return window;
    }

    /** Row n of a list, scrolled into view. */
    private static View row(View list, int n) {
        ((RecyclerView) list).scrollToPosition(n);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) list).findViewHolderForAdapterPosition(n).itemView;
    }

    /** Drags a finger across the row from right to left. */
    private static void swipe(View list, View row) {
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() * 0.9f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x - i * list.getWidth() * 0.06f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x - list.getWidth() * 0.6f, y, 0));
    }

    /** A chat message from that seeded user's own connection: to a user (a private chat) or to a group. */
    private static void say(String user, String talkId, String text) throws Exception {
        WebSocketClient socket = new WebSocketClient(URI.create(server.socketUrl())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
        socket.connectBlocking();
        JsonObject frame = new JsonObject();
        frame.addProperty("user", user);
        frame.addProperty("text", text);
        frame.addProperty("uid", "say" + System.nanoTime());
        frame.addProperty("jsr", talkId);
        frame.addProperty("texttype", "1");
        boolean person = server.find("users", "userCode", talkId) != null || server.find("users", "yhdm", talkId) != null;
        frame.addProperty("lx", person ? "2" : "3");
        socket.send(frame.toString());
        socket.closeBlocking();
    }

    /** Lets answers arrive and the screen's delayed work run, as a second on a device would. */
    private static void pass() {
        for (int i = 0; i < 5; i++) {
            settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The shown view with that id name or else showing that text, in the window or else the screen. */
    private View find(View window, String name) {
        View view = in(window, name);
        if (view == null) {
            view = in(screens.peek().get().getWindow().getDecorView(), name);
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing shown is " + name);
        }
        return view;
    }

    private static View in(View root, String name) {
        return find(root, root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()), name);
    }

    private static View find(View view, int id, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (id != 0 && view.getId() == id || id == 0 && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown as selected (a chosen option, the current tab), which a screen tells by colour. */
    private static List<String> selected(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && view.isSelected() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                selected(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private void show(String step, int toasts) throws Exception {
        Activity screen = screens.peek().get();
        System.out.println("== " + step + " -> " + (system == null ? screen.getClass().getSimpleName() : "system screen: " + system.getAction()
                + (system.getType() != null ? " " + system.getType() : "") + (system.getData() != null ? " " + system.getData() : "")));
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (system != null) {
            if (prompt()) {
                System.out.println("asks for: " + String.join(" ", system.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            }
            return;
        }
        View root = screen.getWindow().getDecorView();
        View window = window();
        if (window != root) {
            System.out.println("window: " + String.join(" | ", texts(window)));
        }
        System.out.println(String.join(" | ", texts(root)));
        List<String> selected = selected(root, new ArrayList<>());
        if (!selected.isEmpty()) {
            System.out.println("selected: " + String.join(" | ", selected));
        }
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
