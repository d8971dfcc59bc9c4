/*
 * Drives the earning screens end to end. Each test starts its own local server through AppDriver,
 * logs in an owner on the server to hold campaigns, and signs another user into the app's store.
 * The test opens the screens from home and acts on them. Likes, dislikes and subscriptions are
 * done on the server through AppDriver.act, as the user would do them in the WebView. Balances are
 * checked both in the store and on screen. A newly signed-in user holds 20 in each balance, so one
 * earned point reads "21".
 */
package com.renvilin.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvilin.net.earnsites.views.EarnViewsMainActivity;
import com.renvilin.net.utils.Constant;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Earning on another user's campaigns from home > Earn Sites: views, subscribers, likes and
 * dislikes.
 */
@RunWith(RobolectricTestRunner.class)
public class EarnTest {
    private AppDriver app;
    /**
     * Server id of the user who owns the campaigns; this user is never signed into the app.
     */
    private String owner;

    @Before
    public void setUp() {
        // A new driver repoints Constant.BASE_URL and YT_URL at a fresh server, which also undoes
        // any change an earlier test made to them.
        app = new AppDriver();
        owner = app.login("owner").get("id").getAsString();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void earnViewsWatchClaimSkipAndRunOut() {
        // Type "1" is the views type that the earn_views screen shows; each campaign has a target
        // of 5 and a daily limit of 0.
        app.addLink(owner, "vidCook0001", "1", 5, 0);
        app.addLink(owner, "vidCook0002", "1", 5, 0);
        app.signIn("viewer");
        openEarn(R.id.earn_views);
        assertEquals(EarnViewsMainActivity.class, app.current.getClass());
        assertEquals("Campaign vidCook0002", app.text(R.id.title_tv));   // newest first
        // Counter of videos watched on this screen in this session.
        assertEquals("0", app.text(R.id.view_video));

        // Skip moves from the newest campaign to the older one.
        app.click(R.id.skip_video);
        assertEquals("Campaign vidCook0001", app.text(R.id.title_tv));
        app.click(R.id.click_video_iv);
        // Watching opens the video outside the app as an ACTION_VIEW intent; it is only read here,
        // not followed.
        Intent video = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/watch?v=vidCook0001", video.getDataString());
        // addLink sets a play time of 40 s, so after 10 s the timer reads 30, and only after 41 s
        // in total does the claim button show.
        app.wait(Duration.ofSeconds(10));
        assertEquals("30", app.text(R.id.view_timer));
        assertEquals(View.INVISIBLE, app.current.findViewById(R.id.claim_points).getVisibility());
        app.wait(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.claim_points).getVisibility());

        app.click(R.id.claim_points);
        // 20 at sign-in plus one point.
        assertEquals("21", app.stored("BALANCE_VIEWS"));
        assertEquals("21", app.text(R.id.points));
        assertEquals("1", app.text(R.id.view_video));
        assertEquals("Campaign vidCook0002", app.text(R.id.title_tv));   // a fresh list without the claimed one

        app.click(R.id.click_video_iv);
        // The remaining campaign needs the full 40 s as well.
        app.wait(Duration.ofSeconds(41));
        app.click(R.id.claim_points);
        assertEquals("22", app.stored("BALANCE_VIEWS"));
        assertEquals("2", app.text(R.id.view_video));
        // With both campaigns claimed, none is left, and the no-data dialog closes the screen.
        assertTrue(closeNoData().startsWith("No data found for VIEWS!"));
    }

