/*
 * Runs the app inside Robolectric as one JUnit test and drives it from text commands, read one per
 * line on standard input. The run method finds the launcher activity and starts it, then loops:
 * each command acts on the top activity or the shown dialog, lets simulated time pass through
 * settle, redraws the frame and answers "ok" or an error line. The shared state is an ordered
 * stack of activity controllers. start pushes onto it, and follow pops finished ones and resumes
 * whichever is uncovered. settle calls follow after each 50 ms step, so activities the app asks
 * for appear as time passes. When the stack empties, the session is marked closed until "open" is
 * used.
 */
package host;

import static host.Phone.say;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.material.slider.Slider;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The console's session inside Robolectric: the Application is created by Robolectric, the launcher
 * activity is started, and every activity that the app starts is started in turn; finished ones are
 * closed. Commands come one a line from standard input.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = Phone.AffinityShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsoleSession {

    /**
     * Length in milliseconds of one settle step; tap also settles exactly one step after scrolling
     * a list.
     */
    private static final long STEP = 50;
    /**
     * Controllers in start order; the last one is the top activity that commands act on.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Class name of the first launcher activity the package manager returned; open always starts
     * this class.
     */
    private String launcher;
    /**
     * Set by follow once the stack empties, and cleared by open; while set, run accepts only
     * "open" and "quit".
     */
    private boolean closed;
    /**
     * Reused between frames and reallocated only when the window size changes.
     */
    private Bitmap frame;

    /** The server stand-ins start before the app, so that it is pointed at them from its start. */
    @BeforeClass
    public static void startStandins() throws Exception {
        // Runs before the test method, so the app sees the Events servers from its first request
        // on.
        Events.start();
    }

    /**
     * The whole session is this one test: it returns on "quit" or end of input, and only an
     * exception thrown before the loop fails it, which Console turns into exit code 1.
     */
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not run the manifest's content providers: start WorkManager's and the
        // process lifecycle's initializers the way Android would.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // Done before the launcher starts, so the app's first media or browser lookups already
        // succeed.
        Phone.setUp();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        // Failing here ends the test, so Console prints the trace and exits with 1.
        if (launchers.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        launcher = launchers.get(0).activityInfo.name;
        open(null);
        say("started " + top().getClass().getName() + "; type commands (screen, tap, type, link, back, wait, shot,"
                + " pick, event, channels, game, open, push, quit)");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // A limit of 3 keeps spaces in the last argument, e.g. "type name Jane Doe" gives
            // ["type", "name", "Jane Doe"]; commands that need another split (open, event, pick)
            // re-split the raw line.
            String[] words = line.split("\\s+", 3);
            try {
                // Any command other than open or quit would call top() on an empty stack, so it is
                // refused here instead.
                if (closed && !words[0].equals("open") && !words[0].equals("quit")) {
                    say("the app has closed: open or quit");
                    continue;
                }
                switch (words[0]) {
                    case "quit": return;
                    case "open": open(words.length > 1 ? line.split("\\s+", 2)[1] : null); break;
                    case "screen": screen(); break;
                    // Without an index the value is -1, which tap treats as a plain touch; a
                    // missing id makes words[1] throw, and the catch below reports that as an
                    // error.
                    case "tap": tap(words[1], words.length > 2 ? Integer.parseInt(words[2].trim()) : -1); break;
                    case "type": type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": back(); break;
                    // Seconds may be fractional: "wait 1.5" is 1500 ms, or 30 steps; "wait 0.01"
                    // is 10 ms, which still runs one whole 50 ms step.
                    case "wait": settle(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000))); break;
                    case "shot": shot(words[1]); break;
                    case "event": Events.send(line.split("\\s+", 4)); break;
                    case "channels": Events.channels(); break;
                    case "game": Events.game(words[1]); break;
                    case "pick": Phone.pick(line.split("\\s+", 2)[1]); break;
                    case "link": link(words[1], Integer.parseInt(words[2].trim())); break;
                    case "push": Phone.push(words[1], words.length > 2 ? words[2] : ""); break;
                    // continue skips the settle, draw and "ok" below, so an unknown command
                    // changes nothing.
                    default: say("unknown command: " + words[0]); continue;
                }
                // Commands that only read state, or that already let time pass (open settles 1100
                // ms), get no extra time; every other command gets 300 ms, six steps, for the app
                // to react.
                if (!List.of("wait", "screen", "shot", "channels", "game", "open").contains(words[0])) {
                    settle(Duration.ofMillis(300));
                }
                draw();
                say("ok");
            } catch (Exception | AssertionError e) {
                say("error: " + e);
            }
        }
    }

    // ---- activities -------------------------------------------------------------------------

    private Activity top() {
        // Throws on an empty stack; the closed gate in run keeps commands from reaching here then.
        return stack.get(stack.size() - 1).get();
    }

    /** The user opens the app from its icon, or opens a link: the launcher activity starts anew. */
    private void open(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A link becomes an ACTION_VIEW intent with that URI, but both kinds are aimed at the
        // launcher class by setClassName below.
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        closed = false;
        // Pushed on top of any activities still open, as a new launch over the app's existing
        // screens.
        start(intent.setClassName(app, launcher));
        // The app's one-second tap guard counts from the clock's start, as on a phone that has been on a while.
        settle(Duration.ofMillis(1100));
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component: open sets one, and follow passes only intents that
        // Phone.leaves returned false for, which name a class of the app's own package.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The covered activity is paused and stopped but kept, so it can be resumed when the new
        // one finishes; one already finishing is left for follow to close.
        if (!stack.isEmpty() && !top().isFinishing()) down(stack.get(stack.size() - 1), false);
        // setup() takes the new activity through create, start and resume until it is visible.
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    private static boolean at(ActivityController<? extends Activity> c, Lifecycle.State state) {
        // Activities that are no LifecycleOwner count as being at every state, so down always
        // pauses and stops them; for owners, a stopped activity reports CREATED, so at(STARTED) is
        // false and it is not stopped twice.
        return !(c.get() instanceof LifecycleOwner) || ((LifecycleOwner) c.get()).getLifecycle().getCurrentState().isAtLeast(state);
    }

    /** Stops an activity that is covered, or closes one that finished, from whatever state it is in. */
    private static void down(ActivityController<? extends Activity> c, boolean destroy) {
        // Order matters: pause, then stop, then destroy, with each step skipped if the activity is
        // already past it.
        if (at(c, Lifecycle.State.RESUMED)) c.pause();
        if (at(c, Lifecycle.State.STARTED)) c.stop();
        if (destroy && !c.get().isDestroyed()) c.destroy();
    }

    /**
     * Answers permission prompts, starts what the app asked to start (or hands it to the phone) and
     * closes what it finished, until nothing changes.
     */
    private void follow() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Repeats whole passes, because answering a permission or closing an activity can make the
        // app start or finish others.
        boolean changed = true;
        while (changed) {
            changed = false;
            // Every activity on the stack, not only the top, gets its pending permission request
            // answered.
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) changed |= Phone.allow(c.get());
            // Robolectric logs each start twice and gives the latest first: taken in the order they came.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult n; (n = Shadows.shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                // Drains the duplicate entry for the same start from the plain started-activity
                // queue.
                Shadows.shadowOf(app).getNextStartedActivity();
                started.add(0, n);
            }
            for (ShadowActivity.IntentForResult next : started) {
                // Intents that leave the app are handed to Phone, which may deliver a result to
                // the top activity (as for sign-in); that is why the pass counts as changed either
                // way.
                if (!Phone.leaves(next.intent, next.requestCode, stack.isEmpty() ? null : top())) start(next.intent);
                changed = true;
            }
            // Walks from the top down, so removing index i never shifts an entry not yet visited.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isFinishing() && !c.get().isDestroyed()) continue;
                if (Phone.AffinityShadow.finishedAffinity.remove(c.get())) {
                    // The activities below are only marked finishing here; since they sit at lower
                    // indices, this same downward walk closes them afterwards.
                    for (int j = 0; j < i; j++) stack.get(j).get().finish();
                }
                down(c, true);
                stack.remove(i);
                changed = true;
                // True only when the removed activity was the top. Example: with [A, B] and B
                // finished, i = 1 and the size becomes 1, so A is restarted and resumed; if A
                // finished under B instead, i = 0 ≠ 1 and B is left as it is.
                if (i == stack.size() && !stack.isEmpty()) {
                    ActivityController<? extends Activity> uncovered = stack.get(i - 1);
                    if (!at(uncovered, Lifecycle.State.STARTED)) uncovered.restart();
                    if (!at(uncovered, Lifecycle.State.RESUMED)) uncovered.resume();
                }
            }
        }
        // The message is printed once; closed then makes later passes skip this.
        if (stack.isEmpty() && !closed) {
            closed = true;
            say("the app has closed: open or quit");
        }
    }

    /**
     * Lets time pass in steps, on the main looper's clock and in real time alike (MotionLayout and the
     * app's other threads go by real time), drawing the screen at each step as the phone would.
     */
    private void settle(Duration total) throws Exception {
        long begin = System.nanoTime();
        // Runs ceil(total / 50) steps and at least one, so a zero wait still runs a step.
        for (long done = 0; done < Math.max(total.toMillis(), 1); done += STEP) {
            // Keeps real time level with the looper clock. At done = 100, with 120 ms really
            // elapsed, ahead = 150 − 120 = 30 ms of sleep; if the work ran late, the step does not
            // sleep.
            long ahead = done + STEP - (System.nanoTime() - begin) / 1_000_000;
            if (ahead > 0) Thread.sleep(ahead);
            // Advances the main looper's clock by one step and runs the tasks that fall due within
            // it.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
            follow();
            draw();
        }
    }

    /** `back` goes to what is in front: an open picker, a shown dialog, then the activity. */
    private void back() throws Exception {
        // A cancelled picker delivers RESULT_CANCELED to the activity that opened it, and nothing
        // else receives this back.
        if (Phone.cancelPick()) return;
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else top().onBackPressed();
    }

    // ---- views --------------------------------------------------------------------------------

    private Dialog dialog() {
        // Only the most recently created dialog is considered; it counts only while it is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View find(String idName) {
        Dialog d = dialog();
        // The dialog is searched first, so an id present in both the dialog and the activity
        // resolves to the dialog's view.
        View v = d != null ? find(d.getWindow().getDecorView(), idName) : null;
        return v != null ? v : find(top().getWindow().getDecorView(), idName);
    }

    private View find(View root, String idName) {
        // Depth-first in child order: the first shown view with that name wins, and hidden
        // subtrees are still descended but cannot match themselves.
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
            // Ids generated at run time (a chip group's chips) are no resources: not looked up.
            if ((v.getId() >>> 24) == 0) return String.valueOf(v.getId());
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            // Also used when the id names no resource, as getResourceEntryName throws for an
            // unknown id.
            return String.valueOf(v.getId());
        }
    }

    private View require(String idName) {
        View v = find(idName);
        if (v == null) throw new IllegalArgumentException("no visible view with id " + idName);
        return v;
    }

    private void tap(String idName, int item) throws Exception {
        View v = require(idName);
        // A negative index is a plain touch; otherwise the view's kind picks how the item is
        // clicked, and a view of none of these kinds does nothing.
        if (item < 0) {
            // A touch: where the view takes no clicks, its nearest clickable ancestor takes it.
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            (target.isClickable() ? target : v).performClick();
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(item);
            settle(Duration.ofMillis(STEP)); // the list lays itself out at the item, as on the next frame
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(item);
            // The holder is null when the position does not exist or was not laid out after the
            // step.
            if (holder == null) throw new IllegalArgumentException("no item " + item);
            holder.itemView.performClick();
        } else if (v instanceof AdapterView) {
            AdapterView<?> av = (AdapterView<?>) v;
            // The child is taken by index among the list's current children.
            av.performItemClick(av.getChildAt(item), item, av.getItemIdAtPosition(item));
        } else if (v instanceof ViewGroup) {
            ((ViewGroup) v).getChildAt(item).performClick();
        }
    }

    /**
     * A Slider takes the text as a number; any other view must be a TextView. Text that does not
     * parse throws NumberFormatException, which run reports.
     */
    private void type(String idName, String text) {
        View v = require(idName);
        if (v instanceof Slider) {
            // As dragging it would: the nearest value the slider's range and step allow.
            Slider s = (Slider) v;
            float value = Math.max(s.getValueFrom(), Math.min(s.getValueTo(), Float.parseFloat(text.trim())));
            // Snaps to the step grid from valueFrom. Example: with a range of 0 to 10, step 2 and
            // text "5.3", the value stays 5.3 after clamping, round(2.65) = 3, and 0 + 3 × 2 = 6.
            if (s.getStepSize() > 0) value = s.getValueFrom() + Math.round((value - s.getValueFrom()) / s.getStepSize()) * s.getStepSize();
            s.setValue(value);
            return;
        }
        if (!(v instanceof TextView)) throw new IllegalArgumentException(idName + " takes no text");
        // Focus comes first so focus listeners run as they would when the user taps into the
        // field.
        v.requestFocus();
        ((TextView) v).setText(text);
    }

    /** `link ID N`: taps the N-th link (clickable span) of that text. */
    private void link(String idName, int n) {
        View v = require(idName);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
        ClickableSpan[] links = spanned == null ? new ClickableSpan[0] : spanned.getSpans(0, text.length(), ClickableSpan.class);
        // getSpans does not return spans in text order, so they are sorted by start; N counts
        // links in reading order from 0.
        Arrays.sort(links, Comparator.comparingInt(spanned::getSpanStart));
        // The message gives the link count, so the user can pick a valid N.
        if (n < 0 || n >= links.length) throw new IllegalArgumentException(idName + " has " + links.length + " link(s)");
        links[n].onClick(v);
    }

    /**
     * Prints the activity, its visible fragments, the dialog's views indented by two spaces, the
     * activity's views and the text of the latest toast.
     */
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
        if (ShadowToast.getLatestToast() != null) say("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
    }

    private List<Fragment> visibleFragments(List<Fragment> fragments) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fragments) {
            // A hidden fragment's children are not listed either, since recursion happens only
            // below visible ones.
            if (!f.isVisible()) continue;
            out.add(f);
            out.addAll(visibleFragments(f.getChildFragmentManager().getFragments()));
        }
        return out;
    }

    private void list(View v, String indent) {
        if (!v.isShown()) return;
        // Ids above 0x7f000000 fall in the app's own resource package, so they are printed by
        // name; framework and generated ids go to the branch below.
        if (v.getId() != View.NO_ID && v.getId() > 0x7f000000) {
            StringBuilder s = new StringBuilder(indent).append(name(v)).append(' ').append(v.getClass().getSimpleName());
            if (v instanceof TextView) s.append(" \"").append(((TextView) v).getText()).append('"');
            if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
                s.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
            }
            say(s.toString());
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) { // no id of the app's (chips)
            say(indent + "- " + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children keep the same indent, so the listing stays flat; the indent only marks
            // dialog views.
            for (int i = 0; i < g.getChildCount(); i++) list(g.getChildAt(i), indent);
        }
    }

    /** Draws the top window (and a dialog over it) into a bitmap, as the phone draws each frame. */
    private Bitmap draw() {
        if (stack.isEmpty()) return null;
        View root = top().getWindow().getDecorView();
        // Clamped to at least 1 because createBitmap rejects a zero width or height, which a
        // window not yet laid out has.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        if (frame == null || frame.getWidth() != w || frame.getHeight() != h) frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Clears to transparent so nothing from the previous frame shows where the new one draws
        // nothing.
        frame.eraseColor(0);
        root.draw(new Canvas(frame));
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            Canvas c = new Canvas(frame);
            // Centres the dialog over the window. Example: w = 1080 and a dialog 800 wide gives an
            // x offset of 140.
            c.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
            dv.draw(c);
        }
        return frame;
    }

    private void shot(String file) throws Exception {
        // The path is taken relative to the working directory, and the stream is closed even if
        // compress fails.
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
