/*
 * The home menu screen: a grid of promoted configuration components from the application instance,
 * a header supplied by the subclass in a top container, and pull-to-refresh. A pull starts two
 * independent requests. The app-data download redraws the grid and tells the parent activity to
 * refresh, while the username refresh redraws the top view. Tapping a grid item passes its
 * component to the parent activity's selectItem. The root view takes focus and handles key presses
 * itself, closing the side menu first and finishing the activity otherwise.
 */
package com.velrotix.metroui.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.loaders.DownloadAppData;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.R;
import com.velrotix.metroui.adapters.CityMenuAdapter;
import com.velrotix.metroui.utils.ActionBarUtils;

import java.util.Collections;
import java.util.List;

public abstract class BaseMainPageFragment extends BaseFragment {
    private GridView gridView;
    /**
     * Cast in onCreateView, so this fragment must be hosted by a BaseMainActivity; any other host
     * fails with a ClassCastException.
     */
    private BaseMainActivity parentActivity;
    protected SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout topView;

    public BaseMainPageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        restartMembers();
        parentActivity = (BaseMainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_main_menu, container, false);
    }

    private void restartMembers() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root must be focusable and focused in touch mode, or the key listener would not
        // receive back key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(keyPressListener);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(
                R.id.swipeRefreshLayout);
        gridView = (GridView) view.findViewById(R.id.grid);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (getActivity() != null) {
                    new DownloadAppData(getActivity(), null, new IExecutable2params<String, Boolean>() {
                        @Override
                        public void execute(String paramters, Boolean paramters2) {
                            // The download can finish after the fragment has left the screen, so
                            // the grid and the parent activity are redrawn only while the fragment
                            // is added and visible.
                            if(isAdded() && isVisible()) {
                                refreshUI();
                                parentActivity.refreshUI();
                            }
                        }
                    }, null).startDownload(null, true);
                }
                if (getActivity() != null) {
                    // A failed username refresh is ignored, and the top view keeps its current
                    // content.
                    UserBL.refreshUsername(getActivity(),
                            new IExecutable<UserModel>() {
                                @Override
                                public void execute(UserModel userModel) {
                                    refreshTopView();
                                }
                            }, new IExecutable<String>() {
                                @Override
                                public void execute(String s) {
                                }
                            });
                }
            }
        });

        topView = (LinearLayout) view.findViewById(R.id.topView);
        // A subclass may return null to leave the top container empty. The container is freshly
        // inflated each time, so the header is added once for each view.
        View header = getHeaderView();
        if (header != null) {
            topView.addView(header);
        }

        refreshUI();

        General.enableScrollListViewAndSwipe(gridView, swipeRefreshLayout);
    }

    /**
     * Builds a new adapter on every call. The promoted list is sorted by the natural ordering of
     * ConfigurationComponent before it is shown. Any exception while building is printed and
     * swallowed, and the spinner is still stopped afterwards, so a failed refresh does not leave
     * it spinning.
     */
    private void refreshUI() {
        if (getActivity() != null) {
            try {
                List<ConfigurationComponent> promotedSubConfigurations = getApplicationInstance().getPromotedList();

                Collections.sort(promotedSubConfigurations);
                CityMenuAdapter cityMenuAdapter = new CityMenuAdapter(getActivity(), R.layout.item_city_grid, promotedSubConfigurations);
                gridView.setAdapter(cityMenuAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Looks the item up through the grid's own adapter by its position.
                        ConfigurationComponent model = (ConfigurationComponent) parent.getAdapter().getItem(position);
                        parentActivity.selectItem(model);
                    }
                });

                refreshTopView();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            gridView.invalidate();
            swipeRefreshLayout.setRefreshing(false);

        }
    }

    public abstract void refreshTopView();

    public abstract View getHeaderView();

    @Override
    public String getTitle() {
        // Besides returning the title, this sets the action bar's title text and image. Because
        // BaseFragment.onResume calls getTitle, that happens on every resume when the title is not
        // constant.
        ActionBarUtils.setTitle(getActivity(), R.string.what_happend_city, R.drawable.login_pic);
        return getArguments().getString(TITLE);
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_my_city);
    }

    /**
     * The menu check runs for any key and any action, so while the side menu is open, the first
     * key event closes it and is consumed. With the menu closed, only a back key ACTION_DOWN is
     * handled.
     */
    View.OnKeyListener keyPressListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            Log.d(TAG, "onKey isBack=" + (keyCode == KeyEvent.KEYCODE_BACK));
            boolean handled = false;
            BaseMainActivity activity = getBaseMainActivity();
            if (activity.isOpen) {
                activity.closeMenu();
                handled = true;
            } else {
                if (isAdded() && isVisible() && (keyCode == KeyEvent.KEYCODE_BACK) &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    handled = true;
                    // Finishes the whole activity rather than popping a back-stack entry.
                    getActivity().finish();
                }
            }
            return handled;
        }
    };
}
