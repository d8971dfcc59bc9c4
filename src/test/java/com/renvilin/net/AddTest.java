/*
 * Robolectric tests for adding campaigns through the app's real screens, driven by AppDriver.
 * setUp signs in a fresh user and keeps its id. Each test reaches a form through the Add Sites
 * menu, types or searches a link, submits it and inspects the Intent that was started without
 * launching it. Balances and stored campaigns are then read back from the backend with raw calls
 * using that id.
 */
package com.renvilin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renvilin.net.addsites.AddDailyLimitActivity;
import com.renvilin.net.addsites.AddSitesMainActivity;
import com.renvilin.net.mysites.MySitesMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Adding campaigns from home's Add Sites: a typed link or a search result is checked on the
 * YouTube stand-in and opens the target screen with its type, which adds the campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTest {
    private AppDriver app;
    private String userId;

    @Before
    public void setUp() {
        app = new AppDriver();
        // This id is what the raw getUserDetails and getMySites calls below use to read this
        // user's state.
        userId = app.signIn("adder").get("id").getAsString();
    }

    @After
    public void tearDown() {
        // Each test gets its own driver from setUp, and this releases it before the next one
        // starts.
        app.stop();
    }

    /** Opens Add Sites and clicks through the given menu entries, following each screen. */
    private void go(int... ids) {
        app.open(AddSitesMainActivity.class);
        for (int id : ids) {
            // A menu click starts a screen, and follow makes that screen current, so the next id
            // is looked up on it.
            app.click(id);
            app.follow();
        }
    }

    /** Types a link, submits it and returns the screen started (null when none). */
    private Intent submit(String link) {
        app.type(R.id.add_link, link);
        app.click(R.id.submit_rl);
        // getNextStartedActivity removes the intent it returns, so each submit sees only the
        // screen it started itself. Null means the link was refused.
        return shadowOf(app.current).getNextStartedActivity();
    }

    private void assertTarget(Intent intent, String type, String id, String title) {
        assertEquals(AddDailyLimitActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("TYPE"));
        assertEquals(id, intent.getStringExtra("VIDEO_ID"));
        // Every accepted link, whether video or channel, carries the same thumbnail address under
        // the driver's url.
        assertEquals(app.url + "thumb.png", intent.getStringExtra("THUMBNAIL"));
        assertEquals(title, intent.getStringExtra("VIDEO_TITLE"));
    }

    private JsonObject user() {
        // The backend wraps the user twice, so the reply's data holds another data that is the
        // user object.
        return app.call("getUserDetails", "{\"userId\":\"" + userId + "\"}").getAsJsonObject("data").getAsJsonObject("data");
    }

    @Test
    public void viewsFromEachLinkForm() {
        go(R.id.add_views);
        // 20 is the new user's views balance. targetAndDailyLimitAddTheCampaign sees it drop to
        // 15.
        assertEquals("20", app.text(R.id.points));
        // The forms are: v= first or after another parameter, the mobile host with a trailing &t=,
        // and the youtu.be and y2u.be short forms with ?t=3. Each id ends at the next & or ?, so
        // every link reduces to its bare id.
        String[] links = {"https://www.youtube.com/watch?v=vidCook0001", "http://www.youtube.com/watch?feature=share&v=vidCook0002",
                "https://m.youtube.com/watch?v=vidGtar0001&t=12", "https://youtu.be/vidTrvl0001", "http://y2u.be/vidScnc0001?t=3"};
        String[] ids = {"vidCook0001", "vidCook0002", "vidGtar0001", "vidTrvl0001", "vidScnc0001"};
        String[] titles = {"Easy Tomato Pasta in 15 Minutes", "Fluffy Pancakes Recipe", "First Guitar Chords", "A Day in Lisbon",
                "Why Is the Sky Blue?"};
        for (int i = 0; i < links.length; i++) {
            assertTarget(submit(links[i]), "views", ids[i], titles[i]);
        }
    }

    @Test
    public void subscribersFromChannelLink() {
        go(R.id.add_subs);
        assertEquals("20", app.text(R.id.points));
        // The channel id is taken from after /channel/ and stops at the next slash, so /videos is
        // dropped. The type is "sub", not "views".
        assertTarget(submit("https://www.youtube.com/channel/UCGuitarLessonsStandIn01/videos"), "sub",
                "UCGuitarLessonsStandIn01", "Guitar Lessons Daily");
    }

    @Test
    public void likesFromLink() {
        // The first add_likes opens the likes menu and the second picks likes on it.
        // dislikesFromLink picks add_dislikes on the same menu.
        go(R.id.add_likes, R.id.add_likes);
        assertEquals("20", app.text(R.id.points));
        assertTarget(submit("https://youtu.be/vidGtar0002"), "like", "vidGtar0002", "Strumming Patterns Explained");
    }

    @Test
    public void dislikesFromLink() {
        go(R.id.add_likes, R.id.add_dislikes);
        assertTarget(submit("https://m.youtube.com/watch?v=vidScnc0003"), "dislike", "vidScnc0003", "The Water Cycle");
    }

    @Test
    public void eachLinkFormRefusesEmptyForeignAndUnknownLinks() {
        // Each row holds the clicks that reach one video form, and all three must refuse the same
        // three links with the same messages.
        int[][] screens = {{R.id.add_views}, {R.id.add_likes, R.id.add_likes}, {R.id.add_likes, R.id.add_dislikes}};
        for (int[] screen : screens) {
            go(screen);
            assertNull(submit(""));
            assertEquals("Please enter a video link", AppDriver.toast());
            // This link contains watch?v=, which extractYTId would accept, so the refusal depends
            // on the host and not on whether an id can be found.
            assertNull(submit("https://vimeo.com/watch?v=vidCook0001"));
            assertEquals("Entered URL is incorrect!", AppDriver.toast());
            // A well-formed id that the YouTube server does not know gets a third message,
            // different from the bad-link one.
            assertNull(submit("https://www.youtube.com/watch?v=noSuchVideo"));
            assertEquals("Video not exists or not public", AppDriver.toast());
        }
        // The channel form refuses a video link and a /channel/ with no id as bad links, and gives
        // an unknown channel its own message.
        go(R.id.add_subs);
        assertNull(submit(""));
        assertEquals("Enter channel link", AppDriver.toast());
        assertNull(submit("https://www.youtube.com/watch?v=vidCook0001"));
        assertEquals("Entered URL is incorrect!", AppDriver.toast());
        assertNull(submit("https://www.youtube.com/channel/"));
        assertEquals("Entered URL is incorrect!", AppDriver.toast());
        assertNull(submit("https://www.youtube.com/channel/UCNoSuchChannel"));
        assertEquals("Channel not exists or not public", AppDriver.toast());
    }

    /** Searches on the search screen and returns its list. */
    private RecyclerView search(String query) {
        app.type(R.id.yt_video_edt, query);
        app.click(R.id.yt_video_btn);
        // The list is read from whatever screen is current after the search.
        return app.current.findViewById(R.id.video_list);
    }

    private void scroll(RecyclerView list) {
        // Scrolling far past the end brings the last rows within the listener's threshold, and
        // settle lets the page reply arrive and be shown.
        list.scrollBy(0, 100000);
        app.settle();
    }

    private Intent tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_click).performClick();
        return shadowOf(app.current).getNextStartedActivity();
    }

    @Test
    public void searchPagesAsTheListScrollsAndPicksForViews() {
        go(R.id.add_views, R.id.search_video);
        app.click(R.id.yt_video_btn);
        assertEquals("Please enter some text to search", AppDriver.toast());
        RecyclerView list = search("video");
        // The first page holds 10 rows, and the scroll below adds the second page's 2.
        assertEquals(10, list.getAdapter().getItemCount());
        scroll(list);
        assertEquals(12, list.getAdapter().getItemCount());
        scroll(list);   // past the last page nothing more is fetched (it fetched page 1 again)
        assertEquals(12, list.getAdapter().getItemCount());
        // Position 11 is the second row of the second page, showing that rows loaded later carry
        // their own ids and titles.
        assertTarget(tap(list, 11), "views", "vidScnc0003", "The Water Cycle");
        app.type(R.id.yt_video_edt, "no such words");
        app.click(R.id.yt_video_btn);
        // A query with no hits gives a toast rather than an empty list without explanation.
        assertEquals("No videos found", AppDriver.toast());
    }

    @Test
    @Config(qualifiers = "h520dp")
    public void newSearchReplacesTheRowsOnce() {
        // Five rows show at once: the first page is near its end as soon as it is laid out.
        go(R.id.add_views, R.id.search_video);
        RecyclerView list = search("video");
        // This count is taken before any scroll: both pages, 10 and 2, have already arrived.
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollBy(0, 10);
        app.settle();
        list = search("sample");   // the first search's listener, gone from the list, asks for no page of it
        // Still 12, not 24, so the new search replaced the earlier rows rather than being appended
        // to them.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void searchPickTakesTheTypeOfTheScreenItCameFrom() {
        // A pick on a search opened from the likes form goes out as "like". The same pick from the
        // dislikes form goes out as "dislike".
        go(R.id.add_likes, R.id.add_likes, R.id.search_video);
        assertTarget(tap(search("guitar"), 0), "like", "vidGtar0001", "First Guitar Chords");
        go(R.id.add_likes, R.id.add_dislikes, R.id.search_video);
        assertTarget(tap(search("guitar"), 0), "dislike", "vidGtar0001", "First Guitar Chords");
    }

    @Test
    public void targetAndDailyLimitAddTheCampaign() {
        go(R.id.add_views);
        // The intent from a real submit is handed straight to the target screen, so it receives
        // exactly the extras the link check produced.
        app.open(AddDailyLimitActivity.class, submit("https://youtu.be/vidTrvl0003"));
        assertEquals("20", app.text(R.id.points));
        app.click(R.id.submit_rl);
        // The checks run in order: points entered, then daily limit not above points (6 > 5 is
        // refused), then balance (25 > 20 is refused). A blank daily limit passes its own check.
        assertEquals("Enter No.of views", AppDriver.toast());
        app.type(R.id.no_of_points, "5");
        app.type(R.id.no_of_daily_clicks, "6");
        app.click(R.id.submit_rl);
        assertEquals("Daily limit cannot be greater than set points", AppDriver.toast());
        app.type(R.id.no_of_points, "25");
        app.type(R.id.no_of_daily_clicks, "");
        app.click(R.id.submit_rl);
        assertEquals("Insufficient balance", AppDriver.toast());
        // The refused attempt spends nothing and starts no screen.
        assertEquals("20", user().get("balanceViews").getAsString());
        assertNull(shadowOf(app.current).getNextStartedActivity());

        app.type(R.id.no_of_points, "5");
        app.type(R.id.no_of_daily_clicks, "2");
        app.click(R.id.submit_rl);
        assertEquals("Link Added Successfully", AppDriver.toast());
        // 20 - 5 = 15: the balance falls by the number entered in the points field.
        assertEquals("15", user().get("balanceViews").getAsString());
        assertTrue(app.current.isFinishing());
        // The target screen finishes itself, and the next screen is the My Sites menu.
        assertEquals(MySitesMainActivity.class, app.follow().getClass());
        app.click(R.id.my_views);
        app.follow();
        RecyclerView list = app.current.findViewById(R.id.myvideos_view);
        // Exactly one row means this user has just the one campaign added above.
        assertEquals(1, list.getAdapter().getItemCount());
        // The backend is read directly to check what was stored, rather than what the list shows.
        JsonObject site = app.call("getMySites", "{\"userId\":\"" + userId + "\",\"type\":\"1\",\"page\":\"0\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // The bare id is stored, not the link typed, together with the title fetched for it and
        // the two numbers entered.
        assertEquals("vidTrvl0003", site.get("url").getAsString());
        assertEquals("Mountain Train Journey", site.get("title").getAsString());
        assertEquals("5", site.get("pointperview").getAsString());
        assertEquals("2", site.get("dailyLimit").getAsString());
    }
}
