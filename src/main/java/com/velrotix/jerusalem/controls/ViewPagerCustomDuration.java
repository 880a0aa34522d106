/*
 * Stretches or shortens the page-change animation of a ViewPager. Both constructors call
 * postInitViewPager after super, which uses reflection to swap ViewPager's private mScroller for a
 * ScrollerCustomDuration built with ViewPager's own interpolator. setScrollDurationFactor then
 * passes the factor to that scroller, and its startScroll multiplies every duration the pager asks
 * for. If the reflection fails, the pager keeps its stock scroller and the factor has no effect.
 */
package com.velrotix.jerusalem.controls;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager whose page-change scroll lasts setScrollDurationFactor times its usual duration:
 * ViewPager's private mScroller is replaced by a Scroller that stretches every scroll.
 */
public class ViewPagerCustomDuration extends ViewPager {

    private ScrollerCustomDuration mScroller = null;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        postInitViewPager();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    private void postInitViewPager() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // sInterpolator is static, so get(null) reads it without an instance. Reusing it keeps
            // the easing curve unchanged and alters only the timing.
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);

            mScroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multiplies the duration of each page-change scroll by the given factor.
     */
    public void setScrollDurationFactor(double scrollFactor) {
        if (mScroller != null) {
            mScroller.setScrollDurationFactor(scrollFactor);
        }
    }

    private static class ScrollerCustomDuration extends Scroller {

        private double mScrollFactor = 1;

        ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        void setScrollDurationFactor(double scrollFactor) {
            mScrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The product is truncated to int. With factor 1.5, 250 ms becomes 375 ms and 333 ms
            // becomes 499 ms (499.5 cut down). mScrollFactor starts at 1, so durations stay
            // unchanged until a factor is set.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
        }
    }
}