    @Test
    public void autoplayClaimsWithoutTapAndSkipsOwnCampaigns() {
        app.addLink(owner, "vidCook0001", "1", 5, 0);
        // login returns the same user that signIn then stores, so a campaign added for me is the
        // viewer's own.
        String me = app.login("viewer").get("id").getAsString();
        app.addLink(me, "vidGtar0001", "1", 5, 0);   // the viewer's own, newest
        app.signIn("viewer");
        openEarn(R.id.earn_views);
        // 15 is the sign-in balance of 20 less the 5 set as the target of the viewer's own
        // campaign.
        assertEquals("15", app.text(R.id.points));

        // Turning autoplay on is recorded both in the app's store and on the server.
        app.click(R.id.auto_play_switch);
        assertEquals("1", app.stored("AUTOPLAY_TEMP_ENABLE"));
        assertEquals(R.drawable.ic_autoplay_on, shadowOf(
                ((ImageView) app.current.findViewById(R.id.auto_play_switch)).getDrawable()).getCreatedFromResId());
        assertEquals("1", app.call("getUserDetails", "{\"userId\":\"" + me + "\"}")
                .getAsJsonObject("data").getAsJsonObject("data").get("autoEnable").getAsString());
        assertEquals("Campaign vidCook0001", app.text(R.id.title_tv));
        // Autoplay opens the first campaign that isn't the viewer's own, with no tap.
        assertEquals("https://www.youtube.com/watch?v=vidCook0001",
                shadowOf(app.current).getNextStartedActivity().getDataString());   // opened as it plays

        // 41 s passes the 40 s play time, so the point is claimed by itself.
        app.wait(Duration.ofSeconds(41));   // no tap at all
        assertEquals("16", app.stored("BALANCE_VIEWS"));
        assertEquals("16", app.text(R.id.points));
        assertEquals("1", app.text(R.id.view_video));
        assertNull(shadowOf(app.current).getNextStartedActivity());   // the own campaign is not played
        assertTrue(closeNoData().startsWith("No data found for VIEWS!"));
    }

    @Test
    public void earnSubscribers() {
        // Subscribers has one screen, so subSection is 0; there is no opposite act to try.
        earnOnWebView(R.id.earn_subs, 0, R.id.sub_webview, R.id.confirm_sub, R.id.skip_sub, "2", "subscribe", null,
                "UCCookingCornerStandIn01", "UCGuitarLessonsStandIn01", "BALANCE_SUBS",
                "Please subscribe channel. Then confirm again!", "No data found for SUBS!");
    }

    @Test
    public void earnLikes() {
        // Likes is reached through earn_likes twice, the second time on the section's own button;
        // dislike is the wrong act.
        earnOnWebView(R.id.earn_likes, R.id.earn_likes, R.id.likes_webview, R.id.confirm_like, R.id.skip_like, "3",
                "like", "dislike", "vidCook0001", "vidCook0002", "BALANCE_LIKES",
                "Please like video. Then confirm again!", "No data found for LIKES!");
    }

    @Test
    public void earnDislikes() {
        // Dislikes shares the likes balance, and like is the wrong act here.
        earnOnWebView(R.id.earn_likes, R.id.earn_dislikes, R.id.dislikes_webview, R.id.confirm_dislike,
                R.id.skip_dislike, "4", "dislike", "like", "vidCook0001", "vidCook0002", "BALANCE_LIKES",
                "Please dislike video. Then confirm again!", "No data found for DISLIKES!");
    }

    @Test
    public void confirmOnARemovedVideoOrChannelEndsTheWait() {
        // Campaigns whose ids, as the test's name says, belong to a removed video or channel:
        // types 3, 4 and 2.
        app.addLink(owner, "vidGone0001", "3", 5, 0);
        app.addLink(owner, "vidGone0002", "4", 5, 0);
        app.addLink(owner, "UCGoneChannel0000000001", "2", 5, 0);
        app.signIn("earner");
        // Each row lists the sections to open, then the confirm button; the subscribers row has a
        // single section.
        int[][] screens = {{R.id.earn_likes, R.id.earn_likes, R.id.confirm_like},
                {R.id.earn_likes, R.id.earn_dislikes, R.id.confirm_dislike}, {R.id.earn_subs, R.id.confirm_sub}};
        for (int[] screen : screens) {
            // copyOf drops the last entry, the confirm button, leaving only sections to open.
            openEarn(Arrays.copyOf(screen, screen.length - 1));
            app.click(screen[screen.length - 1]);
            // On the error path the loading dialog must close and a toast must show, or the screen
            // would wait for good.
            assertFalse("the loading dialog is gone", AppDriver.dialog().isShowing());
            assertEquals("Something went wrong, please try again", AppDriver.toast());
        }
    }

    @Test
    public void earnSubscribersTimeServiceErrorEndsTheWait() {
        app.signIn("earner");
        openEarn();
        // Changed after home and Earn Sites are open, so only the subscribers screen's calls go to
        // the failing path.
        Constant.BASE_URL = app.url + "down/";   // the backend answers 404
        app.click(R.id.earn_subs);
        // Following opens the subscribers screen, whose startup call gets the 404.
        app.follow();
        assertFalse("the loading dialog is gone", AppDriver.dialog().isShowing());
        assertEquals("Not Found", AppDriver.toast());
    }

