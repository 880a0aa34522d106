/*
 * Handles the user account for the app: password-grant sign-in, account creation and update,
 * logout, password reset by one-time code, and a local copy of the user's profile. Each network
 * call goes through an HttpAsyncTask with a success callback and an error callback, and hands
 * results to caller-supplied IExecutable callbacks, any of which may be null. On sign-in, the
 * token and logged-in flag are stored in UtilsConfigurationManager before any follow-up request
 * starts; then notification registration and a ticket sync or user refresh follow. Profile data is
 * split between a Realm UserDetailsDM row and shared-preference values under the SHARED_* keys.
 */
package com.velrotix.metrocity.BL;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpEntities;
import com.velrotix.core.utils.asyncTasks.HttpMethod;
import com.velrotix.core.utils.asyncTasks.Response;
import com.velrotix.metrocity.R;
import com.velrotix.metrocity.models.DM.UserDetailsDM;
import com.velrotix.metrocity.models.VM.ChangePasswordVM;
import com.velrotix.metrocity.models.VM.CityCardModel;
import com.velrotix.metrocity.models.VM.ForgotPasswordVM;
import com.velrotix.metrocity.models.VM.HobbyVM;
import com.velrotix.metrocity.models.VM.KeyValue;
import com.velrotix.metrocity.models.VM.LoginModel;
import com.velrotix.metrocity.models.VM.NeighborhoodVM;
import com.velrotix.metrocity.models.VM.NotificationVM2;
import com.velrotix.metrocity.models.VM.ResponseTypes;
import com.velrotix.metrocity.models.VM.StreetVM;
import com.velrotix.metrocity.models.VM.UpdateUserModel;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metrocity.utils.Consts;
import com.velrotix.metrocity.utils.RealmUtils;
import com.velrotix.metrocity.utils.UrlsConsts;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and the class holds no instance state; everything it remembers goes
 * through UtilsConfigurationManager, Realm or shared preferences.
 */
public class UserBL {

    /**
     * Tag for the debug line logged when a failure arrives with no onError callback to receive it.
     */
    private static final String TAG = "UserBL";

    /**
     * Runs the full sign-in, then asks the server for the details tied to this device's push
     * registration id. onPost receives the sign-in boolean, not the details, and only once that
     * second request succeeds. If the registration id is empty, onError gets "" and onPost is
     * never called.
     */
    public static void loginUpdateAndRefreshUserAndToken(final Context context,
                                       String id, String password,
                                       final IExecutable<Boolean> onPost,
                                       final IExecutable<String> onError) {

        loginUpdateAndRefreshUser(context, id, password, new IExecutable<Boolean>() {
            @Override
            public void execute(final Boolean aBoolean) {
                // The NotificationVM2 result is ignored here; the request only decides when onPost
                // fires.
                UserBL.getDetailByToken(context, new IExecutable<NotificationVM2>() {
                    @Override
                    public void execute(NotificationVM2 notificationVM2) {
                        if (onPost != null)
                            onPost.execute(aBoolean);
                    }
                }, onError);
            }
        }, onError);
    }

