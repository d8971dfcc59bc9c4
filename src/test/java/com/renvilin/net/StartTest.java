/*
 * Runs the app's start-up and home screens under Robolectric through an AppDriver that is built
 * fresh in setUp and stopped in tearDown. Each test opens or builds an activity, acts on its
 * views, and then checks toasts, dialogs, shown text and stored values. follow() reports the
 * activity started next, or null when none was. Requests are made to fail by stopping the driver
 * mid-test, and a newer latest version is given by a system property that is set only while a
 * second driver is built.
 */
package com.renvilin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.renvilin.net.addsites.AddSitesMainActivity;
import com.renvilin.net.dailybonus.DailyBonusActivity;
import com.renvilin.net.earnsites.EarnSitesMainActivity;
import com.renvilin.net.leaderboard.LeaderboardActivity;
import com.renvilin.net.login.LoginActivity;
import com.renvilin.net.mysites.MySitesMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher (version check, login, stored user), home, contact us and log out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Replaced partway through newerVersionDialogThenStoredUserSkipsTheForm after the first driver
     * is stopped, so tearDown stops whichever driver is current at the end.
     */
    private AppDriver app;

    @Before
    public void setUp() {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** A new user fills the form, reaches home, logs out and back in as the same user. */
    @Test
    public void newUserLogsInLogsOutAndBackIn() {
        Activity launcher = app.open(LoginActivity.class);
        // instanceof is false for null as well, so this passes both when no dialog exists and when
        // the dialog is not an AlertDialog.
        assertFalse("no newer version, no dialog", AppDriver.dialog() instanceof AlertDialog);
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.login_form).getVisibility());

        // With both fields empty the expected toast is about the name, so the name must be checked
        // before the email.
        app.click(R.id.login_btn);
        assertEquals("Enter name", AppDriver.toast());
        app.type(R.id.name_et, "Ada");
        // An email of only spaces counts as empty: the toast still asks for an email, no activity
        // is started and USERID stays empty.
        app.type(R.id.email_et, "  ");
        app.click(R.id.login_btn);
        assertEquals("Enter email", AppDriver.toast());
        assertNull(app.follow());
        // An empty string, not null, is expected for a key that was never written, and again after
        // logging out.
        assertEquals("", app.stored("USERID"));

        app.type(R.id.email_et, "ada@example.com");
        app.click(R.id.login_btn);
        // Kept so the second login below can be checked to find the same user rather than create a
        // new one.
        String id = app.stored("USERID");
        assertNotEquals("", id);
        assertEquals("ada@example.com", app.stored("SOCIAL_ID"));
        // A new user starts with 20 in each of the three balances.
        assertEquals("20", app.stored("BALANCE_VIEWS"));
        assertEquals("20", app.stored("BALANCE_SUBS"));
        assertEquals("20", app.stored("BALANCE_LIKES"));
        assertTrue(launcher.isFinishing());
        assertTrue(app.follow() instanceof MainActivity);
        assertEquals("20", app.text(R.id.balance_views));

        // Log out clears the stored user and opens the launcher with its form.
        Activity home = app.current;
        app.click(R.id.log_out);
        assertEquals("", app.stored("USERID"));
        assertEquals("", app.stored("BALANCE_VIEWS"));
        // home was saved before the click because app.current is read below as the newly started
        // launcher.
        assertTrue(home.isFinishing());
        assertTrue(app.follow() instanceof LoginActivity);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.login_form).getVisibility());

        app.type(R.id.name_et, "Ada");
        app.type(R.id.email_et, "ada@example.com");
        app.click(R.id.login_btn);
        // Logging in again with the same email gives back the saved id, because the server looks
        // users up by email, ignoring case.
        assertEquals(id, app.stored("USERID"));
        assertTrue(app.follow() instanceof MainActivity);
    }

    /** A login the server cannot take (it is down): an error toast, nothing stored, the form stays. */
    @Test
    public void refusedLoginStaysOnTheForm() {
        Activity launcher = app.open(LoginActivity.class);
        // The driver is stopped after the launcher has opened, so the form is already up but the
        // login request cannot reach the server.
        app.stop();
        app.type(R.id.name_et, "Ada");
        app.type(R.id.email_et, "ada@example.com");
        app.click(R.id.login_btn);
        // Only checks that some toast other than the validation one appeared; the exact error text
        // is not asserted.
        assertNotNull(AppDriver.toast());
        assertNotEquals("Enter email", AppDriver.toast());
        assertEquals("", app.stored("USERID"));
        assertFalse(launcher.isFinishing());
        assertNull(app.follow());

        // With the server down at start, the check fails and the start goes on to the form.
        Activity again = app.open(LoginActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.login_form).getVisibility());
    }

    /** A newer version on the server shows a dialog; after OK the stored user goes straight home. */
    @Test
    public void newerVersionDialogThenStoredUserSkipsTheForm() {
        // The setUp driver is stopped before a second one is built with a different latest
        // version.
        app.stop();
        // Set only around the constructor and cleared in finally, so the property cannot leak into
        // later tests even if the constructor throws.
        System.setProperty("standin.version", "1.10");
        try {
            app = new AppDriver();
        } finally {
            System.clearProperty("standin.version");
        }
        // A user is stored before the launcher opens, so after OK the form is hidden and home
        // opens directly.
        app.signIn("bob");
        Activity launcher = app.open(LoginActivity.class);
        Dialog dialog = AppDriver.dialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        // Nothing is started while the version dialog is up; start-up resumes only after OK.
        assertNull("the start waits for OK", app.follow());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, launcher.findViewById(R.id.login_form).getVisibility());
        assertTrue(launcher.isFinishing());
        assertTrue(app.follow() instanceof MainActivity);
    }

    /** Home shows the server's balances, refreshes them on resume, opens each section, sends a message. */
    @Test
    public void homeShowsBalancesOpensSectionsAndSendsMessage() {
        String id = app.signIn("carol").get("id").getAsString();
        // Writing 0 means that the displayed 20 can only have come from the server and not from
        // the stored value.
        app.store("BALANCE_VIEWS", "0");   // stale: home asks the server
        // Built through a controller instead of app.open so that the test can pause and resume the
        // activity itself.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Set by hand because the activity was not opened through the driver, and text() and
        // click() act on app.current.
        app.current = home;
        app.settle();
        assertEquals("20", app.text(R.id.balance_views));
        assertEquals("20", app.stored("BALANCE_VIEWS"));

        // A type "1" link with a target of 5 takes 5 from views only: 20 - 5 = 15, while likes
        // stay at 20.
        app.addLink(id, "https://www.youtube.com/watch?v=vidCook0001", "1", 5, 0);   // spends 5 views
        // The 15 can appear only if home asks the server again on resume, so this checks both the
        // screen and the stored value.
        controller.pause().resume();
        app.settle();
        assertEquals("15", app.text(R.id.balance_views));
        assertEquals("15", app.stored("BALANCE_VIEWS"));
        assertEquals("20", app.text(R.id.balance_likes));

        // entries[i] must open sections[i], so the two arrays have to stay the same length and in
        // the same order.
        int[] entries = {R.id.earn_sites, R.id.add_sites, R.id.my_sites, R.id.leader_board, R.id.daily_bonus};
        Class<?>[] sections = {EarnSitesMainActivity.class, AddSitesMainActivity.class, MySitesMainActivity.class,
                LeaderboardActivity.class, DailyBonusActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Reset on each round because follow() has moved current to the section that was just
            // opened.
            app.current = home;
            app.click(entries[i]);
            assertEquals(sections[i], app.follow().getClass());
        }

        app.current = home;
        app.click(R.id.contact_us);
        AlertDialog contact = (AlertDialog) AppDriver.dialog();
        // The first press, with no message, must show the toast and keep the dialog open; the
        // second press, with text, sends the message and closes the dialog.
        contact.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("Enter message", AppDriver.toast());
        assertTrue("stays open", contact.isShowing());
        ((TextView) contact.findViewById(R.id.contact_message)).setText("Hello there");
        contact.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertFalse(contact.isShowing());
        assertEquals("Thank you, we received your message", AppDriver.toast());
    }
}
