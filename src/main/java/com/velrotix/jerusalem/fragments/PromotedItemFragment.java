/*
 * Shows one promoted item: an image plus an HTML title and subtitle. Tapping either of two views
 * opens a detail screen chosen by the item's type: event drilldown, web article or benefit
 * drilldown. setMenuModel must be called before the view is created, because initUI reads the
 * model only once in onViewCreated. Without a model, the page stays blank and has no click
 * handling.
 */
package com.velrotix.jerusalem.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.EventsBL;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.PromotedItemsVM;
import com.velrotix.metroui.fragments.BaseFragment;
import com.velrotix.metroui.fragments.EventDrilldownFragment;
import com.velrotix.metroui.fragments.WebFragment;

public class PromotedItemFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Key used by newInstance for the page number argument.
     */
    public static final String ARG_PAGE_NUMBER = "page_number";
    /**
     * Item type codes compared with getItemType in onClick; the values 1, 2 and 3 select event,
     * article and benefit.
     */
    public static final int Event = 1;
    public static final int Article = 2;
    public static final int Benefit = 3;

    UrlImageViewControl imageTV;
    TextView titleTV;
    TextView subTitleTV;

    View openEvent;
    View toDrillDown;

    /**
     * Null until setMenuModel is called; initUI skips all binding while it is null.
     */
    PromotedItemsVM menuModel = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Also kept in the base class's _rootView field.
        _rootView = inflater.inflate(R.layout.fragment_promoted_item, container, false);
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        imageTV = (UrlImageViewControl)view.findViewById(R.id.image);
        titleTV = (TextView)view.findViewById(R.id.bm_title);
        subTitleTV = (TextView)view.findViewById(R.id.bm_subTitle);

        openEvent = view.findViewById(R.id.bm_show_details);
        toDrillDown = view.findViewById(R.id.toDrillDown);

        initUI();
    }

    private void initUI()
    {
        if (menuModel != null) {
            imageTV.loadImageFromUrl(menuModel.getThumbnail_1X2(), null);
            // In debug mode the image is still requested but hidden.
            if (getResources().getBoolean(R.bool.is_debug_mode)) {
                imageTV.setVisibility(View.INVISIBLE);
            }
            titleTV.setText(Html.fromHtml(menuModel.getTitle()));
            subTitleTV.setText(Html.fromHtml(menuModel.getSubtitle()));

            // The model rides on each view's tag so onClick can read it back from whichever view
            // was tapped.
            toDrillDown.setTag(menuModel);
            openEvent.setTag(menuModel);

            toDrillDown.setOnClickListener(this);
            openEvent.setOnClickListener(this);

        }
    }

    /**
     * Only size is stored, under ARG_PAGE_NUMBER.
     */
    public static PromotedItemFragment newInstance(int count, int size)
    {
        PromotedItemFragment fragment = new PromotedItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, size);
        fragment.setArguments(args);
        return fragment;
    }

    public void setMenuModel(PromotedItemsVM menuModel)
    {
        this.menuModel = menuModel;
    }

    @Override
    public String getTitle()
    {
        return "";
    }

    @Override
    public void onClick(View view)
    {

        // The tag was set in initUI, and onClick is registered only on the two tagged views.
        PromotedItemsVM model = ((PromotedItemsVM) view.getTag());

        if (view.getId() == R.id.toDrillDown || view.getId() == R.id.bm_show_details) {

            switch (model.getItemType()) {
                case Event:
                    String id = model.getValue();
                    int itemId = General.tryParseInt(id);
                    // The drilldown opens only if EventsBL already holds an event with that node
                    // id; the fragment tag ends with the id, so each event gets its own entry.
                    if (EventsBL.getEventByNodeId(itemId) != null) {
                        EventDrilldownFragment eventDrilldownFragment = EventDrilldownFragment.newInstance(itemId);
                        ((MainActivity)getActivity())
                           .replaceFragment(eventDrilldownFragment,
                              eventDrilldownFragment.getClass().getName() + itemId, true);
                    }
                    break;
                case Article:
                    id = model.getValue();
                    // For articles the value is passed on as the web page address, with the item's
                    // title as the page title.
                    WebFragment webFragment = WebFragment.newInstance(model.getTitle(), id);
                    ((MainActivity)getActivity())
                       .replaceFragment(webFragment,
                          webFragment.getClass().getName() + id, true);
                    break;
                case Benefit:
                    id = model.getValue();
                    itemId = General.tryParseInt(id);
                    // An unknown benefit id gives null, and nothing is opened.
                    BenefitVM benefitModel = BenefitsBL.getBenefitsById(itemId);
                    if (benefitModel != null) {
                        BenefitDrilldownFragment benefitDrilldownFragment = BenefitDrilldownFragment.newInstance(benefitModel);
                        ((MainActivity)getActivity())
                          .replaceFragment(benefitDrilldownFragment,
                            benefitDrilldownFragment.getClass().getName() + id, true);
                    }
                    break;
            }
        }
    }

    /**
     * Left empty, so no screen analytics are sent for this page.
     */
    @Override
    protected void sendScreenAnalytics(String screenName) {}

    @Override
    protected String getScreenNameForAnalytics()
    {
        return "";
    }
}
