/*
 * Feeds a ViewPager one full-size, centre-cropped ImageView per image URL. Each page's view is
 * created when the pager asks for it and filled by Picasso. The view itself is the object the
 * pager tracks, which is why isViewFromObject compares by identity and destroyItem removes that
 * same view.
 */
package com.velrotix.metroui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pager pages for a beach's pictures: one image per URL.
 */
public class BeachImagesAdapter extends PagerAdapter {
    private final List<String> images;
    private final Context context;

    public BeachImagesAdapter(List<String> images, Context context) {
        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages rather than throwing.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Picasso.with(context).load(images.get(position)).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
