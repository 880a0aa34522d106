/*
 * Shows the signed-in user's neighborhood: a header with image, name and manager, and two
 * collapsible panels that list neighborhood messages and benefits. onViewCreated finds the views,
 * styles both panels and wires their clicks, then branches on whether UserBL has a neighborhood
 * for the user. With one, it shows the header, loads messages and enables pull-to-refresh, which
 * calls loadPage(true); without one, it hides the content and shows an error alert. onResume calls
 * loadPage(false) each time the screen returns. Rows are built by calling each adapter's getView
 * per position and adding the result to a plain LinearLayout, so the lists are rebuilt by hand on
 * every load.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.adapters.BenefitsCategoryAdapter;
import com.velrotix.jerusalem.adapters.MessagesAdapter;
import com.velrotix.jerusalem.controls.CollapsePanel;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.MessagesBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.MessageModel;
import com.velrotix.metrocity.models.VM.NeighborhoodVM;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.BaseMainActivity;
import com.velrotix.metroui.fragments.BaseFragment;

import java.util.List;

public class NeighborhoodsFragment extends BaseFragment
{
    /**
     * Argument key for the node id; newInstance stores it as an int, and loadNeighborhoodMessages
     * reads it back with getInt.
     */
    public static final String NODE_ID = "NodeId";

    private SwipeRefreshLayout swipeRefreshLayout;
    private CollapsePanel messagesPanel;
    private CollapsePanel neighborhoodBenefitsPanel;
    private View neighborhoodCon;
    private UrlImageViewControl neighborhoodImage;
    private TextView neighborhoodName;
    private TextView neighborhoodAdmin;
    /**
     * Built once per view in onViewCreated and reused; onNoMessages adds it only when it has no
     * parent, because adding a view that already has a parent throws.
     */
    private TextView messagesFooter = null;
    /**
     * Reused "no results" row for the benefits list, added in showNeighborhoodsBenefits when the
     * list comes back empty.
     */
    private TextView benefitsFooter = null;
    private LinearLayout benefitsListView = null;
    private LinearLayout messagesListView = null;
    private BenefitsCategoryAdapter benefitsCategoryAdapter = null;
    private MessagesAdapter messagesAdapter = null;
    /**
     * Last lists handed to the adapters; both are replaced on every load, not merged.
     */
    private List<BenefitVM> benefits;
    private List<MessageModel> messages;

    /**
     * Puts the node id and the title into the arguments; getTitle and the two loaders read them
     * back from there.
     */
    public static NeighborhoodsFragment newInstance(String title, int nodeId)
    {
        Bundle args = new Bundle();
        args.putInt(NODE_ID, nodeId);
        args.putString("title", title);

        NeighborhoodsFragment fragment = new NeighborhoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_neighborhoods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        neighborhoodImage = (UrlImageViewControl) view.findViewById(R.id.image);
        neighborhoodName = (TextView) view.findViewById(R.id.neighborhoodName);
        neighborhoodAdmin = (TextView) view.findViewById(R.id.neighborhoodAdmin);
        neighborhoodCon = view.findViewById(R.id.neighborhoodCon);
        benefitsListView = (LinearLayout) view.findViewById(R.id.benefits);
        messagesListView = (LinearLayout) view.findViewById(R.id.messages);
        messagesPanel = (CollapsePanel) view.findViewById(R.id.neighborhoodMasseges);
        neighborhoodBenefitsPanel = (CollapsePanel) view.findViewById(R.id.neighborhoodBenefits);

        // Inflated with no parent, so the footer is detached until a list turns out empty.
        messagesFooter = (TextView) View.inflate(getActivity(), android.R.layout.simple_list_item_1, null);
        messagesFooter.setText(R.string.no_results);

        benefitsFooter = (TextView) View.inflate(getActivity(), android.R.layout.simple_list_item_1, null);
        benefitsFooter.setText(R.string.no_results);

        messagesPanel.setCustomOnClick(messagesPanelClick);
        neighborhoodBenefitsPanel.setCustomOnClick(benefitsPanelClick);

        // Panels are titled and opened before any load, so rows added next land in open panels.
        initUI();

        // A null neighborhood means the user has not set one, so nothing is loaded and refresh is
        // never wired.
        if (UserBL.getUserNeighborhood(getActivity()) != null) {
            initNeighborhood();
            loadNeighborhoodMessages(false);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            neighborhoodCon.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
            {
                @Override
                public void onRefresh()
                {
                    // A pull forces a fresh benefits fetch as well as a messages reload.
                    loadPage(true);
                }
            });
        } else {
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
            neighborhoodCon.setVisibility(View.INVISIBLE);
            neighborhoodImage.setVisibility(View.INVISIBLE);
            ((BaseMainActivity) getActivity()).showErrorAlert(getString(R.string.no_neighborhood_edited));
        }
    }

    /**
     * initNeighborhood runs last and turns the spinner on; whichever benefits or messages step
     * finishes after it turns it off again.
     */
    private void loadPage(boolean force)
    {
        loadNeighborhoodBenefits(force);
        loadNeighborhoodMessages(force);
        initNeighborhood();
    }

    /**
     * With force set, BenefitsBL fetches categories first and the list is drawn in the callback,
     * but only while the fragment is still added and visible. Without force, it draws straight
     * from what BenefitsBL already holds.
     */
    private void loadNeighborhoodBenefits(boolean force)
    {
        if (force)
            BenefitsBL.loadBenefitsBusinessesCategories(getActivity(), this.getArguments().getString(NODE_ID), new IExecutable<Boolean>()
            {
                @Override
                public void execute(Boolean item)
                {
                    if (isAdded() && isVisible()) {
                        showNeighborhoodsBenefits();
                    }
                }

            }, true);
        else
            showNeighborhoodsBenefits();
    }

    private void showNeighborhoodsBenefits()
    {
        // A neighborhood id of 0 is treated as "no neighborhood", so nothing is drawn.
        if (isAdded() && UserBL.getUserNeighborhoodId(getActivity()) != 0) {
            benefits = BenefitsBL.getBenefitsByNeighborhood(UserBL.getUserNeighborhoodId(getActivity()));
            int intColor = ContextCompat.getColor(getActivity(), R.color.orange); // #AARRGGBB
            // Masking with 0xFFFFFF drops the alpha byte and leaves six hex digits for the
            // adapter, e.g. 0xFFFF8800 gives "FF8800".
            String colorHex = String.format("%06X", (0xFFFFFF & intColor));
            benefitsCategoryAdapter =
               new BenefitsCategoryAdapter((BaseActivity) getActivity(), benefits, colorHex, true);
            // Clearing first keeps repeated calls from onResume, refresh and panel clicks from
            // stacking duplicate rows.
            benefitsListView.removeAllViews();
            for (int i = 0; i < benefitsCategoryAdapter.getCount(); i++) {
                // A null convertView and a null parent give a fresh row view for each position.
                benefitsListView.addView(benefitsCategoryAdapter.getView(i, null, null));
            }
            swipeRefreshLayout.setRefreshing(false);
            String id = "" + benefits.size();
            Log.d("BaseFragment", id);

            // An empty result shows the shared footer row in place of benefits.
            if (benefits == null || benefits.size() <= 0) {
                benefitsListView.addView(benefitsFooter);
            }
        }
    }

    /**
     * Redraws benefits from held data and re-requests messages each time the fragment resumes.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        loadPage(false);

    }

    /**
     * Without a neighborhood id, the request is skipped and the footer is shown. Otherwise the
     * success callback replaces the message rows, and the error callback stops the spinner and
     * shows the footer.
     */
    private void loadNeighborhoodMessages(boolean force)
    {
        if (UserBL.getUserNeighborhoodId(getActivity()) != 0) {
            MessagesBL.loadPersonalMessages(getContext(), this.getArguments().getInt(NODE_ID),
                new IExecutable<List<MessageModel>>()
                {
                    @Override
                    public void execute(List<MessageModel> items)
                    {
                        // The callback can arrive after the fragment has left the screen, so the
                        // views are touched only while it is added and visible.
                        if (isAdded() && isVisible()) {
                            messages = items;
                            messagesAdapter = new MessagesAdapter(getActivity(), messages);
                            swipeRefreshLayout.setRefreshing(false);
                            // Messages panel is locked open whenever a result arrives.
                            messagesPanel.lockOpen();
                            messagesListView.removeAllViews();
                            // A null or empty list goes to onNoMessages so the footer is shown
                            // instead.
                            if (items != null && items.size() > 0) {
                                for (int i = 0; i < messagesAdapter.getCount(); i++) {
                                    messagesListView.addView(messagesAdapter.getView(i, null, null));
                                }
                            } else {
                                onNoMessages();
                            }
                        }
                    }
                },
                new IExecutable<String>()
                {
                    @Override
                    public void execute(String s)
                    {
                        if (isAdded()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Called outside the isAdded check because onNoMessages makes that check
                        // itself.
                        onNoMessages();
                    }
                });
        } else {
            onNoMessages();
        }
    }

    private void onNoMessages()
    {

        if (! isAdded()) {
            return;
        }

        // The footer may already be in the list from an earlier empty result, so it is added only
        // when detached.
        if (messagesFooter.getParent() == null) {
            messagesListView.addView(messagesFooter);
        }

    }

    /**
     * Refreshes the header and starts the spinner; loadPage and onViewCreated rely on later load
     * steps to stop it.
     */
    private void initNeighborhood()
    {
        showNeighbohoodDetails();
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Repeats the neighborhood lookup so the header reflects the current user data; a missing
     * neighborhood gives a message alert instead.
     */
    private void showNeighbohoodDetails()
    {
        NeighborhoodVM neighborhoodModel = UserBL.getUserNeighborhood(getActivity());
        if (neighborhoodModel != null) {
            // Show image
            if (! General.isNullOrWhiteSpace(neighborhoodModel.getImageUrl())) {
                neighborhoodImage.loadImageFromUrl(neighborhoodModel.getImageUrl(), null);
            } else {
                neighborhoodImage.setImageResource(R.drawable.neighborhood);
            }
            // Show name and admin
            neighborhoodName.setText(getString(R.string.neighborhoodAt) + " " + neighborhoodModel.getName());
            // The manager line is hidden entirely when no manager name is set.
            if (General.isNullOrWhiteSpace(neighborhoodModel.getManagerName())) {
                neighborhoodAdmin.setVisibility(View.GONE);
            } else {
                neighborhoodAdmin.setVisibility(View.VISIBLE);
                String b = getString(R.string.quarter_admin);
                String name = " " + neighborhoodModel.getManagerName();
                // Only the label is bolded through HTML; the name is appended after the closing
                // tag as plain text.
                neighborhoodAdmin.setText(Html.fromHtml("<b>" + b + "</b>" + name));
            }
            // if current neighborhood successfully loaded, show panel
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            neighborhoodCon.setVisibility(View.VISIBLE);
            neighborhoodImage.setVisibility(View.VISIBLE);
        } else {
            ((BaseMainActivity) getActivity()).showMessageAlert(getString(R.string.no_neighborhood_edited));
        }
    }

    /**
     * Gives the messages panel green styling and the benefits panel orange styling, and opens
     * both.
     */
    private void initUI()
    {
        messagesPanel.setTitle(getString(R.string.title1));
        messagesPanel.setTitleColor(R.color.green);
        messagesPanel.open();
        messagesPanel.setDivider(R.drawable.divider_shadow);
        messagesPanel.setIcon(R.drawable.messages, R.color.green);


        neighborhoodBenefitsPanel.setTitle(getString(R.string.neighborhood_benefits));
        neighborhoodBenefitsPanel.setTitleColor(R.color.orange);
        neighborhoodBenefitsPanel.open();
        neighborhoodBenefitsPanel.setDivider(R.drawable.divider_shadow);
        neighborhoodBenefitsPanel.setIcon(R.drawable.saved_benefits, R.color.orange);

    }

    /**
     * When the benefits panel reports open, its rows are removed. Otherwise they are rebuilt from
     * held data without a network fetch.
     */
    IExecutable<CollapsePanel> benefitsPanelClick = new IExecutable<CollapsePanel>()
    {
        @Override
        public void execute(CollapsePanel obj)
        {
            if (neighborhoodBenefitsPanel.isOpen()) {
                benefitsListView.removeAllViews();
            } else {
                loadNeighborhoodBenefits(false);
            }
        }
    };

    /**
     * When the messages panel reports open, its rows are removed. Otherwise
     * loadNeighborhoodMessages is called, which goes through MessagesBL again.
     */
    IExecutable<CollapsePanel> messagesPanelClick = new IExecutable<CollapsePanel>()
    {
        @Override
        public void execute(CollapsePanel obj)
        {
            if (messagesPanel.isOpen()) {
                messagesListView.removeAllViews();
            } else {
                loadNeighborhoodMessages(false);
            }
        }
    };

    @Override
    public String getTitle()
    {
        return getArguments().getString("title");
    }

    @Override
    protected String getScreenNameForAnalytics()
    {
        return getString(R.string.scr_neighborhood);
    }

    /**
     * After the base logout handling runs, the user no longer has a neighborhood here, so the same
     * alert as the no-neighborhood branch is shown.
     */
    @Override
    public void afterLogout()
    {
        super.afterLogout();

        ((BaseMainActivity)getActivity()).showErrorAlert(getString(R.string.no_neighborhood_edited));
    }

}
