/*
 * Turns a NewAppList list into three list rows, each an exit_mainlistitem view with the app name
 * and icon. getView reuses a convertView when one is offered, taking its ViewHolder from the tag,
 * fills the name from the entry at that position and lets Glide load the entry's image link into
 * the icon view.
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
import com.tools.app.indian.railway.train.status.welcome.AppData.NewAppList;

import java.util.ArrayList;

public class NewAppListAdapter extends BaseAdapter {

    Context myContext;
    ArrayList<NewAppList> DataList;
    LayoutInflater inflater;

    public NewAppListAdapter(Context dContext, ArrayList<NewAppList> dLists) {
        this.myContext = dContext;
        this.DataList = dLists;
        inflater = LayoutInflater.from(dContext);
    }

    @Override
    public int getCount() {
        // Does not follow DataList's size; a list of five still shows only three rows.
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
        // The holder is stored as the view's tag only when the view is first inflated; the else
        // branch relies on that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.exit_mainlistitem, null);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.imgAppIcon = (ImageView) convertView.findViewById(R.id.appicon);
        holder.txtAppName = (TextView) convertView.findViewById(R.id.appname);

        // The entry at this position must exist; otherwise get throws, the stack trace is printed
        // and the row is returned unchanged.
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
