/*
 * Hosts a WebFragment full screen for the URL passed in the "url" intent extra, inside a
 * FrameLayout built in code with the container id.
 */
package com.velrotix.metroui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velrotix.metroui.fragments.WebFragment;

public class NewItemDrillDownActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }

    @Override
    protected void init() {

        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.container);
        setContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, WebFragment.newInstance("", getIntent().getStringExtra("url"))).commit();
        }
    }
}
