/*
 * Builds the Tools tab of the exit screen from lists held in static fields of ExitMainActivity,
 * which must be filled before this view is created. onCreateView sets the label and loads one
 * banner image, then splits the shared tools list into a horizontal row and a vertical list, each
 * with its own adapter. Every tap, on the banner or on a row, opens that entry's link with an
 * ACTION_VIEW intent only when Glob.isOnline is true, and otherwise shows a toast. The vertical
 * list is then sized to its full content by TabTopApps.setListViewHeightBasedOnChildren.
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
import com.tools.app.indian.railway.train.status.welcome.Adapter.ListAdapter.ToolsListAdapter2;
import com.tools.app.indian.railway.train.status.welcome.Adapter.ToolsAppListAdapter;
import com.tools.app.indian.railway.train.status.welcome.AppData.ToolsAppList;
import com.tools.app.indian.railway.train.status.welcome.ExitMainActivity;
import com.tools.app.indian.railway.train.status.welcome.HorizontalListView;

import java.util.ArrayList;

public class TabTools extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public TabTools() {

    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.exit_tabtools, container,
                false);

        ((TextView) rootView.findViewById(R.id.txtMainLabel)).setText("Tools");
        //Main Banner
        try {
            // Loads banner entry 3; if the list has no entry 3, get throws and the catch falls
            // back to entry 0.
            Glide.with(getActivity()).load(ExitMainActivity.bannerAppLists.get(3).getApp_ImageLink()).into((ImageView) rootView.findViewById(R.id.imgMainBanner));
        } catch (Exception e) {
            try {
                // If entry 0 is missing too, the exception is swallowed and the banner image stays
                // empty.
                Glide.with(getActivity()).load(ExitMainActivity.bannerAppLists.get(0).getApp_ImageLink()).into((ImageView) rootView.findViewById(R.id.imgMainBanner));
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
                        // The click opens the entry the image shows: 3, or 0 when there is no
                        // entry 3. If no app can open the link, the exception is printed and the
                        // tap does nothing.
                        String st = ExitMainActivity.bannerAppLists.get(ExitMainActivity.bannerAppLists.size() > 3 ? 3 : 0).getApp_Link();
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

        //Tools Apps
        final ArrayList<ToolsAppList> toolsAppLists = new ArrayList<>();
        final ArrayList<ToolsAppList> toolsAppLists2 = new ArrayList<>();
        toolsAppLists.clear();
        toolsAppLists2.clear();
        // Copies entries by index: 3, 4 and 5 go to the horizontal row, 7 and later to the
        // vertical list, and 0 to 2 and 6 appear nowhere in this tab. With 10 entries the row gets
        // 3 to 5 and the list 7 to 9; with 4 entries the row gets only 3 and the list is empty.
        // Because these are new lists, later changes to the static list don't reach the adapters.
        for (int d = 0; d < ExitMainActivity.toolsAppLists.size(); d++) {
            if (d > 2 && d < 6) {
                toolsAppLists.add(ExitMainActivity.toolsAppLists.get(d));
            } else if (d > 6) {
                try {
                    toolsAppLists2.add(ExitMainActivity.toolsAppLists.get(d));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Any failure while wiring the horizontal row is printed and skipped, so the vertical list
        // below is still set up.
        try {
            HorizontalListView listTopMain = (HorizontalListView) rootView.findViewById(R.id.listTopMain);
            ToolsAppListAdapter toolsAppListAdapter = new ToolsAppListAdapter(getActivity(), toolsAppLists);
            listTopMain.setAdapter(toolsAppListAdapter);
            listTopMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (Glob.isOnline(getActivity())) {
                        try {
                            // position indexes toolsAppLists, the list given to this row's
                            // adapter, so item i opens the link of static entry i + 3.
                            String st = toolsAppLists.get(position).getApp_Link();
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
        listView.setAdapter(new ToolsListAdapter2(getActivity(), toolsAppLists2));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (Glob.isOnline(getActivity())) {
                    try {
                        // The position indexes toolsAppLists2 because that same list backs the
                        // list's adapter.
                        String st = toolsAppLists2.get(position).getApp_Link();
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
        // makes the list tall enough to hold all rows at once.
        TabTopApps.setListViewHeightBasedOnChildren(listView);

        return rootView;
    }
}
