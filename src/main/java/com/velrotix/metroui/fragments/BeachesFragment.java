/*
 * Shows sea conditions and a list of beaches for one component id, loading them asynchronously
 * through BeachesBL. newInstance stores the title and component id in the arguments. onCreateView
 * binds five labelled detail rows and the beach list, then starts a load, and each pull-to-refresh
 * starts another. The success callback fills the rows and the list through init. Both callbacks
 * act only while the fragment is still added and visible, and both clear the progress bar and the
 * refresh spinner.
 */
package com.velrotix.metroui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.BeachesBL;
import com.velrotix.metrocity.models.VM.BeachesVM;
import com.velrotix.metroui.R;
import com.velrotix.metroui.adapters.BeachAdapter;

public class BeachesFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    //region Fields (private)

    private TextView mCityBeaches;
    private RecyclerView mBeachList;
    private TextView mSeaTemp;
    private TextView mSeaStatus;
    private TextView mWavesHeight;
    private TextView mWindSpeed;
    private TextView mWindDirection;
    /**
     * Cast from the inflated root in onCreateView, so the layout's root element must be a
     * SwipeRefreshLayout.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    //endregion

    public static BeachesFragment newInstance(String title, int nodeId) {
        // Both keys are read back later: "componentId" by loadBeaches, with -1 when it is missing,
        // and "title" by getTitle.
        Bundle args = new Bundle();
        BeachesFragment fragment = new BeachesFragment();
        args.putString("title", title);
        args.putInt("componentId", nodeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beaches, container, false);

        // The root view itself is the refresh layout, and a different root element would make this
        // cast fail.
        mSwipeRefreshLayout = (SwipeRefreshLayout) view;
        TextView mTitleSeaStatus = null, mTitleWavesHeight = null, mTitleWindSpeed = null, mTitleSeaTemp = null, mTitleWindDirection = null;
        ImageView mIcSeaStatus = null, mIcWavesHeight = null, mIcWindSpeed = null, mIcSeaTemp = null, mIcWindDirection = null;
        // Only the returned content view is stored in each field; the field passed in as the
        // content argument is replaced by the lookup inside initSeaDetailsViews.
        mSeaStatus = initSeaDetailsViews(view, R.id.state, mTitleSeaStatus, mSeaStatus, mIcSeaStatus, R.string.seaStatus, R.drawable.state);
        mSeaTemp = initSeaDetailsViews(view, R.id.temp, mTitleSeaTemp, mSeaTemp, mIcSeaTemp, R.string.seaTemp, R.drawable.temp);
        mWindDirection = initSeaDetailsViews(view, R.id.direction, mTitleWindDirection, mWindDirection, mIcWindDirection, R.string.windDirectionAndSpeed, R.drawable.direction);
        mWavesHeight = initSeaDetailsViews(view, R.id.waves, mTitleWavesHeight, mWavesHeight, mIcWavesHeight, R.string.wavesHeight, R.drawable.waves);
        mWindSpeed = initSeaDetailsViews(view, R.id.wind, mTitleWindSpeed, mWindSpeed, mIcWindSpeed, R.string.windSpeed, R.drawable.wind);

        // The list gets its layout manager and adapter only after data arrives, in init.
        mBeachList = (RecyclerView) view.findViewById(R.id.beach_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The first load starts as soon as the view exists, and a refresh gesture later calls the
        // same method.
        loadBeaches();
        return view;
    }

    @Override
    public void onDestroyView() {
        // A load still running when the view goes away is discarded, so its progress bar is hidden here.
        hideProgressBar();
        super.onDestroyView();
    }

    /**
     * Finds container resId under rootView, sets its title text and icon from the two resource
     * ids, and returns its content TextView for later updates. The values passed for title,
     * content and icon are replaced by the lookups, so the caller's variables keep their old
     * values.
     */
    private TextView initSeaDetailsViews(View rootView, int resId, TextView title, TextView content, ImageView icon, int titleResId, int iconResId) {
        View container = rootView.findViewById(resId);
        content = (TextView) container.findViewById(R.id.content);
        title = (TextView) container.findViewById(R.id.title);
        icon = (ImageView) container.findViewById(R.id.icon);
        title.setText(titleResId);
        icon.setImageResource(iconResId);
        return content;
    }

    //region Functions (private)

    private void loadBeaches() {
        // Read before the request starts, so the failure callback can show the generic error alert
        // only when this is false.
        final boolean notConnected = General.promptIfNoInternetAvailable(getActivity());
        showProgressBar();
        // The component id falls back to -1 when the arguments lack it.
        BeachesBL.loadBeaches(getContext(), getArguments().getInt("componentId", -1), true, new IExecutable<BeachesVM>() {
            @Override
            public void execute(BeachesVM beachesVM) {
                // The result can arrive after the fragment is detached or hidden, and in that case
                // it is dropped without touching any views.
                if (isAdded() && isVisible()) {
                    init(beachesVM);
                    hideProgressBar();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                if (isAdded() && isVisible()) {
                    hideProgressBar();
                    if (!notConnected) AlertsUtil.showAlert(getActivity(), R.string.error_general, null);
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }


    private void init(BeachesVM beachesVM) {
        mWavesHeight.setText(beachesVM.getWavesHeight());
        mWindSpeed.setText(beachesVM.getWindSpeed());
        mWindDirection.setText(beachesVM.getWindDirection());
        mSeaTemp.setText(beachesVM.getWaterTemperature());
        // A blank sea status hides the whole status row instead of showing empty text.
        if (!General.isNullOrWhiteSpace(beachesVM.getSeaStatus())) {
            mSeaStatus.setText(beachesVM.getSeaStatus());
        } else {
            getView().findViewById(R.id.state).setVisibility(View.GONE);
        }

        ((ViewGroup) getView()).removeView(mCityBeaches);

        // A new layout manager and adapter are built on each successful load, so a refresh
        // replaces the previous list rather than adding to it.
        mBeachList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setAutoMeasureEnabled(true);
        mBeachList.setLayoutManager(mLayoutManager);
        BeachAdapter beachAdapter = new BeachAdapter(getActivity(), beachesVM.getBeaches());
        // With auto-measure on and nested scrolling off, the list measures itself to its content
        // and takes no part in nested scrolling.
        mBeachList.setNestedScrollingEnabled(false);
        mBeachList.setAdapter(beachAdapter);
    }

    //endregion
    @Override
    public String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return null;
    }

    @Override
    public void onRefresh() {
        loadBeaches();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

}
