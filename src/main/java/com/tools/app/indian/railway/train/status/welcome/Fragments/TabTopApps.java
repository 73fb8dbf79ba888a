/*
 * Builds the Top Apps tab of the exit screen and also supplies the height helper that the other
 * tabs call. onCreateView reads the static lists in ExitMainActivity, which must be filled first:
 * banner entry 1, or else entry 0, becomes the banner, top-app entries 3 to 5 fill a horizontal
 * row, and entries from 7 on fill a vertical list. Taps open the chosen entry's link through an
 * ACTION_VIEW intent when Glob.isOnline is true; otherwise a toast is shown. Last,
 * setListViewHeightBasedOnChildren measures every row of the vertical list and fixes the list's
 * height to their sum plus the dividers.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tools.app.indian.railway.train.status.Glob;
import com.tools.app.indian.railway.train.status.R;
import com.tools.app.indian.railway.train.status.welcome.Adapter.ListAdapter.TopListAdapter2;
import com.tools.app.indian.railway.train.status.welcome.Adapter.TopAppListAdapter;
import com.tools.app.indian.railway.train.status.welcome.AppData.TopAppList;
import com.tools.app.indian.railway.train.status.welcome.ExitMainActivity;
import com.tools.app.indian.railway.train.status.welcome.HorizontalListView;

import java.util.ArrayList;

public class TabTopApps extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after the
     * process or configuration changes.
     */
    public TabTopApps() {

    }

    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.exit_tabtopapps, container,
                false);


        ((TextView) rootView.findViewById(R.id.txtMainLabel)).setText("Top Apps");
        //Main Banner
        try {
            // Entry 1 is loaded first; a list with fewer than two entries throws here and falls
            // back to entry 0, and if that fails too the image stays empty.
            Glide.with(getActivity()).load(ExitMainActivity.bannerAppLists.get(1).getApp_ImageLink()).into((ImageView) rootView.findViewById(R.id.imgMainBanner));
        } catch (Exception e) {
            try {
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
                        // The click opens the entry the image shows: 1, or 0 when there is no
                        // entry 1. Any failure is printed and the tap does nothing.
                        String st = ExitMainActivity.bannerAppLists.get(ExitMainActivity.bannerAppLists.size() > 1 ? 1 : 0).getApp_Link();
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

        //Top Apps
        final ArrayList<TopAppList> topAppLists = new ArrayList<>();
        final ArrayList<TopAppList> topAppLists2 = new ArrayList<>();
        topAppLists.clear();
        topAppLists2.clear();
        // Picks by index: 3, 4 and 5 go to the horizontal row, 7 and later to the vertical list,
        // while 0 to 2 and 6 are not shown here. With 8 entries the row gets 3, 4 and 5 and the
        // list gets only 7; with 3 or fewer both stay empty.
        for (int d = 0; d < ExitMainActivity.topAppLists.size(); d++) {
            if (d > 2 && d < 6) {
                topAppLists.add(ExitMainActivity.topAppLists.get(d));
            } else if (d > 6) {
                try {
                    topAppLists2.add(ExitMainActivity.topAppLists.get(d));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A failure while wiring the horizontal row is printed and skipped, so the vertical list
        // is still built.
        try {
            HorizontalListView listTopMain = (HorizontalListView) rootView.findViewById(R.id.listTopMain);
            TopAppListAdapter topAppListAdapter = new TopAppListAdapter(getActivity(), topAppLists);
            listTopMain.setAdapter(topAppListAdapter);
            listTopMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (Glob.isOnline(getActivity())) {
                        try {
                            // position indexes topAppLists, the list this row's adapter holds, so
                            // item i opens static entry i + 3.
                            String st = topAppLists.get(position).getApp_Link();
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
        listView.setAdapter(new TopListAdapter2(getActivity(), topAppLists2));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (Glob.isOnline(getActivity())) {
                    try {
                        // The vertical list's adapter holds topAppLists2, so row i here opens
                        // static entry i + 7.
                        String st = topAppLists2.get(position).getApp_Link();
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
        // Must follow setAdapter, because the height is measured from the adapter's rows.
        setListViewHeightBasedOnChildren(listView);


        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sets the list's height to the sum of its measured rows plus dividers, so the list shows
     * every row without scrolling inside itself. It does nothing when the list has no adapter,
     * gives height 0 for an empty adapter, and relies on the list already having layout params, as
     * an inflated child view does.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();

            // Get total height of all items.
            int totalItemsHeight = 0;
            // UNSPECIFIED lets each row take the width it asks for; the list's current width is
            // only a hint and is 0 before the list has been laid out.
            int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                    View.MeasureSpec.UNSPECIFIED);
            View listItem = null;

            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Passes the previous row back as the convert view, so an adapter that reuses
                // views measures one view again and again; each height is read right after
                // measure, before the next getView can change it.
                listItem = listAdapter.getView(itemPos, listItem, listView);
                // Only the first row gets layout params, giving measure a WRAP_CONTENT height to
                // work from; a reused view keeps them for later rows.
                if (itemPos == 0) {
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(
                            width, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                listItem.measure(width, View.MeasureSpec.UNSPECIFIED);
                totalItemsHeight += listItem.getMeasuredHeight();
            }

            // N rows have N - 1 dividers between them, and no rows have none. Four rows of 60 px
            // with a 2 px divider give 240 + 6 = 246 px.
            int totalDividersHeight = listView.getDividerHeight()
                    * Math.max(numberOfItems - 1, 0);
            // Writing the height into the list's own params and setting them back makes the list
            // lay out again at the fixed height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);
        }
    }
}
