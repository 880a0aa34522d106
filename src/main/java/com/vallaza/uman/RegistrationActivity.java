/*
 * Drives a single-screen sign-up form. It fills the gender list from a string array, fetches
 * hobbies in the background, and fetches city card types on demand once a gender is chosen.
 * validate checks the fields in order, and its first failure is shown in a banner that hides
 * itself after a delay. handleRegister builds a RegisterModel from the fields, the chosen card
 * type with an optional attached document, the hobby ids and any locally stored tickets, then
 * serializes it and sends it to create the account. On success a registration benefit is loaded
 * and the app restarts at the main screen. A login opened from the already-registered button
 * closes this screen when it returns OK.
 */
package com.vallaza.uman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.jerusalem.controls.UploadFileControl;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.CityCardBL;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.BL.HobbyBL;
import com.velrotix.metrocity.BL.TicketsBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.interfaces.IDropDown;
import com.velrotix.metrocity.models.VM.AttachedFileModel;
import com.velrotix.metrocity.models.VM.CityCardModel;
import com.velrotix.metrocity.models.VM.CityCardType;
import com.velrotix.metrocity.models.VM.Document;
import com.velrotix.metrocity.models.VM.HobbyVM;
import com.velrotix.metrocity.models.VM.RegisterModel;
import com.velrotix.metrocity.utils.UrlsConsts;
import com.velrotix.metrocity.utils.UtilsConfigurationManager;
import com.velrotix.metroui.BaseRegistrationActivity;
import com.velrotix.metroui.controls.DropDownControl;
import com.velrotix.metroui.controls.EditTextControl;
import com.velrotix.metroui.models.IValidation;
import com.velrotix.metroui.models.StringDropDown;
import com.velrotix.metroui.utils.ActivitiesStarter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The shared sign-up fields (firstName, lastName, email, phone, password, rePassword, id, eula)
 * are not declared here and come from BaseRegistrationActivity, as do the fields list, the
 * imageUploding flag and the progress and alert helpers used below.
 */
