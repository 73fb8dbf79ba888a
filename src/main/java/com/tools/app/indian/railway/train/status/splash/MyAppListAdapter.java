/*
 * Binds a list of DataAppList entries to grid cells. Each cell is inflated from splash_grid_item,
 * its name text is set from the entry, and Glide loads its icon from the entry's image link. Cells
 * are reused through convertView, with a ViewHolder kept as each view's tag.
 */
package com.tools.app.indian.railway.train.status.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tools.app.indian.railway.train.status.R;

import java.util.ArrayList;

/**
 * Shows each listed app in the welcome grid as a splash_grid_item cell with its icon and name.
 */
public class MyAppListAdapter extends BaseAdapter {

    Context myContext;
    ArrayList<DataAppList> DataList;
    LayoutInflater inflater;

    public MyAppListAdapter(Context dContext, ArrayList<DataAppList> dLists) {
        this.myContext = dContext;
        this.DataList = dLists;
        // The inflater is made once from the given context and reused for every new cell.
        inflater = LayoutInflater.from(dContext);
    }

    @Override
    public int getCount() {
        return DataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the DataAppList entry, so a caller that needs the entry
        // must index the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its holder as its tag, so only a new cell needs
        // inflating.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.splash_grid_item, null);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imgAppIcon = (ImageView) convertView.findViewById(R.id.appicon);
        holder.txtAppName = (TextView) convertView.findViewById(R.id.appname);
        // A failure while binding one entry is printed and the cell is still returned.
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
