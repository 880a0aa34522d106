/*
 * Draws a count as white text on a red oval over a target's top-end corner. It stays hidden and
 * outside any layout until the first show(), which inserts it next to the target.
 */
package com.velrotix.metroui.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge drawn over the top corner of a target view. It is put beside the target
 * on the first show(): into the target's FrameLayout parent, or into a FrameLayout that takes the
 * target's place.
 */
public class BadgeView extends TextView {
    private final View target;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER);
        // Converts 4dp to pixels for this screen, for example 8px at density 2, used as the left
        // and right padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        setVisibility(View.GONE);
    }

    public void show() {
        // Once the badge is in a layout it has a parent, so attach runs only once. If the target
        // itself had no parent at that moment, attach adds nothing, and the next show() tries
        // again.
        if (getParent() == null)
            attach();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void attach() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null)
            return;
        FrameLayout frame;
        if (parent instanceof FrameLayout) {
            frame = (FrameLayout) parent;
        } else {
            // The index and layout params are read before removeView takes the target out. The new
            // frame takes the same slot and params, so the siblings keep their order and the space
            // stays the same size.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            frame = new FrameLayout(getContext());
            parent.addView(frame, index, params);
            // The target fills the frame, so the frame's size is still decided by the target's old
            // params.
            frame.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
