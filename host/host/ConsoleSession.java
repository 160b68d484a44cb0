package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The console's session inside Robolectric: the Application is created by Robolectric, the launcher
 * activity is started, and every activity that the app starts is started in turn; finished ones are
 * closed. Commands come one a line from standard input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsoleSession {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The server stand-ins start before the app, so that it is pointed at them from its start. */
    @BeforeClass
    public static void startStandins() throws Exception {
        Events.start();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not run the manifest's content providers: start WorkManager's and the
        // process lifecycle's initializers the way Android would.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        String launcher = launchers.isEmpty() ? null : launchers.get(0).activityInfo.name;
        if (launcher == null) throw new IllegalStateException("no launcher activity in the manifest");
        start(new Intent(main).setClassName(app, launcher));
        settle(Duration.ofMillis(500));
        say("started " + top().getClass().getName() + "; type commands (screen, tap, type, back, wait, shot, event, quit)");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "quit": return;
                    case "screen": screen(); break;
                    case "tap": tap(words[1], words.length > 2 ? Integer.parseInt(words[2].trim()) : -1); break;
                    case "type": type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": back(); break;
                    case "wait": settle(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000))); break;
                    case "shot": shot(words[1]); break;
                    case "event": Events.send(line.split("\\s+", 4)); break;
                    default: say("unknown command: " + words[0]); continue;
                }
                if (!words[0].equals("wait") && !words[0].equals("screen") && !words[0].equals("shot")) {
                    settle(Duration.ofMillis(300));
                }
                say("ok");
            } catch (Exception | AssertionError e) {
                say("error: " + e);
            }
        }
    }

    // ---- activities -------------------------------------------------------------------------

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Starts what the app asked to start and closes what it finished, until nothing changes. */
    private void follow() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = true;
        while (changed) {
            changed = false;
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    if (!c.get().isDestroyed()) c.pause().stop().destroy();
                    stack.remove(i);
                    changed = true;
                    if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                }
            }
            if (stack.isEmpty()) {
                say("the app has closed");
                System.exit(0);
            }
        }
    }

    /** Lets time pass in small steps, both for the main looper's clock and for background threads. */
    private void settle(Duration total) throws Exception {
        long step = 50;
        for (long done = 0; done <= total.toMillis(); done += step) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            follow();
        }
    }

    private void back() throws Exception {
        top().onBackPressed();
    }

    // ---- views --------------------------------------------------------------------------------

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View find(String idName) {
        Dialog d = dialog();
        View v = d != null ? find(d.getWindow().getDecorView(), idName) : null;
        return v != null ? v : find(top().getWindow().getDecorView(), idName);
    }

    private View find(View root, String idName) {
        if (root.isShown() && root.getId() != View.NO_ID && idName.equals(name(root))) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), idName);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }

    private View require(String idName) {
        View v = find(idName);
        if (v == null) throw new IllegalArgumentException("no visible view with id " + idName);
        return v;
    }

    private void tap(String idName, int item) {
        View v = require(idName);
        if (item < 0) {
            v.performClick();
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(item);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(item);
            if (holder == null) throw new IllegalArgumentException("no item " + item);
            holder.itemView.performClick();
        } else if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            av.performItemClick(av.getChildAt(item), item, av.getItemIdAtPosition(item));
        } else if (v instanceof ViewGroup) {
            ((ViewGroup) v).getChildAt(item).performClick();
        }
    }

    private void type(String idName, String text) {
        View v = require(idName);
        if (!(v instanceof TextView)) throw new IllegalArgumentException(idName + " takes no text");
        v.requestFocus();
        ((TextView) v).setText(text);
    }

    private void screen() {
        Activity a = top();
        say("activity: " + a.getClass().getName());
        if (a instanceof FragmentActivity) {
            for (Fragment f : visibleFragments(((FragmentActivity) a).getSupportFragmentManager().getFragments())) {
                say("fragment: " + f.getClass().getName());
            }
        }
        Dialog d = dialog();
        if (d != null) {
            say("dialog: " + d.getClass().getName());
            list(d.getWindow().getDecorView(), "  ");
        }
        list(a.getWindow().getDecorView(), "");
    }

    private List<Fragment> visibleFragments(List<Fragment> fragments) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fragments) {
            if (!f.isVisible()) continue;
            out.add(f);
            out.addAll(visibleFragments(f.getChildFragmentManager().getFragments()));
        }
        return out;
    }

    private void list(View v, String indent) {
        if (!v.isShown()) return;
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            StringBuilder s = new StringBuilder(indent).append(name(v)).append(' ').append(v.getClass().getSimpleName());
            if (v instanceof TextView) s.append(" \"").append(((TextView) v).getText()).append('"');
            if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                s.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
            }
            say(s.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) list(g.getChildAt(i), indent);
        }
    }

    private void shot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            Canvas c = new Canvas(bitmap);
            c.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void say(String s) {
        System.out.println(s);
        System.out.flush();
    }
}
