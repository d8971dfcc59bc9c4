/*
 * Covers the screens that show and manage a user's own campaigns, plus the leaderboard, the daily
 * bonus and the comment entries. Each test starts its own server through AppDriver and signs "me"
 * into the app's store. Campaigns, confirmations by other users and deletes made "on another
 * phone" are set up through backend actions. The test then opens the screens from home or from the
 * My sites section and reads the RecyclerView rows. Row helpers scroll to a position and settle
 * before reading, so binding and paging listeners run as they would on a device.
 */
package com.renvilin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvilin.net.editsites.EditSitesActivity;
import com.renvilin.net.mysites.MySitesMainActivity;
import com.renvilin.net.mysites.views.MySitesViewActivity;
import com.renvilin.net.utils.Constant;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** My sites, edit, leaderboard, daily bonus and "coming soon". */
@RunWith(RobolectricTestRunner.class)
public class MySitesTest {
    private AppDriver app;
    private String me;

    @Before
    public void setUp() {
        app = new AppDriver();
        // The server id of the signed-in user, used to add campaigns and read them back.
        me = app.signIn("me").get("id").getAsString();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void mySitesListsEachTypeWithCountsFromHome() {
        // A views campaign with target 3; the dislikes campaign (type "4") has target 2.
        String views = app.addLink(me, "https://youtu.be/vidCook0001", "1", 3, 0);
        app.addLink(me, "https://youtu.be/vidCook0002", "4", 2, 0);
        // One confirmation by another user makes the views row read "get 1".
        confirm(app.login("other").get("id").getAsString(), "1", views);

        openFromHome(R.id.my_sites);
        Activity section = app.current;
        app.click(R.id.my_views);
        app.follow();
        View row = row(R.id.myvideos_view, 0);
        assertEquals("Campaign https://youtu.be/vidCook0001", text(row, R.id.video_title));
        assertEquals("Views set\n3", text(row, R.id.video_details_set));
        assertEquals("Views get\n1", text(row, R.id.video_details_get));

        // follow left current on the views screen; setting the section back makes the next click
        // and follow act on it, since it never finished.
        app.current = section;
        app.click(R.id.my_likes);
        app.follow();
        // No likes campaign exists, so the empty view shows in place of the list.
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.empty_likes).getVisibility());
        assertEquals(View.GONE, app.current.findViewById(R.id.myvideos_likes).getVisibility());

