package com.tools.app.indian.railway.train.status;

import android.app.Activity;
import android.os.Bundle;

/**
 * Main screen, opened by the welcome screen's Start button and at once on an offline start.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
