/*
 * Base for the Robolectric tests. Before each test it starts an AppHostServer, points Glob's
 * splash and exit service links at it, and empties the static app lists; after each test it stops
 * the server. Helpers switch the emulated network on or off, make a URL that nothing answers, let
 * background fetches and main-thread work advance together, and take the next started activity
 * intent.
 */
package com.tools.app.indian.railway.train.status;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.tools.app.indian.railway.train.status.splash.WelcomeActivity;
import com.tools.app.indian.railway.train.status.welcome.ExitMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import apphost.AppHostServer;

/**
 * Starts the app-host replacement on loopback and points the app at it, with the app's shared
 * lists emptied, as on a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AppHostServer server;

    @Before
    public void startAppHost() throws IOException {
        server = new AppHostServer(0);
        Glob.service_splash_link = server.url(AppHostServer.SPLASH_PATH);
        Glob.service_link = server.url(AppHostServer.EXIT_PATH);
        // Runs after the links are set, so each test starts with no list left over from an earlier
        // test.
        emptyLists();
    }

    /** Empties the lists the app keeps in static fields, which outlive one activity. */
    protected static void emptyLists() {
        // The welcome list is cleared in place, while each exit list is replaced by a new one.
        WelcomeActivity.dataAppLists.clear();
        ExitMainActivity.dataAppLists = new ArrayList<>();
        ExitMainActivity.topAppLists = new ArrayList<>();
        ExitMainActivity.daily3AppLists = new ArrayList<>();
        ExitMainActivity.yesterdayAppLists = new ArrayList<>();
        ExitMainActivity.newAppLists = new ArrayList<>();
        ExitMainActivity.videoAppLists = new ArrayList<>();
        ExitMainActivity.photographyAppLists = new ArrayList<>();
        ExitMainActivity.bannerAppLists = new ArrayList<>();
        ExitMainActivity.funAppLists = new ArrayList<>();
        ExitMainActivity.toolsAppLists = new ArrayList<>();
        ExitMainActivity.usefullAppLists = new ArrayList<>();
    }

    @After
    public void stopAppHost() {
        server.stop();
    }

    protected static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as having no active network at all.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** A loopback URL where nothing listens. */
    protected static String closedPortUrl() throws IOException {
        // The socket closes on return, so the port was free a moment ago and nothing listens on it
        // now.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs main-thread work, 20 ms of it at a time, while background fetches finish. */
    protected static void runFor(int millis) {
        // Runs millis / 20 steps. Each step is a real 20 ms sleep for other threads, then 20 ms of
        // main-looper time. For example, 500 gives 25 steps, and any value under 20 runs nothing.
        for (int i = 0; i < millis / 20; i++) {
            sleep();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    protected static void waitUntil(BooleanSupplier done) {
        // Polls up to 500 times, about ten seconds of sleeping, then fails the test if the
        // condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            runFor(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextStartedActivity() {
        // Each call takes the next recorded intent off the queue and returns null when none is
        // left, which tests use to assert that nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
