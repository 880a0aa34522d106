/*
 * Fetches events from the server, keeps them in the Realm EventDM table and hands them to callers
 * as EventVM lists through onPost, or a general error message through onError. loadEvents serves
 * one month for one node: it stores the response through updateRealm and reads it back through
 * getEventByDate, so both must build the same month window and parentId filter. loadFutureEvents
 * hands its response to storeToRealm, which clears the same EventDM table before saving, so rows
 * stored per month are dropped when future events are stored. Freshness is decided by GeneralBL
 * from day stamps in shared preferences, under "EventsTimestamp" plus the node id for months and
 * plain "EventsTimestamp" for future events.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.enums.CacheRefreshTime;
import com.velrotix.metrocity.models.DM.BenefitDM;
import com.velrotix.metrocity.models.DM.EventBenefitDM;
import com.velrotix.metrocity.models.DM.EventDM;
import com.velrotix.metrocity.models.VM.EventVM;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class EventsBL {

    /**
     * Chooses between the network and a local read. If force is set, or GeneralBL.shouldReload
     * says the month is due, URL_EVENTS is fetched. Otherwise the month is read from Realm and
     * passed to onPost, even when it is empty.
     */
    public static void loadEvents(Context context, boolean force, int nodeId, int month , int year, IExecutable<List<EventVM>> onPost, IExecutable<String> onError)
    {
        // The cache key is "events" followed by month, year and node id with no separator, while
        // the stamp key depends on the node only, so every month of one node shares one freshness
        // stamp.
        if(force || GeneralBL.shouldReload(context, String.format("events%d%d%d",month, year, nodeId),"EventsTimestamp" + nodeId, CacheRefreshTime.Events))
        {
            // URL_EVENTS is filled in the order node id, month, year, unlike the cache key above,
            // so its placeholders must follow that order.
            String url = String.format(UrlsConsts.URL_EVENTS,nodeId,month,year);
            HttpAsyncTask getEventsTask =new HttpAsyncTask(context, new IExecutable<String>()  {
                @Override
                public void execute(String json) {
                    // An empty or blank body is answered from the month already in Realm;
                    // getFromCache turns an empty month into onError.
                    if(General.isNullOrWhiteSpace(json)) {
                        getFromCache(context,nodeId,month,year,onPost,onError);
                        return;
                    }

                    // The timestamp is written only after a successful response, so a failed or
                    // unparsable response leaves this node due for another fetch.
                    ResponseTypes.ResponseOfListEvents res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfListEvents.class);

                    if(res != null && res.isSucceeded())
                    {
                        // The response is written first and then read back through getEventByDate,
                        // so onPost gets the stored rows whose start falls in the requested month
                        // for this node, not the raw body.
                        updateRealm((List) res.getBody(), month, year, nodeId);
                        GeneralBL.setCacheTime(context, "EventsTimestamp" + nodeId);

                        if (onPost != null)
                            onPost.execute(getEventByDate( month, year, nodeId));
                    }
                    else
                    {
                        // A response that fails to parse or reports no success is answered from
                        // Realm as well, without touching the stamp.
                        getFromCache(context,nodeId,month,year,onPost,onError);
                    }
                }
            },null, new IExecutable<String>() {
                @Override
                public void execute(String paramters) {
                    // A transport failure goes straight to onError with the general message and
                    // does not try the rows in Realm.
                    if (onError != null)
                        onError.execute(context.getString(R.string.error_general));
                }
            });

            getEventsTask.execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
        }
        else
        {
            // Cache is fresh: the month is read from Realm at once; unlike the fallback, an empty
            // list still goes to onPost rather than onError.
            List<EventVM> eventVMs = getEventByDate(month, year, nodeId);
            if (onPost != null)
                onPost.execute(eventVMs);
        }
    }

    /**
     * Fallback for the network path of loadEvents: an empty or null month becomes the general
     * error message, otherwise the stored rows go to onPost.
     */
    private static void getFromCache(Context context, int mallNodeId, int month, int year, final IExecutable<List<EventVM>> onPost, final IExecutable<String> onError)
    {
        List<EventVM> eventVMs = getEventByDate(month, year, mallNodeId);
        if (eventVMs == null || eventVMs.size() <=0) {
            if (onError != null) {
                onError.execute(context.getString(R.string.error_general));
            }
        } else if (onPost != null) {
            onPost.execute(eventVMs);
        }
    }

    /**
     * Loads upcoming events for a node. feedId -1 means no feed filter; any other value narrows
     * the result with getEventByFeedId. Freshness here depends only on whether the EventDM table
     * has any rows and on the plain "EventsTimestamp" stamp, not on nodeId.
     */
    public static void loadFutureEvents(Context context, boolean force, int nodeId, int feedId, IExecutable<List<EventVM>> onPost, IExecutable<String> onError)
    {

        if (force || GeneralBL.shouldReloadRealm(context, EventDM.class,"EventsTimestamp", CacheRefreshTime.Events))
        {
            String url = String.format(UrlsConsts.URL_FUTURE_EVENTS, nodeId);
            HttpAsyncTask getEventsTask = new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String json) {

                    if (General.isNullOrWhiteSpace(json)) {
                        if (onError != null)
                            onError.execute(context.getString(R.string.error_general));
                    } else {
                        ResponseTypes.ResponseOfListEvents res = JsonUtil.DeserializeFromJson(json, ResponseTypes.ResponseOfListEvents.class);
                        if (res == null || !res.isSucceeded()) {
                            if (onError != null)
                                onError.execute(context.getString(R.string.error_general));
                        } else {
                            // The body replaces the table before the feed filter runs, so
                            // getEventByFeedId below reads only this response's rows.
                            storeToRealm((List) res.getBody());
                            GeneralBL.setCacheTime(context, "EventsTimestamp");
                            if (onPost != null) {
                                if(feedId != -1)
                                {
                                    onPost.execute(getEventByFeedId(feedId));
                                }
                                else
                                {
                                    // With no feed filter, onPost receives the parsed body itself
                                    // rather than rows read back from Realm.
                                    List<EventVM> finalEventVMV = res.getBody();
                                    onPost.execute(finalEventVMV);
                                }
                            }
                        }
                    }
                }
            }, null, new IExecutable<String>() {
                @Override
                public void execute(String paramters) {
                    if (onError != null)
                        onError.execute(context.getString(R.string.error_general));
                }
            });
            getEventsTask.execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
        } else {
            // As on the network path, feedId -1 gives all stored events.
            List<EventVM> eventVMV = null;
            if (feedId != -1)
                eventVMV = getEventByFeedId(feedId);
            else {
                eventVMV = new ArrayList<>();
                for (EventDM dm : (List<EventDM>) RealmUtils.getDmObj(EventDM.class))
                    eventVMV.add(convertToVM(dm));
            }
            if (onPost != null)
                onPost.execute(eventVMV);
        }
    }

    /**
     * Copies an EventVM into a new EventDM field by field. Starts is the only converted field: a
     * null or blank string becomes a null Date, anything else is parsed as RFC 3339. parentId is
     * not set here; updateRealm sets it.
     */
    public static EventDM convertFromVM(EventVM vm)
    {
        EventDM dm = new EventDM();
        dm.setTitle(vm.getTitle());
        dm.setDescription(vm.getDescription());
        dm.setLocation(vm.getLocation());
        dm.setAddress(vm.getAddress());
        dm.setEnds(vm.getEnds());

        if(General.isNullOrWhiteSpace(vm.getStarts()))
            dm.setStarts(null);
        else
            dm.setStarts(DateUtils.fromRFC3339(vm.getStarts()));

        dm.setPhoneNumber(vm.getPhoneNumber());
        dm.setThumbnail1x2Image(vm.getThumbnail1x2Image());
        dm.setThumbnail1x1Image(vm.getThumbnail1x1Image());
        dm.setAudiences(vm.getAudiences());
        dm.setEndTime(vm.getEndTime());
        dm.setFeedId(vm.getFeedId());
        dm.setNodeId(vm.getNodeId());
        dm.setStartTime(vm.getStartTime());
        dm.setTopics(vm.getTopics());
        dm.setAllDayEvent(vm.isAllDayEvent());
        return dm;
    }

    /**
     * Same mapping as convertFromVM but into EventBenefitDM; a field added to EventVM has to be
     * copied in both.
     */
    public static EventBenefitDM convertFromVMToEventBenefitDM(EventVM vm)
    {
        EventBenefitDM dm = new EventBenefitDM();
        dm.setTitle(vm.getTitle());
        dm.setDescription(vm.getDescription());
        dm.setLocation(vm.getLocation());
        dm.setAddress(vm.getAddress());
        dm.setEnds(vm.getEnds());

        if(General.isNullOrWhiteSpace(vm.getStarts()))
            dm.setStarts(null);
        else
            dm.setStarts(DateUtils.fromRFC3339(vm.getStarts()));

        dm.setPhoneNumber(vm.getPhoneNumber());
        dm.setThumbnail1x2Image(vm.getThumbnail1x2Image());
        dm.setThumbnail1x1Image(vm.getThumbnail1x1Image());
        dm.setAudiences(vm.getAudiences());
        dm.setEndTime(vm.getEndTime());
        dm.setFeedId(vm.getFeedId());
        dm.setNodeId(vm.getNodeId());
        dm.setStartTime(vm.getStartTime());
        dm.setTopics(vm.getTopics());
        dm.setAllDayEvent(vm.isAllDayEvent());
        return dm;
    }

    /**
     * Reverse mapping. A null start becomes an empty string rather than null; parentId is not
     * carried into the view model.
     */
    public static EventVM convertToVM(EventDM dm)
    {
        EventVM vm = new EventVM();
        vm.setTitle(dm.getTitle());
        vm.setDescription(dm.getDescription());
        vm.setLocation(dm.getLocation());
        vm.setAddress(dm.getAddress());
        vm.setEnds(dm.getEnds());

        if(dm.getStarts() != null)
            vm.setStarts(DateUtils.getFromRFC3339(dm.getStarts(), ""));
        else
            vm.setStarts("");

        vm.setPhoneNumber(dm.getPhoneNumber());
        vm.setThumbnail1x2Image(dm.getThumbnail1x2Image());
        vm.setThumbnail1x1Image(dm.getThumbnail1x1Image());
        vm.setAudiences(dm.getAudiences());
        vm.setEndTime(dm.getEndTime());
        vm.setFeedId(dm.getFeedId());
        vm.setNodeId(dm.getNodeId());
        vm.setStartTime(dm.getStartTime());
        vm.setTopics(dm.getTopics());
        vm.setAllDayEvent(dm.isAllDayEvent());
        return vm;
    }

    /**
     * Same mapping as the EventDM overload, for the benefit copy of an event.
     */
    public static EventVM convertToVM(EventBenefitDM dm)
    {
        EventVM vm = new EventVM();
        vm.setTitle(dm.getTitle());
        vm.setDescription(dm.getDescription());
        vm.setLocation(dm.getLocation());
        vm.setAddress(dm.getAddress());
        vm.setEnds(dm.getEnds());

        if(dm.getStarts() != null)
            vm.setStarts(DateUtils.getFromRFC3339(dm.getStarts(), ""));
        else
            vm.setStarts("");

        vm.setPhoneNumber(dm.getPhoneNumber());
        vm.setThumbnail1x2Image(dm.getThumbnail1x2Image());
        vm.setThumbnail1x1Image(dm.getThumbnail1x1Image());
        vm.setAudiences(dm.getAudiences());
        vm.setEndTime(dm.getEndTime());
        vm.setFeedId(dm.getFeedId());
        vm.setNodeId(dm.getNodeId());
        vm.setStartTime(dm.getStartTime());
        vm.setTopics(dm.getTopics());
        vm.setAllDayEvent(dm.isAllDayEvent());
        return vm;
    }

    /**
     * A null list returns before anything is cleared, so the old rows stay; an empty list clears
     * the table and saves nothing.
     */
    public static void storeToRealm(List<EventVM> eventVMS){
        if(eventVMS == null)
            return;


        // Every row is converted before the table is cleared, so the clear and the save run back
        // to back.
        List<EventDM> dms = new ArrayList<>();
        for (EventVM vm:eventVMS)
        {
            dms.add(convertFromVM(vm));
        }
        // clearing any old request data
        RealmUtils.clearTable(EventDM.class);

        RealmUtils.saveListToRealm(dms);
    }

    /**
     * Stores one node's month. Each row gets parentId = nodeId so getEventByDate can find it
     * again, and updateListToRealm gets the same Starts window and parentId filter that
     * getEventByDate reads with.
     */
    public static void updateRealm(List<EventVM> eventVMS, int mounth, int year, int nodeId) {
        if (eventVMS == null)
            return;

        List<EventDM> dms = new ArrayList<>();
        for (EventVM vm : eventVMS) {
            EventDM dm = convertFromVM(vm);
            dm.setParentId(nodeId);
            dms.add(dm);
        }

        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 before the month is changed, so a current day of 31 cannot roll a
        // shorter month forward. The time of day is cleared, so the window runs from midnight on the
        // 1st to the last millisecond of the month.
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, mounth - 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date fromDate = calendar.getTime();
        // Example: month 2 sets MONTH to index 1, since Calendar counts months from 0; the start
        // is 00:00:00.000 on the 1st, adding a month gives midnight on the 1st of March, and
        // taking off 1 ms gives 23:59:59.999 on the last day of February.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        Date toDate = calendar.getTime();

        RealmUtils.updateListToRealm(EventDM.class, dms, "Starts", fromDate, toDate, "parentId", nodeId);
    }

    /**
     * Reads one feed's events from Realm, giving the query the current time together with the
     * "Starts" field; a null result gives an empty list.
     */
    public static List<EventVM> getEventByFeedId(int id){

        List<EventDM> eventDMS = (List) RealmUtils.getDmObj(EventDM.class, "FeedId", id, "Starts", new Date());
        List<EventVM> vms = new ArrayList<>();

        if (eventDMS != null) {
            for (EventDM dm : eventDMS) {
                vms.add(EventsBL.convertToVM(dm));
            }
        }
        return vms;

    }

    /**
     * Builds the same window as updateRealm, setting day 1 before month and year and clearing the
     * time, then reads the rows whose Starts fall in it for parentId nodeId. A change to the
     * window must be made in both methods or stored rows stop matching. Never returns null.
     */
    public static List<EventVM> getEventByDate(int month, int year, int nodeId){

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date fromDate = calendar.getTime();
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        Date toDate = calendar.getTime();
        List<EventDM> eventDMS = (List) RealmUtils.getDmObjBetweenDates(EventDM.class, "Starts", fromDate, toDate, "parentId", nodeId );

        List<EventVM> vms = new ArrayList<>();

        if (eventDMS != null) {
            for (EventDM dm : eventDMS) {
                vms.add(EventsBL.convertToVM(dm));
            }
        }
        return vms;

    }

    public static EventVM getEventByNodeId(int id){

        // The id goes to the query as a string; the method returns null when no row matches.
        EventDM eventDM = (EventDM) RealmUtils.getSpecificDmObj(EventDM.class, "NodeId", "" + id);
        EventVM eventVM = null;
        if (eventDM != null)
        {
            eventVM = convertToVM(eventDM);
        }
        return eventVM;
    }

    /**
     * Returns the id of the first stored benefit whose event has the given node id, or -1 when
     * none is stored or none matches. Benefits are fetched through getNonNullDms on "Event", which
     * the loop relies on when it calls getEvent() without a check.
     */
    public static int getBenefitIdByEventId(String eventId) {
        int benefitId = -1;
        List<BenefitDM> eventBenefits = (List<BenefitDM>) RealmUtils.getNonNullDms(BenefitDM.class,"Event");
        if (eventBenefits == null || eventBenefits.size() == 0)
            return benefitId;
        for (BenefitDM benefitDM : eventBenefits) {
            if (benefitDM.getEvent().getNodeId().equals(eventId)) {
                benefitId = benefitDM.getId();
                break;
            }
        }
        return benefitId;
    }
}