    /**
     * Signs in and brings local state up to date: getToken, store the token, register for
     * notifications, then either push the local ticket ids to the account or re-read the user.
     * onPost gets true or false from that last step. If the token request fails, the logged-in
     * flag is set to false, a failure analytics event is sent and onError receives the server's
     * error text.
     */
    public static void loginUpdateAndRefreshUser(final Context context,
                                final String id, final String password,
                                final IExecutable<Boolean> onPost,
                                final IExecutable<String> onError){
        UserBL.getToken(context, id, password, new IExecutable<LoginModel>() {
            @Override
            public void execute(LoginModel model) {

                // The token is stored here, before the registration and account requests below are
                // started.
                UtilsConfigurationManager
                        .getInstance().setToken(model.getAccess_token(),
                        model.getExpires_in(),
                        model.getToken_type());

                UtilsConfigurationManager
                        .getInstance().setIsLoggedIn(true);

                // The registration result is ignored, so the ticket sync or user refresh runs
                // whether registration succeeded or not.
                new NotificationBL(context).register(new IExecutable<Boolean>() {
                    @Override
                    public void execute(Boolean isSuccess) {
                        List<String> ticketsIds = TicketsBL.getLocalTicketsIds();
                        UpdateUserModel updateModel = new UpdateUserModel();
                        // With, say, two local ticket ids, both go into the update model and are
                        // sent as a PUT. updateAccount then refreshes the user through
                        // UtilsConfigurationManager, so refreshUsername is not called on this
                        // branch.
                        if (ticketsIds != null && ticketsIds.size() > 0) {
                            updateModel.setTickets(ticketsIds);
                            String json = JsonUtil.SerializeToJson(updateModel,
                                    UpdateUserModel.class);
                            UserBL.updateAccount(context, json, new IExecutable<Boolean>() {
                                @Override
                                public void execute(Boolean isSuccess) {
                                    if (onPost != null) {
                                        onPost.execute(isSuccess);
                                    }
                                }
                            });
                        } else {
                            // With no local tickets, the user is re-read instead and onPost is
                            // true only for a non-null user. If the server answers but isSucceeded
                            // is false, refreshUsername calls neither callback, so onPost is not
                            // reached.
                            UserBL.refreshUsername(context, new IExecutable<UserModel>() {
                                @Override
                                public void execute(UserModel userModel) {
                                    if (onPost != null) {
                                        onPost.execute(userModel != null);
                                    }
                                }
                            }, new IExecutable<String>() {
                                @Override
                                public void execute(String s) {
                                    if (onPost != null) {
                                        onPost.execute(false);
                                    }
                                }
                            });
                        }
                    }
                });
                // These two refreshes start right away, in parallel with registration, and pass no
                // callbacks, so their results are not waited on.
                TicketsBL.refreshTickets(context, null, null, null);
                BenefitWithdrawalBL.refreshBenefitsWithdrawal(context, null, null, null);
            }
            }, new IExecutable<String>() {
                @Override
                public void execute(String paramters) {
                    // A token failure counts as a failed registration in analytics and leaves the
                    // app marked as logged out.
                    UtilsConfigurationManager
                            .getInstance()
                            .sendEventAnalytics(R.string.cat_membership,
                                    R.string.act_register,
                                    R.string.lbl_failed);

                    UtilsConfigurationManager
                            .getInstance().setIsLoggedIn(false);

                    if (onError != null) {
                        onError.execute(paramters);
                    } else {
                        // With no onError, the failure is only logged.
                        Log.d(TAG, "error is null");
                    }


                }
            });
    }


    /**
     * Fetches the current user, but only while logged in; otherwise it returns without a request
     * and neither callback runs. On a succeeded response it replaces the stored Realm row, saves
     * the city card, sets the current user and then calls onPost. Transport errors go to onError.
     */
    public static void refreshUsername(final Context context, final IExecutable<UserModel> onPost,
                                       final IExecutable<String> onError){

        if(UtilsConfigurationManager.getInstance().isLoggedIn()) {

            new HttpAsyncTask(context,
                    new IExecutable<String>() {
                        @Override
                        public void execute(String params) {
                            ResponseTypes.ResponseOfUser res = JsonUtil.DeserializeFromJson(params,
                                    ResponseTypes.ResponseOfUser.class);
                            if(res !=null && res.isSucceeded()){
                                // The table is cleared before saving, so getUserDetails, which
                                // reads only the first row, sees this user.
                                RealmUtils.clearTable(UserDetailsDM.class);
                                RealmUtils.saveObjectToRealm(new Gson().toJson(
                                        res.getBody()
                                ), UserDetailsDM.class);

                                // A null city card leaves whatever card was stored earlier in
                                // preferences in place.
                                if (res.getBody().getCityCard() != null) {
                                    UserBL.saveUserCityCardToSP(
                                            context,
                                            res.getBody().getCityCard()
                                    );
                                }
                                UserModel usr = res.getBody();

                                UtilsConfigurationManager.getInstance().setCurrentUser(usr);

                                if(onPost!=null)
                                    onPost.execute(usr);
                            }
                        }
                    }, null, onError).execute(new HttpAsyncTaskModel(
                    UrlsConsts.URL_GET_USER, HttpMethod.GET, null));
        }
    }

