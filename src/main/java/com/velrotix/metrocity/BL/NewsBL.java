/*
 * Loads news items and their channels for a node, either from the local Realm cache or from the
 * server over HTTP, and converts between the view models and the Realm data models. loadNews and
 * loadCityNews first decide whether to fetch. On a successful response they replace the cached
 * rows for the node through storeToRealm, record a cache time through GeneralBL, and then pass the
 * response body to onPost. Otherwise they rebuild a NewsItems from Realm through getNewsItems.
 * City news is stored under the empty string as its node id, so it shares the tables with per-node
 * news but keeps its own rows. A null callback is skipped.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.ChannelDM;
import com.velrotix.metrocity.models.DM.NewsItemDM;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;
import com.velrotix.metrocity.models.VM.Channel;
import com.velrotix.metrocity.models.VM.Image;
import com.velrotix.metrocity.models.VM.NewsItem;
import com.velrotix.metrocity.models.VM.NewsItems;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class NewsBL {
    public static void loadNews(boolean force, final Context context, final String nodeId,
                                final IExecutable<NewsItems> onPost, final IExecutable<Boolean> onError) {

        // A fetch happens when it is forced, when GeneralBL reports the key stale, or when Realm
        // holds no items for this node, so an empty cache always triggers a request even if the
        // timestamp is fresh. For example, node id "12" uses the key "NewsTimestamp12".
        if (force || GeneralBL.shouldReloadRealm(context, NewsItemDM.class, "NewsTimestamp" + nodeId, CacheRefreshTime.News) || getNewsItems(nodeId).getItems().size() == 0) {
            HttpAsyncTask task = new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(final String json) {
                    ResponseTypes.ResponseOfNewsItems response = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfNewsItems.class);
                    // A null or unsuccessful response reports false to onError and leaves both the
                    // cached rows and the timestamp as they were.
                    if (response != null && response.isSucceeded()) {

                        // The rows are stored before the time is stamped, so if storing throws, no
                        // fresh timestamp is recorded for data that was never saved.
                        storeToRealm(response.getBody(), nodeId);
                        GeneralBL.setCacheTime(context, "NewsTimestamp" + nodeId);

                        if (onPost != null)
                            onPost.execute(response.getBody());
                    } else if (onError != null)
                        onError.execute(false);
                }
            }, null, new IExecutable<String>() {
                @Override
                public void execute(String paramters) {
                    // The task's failure text is dropped, and onError only ever receives false
                    // from this method.
                    if (onError != null)
                        onError.execute(false);
                }
            });

            // The node id is formatted into URL_NEWS to build the request address.
            task.execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_NEWS, nodeId), HttpMethod.GET, null));
        } else {
            // Reached only when the fetch is not forced, the cache is fresh and the node has at
            // least one cached item.
            if (onPost != null)
                onPost.execute(getNewsItems(nodeId));
        }
    }

    public static void loadCityNews(final Context context, final IExecutable<NewsItems> onPost, final IExecutable<String> onError) {

        // Unlike loadNews, there is no force flag and no empty-cache check, so only GeneralBL's
        // answer for "MyCityNews" and its timestamp key decides whether to fetch.
        if (GeneralBL.shouldReload(context, "MyCityNews", "AggregatedNewsTimestamp", CacheRefreshTime.AggregatedNews)) {
            HttpAsyncTask task = new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {
                    ResponseTypes.ResponseOfNewsItems response = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfNewsItems.class);
                    // A null body is also treated as failure here, and onError receives the raw
                    // response text instead of a flag.
                    if (response != null && response.isSucceeded() && response.getBody() != null) {
                        // The empty node id keeps aggregated city news apart from any per-node
                        // rows in the same tables.
                        storeToRealm(response.getBody(), "");
                        GeneralBL.setCacheTime(context, "AggregatedNewsTimestamp");
                        if (onPost != null)
                            onPost.execute(response.getBody());
                    } else if (onError != null)
                        onError.execute(json);
                }
            }, null, new IExecutable<String>() {
                @Override
                public void execute(String paramters) {
                    if (onError != null)
                        onError.execute(paramters);
                }
            });

            task.execute(new HttpAsyncTaskModel(UrlsConsts.URL_MY_CITY_NEWS, HttpMethod.GET, null));
        } else {
            if (onPost != null)
                onPost.execute(getNewsItems(""));
        }
    }

    /**
     * Replaces the node's data rather than merging it: NewsItemDM and ChannelDM rows whose nodeId
     * matches are cleared first, rows of other nodes are left alone, and the converted items and
     * channels are then saved in two separate calls.
     */
    public static void storeToRealm(NewsItems newsItems, String nodeId) {
        RealmUtils.clearTable(NewsItemDM.class, "nodeId", nodeId);
        RealmUtils.clearTable(ChannelDM.class, "nodeId", nodeId);

        List<NewsItemDM> dmsNewsItems = new ArrayList<>();
        for (NewsItem vm : newsItems.getItems()) {
            dmsNewsItems.add(convertNewsItemFromVM(vm, nodeId));
        }
        RealmUtils.saveListToRealm(dmsNewsItems);

        List<ChannelDM> channelDMs = new ArrayList<ChannelDM>();
        for (Channel vm : newsItems.getChannels()) {
            channelDMs.add(convertChannelFromVM(vm, nodeId));
        }
        RealmUtils.saveListToRealm(channelDMs);

    }

    /**
     * Both lists are rebuilt from Realm on every call and are never null, though they may be
     * empty.
     */
    private static NewsItems getNewsItems(String nodeId) {
        NewsItems newsItems = new NewsItems();
        newsItems.setChannels(getChannelsList(nodeId));
        newsItems.setItems(getNewsItemList(nodeId));

        return newsItems;
    }

    public static List<NewsItem> getNewsItemList(String nodeId) {
        List<NewsItem> newsItems = new ArrayList<>();

        RealmResults<NewsItemDM> result = (RealmResults<NewsItemDM>) RealmUtils.getDmObj(NewsItemDM.class, "nodeId", nodeId);
        // A null query result gives an empty list rather than an error.
        if (result != null) {
            for (NewsItemDM dm : result) {

                newsItems.add(convertNewsItemFromDM(dm));
            }
        }


        return newsItems;
    }

    public static List<Channel> getChannelsList(String nodeId) {
        List<Channel> channels = new ArrayList<>();

        RealmResults<ChannelDM> result = (RealmResults<ChannelDM>) RealmUtils.getDmObj(ChannelDM.class, "nodeId", nodeId);
        if (result != null) {
            for (ChannelDM dm : result)
                channels.add(convertChannelFromDM(dm));
        }

        return channels;
    }

    /**
     * Each item is stamped with the node id it was fetched for, because storeToRealm and the cache
     * reads filter on that column. The two thumbnails are flattened into six columns, using suffix
     * 11 for the 1x1 image and 12 for the 1x2 image.
     */
    private static NewsItemDM convertNewsItemFromVM(NewsItem vm, String nodeId) {
        NewsItemDM dm = new NewsItemDM();

        dm.setTitle(vm.getTitle());
        dm.setDescription(vm.getDescription());
        dm.setFormattedDesc(vm.getFormattedDesc());
        dm.setLink(vm.getLink());
        dm.setAuthor(vm.getAuthor());
        dm.setPubdate(vm.getPubdate());
        dm.setGuid(vm.getGuid());
        dm.setSource(vm.getSource());
        dm.setCategory(vm.getCategory());
        dm.setNodeId(nodeId);
        dm.setRawData(vm.getRawData());
        dm.setSubTitle(vm.getSubTitle());

        // Each string is wrapped in an RString to fit the RealmList field. When the view model has
        // no images, the images field on the data model is left unset.
        if (vm.getImages() != null) {
            RealmList<RString> list = new RealmList<>();
            for (String s : vm.getImages()) {
                list.add(new RString(s));
            }
            dm.setImages(list);
        }

        dm.setUrl11(vm.getThumbnail1x1Image().getUrl());
        dm.setTitle11(vm.getThumbnail1x1Image().getTitle());
        dm.setLink11(vm.getThumbnail1x1Image().getLink());

        dm.setUrl12(vm.getThumbnail1x2Image().getUrl());
        dm.setTitle12(vm.getThumbnail1x2Image().getTitle());
        dm.setLink12(vm.getThumbnail1x2Image().getLink());


        return dm;
    }

    /**
     * The node id is not copied back into the view model. Both thumbnail Image objects are always
     * created, even when their stored columns are empty.
     */
    private static NewsItem convertNewsItemFromDM(NewsItemDM dm) {
        NewsItem vm = new NewsItem();

        vm.setTitle(dm.getTitle());
        vm.setDescription(dm.getDescription());
        vm.setFormattedDesc(dm.getFormattedDesc());
        vm.setLink(dm.getLink());
        vm.setAuthor(dm.getAuthor());
        vm.setPubdate(dm.getPubdate());
        vm.setGuid(dm.getGuid());
        vm.setSource(dm.getSource());
        vm.setCategory(dm.getCategory());

        vm.setRawData(dm.getRawData());
        vm.setSubTitle(dm.getSubTitle());

        Image image1 = new Image();
        image1.setUrl(dm.getUrl11());
        image1.setLink(dm.getLink11());
        image1.setTitle(dm.getTitle11());

        Image image2 = new Image();
        image2.setUrl(dm.getUrl12());
        image2.setLink(dm.getLink12());
        image2.setTitle(dm.getTitle12());

        vm.setThumbnail1x1Image(image1);
        vm.setThumbnail1x2Image(image2);


        if (dm.getImages() != null) {
            // Each string goes to the slot of the first equal element found by indexOf. For
            // example, a stored list [a, b] yields the array {a, b}.
            String[] list = new String[dm.getImages().size()];
            for (RString s : dm.getImages()) {
                list[dm.getImages().indexOf(s)] = s.getString();
            }
            vm.setImages(list);
        }

        return vm;
    }

    /**
     * The channel image is flattened into three columns only when it is present. Colors are
     * wrapped in RString the same way as news images.
     */
    private static ChannelDM convertChannelFromVM(Channel vm, String nodeId) {
        ChannelDM dm = new ChannelDM();

        dm.setItemsTemplate(vm.getItemTemplate());


        dm.setRawData(vm.getRawData());
        dm.setId(vm.getId());
        dm.setTitle(vm.getTitle());
        dm.setNodeId(nodeId);


        if (vm.getColors() != null) {
            RealmList<RString> list = new RealmList<>();
            for (String s : vm.getColors()) {
                list.add(new RString(s));
            }
            dm.setColors(list);
        }

        if (vm.getImage() != null) {

            dm.setImageLink(vm.getImage().getLink());
            dm.setImageUrl(vm.getImage().getUrl());
            dm.setImageTitle(vm.getImage().getTitle());


        }

        return dm;
    }

    /**
     * An Image is always attached, so a channel stored without an image comes back with an Image
     * built from its empty columns.
     */
    private static Channel convertChannelFromDM(ChannelDM dm) {
        Channel vm = new Channel();

        vm.setItemTemplate(dm.getItemsTemplate());

        vm.setRawData(dm.getRawData());
        vm.setId(dm.getId());
        vm.setTitle(dm.getTitle());

        Image image = new Image();
        image.setTitle(dm.getImageTitle());
        image.setLink(dm.getImageLink());
        image.setUrl(dm.getImageUrl());
        vm.setImage(image);


        if (dm.getColors() != null) {
            // The array is sized from the stored list and each color is placed by indexOf, in the
            // same way as the news images.
            String[] list = new String[dm.getColors().size()];
            for (RString s : dm.getColors()) {
                list[dm.getColors().indexOf(s)] = s.getString();
            }


            vm.setColors(list);

        }


        return vm;
    }
}
