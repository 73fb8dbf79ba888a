/*
 * One adapter serves any of nine app categories: it is built with a category string and shows
 * three rows, each taken from the matching static list on ExitMainActivity. getView inflates or
 * recycles an exit_mainlistitem row with its ViewHolder tag, then a switch on the category picks
 * the list, sets the row's name and has Glide load the entry's image link into the icon. The
 * adapter holds no list of its own.
 */
package com.tools.app.indian.railway.train.status.welcome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tools.app.indian.railway.train.status.R;

public class First3ListAdapter extends BaseAdapter {

    Context myContext;

    LayoutInflater inflater;
    /**
     * Fixed at construction and read on every getView; it selects which ExitMainActivity list
     * feeds the rows.
     */
    private final String category;
    /**
     * category must match one of the exact, case-sensitive keys in getView's switch, such as
     * "Usefull". Any other value leaves every row as inflated.
     */
    public First3ListAdapter(Context dContext, String category) {
        this.myContext = dContext;
        this.category = category;
        inflater = LayoutInflater.from(dContext);
    }

    @Override
    public int getCount() {
        // Three rows for every category, so each chosen list is indexed at 0, 1 and 2.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, boxed; rows are not backed by an item object here.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated without a parent and tagged with their holder; recycled rows give
        // it back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.exit_mainlistitem, null);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are looked up on each bind before the switch writes into them.
        holder.imgAppIcon = (ImageView) convertView.findViewById(R.id.appicon);
        holder.txtAppName = (TextView) convertView.findViewById(R.id.appname);
        // A null category throws NullPointerException here, outside any try. The lists are read at
        // bind time, so whatever a list holds then is shown.
        switch(category){
            // Each case has its own try, so a list shorter than three, or a null list, only prints
            // a trace for that row and leaves its previous name and icon in place.
            case "Tool":
                try {
                    holder.txtAppName.setText(ExitMainActivity.toolsAppLists.get(position).getApp_Name());
                    Glide.with(myContext).load(ExitMainActivity.toolsAppLists.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Fun":
                try {
                    holder.txtAppName.setText(ExitMainActivity.funAppLists.get(position).getApp_Name());
                    Glide.with(myContext).load(ExitMainActivity.funAppLists.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "New":
                try {
                    holder.txtAppName.setText(ExitMainActivity.newAppLists.get(position).getApp_Name());
                    Glide.with(myContext).load(ExitMainActivity.newAppLists.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Photo":
                try {
                    holder.txtAppName.setText(ExitMainActivity.photographyAppLists.get(position).getApp_Name());
                    Glide.with(myContext).load(ExitMainActivity.photographyAppLists.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Top":
                try{
                    // Writes the entry's name and image link to standard output before binding;
                    // these lines also throw on a missing entry, which skips the binding below.
                    System.out.println("DDTop--"+ExitMainActivity.topAppLists.get(position).getApp_Name());
                    System.out.println("DDTop--"+ExitMainActivity.topAppLists.get(position).getApp_ImageLink());
                    holder.txtAppName.setText(""+ExitMainActivity.topAppLists.get(position).getApp_Name());
                    Glide.with(myContext).load(ExitMainActivity.topAppLists.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case "Yesterday":
                try {
                    holder.txtAppName.setText(ExitMainActivity.yesterdayAppLists.get(position).getApp_Name());
                    Glide.with(myContext).load(ExitMainActivity.yesterdayAppLists.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Usefull":
                try {
                    holder.txtAppName.setText(ExitMainActivity.usefullAppLists.get(position).getApp_Name());
                    Glide.with(myContext).load(ExitMainActivity.usefullAppLists.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Video":
                try {
                    holder.txtAppName.setText(ExitMainActivity.videoAppLists.get(position).getApp_Name());
                    Glide.with(myContext).load(ExitMainActivity.videoAppLists.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Daily reads daily3AppLists; case labels and list names differ for several
            // categories, for example Photo reads photographyAppLists and Tool reads
            // toolsAppLists.
            case "Daily":
                try {
                    holder.txtAppName.setText(ExitMainActivity.daily3AppLists.get(position).getApp_Name());
                    Glide.with(myContext).load(ExitMainActivity.daily3AppLists.get(position).getApp_ImageLink()).into(holder.imgAppIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returned even when no case matched or binding failed, so the list always gets a view.
        return convertView;
    }
    /**
     * Holds the two views of one row; here it is refilled on each bind rather than kept from
     * creation.
     */
    private class ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;
    }
}