        app.current = section;
        app.click(R.id.my_dislikes);
        app.follow();
        row = row(R.id.myvideos_dislikes, 0);
        assertEquals("Dislikes set\n2", text(row, R.id.video_details_set));
        assertEquals("Dislikes get\n0", text(row, R.id.video_details_get));
        assertEquals(View.GONE, app.current.findViewById(R.id.empty_dislikes).getVisibility());
    }

    @Test
    public void listShowsTenAPageAndTheRestAsItScrolls() {
        for (int i = 1; i <= 12; i++) {
            // Twelve views campaigns with target 1 each.
            app.addLink(me, "https://youtu.be/vid" + i, "1", 1, 0);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySitesViewActivity.class);
        // Only created, so the list is not laid out and its scroll listener has not fired yet.
        ActivityController<MySitesViewActivity> screen = Robolectric.buildActivity(MySitesViewActivity.class, intent).create();
        app.current = screen.get();
        app.settle();
        // The first page holds 10 rows.
        assertEquals(10, count(R.id.myvideos_view));   // first page, not yet laid out

        // Once the activity is visible the list lays out, its scroll listener requests the next
        // page, and the 2 remaining rows arrive.
        screen.start().resume().visible();
        app.settle();
        assertEquals(12, count(R.id.myvideos_view));   // the listener fetched page 1 as the list scrolled
        List<String> titles = titles(R.id.myvideos_view);   // scrolls to the end: page 2 is empty
        // No row repeats across pages.
        assertEquals(12, new HashSet<>(titles).size());
        // Newest first: vid12 heads the list and vid1 ends it.
        assertEquals("Campaign https://youtu.be/vid12", titles.get(0));
        assertEquals("Campaign https://youtu.be/vid1", titles.get(11));
        assertEquals(View.GONE, app.current.findViewById(R.id.empty_views).getVisibility());
    }

    @Test
    public void deleteAndPauseAskFirstThenShowTheListAsItNowIs() {
        // A second user, used to check which campaigns the server offers.
        String other = app.login("other").get("id").getAsString();
        // Three likes campaigns (type "3") and two dislikes (type "4"); newest first, the likes
        // rows read 0003, 0002, 0001.
        app.addLink(me, "https://youtu.be/vidCook0001", "3", 1, 0);
        String second = app.addLink(me, "https://youtu.be/vidCook0002", "3", 1, 0);
        app.addLink(me, "https://youtu.be/vidCook0003", "3", 1, 0);
        app.addLink(me, "https://youtu.be/vidCook0004", "4", 1, 0);
        String fifth = app.addLink(me, "https://youtu.be/vidCook0005", "4", 1, 0);

        // Likes: delete the newest row; the screen shows the two left, once each.
        openFromSection(R.id.my_likes);
        // Row 0 is vidCook0003.
        row(R.id.myvideos_likes, 0).findViewById(R.id.delete).performClick();
        assertEquals("Do you want to delete this video from your list?", pressYes());
        assertEquals("Link deleted successfully", AppDriver.toast());
        // After the action the app starts the list screen again; following it shows the list as
        // the server now has it.
        app.follow();
        assertEquals(List.of("Campaign https://youtu.be/vidCook0002", "Campaign https://youtu.be/vidCook0001"),
                titles(R.id.myvideos_likes));

        // Pause: not offered to another user any more; resume: offered again.
        assertTrue(offered(other, "3", second));
        // After the delete, row 0 is the second campaign.
        row(R.id.myvideos_likes, 0).findViewById(R.id.pause_resume).performClick();
        assertEquals("Do you want to pause this video from your list?", pressYes());
        assertEquals("Link paused successfully", AppDriver.toast());
        assertFalse(offered(other, "3", second));
        app.follow();
        // A paused row shows the resume icon and stays in the list.
        assertEquals(R.drawable.ic_resume, icon(row(R.id.myvideos_likes, 0)));
        assertEquals(2, count(R.id.myvideos_likes));
        row(R.id.myvideos_likes, 0).findViewById(R.id.pause_resume).performClick();
        assertEquals("Do you want to resume this video from your list?", pressYes());
        assertTrue(offered(other, "3", second));
        app.follow();
        assertEquals(R.drawable.ic_pause, icon(row(R.id.myvideos_likes, 0)));
        assertEquals(2, count(R.id.myvideos_likes));

        // Dislikes: the same after a delete.
        openFromSection(R.id.my_dislikes);
        // The dislikes rows are 0005 then 0004, so row 1 deletes vidCook0004.
        row(R.id.myvideos_dislikes, 1).findViewById(R.id.delete).performClick();
        pressYes();
        app.follow();
        assertEquals(List.of("Campaign https://youtu.be/vidCook0005"), titles(R.id.myvideos_dislikes));

        // A row deleted meanwhile on another phone: the refusal shows and the wait ends.
        app.call("videoAction", "{\"userId\":\"" + me + "\",\"actionType\":\"delete\",\"videoId\":\"" + fifth
                + "\",\"flag\":\"1\"}");
        row(R.id.myvideos_dislikes, 0).findViewById(R.id.delete).performClick();
        pressYes();
        assertEquals("Link not found", AppDriver.toast());
        assertFalse(AppDriver.dialog().isShowing());

        // The backend answers an error code: the wait ends too.
        Constant.BASE_URL = app.url + "down/";
        row(R.id.myvideos_dislikes, 0).findViewById(R.id.delete).performClick();
        pressYes();
        assertEquals("Something went wrong, please try again", AppDriver.toast());
        assertFalse(AppDriver.dialog().isShowing());
    }

    @Test
    public void editRefusesBadNumbersAndSavesAGoodEdit() {
        // Target 5; the confirmation below makes 1 earned.
        String id = app.addLink(me, "https://youtu.be/vidCook0001", "1", 5, 0);
        confirm(app.login("other").get("id").getAsString(), "1", id);
        openFromSection(R.id.my_views);
        row(R.id.myvideos_view, 0).findViewById(R.id.edit).performClick();
        assertEquals("Do you want to edit this video from your list?", pressYes());
        assertTrue(app.follow() instanceof EditSitesActivity);

        // Each refusal is checked in turn: an empty field, 0 below the 1 point already earned, and
        // a daily limit of 4 above 3 points.
        app.type(R.id.no_of_points, "");
        app.click(R.id.submit_rl);
        assertEquals("Enter No.of views", AppDriver.toast());
        app.type(R.id.no_of_points, "0");
        app.click(R.id.submit_rl);
        assertEquals("You cannot set less points than current earned status for this link.", AppDriver.toast());
        app.type(R.id.no_of_points, "3");
        app.type(R.id.no_of_daily_clicks, "4");
        app.click(R.id.submit_rl);
        assertEquals("Daily limit cannot be greater than set points", AppDriver.toast());
        // None of the refused edits reached the server.
        assertEquals("5", mySite("1").get("pointperview").getAsString());

        app.type(R.id.no_of_points, "8");
        app.type(R.id.no_of_daily_clicks, "2");
        app.click(R.id.submit_rl);
        assertEquals("Link updated Successfully", AppDriver.toast());
        // A saved edit returns to the My sites section.
        assertTrue(app.follow() instanceof MySitesMainActivity);
        assertEquals("8", mySite("1").get("pointperview").getAsString());
        assertEquals("2", mySite("1").get("dailyLimit").getAsString());
    }

    @Test
    public void leaderboardRanksUsersByPoints() {
        String two = app.login("two").get("id").getAsString();
        app.login("three");
        String four = app.login("four").get("id").getAsString();
        // me adds a likes campaign with target 1, so 60 becomes 59, and two's confirmation gives
        // two 61.
        confirm(two, "3", app.addLink(me, "https://youtu.be/vidCook0001", "3", 1, 0));   // me 59, two 61
        // four spends 5 on a target, so 60 becomes 55; three stays at 60, which gives the order
        // two, three, me, four.
        app.addLink(four, "https://youtu.be/vidCook0002", "1", 5, 0);                    // four 55

        openFromHome(R.id.leader_board);
        String[] names = {"two", "three", "me", "four"};
        int[] medals = {R.drawable.ic_first_price, R.drawable.ic_second_price, R.drawable.ic_third_price,
                R.drawable.ic_rest_price};
        assertEquals(4, count(R.id.leaderboard_recycler));
        for (int i = 0; i < 4; i++) {
            View row = row(R.id.leaderboard_recycler, i);
            assertEquals(names[i], text(row, R.id.user_name));
            assertEquals(String.valueOf(i + 1), text(row, R.id.user_rank));
            assertEquals(medals[i], shadowOf(row.findViewById(R.id.rank_image).getBackground()).getCreatedFromResId());
            // Only the signed-in user's row, the third, is green.
            int colour = ContextCompat.getColor(app.current, i == 2 ? R.color.green : R.color.red_dark);
            assertEquals(colour, ((TextView) row.findViewById(R.id.user_name)).getCurrentTextColor());
        }
        assertEquals("59", text(row(R.id.leaderboard_recycler, 2), R.id.user_points));
    }

    @Test
    public void dailyBonusNeeds75ClicksAndPaysOnceADay() throws InterruptedException {
        while (LocalTime.now().isAfter(LocalTime.of(23, 59, 30))) {
            // If the test starts within the day's last 30 s, it waits until the next day begins.
            Thread.sleep(1000);   // the server counts clicks per day: don't start at the day's end
        }
        Activity home = openFromHome(R.id.daily_bonus);
        assertEquals("0/75", app.text(R.id.current_status_btn));
        app.click(R.id.get_bonus_btn);
        assertEquals("Today's clicks are less than 75", AppDriver.toast());

        // 75 campaigns of other users, confirmed by this user: 35 views, 20 subs, 20 likes.
        String[] owners = {app.login("x").get("id").getAsString(), app.login("y").get("id").getAsString()};
        String type = "", id = "";
        // Each campaign is confirmed only after the next is added, so the loop confirms 74 and
        // leaves the last one open.
        for (int i = 0; i < 75; i++) {
            if (i > 0) {
                confirm(me, type, id);
            }
            // i/20 % 3 gives type 1 for i 0–19 and 60–74 (35 views), 2 for 20–39 and 3 for 40–59.
            type = String.valueOf(1 + i / 20 % 3);
            id = app.addLink(owners[i / 60], "https://youtu.be/vid" + i, type, 1, 0);
        }
        // Goes back to home and opens the bonus screen again, so it reads the new count.
        app.current = home;
        app.click(R.id.daily_bonus);
        app.follow();
        assertEquals("74/75", app.text(R.id.current_status_btn));
        app.click(R.id.get_bonus_btn);
        assertEquals("Today's clicks are less than 75", AppDriver.toast());
        confirm(me, type, id);

        app.current = home;
        app.click(R.id.daily_bonus);
        app.follow();
        assertEquals("75/75", app.text(R.id.current_status_btn));
        app.click(R.id.get_bonus_btn);
        assertEquals("100 points added to your views balance", AppDriver.toast());
        app.click(R.id.get_bonus_btn);
        assertEquals("You already took today's bonus", AppDriver.toast());
        // 20 at sign-in, plus 35 views points, plus the 100 bonus; the subscriber and like
        // confirmations don't add to balanceViews.
        assertEquals(20 + 35 + 100, user().get("balanceViews").getAsInt());
    }

    @Test
    public void commentsEntriesAreComingSoon() {
        // Each pair is a home entry, then the comment entry inside it.
        for (int[] entry : new int[][] {{R.id.earn_sites, R.id.earn_comments}, {R.id.add_sites, R.id.add_comments}}) {
            openFromHome(entry[0]);
            app.click(entry[1]);
            assertEquals("Coming soon FEATURE.", pressYes());
        }
    }

    private Activity openFromHome(int entry) {
        // The home activity is returned so a test can make it current again later.
        Activity home = app.open(MainActivity.class);
        app.click(entry);
        app.follow();
        return home;
    }

    private void openFromSection(int entry) {
        app.open(MySitesMainActivity.class);
        app.click(entry);
        app.follow();
    }

    /** Presses the latest dialog's positive button and returns the dialog's message. */
    private String pressYes() {
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        // The message is read before the press, because the press dismisses the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        return message;
    }

    private int count(int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) app.current.findViewById(list)).getAdapter();
        // A list with no adapter yet counts as empty.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Scrolls the list to a row and returns the row's view. */
    private View row(int list, int position) {
        RecyclerView view = app.current.findViewById(list);
        // The row is scrolled into view and the looper settled, so its holder is bound before it
        // is read.
        view.scrollToPosition(position);
        app.settle();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> titles(int list) {
        List<String> titles = new ArrayList<>();
        // Reading every row scrolls through the whole list, so paging listeners run and count()
        // can grow during the loop.
        for (int i = 0; i < count(list); i++) {
            titles.add(text(row(list, i), R.id.video_title));
        }
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row) {
        // The drawable resource that the row's icon background was created from.
        return shadowOf(row.findViewById(R.id.pause_resume_image).getBackground()).getCreatedFromResId();
    }

    private void confirm(String userId, String type, String campaign) {
        // Confirms a campaign for userId directly on the server, as that user's phone would, with
        // an empty owner id and device token.
        app.call("confirmPoints", "{\"userId\":\"" + userId + "\",\"type\":\"" + type + "\",\"videoId\":\"" + campaign
                + "\",\"videoUserId\":\"\",\"deviceToken\":\"\"}");
    }

    /** Whether the server offers the campaign to the user in earnPoints. */
    private boolean offered(String userId, String type, String campaign) {
        JsonElement list = app.call("earnPoints", "{\"id\":\"" + userId + "\",\"type\":\"" + type
                + "\",\"currenttime\":\"\",\"playbacktype\":\"recent\"}").getAsJsonObject("data").get("data");
        // A reply without data counts as an empty offer list; campaigns are matched by id.
        for (JsonElement item : list == null ? new com.google.gson.JsonArray() : list.getAsJsonArray()) {
            if (item.getAsJsonObject().get("id").getAsString().equals(campaign)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject mySite(String type) {
        // The first row of page 0 for this type is the newest campaign.
        return app.call("getMySites", "{\"userId\":\"" + me + "\",\"type\":\"" + type + "\",\"page\":\"0\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private JsonObject user() {
        // Reads the user's current record from the server, not from the app's store.
        return app.call("getUserDetails", "{\"userId\":\"" + me + "\"}").getAsJsonObject("data").getAsJsonObject("data");
    }
}
