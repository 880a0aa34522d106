/*
 * Shows one beach's details: an image carousel, the sea flag, jellyfish and blue-flag badges,
 * name, address, phone, HTML info and amenity icons. The beach comes from the field that
 * newInstance sets or, for a fragment the system recreated, from the JSON in the arguments.
 * onViewCreated binds the views and calls fillViews once a beach is known. All flag buttons share
 * one click listener that reads the alert header and text from tags set on each button. With more
 * than one image, a Timer advances the pager every two seconds through a main-thread Handler, and
 * onDestroyView cancels it.
 */
package com.velrotix.metroui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.metrocity.models.VM.BeachVM;
import com.velrotix.metroui.R;
import com.velrotix.metroui.adapters.BeachImagesAdapter;

import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class BeachFragment extends BaseFragment {
    /**
     * setFlag compares the beach's flag type with these values.
     */
    public static final int FLAG_WHITE = 1;
    public static final int FLAG_RED = 2;
    public static final int FLAG_BLACK = 3;

    private CircleIndicator indicator;
    private ViewPager viewPager;
    private WebView beachDetails;
    private ImageButton flag;
    private ImageButton jellyfishFlag;
    private ImageButton blueFlag;
    private TextView title;
    private TextView location;
    private TextView phone;
    private BeachVM beach;
    private ImageView disabledIcon;
    private ImageView foodIcon;
    private ImageView wifiIcon;
    private ImageView parkingIcon;
    private ImageView sunIcon;
    private View locationContainer;
    private View phoneContainer;
    /**
     * Created only when there is more than one image; otherwise it stays null.
     */
    private Timer timer;

    /**
     * The beach is kept in a field and, as JSON, in the arguments under "beach", so that a
     * fragment the system recreates can read it back.
     */
    public static BeachFragment newInstance(BeachVM beach) {
        Bundle args = new Bundle();
        args.putString("beach", JsonUtil.SerializeToJson(beach));
        BeachFragment beachFragment = new BeachFragment();
        beachFragment.setArguments(args);
        beachFragment.setBeach(beach);
        return beachFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_beach, null);
    }

    /**
     * The default tag holds the alert body and the R.id.title tag holds its header, so both must
     * be set before a click. For example, the blue flag shows blue_flag as the header and
     * blue_flag_text as the body.
     */
    View.OnClickListener flagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String info = view.getTag().toString();
            String header = view.getTag(R.id.title).toString();
            AlertsUtil.showAlert(getActivity(), header, info, getString(R.string.closing));
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.beach_images);
        flag = (ImageButton) view.findViewById(R.id.seaFlag);
        jellyfishFlag = (ImageButton) view.findViewById(R.id.isJellyFishFlag);
        blueFlag = (ImageButton) view.findViewById(R.id.blueFlag);
        title = (TextView) view.findViewById(R.id.title);
        location = (TextView) view.findViewById(R.id.address);
        phone = (TextView) view.findViewById(R.id.phone);
        beachDetails = (WebView) view.findViewById(R.id.beach_details);
        disabledIcon = (ImageView) view.findViewById(R.id.disabled);
        foodIcon = (ImageView) view.findViewById(R.id.food);
        wifiIcon = (ImageView) view.findViewById(R.id.wifi);
        parkingIcon = (ImageView) view.findViewById(R.id.parking);
        sunIcon = (ImageView) view.findViewById(R.id.sun);
        indicator = (CircleIndicator) view.findViewById(R.id.indicator);
        locationContainer = view.findViewById(R.id.location_container);
        phoneContainer = view.findViewById(R.id.phone_container);

        // The field is null in a fragment the system recreated with no arguments to its
        // constructor, so the JSON is read back.
        if (beach == null)
            beach = JsonUtil.DeserializeFromJson(getArguments().getString("beach"), BeachVM.class);
        // With no beach from either source, the views stay as inflated.
        if (beach != null)
            fillViews();
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks from posting page changes to a destroyed view.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    private void fillViews() {
        setFlag();
        setIsJellyfish();
        setBlueFlag();
        setTexts();
        fillWebView();
        fillIcons();
        fillViewPager();
    }

    private void fillViewPager() {

        // The images adapter is built from the beach's image list.
        final BeachImagesAdapter adapter = new BeachImagesAdapter(beach.getImages(),getActivity());

        viewPager.setAdapter(adapter);
        if (adapter.getCount() > 1){
            indicator.setViewPager(viewPager);
            // Created on the main thread, so the posted Runnable changes the pager on the UI
            // thread; the TimerTask itself runs on the Timer's own thread.
            final Handler handler = new Handler();
            final Runnable update = new Runnable() {
                public void run() {
                    // The last page wraps to 0; with 3 images, the pages go 0, 1, 2, 0.
                    if (viewPager.getCurrentItem() == adapter.getCount()-1) {
                        viewPager.setCurrentItem(0);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1,true);
                    }
                }
            };
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(update);
                }
            }, 0, 2000);
        }else{
            // With zero or one image, the indicator is hidden and no Timer starts.
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * This only hides icons for missing amenities; nothing here sets one to VISIBLE.
     */
    private void fillIcons() {
        if (!beach.isAccessible()){
            disabledIcon.setVisibility(View.GONE);
        }
        if (!beach.isKiosks()){
            foodIcon.setVisibility(View.GONE);
        }
        if (!beach.isParking()){
            parkingIcon.setVisibility(View.GONE);
        }
        if (!beach.isWiFi()){
            wifiIcon.setVisibility(View.GONE);
        }
        if (!beach.isParasol()){
            sunIcon.setVisibility(View.GONE);
        }
    }

    private void fillWebView(){
        // Loaded as is, without URL decoding, so '%' and '#' in the HTML stay; the charset is the
        // encoding argument.
        beachDetails.loadDataWithBaseURL(null, beach.getInfo(), "text/html", "UTF-8", null);
    }

    private void setTexts() {
        title.setText(beach.getName());
        // A blank address hides its whole container and attaches no click listener.
        if (!General.isNullOrWhiteSpace(beach.getLocation())){
            location.setText(beach.getLocation());
            location.setOnClickListener(locationClickListener);
        }
        else{
            locationContainer.setVisibility(View.GONE);
        }

        if (!General.isNullOrWhiteSpace(beach.getPhoneNumber())){
            phone.setText(beach.getPhoneNumber());
            phone.setOnClickListener(phoneClickListener);
        }
        else{
            phoneContainer.setVisibility(View.GONE);
        }

    }

    View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Prefers the address text and falls back to the geo coordinates.
            if (!General.isNullOrWhiteSpace(beach.getLocation())){
                General.navigateByAddress(getActivity(),beach.getLocation());

            }else if (beach.getGeoLocation() != null){
                General.navigate(getActivity(),new LatLng(beach.getGeoLocation().getLatitude(),beach.getGeoLocation().getLongitude()));
            }
        }
    };

    View.OnClickListener phoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!General.isNullOrWhiteSpace(beach.getPhoneNumber())){
                General.dial(getActivity(),beach.getPhoneNumber());
            }
        }
    };

    /**
     * Only the tags and the listener are set; the button's visibility is not changed here.
     */
    private void setBlueFlag(){
        blueFlag.setTag(getString(R.string.blue_flag_text));
        blueFlag.setTag(R.id.title,getString(R.string.blue_flag));
        blueFlag.setOnClickListener(flagClickListener);

    }

    private void setIsJellyfish(){
        // The badge shows only when there is a jellyfish hazard, but its tags are set either way.
        if (beach.isJellyfishHazard()){
            jellyfishFlag.setVisibility(View.VISIBLE);
        }
        else{
            jellyfishFlag.setVisibility(View.GONE);
        }

        jellyfishFlag.setTag(getString(R.string.jellyfish_flag_text));
        jellyfishFlag.setTag(R.id.title,getString(R.string.jellyfish_flag));
        jellyfishFlag.setOnClickListener(flagClickListener);
    }

    private void setFlag() {
        // The white drawable is the starting value, which the default case keeps.
        int flagRes = R.drawable.flag_white;

        // Compared with the FLAG_* values. An unmatched type keeps the white drawable and the white
        // flag tags.
        switch (beach.getFlagType()) {
            case FLAG_BLACK:
                flagRes = R.drawable.flag_black;
                flag.setTag(getString(R.string.black_flag_text));
                flag.setTag(R.id.title,getString(R.string.black_flag));
                break;
            case FLAG_RED:
                flagRes = R.drawable.flag_red;
                flag.setTag(getString(R.string.red_flag_text));
                flag.setTag(R.id.title,getString(R.string.red_flag));
                break;
            case FLAG_WHITE:
            default:
                flagRes = R.drawable.flag_white;
                flag.setTag(getString(R.string.white_flag_text));
                flag.setTag(R.id.title,getString(R.string.white_flag));
                break;
        }
        flag.setOnClickListener(flagClickListener);
        flag.setImageResource(flagRes);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return null;
    }

    public BeachVM getBeach() {
        return beach;
    }

    /**
     * Changes only the field; the JSON in the arguments, which a recreated fragment reads, stays
     * as newInstance stored it. The views are filled only in onViewCreated.
     */
    public void setBeach(BeachVM beach) {
        this.beach = beach;
    }
}
