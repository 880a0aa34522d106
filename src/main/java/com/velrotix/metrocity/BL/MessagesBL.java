/*
 * Fetches a node's messages from the server, caches them in Realm as MessageDM rows, and returns
 * them as MessageModel lists through callbacks. The two public loaders use a cache timestamp to
 * decide whether they can answer from Realm. Both send network work through loadMessages, which
 * saves the reply with storeToRealm and then reads it back with getMessages. Each stored row is
 * tagged GLOBAL or PERSONAL, and reads filter EndDateValue against the current time. When a
 * request fails, the loaders fall back to any cached rows before reporting an error.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.MessageDM;
import com.velrotix.metrocity.models.VM.HobbyVM;
import com.velrotix.metrocity.models.VM.MessageModel;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Messages Logic
 */

public class MessagesBL {

    /**
     * Values written to MessageDM's Type column: PERSONAL for messages that name at least one
     * neighborhood, GLOBAL otherwise. shouldReloadRealm and getMessagesByNeighborhood both query
     * by them.
     */
    private static final int GLOBAL = 1;
    private static final int PERSONAL = 2;

    /**
     * Load the messages of a node from the server, filtered by the user's interests and neighborhood
     *
     * @param onPost  messages to show
     * @param onError customized error message
     */
    private static void loadMessages(final Context context, int nodeId, final String cacheKey, final IExecutable<List<MessageModel>> onPost, final IExecutable<String> onError) {

        // The node id goes into these query parameters and also into the formatted URL below.
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("nodeId", nodeId + ""));


        List<HobbyVM> hobbies = UserBL.getUserHobby(context);
        int neighborhood = UserBL.getUserNeighborhoodId(context);

        // Hobby ids are joined with commas and the trailing comma is cut off, e.g. ids 4 and 9
        // give "4,9," then "4,9". With no hobbies the interests parameter is left out, so
        // substring never runs on an empty string.
        String nodesIds = "";
        if (hobbies != null && hobbies.size() > 0) {
            for (HobbyVM hobby : hobbies) {
                nodesIds += hobby.getId() + ",";
            }
            nodesIds = nodesIds.substring(0, nodesIds.length() - 1);
            data.add(new BasicNameValuePair("interests", nodesIds));
        }

        // Both -1 and 0 mean no neighborhood here, so the parameter is only sent for a real id.
        if (neighborhood != -1 && neighborhood != 0) {
            data.add(new BasicNameValuePair("neighborhoods", neighborhood + ""));
        }

