/*
 * Custom header view that inflates a layout holding a title and a background image, then sizes and
 * fills the image from XML attributes. The heightType attribute picks one of two height
 * dimensions, and topImage supplies a drawable, with a transparent colour used when none is set.
 * After creation, setBackgroundImage can replace the image with one that Picasso loads from a
 * string path or URL.
 */
package com.vallaza.uman;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class TopView extends RelativeLayout {
    /**
     * Values that init compares against the heightType attribute.
     */
    public static final int MEDIUM_HEIGHT = 0;
    public static final int LARGE_HEIGHT = 1;
    private TextView mTitle;
    private ImageView mBackgroundImage;
    private int mHeightType;

    /**
     * This constructor skips init, so no layout is inflated and the child views stay null.
     */
    public TopView(Context context) {
        super(context);
    }

    public TopView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public TopView(Context context,
                             AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflation must come before findViews, which looks up the inflated children.
        inflate(context, R.layout.basic_top_view, this);
        findViews();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopView);
         // Any value other than MEDIUM_HEIGHT selects the large height.
         mHeightType = a.getInt(R.styleable.TopView_heightType, MEDIUM_HEIGHT);
         if (mHeightType == MEDIUM_HEIGHT){
            mBackgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.top_view_height)));
         } else {
             mBackgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.big_top_view_height)));
         }
        Drawable backgroundDrawable = a.getDrawable(R.styleable.TopView_topImage);
        if (backgroundDrawable != null) {
            mBackgroundImage.setImageDrawable(backgroundDrawable);
        } else {
            mBackgroundImage.setImageResource(android.R.color.transparent);
        }
        // Recycling releases the TypedArray, so it must come after every read from it.
        a.recycle();

    }


    private void findViews() {
        mTitle = (TextView) findViewById(R.id.inner_title);
        mBackgroundImage = (ImageView) findViewById(R.id.header_bg);
    }

    public void setBackgroundImage(String image){
        // Picasso loads the image asynchronously and replaces whatever drawable init set.
        Picasso.with(getContext()).load(image).into(mBackgroundImage);
    }

}
