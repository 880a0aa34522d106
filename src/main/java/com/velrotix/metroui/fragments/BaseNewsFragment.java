/*
 * Shows the news list for a node id taken from the arguments, with pull-to-refresh. onViewCreated
 * binds the views and calls init, which shows the progress bar and starts a non-forced NewsBL
 * load; a swipe starts a forced one. The success callback builds the list from the subclass's
 * getAdapter, and tapping an item opens a WebFragment with that item's title and link. A failed or
 * empty load clears the list and shows a no-results alert. Both callbacks skip every view update
 * once the fragment is no longer added and visible.
 */
package com.velrotix.metroui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.NewsBL;
import com.velrotix.metrocity.models.VM.Channel;
import com.velrotix.metrocity.models.VM.NewsItem;
import com.velrotix.metrocity.models.VM.NewsItems;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.R;

import java.util.List;

public abstract class BaseNewsFragment extends BaseFragment {
    /**
     * Argument key whose string value is passed to NewsBL.loadNews as the node to load; its
     * spelling differs from the phone book key "nodeId".
     */
    public static final String NODE_ID = "NodeId";
    private final int[] numberInRow = new int[]{1, 2, 1, 1};
    public NewsItems newsItems = null;
    private ListView listView = null;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View noData = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.listView = (ListView) view.findViewById(R.id.list_view);
        this.swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        this.noData = view.findViewById(R.id.no_data);
        General.enableScrollListViewAndSwipe(this.listView, this.swipeRefreshLayout);
        // Runs after the fields above are assigned, because init uses noData and
        // swipeRefreshLayout.
        init();
    }

    @Override
    public void onDestroyView() {
        // A load still running when the view goes away is discarded, so its progress bar is hidden here.
        hideProgressBar();
        super.onDestroyView();
    }

    /**
     * Protected so subclasses can extend it; an override that skips super loses the swipe listener
     * and the first load.
     */
    protected void init() {
        noData.setVisibility(View.GONE);
        ConfigurationManager.getInstance().sendScreenAnalytics(getContext().getString(R.string.scr_news));
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull passes force=true, while the first load from init passes false; NewsBL
                // receives that flag as is.
                refresh(true);
            }
        });
        // Only the first load shows the progress bar; later loads show just the swipe spinner.
        showProgressBar();
        refresh(false);
    }

    /**
     * Only the first channel is used, and rendering needs a non-empty channel list with a non-null
     * first entry plus a non-empty item list. For example, channels [c] with items [] goes to
     * showNoResult, as does a null channel list.
     */
    private void renderInternal(NewsItems newsItems) {
        boolean isAfterSearch = newsItems.getChannels() != null && newsItems.getChannels().size() > 0;
        if (isAfterSearch && newsItems.getChannels().get(0) != null && newsItems.getItems() != null && newsItems.getItems().size() > 0) {
            // Clearing the adapter first drops the previous list before the new adapter is
            // installed.
            this.listView.setAdapter(null);
            // The tap callback casts the host to BaseMainActivity, so this fragment must live in
            // one; the WebFragment is tagged with its class's simple name.
            this.listView.setAdapter(getAdapter(getContext(), newsItems.getItems(), newsItems.getChannels().get(0), new IExecutable<NewsItem>() {
                @Override
                public void execute(NewsItem newsItem) {
                    ((BaseMainActivity) getActivity()).replaceFragment(WebFragment.newInstance(newsItem.getTitle(), newsItem.getLink()), WebFragment.class.getSimpleName());
                }
            }));
        }
        else {
            showNoResult();
        }

    }

    /**
     * Clears the list and shows an alert; the noData view stays hidden, since refresh hid it.
     */
    protected void showNoResult() {
        this.listView.setAdapter(null);
        getBaseMainActivity().showErrorAlert(getString(R.string.no_results));
    }

    private void refresh(boolean force) {
        Log.d("BaseFragment", "refresh");
        // The spinner is turned on for every load, so the first load shows it together with the
        // progress bar.
        this.swipeRefreshLayout.setRefreshing(true);
        noData.setVisibility(View.GONE);

        // getArguments() must not be null here, so the fragment has to be created with arguments.
        NewsBL.loadNews(force, getContext(), getArguments().getString(NODE_ID), new IExecutable<NewsItems>() {
            @Override
            public void execute(NewsItems newsItems) {
                // A result that arrives after the fragment was detached or hidden is ignored;
                // onDestroyView still hides the progress bar.
                if (isAdded() && isVisible()) {
                    Log.d("BaseFragment", "refresh success");
                    renderInternal(newsItems);
                    hideProgressBar();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, new IExecutable<Boolean>() {
            @Override
            public void execute(Boolean aBoolean) {
                if (isAdded() && isVisible()) {
                    Log.d("BaseFragment", "refresh error");
                    hideProgressBar();
                    swipeRefreshLayout.setRefreshing(false);
                    showNoResult();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // getTitle throws when the arguments are null; the title then falls back to an empty
        // string.
        try {
            getActivity().setTitle(getTitle());
        } catch (Exception e) {
            getActivity().setTitle("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getTitle() {
        return getArguments().getString("title");
    }

    /**
     * Receives the items, the first channel and the callback that an item tap must invoke.
     */
    public abstract BaseAdapter getAdapter(Context context, List<NewsItem> items, Channel channel, IExecutable<NewsItem> callback);

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_news);
    }
}
