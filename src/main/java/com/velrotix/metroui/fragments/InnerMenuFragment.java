/*
 * Shows a grid menu of the child components of one configuration component and opens the matching
 * screen when an item is tapped. The component is passed to newInstance and kept in a field. On
 * attach the fragment asks the host to hide it if no component was given, and when the view is
 * built with no component it goes back. A pull to refresh downloads the app data again, swaps in
 * the freshly loaded component with the same name from the menu, and rebuilds the grid through
 * refreshUI.
 */
package com.velrotix.metroui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.loaders.DownloadAppData;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.ConfigurationModel2;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.R;
import com.velrotix.metroui.adapters.CityMenuAdapter;

import java.util.Collections;
import java.util.List;

public class InnerMenuFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    /**
     * Held only in this field and not in the arguments. getTitle, getScreenNameForAnalytics and
     * refreshUI each handle it being null.
     */
    private ConfigurationComponent mConfigurationComponent = null;
    private GridView mGridView = null;

    public static InnerMenuFragment newInstance(ConfigurationComponent component) {
        InnerMenuFragment innerMenuFragment = new InnerMenuFragment();
        innerMenuFragment.setConfigurationComponent(component);
        return innerMenuFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_inner_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view itself is the refresh layout.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view;
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mGridView = (GridView) view.findViewById(R.id.menu_grid);
        refreshUI();
    }

    private void refreshUI() {
        // Does nothing while detached, because both the adapter and back navigation need the
        // activity.
        if (getActivity() != null) {
            if (mConfigurationComponent != null) {
                List<ConfigurationComponent> components = mConfigurationComponent.getComponents();
                // Sorts the list returned by getComponents in place, using the components' natural
                // ordering.
                Collections.sort(components);
                CityMenuAdapter cityMenuAdapter = new CityMenuAdapter(getActivity(), R.layout.item_city_grid, components);
                mGridView.setAdapter(cityMenuAdapter);
                // Two or four items get a two-column grid. Any other count, such as three, keeps
                // the layout's own column setting.
                if (cityMenuAdapter.getCount() == 2 || cityMenuAdapter.getCount() == 4){
                    mGridView.setNumColumns(2);
                }
                General.enableScrollListViewAndSwipe(mGridView, mSwipeRefreshLayout);
                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            ConfigurationComponent item = (ConfigurationComponent) parent.getAdapter().getItem(position);
                            // The cast assumes a BaseMainActivity host. Any exception in this
                            // handler is caught and printed, which skips closeMenu.
                            BaseMainActivity activity = ((BaseMainActivity) getActivity());
                            BaseFragment fragmentByName = activity.getItemByComponent(item);
                            if (fragmentByName != null) {
                                // The tag appends the item id to the class name, so two items that
                                // open the same fragment class get different tags.
                                activity.replaceFragment(fragmentByName, fragmentByName.getClass().getSimpleName() + item.getId(), true);
                            }
                            // The menu closes even when no fragment matched the item.
                            activity.closeMenu();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }else {
                // With no component there is nothing to show, so the screen navigates back.
                getActivity().onBackPressed();
            }
        }
    }

    public void setConfigurationComponent(ConfigurationComponent configurationComponent) {
        mConfigurationComponent = configurationComponent;
    }

    @Override
    public String getTitle() {
        return mConfigurationComponent != null ? mConfigurationComponent.getName() : "";
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return mConfigurationComponent != null ? mConfigurationComponent.getName() : "";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both attach overloads call checkComponent, so the check runs from whichever one the
        // platform invokes.
        checkComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        checkComponent();
    }

    private void checkComponent() {
        // A fragment attached without a component is hidden by the host activity.
        if (mConfigurationComponent == null && getBaseMainActivity() != null) {
            getBaseMainActivity().hideFragment(this);
        }
    }

    @Override
    public void onRefresh() {
        if (getActivity() != null) {
            new DownloadAppData(getActivity(), null, new IExecutable2params<String, Boolean>() {
                @Override
                public void execute(String s, Boolean isCancel) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The new configuration is read from the application instance once the
                    // download completes.
                    ConfigurationModel2 configuration2 = getApplicationInstance().getConfiguration2();
                    for (ConfigurationComponent configurationComponent : configuration2.getMenu().getComponents()){
                        // Matching is by name, not id. If no menu component has the same name, the
                        // old component stays and refreshUI redraws it.
                        if (configurationComponent.getName().equals(mConfigurationComponent.getName())){
                            mConfigurationComponent = configurationComponent;
                            break;
                        }
                    }
                    refreshUI();
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String s) {
                    // A failed download only stops the spinner and shows an alert, and the current
                    // grid stays as it is.
                    mSwipeRefreshLayout.setRefreshing(false);
                    AlertsUtil.showAlert(getActivity(), R.string.reloading_fail, null);
                }
            }).startDownload(null, true);
        }
    }

}
