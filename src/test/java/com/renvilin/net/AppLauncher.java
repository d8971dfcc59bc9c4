/*
 * Runs the app interactively under Robolectric against whatever server Constant.BASE_URL already
 * names, reading one command per input line and printing the visible screen after each. A stack of
 * activity controllers plays the part of the system's back stack. Each command acts on the top
 * screen, or on a dialog that screen owns. The driver then settles the main looper, and navigate()
 * shows every activity the app asked to start and destroys those that finished, repeating until
 * nothing changes. AppDriver.current is kept equal to the top screen, so settling, view lookup and
 * printing all target the foreground.
 */
package com.renvilin.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renvilin.net.login.LoginActivity;
import com.renvilin.net.utils.Constant;

import java.io.BufferedReader;
import java.io.FileReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app from its launcher under Robolectric, against the server that its settings name,
 * and plays the host's part for a person: it reads commands from the file or pipe named by
 * -Dlauncher.input and prints each screen. Not a test; run it with -Dtest=AppLauncher (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * Open screens with the newest on top: push adds, pop removes, and iteration runs from the top
     * down, which nextIntent relies on.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private AppDriver app;
    /**
     * Text of the toast printed last, so a toast that is still the latest after later commands is
     * not printed again.
     */
    private String lastToast;

    @Test
    public void run() throws Exception {
        // This constructor starts no server, so the app keeps the server its own settings name.
        app = new AppDriver(Constant.BASE_URL);
        show(Robolectric.buildActivity(LoginActivity.class).setup());
        // The property must name a readable file or pipe; with a pipe, a person can type commands
        // while the app runs.
        try (BufferedReader in = new BufferedReader(new FileReader(System.getProperty("launcher.input")))) {
            for (String line; (line = in.readLine()) != null; ) {
                // At most three parts, so the text of "type ID TEXT" keeps its spaces; blank lines
                // give an empty first word and are skipped.
                String[] words = line.trim().split(" ", 3);
                if (words[0].isEmpty()) {
                    continue;
                }
                System.out.println("> " + line.trim());
                try {
                    // command returns false only for quit.
                    if (!command(words)) {
                        return;
                    }
                } catch (RuntimeException e) {
                    // A failed command, such as an unknown id, a bad number or an unexpected
                    // dialog kind, is reported and the session goes on.
                    System.out.println("! " + e);
                }
                // When the last screen has finished there is nothing left to print or drive.
                if (screens.isEmpty()) {
                    System.out.println("(the app has closed)");
                    return;
                }
                print();
            }
        }
    }

    /**
     * Every command, even an unknown one or "screen", ends with settling and navigation, so the
     * printed screen shows what the app did in reply.
     */
    private boolean command(String[] words) {
        switch (words[0]) {
            case "screen":
                break;
            case "click":
                // The optional third word is a 1-based index among visible views with that id
                // name: "click confirm 2" presses the second one.
                view(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1).performClick();
                break;
            case "type":
                ((TextView) view(words[1], 1)).setText(words.length > 2 ? words[2] : "");
                break;
            case "button":
                press(words[1]);
                break;
            case "scroll":   // to the list's end, so that its scroll listener loads the next page, then into that page
                View list = view(words[1], 1);
                list.scrollBy(0, Integer.MAX_VALUE / 2);
                // Settling between the two scrolls lets the page requested by the first one arrive
                // before the second scroll.
                app.settle();
                list.scrollBy(0, Integer.MAX_VALUE / 2);
                break;
            case "back":
                // A finish caused by back is handled by navigate below, like any other finish.
                app.current.onBackPressed();
                break;
            case "wait":
                app.wait(Duration.ofSeconds(Long.parseLong(words[1])));
                break;
            case "quit":
                return false;
            default:
                System.out.println("commands: screen | click ID [N] | type ID TEXT | scroll ID | button positive|negative|neutral"
                        + " | back | wait SECONDS | quit");
        }
        app.settle();
        navigate();
        return true;
    }

    /** Does what the system does with the screens that the app starts and finishes. */
    private void navigate() {
        // Drains every pending start request, taking them from the top screen downward and then
        // from the application.
        for (Intent next; (next = nextIntent()) != null; ) {
            // An intent with no component is an implicit one, such as opening a URL; it is
            // reported but no screen is shown for it.
            if (next.getComponent() == null) {
                System.out.println("(opened outside the app: " + next.getAction() + " " + next.getData() + ")");
                continue;
            }
            // With CLEAR_TASK the whole stack is destroyed before the new screen is pushed.
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!screens.isEmpty()) {
                    screens.pop().pause().stop().destroy();
                }
            } else if (!screens.isEmpty() && !screens.peek().get().isFinishing()) {
                screens.peek().pause().stop();
            }
            try {
                show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Finished screens on top are destroyed; the first screen below them that is not finishing
        // is brought back through restart, start and resume.
        while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
            screens.pop().pause().stop().destroy();
            if (screens.isEmpty()) {
                return;
            }
            if (screens.peek().get().isFinishing()) {
                continue;
            }
            screens.peek().restart().start().resume();
            app.current = screens.peek().get();
            app.settle();
            // The resumed screen may start or finish others, so navigation runs again; returning
            // afterwards keeps this call from handling the stack a second time.
            navigate();
            return;
        }
    }

    private Intent nextIntent() {
        for (ActivityController<? extends Activity> screen : screens) {
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        // Starts made from the application context are recorded on the application; app.current
        // still refers to the last screen shown, even after it is popped.
        return shadowOf(app.current.getApplication()).getNextStartedActivity();
    }

    private void show(ActivityController<? extends Activity> controller) {
        screens.push(controller);
        app.current = controller.get();
        // Settling before navigate lets the new screen's startup calls finish, so any screens they
        // start are seen.
        app.settle();
        navigate();
    }

    private void press(String which) {
        Dialog dialog = AppDriver.dialog();
        // Any word other than "positive" or "negative" selects the neutral button.
        int button = which.equals("positive") ? DialogInterface.BUTTON_POSITIVE
                : which.equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
        // Each dialog kind has its own button lookup; a dialog of any other kind is cast to the
        // platform AlertDialog.
        if (dialog instanceof MaterialDialog) {
            ((MaterialDialog) dialog).getActionButton(button == DialogInterface.BUTTON_POSITIVE ? DialogAction.POSITIVE
                    : button == DialogInterface.BUTTON_NEGATIVE ? DialogAction.NEGATIVE : DialogAction.NEUTRAL).performClick();
        } else if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        }
    }

    /** The n-th shown view with this id name, in the dialog on top if one shows, else on the screen. */
    private View view(String idName, int n) {
        List<View> found = new ArrayList<>();
        // Collects depth-first in layout order, so n counts matching views in the order they
        // appear in the tree.
        collect(top(), idName, found);
        if (found.size() < n) {
            throw new IllegalArgumentException("no view " + idName + (n > 1 ? " #" + n : ""));
        }
        return found.get(n - 1);
    }

    private View top() {
        Dialog dialog = AppDriver.dialog();
        Context owner = dialog == null ? null : dialog.getContext();
        // A dialog's context can wrap its activity, so wrappers are peeled off until an activity
        // or a plain context remains.
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        // The dialog is used only while it shows and belongs to the current screen. When there is
        // no dialog, owner is null and never equals current, so isShowing is not reached.
        return owner == app.current && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : app.current.getWindow().getDecorView();
    }

    private void collect(View view, String idName, List<View> found) {
        // An INVISIBLE or GONE view hides its whole subtree, so hidden views can't be clicked or
        // typed into.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (idName.equals(name(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), idName, found);
            }
        }
    }

    private void print() {
        // top() returns something other than the screen's own decor view only when a dialog of
        // this screen shows.
        System.out.println("== " + app.current.getClass().getSimpleName()
                + (top() != app.current.getWindow().getDecorView() ? " (a dialog shows)" : ""));
        print(top(), "  ");
        String toast = AppDriver.toast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = name(view);
        // A TextView prints when it has an id name or any text, and an EditText adds its hint,
        // e.g. "[no_of_points] 8 (field: <hint>)".
        if (view instanceof TextView && (name != null || ((TextView) view).getText().length() > 0)) {
            TextView text = (TextView) view;
            System.out.println(indent + (name == null ? "" : "[" + name + "] ") + text.getText()
                    + (view instanceof EditText ? " (field: " + text.getHint() + ")" : ""));
        } else if (name != null && (view instanceof ImageView || view.isClickable())) {
            System.out.println(indent + "[" + name + "]" + (view.isClickable() ? " (tap)" : ""));
        }
        if (view instanceof ViewGroup) {
            // Children print at the same indent, so the listing is flat.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private String name(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            // For an entry of the form "<package>:id/title_tv" this returns "title_tv"; framework
            // ids such as android:id/message, or ids the resources can't name, give null.
            String entry = view.getResources().getResourceName(view.getId());
            return entry.startsWith(app.current.getPackageName() + ":") ? entry.substring(entry.indexOf('/') + 1) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
