/*
 * Supplies a ViewPager with exactly one page, a PromoFragment created when the adapter is
 * constructed.
 */
package com.obralin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obralin.ui.fragment.PromoFragment;

/**
 * 消息通知Adapter
 */

public class NotificationsPagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments = {new PromoFragment()};

    public NotificationsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // getCount is 1, so the pager only asks for position 0; any other index would throw
        // ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
