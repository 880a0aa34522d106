/*
 * Runs the second registration step, in which the user attaches one file for each document type of
 * the chosen card type. The upload slots come from the activity's selected card type. When the
 * stored register model already has a card of that type, its attachments are copied into the
 * slots. Each picture result from AddPictureDialog fills the adapter's current slot and is written
 * back to the activity's register model. Send checks that every slot has a URL and then calls
 * UserBL.createNewAccount, whose three callbacks lead to a success chain ending in MAIN, to an
 * error alert, or to step 3 with a URL.
 */
package com.velrotix.jerusalem.fragments.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IValid;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.ImageRes;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.RegistrationStepsActivity;
import com.velrotix.jerusalem.adapters.UploadImageAdapter;
import com.velrotix.jerusalem.controls.UploadFileControl;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.NotificationBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.models.VM.AttachedFileModel;
import com.velrotix.metrocity.models.VM.CityCardModel;
import com.velrotix.metrocity.models.VM.CityCardType;
import com.velrotix.metrocity.models.VM.Document;
import com.velrotix.metrocity.models.VM.RegisterModel;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.controls.AddPictureDialog;
import com.velrotix.metroui.fragments.BaseFragment;
import com.velrotix.metroui.utils.ActivitiesStarter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class RegistrationStep2Fragment extends BaseFragment implements View.OnClickListener, IValid {
    Button next;
    UploadFileControl selectedView;
    List<UploadFileControl> controlList;
    /**
     * Set by both getImageToUpload and setExistDetails from the activity's selected card model.
     * getCityCardModel reads its id, so it must be set before that method runs.
     */
    CityCardType cardType;

    ListView uploadImagesList;
    UploadImageAdapter uploadImageAdapter;

    private RegistrationStepsActivity activity;
    private List<AttachedFileModel> documents;
    /**
     * This list is not the adapter's list, because init calls getImageToUpload twice. Uploads
     * written into adapter items do not show up here.
     */
    List<ImageRes> attachments;
    private static final String DEFAULT_CAR_MODEL = "000000";
    private static final String DEFAULT_PHONE_NUMBER = "030000000";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_step2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        selectedView = null;
    }

    private void init(View view) {
        // Cached for onActivityResult and registerUser. initRegistrationBenefit and
        // setExistDetails cast getActivity() again instead.
        activity = ((RegistrationStepsActivity) getActivity());
        controlList = new ArrayList<>();
        attachments = getImageToUpload();
        uploadImagesList = (ListView) view.findViewById(R.id.uploadFileList);
        // The adapter gets its own freshly built slot list. It is the only list that isValid,
        // getCityCardModel and the upload results read or change.
        uploadImageAdapter = new UploadImageAdapter((BaseActivity) getActivity(), this, getImageToUpload());
        uploadImagesList.setAdapter(uploadImageAdapter);

        next = (Button) view.findViewById(R.id.step2Send);
        next.setOnClickListener(this);
        view.findViewById(R.id.step2back).setOnClickListener(this);
    }

    /**
     * Shows the progress bar and registers for notifications. The benefit lookup follows whatever
     * Boolean comes back, so a failed registration does not stop the flow.
     */
    private void initPushNotification ()
    {
        showProgressBar();
        new NotificationBL(getContext()).register(new IExecutable<Boolean>() {
            @Override
            public void execute(Boolean isSuccess) {
                initRegistrationBenefit();
            }
        });
    }

    /**
     * Passes the birth date, the card type id and a has-children flag to the benefit lookup. The
     * flag is true only when the childs value is non-empty and not "0", so "2" gives true while
     * "0" and "" give false. On success the message is shown and the app moves on when the alert
     * closes; on failure it moves on at once.
     */
    private void initRegistrationBenefit ()
    {
        Log.d("BaseFragment", "initRegistrationBenefit");
        RegistrationStepsActivity activity = (RegistrationStepsActivity)getActivity();
        RegisterModel registerModel = activity.getRegisterUser();
        BenefitsBL.loadRegistrationBenefit(registerModel.getBirthDate(),registerModel.getCityCardModel().getTypeId(),
                !registerModel.getChilds().isEmpty() && !registerModel.getChilds().equals("0"),
                getActivity(), new IExecutable<String>() {
        @Override
        public void execute(String s) {
            hideProgressBar();
            AlertsUtil.showAlert(getActivity(), s, new IExecutable<Void>() {
                @Override
                public void execute(Void aVoid) {
                    // finishAffinity closes this activity and the ones below it in the task. After
                    // that, MAIN is started from the finishing activity.
                    getActivity().setResult(0);
                    ActivityCompat.finishAffinity(getActivity());
                    ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, getActivity());

                }
            });
        }
    },
             new IExecutable<String>() {
        @Override
        public void execute(String s) {
            Log.d("BaseFragment", "fail" + s);
            getActivity().setResult(0);
            ActivityCompat.finishAffinity(getActivity());
            ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, getActivity());
        }
    });
}

    /**
     * Acts only on RESULT_OK. Request code 198 leaves at once for MAIN. Any other code is handed
     * to AddPictureDialog, which uploads to the application's media URL and reports the stored
     * picture or an error message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 198) {
                // In this branch MAIN is started before the result is set and the affinity is
                // finished, which is the reverse of the order used in the benefit callbacks.
                ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, getActivity());
                getActivity().setResult(Activity.RESULT_CANCELED);
                ActivityCompat.finishAffinity(getActivity());
                return;
            }

            final String url = getApplicationInstance().getMediaUrl();

            uploadImageAdapter.notifyDataSetChanged();
            AddPictureDialog.onActivityResult(getActivity(), url, requestCode, resultCode, data, new IExecutable<ImageRes>() {
                @Override
                public void execute(ImageRes uploaded) {
                    ImageRes imageRes = uploadImageAdapter.getCurrentImage();
                    // Nothing is stored if the adapter has no current slot or the upload returned
                    // nothing. Only the progress bar is cleared.
                    if (imageRes == null || uploaded == null) {
                        hideProgressBar();
                        return;
                    }

                    imageRes.setUrl(uploaded.getUrl());
                    imageRes.setServerName(uploaded.getName());
                    uploadImageAdapter.notifyDataSetChanged();

                    // Rebuilds the card model from every slot and stores it on the activity after
                    // each upload. This lets setExistDetails prefill the slots when this step is
                    // created again.
                    RegisterModel user = activity.getRegisterUser();
                    user.setCityCardModel(getCityCardModel());
                    activity.setRegisterUser(user);
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String s) {
                    hideProgressBar();
                    uploadImageAdapter.notifyDataSetChanged();
                    AlertsUtil.showAlert(getActivity(), s, null);
                }
            });
        }
        else {
            hideProgressBar();
            uploadImageAdapter.getCurrentImage();
        }
        // Runs for every result except request 198 with RESULT_OK, which returns before reaching
        // this line.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getTitle() {
        return getString(R.string.regTitle2);
    }


    /**
     * Builds one slot per document type, holding its name, id and allowed extensions. Without a
     * card type the list stays empty. Stored attachments are then copied in by setExistDetails.
     */
    private List<ImageRes> getImageToUpload() {
        List<ImageRes> imageRes = new ArrayList<>();
        cardType = ((RegistrationStepsActivity) getActivity()).getSelectedCardModel();
        if (cardType != null) {
            for (Document doc : cardType.getDocumentTypes()) {
                imageRes.add(new ImageRes(doc.getName(), doc.getId(), doc.getValidExtensionsDelimited()));
            }
        }
        setExistDetails(imageRes);
        return imageRes;
    }

    /**
     * Builds a new model on each call, adding one attachment per adapter item in adapter order.
     * Each attachment carries the slot id, server name and URL, and the model also gets the scope
     * from resources and the id of cardType.
     */
    public CityCardModel getCityCardModel() {
        CityCardModel cityCardModel = new CityCardModel();
        for (int i = 0; i < uploadImageAdapter.getCount(); i++) {
            cityCardModel.addAttached(uploadImageAdapter.getItem(i).getId(), uploadImageAdapter.getItem(i).getServerName(), uploadImageAdapter.getItem(i).getUrl());
        }
        cityCardModel.setScopeId(getString(R.string.scope));
        cityCardModel.setTypeId(cardType.getId());
        return cityCardModel;
    }

    /**
     * Copies attachments by position, so slot i takes the URL and name of stored attachment i. It
     * does this only when the stored card's type id equals the selected type. The positions line
     * up because getCityCardModel stores attachments in adapter order.
     */
    private void setExistDetails(List<ImageRes> imageRes) {
        cardType = ((RegistrationStepsActivity) getActivity()).getSelectedCardModel();
        RegisterModel register = ((RegistrationStepsActivity) getActivity()).getRegisterUser();
        if (register.getCityCardModel() != null && register.getCityCardModel().getTypeId() == cardType.getId()) {
            List<AttachedFileModel> documents = register.getCityCardModel().getAttachedFiles();
            for (int i = 0; i < imageRes.size(); i++) {
                imageRes.get(i).setUrl(documents.get(i).getUrl());
                imageRes.get(i).setServerName(documents.get(i).getName());
            }
        }
    }


    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_register_step2);
    }

    /**
     * Send starts registerUser. Back delegates to the activity, and any exception from that call
     * is printed and swallowed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.step2Send) {
            registerUser();
        } else if (v.getId() == R.id.step2back) {
            try {
                getActivity().onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The steps run in this order: clear the top alert, validate, refuse while an upload is still
     * loading, rebuild the card model into the register user, then send the account request with
     * the user's JSON, identification number and password.
     */
    private void registerUser() {
        ((RegistrationStepsActivity) getActivity()).hidTopAlert();
        if (this.isValid()) {
            if (uploadImageAdapter.isStillLoading()) {

                AlertsUtil.showAlert(getActivity(), R.string.still_loading, null);
            } else {
                CityCardModel cityCardModel = getCityCardModel();
                RegisterModel user = activity.getRegisterUser();
                user.setCityCardModel(cityCardModel);
                // The image name comes from the first slot when there is one. An empty adapter
                // passes isValid, so it reaches this line.
                if (!cityCardModel.getAttachedFiles().isEmpty())
                    user.setImageName(cityCardModel.getAttachedFiles().get(0).getName());
                activity.setRegisterUser(user);

                // Blank or whitespace-only car model and phone values become null before the model
                // is turned into JSON by asJson.
                if (General.isNullOrWhiteSpace(user.getCarModel()))
                    user.setCarModel(null);

                if (General.isNullOrWhiteSpace(user.getPhoneNumber()))
                    user.setPhoneNumber(null);

                showProgressBar();

                UserBL.createNewAccount(
                        this.getContext(),
                        user.asJson(),
                        user.getPersonalIdentificationNumber(),
                        user.getPassword(),
                        new IExecutable<String>() {
                            @Override
                            public void execute(String s) {
                                // The UI work is skipped if the fragment is no longer added or
                                // visible when the response arrives.
                                if (isAdded() && isVisible())
                                {
                                    hideProgressBar();
                                    // Closing this alert starts the chain of push registration,
                                    // then the benefit alert, then MAIN.
                                    AlertsUtil.showAlert(getActivity(), R.string.register_success, new IExecutable<Void>() {
                                        @Override
                                        public void execute(Void aVoid) {
                                            initPushNotification();
                                        }
                                    });
                                }
                            }
                        },
                        new IExecutable<String>() {
                            @Override
                            public void execute(String s) {
                                if (isAdded() && isVisible()) {
                                    hideProgressBar();
                                    // A message equal to the register_conflict string gets an
                                    // alert whose dismissal opens LOGIN. Any other message gets a
                                    // plain alert.
                                    if (s.equals(getString(R.string.register_conflict))) {
                                        AlertsUtil.showAlert(getActivity(), s, new IExecutable<Void>() {
                                            @Override
                                            public void execute(Void aVoid) {
                                                ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.LOGIN, getActivity());
                                            }
                                        });
                                    } else
                                        AlertsUtil.showAlert(getActivity(), s, null);
                                }
                            }
                        },
                        new IExecutable<String>() {
                            @Override
                            public void execute(String s) {
                                if (isAdded() && isVisible()) {
                                    // Drops the first and last characters of the response, so
                                    // "\"abc\"" becomes abc. The result is the URL handed to step
                                    // 3.
                                    final String url = s.substring(1, s.length() - 1);
                                    if (isAdded() && isVisible() && getActivity() != null) {
                                        hideProgressBar();
                                        ((RegistrationStepsActivity) getActivity()).replaceFragment(RegistrationStep3Fragment.newInstance(url), 3);
                                    }
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Stops at the first slot with a blank URL, shows that slot's name in the top error alert, and
     * returns false. An adapter with no items passes.
     */
    @Override
    public boolean isValid() {
        for (int i = 0; i < uploadImageAdapter.getCount(); i++) {
            if (General.isNullOrWhiteSpace(uploadImageAdapter.getItem(i).getUrl())) {
                ((RegistrationStepsActivity) getActivity()).showErrorTopAlert(getString(R.string.alert_upload_image) + " " + uploadImageAdapter.getItem(i).getName());
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RegistrationStepsActivity) getActivity()).setRadioButtonStep(2);
    }


}
