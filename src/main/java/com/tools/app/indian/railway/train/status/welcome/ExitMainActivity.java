/*
 * Builds a tabbed screen of app entries sorted into ten categories. When the device is online it
 * fetches them from a remote JSON feed; when it is not, it reads them back from SharedPreferences.
 * The categories live in public static ArrayList fields. The background task clears, refills and
 * saves them as Gson JSON under the store_* keys, while the offline path replaces them with lists
 * read back by the matching getters. Each Add method pairs with the Get method of the same
 * category and key. Both paths wire the pager and tabs through SetupData: online only after
 * parsing ends, offline before the stored lists are loaded. Pressing back opens a bottom-sheet
 * dialog instead of closing the screen at once.
 */
package com.tools.app.indian.railway.train.status.welcome;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tools.app.indian.railway.train.status.Glob;
import com.tools.app.indian.railway.train.status.R;
import com.tools.app.indian.railway.train.status.splash.AppRater;
import com.tools.app.indian.railway.train.status.welcome.AppData.BannerAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.Daily3AppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.DataAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.FunAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.NewAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.PhotographyAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.ToolsAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.TopAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.UsefullAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.VideoAppList;
import com.tools.app.indian.railway.train.status.welcome.AppData.YesterdayAppList;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitMainActivity extends AppCompatActivity {

    /**
     * Bound in onCreate by findViewById. SetupData uses both, so it must never run before those
     * lookups.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout main_layout;
    /**
     * Holds one DataAppList for each category object in the last parsed response, whether or not
     * its name matched a category. It is never written to preferences, so the offline path leaves
     * it as the process last had it, which is empty in a fresh process.
     */
    public static ArrayList<DataAppList> dataAppLists = new ArrayList<DataAppList>();
    /**
     * Per-category lists, public and static so they outlive this activity instance. The network
     * task clears each one before a fetch and appends to it while parsing. The offline path
     * replaces each with a new list returned by its getter.
     */
    public static ArrayList<TopAppList> topAppLists = new ArrayList<TopAppList>();
    public static ArrayList<Daily3AppList> daily3AppLists = new ArrayList<Daily3AppList>();
    public static ArrayList<YesterdayAppList> yesterdayAppLists = new ArrayList<YesterdayAppList>();
    public static ArrayList<NewAppList> newAppLists = new ArrayList<NewAppList>();
    public static ArrayList<VideoAppList> videoAppLists = new ArrayList<VideoAppList>();
    public static ArrayList<PhotographyAppList> photographyAppLists = new ArrayList<PhotographyAppList>();
    public static ArrayList<BannerAppList> bannerAppLists = new ArrayList<BannerAppList>();
    public static ArrayList<FunAppList> funAppLists = new ArrayList<FunAppList>();
    public static ArrayList<ToolsAppList> toolsAppLists = new ArrayList<ToolsAppList>();
    public static ArrayList<UsefullAppList> usefullAppLists = new ArrayList<UsefullAppList>();

    /**
     * JSON field names read from every entry of a category's notes array. getString throws
     * JSONException when a field is missing, and that ends parsing of the rest of the response.
     */
    static String TAG_NAME = "app_name";
    static String TAG_LINK = "app_link";
    static String TAG_ICON = "app_icon";
    /**
     * Preference keys, one per category. An Add method and its matching Get method must receive
     * the same key, as onCreate and onPostExecute both do; a mismatch would read back "[]" or
     * another category's data.
     */
    public static String TOPDATA = "store_TopData";
    public static String DAILYDATA = "store_DailyData";
    public static String YESTERDAYDATA = "store_YesterdayData";
    public static String NEWDATA = "store_NewData";
    public static String FUNDATA = "store_FunData";
    public static String PHOTODATA = "store_PhotoData";
    public static String VIDEODATA = "store_VideoData";
    public static String TOOLSDATA = "store_ToolsData";
    public static String USEFULLDATA = "store_UsefullData";
    public static String BANNERDATA = "store_BannerData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity_main);
        AppRater.showRateDialog(this);
        // getSupportActionBar returns null when the activity theme supplies no action bar, so this
        // line relies on the theme providing one.
        getSupportActionBar().hide();
        tabLayout = findViewById(R.id.tabLayout);
        main_layout = findViewById(R.id.main_layout);
        viewPager = findViewById(R.id.pager);
        // Chooses the data source. When online, the remote feed is fetched through GetAppDataList,
        // which sets up the pager itself when it finishes. Otherwise the copies stored by an
        // earlier fetch are used.
        if (Glob.isOnline(ExitMainActivity.this)) {
            try {
                // execute runs doInBackground on a worker thread, and runs onPreExecute and
                // onPostExecute on the main thread. If construction or execute throws, the
                // exception is only printed and SetupData is not called on this path.
                new GetAppDataList(Glob.service_link, ExitMainActivity.this).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                    // SetupData runs before the lists are read back, so the pager and tabs are set
                    // up even if one of the getters below throws.
                    SetupData();
                    // A key that was never written reads as "[]", so on a device that has never
                    // been online these fields become empty lists. An exception in any getter
                    // skips the rest, and those lists keep their previous contents.
                    topAppLists = TopGetData(ExitMainActivity.this, TOPDATA);
                    daily3AppLists = DailyGetData(ExitMainActivity.this, DAILYDATA);
                    yesterdayAppLists = YesterdayGetData(ExitMainActivity.this, YESTERDAYDATA);
                    newAppLists = NewGetData(ExitMainActivity.this, NEWDATA);
                    videoAppLists = VideoGetData(ExitMainActivity.this, VIDEODATA);
                    photographyAppLists = PhotoGetData(ExitMainActivity.this, PHOTODATA);
                    bannerAppLists = BannerGetData(ExitMainActivity.this, BANNERDATA);
                    funAppLists = FunGetData(ExitMainActivity.this, FUNDATA);
                    toolsAppLists = ToolsGetData(ExitMainActivity.this, TOOLSDATA);
                    usefullAppLists = UsefullGetData(ExitMainActivity.this, USEFULLDATA);
                } catch(Exception ex){
                    ex.printStackTrace();
                }
        }
    }

    /**
     * Serialises the whole list with Gson and stores the text under key s in the default
     * SharedPreferences, replacing any earlier value. apply() updates the in-memory preferences at
     * once and writes to disk in the background, so a later Get call in the same process sees the
     * new text. The other Add methods differ only in element type.
     */
    void TopAddData(Context context, ArrayList<TopAppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Saves the banner list for BannerGetData. onPostExecute calls it once per banner entry, each
     * time with the list built so far, so the last call leaves the full list under BANNERDATA.
     */
    void BannerAddData(Context context, ArrayList<BannerAppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Saves the list read back by UsefullGetData. The key passed in decides which stored category
     * is overwritten.
     */
    void UsefullAddData(Context context, ArrayList<UsefullAppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Saves the Daily 3 list. Like the other Add methods, it overwrites the key rather than
     * appending to what is stored.
     */
    void DailyAddData(Context context, ArrayList<Daily3AppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Saves the Yesterday Ones More list under the key given, for YesterdayGetData to read.
     */
    void YesterdayAddData(Context context, ArrayList<YesterdayAppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Saves the New Apps list, read back offline by NewGetData.
     */
    void NewAddData(Context context, ArrayList<NewAppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Saves the Tools list, read back offline by ToolsGetData.
     */
    void ToolsAddData(Context context, ArrayList<ToolsAppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Saves the Apps For Fun list, read back offline by FunGetData.
     */
    void FunAddData(Context context, ArrayList<FunAppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Saves the Photography list, read back offline by PhotoGetData.
     */
    void PhotoAddData(Context context, ArrayList<PhotographyAppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Saves the Video Collect list, read back offline by VideoGetData.
     */
    void VideoAddData(Context context, ArrayList<VideoAppList> list, String s) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(s, json);
        editor.apply();
    }

    /**
     * Reads back what TopAddData stored. It returns an empty list when the key is absent. Gson
     * throws if the stored text is not valid JSON for this type.
     */
    public static ArrayList<TopAppList> TopGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        // The anonymous TypeToken subclass keeps the generic element type at runtime. With a plain
        // ArrayList.class, Gson would build maps instead of TopAppList objects.
        Type type = new TypeToken<ArrayList<TopAppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Counterpart of DailyAddData. Like TopGetData, it returns an empty list for an absent key and
     * relies on the TypeToken for the element type.
     */
    public static ArrayList<Daily3AppList> DailyGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        Type type = new TypeToken<ArrayList<Daily3AppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Counterpart of NewAddData. Each call builds a new list from the stored text, so the caller's
     * assignment replaces the old static list rather than filling it.
     */
    public static ArrayList<NewAppList> NewGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        Type type = new TypeToken<ArrayList<NewAppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Counterpart of ToolsAddData, read with the TOOLSDATA key in the offline path.
     */
    public static ArrayList<ToolsAppList> ToolsGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        Type type = new TypeToken<ArrayList<ToolsAppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Counterpart of FunAddData, read with the FUNDATA key in the offline path.
     */
    public static ArrayList<FunAppList> FunGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        Type type = new TypeToken<ArrayList<FunAppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Counterpart of UsefullAddData, read with the USEFULLDATA key in the offline path.
     */
    public static ArrayList<UsefullAppList> UsefullGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        Type type = new TypeToken<ArrayList<UsefullAppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Counterpart of YesterdayAddData, read with the YESTERDAYDATA key in the offline path.
     */
    public static ArrayList<YesterdayAppList> YesterdayGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        Type type = new TypeToken<ArrayList<YesterdayAppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Counterpart of PhotoAddData, read with the PHOTODATA key in the offline path.
     */
    public static ArrayList<PhotographyAppList> PhotoGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        Type type = new TypeToken<ArrayList<PhotographyAppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Counterpart of VideoAddData, read with the VIDEODATA key in the offline path.
     */
    public static ArrayList<VideoAppList> VideoGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        Type type = new TypeToken<ArrayList<VideoAppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Counterpart of BannerAddData, read with the BANNERDATA key in the offline path.
     */
    public static ArrayList<BannerAppList> BannerGetData(Context context, String s){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(s, "[]");
        Type type = new TypeToken<ArrayList<BannerAppList>>() {}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Wires the pager and tabs so they stay on the same position. The adapter supplies the pages,
     * the page listener moves the tab indicator when the user swipes, and the tab listener moves
     * the pager when a tab is tapped.
     */
    private void SetupData() {
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter has to be
        // set first, as it is above.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // Scrollable mode lets the tab strip scroll sideways when the titles do not fit the screen
        // width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab index equals its page index, because the tabs were built from the
                // adapter's pages in order.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        final BottomSheetDialog dialog = new BottomSheetDialog(ExitMainActivity.this);
        dialog.setContentView(R.layout.dialouge_exit);
        // findViewById on the dialog searches its content view, so dialouge_exit must contain
        // btnYes and btnNo. Otherwise these are null and the setOnClickListener calls throw.
        final TextView btnYes = dialog.findViewById(R.id.btnYes);
        final TextView btnNo = dialog.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                finishAffinity();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes only this activity, returning to the previous activity in the back
                // stack, if there is one.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Performs one fetch. onPreExecute empties the lists and covers the screen with a progress
     * dialog. doInBackground fetches the feed text. onPostExecute parses that text into the static
     * lists, saves each list to preferences, then dismisses the dialog and calls SetupData.
     */
    private class GetAppDataList extends AsyncTask<String, String, String> {
        String AppUrl;
        Context context;
        /**
         * Replaced by the parsed response in onPostExecute; it stays an empty array when the
         * response is null.
         */
        JSONArray app_JSONArray = new JSONArray();
        private ProgressDialog progressDialog;

        GetAppDataList(String appurl, Context context) {
            this.AppUrl = appurl;
            this.context = context;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing happens here, on the main thread before the fetch. A null or unparsable
            // response therefore leaves the lists empty or partly filled in memory, while the
            // preference copies from an earlier fetch stay untouched.
            dataAppLists.clear();
            topAppLists.clear();
            bannerAppLists.clear();
            funAppLists.clear();
            newAppLists.clear();
            photographyAppLists.clear();
            videoAppLists.clear();
            daily3AppLists.clear();
            yesterdayAppLists.clear();
            toolsAppLists.clear();
            usefullAppLists.clear();
            progressDialog = new ProgressDialog(ExitMainActivity.this);
            // Not cancelable, so back cannot remove it; only the dismiss call at the end of
            // onPostExecute does.
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading..");

            progressDialog.show();
        }

        protected String doInBackground(String... strings) {
            // Runs on the worker thread. Its result, possibly null, is handed to onPostExecute on
            // the main thread.
            return new ServiceHandler().makeServiceCall(AppUrl, ServiceHandler.GET);
        }

        protected void onPostExecute(String response) {
            // A null response skips parsing entirely. The lists stay empty, and the dialog is
            // still dismissed and the pager set up below.
            if (response != null) {
                try {
                    // The feed is a JSON array of category objects, each with a category_name and
                    // a notes array of app entries. A JSONException anywhere ends the outer loop,
                    // keeping the entries and stored copies made up to that point.
                    app_JSONArray = new JSONArray(response);
                    for (int d = 0; d < app_JSONArray.length(); d++) {
                        JSONObject c = app_JSONArray.getJSONObject(d);
                        String category = c.getString("category_name");
                        // Created for every category object before its name is tested, so unknown
                        // categories still yield an entry.
                        DataAppList dataAppList = new DataAppList();
                        //Daily 3//////
                        if (category.equalsIgnoreCase("Daily 3")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                Daily3AppList daily3AppList = new Daily3AppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                daily3AppList.setApp_Name(AppName);
                                daily3AppList.setApp_Link(AppLink);
                                daily3AppList.setApp_ImageLink(AppIcon);
                                daily3AppLists.add(daily3AppList);
                                // Writes the whole list after every single addition. For a notes
                                // array of 3 entries, DAILYDATA is written with 1, then 2, then 3
                                // items, and only the last write holds them all. An empty notes
                                // array, or a category absent from the response, causes no write,
                                // so the key keeps its earlier value.
                                DailyAddData(ExitMainActivity.this, daily3AppLists, DAILYDATA);
                            }
                        }

                        /////Top Apps////
                        if (category.equalsIgnoreCase("Top Apps")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                TopAppList topAppList = new TopAppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                topAppList.setApp_Name(AppName);
                                topAppList.setApp_Link(AppLink);
                                topAppList.setApp_ImageLink(AppIcon);
                                topAppLists.add(topAppList);
                                // Same save-after-each-entry pattern; the Top Apps list under
                                // TOPDATA ends up holding every entry parsed for that category.
                                TopAddData(ExitMainActivity.this, topAppLists, TOPDATA);
                            }
                        }
                        /////New////
                        if (category.equalsIgnoreCase("New Apps")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                NewAppList newAppList = new NewAppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                newAppList.setApp_Name(AppName);
                                newAppList.setApp_Link(AppLink);
                                newAppList.setApp_ImageLink(AppIcon);
                                newAppLists.add(newAppList);
                                NewAddData(ExitMainActivity.this, newAppLists, NEWDATA);
                            }
                        }
                        /////Fun////
                        if (category.equalsIgnoreCase("Apps For Fun")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                FunAppList funAppList = new FunAppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                funAppList.setApp_Name(AppName);
                                funAppList.setApp_Link(AppLink);
                                funAppList.setApp_ImageLink(AppIcon);
                                funAppLists.add(funAppList);
                                FunAddData(ExitMainActivity.this, funAppLists, FUNDATA);
                            }
                        }
                        /////Tools////
                        if (category.equalsIgnoreCase("Tools")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                ToolsAppList toolsAppList = new ToolsAppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                toolsAppList.setApp_Name(AppName);
                                toolsAppList.setApp_Link(AppLink);
                                toolsAppList.setApp_ImageLink(AppIcon);
                                toolsAppLists.add(toolsAppList);
                                ToolsAddData(ExitMainActivity.this, toolsAppLists, TOOLSDATA);
                            }
                        }
                        /////Photo////
                        if (category.equalsIgnoreCase("Photography")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                PhotographyAppList photographyAppList = new PhotographyAppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                photographyAppList.setApp_Name(AppName);
                                photographyAppList.setApp_Link(AppLink);
                                photographyAppList.setApp_ImageLink(AppIcon);
                                photographyAppLists.add(photographyAppList);
                                PhotoAddData(ExitMainActivity.this, photographyAppLists, PHOTODATA);
                            }
                        }
                        /////Video////
                        if (category.equalsIgnoreCase("Video Collect")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                VideoAppList videoAppList = new VideoAppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                videoAppList.setApp_Name(AppName);
                                videoAppList.setApp_Link(AppLink);
                                videoAppList.setApp_ImageLink(AppIcon);
                                videoAppLists.add(videoAppList);
                                VideoAddData(ExitMainActivity.this, videoAppLists, VIDEODATA);
                            }
                        }
                        /////Usefull////
                        if (category.equalsIgnoreCase("Usefull Apps")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                UsefullAppList usefullAppList = new UsefullAppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                usefullAppList.setApp_Name(AppName);
                                usefullAppList.setApp_Link(AppLink);
                                usefullAppList.setApp_ImageLink(AppIcon);
                                usefullAppLists.add(usefullAppList);
                                UsefullAddData(ExitMainActivity.this, usefullAppLists, USEFULLDATA);
                            }
                        }
                        //Yesterday///
                        if (category.equalsIgnoreCase("Yesterday Ones More")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                YesterdayAppList yesterdayAppList = new YesterdayAppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                yesterdayAppList.setApp_Name(AppName);
                                yesterdayAppList.setApp_Link(AppLink);
                                yesterdayAppList.setApp_ImageLink(AppIcon);
                                yesterdayAppLists.add(yesterdayAppList);
                                YesterdayAddData(ExitMainActivity.this, yesterdayAppLists, YESTERDAYDATA);
                            }
                        }

                        //Banner//////////
                        if (category.equalsIgnoreCase("Banner")) {
                            JSONArray notesArray = c.getJSONArray("notes");
                            for (int d1 = 0; d1 < notesArray.length(); d1++) {
                                BannerAppList bannerAppList = new BannerAppList();
                                JSONObject c1 = notesArray.getJSONObject(d1);
                                String AppName = c1.getString(TAG_NAME);
                                String AppLink = c1.getString(TAG_LINK);
                                String AppIcon = c1.getString(TAG_ICON);
                                bannerAppList.setApp_Name(AppName);
                                bannerAppList.setApp_Link(AppLink);
                                bannerAppList.setApp_ImageLink(AppIcon);
                                bannerAppLists.add(bannerAppList);
                                BannerAddData(ExitMainActivity.this, bannerAppLists, BANNERDATA);
                            }
                        }


                        // Each category object, matched or not, yields one entry given topAppLists
                        // as it stands at that point. For example, a response of 4 category
                        // objects gives dataAppLists 4 entries.
                        dataAppList.setTopAppLists(topAppLists);
                        dataAppLists.add(dataAppList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Debug output to standard out of every parsed Top Apps and Tools entry; it changes no
            // state.
            for (int d = 0; d < topAppLists.size(); d++) {
                System.out.println("Top--" + topAppLists.get(d).getApp_Name());
                System.out.println("Top--" + topAppLists.get(d).getApp_Link());
                System.out.println("Top--" + topAppLists.get(d).getApp_ImageLink());
            }
            for (int d = 0; d < toolsAppLists.size(); d++) {
                System.out.println("Tools--" + toolsAppLists.get(d).getApp_Name());
                System.out.println("Tools--" + toolsAppLists.get(d).getApp_Link());
                System.out.println("Tools--" + toolsAppLists.get(d).getApp_ImageLink());
            }

            // Prints the top list held by each category entry.
            for (int d = 0; d < dataAppLists.size(); d++) {
                for (int t = 0; t < dataAppLists.get(d).getTopAppLists().size(); t++) {
                    System.out.println("My Top--" + dataAppLists.get(d).getTopAppLists().get(t).getApp_Name());
                }
            }
            // Reached after success, after a JSONException and after a null response alike, so the
            // dialog does not stay up on any of those paths.
            progressDialog.dismiss();

            // On the online path, pager setup happens only here, after the lists are filled.
            SetupData();
        }
    }
}