    @Test
    public void earnSubscribersComparesWithTheShownChannelsCountOnly() {
        app.addLink(owner, "UCCookingCornerStandIn01", "2", 5, 0);   // 1520 subscribers
        app.addLink(owner, "UCGuitarLessonsStandIn01", "2", 5, 0);   // 8430, shown first
        app.signIn("earner");
        openEarn(R.id.earn_subs);
        // Port 1 makes the subscriber-count request for the channel shown after skip fail.
        Constant.YT_URL = "http://127.0.0.1:1/";   // YouTube unreachable while the next channel's count is asked
        app.click(R.id.skip_sub);
        Constant.YT_URL = app.url;
        // The subscription is made only after YouTube is reachable again, on the channel now
        // shown.
        app.act("subscribe", "UCCookingCornerStandIn01");
        app.click(R.id.confirm_sub);
        assertEquals("You earned 1 point", AppDriver.toast());   // not 1521 against the last channel's 8430
    }

    /**
     * Two campaigns of the owner; a confirm without the act (or with the wrong act) is refused,
     * skip moves on, each act then earns a point, and when none is left the no-data dialog shows.
     */
    private void earnOnWebView(int section, int subSection, int webView, int confirm, int skip, String type,
                               String kind, String wrongKind, String older, String newer, String balance,
                               String refusal, String noData) {
        // The older campaign is added first, so the newer one is shown first.
        app.addLink(owner, older, type, 5, 0);
        app.addLink(owner, newer, type, 5, 0);
        app.signIn("earner");
        // A subSection of 0 means the section's button opens the earning screen directly.
        if (subSection == 0) {
            openEarn(section);
        } else {
            openEarn(section, subSection);
        }
        assertEquals(newer, shownVideo(webView));

        // Confirming before any act is refused.
        app.click(confirm);
        assertEquals(refusal, AppDriver.toast());
        // For likes and dislikes, the opposite act is refused as well.
        if (wrongKind != null) {
            app.act(wrongKind, newer);
            app.click(confirm);
            assertEquals(refusal, AppDriver.toast());
        }
        // Refusals leave the balance at its sign-in value.
        assertEquals("20", app.stored(balance));

        app.click(skip);
        assertEquals(older, shownVideo(webView));
        app.act(kind, older);
        app.click(confirm);
        assertEquals("You earned 1 point", AppDriver.toast());
        assertEquals("21", app.stored(balance));
        assertEquals("21", app.text(R.id.points));

        // After an earn the list is fetched again, and the earned campaign is gone from it.
        assertEquals(newer, shownVideo(webView));   // a fresh list without the earned one
        app.act(kind, newer);
        app.click(confirm);
        assertEquals("22", app.stored(balance));
        assertTrue(closeNoData().startsWith(noData));
    }

    /** Opens home > Earn Sites, then each section given. */
    private void openEarn(int... sections) {
        app.open(MainActivity.class);
        app.click(R.id.earn_sites);
        // Each click must start a screen; follow opens it and makes it current, so the next click
        // acts on it.
        assertNotNull(app.follow());
        for (int id : sections) {
            app.click(id);
            assertNotNull(app.follow());
        }
    }

    /** The video or channel id the screen's WebView shows. */
    private String shownVideo(int webView) {
        String url = shadowOf((WebView) app.current.findViewById(webView)).getLastLoadedUrl();
        // Takes the text after the later of the last '=' and the last '/':
        // ".../watch?v=vidCook0001" gives "vidCook0001", and ".../UCGuitarLessonsStandIn01" gives
        // the channel id.
        return url.substring(Math.max(url.lastIndexOf('='), url.lastIndexOf('/')) + 1);
    }

    /** The shown no-data dialog's message; presses Close, which leaves the screen. */
    private String closeNoData() {
        AlertDialog dialog = (AlertDialog) AppDriver.dialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message is read before the press, then Close is pressed, and the screen must be
        // finishing once the looper settles.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertTrue(app.current.isFinishing());
        return message;
    }
}
