/*
 * Shows each NewAppList entry as an exit_list_row row, with its name as text and its image link
 * loaded into the icon by Glide. getView reads the entry at the row's position on every bind.
 * Tapping a row opens the entry's app link with an ACTION_VIEW intent when Glob.isOnline reports a
 * connection. Otherwise a short toast asks the user to go online.
 */
package com.tools.app.indian.railway.train.status.welcome.Adapter.ListAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tools.app.indian.railway.train.status.Glob;
import com.tools.app.indian.railway.train.status.R;
import com.tools.app.indian.railway.train.status.welcome.AppData.NewAppList;

import java.util.ArrayList;

public class NewListAdapter2 extends BaseAdapter {
    Context myContext;
    ArrayList<NewAppList> DataList;
    LayoutInflater inflater;

    public NewListAdapter2(Context dContext, ArrayList<NewAppList> dLists) {
        myContext = dContext;
        DataList = dLists;
        inflater = LayoutInflater.from(dContext);
    }

    @Override
    public int getCount() {
        return DataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row already holds its ViewHolder as its tag, so only a freshly inflated row
        // needs a new holder.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row root's XML layout parameters are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.exit_list_row, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are looked up again on every bind, so the holder saves only its own
        // allocation, not these findViewById calls.
        holder.imgAppIcon = (ImageView) convertView.findViewById(R.id.app_icon);
        holder.txtAppName = (TextView) convertView.findViewById(R.id.app_name);
        try {
            holder.txtAppName.setText(DataList.get(position).getApp_Name());
            Glide.with(myContext).load(DataList.get(position).getApp_ImageLink())
                    .into(holder.imgAppIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each bind replaces the listener, so a recycled row opens the link for its current
        // position, which the final parameter captures.
        convertView.findViewById(R.id.llClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Glob.isOnline(myContext)) {
                    // A null link, or a link that no installed app can view, throws inside this
                    // block and is only printed.
                    try {
                        String st = DataList.get(position).getApp_Link();
                        Uri uri = Uri.parse(st);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        myContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(myContext, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView imgAppIcon;
        TextView txtAppName;
    }
}
