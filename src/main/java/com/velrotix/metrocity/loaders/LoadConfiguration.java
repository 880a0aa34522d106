/*
 * Fetches the app configuration, indexes its settings by name and filters the menu tree down to
 * supported type categories. It then walks that tree to collect leaf components, promoted items
 * and unique image URLs, starts data loading for the leaves, and downloads every collected image.
 * The work starts in load, whose asynchronous callback runs handleSettings before handleMenu,
 * because the menu walk compares nodes against type categories read from the settings. Success is
 * reported through a lock-guarded countdown that reaches zero after the last image finishes.
 */
package com.velrotix.metrocity.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IExecutable2params;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.imageUtil.ImageLoaderUtils;
import com.velrotix.metrocity.BL.ConfigurationBL;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.ConfigurationModel2;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadConfiguration {
    List<ConfigurationComponent> componentMap;
    List<ConfigurationComponent> promotedList;
    List<String> iconsUrl;

    Map<String, ConfigurationComponent> settingsMap;
    Context context;
    IExecutable<ConfigurationModel2> onSuccess;
    IExecutable<String> afterLoadSplashImage;
    ConfigurationComponent homePage;
    /**
     * Type categories read from the HomePage and TikToshav settings and compared against every
     * menu node during the walk; each stays 0 if its setting is absent.
     */
    int homePageTypeCategory;
    int tikToshavPageTypeCategory;
    /**
     * Starts at 1 so that the no-icon path's single finish(true) brings it to 0 and still fires
     * onSuccess; when there are icons it is reset to the URL count.
     */
    int numOfImages = 1;
    IExecutable<String> onFailed;
    /**
     * finish decrements the countdown under this lock, so download callbacks change and test
     * numOfImages one at a time, whichever thread they run on.
     */
    Object lockObj;
    DownloadAppData.BenefitsLoadType benefitsLoadType;
    boolean force;


    public LoadConfiguration(Context context, IExecutable<ConfigurationModel2> onSuccess, IExecutable<String> onFailed
            , IExecutable<String> afterLoadSplashImage, DownloadAppData.BenefitsLoadType benefitsLoadType) {
        this.context = context;
        this.onSuccess = onSuccess;
        this.afterLoadSplashImage = afterLoadSplashImage;
        this.onFailed = onFailed;
        lockObj = new Object();
        this.benefitsLoadType = benefitsLoadType;

        componentMap = new ArrayList<>();
        iconsUrl = new ArrayList<>();
        promotedList = new ArrayList<>();
        settingsMap = new HashMap<>();
    }

    public void load(boolean force) {
        // Stored so that handleMenuData can later hand the same flag to LoadMenuData.
        this.force = force;

        ConfigurationBL.getConfiguration2(context, force, new IExecutable<ConfigurationModel2>() {
            @Override
            public void execute(ConfigurationModel2 configurationModel2) {
                // Stored globally first, because finish reads the configuration back from the
                // manager to pass to onSuccess.
                UtilsConfigurationManager.getInstance().setConfiguration2(configurationModel2);

                // Must run before the splash lookup and the menu walk, since both read state that
                // handleSettings fills (settingsMap and the type categories).
                handleSettings(configurationModel2.getSettings());
                if (afterLoadSplashImage != null) {
                    // The splash callback always receives a string: the image URL if the setting
                    // exists, otherwise the general error text.
                    ConfigurationComponent component = settingsMap.get("BurstingImageUrl");
                    if (component != null) {
                        afterLoadSplashImage.execute(component.getParametrs().getValueAsString());
                    } else {
                        afterLoadSplashImage.execute(context.getString(R.string.error_general));
                    }
                }
                handleMenu(configurationModel2.getMenu());
            }
        }, onFailed);
    }


    private void handleSettings(ConfigurationComponent settings) {
        if (settings != null) {
            for (ConfigurationComponent component : settings.getComponents()) {
                // A later component with the same name replaces an earlier one.
                settingsMap.put(component.getName(), component);
            }

            UtilsConfigurationManager.getInstance().setSettingsMap(settingsMap);

            try {
                // A missing GATrackingId entry throws NullPointerException, which is caught below,
                // so tracker setup is skipped without stopping the home page and TikToshav
                // lookups.
                String trackingId = "" + UtilsConfigurationManager.getInstance().getSettingsMap().get("GATrackingId").getParametrs().getValueAsString();
                UtilsConfigurationManager.getInstance().initializeTracker(trackingId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // This settings entry may be replaced during the menu walk by a menu node whose
                // type category matches.
                homePage = UtilsConfigurationManager.getInstance().getSettingsMap().get("HomePage");
                if (homePage != null && homePage.getParametrs() != null) {
                    homePageTypeCategory = homePage.getParametrs().getTypeCategory();
                }
                UtilsConfigurationManager.getInstance().setHomePage(homePage);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                ConfigurationComponent tikToshav = UtilsConfigurationManager.getInstance().getSettingsMap().get("TikToshav");
                if (tikToshav != null && tikToshav.getParametrs() != null) {
                    tikToshavPageTypeCategory = tikToshav.getParametrs().getTypeCategory();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleMenu(ConfigurationComponent menu) {

        // Filtering comes first so that the walk, the icon list and the data loading see only
        // supported components.
        List<ConfigurationComponent> supportConfiguration = excludeUnsupportedItems(menu.getComponents());
        menu.setComponents(supportConfiguration);

        handleRecursiveConfiguration(menu);
        // Publishes homePage again, now holding the last menu node whose type category matched, if
        // any did.
        UtilsConfigurationManager.getInstance().setHomePage(homePage);

        // Starts data loads for the leaf components without waiting for them; only the image
        // downloads below gate success.
        handleMenuData(benefitsLoadType);
        UtilsConfigurationManager.getInstance().setPromotedList(promotedList);

        // Both download callbacks call finish(true), so a failed download counts toward completion
        // the same as a successful one.
        IExecutable2params<Bitmap, String> onSuccess = new IExecutable2params<Bitmap, String>() {
            @Override
            public void execute(Bitmap bitmap, String s) {
                finish(true);
            }
        };
        IExecutable<String> onError = new IExecutable<String>() {
            @Override
            public void execute(String s) {
                finish(true);
            }
        };


        // Success is reported once every icon download has finished, whether it succeeded or failed
        if (iconsUrl.size() != 0) {
            // Example: three unique URLs set the count to 3, and the third callback to arrive
            // brings it to 0 and fires onSuccess once.
            numOfImages = iconsUrl.size();
            for (String url : iconsUrl) {
                Log.d("numOfImagesStart", "" + url);
                ImageLoaderUtils.downloadImage(url, onSuccess, onError);
            }
        } else {
            finish(true);
        }
    }

    private void handleMenuData(DownloadAppData.BenefitsLoadType benefitsLoadType) {
        Log.d("LoadMenuData", "handleMenuData");
        (new LoadMenuData(context, benefitsLoadType, force)).loadMenuData(componentMap);
    }


    /**
     * Keeps top-level items whose type category is listed in the support_components resource
     * array. For an item with children, it replaces that item's child list in place with only the
     * supported children, one level deep. Deeper descendants are left unfiltered.
     */
    private List<ConfigurationComponent> excludeUnsupportedItems(List<ConfigurationComponent> menuList) {
        List<ConfigurationComponent> supportConfiguration = new ArrayList<>();
        int[] ints = context.getResources().getIntArray(R.array.support_components);
        List<Integer> supportItems = new ArrayList<>();
        for (int index = 0; index < ints.length; index++) {
            supportItems.add(ints[index]);
        }

        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).getParametrs() != null) {
                if (supportItems.contains(menuList.get(i).getParametrs().getTypeCategory())) {
                    supportConfiguration.add(menuList.get(i));
                }
            }

            if (menuList.get(i).getComponents() != null && menuList.get(i).getComponents().size() > 0) {
                List<ConfigurationComponent> innerList = new ArrayList<>();
                for (int j = 0; j < menuList.get(i).getComponents().size(); j++) {
                    if (menuList.get(i).getComponents().get(j).getParametrs() != null) {
                        if (supportItems.contains(menuList.get(i).getComponents().get(j).getParametrs().getTypeCategory())) {
                            innerList.add(menuList.get(i).getComponents().get(j));
                        }
                    }
                }
                ConfigurationComponent configurationComponent = menuList.get(i);
                configurationComponent.setComponents(innerList);
                // Prevents a second add when the same item was already kept at the previous step
                // for its own supported type. Example: a supported item with children is added
                // once by the first check, then found as the last element here and skipped.
                if (supportConfiguration.isEmpty() || supportConfiguration.get(supportConfiguration.size() - 1) != configurationComponent) {
                    supportConfiguration.add(configurationComponent);
                }
            }
        }

        // Drop entries that have neither parameters nor any remaining children
        for (int i = supportConfiguration.size() - 1; i >= 0; i--) {
            if (supportConfiguration.get(i).getParametrs() == null
                    && (supportConfiguration.get(i).getComponents() == null || supportConfiguration.get(i).getComponents().size() == 0)) {
                supportConfiguration.remove(i);
            }
        }
        return supportConfiguration;
    }

    /**
     * Depth-first walk: each node's whole subtree is handled before its next sibling. The lists it
     * fills are never cleared, so they build up across calls on the same instance.
     */
    private void handleRecursiveConfiguration(ConfigurationComponent componentObj) {

        if (componentObj.getComponents() != null && componentObj.getComponents().size() > 0) {
            for (ConfigurationComponent componentToAdd : componentObj.getComponents()) {

                if (!General.isNullOrWhiteSpace(componentToAdd.getIconUrl())) {
                    // The duplicate check keeps each image downloaded and counted once, which the
                    // countdown in finish depends on.
                    if (!isContain(componentToAdd.getIconUrl())) {
                        iconsUrl.add(componentToAdd.getIconUrl());
                    }
                }
                if (!General.isNullOrWhiteSpace(componentToAdd.getBackgroundImageUrl())) {
                    if (!isContain(componentToAdd.getBackgroundImageUrl())) {
                        iconsUrl.add(componentToAdd.getBackgroundImageUrl());
                    }
                }
                if (componentToAdd.isPromoted()) {
                    promotedList.add(componentToAdd);
                }
                // Only leaves go to componentMap, the list later handed to LoadMenuData for data
                // loading.
                if (componentToAdd.getComponents() == null || componentToAdd.getComponents().isEmpty()) {
                    componentMap.add(componentToAdd);
                }

                // When several nodes match, the last one in walk order wins.
                if(homePageTypeCategory == componentToAdd.getTypeCategory()){
                    homePage = componentToAdd;
                }

                if(tikToshavPageTypeCategory == componentToAdd.getTypeCategory()){
                    // This flag is only ever set to true here and is never reset by this class.
                    UtilsConfigurationManager.getInstance().setSupportTikToshav(true);
                }

                handleRecursiveConfiguration(componentToAdd);
            }
        }
    }


    /**
     * Linear scan over the collected URLs, so collecting n URLs costs on the order of n²
     * comparisons.
     */
    private boolean isContain(String url) {
        boolean isContain = false;
        for (String existUrl : iconsUrl) {
            if (url.equals(existUrl)) {
                Log.d("sssssssss", "" + url);
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * A false argument reports onFailed with the general error text; every call in this file
     * passes true.
     */
    private void finish(Boolean isComplete) {
        synchronized (lockObj) {
            if (isComplete) {
                numOfImages--;
                Log.d("numOfImages", "" + numOfImages);
                // Testing for exactly 0 makes onSuccess fire once; any extra call would push the
                // count below zero without firing it again.
                if (numOfImages == 0 && onSuccess != null) {
                    Log.d("numOfImages", "" + numOfImages);
                    onSuccess.execute(UtilsConfigurationManager.getInstance().getConfiguration2());
                }
            } else {
                if (onFailed != null) {
                    Log.d("numOfImages", "onFailed");
                    onFailed.execute(context.getString(R.string.error_general));
                }
            }
        }
    }
}