    /**
     * Stores the card as JSON under SHARED_USER_CITY_CARD; getUserCityCard reads it back.
     */
    private static void saveUserCityCardToSP(Context context, CityCardModel cityCard) {
        GeneralBL.setSharedValue(context, UserBL.SHARED_USER_CITY_CARD, JsonUtil.SerializeToJson(cityCard));
    }

    /**
     * Builds the user from the first Realm row and attaches the city card from preferences.
     * Returns null when the table is empty. Only the fields copied in convertDmToVm are filled.
     */
    public static UserModel getUserDetails(Context context){
        RealmResults<UserDetailsDM> userDetailsDM =
                (RealmResults<UserDetailsDM>) RealmUtils.getDmObj(UserDetailsDM.class);
        UserModel model = null;
        if (userDetailsDM.size() > 0) {
            model = convertDmToVm(userDetailsDM.get(0));
            model.setCityCard(UserBL.getUserCityCard(context));
        }

        return model;
    }

    /**
     * A missing, empty or whitespace-only stored value gives null and is not parsed.
     */
    private static CityCardModel getUserCityCard(Context context) {
        String userCityCardJson = GeneralBL.getSharedValue(context, UserBL.SHARED_USER_CITY_CARD, null);
        CityCardModel model = null;
        if (!General.isNullOrWhiteSpace(userCityCardJson)) {
            model = JsonUtil.DeserializeFromJson(userCityCardJson, CityCardModel.class);
        }
        return model;
    }



    /**
     * Puts the push registration id into the details URL and GETs it. An empty id fails at once
     * with "" as the error. On success onPost gets the response body, or null when the text cannot
     * be read as a ResponseOfNotificationVm.
     */
    public static void getDetailByToken(final Context context,
                                        final IExecutable<NotificationVM2> onPost,
                                        final IExecutable<String> onError){
        String token = new NotificationBL(context).getRegistrationId(context);
        if(!token.isEmpty())
            new HttpAsyncTask(context, new IExecutable<String>() {
                @Override
                public void execute(String params) {
                    ResponseTypes.ResponseOfNotificationVm res = JsonUtil.DeserializeFromJson(params,
                            ResponseTypes.ResponseOfNotificationVm.class);

                    if(onPost!=null)
                        onPost.execute(res != null ? res.getBody() : null);

                }
            },null, onError).execute(new HttpAsyncTaskModel(String.format(
                            UrlsConsts.URL_GET_USER_TOKEN_DETAILS, token), HttpMethod.GET,
                    null));
        else {
            if(onError!=null)
                onError.execute("");
        }
    }


    /**
     * Same as the full overload, with no customError handler.
     */
    public static void createNewAccount(final Context context, String json, final String id, final String password,
                                        final IExecutable<String> onPost, final IExecutable<String> onError) {
        createNewAccount(context, json, id, password, onPost, onError, null);
    }

