/*
 * Keeps a user's service tickets in step between a remote ticket service and a local Realm store.
 * Each network operation builds an HttpAsyncTask with a success callback and an error callback,
 * then calls execute. Successful ticket responses are converted to TicketResDM and written through
 * RealmUtils; local reads convert back with convertFromVM, ordered by creation date. openNewTicket
 * only learns the new ticket's id and relies on loadTicket to fetch and store the full ticket.
 * refreshLocalTickets starts one status request per stored ticket and uses a shared counter to
 * report when every request has answered.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpEntities;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.core.utils.asyncTasks.Response;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.models.DM.TicketResDM;
import com.velrotix.metrocity.models.VM.MinTicketRes;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.models.VM.TicketRes;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class TicketsBL {
    public static final String TAG = "TicketsBL";

    /**
     * Posts a new ticket, then loads the created ticket by its unique id.
     */
    public static void openNewTicket(final Context context, String dataItem, final IExecutable<TicketRes> onPost,
                                     final IExecutable<String> onError ) {
        HttpAsyncTask httpAsyncTask = new HttpAsyncTask();

        // The create response is only read for its unique id; the full ticket reaches the local
        // store and onPost only through the second request made by loadTicket.
        IExecutable<String> onGet  = new IExecutable<String>() {
            @Override
            public void execute(String param) {

                if (context.getResources().getBoolean(R.bool.send_log_106)) {
                }

                MinTicketRes minTicketRes = JsonUtil.DeserializeFromJson(param, MinTicketRes.class);
                if (minTicketRes != null) {
                    loadTicket(context, minTicketRes.getUniqueId(), new IExecutable<TicketRes>() {
                                @Override
                                public void execute(TicketRes ticketResTemp) {
                                    if (onPost != null) {
                                        onPost.execute(ticketResTemp);
                                    }
                                }
                            },
                            new IExecutable<Boolean>() {
                                // loadTicket reports failure as a Boolean, so here it is turned
                                // into the general error text that openNewTicket's callers
                                // receive.
                                @Override
                                public void execute(Boolean isSuccess) {
                                    if (onError != null) {
                                        onError.execute(context.getString(R.string.error_general));
                                    }
                                }
                            }
                    );
                } else {
                    if (onError != null) {
                        onError.execute(context.getString(R.string.error_general));
                    }
                }
            }
        };



        IExecutable<String> onError2  = new IExecutable<String>() {
            @Override
            public void execute(String paramters) {

                if (context.getResources().getBoolean(R.bool.send_log_106)) {
                }

                // A transport failure on the create request reaches the caller as an empty string,
                // while the other failure paths pass the general error text.
                if (onError != null) {
                    onError.execute("");
                }
            }
        };

        // This task is built with the no-argument constructor, so its callbacks are attached here,
        // before execute; the null slot is where refreshTickets passes its progress callback.
        httpAsyncTask.enterData(context, onGet, null, onError2);

        httpAsyncTask.setShouldUseHebrewLocaleOnly(true);
        // The request model carries the caller's dataItem as a JSON body and, unlike the other
        // requests here, no HttpMethod.
        httpAsyncTask.execute(new HttpAsyncTaskModel(UrlsConsts.URL_NEW_TICKET,
                dataItem,
                HttpEntities.JSON));
    }

    /**
     * Fetches one ticket by unique id, writes it to the local store and reports success or failure
     * to analytics. Both a bad response and a transport error end with onError(false). The failure
     * event is sent only when onError is not null.
     */
    public static void loadTicket(final Context context, final String uniqueId, final IExecutable<TicketRes> onPost,
                                   final IExecutable<Boolean> onError) {
        // The id is appended by plain concatenation, so a null id adds the text "null" to the URL.
        String url = UrlsConsts.URL_GET_TICKET + uniqueId;


        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String param) {
                ResponseTypes.ResponseOfTicketRes responseRes = JsonUtil.DeserializeFromJson(param, ResponseTypes.ResponseOfTicketRes.class);
                if (responseRes == null || !responseRes.isSucceeded()) {
                    if (onError != null) {
                        UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_tickets, R.string.act_submit_ticket, R.string.lbl_failed);
                        onError.execute(false);
                    }
                }
                else {
                    // addTicket writes with copyToRealm, not copyToRealmOrUpdate, and the write
                    // happens before onPost is called.
                    addTicket(responseRes.getBody());
                    UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_tickets, R.string.act_submit_ticket, R.string.lbl_succeeded);
                    if (onPost != null) {
                        onPost.execute(responseRes.getBody());
                    }
                }
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {

                if (onError != null) {
                    UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_tickets, R.string.act_submit_ticket, R.string.lbl_failed);
                    onError.execute(false);
                }
            }
        });

        httpAsyncTask.setShouldUseHebrewLocaleOnly(true);
        httpAsyncTask.execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
    }

    /**
     * Data sent into the post is used, while also storing it in the local DB
     * @param post Non-null post object will be executed with ticket data if no error occurs
     * @param onError Non-null onError object will be executed
     */
    public static void refreshTickets(final Context context, final IExecutable<List<TicketRes>> post,  final IExecutable<Integer> progress, final IExecutable<String> onError) {
        // When no user is logged in, post receives null rather than an empty list, so post must
        // accept null.
        if (!UtilsConfigurationManager.getInstance().isLoggedIn()) {
            //Treat as if empty tickets were returned
            if (progress != null) {
                progress.execute(100);
            }
            if (post != null) {
                post.execute(null);
            }
        }
        else {
            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String param) {
                    // A blank response body calls neither post nor onError, so the caller gets no
                    // completion callback in that case.
                    if (!General.isNullOrWhiteSpace(param)) {
                        ResponseTypes.ResponseOfListTickets responseRes = JsonUtil.DeserializeFromJson(param, ResponseTypes.ResponseOfListTickets.class);
                        if (responseRes == null || !responseRes.isSucceeded()) {
                            if (onError != null) {
                                onError.execute("");
                            }
                        } else {
                            List<TicketRes> items = responseRes.getBody();
                            // storeToRealm empties the ticket table before saving, so tickets
                            // missing from this response are dropped from the local store before
                            // post runs.
                            storeToRealm(items);

                            if (post != null) {
                                post.execute(items);
                            }
                        }
                    }
                }
            }, progress, onError);

            httpAsyncTask.setShouldUseHebrewLocaleOnly(true);
            httpAsyncTask.execute(new HttpAsyncTaskModel(UrlsConsts.URL_GET_TICKETS,
                    HttpMethod.GET,
                    null));
        }

    }

    /**
     * Asks the server for the current status of each locally stored ticket, identified by its
     * providerTicketID. onPostOne gets each updated ticket, and onPostAll runs once when every
     * request has answered, whether it succeeded or failed. With no stored tickets, onPostAll runs
     * at once.
     */
    public static void refreshLocalTickets(final Context context, final IExecutable<TicketRes> onPostOne, final IExecutable<Void> onPostAll) {
        final List<TicketRes> tickets =  getTickets();

        if (tickets == null || tickets.size() == 0) {
            if (onPostAll != null) {
                onPostAll.execute(null);
            }
            return;
        }

        // All callbacks share this counter. For 3 tickets it starts at 3; two successes and one
        // failure take it to 2, 1, 0 in any order, and only the callback that reaches 0 calls
        // onPostAll.
        final AtomicInteger remaining = new AtomicInteger(tickets.size());
        for (int i = 0; i < tickets.size(); i++) {
            final int finalI = i;
            getTicketStatus(context, tickets.get(i).getProviderTicketID(), new IExecutable<String>() {
                @Override
                public void execute(String param) {
                    // The new status is applied and saved only when onPostOne is given; without it
                    // statuses are fetched but nothing is stored.
                    if (onPostOne != null) {
                        TicketRes ticket = tickets.get(finalI);
                        ticket.setStatus(param);

                        // copyToRealmOrUpdate is used because this ticket already exists locally.
                        RealmUtils.copyToRealmOrUpdate(TicketsBL.convertToDM(ticket));
                        onPostOne.execute(ticket);
                    }
                    if (remaining.decrementAndGet() == 0) {
                        //FinishedAll
                        if (onPostAll != null) {
                            onPostAll.execute(null);
                        }
                    }
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String param) {
                    // A failed status request still counts down, so one failure cannot stop
                    // onPostAll from running.
                    if (remaining.decrementAndGet() == 0 && onPostAll != null) {
                        onPostAll.execute(null);
                    }
                }
            });
        }
    }

    /**
     * Returns each stored ticket's unique id once, in creation-date order. For stored ids A, B, A
     * the result is [A, B], and removeTicket is called with A when the second A is met.
     */
    public static List<String> getLocalTicketsIds() {
        List<String> result = new ArrayList<>();
        List<TicketRes> tickets =  getTickets();
        for (Iterator<TicketRes> it = tickets.iterator(); it.hasNext();) {
            TicketRes item = it.next();
            // Duplicate ids are removed from the local DB as well as from the list
            if (result.contains(item.getUniqueId())) {
                removeTicket(item.getUniqueId());
                // Only the local copy of the list is changed here; the stored rows are handled by
                // removeTicket on the line above.
                it.remove();
                continue;
            }
             result.add(item.getUniqueId());
        }

        return result;
    }

    /**
     * Fetches a ticket's status text by provider ticket id, which is placed into
     * URL_GET_TICKET_STATUS with String.format. A blank body sends the failure analytics event and
     * reports an empty string. A transport error passes the task's own message to onError.
     */
    public static void getTicketStatus(final Context context, String providerTicketId, final IExecutable<String> onPost, final IExecutable<String> onError) {
        String url = String.format(UrlsConsts.URL_GET_TICKET_STATUS,
                providerTicketId);

        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String param) {
                if (!General.isNullOrWhiteSpace(param)) {
                    Response.ResponseOfSpecificString responseRes = JsonUtil.DeserializeFromJson(param, Response.ResponseOfSpecificString.class);
                    // A non-blank body that does not deserialize, does not succeed or has no body
                    // is reported as a failure with an empty string.
                    if (responseRes != null && responseRes.isSucceeded() && responseRes.getBody() != null) {
                        if (onPost != null) {
                            // The status body is handed on as its toString() text.
                            onPost.execute(responseRes.getBody().toString());
                        }
                    } else if (onError != null) {
                        onError.execute("");
                    }
                }
                else {
                    if (onError != null) {
                        UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_tickets, R.string.act_submit_ticket, R.string.lbl_failed);
                        onError.execute("");
                    }
                }
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {

                if (onError != null) {
                    UtilsConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_tickets, R.string.act_submit_ticket, R.string.lbl_failed);
                    onError.execute(paramters);
                }
            }
        });

        httpAsyncTask.setShouldUseHebrewLocaleOnly(true);
        httpAsyncTask.execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
    }

    /**
     * Takes a complete URL from the caller. It stores a successful ticket through addTicket and
     * sends no analytics. Unlike the other ticket requests, it does not set the Hebrew-locale
     * flag.
     */
    public static void getTicket(final Context context, String url, final IExecutable<TicketRes> onPost, final IExecutable<String> onError) {

        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String param) {
                ResponseTypes.ResponseOfTicketRes responseRes = JsonUtil.DeserializeFromJson(param, ResponseTypes.ResponseOfTicketRes.class);
                if (responseRes == null || !responseRes.isSucceeded()) {
                    if (onError != null) {
                        onError.execute("");
                    }
                }
                else {
                    TicketRes ticket = responseRes.getBody();
                    addTicket(ticket);

                    if (onPost != null) {
                        onPost.execute(ticket);
                    }
                }
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {

                if (onError != null) {
                    onError.execute("");
                }
            }
        });

        httpAsyncTask.execute(new HttpAsyncTaskModel(url, HttpMethod.GET, null));
    }

    /**
     * Any success callback from the DELETE request removes the ticket locally, whatever the body
     * holds, and then shows a confirmation alert. post is called only from that alert's callback.
     * On failure only an alert is shown and post is never called.
     */
    public static void deleteTicket(final Context context, final String uniqueId, final IExecutable<Void> post) {
        String url = String.format(UrlsConsts.URL_DELETE_TICKET, uniqueId);

        HttpAsyncTask httpAsyncTask = new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String param) {
                removeTicket(uniqueId);
                AlertsUtil.showAlert(context, context.getString(R.string.remove_ticket_OK), new IExecutable<Void>() {
                    @Override
                    public void execute(Void param) {
                        if (post != null) {
                            post.execute(null);
                        }
                    }
                });
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                AlertsUtil.showAlert(context, context.getString(R.string.remove_ticket_failed), null);
            }
        });

        httpAsyncTask.execute(new HttpAsyncTaskModel(url, HttpMethod.DELETE, null));
    }

    /**
     * Copies every field into the storage model. dateCreated is parsed from its RFC 3339 text so
     * that getTickets can sort stored rows by it, while dateUpdated is copied unchanged.
     */
    public static TicketResDM convertToDM(TicketRes vm) {
        TicketResDM res = new TicketResDM();

        res.setCrmcTicketID(vm.getCrmcTicketID());
        res.setSubject(vm.getSubject());
        res.setStreet(vm.getStreet());

        res.setHouseNumber(vm.getHouseNumber());
        res.setContent(vm.getContent());
        res.setDepartmentName(vm.getDepartmentName());

        res.setExtraParam1(vm.getExtraParam1());
        res.setExtraParam2(vm.getExtraParam2());
        res.setImageName(vm.getImageName());

        res.setStatus(vm.getStatus());
        res.setUniqueId(vm.getUniqueId());
        res.setDbId(vm.getDbId());

        res.setDateUpdated(vm.getDateUpdated());
        res.setDateCreated(DateUtils.fromRFC3339(vm.getDateCreated()));

        res.setProviderTicketID(vm.getProviderTicketID());

        return res;
    }

    /**
     * Builds a TicketRes from a stored TicketResDM, the reverse of convertToDM. The creation date
     * is turned back into text with the pattern yyyy-MM-dd'T'HH:mm:ss, which has no fractional
     * seconds and no zone part.
     */
    public static TicketRes convertFromVM(TicketResDM dm) {
        TicketRes res = new TicketRes();

        res.setCrmcTicketID(dm.getCrmcTicketID());
        res.setSubject(dm.getSubject());
        res.setStreet(dm.getStreet());

        res.setHouseNumber(dm.getHouseNumber());
        res.setContent(dm.getContent());
        res.setDepartmentName(dm.getDepartmentName());

        res.setExtraParam1(dm.getExtraParam1());
        res.setExtraParam2(dm.getExtraParam2());
        res.setImageName(dm.getImageName());

        res.setStatus(dm.getStatus());
        res.setUniqueId(dm.getUniqueId());
        res.setDbId(dm.getDbId());

        res.setDateUpdated(dm.getDateUpdated());
        res.setDateCreated(DateUtils.getFromRFC3339(dm.getDateCreated(), "yyyy-MM-dd'T'HH:mm:ss"));

        res.setProviderTicketID(dm.getProviderTicketID());

        return res;
    }

    /**
     * Uses copyToRealm, unlike updateTicket, which uses copyToRealmOrUpdate.
     */
    public static void addTicket(final TicketRes item) {
        RealmUtils.copyToRealm(convertToDM(item));
    }

    private static void removeTicket(final String uniqueId) {
        RealmUtils.clearObject(TicketResDM.class, "uniqueId", uniqueId);
    }

    /**
     * Always returns a list, which is empty when nothing is stored, so callers such as
     * getLocalTicketsIds can iterate it without a null check.
     */
    public static List<TicketRes> getTickets() {
        List<TicketRes> res = new ArrayList<>();
        List<TicketResDM> dmTickets = RealmUtils.getDmObjSorting(TicketResDM.class, "dateCreated");
        if ((dmTickets != null) && (dmTickets.size() > 0)) {
            for (TicketResDM item : dmTickets) {
                res.add(convertFromVM(item));
            }
        }

        return res;
    }

    public static void updateTicket(final TicketRes item) {
        RealmUtils.copyToRealmOrUpdate(convertToDM(item));
    }

    /**
     * Empties the whole local ticket table without contacting the server.
     */
    public static void removeAllTickets() {
        Log.d(TAG, "removeAllTickets");
        RealmUtils.clearTable(TicketResDM.class);
    }

    /**
     * Replaces the local table with items: it is cleared first and then the converted list is
     * saved, so the store is empty between the two calls.
     */
    public static void storeToRealm(List<TicketRes> items) {
        RealmUtils.clearTable(TicketResDM.class);
        List<TicketResDM> dmItems = new ArrayList<>();
        for (TicketRes item : items) {
            dmItems.add(convertToDM(item));
        }

        RealmUtils.saveListToRealmOrUpdate(dmItems);
    }
}
