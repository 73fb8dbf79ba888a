// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): no ad is fetched.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Renders a native ad as a plain placeholder box of the requested height. */
public class NativeAdView {

    public enum Type {
        HEIGHT_120(120);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    public static View render(Context context, NativeAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText("Ad placeholder (" + ad.getPlacementId() + ")");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(224, 224, 224));
        view.setTextColor(Color.rgb(66, 66, 66));
        view.setHeight((int) (type.heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
