/*
 * Supplies three pages in a fixed order, creating a TabTopApps, TabTools or TabVideo fragment for
 * each position. TITLES gives both the page count and each tab label, so a page added in getItem
 * needs a title added here too.
 */
package com.tools.app.indian.railway.train.status.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tools.app.indian.railway.train.status.welcome.Fragments.TabTools;
import com.tools.app.indian.railway.train.status.welcome.Fragments.TabTopApps;
import com.tools.app.indian.railway.train.status.welcome.Fragments.TabVideo;

/**
 * The exit screen's pages: Top Apps, Tools and Video. The tab bar takes its labels from the page
 * titles.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"Top Apps", "Tools", "Video"};

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new TabTopApps();
            case 1:
                return new TabTools();
            // Any position other than 0 or 1 gets the video page.
            default:
                return new TabVideo();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws, because the array is indexed directly.
        return TITLES[position];
    }
}
