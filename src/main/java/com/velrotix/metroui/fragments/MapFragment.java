/*
 * Shows map layers from MapsBL as markers on a Google map, with a list for switching each layer's
 * markers on and off. Once the activity's location request calls back, initMap gets the map, and a
 * background task calls handleRefresh. That fetches the layers once, counts the layers that have a
 * pin icon into tmpNumberOfThreads, and starts one icon load per such layer. Each finished load
 * goes through showMarkers, which lowers the counter under lockObj. When the counter reaches zero
 * it posts initLayers to the UI thread, which builds the list, moves the camera and adds markers
 * using the icons stored in markersIcons.
 */
package com.velrotix.metroui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.CacheManager;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.imageUtil.PhotoUtil;
import com.velrotix.metrocity.BL.MapsBL;
import com.velrotix.metrocity.models.VM.ExtMarker;
import com.velrotix.metrocity.models.VM.MapsVM;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.R;
import com.velrotix.metroui.adapters.MapLayersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class MapFragment extends BaseFragment {
    /**
     * Argument key for the node id that handleRefresh passes to MapsBL.getMapLayers.
     */
    private static final String MAP_NODEID = "nodeId";
    /**
     * Divisor in addBitmap: an icon is scaled by screen density divided by 2, so it keeps its
     * pixel size at density 2.
     */
    private static final float baseDensity = 2;
    private View _rootView;
    private MapsVM layers;
    private GoogleMap mMap;
    /**
     * One wrapper per added marker, holding the marker and its trimmed layer name; hideShowMarkers
     * filters on that name.
     */
    private List<ExtMarker> markers = new ArrayList<>();
    /**
     * Scaled pin bitmaps keyed by the image URI the loader reports; initLayers looks them up by
     * each layer's pin icon URL.
     */
    Map<String, Bitmap> markersIcons;
    /**
     * Set to the number of layers with a pin icon when layers arrive and decremented under lockObj
     * per finished icon load. initLayers runs when it reaches zero.
     */
    private int tmpNumberOfThreads = 0;
    /**
     * Guards tmpNumberOfThreads, so that decrements from separate load callbacks are not lost.
     */
    private Object lockObj = new Object();
    MapLayersAdapter adapter;

    public MapFragment() {
    }

    /**
     * Stores the node id and title as arguments, so they survive when the fragment is recreated.
     */
    public static MapFragment newInstance(String title, String nodeId) {
        Bundle args = new Bundle();
        args.putString(MAP_NODEID, nodeId);
        args.putString("title", title);
        MapFragment fragment = new MapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_maps);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across view recreation for as long as the fragment lives, and is
        // dropped in onDestroy.
        if (_rootView == null) {
            // Inflate the layout for this fragment
            _rootView = inflater.inflate(R.layout.fragment_map, container, false);
        }
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ConfigurationManager.getInstance().sendScreenAnalytics(getString(R.string.scr_maps));

        // Cleared each time the view is created, so icons are keyed only by loads started after
        // this point.
        markersIcons = new HashMap<>();

        ((BaseActivity) getActivity()).askForLocation(new IExecutable<Void>() {
            @Override
            public void execute(Void value) {
                initMap();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        _rootView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    /**
     * Shows the progress bar, then waits for the child map fragment to deliver its GoogleMap
     * before wiring up info windows and starting the layer fetch.
     */
    private void initMap() {
        showProgressBar();

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                mMap.setMyLocationEnabled(true);


                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    private LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    @Override
                    public View getInfoWindow(Marker marker) {
                        // Returning null keeps the default window frame and puts getInfoContents
                        // inside it.
                        return null;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        // Removes each pair of spaces, so "Old  Town" shows as "OldTown".
                        String name = marker.getTitle().replace("  ", "");

                        View v = inflater.inflate(R.layout.window_info, null);
                        ((TextView) v.findViewById(R.id.markerName))
                                .setText(name);


                        return v;
                    }
                });

                mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        ConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_map, R.string.act_maps_nevigate, R.string.lbl_maps_navigate);
                        // Tapping an info window records an analytics event and then starts
                        // navigation to that marker's position.
                        General.navigate(getContext(),marker.getPosition());
                    }
                });

                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // The layer fetch runs off the UI thread; onPostExecute hides the progress
                        // bar once handleRefresh returns.
                        handleRefresh();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void value) {
                        super.onPostExecute(value);
                        hideProgressBar();
                    }

                }.execute();
            }
        });
    }


    private void handleRefresh() {
        // Fetches only once: after layers is set, later calls do nothing.
        if (layers == null) {
            MapsBL.getMapLayers(false, getActivity(), new IExecutable<MapsVM>() {
                @Override
                public void execute(MapsVM mapsVM) {
                    layers = mapsVM;
                    if (layers.getLayers() != null) {
                        // The counter is set in full before loadMarkersIcon starts any load, so no
                        // decrement can reach zero early. Two layers that share one URL count as
                        // two loads.
                        tmpNumberOfThreads = 0;
                        for (MapsVM.Layer layer : layers.getLayers()) {
                            if (!General.isNullOrWhiteSpace(layer.getPinIcon())) {
                                tmpNumberOfThreads++;
                            }
                        }
                    }
                    loadMarkersIcon();
                }
            }, getArguments().getString(MAP_NODEID), new IExecutable<Boolean>() {
                @Override
                public void execute(Boolean s) {
                    // Completion callback; its Boolean is ignored and only the progress bar is
                    // hidden.
                    hideProgressBar();
                }
            });

        }

    }

    /**
     * Runs on the UI thread once every icon load has finished. It rebuilds the layer list, the
     * camera position and all markers from layers and markersIcons.
     */
    private void initLayers() {
        if (_rootView != null) {
            ListView layersList = (ListView) _rootView.findViewById(R.id.layersList);
            // With a single layer there is nothing to toggle, so the list is hidden.
            if (layers.getLayers().size() < 2) {
                layersList.setVisibility(View.GONE);
            }
            else {
                layersList.setVisibility(View.VISIBLE);
                adapter = new MapLayersAdapter(getActivity().getApplicationContext(),
                        0, layers.getLayers());
                layersList.setAdapter(adapter);
                layersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // The row view's tag is compared with each marker's layer name, so it must
                        // hold the same text as that trimmed layer name.
                        String sortName = view.getTag() + "";
                        MapsVM.Layer layer = adapter.getItem(position);
                        layer.setShow(!layer.isShow());
                        hideShowMarkers(sortName, layer.isShow());
                        adapter.notifyDataSetChanged();
                    }
                });
            }


            if (mMap != null) {

                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(layers.getCenterPoint(), layers.getInitialZoom()));


                if (layers.getLayers() != null) {
                    // Both the wrapper list and the map are cleared first, so running this again
                    // does not duplicate markers.
                    markers.clear();
                    mMap.clear();

                    for (MapsVM.Layer layer : layers.getLayers()) {
                        // Every layer starts out shown, matching the markers added below, which
                        // are all visible.
                        layer.setShow(true);

                        for (MapsVM.Point p : layer.getPoints()) {
                            LatLng point = p.point2LatLan();
                            Bitmap bitmap = markersIcons.get(layer.getPinIcon());
                            MarkerOptions marker = new MarkerOptions().position(point).
                                    title(p.getName());
                            // A marker is added only for points whose layer has an entry in
                            // markersIcons.
                            if (bitmap != null) {
                                Bitmap b = null;

                                try {
                                    // Halves the stored icon again. A 64x64 source at density 3
                                    // becomes 96x96 in addBitmap, then 48x48 here.
                                    b = PhotoUtil.scaleBitmapTo(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                                    marker.icon(BitmapDescriptorFactory.fromBitmap(b));
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                String name = "";
                                if (!General.isNullOrWhiteSpace(layer.getName())) {
                                    name = layer.getName().trim();
                                }
                                ExtMarker mark = new ExtMarker(mMap.addMarker(marker), name);
                                markers.add(mark);
                            }
                        }
                    }

                }
            }
            hideProgressBar();
        }
    }


    /**
     * Shows or hides only the markers whose type equals layerName; other layers are left as they
     * are.
     */
    private void hideShowMarkers(String layerName, boolean visible) {
        if (layers.getLayers() != null) {

            for (ExtMarker wrapper : markers) {
                if (wrapper.get_type().equals(layerName)) {
                    wrapper.get_marker().setVisible(visible);
                }
            }
        }
    }


    /**
     * Starts one asynchronous load per layer whose pin icon is not blank. When no load is started,
     * because there are no layers or no icons, only the progress bar is hidden.
     */
    private void loadMarkersIcon() {
        if (layers != null && layers.getLayers() != null) {
            boolean isLoad = false;
            for (MapsVM.Layer layer : layers.getLayers()) {
                if (!General.isNullOrWhiteSpace(layer.getPinIcon())) {
                    isLoad = true;
                    loadIcon(layer.getPinIcon());
                }
            }
            if (!isLoad) {
                hideProgressBar();
            }
        } else {
            hideProgressBar();
        }
    }


    /**
     * Uses the shared loader with memory and disk caching. Failures and cancellations count as
     * finished loads without an icon.
     */
    private void loadIcon(final String url) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        imageLoader.loadImage(url, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // isAdded is checked first because showMarkers calls getActivity, which needs an
                // attached fragment.
                if (isAdded()) {
                    showMarkers();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap loadedImage) {
                // Fragment state is touched only while attached. Otherwise only the
                // progress bar is hidden and the counter stays unchanged.
                if (isAdded()) {
                    addBitmap(imageUri, loadedImage);
                    showMarkers();
                } else {
                    try {
                        hideProgressBar();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (isAdded()) {
                    showMarkers();
                }
            }
        });

    }


    /**
     * Stores the image under the key name: as PNG bytes in CacheManager, and as a density-scaled
     * bitmap in markersIcons. A null bitmap is replaced by the def_marker drawable.
     */
    private void addBitmap(String name, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.def_marker);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 has no effect on PNG, which is lossless; the bytes are the full image for
        // the cache.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        if (getActivity() != null) {
            CacheManager.getInstance().putObj(name, byteArray, getActivity());
        }

        // fix pin icon dimenshions
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        // New width is width × density / 2 and new height is height × density / 2, so a 40x60 icon
        // at density 3 becomes 60x90.
        float logoHeight = (float) bitmap.getWidth() * density / baseDensity;
        float logoWidth = (float) bitmap.getHeight() * density / baseDensity;
        Bitmap savedBmp = Bitmap.createScaledBitmap(bitmap, Math.round(logoHeight), Math.round(logoWidth), false);

        markersIcons.put(name, savedBmp);
    }

    /**
     * Counts one finished icon load. Only the call that brings the counter to zero schedules
     * initLayers, and it is posted to the UI thread because it changes views and the map.
     */
    private void showMarkers() {
        synchronized (lockObj) {
            tmpNumberOfThreads--;
            if (tmpNumberOfThreads == 0) { // all icons done
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initLayers();
                    }
                });
            }
        }
        // Runs after every load, not only after the last one.
        hideProgressBar();
    }


    @Override
    public String getTitle() {
        // Falls back to the generic maps string when the title argument is blank.
        String title = getArguments().getString("title");
        if (General.isNullOrWhiteSpace(title)) {
            title = getString(R.string.maps);
        }
        return title;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any progress bar left by loads that are still pending when the screen is left.
        hideProgressBar();
    }
}
