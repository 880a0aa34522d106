/*
 * Supplies the list adapter for BaseNewsFragment. Each tapped news item opens its link in a
 * WebFragment through the main activity.
 */
package com.velrotix.jerusalem.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.jerusalem.adapters.NewsAdapter;
import com.velrotix.metrocity.models.VM.Channel;
import com.velrotix.metrocity.models.VM.NewsItem;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.fragments.BaseNewsFragment;
import com.velrotix.metroui.fragments.WebFragment;

import java.util.List;

public class NewsFragment extends BaseNewsFragment {

    public static NewsFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        // The URL is stored under the "NodeId" key, next to the title.
        args.putString("NodeId", url);
        args.putString("title", title);

        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public BaseAdapter getAdapter(Context activity, List<NewsItem> items, Channel channel, final IExecutable<NewsItem> onItemClick) {
        NewsAdapter adapter = null;
        Log.d("BaseFragment", "getAdapter");
        // An adapter is built only for a non-null channel with at least one item. Otherwise
        // showNoResult is called and null is returned.
        if(channel != null && items.size()>0) {
            // The click callback swaps in a WebFragment titled with the item's title and loaded
            // from its link.
            adapter = new com.velrotix.jerusalem.adapters.NewsAdapter(activity, items, channel, new IExecutable<NewsItem>() {
                @Override
                public void execute(NewsItem item) {
                    ((BaseMainActivity) getActivity()).replaceFragment(WebFragment.newInstance(item.getTitle(), item.getLink()), WebFragment.class.getSimpleName());
                }
            });

        }
        else {
            Log.d("BaseFragment", "no_data");
            showNoResult();
        }
        return adapter;
    }

}
