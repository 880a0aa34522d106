/*
 * Builds the main page header: a pager of promoted items that advances on its own, with a dot
 * indicator under it. getHeaderView inflates the header, reads the items, sizes the pager from
 * them and starts a Timer. Each tick of the Timer posts a page change to the UI thread, and
 * refreshTopView attaches a fresh adapter. The timer task, the pager adapter and the page-change
 * callback share index, isUserChange and burgerMenuItemsCount. onPause cancels the timer and
 * onResume recreates it. The fragment also shows or hides a logo view owned by the activity.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.controls.ViewPagerCustomDuration;
import com.velrotix.metrocity.BL.PromotedItemsBL;
import com.velrotix.metrocity.models.VM.PromotedItemsVM;
import com.velrotix.metroui.fragments.BaseMainPageFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class MainPageFragment extends BaseMainPageFragment implements ViewPager.OnPageChangeListener {

    private ScreenSlidePagerAdapter screenSlidePagerAdapter;

    private List<PromotedItemsVM> slideMenuItems;

    private  CircleIndicator dotsContainer;

    protected ViewPagerCustomDuration viewPager;

    /**
     * Null while the fragment is paused. onResume uses null to decide that a new timer is needed.
     */
    private Timer timer ;

    /**
     * Set by any scroll-state change. The next timer tick skips advancing once and then clears it.
     */
    private boolean isUserChange = false;

    /**
     * Used as both the first delay and the repeat period, in milliseconds.
     */
    private static int TIMER = 4000;

    /**
     * The page the next timer tick will show. getItem also overwrites it.
     */
    private int index = 0;

    /**
     * Returned by getCount. It is replaced by the number of promoted items once they are read.
     */
    private int burgerMenuItemsCount = 5;

    public static MainPageFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        MainPageFragment fragment = new MainPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getHeaderView() {

        View view = View.inflate(getContext(), R.layout.cnt_top_main_page, null);
        viewPager = (ViewPagerCustomDuration) view.findViewById(R.id.pager);
        slideMenuItems = PromotedItemsBL.getPromotedItems();
        burgerMenuItemsCount =  slideMenuItems.size();
        // This method and onResume create the timer. onPause cancels it and drops the reference.
        timer = new Timer();
        // The first tick comes after 4000 ms, and then one every 4000 ms on the timer's own
        // thread.
        timer.schedule(new UpdateTimeTask(), TIMER, TIMER);


        dotsContainer = (CircleIndicator) view.findViewById(R.id.dotsContainer);

        viewPager.setScrollDurationFactor(5);
        viewPager.addOnPageChangeListener(this);

        return view;
    }

    @Override
    public void refreshTopView() {

        try
        {
            if (this.getView()!=null)
            {
                if (viewPager==null)
                {
                    viewPager = (ViewPagerCustomDuration) this.getView().findViewById(R.id.pager);
                }

                slideMenuItems = PromotedItemsBL.getPromotedItems();
                burgerMenuItemsCount =  slideMenuItems.size();
                // A new adapter on the child fragment manager is built on each refresh, because
                // each page is a nested fragment.
                screenSlidePagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(screenSlidePagerAdapter);
                dotsContainer.setViewPager(viewPager);
            }
        }catch (Exception ex)
        {
            ex.printStackTrace();
            AlertsUtil.showAlert(getActivity(), R.string.error_general, null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any drag or settle marks the change as the user's, so the auto-advance waits one tick.
        isUserChange = true;
    }


    private void restartMembers()
    {
        screenSlidePagerAdapter = null;
        slideMenuItems = null;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("BaseFragment", "onHiddenChanged");
        // Looks the logo up in the activity's layout on each call. The null check covers layouts
        // that do not have it.
        View imageView = getActivity().findViewById(R.id.fifty_img);
        if (imageView != null) {
            if (!hidden) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        // A cancelled Timer cannot be scheduled again, so it is dropped and onResume builds a new
        // one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onPause();

       toggleFiftyLogo(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The viewPager check ensures the header has been built before ticks start to touch it.
        if (timer == null && viewPager != null) {
            timer = new Timer();
            timer.schedule(new UpdateTimeTask(), TIMER, TIMER);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        toggleFiftyLogo(true);
    }

    private void toggleFiftyLogo(boolean showOrHide) {
        // The logo is toggled only when the resource flag says this city has one.
        if (getResources().getBoolean(R.bool.has_top_city_logo))
        {
            View imageView = getActivity().findViewById(R.id.fifty_img);
            if (imageView != null) {
                if (showOrHide) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    }

    class UpdateTimeTask extends TimerTask {
        public void run() {
            // Wraps around at the item count. With 3 items, the ticks show pages 0, 1 and 2, then
            // index reaches 3 and resets to 0.
            if (index == burgerMenuItemsCount) {
                index = 0;
            }
            // When the fragment is detached there is no activity, and that tick is skipped.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {

                        if (isUserChange==false)
                        {
                            try
                            {
                                // Shows the page at index, then moves index on. Passing false
                                // jumps to the page without the slide animation.
                                viewPager.setCurrentItem(index++, false);

                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }else
                        {
                            isUserChange = false;
                        }
                    }
                });
        }
    }
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Records the position of the page fragment being created, so later ticks continue
            // from there.
            index = position;
            PromotedItemFragment menuItem = new PromotedItemFragment();
            menuItem.setMenuModel(slideMenuItems.get(position));
            return menuItem;
        }

        @Override
        public int getCount() {
            return burgerMenuItemsCount;
        }
    }


}
