/*
 * Pages a ViewPager the same way BaseFragmentPagerAdapter does, but accepts a list typed with any
 * BaseFragment subclass.
 */
package com.pridezo.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {

	private List<? extends BaseFragment> mListFragments = null;

	public MyFragmentAdapter(FragmentManager fm, List<? extends BaseFragment> mListFragments) {
		super(fm);
		this.mListFragments = mListFragments;
	}

	@Override
	public int getCount() {
		return mListFragments != null ? mListFragments.size() : 0;
	}

	@Override
	public Fragment getItem(int location) {
		// A null list or a position outside 0..size-1 returns null.
		return mListFragments != null && location > -1
				&& location < mListFragments.size() ? mListFragments
				.get(location) : null;
	}

}