    /**
     * POSTs the new-account JSON; customError is passed straight to HttpAsyncTask. A blank
     * response counts as failure and onError gets the general error text. Otherwise it signs in
     * with the same id and password, and onPost then receives the raw account-creation response,
     * not the sign-in result.
     */
    public static void createNewAccount(final Context context, String json, final String id, final String password,
                                        final IExecutable<String> onPost, final IExecutable<String> onError,
                                        final IExecutable<String> customError) {


        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(final String params) {

                if(General.isNullOrWhiteSpace(params)){
                    UtilsConfigurationManager.getInstance()
                            .sendEventAnalytics(R.string.cat_membership,
                                    R.string.act_register,
                                    R.string.lbl_failed);
                    if(onError!=null)
                        onError.execute(context.getString(R.string.error_general));
                    return;
                }


                // The sign-in boolean is ignored: even if the ticket sync or user refresh reports
                // false, success analytics are sent and onPost still runs. Only a token failure
                // leads to onError.
                UserBL.loginUpdateAndRefreshUser(context, id, password, new IExecutable<Boolean>() {
                    @Override
                    public void execute(Boolean aBoolean) {
                        UtilsConfigurationManager.getInstance()
                                .sendEventAnalytics(R.string.cat_membership,
                                        R.string.act_register,
                                        R.string.lbl_succeeded);

                        if (onPost != null)
                            onPost.execute(params);
                    }
                }, new IExecutable<String>() {
                    @Override
                    public void execute(String paramters) {

                        UtilsConfigurationManager.getInstance()
                                .sendEventAnalytics(R.string.cat_membership,
                                        R.string.act_register,
                                        R.string.lbl_failed);

                        if (onError != null)
                            onError.execute(paramters);
                        else {
                            Log.d(TAG, "error is null");
                        }

                    }
                });
            }
        }, null, onError, customError).execute(new HttpAsyncTaskModel(UrlsConsts.URL_NEW_ACCOUNT, json, HttpEntities.JSON));
    }

    /**
     * Sends the JSON as a PUT. On success it refreshes the username through
     * UtilsConfigurationManager and reports true whatever that refresh returns. On failure it
     * reports false. The response body is not read.
     */
    public static void updateAccount(final Context context, String json,
                                     final IExecutable<Boolean> post){
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String params) {
                UtilsConfigurationManager.getInstance().refreshUsername(new IExecutable<Boolean>() {
                    @Override
                    public void execute(Boolean paramters) {
                        if(post!=null)
                            post.execute(true);
                    }
                });
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                if(post!=null)
                    post.execute(false);
            }
        }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_UPDATE_ACCOUNT, json, HttpEntities.JSON, HttpMethod.PUT));
    }



    /**
     * Sends an analytics start event, then POSTs an empty logout request. Local logout happens
     * only after the server succeeds. On failure the local session is kept and post gets false.
     */
    public static void logOut(final Context context, final IExecutable<Boolean> post){

        UtilsConfigurationManager.getInstance()
                .sendEventAnalytics(
                        R.string.cat_membership,
                        R.string.act_logout,
                        R.string.lbl_started);

        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String params) {
                UtilsConfigurationManager.getInstance()
                        .sendEventAnalytics(
                                R.string.cat_membership,
                                R.string.act_logout,
                                R.string.lbl_succeeded);

                UtilsConfigurationManager.getInstance().logout();
                if(post!=null)
                    post.execute(true);
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                UtilsConfigurationManager.getInstance()
                        .sendEventAnalytics(
                                R.string.cat_membership,
                                R.string.act_logout,
                                R.string.lbl_failed);

                if(post!=null)
                    post.execute(false);
            }
        }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_LOGOUT, HttpMethod.POST, null));
    }

    /**
     * Sends the one-time code and new password as JSON to URL_FORGOT_PASSWORD. On success it shows
     * a confirmation alert, and from the alert's callback signs in with the new password. It then
     * pushes local tickets or re-reads the user, as loginUpdateAndRefreshUser does, but without
     * notification registration or the ticket and benefit refreshes. post ends with true or false.
     */
    public static void changePassword(final Context context, final String userId, final String password, String tmpCode, final IExecutable<Boolean> post){

        ChangePasswordVM model = new ChangePasswordVM();
        model.setOtpCode(tmpCode);
        model.setNewPassword(password);
        // The same password fills both the new and confirmed fields, so callers pass it once.
        model.setConfirmedPassword(password);
        model.setUserID(userId);

        String json = JsonUtil.SerializeToJson(model, ChangePasswordVM.class);
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {
                AlertsUtil.showAlert(context, context.getString(R.string.password_changed),  new IExecutable<Void>() {
                    @Override
                    public void execute(Void paramters) {
                        // If this sign-in fails, post gets false; getToken's own error path sends
                        // the failure analytics. Unlike loginUpdateAndRefreshUser, the logged-in
                        // flag is not reset here.
                        UserBL.getToken(context, userId, password, new IExecutable<LoginModel>() {
                            @Override
                            public void execute(LoginModel model) {

                                UtilsConfigurationManager
                                        .getInstance().setToken(model.getAccess_token(),
                                        model.getExpires_in(),
                                        model.getToken_type());

                                UtilsConfigurationManager
                                        .getInstance().setIsLoggedIn(true);

                                //refresh current user
                                UpdateUserModel updateModel = new UpdateUserModel();
                                List<String> ticketsIds = TicketsBL.getLocalTicketsIds();
                                if (ticketsIds != null && ticketsIds.size() > 0) {
                                    updateModel.setTickets(ticketsIds);
                                    String json = JsonUtil.SerializeToJson(updateModel,
                                            UpdateUserModel.class);
                                    UserBL.updateAccount(context, json, new IExecutable<Boolean>() {
                                        @Override
                                        public void execute(Boolean isSuccess) {
                                            if (post != null) {
                                                post.execute(isSuccess);
                                            }
                                        }
                                    });
                                } else {
                                    UserBL.refreshUsername(context, new IExecutable<UserModel>() {
                                        @Override
                                        public void execute(UserModel userModel) {
                                            if (post != null) {
                                                post.execute(userModel != null);
                                            }
                                        }
                                    }, new IExecutable<String>() {
                                        @Override
                                        public void execute(String s) {
                                            if (post != null) {
                                                post.execute(false);
                                            }
                                        }
                                    });
                                }
                            }
                        }, new IExecutable<String>() {
                                @Override
                                public void execute (String error){
                                    if (post != null) {
                                        post.execute(false);
                                    }
                            }
                        });
                    }
                });
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                // Any failure of the change request is shown to the user as a wrong-code alert.
                AlertsUtil.showAlert(context, context.getString(R.string.wrong_otp), null);
                if(post!=null)
                    post.execute(false);
            }
        }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_FORGOT_PASSWORD, json, HttpEntities.JSON));
    }

    /**
     * Requests an OAuth-style token with grant_type "password". It sends the user name, password,
     * the Consts scope and the subscription id from resources as a POST to URL_TOKEN. A response
     * that cannot be read as a LoginModel goes to onError with the general error text; an HTTP
     * failure sends failure analytics and passes the raw error text to onError.
     */
    public static void getToken(final Context context, final String userName, final String pwd, final IExecutable<LoginModel> post, final IExecutable<String> onError){

        final List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("grant_type", "password"));
        data.add(new BasicNameValuePair("username", userName));
        data.add(new BasicNameValuePair("password", pwd));
        data.add(new BasicNameValuePair("scope", Consts.SCOPE));

        data.add(new BasicNameValuePair("subscriptionId", context.getString(R.string.subscriptionId)));

        final List<NameValuePair> headers = new ArrayList<>();
        HttpAsyncTask ht = new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                StringBuilder builder = new StringBuilder();
                builder.append(UrlsConsts.URL_TOKEN).append("\n");
                builder.append("data:").append("\n");
                for(NameValuePair pair : data){
                builder.append(pair.getName() + ":" + pair.getValue() + "\n");
                }

                builder.append("headers:").append("\n");
                for(NameValuePair pair : headers){
                    builder.append(pair.getName() + ":" + pair.getValue() + "\n");
                }

                builder.append("response-success:").append("\n");
                builder.append(paramters);

                // A null model means the success text was not a token response, so it is reported
                // as a general error.
                LoginModel model = JsonUtil.DeserializeFromJson(paramters, LoginModel.class);
                if(model!=null){
                    if(post!=null)
                        post.execute(model);
                }
                else{
                    if(onError!=null)
                        onError.execute(context.getString(R.string.error_general));
                }

            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                StringBuilder builder = new StringBuilder();
                builder.append(UrlsConsts.URL_TOKEN).append("\n");
                builder.append("data:").append("\n");
                for(NameValuePair pair : data){
                    builder.append(pair.getName() + ":" + pair.getValue() + "\n");
                }

                builder.append("headers:").append("\n");
                for(NameValuePair pair : headers){
                    builder.append(pair.getName() + ":" + pair.getValue() + "\n");
                }

                builder.append("response-error:").append("\n");
                builder.append(paramters);


                // Token failures are recorded under the registration action, the same as in the
                // sign-in paths.
                UtilsConfigurationManager.getInstance()
                        .sendEventAnalytics(R.string.cat_membership,
                                R.string.act_register,
                                R.string.lbl_failed);

                if(onError!=null)
                    onError.execute(paramters);
            }
        });
        ht.execute(new HttpAsyncTaskModel(UrlsConsts.URL_TOKEN, HttpMethod.POST, data));
        headers.addAll(ht.getHeaders());
    }


    /**
     * POSTs the user id as JSON to URL_FORGOT_PASSWORD_SEND_CODE. On success it records analytics
     * and gives onPost the response body as a String. On failure it records failure analytics and
     * passes the error text to onError.
     */
    public static void forgetPassword(final Context context, String userId,
                                      final IExecutable<String> onPost,
                                      final IExecutable<String> onError){

        ForgotPasswordVM model = new ForgotPasswordVM();
        model.setUserID(userId);

        String json = JsonUtil.SerializeToJson(model, ForgotPasswordVM.class);

        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String json) {

                UtilsConfigurationManager.getInstance()
                        .sendEventAnalytics(R.string.cat_user,
                                R.string.act_forgot_password,
                                R.string.lbl_succeeded);

                Response.ResponseOfSpecificString res =
                        JsonUtil.DeserializeFromJson(json, Response.ResponseOfSpecificString.class);

                if (onPost != null)
                    onPost.execute((String) res.getBody());
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                UtilsConfigurationManager.getInstance()
                        .sendEventAnalytics(R.string.cat_user,
                                R.string.act_forgot_password,
                                R.string.lbl_failed);
                if(onError!=null)
                    onError.execute(paramters);
            }
        }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_FORGOT_PASSWORD_SEND_CODE, json, HttpEntities.JSON));

    }

    /**
     * Puts tz into the residency URL and GETs it. Any successful HTTP response gives true without
     * reading the body. Any error gives onError the general error text, dropping the server's
     * message.
     */
    public static void checkIsResidence(final Context context,
                                        String tz,
                                        final IExecutable<Boolean> onPost,
                                        final IExecutable<String> onError) {
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                if (onPost != null) {
                    onPost.execute(true);
                }
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String s) {
                if (onError != null) {
                    onError.execute(context.getString(R.string.error_general));
                }
            }
        }).execute(new HttpAsyncTaskModel(String.format(UrlsConsts.URL_IS_RESIDENT,
                tz), HttpMethod.GET, null));
    }

    /**
     * Preference keys for the cached profile. removeUserData blanks each of them except the two
     * quarter keys, and writes an empty StreetVM under the street key.
     */
    private static final String SHARED_USER_NAME = "userName";
    private static final String SHARED_USER_STREET_NUM = "streetsNum";
    private static final String SHARED_USER_FIRST_NAME = "firstName";
    private static final String SHARED_USER_LAST_NAME = "lastName";
    private static final String SHARED_USER_NEIGHBORHOOD_NAME = "userNeighborhoodName";
    private static final String SHARED_USER_NEIGHBORHOOD_ID = "userNeighborhoodId";
    private static final String SHARED_USER_QUARTER_NAME = "SHARED_USER_QUARTER_NAME";
    private static final String SHARED_USER_STREET = "street";
    private static final String SHARED_USER_CITY_CARD = "userCityCard";
    private static final String SHARED_USER_HOBBY = "userHobby";
    private static final String SHARED_USER_QUARTER_ID = "SHARED_USER_QUARTER_ID";

    /**
     * Caches the profile in preferences. The display name is firstName + " " + lastName, so a null
     * part is stored as the text "null". The neighborhood id is stored as its decimal text, for
     * example 12 as "12". hobbies must be the JSON array that getUserHobby parses.
     */
    public static void saveUserSharedPreference(Context context,String firstName, String lastName, int userNeighborhoodId, String userNeighborhoodName, String hobbies,String streetNum) {
        GeneralBL.setSharedValue(context, SHARED_USER_NAME, firstName +" "+lastName);
        GeneralBL.setSharedValue(context, SHARED_USER_FIRST_NAME, firstName );
        GeneralBL.setSharedValue(context, SHARED_USER_LAST_NAME, lastName );
        GeneralBL.setSharedValue(context, SHARED_USER_NEIGHBORHOOD_NAME, userNeighborhoodName );
        GeneralBL.setSharedValue(context, SHARED_USER_NEIGHBORHOOD_ID, "" + userNeighborhoodId );
        GeneralBL.setSharedValue(context, SHARED_USER_HOBBY, hobbies);

        //a missing street number or "0" is stored as an empty value
        GeneralBL.setSharedValue(context, SHARED_USER_STREET_NUM, streetNum==null || streetNum.equals("0") ? "": streetNum);

    }

    /**
     * Same as the shorter overload, plus the quarter name and id. "" + quarterId stores a null id
     * as the text "null".
     */
    public static void saveUserSharedPreference(
            Context context,
            String quarter,
            String quarterId,
            String firstName,
            String lastName,
            int userNeighborhoodId,
            String userNeighborhoodName,
            String hobbies,
            String streetNum
    ) {
        GeneralBL.setSharedValue(context, SHARED_USER_NAME, firstName + " " + lastName);
        GeneralBL.setSharedValue(context, SHARED_USER_FIRST_NAME, firstName);
        GeneralBL.setSharedValue(context, SHARED_USER_LAST_NAME, lastName);
        GeneralBL.setSharedValue(context, SHARED_USER_NEIGHBORHOOD_NAME, userNeighborhoodName);
        GeneralBL.setSharedValue(context, SHARED_USER_NEIGHBORHOOD_ID, "" + userNeighborhoodId);
        GeneralBL.setSharedValue(context, SHARED_USER_HOBBY, hobbies);

        //a missing street number or "0" is stored as an empty value
        GeneralBL.setSharedValue(context, SHARED_USER_STREET_NUM,
                streetNum == null || streetNum.equals("0") ? "" : streetNum);


        GeneralBL.setSharedValue(context, SHARED_USER_QUARTER_NAME, quarter);
        GeneralBL.setSharedValue(context, SHARED_USER_QUARTER_ID, "" + quarterId);

    }

    /**
     * Returns "" when no name has been stored or after removeUserData.
     */
    public static String getUserName(Context context) {

        String s = GeneralBL.getSharedValue(context, SHARED_USER_NAME, "");
        return s;
    }

    public static String getStreetNum(Context context) {
        return GeneralBL.getSharedValue(context, SHARED_USER_STREET_NUM, "");
    }

    /**
     * While logged in with a current user, the id comes from that user's neighborhood node id, or
     * 0 if it has none. Otherwise the stored preference is parsed: a stored "12" gives 12. Being
     * logged in with no current user also falls back to preferences.
     */
    public static int getUserNeighborhoodId(Context context) {
        int neighborhoodId = 0;
        if (UtilsConfigurationManager.getInstance().isLoggedIn() &&
                UtilsConfigurationManager.getInstance().getCurrentUser() != null) {
            KeyValue neighborhood = UtilsConfigurationManager.getInstance()
                    .getCurrentUser().getNeighborhood();
            if (neighborhood != null) {
                neighborhoodId = neighborhood.getNodeId();
            }
        } else {
            String neighborhood = GeneralBL.getSharedValue(context, SHARED_USER_NEIGHBORHOOD_ID, "");
            neighborhoodId = General.tryParseInt(neighborhood);
        }
        return neighborhoodId;
    }

    public static String getUserNeighborhoodName(Context context) {
        return GeneralBL.getSharedValue(context, SHARED_USER_NEIGHBORHOOD_NAME, "");
    }


    /**
     * Reads only preferences, never the current user, defaulting to "0" when nothing is stored.
     * The parsed id is then looked up through NeighborhoodBL.
     */
    public static NeighborhoodVM getUserNeighborhood(Context context) {
        String neighborhoodId = GeneralBL.getSharedValue(context, SHARED_USER_NEIGHBORHOOD_ID, "0");
        Log.d("neighborhoodId", "" + neighborhoodId);
        NeighborhoodVM neighborhoodVM = NeighborhoodBL.getNeighborhoodsById(General.tryParseInt(neighborhoodId));

        return neighborhoodVM;
    }


    /**
     * Reads the street JSON saved by setUserStreet; after removeUserData this is the JSON of an
     * empty StreetVM.
     */
    public static StreetVM getUserStreet(Context context) {
        String streetAsJson = GeneralBL.getSharedValue(context, SHARED_USER_STREET, "");
        StreetVM street = JsonUtil.DeserializeFromJson(streetAsJson, StreetVM.class);
        return street;
    }


    public static void setUserStreet(Context context, StreetVM street) {
        String streetAsJson = JsonUtil.SerializeToJson(street);
        GeneralBL.setSharedValue(context, SHARED_USER_STREET, streetAsJson);

    }

    //user hobbies
    public static List<HobbyVM> getUserHobby(Context context) {
        // Parses a JSON array of objects with an int "NodeId" and a string "Name";
        // [{"NodeId":3,"Name":"x"}] gives one HobbyVM(3, "x"). A blank value gives an empty list,
        // never null. On a JSON error, the entries read before it are kept and the rest are
        // dropped.
        List<HobbyVM> hobbies = new ArrayList<>();
        String hobbiesAsJson = GeneralBL.getSharedValue(context, SHARED_USER_HOBBY, "");
        if (!General.isNullOrWhiteSpace(hobbiesAsJson)) {
            try {
                JSONArray jsonArray = new JSONArray(hobbiesAsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    hobbies.add(new HobbyVM(jsonObject.getInt("NodeId"), jsonObject.getString("Name")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return hobbies;

    }

    /**
     * Copies only seven fields: children amount, email, first and last name, id, phone number and
     * photo URL. Other UserModel fields stay unset, and getUserDetails adds the city card itself.
     */
    private static UserModel convertDmToVm(UserDetailsDM userDetailsDM) {
        UserModel model = null;
        if (userDetailsDM != null) {
            model = new UserModel();
            model.setChildrenAmount(userDetailsDM.getChildrenAmount());
            model.setEmail(userDetailsDM.getEmail());
            model.setFirstName(userDetailsDM.getFirstName());
            model.setId(userDetailsDM.getId());
            model.setLastName(userDetailsDM.getLastName());
            model.setPhoneNumber(userDetailsDM.getPhoneNumber());
            model.setPhotoUrl(userDetailsDM.getPhotoUrl());
        }
        return model;
    }

    /**
     * Clears the cached user locally without any request: the Realm row, the profile preferences,
     * the logged-in flag and the current user. Afterwards getUserNeighborhoodId reads the blanked
     * preference.
     */
    public static void removeUserData(Context context) {

        RealmUtils.clearTable(UserDetailsDM.class);

        GeneralBL.setSharedValue(context, SHARED_USER_NAME, "");
        GeneralBL.setSharedValue(context, SHARED_USER_FIRST_NAME, "");
        GeneralBL.setSharedValue(context, SHARED_USER_LAST_NAME, "");
        GeneralBL.setSharedValue(context, SHARED_USER_NEIGHBORHOOD_NAME, "");
        GeneralBL.setSharedValue(context, SHARED_USER_NEIGHBORHOOD_ID, "");
        GeneralBL.setSharedValue(context, SHARED_USER_HOBBY, "");
        GeneralBL.setSharedValue(context, SHARED_USER_STREET_NUM, "");
        GeneralBL.setSharedValue(context, SHARED_USER_CITY_CARD, "");
        // An empty StreetVM is written instead of a blank string, so getUserStreet reads back an
        // empty street.
        UserBL.setUserStreet(context, new StreetVM());

        UtilsConfigurationManager
                .getInstance().setIsLoggedIn(false);

        UtilsConfigurationManager.getInstance().setCurrentUser(null);
    }

    /**
     * Builds a NeighborhoodVM from the quarter preferences alone. The same stored quarter id fills
     * both nodeId and id, and both default to "0" when nothing is stored.
     */
    public static NeighborhoodVM getUserQuarter(Context context) {

        NeighborhoodVM quarter = new NeighborhoodVM();
        quarter.setName(GeneralBL.getSharedValue(context, SHARED_USER_QUARTER_NAME, ""));
        quarter.setNodeId(General.tryParseInt(GeneralBL.getSharedValue(context, SHARED_USER_QUARTER_ID, "0")));
        quarter.setId(General.tryParseInt(GeneralBL.getSharedValue(context, SHARED_USER_QUARTER_ID, "0")));

        return quarter;
    }
}
