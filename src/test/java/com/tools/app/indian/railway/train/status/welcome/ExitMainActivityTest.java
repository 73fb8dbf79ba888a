/*
 * Tests the exit screen, which loads ten category lists from the service link behind a progress
 * dialog, caches each list, and shows three tabs whose row, list and banner open their entries'
 * links. The cases cover a failing service, offline use with and without a cache, a hand-built
 * body for parsing, the rate dialog's buttons and the back sheet. openWithTabs is the common
 * entry: it waits for the pager adapter, which appears once loading ends, whether or not loading
 * succeeded.
 */
package com.tools.app.indian.railway.train.status.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tools.app.indian.railway.train.status.AppTestBase;
import com.tools.app.indian.railway.train.status.Glob;
import com.tools.app.indian.railway.train.status.R;
import com.tools.app.indian.railway.train.status.welcome.Fragments.TabTools;
import com.tools.app.indian.railway.train.status.welcome.Fragments.TabTopApps;
import com.tools.app.indian.railway.train.status.welcome.AppData.ToolsAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.TopAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.VideoAppList;
import com.tools.app.indian.railway.train.status.welcome.Fragments.TabVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import static java.util.stream.Collectors.toList;

public class ExitMainActivityTest extends AppTestBase {

    /** Opens the screen and waits until the tabs are built and laid out. */
    private static ExitMainActivity openWithTabs() {
        ExitMainActivity activity = Robolectric.buildActivity(ExitMainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        waitUntil(() -> pager.getAdapter() != null);
        // The extra time lets the pager lay out and build its first fragments.
        runFor(200);
        return activity;
    }

    /** The dialog shown last that holds the view. */
    private static Dialog shownDialog(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog, because one activity can show several dialogs, such as
        // the progress dialog and the rate dialog.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog holds view " + viewId);
    }

    private static List<Integer> listSizes() {
        // Every expected size list in these tests uses this order: top, tools, video, banner,
        // daily3, new, fun, photography, usefull, yesterday.
        return Arrays.asList(ExitMainActivity.topAppLists.size(), ExitMainActivity.toolsAppLists.size(),
                ExitMainActivity.videoAppLists.size(), ExitMainActivity.bannerAppLists.size(),
                ExitMainActivity.daily3AppLists.size(), ExitMainActivity.newAppLists.size(),
                ExitMainActivity.funAppLists.size(), ExitMainActivity.photographyAppLists.size(),
                ExitMainActivity.usefullAppLists.size(), ExitMainActivity.yesterdayAppLists.size());
    }

    private static void assertTabs(ExitMainActivity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Top Apps", tabs.getTabAt(0).getText().toString());
        assertEquals("Tools", tabs.getTabAt(1).getText().toString());
        assertEquals("Video", tabs.getTabAt(2).getText().toString());
    }

    /** The tab's view, after its page has been shown. */
    private static View tab(ExitMainActivity activity, int page, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page);
        // Lets the pager create the page's fragment and its view before the search.
        runFor(200);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** A finger's tap on the row's child at index, as the row lays it out. */
    private static void tapRow(HorizontalListView row, int index) {
        View child = row.getChildAt(index);
        // The child's centre in row coordinates. The row is not scrolled here, so this equals the
        // content x that the tap handler computes.
        float x = (child.getLeft() + child.getRight()) / 2f;
        long now = SystemClock.uptimeMillis();
        // y = 10 lies within the row, and the up event comes 50 ms later, short enough to be read
        // as a single tap.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    private static String name(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void ratingOpensTheStoreAndStopsTheRateDialog() {
        ExitMainActivity activity = openWithTabs();
        Dialog rate = shownDialog(R.id.rate_now);
        ((RatingBar) rate.findViewById(R.id.rate_now)).setRating(5);
        // Setting the rating fires the bar's listener as a user would, and five stars must open
        // the store page for this package.
        assertEquals("market://details?id=" + activity.getPackageName(), nextStartedActivity().getDataString());
        assertFalse(rate.isShowing());
        // dont_show_pref is stored in preferences named after the package.
        assertTrue(activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("dont_show_pref", false));
    }

    @Test
    public void laterTheCloseIconAndNeverDismissTheRateDialogAndOnlyNeverSavesTheDontShowPreference() {
        // Each button gets a fresh activity and rate dialog. The saved preference stays for the
        // rest of the test, so rate_never must come last for the earlier buttons' false checks to
        // hold.
        for (int button : new int[] {R.id.rate_later, R.id.dialog_close, R.id.rate_never}) {
            ExitMainActivity activity = openWithTabs();
            Dialog rate = shownDialog(R.id.rate_now);
            assertTrue(rate.isShowing());
            rate.findViewById(button).performClick();
            assertFalse(rate.isShowing());
            assertNull(nextStartedActivity());
            assertEquals(button == R.id.rate_never,
                    activity.getSharedPreferences(activity.getPackageName(), 0).getBoolean("dont_show_pref", false));
        }
    }

    @Test
    public void unreachableServiceStillEndsLoadingWithTheThreeTabs() throws Exception {
        Glob.service_link = closedPortUrl();
        ExitMainActivity activity = openWithTabs();
        // Even when the fetch fails, the progress dialog must be dismissed and the tabs built.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTabs(activity);
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0), listSizes());
    }

    @Test
    public void onlineFillsAndCachesEveryCategoryList() {
        ExitMainActivity activity = openWithTabs();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTabs(activity);
        // Expected from the stub catalogue: 8 top, 8 tools and 8 video apps, 6 banners and 1 in
        // each other category.
        assertEquals(Arrays.asList(8, 8, 8, 6, 1, 1, 1, 1, 1, 1), listSizes());
        assertEquals("Platform Locator", ExitMainActivity.topAppLists.get(4).getApp_Name());
        // Each cache, read under its own key, must hold the same count as the live list.
        assertEquals(Arrays.asList(8, 8, 8, 6, 1, 1, 1, 1, 1, 1), Arrays.asList(
                ExitMainActivity.TopGetData(activity, ExitMainActivity.TOPDATA).size(),
                ExitMainActivity.ToolsGetData(activity, ExitMainActivity.TOOLSDATA).size(),
                ExitMainActivity.VideoGetData(activity, ExitMainActivity.VIDEODATA).size(),
                ExitMainActivity.BannerGetData(activity, ExitMainActivity.BANNERDATA).size(),
                ExitMainActivity.DailyGetData(activity, ExitMainActivity.DAILYDATA).size(),
                ExitMainActivity.NewGetData(activity, ExitMainActivity.NEWDATA).size(),
                ExitMainActivity.FunGetData(activity, ExitMainActivity.FUNDATA).size(),
                ExitMainActivity.PhotoGetData(activity, ExitMainActivity.PHOTODATA).size(),
                ExitMainActivity.UsefullGetData(activity, ExitMainActivity.USEFULLDATA).size(),
                ExitMainActivity.YesterdayGetData(activity, ExitMainActivity.YESTERDAYDATA).size()));
    }

    /** Checks a tab's label, row (entries 3 to 5), list (entries 7 on) and the links they open. */
    private static void checkTab(ExitMainActivity activity, int page, Class<? extends Fragment> type,
                                 String label, int banner, List<String> names, List<String> links) {
        // Entries 0 to 2 and 6 are not checked here. Example with 8 entries: the row holds entries
        // 3, 4 and 5, and the list holds 8 - 7 = 1 row, entry 7.
        View view = tab(activity, page, type);
        assertEquals(label, name(view, R.id.txtMainLabel));
        HorizontalListView row = view.findViewById(R.id.listTopMain);
        assertEquals(3, row.getChildCount());
        assertEquals(names.get(3), name(row.getChildAt(0), R.id.appname));
        assertEquals(names.get(5), name(row.getChildAt(2), R.id.appname));
        ListView list = view.findViewById(R.id.listData);
        assertEquals(names.size() - 7, list.getAdapter().getCount());
        View listRow = list.getAdapter().getView(0, null, list);
        assertEquals(names.get(7), name(listRow, R.id.app_name));

        // The row's middle child is entry 4.
        tapRow(row, 1);
        assertEquals(links.get(4), nextStartedActivity().getDataString());
        listRow.findViewById(R.id.llClick).performClick();
        assertEquals(links.get(7), nextStartedActivity().getDataString());
        view.findViewById(R.id.rlMain).performClick();
        // Each tab's banner shows one entry of the banner list, chosen by the banner argument.
        assertEquals(ExitMainActivity.bannerAppLists.get(banner).getApp_Link(), nextStartedActivity().getDataString());
    }

    @Test
    public void eachTabShowsItsEntriesAndItsTapsOpenTheirLinks() {
        ExitMainActivity activity = openWithTabs();
        // The three tabs use banners 1, 3 and 5.
        checkTab(activity, 0, TabTopApps.class, "Top Apps", 1,
                ExitMainActivity.topAppLists.stream().map(TopAppList::getApp_Name).collect(toList()),
                ExitMainActivity.topAppLists.stream().map(TopAppList::getApp_Link).collect(toList()));
        checkTab(activity, 1, TabTools.class, "Tools", 3,
                ExitMainActivity.toolsAppLists.stream().map(ToolsAppList::getApp_Name).collect(toList()),
                ExitMainActivity.toolsAppLists.stream().map(ToolsAppList::getApp_Link).collect(toList()));
        checkTab(activity, 2, TabVideo.class, "Video", 5,
                ExitMainActivity.videoAppLists.stream().map(VideoAppList::getApp_Name).collect(toList()),
                ExitMainActivity.videoAppLists.stream().map(VideoAppList::getApp_Link).collect(toList()));
    }

    @Test
    public void offlineTapsAskForAConnection() {
        View view = tab(openWithTabs(), 0, TabTopApps.class);
        setOnline(false);
        HorizontalListView row = view.findViewById(R.id.listTopMain);
        ListView list = view.findViewById(R.id.listData);
        View[] taps = {row, list.getAdapter().getView(0, null, list).findViewById(R.id.llClick),
                view.findViewById(R.id.rlMain)};
        for (View tapped : taps) {
            // The reset keeps a toast from the previous tap from satisfying this check.
            ShadowToast.reset();
            if (tapped == row) {
                tapRow(row, 0);
            } else {
                tapped.performClick();
            }
            assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
        }
        // None of the three taps started anything.
        assertNull(nextStartedActivity());
    }

    @Test
    public void offlineAfterAnOnlineVisitRestoresEveryListFromTheCache() {
        openWithTabs();
        List<Integer> online = listSizes();
        // Emptying the static lists and going offline leaves the cache as the only source.
        emptyLists();
        setOnline(false);
        ExitMainActivity activity = openWithTabs();
        assertEquals(online, listSizes());
        assertEquals("Platform Locator", ExitMainActivity.topAppLists.get(4).getApp_Name());
        assertTabs(activity);
    }

    @Test
    public void offlineWithNothingEverCachedOpensThreeEmptyTabs() {
        setOnline(false);
        ExitMainActivity activity = openWithTabs();
        assertTabs(activity);
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0), listSizes());
        List<Class<? extends Fragment>> types = Arrays.asList(TabTopApps.class, TabTools.class, TabVideo.class);
        for (int page = 0; page < 3; page++) {
            // Each tab's list must exist with an empty adapter.
            ListView list = tab(activity, page, types.get(page)).findViewById(R.id.listData);
            assertEquals(0, list.getAdapter().getCount());
        }
        // Opened again online, the emptied lists are refilled.
        setOnline(true);
        // The lists were emptied offline, and this online visit must fetch them again.
        openWithTabs();
        assertEquals(Arrays.asList(8, 8, 8, 6, 1, 1, 1, 1, 1, 1), listSizes());
    }

    @Test
    public void parseMatchesCategoriesIgnoringCaseSkipsUnknownOnesAndStopsAtAnEntryMissingAKey()
            throws Exception {
        String app = "{\"app_name\":\"%s\",\"app_link\":\"market://details?id=%s\",\"app_icon\":\"\"}";
        // "top APPS" must match the Top Apps category whatever its case, and "Games" matches no
        // category and is skipped. "TOOLS" holds one full entry and then one without app_link,
        // where parsing stops, so the Video category is never read. Expected counts: 2 top, 1
        // tool, 0 video.
        String body = "[{\"category_name\":\"top APPS\",\"notes\":[" + String.format(app, "A", "a") + ","
                + String.format(app, "B", "b") + "]},"
                + "{\"category_name\":\"Games\",\"notes\":[" + String.format(app, "G", "g") + "]},"
                + "{\"category_name\":\"TOOLS\",\"notes\":[" + String.format(app, "T", "t")
                + ",{\"app_name\":\"No link\"}]},"
                + "{\"category_name\":\"Video Collect\",\"notes\":[" + String.format(app, "V", "v") + "]}]";
        // A separate server on loopback, answering every path with this body.
        HttpServer custom = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        custom.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        custom.start();
        try {
            Glob.service_link = "http://127.0.0.1:" + custom.getAddress().getPort() + "/";
            ExitMainActivity activity = openWithTabs();
            assertEquals(Arrays.asList(2, 1, 0, 0, 0, 0, 0, 0, 0, 0), listSizes());
            assertEquals("T", ExitMainActivity.toolsAppLists.get(0).getApp_Name());
            // Only the tool entry read before the stop is cached.
            assertEquals(1, ExitMainActivity.ToolsGetData(activity, ExitMainActivity.TOOLSDATA).size());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTabs(activity);
        } finally {
            // Stops at once, even when an assertion has failed.
            custom.stop(0);
        }
    }

    @Test
    public void backShowsTheExitSheetWhoseYesAndNoCloseTheScreen() {
        // Each button is tried on a fresh activity, and either one closes the screen.
        for (int button : new int[] {R.id.btnYes, R.id.btnNo}) {
            ExitMainActivity activity = openWithTabs();
            activity.onBackPressed();
            // Back alone must not finish the activity; it only shows the sheet.
            assertFalse(activity.isFinishing());
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(button).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
