package com.velrotix.metrocity.BL;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTask;
import com.velrotix.core.utils.asyncTasks.HttpAsyncTaskModel;
import com.velrotix.core.utils.asyncTasks.HttpEntities;
import com.velrotix.metrocity.gcm.QuickstartPreferences;
import com.velrotix.metrocity.models.VM.NotificationVM2;
import com.velrotix.metrocity.utils.UrlsConsts;

/**
 * Registers the device's push token with the back end, together with the user's neighborhood,
 * interests, street and quarter (NotificationVM2), so that notifications can reach this user.
 */
public class NotificationBL {

    private final Context context;

    public NotificationBL(Context context) {
        this.context = context;
    }

    /**
     * Posts the token to URL_POST_NOTIFICATION. onDone, which may be null, gets true when the
     * server took it, false on any failure or when the push service has no token yet.
     */
    public void register(final IExecutable<Boolean> onDone) {
        String token = getRegistrationId(context);
        if (General.isNullOrWhiteSpace(token)) {
            if (onDone != null)
                onDone.execute(false);
            return;
        }

        String body = JsonUtil.SerializeToJson(new NotificationVM2(context, token));
        new HttpAsyncTask(context, new IExecutable<String>() {
            @Override
            public void execute(String response) {
                GeneralBL.setSharedValue(context, QuickstartPreferences.SENT_TOKEN_TO_SERVER, "true");
                if (onDone != null)
                    onDone.execute(true);
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String error) {
                GeneralBL.setSharedValue(context, QuickstartPreferences.SENT_TOKEN_TO_SERVER, "false");
                if (onDone != null)
                    onDone.execute(false);
            }
        }).execute(new HttpAsyncTaskModel(UrlsConsts.URL_POST_NOTIFICATION, body, HttpEntities.JSON));
    }

    /**
     * The device's push token, or "" while the push service has none.
     */
    public String getRegistrationId(Context context) {
        String token = FirebaseInstanceId.getInstance().getToken();
        return token != null ? token : "";
    }
}
