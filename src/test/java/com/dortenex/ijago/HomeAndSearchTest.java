/*
 * Robolectric tests of the home screen, its live float window, and the search and code-redeem
 * pages. Each test runs logged in as demo against the fake server. Tests edit server.seed,
 * dropPaths or the config to steer the responses, then read fragment and activity fields directly.
 * They count server.hits per path to tell how many requests were made. home() starts a new
 * MainActivity each time and returns the HomeFragment in main_container.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.home.CheckCodeActivity;
import com.dortenex.ijago.home.HomeFragment;
import com.dortenex.ijago.home.HomeNetVideoListFragment;
import com.dortenex.ijago.home.SearchDetailActivity;
import com.dortenex.ijago.live.LiveTikTokActivity;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.UiUtils;

public class HomeAndSearchTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        loginAs("demo", "demo123");
    }

    private HomeFragment home() {
        MainActivity main = start(MainActivity.class, null);
        // The cast requires main_container to hold a HomeFragment as soon as start returns.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private static String firstTab(HomeFragment home) {
        // Reads the first category tab's text, which is how the tests tell cached categories from
        // fresh ones.
        return ((TextView) home.cateTabs.getChildAt(0)).getText().toString();
    }

    /** Categories draw from the cache first, then fresh; the chosen category's videos show and refresh. */
    @Test
    public void homeCategoriesAndVideos() {
        HomeFragment first = home();
        waitFor(() -> first.cateTabs.getChildCount() == 2);
        HomeNetVideoListFragment list = (HomeNetVideoListFragment) first.getChildFragmentManager().findFragmentById(R.id.home_list_container);
        // The first of the 2 categories shows 4 videos. autoRefresh must then request
        // /api/cate/videos a second time, which gives the count of 2.
        waitFor(() -> list.videoList.size() == 4);
        list.refreshLayout.autoRefresh();
        waitFor(() -> !list.refreshLayout.refreshing);
        assertEquals(2, server.hits.stream().filter("/api/cate/videos"::equals).count());

        // The seed name changes while the category request is dropped. The new home therefore
        // shows the cached "推荐" at once, without waiting. Once dropping stops, a fresh request
        // brings "新推荐".
        server.seed.getAsJsonArray("cates").get(0).getAsJsonObject().addProperty("name", "新推荐");
        server.dropPaths.add("/api/home/cate");
        assertEquals("推荐", firstTab(home()));
        server.dropPaths.clear();
        HomeFragment fresh = home();
        waitFor(() -> "新推荐".equals(firstTab(fresh)));
    }

    /** Below the live level with free live open, the float window opens the live list at the row it shows. */
    @Test
    public void floatWindowOpensLiveList() {
        serveAdFirst();
        HomeFragment home = home();
        waitFor(() -> home.floatParentView != null);
        home.floatParentView.performClick();
        Intent live = nextStarted();
        assertEquals(LiveTikTokActivity.class.getName(), live.getComponent().getClassName());
        // With float_window_type 1 the test only bounds the position below 2; after switching to
        // type 2 it must be exactly 1.
        assertTrue(live.getIntExtra("position", -1) < 2);

        config("\"float_window_type\":1", "\"float_window_type\":2");
        HomeFragment noAds = home();
        waitFor(() -> noAds.floatParentView != null);
        noAds.floatParentView.performClick();
        assertEquals(1, nextStarted().getIntExtra("position", -1));
    }

    /** A VIP (vipFlag 2) gets the free-live popup instead; at the live level, or switched off, no window. */
    @Test
    public void floatWindowRules() {
        UiUtils.putIntPref("vipFlag", 2);
        HomeFragment vip = home();
        waitFor(() -> vip.floatParentView != null);
        vip.floatParentView.performClick();
        assertEquals("免费看直播", text(dialogWith(R.id.dialog_title).getWindow().getDecorView(), R.id.dialog_title));
        // A second click keeps the same popup object, so the popup is built once and reused.
        Object popup = vip.floatPopup;
        vip.floatParentView.performClick();
        assertSame(popup, vip.floatPopup);

        server.user("account", "demo").addProperty("level", 3);
        HomeFragment high = home();
        // The test waits on the count of detail requests because, when no window is made, there is
        // nothing else to wait for.
        waitFor(() -> server.hits.stream().filter("/api/user/detail"::equals).count() == 4);
        assertTrue(high.floatWindow == null);

        server.user("account", "demo").addProperty("level", 1);
        // At level 1 only the switched-off config remains to keep the window away.
        config("\"show_float_window\":1", "\"show_float_window\":0");
        HomeFragment off = home();
        waitFor(() -> server.hits.stream().filter("/api/user/detail"::equals).count() == 6);
        assertTrue(off.floatWindow == null);
    }

    /** With type 2, ad entries are never picked: a list of only ads hides the window. */
    @Test
    public void adEntriesNeverPicked() {
        for (JsonElement streamer : server.seed.getAsJsonArray("streamers")) {
            // Marks every streamer as an ad, leaving nothing that type 2 may pick.
            streamer.getAsJsonObject().addProperty("is_ad", 1);
        }
        config("\"float_window_type\":1", "\"float_window_type\":2");
        HomeFragment home = home();
        waitFor(() -> server.hits.contains("/api/live/info2"));
        // The window view is looked up in the activity, since it ends GONE while floatParentView
        // stays null.
        View window = home.requireActivity().findViewById(R.id.float_parent_view);
        waitFor(() -> window.getVisibility() == View.GONE);
        assertTrue(home.floatParentView == null);
    }

    /** Hot words and lists show; a list item is collected; a search within the quota opens the results. */
    @Test
    public void searchPage() {
        SearchDetailActivity page = start(SearchDetailActivity.class, null);
        // Waits for the hot words and both lists to load before checking their sizes.
        waitFor(() -> page.hotWordAdapter != null && page.videoList.size() == 4 && page.hotVideoList.size() == 4);
        assertEquals(3, page.hotWordAdapter.getItemCount());
        assertEquals(View.GONE, page.labelHotItemEmpty.getVisibility());
        int first = page.videoList.get(0).getId();
        page.findViewById(R.id.search_change).performClick();
        // search_change must bring a different first video.
        waitFor(() -> page.videoList.get(0).getId() != first);

        RecyclerView videos = page.findViewById(R.id.search_video_list);
        int id = page.videoList.get(0).getId();
        // Clicks collect on the first card, which shows videoList.get(0), so the collected id is
        // the one recorded just before.
        videos.getChildAt(0).findViewById(R.id.video_card_collect).performClick();
        waitFor(() -> page.videoList.get(0).getIs_collect() == 1);
        assertTrue(server.user("account", "demo").getAsJsonArray("collects").toString().contains(String.valueOf(id)));

        page.searchInput.setText("日");
        page.findViewById(R.id.search_btn).performClick();
        Intent results = nextStarted();
        assertEquals("日", results.getStringExtra("keyWord"));
        // A new page lists the last search first, so history outlives the page that made it.
        SearchDetailActivity again = start(SearchDetailActivity.class, null);
        assertEquals("日", again.history.get(0).name);
    }

    /** Past the quota the limit dialog shows once and is reused; its upgrade button opens the charge page. */
    @Test
    public void searchLimitDialog() {
        SearchDetailActivity page = start(SearchDetailActivity.class, null);
        // Five searches within the quota each open a results screen, taken off with nextStarted.
        // The sixth search shows the limit dialog.
        for (int i = 0; i < 5; i++) {
            page.search("美食");
            nextStarted();
        }
        page.search("美食");
        waitFor(() -> page.searchLimitDialog != null && page.searchLimitDialog.isShowing());
        Object dialog = page.searchLimitDialog;
        page.search("美食");
        // The seventh search makes 7 hits on /api/search/times. The loading HUD being gone shows
        // the response was handled before the dialog is checked.
        waitFor(() -> server.hits.stream().filter("/api/search/times"::equals).count() == 7 && !page.loadingHud.isShowing());
        assertSame(dialog, page.searchLimitDialog);
        // Counting shown dialogs that are this one proves it was shown once, not once per search.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d == page.searchLimitDialog.dialog).count());
        page.searchLimitDialog.dialog.findViewById(R.id.dialog_positive).performClick();
        // The upgrade button starts a screen with type 8.
        assertEquals(8, nextStarted().getIntExtra("type", 0));
    }

    /** A code is checked once; empty and used codes are refused. */
    @Test
    public void checkCode() {
        CheckCodeActivity page = start(CheckCodeActivity.class, null);
        page.findViewById(R.id.code_submit).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        page.codeInput.setText("GIFT50");
        page.findViewById(R.id.code_submit).performClick();
        waitFor(() -> "兑换成功，获得50金币".equals(ShadowToast.getTextOfLatestToast()));
        // Redeeming 50 raises the balance to 150. Reusing the same code is refused and leaves the
        // balance at 150.
        assertEquals("150", server.user("account", "demo").get("money").getAsString());
        page.findViewById(R.id.code_submit).performClick();
        waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("150", server.user("account", "demo").get("money").getAsString());
    }
}
