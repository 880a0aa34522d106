/*
 * Shows benefit categories in a pull-to-refresh grid, and can switch to a map of benefit
 * businesses found either by the user's saved neighborhood or by the current or fallback location.
 * The radio group chooses the mode. onViewCreated wires the views, selects the categories mode,
 * asks for location permission and fills the grid from the categories already available. The map
 * comes from getMapAsync into mMap. showMap picks a center and a business list, then
 * loadMarkersIcon downloads each distinct icon URL. Every icon outcome lowers a shared pending
 * count, and the last one builds the markers in initLayers, while a generation number makes
 * callbacks from an earlier search return early.
 */
package com.velrotix.jerusalem.fragments;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.CacheManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.imageUtil.PhotoUtil;
import com.velrotix.jerusalem.MainActivity;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.controls.MarkerDialog;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.BenefitsCategoriesBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.models.VM.BenefitBusinessesVM;
import com.velrotix.metrocity.models.VM.BenefitCategoryVM;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.ExtMarker;
import com.velrotix.metrocity.models.VM.NeighborhoodVM;
import com.velrotix.metroui.adapters.CityMenuAdapter;
import com.velrotix.metroui.controls.GPSTracker;
import com.velrotix.metroui.fragments.BaseFragment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BenefitsFragment extends BaseFragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Icons are scaled by screen density divided by this value, so at density 3.0 a 60 px wide
     * icon becomes 60 * 3 / 2 = 90 px.
     */
    private static final float BASE_DENSITY = 2;
    private GoogleMap mMap;
    private GridView gridView;
    private RadioGroup radioGroup;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 1;
    /**
     * Mode values for showMap: NEIGHBORHOOD centers on the user's saved neighborhood, and LOCATION
     * uses the GPS reading or the city center.
     */
    private static final int NEIGHBORHOOD = 1;
    private static final int LOCATION = 2;
    private SwipeRefreshLayout swipeRefreshLayout;

    public BenefitsFragment() {
    }

    /**
     * "title" is read back by getTitle, and "componentId" is used by the pull-to-refresh reload
     * and handed to the category screen in onItemClick.
     */
    public static BenefitsFragment newInstance(String title, String nodeId) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("componentId", nodeId);
        BenefitsFragment fragment = new BenefitsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in _rootView and reused, so the layout is inflated only the
        // first time the view is created.
        if (_rootView == null)
            _rootView = inflater.inflate(R.layout.fragment_benefits, container, false);
        return _rootView;
    }

    View mapContainer;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (GridView) view.findViewById(R.id.cityCardGrid);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        mapContainer = view.findViewById(R.id.mapContainer);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);

        // The listener is set before check, so checking the categories button runs
        // onCheckedChanged, which hides the map container and shows the grid.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.categories);
        initMap();
        initGridView();

    }


    private void initGridView() {
        Log.d("BaseFragment", "initGridView");
        // Fills the grid at once from the categories already held by BenefitsCategoriesBL, and
        // pull-to-refresh triggers a new load.
        refreshUI();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                BenefitsBL.loadBenefitsBusinessesCategories(getContext(),
                        getArguments().getString("componentId"), new IExecutable<Boolean>() {
                            @Override
                            public void execute(Boolean isConnectionError) {
                                // The load can finish after the user has left the screen, so views
                                // are touched only while the fragment is still added and visible.
                                // The isConnectionError value is not read, and the grid is rebuilt
                                // from what BenefitsCategoriesBL holds in either case.
                                if (BenefitsFragment.this.isAdded() && BenefitsFragment.this.isVisible()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    refreshUI();
                                }
                            }
                        }, true);
            }
        });
    }

    private void refreshUI() {
        // Does nothing unless the fragment is added and visible.
        if (BenefitsFragment.this.isAdded() && BenefitsFragment.this.isVisible()) {
            Log.d("BaseFragment", "refreshUI");

            List<BenefitCategoryVM> categories = BenefitsCategoriesBL.getCategoryBenefitsVM();
            List<ConfigurationComponent> uiModules = new ArrayList<>();
            for (BenefitCategoryVM benefitCategory : categories) {
                // Each category becomes a ConfigurationComponent carrying its id, name, icon URL
                // and color, and onItemClick later looks the category up again through the
                // adapter's item id.
                uiModules.add(new ConfigurationComponent(benefitCategory.getId(),
                        benefitCategory.getName(),
                        benefitCategory.getIconUrl(),
                        benefitCategory.getColor()));
            }

            if (uiModules.size() > 0) {
                Log.d("BaseFragment", "uiModules.size() > 0");

                CityMenuAdapter adapter = new CityMenuAdapter(getActivity(), R.layout.item_benefit_category, uiModules);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(this);
                gridView.setVisibility(View.VISIBLE);

            } else {
                Log.d("BaseFragment", "uiModules.size() = 0");

                // With no categories the alert is shown and the grid's adapter is left unchanged.
                AlertsUtil.showAlert(getActivity(), getString(R.string.no_results));
            }
            // The refresh spinner is stopped in both branches.
            swipeRefreshLayout.setRefreshing(false);
            General.enableScrollListViewAndSwipe(gridView, swipeRefreshLayout);
        }
    }

    private void initMap() {
        // initMarkers turns on the map's my-location layer, which needs fine location permission.
        // It therefore runs only once the permission is known to be granted, either here or in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // No explanation needed, we can request the permission. Asked by the fragment, so the
            // answer comes back to its onRequestPermissionsResult.
            requestPermissions(
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        } else {
            // Permission has already been granted
            initMarkers();
        }
    }

    private void initMarkers() {

        // Try to obtain the map from the SupportMapFragment.
        SupportMapFragment mapFragment = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.mapBeifits));
        if (mapFragment == null) {
            mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapBeifits));
        }
        // The map is delivered asynchronously, and until it arrives mMap stays null, so showMap
        // skips all marker work.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                if (mMap != null) {
                    mMap.setMyLocationEnabled(true);
                    mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker) {
                            // initLayers stores each business as JSON in the marker title, so the
                            // business is rebuilt from that title rather than looked up in a list.
                            BenefitBusinessesVM vm = JsonUtil.DeserializeFromJson(marker.getTitle(), BenefitBusinessesVM.class);
                            Log.d("markerclick", "1:" + vm.getBenefitName() + ":" + vm.getBusinessName());
                            final MarkerDialog dialog = new MarkerDialog(getContext(), vm);
                            // Showing the dialog is posted to run after the click callback
                            // returns. Any exception from show is printed rather than thrown into
                            // the map's click handling.
                            new Handler().post(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        dialog.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            // Returning true consumes the click, so the map's default marker
                            // behavior (info window and camera move) does not run.
                            return true;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initMarkers();

                } else {

                    AlertsUtil.showAlert(getActivity(), R.string.cant_show_map, new IExecutable<Void>() {
                        @Override
                        public void execute(Void arg) {
                            getChildFragmentManager().popBackStackImmediate();
                        }
                    });

                }
                return;
            }
        }

    }

    /**
     * Hides the grid and shows the map, then picks a center and the business list for the mode. In
     * neighborhood mode without a saved neighborhood, it shows an error, restores the grid and
     * leaves location null. In location mode, the callback given to GPSTracker is empty, so the
     * position used is whatever canGetLocation and getLatitude/getLongitude report at this moment.
     */
    private void showMap(int mapSearchBy) {

        swipeRefreshLayout.setVisibility(View.GONE);
        mapContainer.setVisibility(View.VISIBLE);

        LatLng location = null;

        if (mapSearchBy == NEIGHBORHOOD) {
            NeighborhoodVM neighborhood = UserBL.getUserNeighborhood(getActivity());
            if (neighborhood != null && !neighborhood.getName().isEmpty()) {
                location = neighborhood.getLatLan();
                businesses = BenefitsBL.getBenefitsBusinessByNeighborhood(neighborhood.getId());
            } else {
                ((MainActivity) getActivity()).showErrorAlert(getString(R.string.no_neighborhood));
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                mapContainer.setVisibility(View.GONE);
            }
        } else {
            gps = new GPSTracker(getActivity());
            gps.getLocation(new IExecutable<Location>() {
                @Override
                public void execute(Location argument) {
                }
            });

            if (!gps.canGetLocation()) {
                // Fall back to the city center
                String[] locationStr = getString(R.string.city_center).split(",");
                location = new LatLng(Double.parseDouble(locationStr[0]), Double.parseDouble(locationStr[1]));

            } else {
                location = new LatLng(gps.getLatitude(), gps.getLongitude());
            }

            businesses = BenefitsBL.getBenefitsVMByLocation(location.latitude, location.longitude);
        }
        // Markers and camera moves happen only once the map has been delivered.
        if (mMap != null) {

            // This is a one-shot listener: the first my-location fix is added to bounds, and then
            // the listener is removed.
            mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    bounds.include(new LatLng(location.getLatitude(), location.getLongitude()));
                    mMap.setOnMyLocationChangeListener(null);
                }
            });

            // Starts loading the icons, and the markers are placed later, when the last load
            // finishes.
            loadMarkersIcon(businesses);
            if (location != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 12.0f));

            } else {
                // Fall back to the city center
                String[] locationStr = getString(R.string.city_center).split(",");
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(locationStr[0]), Double.parseDouble(locationStr[1])), 12.0f));
                // The no-benefits alert is shown only when the list is empty and user details
                // exist.
                if ((businesses == null || businesses.size() == 0) && UserBL.getUserDetails(getActivity()) != null) {
                    ((MainActivity) getActivity()).showErrorAlert(getString(R.string.no_benefits_for_neighborhood));
                }
            }
        }
    }

    private void showCategories() {
        mapContainer.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }


    public void refresh(SwipeRefreshLayout swipeRefreshLayout) {
    }

    GPSTracker gps;


    @Override
    public String getTitle() {
        return getArguments().getString("title");
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_benefits);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        try {
            // The item id is cast to int and looked up in the category store. If no category is
            // found, nothing happens. Otherwise the category screen is opened under a tag made of
            // the class name plus the item id, so each category gets its own tag.
            int selectedId = (int) adapterView.getAdapter().getItemId(position);
            BenefitCategoryVM benefitCategoryVM = BenefitsCategoriesBL.getCategory(selectedId);
            if (benefitCategoryVM != null) {
                BenefitsByCategoryFragment fragment = BenefitsByCategoryFragment.newInstance(benefitCategoryVM,
                        getArguments().getString("componentId"));
                ((MainActivity) getActivity()).replaceFragment(fragment, fragment.getClass().getName() + id, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any checked id other than categories and neighborhood is treated as LOCATION.
        if (checkedId == R.id.categories) {
            showCategories();
        } else {
            showMap(checkedId == R.id.neighborhood ? NEIGHBORHOOD : LOCATION);
        }
        View radioButton = group.findViewById(checkedId);

        radioButton.setSelected(true);


    }

    /**
     * markers holds the markers added in initLayers, and markersIcons maps an icon URL to its
     * scaled bitmap.
     */
    List<ExtMarker> markers = new ArrayList<>();
    Map<String, Bitmap> markersIcons;
    /**
     * Count of icon loads still pending for the current search. showMarkers builds the layers when
     * this count reaches zero.
     */
    int tmpNumberOfThreads;
    /**
     * Incremented for each search, so icon callbacks started by an earlier search see a different
     * value and return early.
     */
    int loadGeneration;
    List<BenefitBusinessesVM> businesses = null;
    /**
     * Collects marker positions and the first my-location fix, and initLayers starts it over for
     * each rebuild.
     */
    LatLngBounds.Builder bounds = new LatLngBounds.Builder();


    /**
     * Clears the map and the icon map and bumps the generation. It then collects the icon URLs
     * into a set, so shared icons load only once: three businesses using two URLs give a pending
     * count of 2. Blank URLs are counted but lowered at once, so if every URL is blank, the count
     * reaches zero in the loop and the markers are built with default icons.
     */
    private void loadMarkersIcon(List<BenefitBusinessesVM> data) {
        mMap.clear();
        markersIcons = new HashMap<>();
        loadGeneration++;
        boolean isLoad = false;
        if (data != null && data.size() > 0) {
            Set<String> markersBitmaps = new HashSet<String>();
            for (BenefitBusinessesVM itemData : data) {
                isLoad = true;
                markersBitmaps.add(itemData.getMapIconUrl());

            }
            this.tmpNumberOfThreads = markersBitmaps.size();

            for (String bitmapUrl : markersBitmaps) {
                if (!General.isNullOrWhiteSpace(bitmapUrl)) {

                    //the number of icons is equal to the number of threads
                    this.loadIcon(bitmapUrl);

                } else {
                    tmpNumberOfThreads--;
                    if (this.tmpNumberOfThreads == 0) {
                        initLayers();
                        hideProgressBar();
                    }
                }
            }
            if (!isLoad) {
                hideProgressBar();
            }
        } else
            hideProgressBar();
    }

    /**
     * Every outcome (failed, cancelled, complete) of a load from the current search calls
     * showMarkers exactly once, so the pending count always reaches zero.
     */
    private void loadIcon(final String bitmapUrl) {
        ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton instance
        // Captures the generation at call time, so each callback can tell whether a newer search
        // has started since.
        final int generation = loadGeneration;

        // Options for image loading
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        imageLoader.loadImage(bitmapUrl, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (generation != loadGeneration) return;
                showMarkers();
            }

            @Override
            public void onLoadingComplete(String bitmapUrl, View view, Bitmap bitmap) {
                if (generation != loadGeneration) return;
                // A usable bitmap is stored only while the fragment is still attached. It is first
                // cached as PNG bytes under its URL, then scaled and put in markersIcons. In all
                // other cases showMarkers still runs, and businesses using this URL get the
                // default marker.
                if (bitmap != null && isAdded()) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    CacheManager.getInstance().putObj(bitmapUrl, byteArray, getActivity().getApplicationContext());

                    float density = getResources().getDisplayMetrics().density;
                    // Example: a 40 x 40 bitmap at density 2.0 stays 40 x 40 (40 * 2 / 2), and at
                    // density 3.0 it becomes 60 x 60.
                    float w = bitmap.getWidth() * density / BASE_DENSITY;
                    float h = bitmap.getHeight() * density / BASE_DENSITY;
                    Bitmap bitmapDestination = Bitmap.createScaledBitmap(bitmap, Math.round(w), Math.round(h), false);

                    markersIcons.put(bitmapUrl, bitmapDestination);

                }
                showMarkers();

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (generation != loadGeneration) return;
                showMarkers();
            }
        });
    }


    private Object lockObj = new Object();

    private void showMarkers() {

        // The decrement and the zero test run together under lockObj, so only the call that
        // reaches zero builds the layers.
        synchronized (lockObj) {
            //wait all threads to finish
            tmpNumberOfThreads--;

            if (tmpNumberOfThreads == 0) {
                initLayers();
            }
        }
        // Runs on every icon outcome, not only the last one.
        hideProgressBar();

    }

    /**
     * Rebuilds all markers from businesses. Each marker uses the cached icon for its URL when one
     * exists and the default marker otherwise, and each marker's title is the business JSON read
     * back on click.
     */
    private void initLayers() {

        bounds = new LatLngBounds.Builder();

        if (businesses != null) {
            markers.clear();
            mMap.clear();

            for (BenefitBusinessesVM data : businesses) {
                LatLng pos = new LatLng(data.getVisibleLatitude(), data.getVisibleLongitude());
                Bitmap icon = markersIcons.get(data.getMapIconUrl());

                MarkerOptions markerOpts;
                if (icon != null) {
                    // The icon is halved again here, so at density 2.0 a 40 px icon ends at 20 px.
                    icon = PhotoUtil.scaleBitmapTo(icon, icon.getWidth() / 2, icon.getHeight() / 2);
                    markerOpts = new MarkerOptions()
                            .position(pos)
                            .title(data.asJson())
                            .icon(BitmapDescriptorFactory.fromBitmap(icon));

                } else {
                    markerOpts = new MarkerOptions()
                            .position(pos)
                            .title(data.asJson());
                }
                Marker marker = mMap.addMarker(markerOpts);
                markers.add(new ExtMarker(marker, ""));
                bounds.include(pos);
            }
        }
    }
}