public class RegistrationActivity extends BaseRegistrationActivity  implements View.OnFocusChangeListener, View.OnClickListener {
    private DropDownControl cardType;
    private DropDownControl gender;
    EditTextControl carNumber;
    TextView alert;
    UploadFileControl imageControl;
    Button alreadyRegister=null;
    /**
     * Card type picked from the menu, or picked automatically when only one type is returned;
     * handleRegister reads its document types.
     */
    CityCardType selectedCardModel;
    /**
     * Stays null until the hobbies arrive. It also stays null if the hobby request fails, since
     * the failure callback does nothing.
     */
    List<HobbyVM > hobbiesList=null;
    /**
     * Request code that ties the login result in onActivityResult back to the launch in onClick.
     */
    private static  final int LOGIN=111;
    private static  final String REGISTER_CARD="registerCard";
    /**
     * Shared hide task. Each time the banner is shown, this task is removed and posted again, so
     * an older pending hide cannot cut a newer message short.
     */
    private final Runnable hideAlert = new Runnable() {
        @Override
        public void run() {
            alert.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageControl=(UploadFileControl)findViewById(R.id.rlImgPic);
        alreadyRegister=(Button)findViewById(R.id.registered_already);

        // initFields must run before initGender and setCardTypeListeners, because they use the
        // gender and cardType controls it assigns.
        initFields();
        loadHobbies();
        initGender();
        setCardTypeListeners();
        // This activity is the click listener only for this button, so onClick needs no check of
        // which view was tapped.
        alreadyRegister.setOnClickListener(this);
    }

    //gender
    private void initGender() {
        gender.setAdapter(gender());
    }

    private void setCardTypeListeners(){
        // Tapping the card type control fetches the types only after the gender check passes,
        // since the request sends the gender.
        cardType.setOnClickListener(new IExecutable<DropDownControl>() {
            @Override
            public void execute(DropDownControl dropDownControl) {

                if(isValidDateAndGender()) {
                    loadCityCardsTypes();
                }

            }
        });

        cardType.setOnItemSelectListener(new IExecutable<IDropDown>() {
            @Override
            public void execute(IDropDown iDropDown) {
               // A selection from the menu goes through setSelectedCardModel, which also stores
               // the type as JSON.
               setSelectedCardModel((CityCardType)iDropDown);
            }
        });

    }

    public  void setSelectedCardModel(CityCardType model){
        // Stores the chosen type under REGISTER_CARD in the shared values before keeping it in the
        // field.
        GeneralBL.setSharedValue(this, REGISTER_CARD, model.toJson());
        selectedCardModel=model;
    }

    private List <IDropDown> gender(){
        List <IDropDown> gender=new ArrayList<IDropDown>();
        // Each entry of the gender string array becomes one drop-down item in array order, so
        // position 0 is the first string.
        String[] genderString = getResources().getStringArray(R.array.gender);
        for (int i=0;i<genderString.length;i++){
            gender.add(new StringDropDown(genderString[i]));
        }
        return gender;

    }

    private void loadHobbies(){
        HobbyBL.loadHobbies(this, new IExecutable<List<HobbyVM>>(){
            @Override
            public void execute(List<HobbyVM> hobbies) {
                // A fresh list is built on each callback, and a null result leaves it empty rather
                // than null.
                hobbiesList=new ArrayList<HobbyVM>();
                if(hobbies!=null) {
                    for (HobbyVM item : hobbies) {
                        hobbiesList.add(item);
                    }
                }

            }
        }, new IExecutable<String>(){
            @Override
            public void execute(String s) {

            }
        });
    }
    @Override
    public void initActionBar() {

    }

    //fields
    private void initFields(){
        cardType = (DropDownControl) findViewById(R.id.step1cardType);
        gender = (DropDownControl) findViewById(R.id.step1Gander);
        carNumber = (EditTextControl) findViewById(R.id.step1CarNum);
        alert = (TextView) findViewById(R.id.alertTitle);
        alert.setMovementMethod(new ScrollingMovementMethod());
        // Focus changes of the inherited id field go to onFocusChange, which does nothing.
        id.setOnFocusChangeListener(this);

    }

    private void loadCityCardsTypes(){
        showProgressBar();
        // Drop-down positions start at zero, so the first gender entry (position 0) is sent as 1
        // and the second as 2.
        int genderType=gender.getSelectedPosition()+1;
        // The resident types are requested with a fixed birth date string rather than one taken
        // from the form.
        CityCardBL.loadResidentTypes(this, "01011980", genderType , new IExecutable<List<CityCardType>>(){
            @Override
            public void execute(List<CityCardType> cityCardTypes) {
                hideProgressBar();
                // When exactly one type comes back, it is selected at once without opening the
                // menu. This path assigns selectedCardModel directly, so nothing is stored under
                // REGISTER_CARD. Any other result, including null or an empty list, goes to the
                // adapter and the menu is opened.
                if(cityCardTypes!=null && cityCardTypes.size()==1){
                    selectedCardModel=cityCardTypes.get(0);
                    cardType.setSelectedValue(selectedCardModel);
                    cardType.setText(selectedCardModel.getName());
                }
                else {
                    cardType.setAdapter(cityCardTypes);
                    cardType.showMenu();
                }

            }
        }, new IExecutable<String>(){

            @Override
            public void execute(String s) {
                hideProgressBar();
                // On failure the returned message is shown in an alert on the activity held by
                // UtilsConfigurationManager.
                com.velrotix.core.utils.AlertsUtil.showAlert(UtilsConfigurationManager.getActivity(), s, null);
            }
        });
    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }

    public  boolean isValidDateAndGender(){
        // Only gender is checked here. The list lets more controls join the loop, and the first
        // non-empty error stops it.
        boolean retVal=true;
        List<IValidation> controls=new ArrayList<IValidation>();
        controls.add(gender);

        for(IValidation control:controls){
            String res= control.isValid().getError();
            if(!res.equals("")){
                retVal=false;
                RegistrationActivity.this.alert.setVisibility(View.VISIBLE);
                RegistrationActivity.this.alert.setText(res);
                // Here the banner shows the error for 2000 ms, against 5000 ms in validate.
                RegistrationActivity.this.alert.removeCallbacks(hideAlert);
                RegistrationActivity.this.alert.postDelayed(hideAlert, 2000);

                break;
            }
        }
        return retVal;
    }


    @Override
    protected boolean validate(){
        boolean isValid=true;
        String error="";
        // fields is cleared first so that repeated calls do not add the same controls again.
        fields.clear();
        fields.add(firstName);
        fields.add(lastName);
        fields.add(email);
        fields.add(phone);
        fields.add(password);
        fields.add(rePassword);
        // Fields are checked in the order they were added. The first invalid one gets focus and
        // supplies the error, and the later ones are skipped.
        for(EditTextControl field:fields){
            if(!field.isValid().isValid()){
                isValid=false;
                error=field.isValid().getError();
                field.focus();
                break;
            }

        }
        // After the text fields, gender, card type and the terms box are checked in that order,
        // each only if the ones before it passed.
        if(isValid){
            if(gender.getSelectedValue()==null){
                isValid=false;
                error=getString(R.string.gender_error);
            }
            else {
                if(cardType.getSelectedValue()==null){
                    isValid=false;
                    error=getString(R.string.card_type_error);
                }
                else {
                    if (!eula.isChecked()) {
                        isValid = false;
                        error = getString(R.string.alert_read_conditions);
                    }
                }
            }
        }
        if(!isValid){

            RegistrationActivity.this.alert.setVisibility(View.VISIBLE);
            RegistrationActivity.this.alert.setText(error);
            RegistrationActivity.this.alert.removeCallbacks(hideAlert);
            RegistrationActivity.this.alert.postDelayed(hideAlert, 5000);


        }
        return  isValid;
    }

    @Override
    protected void handleRegister() {
        // The started event is sent on every call, even when an image upload is still running and
        // nothing else happens.
        ConfigurationManager.getInstance().sendEventAnalytics(R.string.cat_membership, R.string.act_register, R.string.lbl_started);
        if (!imageUploding) {
            showProgressBar();

            // Phone is passed for two of the constructor arguments, and below it also becomes the
            // username and the identification number.
            final RegisterModel model = new RegisterModel(firstName.toString(), lastName.toString(), email.toString(), password.toString(), null, phone.toString(), phone.toString(), getString(R.string.subscriptionId));
            model.setNotificationRegistrationToken(null);
            // Uses the same position-plus-one gender code as the card type request.
            int genderType=gender.getSelectedPosition()+1;
            model.setGender(genderType);
            model.setBirthDate("01/01/1980");
            model.setUsername(phone.toString());
            model.setPersonalIdentificationNumber(phone.toString());

            List<Integer> campaigns=new ArrayList<Integer>();
            // hobbies may not have loaded yet
            if (hobbiesList != null) {
                for (HobbyVM  hobby: hobbiesList){
                    campaigns.add(hobby.getId());
                }
            }

            model.setCampaigns(campaigns);

            CityCardType cardType1=(CityCardType)cardType.getSelectedValue();
            // Only the first document type of the chosen card is attached, paired with the
            // uploaded image URL. If the card has no document types, no attachment is built here.
            Document doc=selectedCardModel.getDocumentTypes().isEmpty() ? null : selectedCardModel.getDocumentTypes().get(0);
            AttachedFileModel attachedFileModel=null;
            if(doc!=null){
                attachedFileModel=new AttachedFileModel(doc.getId(), doc.getName(), imageControl.getUrl());
            }
            model.setCityCardModel(new CityCardModel( UrlsConsts.SCOPE, Arrays.asList(attachedFileModel),cardType1.getId(),false ));
            // The car number and the image name are set only when they are not null or blank, and
            // tickets only when a non-empty list exists.
            if (!General.isNullOrWhiteSpace(carNumber.toString())) {
                model.setCarModel(carNumber.toString());
            }
            List<String> ticketsIds = TicketsBL.getLocalTicketsIds();
            if (ticketsIds != null && ticketsIds.size() > 0) {

                model.setTickets(ticketsIds);
            }
            if (!General.isNullOrWhiteSpace(getImageName())) {
                model.setImageName(getImageName());
            }

            String json = JsonUtil.SerializeToJson(model, RegisterModel.class);
            // Names and hobby ids are saved locally before the request. campaigns.toString() gives
            // a bracketed list such as [3, 7].
            UserBL.saveUserSharedPreference(this, "", "", firstName.toString(), lastName.toString(), 0, null,campaigns.toString (), null);


            // On success the progress bar stays visible until the benefit step hides it; the
            // failure path hides it at once.
            com.velrotix.metrocity.BL.UserBL.createNewAccount(getApplicationContext(), json, phone.toString(), password.toString(), new IExecutable<String>() {
                @Override
                public void execute(String response) {

                    Log.d("RegistrationActivity", "register success");
                    // initRegistrationBenefit runs only after the user dismisses the success
                    // alert.
                    RegistrationActivity.this.showAlert(getString(R.string.register_success), new IExecutable<Void>(){
                        @Override
                        public void execute(Void paramters) {
                            initRegistrationBenefit(model);
                        }
                    });

                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String error) {
                    Log.d("RegistrationActivity", "register fail");
                    // An empty error falls back to the generic failure string.
                    String s = error.isEmpty() ? getString(R.string.register_failed) : error;
                    RegistrationActivity.this.showAlert(s,null);
                    hideProgressBar();
                }
            });

        }
    }


    @Override
    protected void publishUploadProgress() {
        imageControl.showProgress();

    }

    @Override
    protected void showImage(String merchantImageUrl) {
        imageControl.showImage(merchantImageUrl);

    }

    @Override
    protected void setImageName(String imageName) {
        imageControl.setImageName(imageName);

    }

    @Override
    protected void deleteImage() {
        imageControl.deleteImage();

    }

    @Override
    protected String getImageName() {
        return imageControl.getImageName();
    }

    @Override
    public void onClick(View view) {
        ActivitiesStarter.startActivityForResult(ActivitiesStarter.ActivitiesNames.LOGIN, this, LOGIN);

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Only a login started from onClick that returns RESULT_OK closes this screen; any other
        // result leaves the form open.
        if(reqCode==LOGIN)
        {
            if(resultCode == Activity.RESULT_OK){
                finish();
            }
        }
    }

    /**
     * Both outcomes end the same way: the current activity's result is set to cancelled,
     * finishAffinity closes it together with the activities below it that share its affinity, and
     * the main screen is started. On success the benefit text is shown first and must be dismissed
     * before this happens.
     */
    private  void initRegistrationBenefit(RegisterModel model){
        Log.d("RegistrationActivity", "initRegistrationBenefit");
        BenefitsBL.loadRegistrationBenefit(model.getBirthDate(),model.getCityCardModel().getTypeId(), !model.getChilds().isEmpty() || model.getChilds().equals("0"), UtilsConfigurationManager.getActivity(),  new IExecutable<String>(){
            @Override
            public void execute(String benefitText) {
                hideProgressBar();
                com.velrotix.core.utils.AlertsUtil.showAlert(UtilsConfigurationManager.getActivity(), benefitText, new IExecutable<Void>(){
                    @Override
                    public void execute(Void aVoid) {
                        UtilsConfigurationManager.getActivity().setResult(Activity.RESULT_CANCELED);
                        ActivityCompat.finishAffinity(UtilsConfigurationManager.getActivity());
                        ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, UtilsConfigurationManager.getActivity());
                    }
                });

            }
        }, new IExecutable<String>(){

            @Override
            public void execute(String s) {
                Log.d("RegistrationActivity","fail"+s);
                UtilsConfigurationManager.getActivity().setResult(Activity.RESULT_CANCELED);
                ActivityCompat.finishAffinity(UtilsConfigurationManager.getActivity());
                ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, UtilsConfigurationManager.getActivity());
            }
        });
    }
}
