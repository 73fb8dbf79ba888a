/*
 * Drives the welcome screen against the app-host replacement. An online start fills the grid with
 * the 36 catalogue apps and caches them, and an offline start goes straight to MainActivity. Grid
 * taps and menu items open links online and only show a toast offline, a connectivity broadcast
 * triggers a late refetch, and back opens the exit screen. Most tests start through start() or
 * welcome(), which wait until the grid's adapter is set, because the fetch runs off the main
 * thread.
 */
package com.tools.app.indian.railway.train.status.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.tools.app.indian.railway.train.status.AppTestBase;
import com.tools.app.indian.railway.train.status.Glob;
import com.tools.app.indian.railway.train.status.MainActivity;
import com.tools.app.indian.railway.train.status.R;
import com.tools.app.indian.railway.train.status.welcome.ExitMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class WelcomeActivityTest extends AppTestBase {

    /** Apps in stubs/apphost/catalogue.tsv. */
    private static final int CATALOGUE_APPS = 36;

    private static WelcomeActivity start() {
        // The Start button blinks for ever; paused frames keep setup() from animating it endlessly.
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private static GridView startWithGrid() {
        // The adapter is set only once the fetched list has arrived, so its presence marks the end
        // of loading.
        GridView grid = start().findViewById(R.id.imgGrid);
        waitUntil(() -> grid.getAdapter() != null);
        return grid;
    }

    /** The welcome screen, started online, once its grid is filled. */
    private static WelcomeActivity welcome() {
        // The grid's context is the activity that holds it.
        return (WelcomeActivity) startWithGrid().getContext();
    }

    private static String nameAt(GridView grid, int position) {
        // Builds a fresh cell through the adapter, so any position can be read whatever the grid
        // has laid out.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.appname)).getText().toString();
    }

    private static void clickMenuItem(WelcomeActivity activity, int id) {
        // Opens the popup first, then calls its listener with the item found by id, as a tap on
        // that item would.
        activity.findViewById(R.id.img_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    @Test
    public void onlineStartPlacesTheAdAndFillsTheGridFromTheAppHost() {
        GridView grid = startWithGrid();
        WelcomeActivity activity = (WelcomeActivity) grid.getContext();
        // Exactly one ad view must have been added to the container.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(CATALOGUE_APPS, grid.getAdapter().getCount());
        assertEquals("PNR Check", nameAt(grid, 0));
        assertEquals("Weather Now", nameAt(grid, CATALOGUE_APPS - 1));
        // 36 cells in 4 columns make 9 rows of one cell's height.
        View cell = grid.getAdapter().getView(0, null, grid);
        // A spec of 0 means UNSPECIFIED with size 0, so the cell takes its natural height.
        cell.measure(0, 0);
        assertEquals(9 * cell.getMeasuredHeight(), grid.getLayoutParams().height);
    }

    @Test
    public void startButtonOpensTheMainScreen() {
        welcome().findViewById(R.id.btn_start).performClick();
        Intent intent = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The main layout's first child must be the title text.
        assertEquals("Train Status", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void offlineStartOpensTheMainScreenAtOnce() {
        setOnline(false);
        // There is no wait for the grid here, because offline the main screen must be started
        // straight away.
        start();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridTapOpensTheAppLinkOnlineAndAsksForAConnectionOffline() {
        GridView grid = startWithGrid();
        // Position 2 is the third catalogue app, whose store link must be the started intent's
        // data.
        grid.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.example.livecoach", nextStartedActivity().getDataString());

        setOnline(false);
        grid.performItemClick(null, 2, 2);
        // Offline, nothing is started and only a toast appears.
        assertNull(nextStartedActivity());
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuItemsOpenTheirLinks() {
        WelcomeActivity activity = welcome();
        clickMenuItem(activity, R.id.txt_more);
        assertEquals("market://search?q=pub:Top+Apps+Studio", nextStartedActivity().getDataString());
        clickMenuItem(activity, R.id.rate);
        assertEquals("market://details?id=" + activity.getPackageName(), nextStartedActivity().getDataString());
        clickMenuItem(activity, R.id.privacy_policy);
        assertEquals(Glob.privacy_policy, nextStartedActivity().getDataString());
    }

    @Test
    public void rateFallsBackToTheStoreWebPageWithoutAStoreApp() {
        WelcomeActivity activity = welcome();
        // With activity checking on, starting an intent that no registered activity handles fails.
        // Only a browser for http links is registered, so the store intent fails and rate must
        // retry with the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);

        clickMenuItem(activity, R.id.rate);
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                nextStartedActivity().getDataString());
    }

    @Test
    public void menuItemsOnlyToastOffline() {
        WelcomeActivity activity = welcome();
        setOnline(false);
        clickMenuItem(activity, R.id.txt_more);
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        clickMenuItem(activity, R.id.rate);
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        clickMenuItem(activity, R.id.privacy_policy);
        assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
        // None of the three items starts an activity while offline.
        assertNull(nextStartedActivity());
    }

    @Test
    public void fetchedListIsCachedForOfflineUse() {
        WelcomeActivity activity = welcome();
        // Reads back the list stored under STORE_APPLIST, the same data the grid was filled from.
        ArrayList<DataAppList> cached = WelcomeActivity.GetData(activity, WelcomeActivity.STORE_APPLIST);
        assertEquals(CATALOGUE_APPS, cached.size());
        assertEquals("PNR Check", cached.get(0).getApp_Name());
        assertEquals("market://search?q=pub:Top+Apps+Studio", cached.get(0).getApp_AccountLink());

        // Refilling the grid from the cache must give the same 36 cells.
        activity.setSecondAdapter(activity);
        assertEquals(CATALOGUE_APPS, ((GridView) activity.findViewById(R.id.imgGrid)).getAdapter().getCount());
    }

    @Test
    public void connectivityBackRefetchesAfterFourSecondsWhenNothingWasFetched() throws Exception {
        // Nothing listens at this address, so the first fetch fails and the grid stays without an
        // adapter.
        Glob.service_splash_link = closedPortUrl();
        WelcomeActivity activity = start();
        GridView grid = activity.findViewById(R.id.imgGrid);
        runFor(500);
        assertNull(grid.getAdapter());

        // The link points at the live server before the broadcast, so the refetch can succeed.
        Glob.service_splash_link = server.url(apphost.AppHostServer.SPLASH_PATH);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Three seconds after the broadcast, the refetch has not yet run. The test's name puts the
        // delay at four seconds, and waitUntil then allows for that.
        runFor(3000);
        assertNull(grid.getAdapter());
        waitUntil(() -> grid.getAdapter() != null);
        assertEquals(CATALOGUE_APPS, grid.getAdapter().getCount());
    }

    @Test
    public void closingTheScreenReleasesItsNetworkReceiver() {
        ShadowChoreographer.setPaused(true);
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.imgGrid);
        waitUntil(() -> grid.getAdapter() != null);
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Exactly one receiver is registered for connectivity changes while the screen lives, and
        // none remains after it is destroyed.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity).size());
        controller.pause().stop().destroy();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(connectivity).size());
    }

    @Test
    public void serverErrorOrABodyThatIsNotJsonLeavesTheGridEmpty() {
        // The first path is one the server cannot serve, and the second has an image body rather
        // than JSON. Each path gets a new activity.
        for (String path : new String[] {"/missing", "/images/top.png"}) {
            Glob.service_splash_link = server.url(path);
            GridView grid = start().findViewById(R.id.imgGrid);
            runFor(500);
            assertNull(grid.getAdapter());
            // The static list stays empty, so nothing would be shown or cached from a failed
            // fetch.
            assertEquals(0, WelcomeActivity.dataAppLists.size());
        }
    }

    @Test
    public void backOpensTheExitScreen() {
        WelcomeActivity activity = welcome();
        activity.onBackPressed();
        // Back on the welcome screen starts ExitMainActivity.
        assertEquals(ExitMainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
