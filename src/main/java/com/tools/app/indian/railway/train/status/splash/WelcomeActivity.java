/*
 * Shows the online welcome screen: a blinking start button, an overflow menu, a Facebook native ad
 * and a grid of promoted apps. Offline, it skips the layout and opens MainActivity directly. The
 * app list is kept in static lists. When they are empty and the device is online, an AsyncTask
 * downloads JSON, parses it, saves a Gson copy in the default preferences and binds the grid. When
 * offline, the saved copy is bound instead. A connectivity receiver sets a four-second delayed
 * check that fetches again if the list is still empty once the network returns.
 */
package com.tools.app.indian.railway.train.status.splash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.app.indian.railway.train.status.Glob;
import com.tools.app.indian.railway.train.status.MainActivity;
import com.tools.app.indian.railway.train.status.R;
import com.tools.app.indian.railway.train.status.welcome.ExitMainActivity;

import io.fabric.sdk.android.Fabric;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends Activity {

    Button btn_start;
    public static ArrayList<DataAppList> dataAppGrids = new ArrayList<DataAppList>();
    /**
     * The list is static, so once it is fetched it survives later instances of this activity in
     * the same process, and addSplashData then binds it without going to the network. Grid clicks
     * and the "more" menu item index into this list.
     */
    public static ArrayList<DataAppList> dataAppLists = new ArrayList<DataAppList>();
    /**
     * Set true when a download returns non-null JSON, and reset to false by the receiver. The
     * delayed check in isAvailable only downloads again while it is false.
     */
    boolean PostCall = false;
    /**
     * These keys are read from each object in the response's "data" array; a missing key throws
     * and stops parsing.
     */
    static String TAG_DATA = "data";
    static String TAG_NAME = "app_name";
    static String TAG_LINK = "app_link";
    static String TAG_ACCOUNT_LINK = "account_link";
    static String TAG_ICON = "app_icon";
    /**
     * Static, and replaced on each AddNativeFbCode call; the load listener renders whatever this
     * field holds.
     */
    public static NativeAd nativeAd;
    private Animation animFade;
    private ImageView img_more;
    /**
     * The preference key under which the fetched list is saved as a Gson JSON array.
     */
    public static String STORE_APPLIST = "applistmain";
    BroadcastReceiver networkChangeReceiver;
    boolean check = false;
    private GridView imgGrid;
    private MyAppListAdapter myAppListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // Offline, no layout is inflated and none of the views or the receiver are set up.
        if (Glob.isOnline(this)) {
            setContentView(R.layout.welcome_activity);

            // The ad loads asynchronously, and its view is added to the container only when the
            // load succeeds.
            AddNativeFbCode(this, (LinearLayout) findViewById(R.id.native_ad_container), Glob.fb_Native, NativeAdView.Type.HEIGHT_120);

            btn_start = (Button) findViewById(R.id.btn_start);

            animFade = AnimationUtils.loadAnimation(this, R.anim.blink);
            btn_start.setAnimation(animFade);

            btn_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(i);
                }
            });

            img_more = (ImageView) findViewById(R.id.img_more);

            img_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popup = new PopupMenu(WelcomeActivity.this, img_more);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.menu_main, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {

                            // The method returns true for every item, including unknown ids, so
                            // the click always counts as handled.
                            switch (item.getItemId()) {
                                case R.id.txt_more:
                                    more();
                                    break;
                                case R.id.rate:
                                    rate();
                                    break;
                                case R.id.privacy_policy:
                                    // A missing viewer shows a toast, while any other exception,
                                    // for example from the URI, is swallowed.
                                    if (Glob.isOnline(WelcomeActivity.this)) {
                                        try {

                                            Uri uri = Uri.parse(Glob.privacy_policy);
                                            Intent privacyPolicyIntent = new Intent(Intent.ACTION_VIEW, uri);
                                            try {
                                                startActivity(privacyPolicyIntent);
                                            } catch (ActivityNotFoundException e) {
                                                Toast.makeText(getApplicationContext(), "Unable to find market app", Toast.LENGTH_SHORT).show();
                                            }

                                        } catch (Exception e) {

                                        }

                                    } else {
                                        Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                default:
                                    break;
                            }
                            return true;
                        }
                    });
                    popup.show();
                }
            });


            // This must follow setContentView, because initBind looks up the grid in this layout.
            addSplashData();

        } else {
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
        }

    }

    private void more() {
        if (Glob.isOnline(WelcomeActivity.this)) {
            try {
                // Every entry is assumed to share one account link, so the first one is used. An
                // empty list throws IndexOutOfBoundsException, which the catch ignores, so the tap
                // does nothing.
                String st = dataAppLists.get(0).getApp_AccountLink();
                Uri uri = Uri.parse(st);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {

            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
        }
    }


    private void rate() {
        if (Glob.isOnline(WelcomeActivity.this)) {
            final Uri uri = Uri.parse("market://details?id=" + getPackageName());
            final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as its own task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // Used when no app handles market: URIs, so the store page opens in a browser.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else {
            Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
        }

    }

    private void addSplashData() {
        check = true;
        initBind();
        // There are three paths: an in-memory list binds at once, an empty list while online is
        // downloaded, and an empty list while offline binds the saved copy if one exists.
        if (dataAppLists.size() == 0) {
            if (Glob.isOnline(this)) {
                new GetAppDataList(Glob.service_splash_link, WelcomeActivity.this).execute();
            } else {
                PostCall = false;
                // Gson returns null for a missing key, so this is null until a download has been
                // saved once.
                if (GetData(this, STORE_APPLIST) != null) {

                    try {
                        setSecondAdapter(this);
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            setFirstAdapter(this);
        }

        // Registered on every online start and unregistered in onDestroy. Both actions are sticky
        // broadcasts, so onReceive usually runs right after registering.
        networkChangeReceiver = new NetworkChangeReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
    }

    private void initBind() {
        imgGrid = (GridView) findViewById(R.id.imgGrid);
        imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (Glob.isOnline(WelcomeActivity.this)) {
                    try {
                        // The position indexes the in-memory list. When the grid was bound from
                        // the saved copy and that list is empty, get throws and the click is
                        // ignored.
                        String st = dataAppLists.get(i).getApp_Link();
                        Uri uri = Uri.parse(st);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    Toast.makeText(WelcomeActivity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets the grid's height to fit all of its rows. The first item is measured with unspecified
     * specs, and every row is assumed to be that tall. With no adapter the height is left
     * unchanged.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView, int columns) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int items = listAdapter.getCount();
        int rows = 0;

        View listItem = listAdapter.getView(0, null, gridView);
        listItem.measure(0, 0);
        totalHeight = listItem.getMeasuredHeight();

        // Height of one item times the number of rows, rounded up
        float x = 1;
        // Worked through: with 10 items in 4 columns, 10/4 is 2 under integer division, so rows is
        // 3 and the remainder 2 keeps it at 3. With 8 items, rows starts at 3 and drops to 2. With
        // at most 4 items, the height is one item high.
        if (items > columns) {
            x = items / columns;
            rows = (int) (x + 1);
            if ((items % columns) == 0) {
                rows = rows - 1;
            }
            totalHeight *= rows;
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);

        System.out.println("CK Height-" + totalHeight);

    }


    /**
     * Binds the in-memory list; the 4 passed on is the column count used in the row maths.
     */
    void setFirstAdapter(final Context context) {
        myAppListAdapter = new MyAppListAdapter(context, dataAppLists);
        imgGrid.setAdapter(myAppListAdapter);
        setGridViewHeightBasedOnChildren(imgGrid, 4);
    }
    void setSecondAdapter(final Context context) {
        // The saved list is read again here, apart from the null check in addSplashData.
        myAppListAdapter = new MyAppListAdapter(context, GetData(this, STORE_APPLIST));
        imgGrid.setAdapter(myAppListAdapter);
        setGridViewHeightBasedOnChildren(imgGrid, 4);

    }
    /**
     * Called by the receiver, which clears PostCall right after this call. The delayed run
     * therefore downloads unless a download has succeeded within the four seconds, and only when
     * the device is online and the list is still empty.
     */
    public void isAvailable(final Context context) {

        System.out.println("DD-okok");

        // The Handler is bound to the calling thread's looper; the receiver calls this on the main
        // thread, so the Runnable runs there too.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                if (!PostCall) {

                    if (Glob.isOnline(WelcomeActivity.this)) {
                        try {
                            if (dataAppLists.size() <= 0) {
                                new GetAppDataList(Glob.service_splash_link, context).execute();
                            }

                        } catch (Exception e) {

                        }

                    }

                }
            }
        }, 4000);

    }

    /**
     * onPreExecute clears the static lists on the main thread, doInBackground downloads, and
     * onPostExecute parses, saves and binds on the main thread.
     */
    private class GetAppDataList extends AsyncTask<String, String, JSONObject> {
        JSONArray app_JSONArray = new JSONArray();
        String AppUrl;
        Context context;

        GetAppDataList(String appurl, Context context) {
            this.AppUrl = appurl;
            this.context = context;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The lists are cleared before the download, so until results arrive grid clicks and
            // "more" see an empty list.
            dataAppLists.clear();
            dataAppGrids.clear();
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            JSONParser jParser = new JSONParser();
            return jParser.getJSONFromUrl(AppUrl);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // A null result leaves the lists empty and PostCall false, so a later delayed check
            // can try again.
            if (json != null) {
                PostCall = true;
                try {
                    app_JSONArray = json.getJSONArray(TAG_DATA);

                    // A JSONException from any element ends the loop. Entries added before it stay
                    // in the lists, but nothing is saved or bound.
                    for (int d = 0; d < app_JSONArray.length(); d++) {
                        DataAppList _dataAppList = new DataAppList();
                        JSONObject c = app_JSONArray.getJSONObject(d);
                        String AppName = c.getString(TAG_NAME);
                        String AppLink = c.getString(TAG_LINK);
                        String AppAccLink = c.getString(TAG_ACCOUNT_LINK);
                        String AppIcon = c.getString(TAG_ICON);

                        _dataAppList.setApp_Name(AppName);
                        _dataAppList.setApp_Link(AppLink);
                        _dataAppList.setApp_AccountLink(AppAccLink);
                        _dataAppList.setApp_ImageLink(AppIcon);

                        dataAppLists.add(_dataAppList);
                        dataAppGrids.add(_dataAppList);

                    }

                    // Saving before binding lets an offline start reuse the list even if this
                    // activity goes away.
                    AddData(context, dataAppLists, STORE_APPLIST);
                    setFirstAdapter(context);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Serialises the whole list and replaces any earlier value under that key; commit writes
     * synchronously on the calling thread.
     */
    void AddData(Context context, ArrayList<DataAppList> dataApp, String STORE_NAME) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        final Gson gson = new Gson();

        final String json = gson.toJson(dataApp);
        editor.putString(STORE_NAME, json);
        editor.commit();
    }

    /**
     * Returns null when nothing is stored under the key, so callers must check for it.
     */
    public static ArrayList<DataAppList> GetData(Context context, String STORE_NAME) {
        ArrayList<DataAppList> dataApp;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPrefs.getString(STORE_NAME, null);

        Type type = new TypeToken<ArrayList<DataAppList>>() {
        }.getType();
        dataApp = gson.fromJson(json, type);

        return dataApp;
    }

    @Override
    protected void onDestroy() {
        // The receiver is created only on the online path, so it may be null here.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), ExitMainActivity.class);
        startActivity(intent);
        // The exit screen is started first, and then the default handling finishes this activity.
        super.onBackPressed();
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstBroadcast = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d("Network Available ", "Flag No 11");
            // The first broadcast after registration only updates the flag; network handling below
            // still runs for it.
            if (firstBroadcast) {
                firstBroadcast = false;
                check = true;
                Log.d("Network Available ", "Flag No 22");
            }
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Devices without a given radio report null for that network type
            if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");

                if (Glob.isOnline(WelcomeActivity.this)) {
                    Log.d("Network Available ", "Flag No 2");

                    isAvailable(context);
                    // Clearing PostCall after scheduling the check lets the delayed run download
                    // unless a download succeeds first.
                    check = false;
                    PostCall = false;
                }

            }
        }

    }

    // -----------------  facebook ad code start---------


    public static void AddNativeFbCode(final Context ctx, final LinearLayout nativeAdContainer, final String ad_fb, NativeAdView.Type height) {

        // Each call replaces the static field, and the listener renders that field and not its Ad
        // argument.
        nativeAd = new NativeAd(ctx, ad_fb);

        nativeAd.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Render the Native Ad
                View adView = NativeAdView.render(ctx, nativeAd, height);
                // On an error nothing is added, so the container stays empty.
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }


            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Request an ad
        nativeAd.loadAd();

    }

    // ----------------- facebook ad code end -------------------


}
