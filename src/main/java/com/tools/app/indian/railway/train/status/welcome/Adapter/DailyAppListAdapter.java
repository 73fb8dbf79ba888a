/*
 * Binds three rows of Daily3AppList entries into exit_mainlistitem views, each row showing an app
 * name and an icon. The constructor replaces the empty list made at the field with the caller's
 * list and builds the inflater; getView then reads the entry at each position and has Glide load
 * its image link into the row's icon.
 */
package com.tools.app.indian.railway.train.status.welcome.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tools.app.indian.railway.train.status.R;
import com.tools.app.indian.railway.train.status.welcome.AppData.Daily3AppList;

import java.util.ArrayList;

public class DailyAppListAdapter extends BaseAdapter {

    Context myContext;
    /**
     * The constructor assigns the caller's list over this one, so a null argument leaves DataList
     * null.
     */
    ArrayList<Daily3AppList> DataList = new ArrayList<>();
    LayoutInflater inflater;

    public DailyAppListAdapter(Context dContext, ArrayList<Daily3AppList> dLists) {
        this.myContext = dContext;
        this.DataList = dLists;
        inflater = LayoutInflater.from(dContext);
    }

    @Override
    public int getCount() {
        // Fixed row count; positions 0, 1 and 2 each index DataList.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.exit_mainlistitem, null);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imgAppIcon = (ImageView) convertView.findViewById(R.id.appicon);
        holder.txtAppName = (TextView) convertView.findViewById(R.id.appname);
        // Any exception from an index past the list's end is printed and swallowed, leaving the
        // row's previous text and image.
        try {
            holder.txtAppName.setText(DataList.get(position).getApp_Name());
            Glide.with(myContext).load(DataList.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;
    }
}
