/*
 * Builds a main page fragment from a title and, once the base view is set up, puts the lobby
 * background image of the home page into the top view.
 */
package com.vallaza.uman.fragments;

import android.os.Bundle;
import android.view.View;

import com.vallaza.uman.R;
import com.vallaza.uman.TopView;
import com.velrotix.jerusalem.fragments.MainPageFragment;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;

public class UmanMainPageFragment extends MainPageFragment {

    /**
     * The title goes into the arguments under the "title" key.
     */
    public static UmanMainPageFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        UmanMainPageFragment fragment = new UmanMainPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TopView topView = view.findViewById(R.id.top_view);

        // Only the name reaches the arguments, so the header image comes from the home page
        // component of the downloaded configuration.
        ConfigurationComponent homePage = getApplicationInstance().getHomePage();
        // Without a home page, the top view keeps the background it already has.
        if (homePage != null) {
            topView.setBackgroundImage(homePage.getLobbyBackgroundImage());
        }
    }
}
