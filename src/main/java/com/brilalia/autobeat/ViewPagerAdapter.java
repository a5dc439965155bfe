package com.brilalia.autobeat;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brilalia.autobeat.views.BaseView;

import java.util.List;

/**
 * One TracklistFragment page per view. The page index is handed to the fragment, which looks its
 * view up from the host by that index and uses it as its loader id, so page i shows views.get(i).
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseView> views;

    public ViewPagerAdapter(FragmentManager fm, List<BaseView> views) {
        super(fm);
        this.views = views;
    }

    @Override
    public Fragment getItem(int position) {
        return TracklistFragment.newInstance(position, views.get(position).getNavigationTitle());
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return views.get(position).getNavigationTitle();
    }
}
