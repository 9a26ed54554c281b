/*
 * Exercises the video list screens (play history, collection, search results, category) and the
 * article list and detail, logged in as demo before each test. Each list loads a first page of up
 * to four rows, and load-more appends the rest. waitForRows waits until the data list and the
 * laid-out RecyclerView both hold the given number of rows and the refresh layout is neither
 * refreshing nor loading, so the assertions after it see a settled page.
 */
package com.dortenex.ijago;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dortenex.ijago.base.VideoListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ListsTest extends ServerTestBase {

    @Before
    public void login() throws Exception {
        loginAs("demo", "demo123");
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Both counts are checked because the data list can change before layout catches up, and the
     * refresh flags must be clear so that a refresh or load still running cannot change the rows
     * afterwards.
     */
    private static void waitForRows(VideoListActivity page, int rows) {
        RecyclerView list = page.findViewById(R.id.video_list);
        waitFor(() -> page.videoList.size() == rows && list.getChildCount() == rows && !page.refreshLayout.refreshing && !page.refreshLayout.loading);
    }

    private static View row(VideoListActivity page, int index) {
        return ((RecyclerView) page.findViewById(R.id.video_list)).getChildAt(index);
    }

    /** History pages and refreshes; a row opens its video; edit mode selects instead and deletes only the selected. */
    @Test
    public void playHistory() {
        // History ids are newest first: the first page shows 6,5,4,3, load-more adds 2,1, and a
        // refresh replaces the list with the first page again.
        server.user("account", "demo").add("history", JsonParser.parseString("[6,5,4,3,2,1]"));
        PlayHistoryActivity page = start(PlayHistoryActivity.class, null);
        waitForRows(page, 4);
        page.refreshLayout.autoLoadMore();
        waitForRows(page, 6);
        page.refreshLayout.autoRefresh();
        waitForRows(page, 4);
        row(page, 0).performClick();
        // Row 0 is the newest entry, so it opens video 6.
        assertEquals(6, nextStarted().getIntExtra("videoId", 0));

        page.rightAction.performClick();
        assertTrue(page.editMode);
        assertEquals(View.VISIBLE, page.bottomMoreAction.getVisibility());
        // In edit mode a refresh is refused, so autoRefresh returns false.
        assertFalse(page.refreshLayout.autoRefresh());
        // Rows 0 and 2 (ids 6 and 4) are selected, and no video opens.
        row(page, 0).performClick();
        row(page, 2).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(1, page.videoList.get(2).getIsSelect());
        page.findViewById(R.id.delete_action).performClick();
        // Deleting 6 and 4 leaves 5,3,2,1, and edit mode ends.
        waitFor(() -> !page.editMode && page.videoList.size() == 4 && page.videoList.get(0).getId() == 5);
        assertEquals(JsonParser.parseString("[5,3,2,1]"), server.user("account", "demo").get("history"));
        assertEquals("管理", page.rightAction.getText().toString());
    }

    /** The collection list refreshes to the server's collects; none shows the empty view. */
    @Test
    public void myCollection() {
        JsonArray collects = new JsonArray();
        // The server keeps this same array, so items added to it below show up on the next
        // refresh.
        server.user("account", "demo").add("collects", collects);
        MyCollectionListActivity page = start(MyCollectionListActivity.class, null);
        waitFor(() -> page.emptyView.getVisibility() == View.VISIBLE);
        collects.add(2);
        collects.add(7);
        page.refreshLayout.autoRefresh();
        waitForRows(page, 2);
        assertEquals(View.GONE, page.emptyView.getVisibility());
        assertEquals(7, page.videoList.get(1).getId());
    }

    /** Results match the title; loading past the end stops with no more data; no match shows the empty view. */
    @Test
    public void searchResults() {
        // Only titles containing the keyword match. Two videos match, so load-more adds nothing
        // and sets noMoreData.
        SearchResultActivity page = start(SearchResultActivity.class, intent(SearchResultActivity.class).putExtra("keyWord", "日"));
        waitForRows(page, 2);
        assertEquals("海边日落", page.videoList.get(0).getTitle());
        page.refreshLayout.autoLoadMore();
        waitFor(() -> page.refreshLayout.noMoreData);
        assertEquals(2, page.videoList.size());
        row(page, 1).performClick();
        assertEquals(5, nextStarted().getIntExtra("videoId", 0));

        // A keyword with no match hides the list and shows the empty view.
        SearchResultActivity none = start(SearchResultActivity.class, intent(SearchResultActivity.class).putExtra("keyWord", "无此视频"));
        waitFor(() -> none.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.refreshLayout.getVisibility());
    }

    /** A category's videos page until there are no more. */
    @Test
    public void categoryVideos() {
        // Category 2's first page starts with id 5.
        CateVideoListActivity page = start(CateVideoListActivity.class, intent(CateVideoListActivity.class).putExtra("cateId", 2));
        waitForRows(page, 4);
        assertEquals(5, page.videoList.get(0).getId());
        page.refreshLayout.autoLoadMore();
        waitFor(() -> page.refreshLayout.noMoreData);
        // Once no more data is flagged, load-more is refused until a refresh clears the flag.
        assertFalse(page.refreshLayout.autoLoadMore());
        page.refreshLayout.autoRefresh();
        waitForRows(page, 4);
        assertTrue(page.refreshLayout.autoLoadMore());
    }

    /** Articles open their detail with title and content. */
    @Test
    public void articles() {
        NewBloodWatchListActivity list = start(NewBloodWatchListActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.rank_list);
        // The article list uses rank_list, and its two rows are the articles from the server.
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertEquals("会员说明", detail.getStringExtra("title"));
        NewBloodWatchDetailActivity page = start(NewBloodWatchDetailActivity.class, detail);
        assertEquals("开通VIP可无限观看。", text(page.getWindow().getDecorView(), R.id.article_content));
    }
}
