/*
 * Shows a custom rating dialog with a rating bar, "never" and "later" labels and a close icon.
 * Changing the rating stores the don't-show flag and opens this app's store page through a market:
 * URI. "Never" stores the flag and closes the dialog, while "later" and the close icon only close
 * it. The flag lives in a private preference file named after the package, and code outside this
 * file is left to read it.
 */
package com.tools.app.indian.railway.train.status.splash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.app.indian.railway.train.status.R;

public class AppRater {

    private static long DAY_TIME = 0;
    private static String FIRST_LAUNCH_PREF = "first_launch_pref";
    private static String LAST_LAUNCH_PREF = "last_launch_pref";
    private static String APP_PACKAGE_NAME = "";
    private static String DONT_SHOW_PREF = "dont_show_pref";


    public static void setDontShowPref(Context context, boolean dontShow) {
      // Mode 0 is MODE_PRIVATE, and the file name is the package name, so this flag is separate
      // from the default preferences used elsewhere.
      SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
       // commit writes synchronously, so the flag is on disk before the store app or any later
       // check runs.
       sharedPreferences.edit().putBoolean(DONT_SHOW_PREF, dontShow).commit();
    }
    public static void showRateDialog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.app_rate);
        // Colour 0 is fully transparent, so only the layout's own background shows and not the
        // dialog's default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The dialog then closes only through its own controls or the back key.
        dialog.setCanceledOnTouchOutside(false);
        RatingBar rate=(RatingBar)dialog.findViewById(R.id.rate_now);
        TextView never=(TextView)dialog.findViewById(R.id.rate_never);
        TextView later=(TextView)dialog.findViewById(R.id.rate_later);
        ImageView dialog_close=(ImageView)dialog.findViewById(R.id.dialog_close);
        dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // The flag is stored before the launch is tried, so it stays set even when no
                // market app is found.
                setDontShowPref(context, true);
                try {

                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        context.startActivity(myAppLinkToMarket);
                        // The dialog closes only after the store opens; otherwise it stays up
                        // behind the toast.
                        dialog.dismiss();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "Unable to find market app", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
            }
        });
        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDontShowPref(context, true);
                dialog.dismiss();
            }
        });
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

       dialog.show();
    }


}