        final String url = String.format(UrlsConsts.URL_MESSAGES, nodeId);
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String result) {
                // A null deserialization and isSucceeded false both lead to the general error
                // string, not the server's text.
                ResponseTypes.ResponseOfMessages res = JsonUtil.DeserializeFromJson(result, ResponseTypes.ResponseOfMessages.class);
                if (res != null && res.isSucceeded()) {
                    Log.d("async", "messages " + res.isSucceeded());
                    // The node id is appended to the timestamp key, so each node keeps its own
                    // freshness time. onPost then gets a fresh Realm read rather than the raw
                    // body, so it sees the same EndDateValue filtering as a cache hit.
                    GeneralBL.setCacheTime(context, cacheKey + nodeId);
                    storeToRealm(res.getBody(), nodeId);

                    if (onPost != null)
                        onPost.execute(getMessages(nodeId));
                } else {
                    Log.d("async", "messages error 1");
                    if (onError != null)
                        onError.execute(context.getString(R.string.error_general));
                }
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                // Transport-level failure: the task's own message is passed through unchanged.
                Log.d("async", "messages error 2");
                if (onError != null)
                    onError.execute(paramters);
            }
        }).execute(new HttpAsyncTaskModel(url, HttpMethod.GET, data));
    }

    /**
     * Load the global messages of a node, serving cached ones when available
     *
     * @param onPost  messages to show
     * @param onError customized error message
     */
    public static void loadGlobalMessages(final Context context, final int nodeId, final IExecutable<List<MessageModel>> onPost, final IExecutable<String> onError) {
        // When the cache is fresh the cached list is posted at once, but the network load below
        // runs either way. So onPost can fire twice: first with cached rows, then with the
        // refreshed ones.
        if (!GeneralBL.shouldReloadRealm(context, MessageDM.class, "Type", GLOBAL, "GeneralMessagesTimestamp" + nodeId, CacheRefreshTime.Messages)) {
            if (onPost != null)
                onPost.execute(getMessages(nodeId));
        }

        // On failure, cached messages for the node are preferred to the error; onError only fires
        // when nothing is cached.
        loadMessages(context, nodeId, "GeneralMessagesTimestamp", onPost, new IExecutable<String>() {
            @Override
            public void execute(String msg) {
                List<MessageModel> messageModels = getMessages(nodeId);
                if (messageModels != null && messageModels.size() > 0) {
                    if (onPost != null)
                        onPost.execute(messageModels);
                } else {
                    if (onError != null)
                        onError.execute(msg);
                }
            }
        });
    }

    /**
     * Load Messages by Personal Area/Neighborhood
     *
     * @param onPost  messages to show
     * @param onError customized error message
     */
    public static void loadPersonalMessages(final Context context, final int nodeId, final IExecutable<List<MessageModel>> onPost, final IExecutable<String> onError) {
        // This branch is either/or: a fresh cache skips the network entirely.
        if (!GeneralBL.shouldReloadRealm(context, MessageDM.class, "Type", PERSONAL, "GeneralMessagesTimestamp", CacheRefreshTime.PersonalMessages)) {
            if (onPost != null)
                onPost.execute(getMessagesByNeighborhood(context, nodeId));
        } else {
            // The list handed over by loadMessages is ignored. The result is re-read from Realm,
            // keeping only the node's PERSONAL rows, and the error fallback uses the same filter.
            loadMessages(context, nodeId, "GeneralMessagesTimestamp", new IExecutable<List<MessageModel>>() {
                @Override
                public void execute(List<MessageModel> messagesList) {
                    onPost.execute(getMessagesByNeighborhood(context, nodeId));
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String msg) {
                    List<MessageModel> messageModels = getMessagesByNeighborhood(context, nodeId);
                    if (messageModels != null && messageModels.size() > 0)
                        onPost.execute(messageModels);
                    else onError.execute(msg);
                }
            });
        }
    }


    //**********************cached*****************************//

    public static MessageDM convertFromVM(MessageModel vm) {
        MessageDM dm = new MessageDM();

        dm.setIsEmergency(vm.isEmergency());
        dm.setTitle(vm.getTitle());
        dm.setText(vm.getText());
        dm.setStartDate(vm.getStartDate());
        dm.setEndDate(vm.getEndDate());

        // A message that names any neighborhood becomes PERSONAL; null or empty neighborhoods make
        // it GLOBAL. The neighborhood list itself is not stored.
        if (vm.getNeighborhoods() != null && vm.getNeighborhoods().size() > 0) {
            dm.setType(PERSONAL);
        } else {
            dm.setType(GLOBAL);
        }

        return dm;
    }

    /**
     * Copies back only the five display fields; type, parent id and neighborhoods are not restored
     * on a round trip through Realm.
     */
    public static MessageModel convertToVM(MessageDM dm) {
        MessageModel vm = new MessageModel();

        vm.setIsEmergency(dm.getIsEmergency());
        vm.setTitle(dm.getTitle());
        vm.setText(dm.getText());
        vm.setStartDate(dm.getStartDate());
        vm.setEndDate(dm.getEndDate());
        return vm;
    }

    public static void storeToRealm(List<MessageModel> vms, int parentId) {
        List<MessageDM> dms = new ArrayList<>();

        for (MessageModel vm : vms) {
            MessageDM dm = convertFromVM(vm);
            dm.setParentId(parentId);
            // The RFC 3339 strings are also parsed into Date values, because reads compare
            // EndDateValue against the current time rather than the raw string.
            dm.setStartDateValue(DateUtils.fromRFC3339(vm.getStartDate()));
            dm.setEndDateValue(DateUtils.fromRFC3339(vm.getEndDate()));
            dms.add(dm);
        }

        // Rows go to RealmUtils together with the ParentId field and this node id; each row was
        // already stamped with parentId above.
        RealmUtils.updateListToRealmByNodeId(MessageDM.class, dms, "ParentId", parentId);

    }

    public static List<MessageModel> getMessagesByNeighborhood(Context context, int parentId) {
        List<MessageModel> vms = new ArrayList<>();
        // Only -1 counts as no neighborhood here, and then an empty list, never null, is returned.
        if (UserBL.getUserNeighborhoodId(context) != -1) {
            // Filters on ParentId and Type = PERSONAL, with EndDateValue checked against the
            // current time.
            List<MessageDM> dms = (List<MessageDM>) RealmUtils.getDmObjUntilDate2Conditions(MessageDM.class, new String[]{"ParentId", "Type", "EndDateValue"}, new int[]{parentId, PERSONAL}, new Date());
            if (dms != null && dms.size() > 0) {
                for (MessageDM dm : dms) {
                    vms.add(convertToVM(dm));
                }
            }
        }
        return vms;
    }


    public static List<MessageModel> getMessages(int parentId) {
        List<MessageModel> vms = new ArrayList<>();
        // No Type filter: both GLOBAL and PERSONAL rows of the node come back, checked on
        // EndDateValue against now. Returns an empty list, not null, when nothing matches.
        List<MessageDM> dms = (List<MessageDM>) RealmUtils.getDmObjUntilDate(MessageDM.class, "ParentId", new Date(), "EndDateValue", parentId);
        if (dms != null && dms.size() > 0) {
            for (MessageDM dm : dms) {
                vms.add(convertToVM(dm));
            }
        }
        return vms;
    }


    /**
     * Empties the whole MessageDM table, for every node at once.
     */
    public static void clearCache() {
        RealmUtils.clearTable(MessageDM.class);
    }
}
