/*
 * Builds the Video tab of the exit screen from lists held in static fields of ExitMainActivity,
 * which must be filled before this view is created. onCreateView sets the label and loads a banner
 * image, then splits the shared video list into a horizontal row and a vertical list, each backed
 * by its own adapter. A tap on the banner or on any row opens that entry's link with an
 * ACTION_VIEW intent when Glob.isOnline is true, and shows a toast otherwise. The vertical list is
 * finally sized to all its rows by TabTopApps.setListViewHeightBasedOnChildren.
 */
package com.tools.app.indian.railway.train.status.welcome.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tools.app.indian.railway.train.status.Glob;
import com.tools.app.indian.railway.train.status.R;
import com.tools.app.indian.railway.train.status.welcome.Adapter.ListAdapter.VideoListAdapter2;
import com.tools.app.indian.railway.train.status.welcome.Adapter.VideoAppListAdapter;
import com.tools.app.indian.railway.train.status.welcome.AppData.VideoAppList;
import com.tools.app.indian.railway.train.status.welcome.ExitMainActivity;
import com.tools.app.indian.railway.train.status.welcome.HorizontalListView;

import java.util.ArrayList;

public class TabVideo extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public TabVideo() {

    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.exit_tabvideo, container,
                false);


        ((TextView) rootView.findViewById(R.id.txtMainLabel)).setText("Video");
        //Main Banner
        try {
            // Entry 5 is tried first; with fewer than six entries the fallback is entry 2 rather
            // than 0, and with fewer than three the banner stays empty.
            Glide.with(getActivity()).load(ExitMainActivity.bannerAppLists.get(5).getApp_ImageLink()).into((ImageView) rootView.findViewById(R.id.imgMainBanner));
        } catch (Exception e) {
            try {
                Glide.with(getActivity()).load(ExitMainActivity.bannerAppLists.get(2).getApp_ImageLink()).into((ImageView) rootView.findViewById(R.id.imgMainBanner));
            } catch (Exception e1) {

            }
        }
        rootView.findViewById(R.id.rlMain).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Links open only when Glob.isOnline returns true; otherwise a short toast is
                // shown and nothing opens.
                if (Glob.isOnline(getActivity())) {
                    try {
                        // The click opens the entry the image shows: 5, or the fallback entry 2
                        // when there is no entry 5. A missing entry or an unopenable link is
                        // printed and ignored.
                        String st = ExitMainActivity.bannerAppLists.get(ExitMainActivity.bannerAppLists.size() > 5 ? 5 : 2).getApp_Link();
                        Uri uri = Uri.parse(st);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(getActivity(), "Start Internet Connection", Toast.LENGTH_SHORT).show();

            }
        });

        //Video Apps
        final ArrayList<VideoAppList> videoAppLists = new ArrayList<>();
        final ArrayList<VideoAppList> videoAppLists2 = new ArrayList<>();
        videoAppLists.clear();
        videoAppLists2.clear();
        // Copies by index: 3, 4 and 5 go to the horizontal row, 7 and later to the vertical list,
        // and 0 to 2 and 6 are not shown in this tab. With 9 entries the row gets 3 to 5 and the
        // list 7 and 8; with 6 entries the list stays empty.
        for (int d = 0; d < ExitMainActivity.videoAppLists.size(); d++) {
            if (d > 2 && d < 6) {
                videoAppLists.add(ExitMainActivity.videoAppLists.get(d));
            } else if (d > 6) {
                try {
                    videoAppLists2.add(ExitMainActivity.videoAppLists.get(d));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A failure while wiring the horizontal row is printed and skipped, so the vertical list
        // below is still set up.
        try {
            HorizontalListView listTopMain = (HorizontalListView) rootView.findViewById(R.id.listTopMain);
            VideoAppListAdapter videoAppListAdapter = new VideoAppListAdapter(getActivity(), videoAppLists);
            listTopMain.setAdapter(videoAppListAdapter);
            listTopMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (Glob.isOnline(getActivity())) {
                        try {
                            // position indexes videoAppLists, the list this row's adapter holds,
                            // so item i opens static entry i + 3.
                            String st = videoAppLists.get(position).getApp_Link();
                            Uri uri = Uri.parse(st);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        Toast.makeText(getActivity(), "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


        ListView listView = (ListView) rootView.findViewById(R.id.listData);
        listView.setAdapter(new VideoListAdapter2(getActivity(), videoAppLists2));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (Glob.isOnline(getActivity())) {
                    try {
                        // The position indexes videoAppLists2 because that same list backs the
                        // list's adapter.
                        String st = videoAppLists2.get(position).getApp_Link();
                        Uri uri = Uri.parse(st);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    Toast.makeText(getActivity(), "Start Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        // Must run after setAdapter, since the height is measured from the adapter's rows; it
        // makes the list tall enough for every row at once.
        TabTopApps.setListViewHeightBasedOnChildren(listView);

        return rootView;
    }
}
