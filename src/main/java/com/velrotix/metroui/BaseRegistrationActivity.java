/*
 * Drives a registration form. onCreate binds the input controls, chains each control to the next
 * one, builds the list that validate() walks, attaches the password-match rules, wires the submit
 * button in init() and makes part of the terms text clickable. Submitting runs validate(), then
 * handleRegister(), which serializes a RegisterModel and passes it to UserBL.createNewAccount. A
 * success closes the screen with RESULT_OK and a failure shows an alert. Subclasses hold the
 * picture state through the abstract image hooks, which onActivityResult feeds from
 * AddPictureDialog and handleRegister reads.
 */
package com.velrotix.metroui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IValidatable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.ImageRes;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.core.utils.asyncTasks.Response;
import com.velrotix.metrocity.BL.TicketsBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.RegisterModel;
import com.velrotix.metroui.controls.ActionBarControl;
import com.velrotix.metroui.controls.AddPictureDialog;
import com.velrotix.metroui.controls.EditTextControl;
import com.velrotix.metroui.fragments.BaseNewTicketFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRegistrationActivity extends BaseActivity {

    protected final static String TAG = "RegistrationActivity";
    protected ActionBarControl actionBar;
    protected AlertDialog alert = null;

    protected ScrollView scrollView = null;
    protected EditTextControl firstName = null;
    protected EditTextControl lastName = null;
    protected EditTextControl id = null;
    protected EditTextControl password = null;
    protected EditTextControl rePassword = null;
    protected EditTextControl phone = null;
    protected EditTextControl email = null;
    protected EditTextControl assetId = null;
    protected EditTextControl payerId = null;

    protected String imageName = null;
    /**
     * While true, handleRegister() shows the progress bar but builds and sends no request.
     */
    protected boolean imageUploding = false;
    protected boolean registering = false;

    /**
     * Controls checked by validate(), in this order. lastName is never added, and assetId and
     * payerId are added only when isSupportTikToshav is set.
     */
    protected List<EditTextControl> fields = new ArrayList<EditTextControl>();

    protected CheckBox eula = null;
    protected TextView terms = null;

    /**
     * Set in onCreate from the support_tik_toshav boolean resource. It decides whether the
     * tik_toshav_reg section is visible and whether assetId and payerId are validated.
     */
    protected boolean isSupportTikToshav = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // The assignment inside the condition stores the resource flag and picks the section's
        // visibility in one step.
        if (isSupportTikToshav = getResources().getBoolean(R.bool.support_tik_toshav)) {
            findViewById(R.id.tik_toshav_reg).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tik_toshav_reg).setVisibility(View.GONE);
        }

        firstName = (EditTextControl) findViewById(R.id.llFirstName);
        lastName = (EditTextControl) findViewById(R.id.llLastName);
        id = (EditTextControl) findViewById(R.id.llID);

        password = (EditTextControl) findViewById(R.id.llPassword);
        rePassword = (EditTextControl) findViewById(R.id.llRePassword);

        phone = (EditTextControl) findViewById(R.id.llPhone);
        email = (EditTextControl) findViewById(R.id.llEmail);
        payerId = (EditTextControl) findViewById(R.id.internalPayerId);
        assetId = (EditTextControl) findViewById(R.id.assetInternalId);

        eula = (CheckBox) findViewById(R.id.checkbox);
        terms = (TextView) findViewById(R.id.terms);

        scrollView = (ScrollView) findViewById(R.id.registerationScrollView);
        actionBar = (ActionBarControl) findViewById(R.id.action_bar);


        setNextControls();

        fields.clear();
        fields.add(firstName);
        fields.add(id);
        fields.add(password);
        fields.add(rePassword);
        fields.add(phone);
        fields.add(email);
        if (isSupportTikToshav) {
            fields.add(assetId);
            fields.add(payerId);
        }

        // Constraints are attached before init() wires the submit button, so every validation run
        // already includes them.
        addConstraints();

        init();
        firstName.focus();
        initTerms();
    }


    /**
     * Links the controls in form order and ends by looping assetId back to firstName. The chain
     * passes through payerId and assetId whatever the flag's value.
     */
    protected void setNextControls() {
        firstName.setNextControl(lastName);
        lastName.setNextControl(id);
        id.setNextControl(password);
        password.setNextControl(rePassword);
        rePassword.setNextControl(phone);
        phone.setNextControl(email);
        email.setNextControl(payerId);
        payerId.setNextControl(assetId);
        assetId.setNextControl(firstName);
    }

    /**
     * Shows the iReadThoConditions text with only its embedded terms substring clickable, which
     * opens showTerms().
     */
    private void initTerms() {
        String message = getString(R.string.iReadThoConditions);
        String link = getString(R.string.terms);
        // The terms string must occur inside the message. Otherwise indexOfLink is -1 and setSpan
        // receives a negative start.
        int indexOfLink = message.indexOf(link);
        Spannable span = Spannable.Factory.getInstance().newSpannable(message);
        span.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(View widget) {
                             showTerms();
                         }
                     }, indexOfLink, indexOfLink + link.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        terms.setText(span);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        terms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showTerms() {
        try {
            // Reads the "policy" setting's value. If the key is missing or anything in the chain
            // throws, the exception is printed and no alert appears.
            String msg = getApplicationInstance().getSettingsMap().get("policy").getParametrs().getValueAsString();
            AlertsUtil.showAlert(this, msg, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void init() {
        // Screen analytics are sent each time init() runs, which happens once per onCreate.
        ConfigurationManager.getInstance().sendScreenAnalytics(getString(R.string.scr_register));
        Button btnRegisterSubmit = (Button) findViewById(R.id.btnSubmit);
        btnRegisterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handleRegister runs only when every listed field passes, so no request is sent
                // while a field is invalid.
                if (validate()) {
                    handleRegister();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Log.d(BaseRegistrationActivity.class.getSimpleName(), "onActivityResult");
        // Upload progress is shown before AddPictureDialog processes the picked picture. The
        // callbacks below then settle the image state.
        publishUploadProgress();
        String url = ConfigurationManager.getInstance().getMediaUrl();
        AddPictureDialog.onActivityResult(this, url, requestCode, resultCode, data, new IExecutable<ImageRes>() {
            @Override
            public void execute(ImageRes imageRes) {
                // A non-null result shows the image and stores its name for handleRegister. A null
                // result clears the image through deleteImage().
                if (imageRes != null) {
                    Log.d(BaseNewTicketFragment.class.getSimpleName(), "imageRes != null");
                    showImage(imageRes.getUrl());
                    setImageName(imageRes.getName());
                } else {
                    Log.d(BaseNewTicketFragment.class.getSimpleName(), "imageRes == null");
                    deleteImage();
                }
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String msg) {
                // The error callback only shows the message and leaves the current image state
                // unchanged.
                AlertsUtil.showAlert(BaseRegistrationActivity.this, msg, null);
            }
        });
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Image hooks that subclasses implement. handleRegister sends getImageName() only when it is
     * not null or whitespace.
     */
    protected abstract void deleteImage();

    protected abstract String getImageName();

    protected abstract void showImage(String imgString);

    protected abstract void setImageName(String imageName);

    protected abstract void publishUploadProgress();

    /**
     * validate user input
     *
     * @return if valid or not
     */
    protected boolean validate() {
        boolean isValid = true;
        boolean focusFirstControl = false;
        // Every field is checked, not just those before the first failure, so each control gets
        // the chance to show its own error.
        for (EditTextControl ll : fields) {

            if (!ll.isValid().isValid()) {
                isValid = false;
                // Only the first invalid control in list order gets focus and scrolling.
                if (!focusFirstControl) {
                    ll.requestFocus();
                    focusFirstControl = true;
                    // Scrolls so that the control's title stays visible. For example, a control at
                    // y 600 with a 40-pixel title scrolls the view to 560.
                    scrollView.scrollTo(0, (int) ((ll.getY() - ll.getTitleHeight())));
                }
            }

        }
        return isValid;
    }

    /**
     * add constraints to controls
     */
    private void addConstraints() {

        // The error text is always attached. The success flag alone decides whether the two
        // entries match, comparing the text of the two controls.
        rePassword.addConstraint(new IValidatable() {
            @Override
            public Response<Void> validate() {
                Response<Void> res = new Response<>();
                String[] error = {getString(R.string.rePass_pass_not_equal)};
                res.setErrors(error);
                res.setSucceeded(password.toString().equals(rePassword.toString()));
                return res;
            }
        });

        // This rule always succeeds for the password itself. Calling rePassword.isValid() re-runs
        // the confirmation check, so the mismatch state follows edits to the password.
        password.addConstraint(new IValidatable() {
            @Override
            public Response<Void> validate() {
                Response<Void> res = new Response<>();
                res.setSucceeded(true);
                rePassword.isValid().isValid();
                return res;
            }
        });
    }

    /**
     * handle register button, perform all needed
     */
    protected void handleRegister() {
        // The "started" event is sent on every call, including calls that end up sending no
        // request.
        ConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_membership, R.string.act_register, R.string.lbl_started);

        showProgressBar();
        if (!imageUploding) {
            RegisterModel model = new RegisterModel(firstName.toString(), lastName.toString(), email.toString(), password.toString(),
                    phone.toString(), id.toString(), getString(R.string.subscriptionId));

            model.setNotificationRegistrationToken(null);
            List<String> ticketsIds = TicketsBL.getLocalTicketsIds();
            // Tickets are attached only when the local list is non-null and non-empty, so an empty
            // list leaves the model's tickets unset.
            if (ticketsIds != null && ticketsIds.size() > 0) {
                model.setTickets(ticketsIds);
            }

            if (!General.isNullOrWhiteSpace(getImageName())) {
                model.setImageName(getImageName());
            }


            String json = JsonUtil.SerializeToJson(model, RegisterModel.class);
            // The id and password are also passed separately from the serialized model. The first
            // callback handles success and the second handles failure.
            UserBL.createNewAccount(getApplicationContext(), json, id.toString(), password.toString(), new IExecutable<String>() {
                @Override
                public void execute(String response) {
                    Log.d(TAG, "register success");
                    showAlert(getString(R.string.register_success), new IExecutable<Void>() {
                        @Override
                        public void execute(Void paramters) {
                            // RESULT_OK is set and the screen finishes only after the user
                            // dismisses the success alert.
                            setResult(Activity.RESULT_OK);
                            hideProgressBar();
                            finish();
                        }
                    });
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String msg) {
                    Log.d(TAG, "register fail");

                    // An empty failure message falls back to the generic register_failed text.
                    String s = msg.isEmpty() ? getString(R.string.register_failed) : msg;
                    showAlert(s, null);
                    hideProgressBar();
                }
            });
        }
    }


    @Override
    public abstract void initActionBar();
}
