/*
 * Runs the first registration step. It builds a form of identity, birth date, contact, address,
 * card type and password fields, then pre-fills it from stored user values and from the register
 * model held by the hosting RegistrationStepsActivity. On send, the form is validated, written
 * back into that model, and step 2 replaces this screen. Card types are fetched only when the card
 * field is tapped and day, month, year and gender pass their checks. The chosen type is stored on
 * the activity. Leaving the ID field starts a residency check, and a failed check marks the field
 * with an error.
 */
package com.velrotix.jerusalem.fragments.registration;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.interfaces.IValid;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.jerusalem.R;
import com.velrotix.jerusalem.RegistrationStepsActivity;
import com.velrotix.metrocity.BL.CityCardBL;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.BL.StreetsBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.interfaces.IDropDown;
import com.velrotix.metrocity.models.VM.CityCardType;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.FullAddress;
import com.velrotix.metrocity.models.VM.RegisterModel;
import com.velrotix.metrocity.models.VM.StreetVM;
import com.velrotix.metroui.controls.DropDownControl;
import com.velrotix.metroui.controls.EditTextControl;
import com.velrotix.metroui.fragments.BaseFragment;
import com.velrotix.metroui.models.IValidation;
import com.velrotix.metroui.models.StringDropDown;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RegistrationStep1Fragment extends BaseFragment implements IValid, View.OnClickListener, View.OnFocusChangeListener {

    //Variables
    private ScrollView _rootView;
    private EditTextControl tz;
    private EditTextControl firstName;
    private EditTextControl lastName;
    private EditTextControl childrenNum;
    private DropDownControl gender;
    private DropDownControl year;
    private DropDownControl month;
    private DropDownControl day;
    private EditTextControl email;
    private EditTextControl carNumber;
    private EditTextControl streetNumber;
    private EditTextControl r_password;
    Button send;
    private EditTextControl mobile;
    private EditTextControl phone;
    private DropDownControl cardType;
    private EditTextControl password;
    private DropDownControl street;
    /**
     * Cached in onCreateView; the cast means the host must be a RegistrationStepsActivity.
     */
    private RegistrationStepsActivity activity;
    CheckBox checkBox;
    float scrollY;
    /**
     * Youngest allowed age in years. It caps the latest selectable birth year and is read from
     * settings before the views are set up.
     */
    private int MIN_AGE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = (ScrollView) inflater.inflate(R.layout.fragment_registration_step1, container, false);
        activity = (RegistrationStepsActivity) getActivity();
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Any failure, such as a missing "CityCardMinAge" setting, leaves the minimum age at
            // 0, so the year picker then runs up to the current year.
            MIN_AGE = getApplicationInstance().getSettingsMap().get("CityCardMinAge").getParametrs().getValueAsInt();
        } catch (Exception e) {
            MIN_AGE = 0;
            e.printStackTrace();
        }
        initViews();
    }

    private void initViews() {
        tz = (EditTextControl) getView().findViewById(R.id.step1Tz);
        firstName = (EditTextControl) getView().findViewById(R.id.step1firstName);
        lastName = (EditTextControl) getView().findViewById(R.id.step1lastName);
        childrenNum = (EditTextControl) getView().findViewById(R.id.step1ChildrenNum);
        gender = (DropDownControl) getView().findViewById(R.id.step1Gander);
        year = (DropDownControl) getView().findViewById(R.id.step1Year);
        month = (DropDownControl) getView().findViewById(R.id.step1Month);
        day = (DropDownControl) getView().findViewById(R.id.step1Day);
        email = (EditTextControl) getView().findViewById(R.id.step1Email);
        carNumber = (EditTextControl) getView().findViewById(R.id.step1CarNum);
        street = (DropDownControl) getView().findViewById(R.id.step1Street);
        streetNumber = (EditTextControl) getView().findViewById(R.id.step1StreetsNum);
        mobile = (EditTextControl) getView().findViewById(R.id.step1mobile);
        phone = (EditTextControl) getView().findViewById(R.id.step1phone);
        cardType = (DropDownControl) getView().findViewById(R.id.step1cardType);
        password = (EditTextControl) getView().findViewById(R.id.step1password);
        r_password = (EditTextControl) getView().findViewById(R.id.step1r_password);
        checkBox = (CheckBox) _rootView.findViewById(R.id.checkbox);
        terms = (TextView) _rootView.findViewById(R.id.terms);


        // The street number is filled in from stored user data in fillSavedUserDetails, not typed
        // by the user.
        streetNumber.setEnabled(false);


        // Sets the keyboard "next" order across the form.
        tz.setNextControl(firstName);
        firstName.setNextControl(lastName);
        gender.setNextControl(childrenNum);
        childrenNum.setNextControl(day);
        year.setNextControl(email);
        email.setNextControl(phone);
        phone.setNextControl(mobile);
        mobile.setNextControl(cardType);
        cardType.setNextControl(password);
        password.setNextControl(r_password);

        gender.setAdapter(gender());

        Calendar calendar = Calendar.getInstance();
        // The range covers the last 120 years down to the minimum age. With MIN_AGE 18, the newest
        // selectable year is the current year minus 18.
        year.setMinMaxNumber(calendar.get(Calendar.YEAR) - 120, calendar.get(Calendar.YEAR) - MIN_AGE);
        // The default selection is 40 years before the current year. The final false argument is
        // passed here and for day, whereas restored values pass true.
        year.setSelectedNumber(calendar.get(Calendar.YEAR)-40,false);

        month.setMinMaxNumber(1, 12);
        day.setMinMaxNumber(1, 31);
        day.setSelectedNumber(1,false);

        IExecutable<String> onSelect = new IExecutable<String>() {
            @Override
            public void execute(String s) {
                // After any date part is picked, the form scrolls down to the password field's
                // bottom edge.
                _rootView.scrollTo(0, password.getBottom());
            }
        };
        year.setOnSelectListener(onSelect);
        month.setOnSelectListener(onSelect);
        day.setOnSelectListener(onSelect);

        year.setCustomEmptyMessage(getString(R.string.dateBirth));
        month.setCustomEmptyMessage(getString(R.string.dateBirth));
        day.setCustomEmptyMessage(getString(R.string.dateBirth));
        streetNumber.setCustomEmptyMessage(getString(R.string.streetNumber));
        password.setCustomEmptyMessage(getString(R.string.minLengthPassword));

        street.setAdapter(StreetsBL.getStreets(getActivity()));

        send = (Button) _rootView.findViewById(R.id.step1Send);
        send.setOnClickListener(this);
        cardType.setOnClickListener(new IExecutable<DropDownControl>() {
            @Override
            public void execute(DropDownControl dropDownControl) {
                // Card types depend on birth date and gender, so nothing is requested until those
                // four controls are valid.
                if (isValidDateAndGender())
                    loadCityCardsTypes();
            }
        });
        cardType.setOnItemSelectListener(new IExecutable<IDropDown>() {
            @Override
            public void execute(IDropDown iDropDown) {
                ((RegistrationStepsActivity) getActivity()).setSelectedCardModel((CityCardType) iDropDown);
            }
        });
            // Posted to the view's queue so that stored values are applied after this setup
            // finishes and replace the default date selections made above.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    fillSavedUserDetails();
                }
            });


        String message = getString(R.string.iReadThoConditions);
        String link = getString(R.string.terms);
        // The terms string must appear inside the message. The clickable span covers exactly that
        // substring.
        int indexOfLink = message.indexOf(link);

        Spannable span = Spannable.Factory.getInstance().newSpannable(message);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showTerms();
            }
        }, indexOfLink, indexOfLink + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        terms.setText(span);
        terms.setMovementMethod(LinkMovementMethod.getInstance());
        tz.setOnFocusChangeListener(this);
    }

    /**
     * Fills the form in two layers. First come the stored name, street and street number. Then, if
     * the activity already holds a model with an ID number, every field is overwritten from that
     * model.
     */
    private void fillSavedUserDetails() {
        String userFirstName = GeneralBL.getSharedValue(getContext(), "firstName", "");
        String userLastName = GeneralBL.getSharedValue(getActivity(), "lastName", "");
        UserBL.getUserNeighborhood(getActivity());

        firstName.setText(userFirstName);
        lastName.setText(userLastName);
        street.setSelection(UserBL.getUserStreet(getActivity()));
        streetNumber.setText(UserBL.getStreetNum(getActivity()) + "");
        RegisterModel register = activity.getRegisterUser();
        // A model with an ID number exists when the user comes back from a later step, so their
        // earlier entries are restored.
        if (register != null && !General.isNullOrWhiteSpace(register.getPersonalIdentificationNumber())) {
            tz.setText(register.getPersonalIdentificationNumber());
            firstName.setText(register.getFirstname());
            lastName.setText(register.getLastname());
            childrenNum.setText(register.getChilds());
            try {
                // Gender is stored as picker position + 1 (see createNewAccount), so a stored 1
                // selects item 0. A stored value outside the list throws and is caught, leaving
                // gender unselected.
                gender.setSelectedValue(gender().get(register.getGender() - 1));
            } catch (Exception e) {
                e.printStackTrace();
            }


            String birthDate = register.getBirthDate();
            Calendar calendar = Calendar.getInstance();

            if (birthDate != null) {
                Date date = DateUtils.parse(birthDate, "dd/MM/yyyy");
                calendar.setTime(date);
                day.setSelectedNumber(calendar.get(Calendar.DAY_OF_MONTH), true);
                // Calendar months are zero-based, the month picker runs 1..12
                month.setSelectedNumber(calendar.get(Calendar.MONTH) + 1, true);
                year.setSelectedNumber(calendar.get(Calendar.YEAR), true);
            }

            email.setText(register.getEmail());
            carNumber.setText(register.getCarModel());
            street.setSelectedValue(register.getStreet());
            streetNumber.setText(register.getStreetNumber());
            mobile.setText(register.getMobilePhoneNumber());
            phone.setText(register.getPhoneNumber());
            CityCardType selectedCardModel = activity.getSelectedCardModel();
            if (selectedCardModel != null) {
                cardType.setText(selectedCardModel.getName());
            }
            password.setText(register.getPassword());
            r_password.setText(register.getConfirmPassword());
            // createNewAccount only stores the model after isValid, which requires this box, so it
            // is re-ticked.
            checkBox.setChecked(true);
        }
    }

    private void loadCityCardsTypes() {
        showProgressBar();
        // Converts the zero-based picker position into the same 1-based gender code that
        // createNewAccount saves.
        int genderType = gender.getSelectedPosition() + 1;
        // Joins the year, month and day texts in that order with no separator, unlike the
        // day/month/year format of getBirthDate.
        String birthDate = year.getText() + month.getText() + day.getText();
        CityCardBL.loadResidentTypes(getContext(), birthDate, genderType
                , new IExecutable<List<CityCardType>>() {
                    @Override
                    public void execute(List<CityCardType> cityCardTypes) {
                        hideProgressBar();
                        // The fetched types become the card dropdown's items, and the menu opens
                        // at once so the user can pick.
                        cardType.setAdapter(cityCardTypes);
                        cardType.showMenu();
                    }
                }, new IExecutable<String>() {
                    @Override
                    public void execute(String s) {
                        hideProgressBar();
                        // Both outcomes hide the progress bar; an error shows the service's
                        // message in an alert.
                        AlertsUtil.showAlert(getActivity(), s, null);
                    }
                });
    }

    /**
     * Checks day, month and year in that order and shows only the first error found. Gender counts
     * as missing when its text is blank.
     */
    public boolean isValidDateAndGender() {
        List<IValidation> controls = new ArrayList<IValidation>();
        controls.add(day);
        controls.add(month);
        controls.add(year);
        for (IValidation ctrl : controls) {
            String errorMessage = ctrl.isValid().getError();
            if (!errorMessage.equals("")) {
                ((RegistrationStepsActivity) getActivity()).showErrorTopAlert(errorMessage);
                return false;
            }
        }
        if (General.isNullOrWhiteSpace(gender.getText())) {
            ((RegistrationStepsActivity) getActivity()).showErrorTopAlert(getString(R.string.enter_gender));
            return false;
        }
        return true;
    }

    @Override
    public boolean isValid() {
        // Clears any earlier alert so that only the current result is shown.
        activity.hidTopAlert();
        List<IValidation> controls = new ArrayList<IValidation>();
        controls.add(tz);
        controls.add(firstName);
        controls.add(lastName);
        controls.add(gender);
        controls.add(day);
        controls.add(month);
        controls.add(year);
        // Spaces are stripped from the email before it is checked, so the stored address has none.
        email.setText(General.removeSpaces(email.toString()));
        controls.add(email);
        controls.add(mobile);
        controls.add(cardType);
        controls.add(password);
        controls.add(r_password);
        if (!General.isNullOrWhiteSpace(""+cardType.getText())) {
            controls.add(cardType);
        }

        // The landline is optional; it is validated only when something was typed.
        String phoneNumber = phone.getText().toString();
        if (!General.isNullOrWhiteSpace(phoneNumber)) {
            controls.add(phone);
        }

        // The controls are checked in the order they were added, and the first error message stops
        // the check. An empty message means the control passed.
        for (IValidation ctrl : controls) {
            String errorMessage = ctrl.isValid().getError();
            if (!errorMessage.equals("")) {
                activity.showErrorTopAlert(errorMessage);
                return false;
            }
        }
        // Runs only after each field passes on its own. The password and its repeat must match
        // exactly, and then the terms box must be ticked.
        if (!password.toString().equals(r_password.toString())) {
            activity.showErrorTopAlert(R.string.rePass_pass_not_equal);
            return false;
        }
        if (!checkBox.isChecked()) {
            activity.showErrorTopAlert(R.string.alert_read_conditions);
            return false;
        }
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.regTitle1);
    }

    private TextView terms;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.step1Send) {
            createNewAccount();
        } else if (v.getId() == R.id.terms) {
            showTerms();
        }
    }

    private void showTerms() {
        try {
            String msg = getApplicationInstance().getSettingsMap().get("policy").getParametrs().getValueAsString();
            AlertsUtil.showAlert(getActivity(), msg, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the whole form is valid. The ID number also becomes the username, and
     * the subscription and scope IDs come from app resources.
     */
    public void createNewAccount() {
        if (isValid()) {
            String birthDate = getBirthDate();
            RegisterModel user = activity.getRegisterUser();
            user.setPersonalIdentificationNumber(tz.toString());
            user.setFirstname(firstName.toString());
            user.setLastname(lastName.toString());
            user.setChilds(General.tryParseInteger(childrenNum.toString()));
            user.setGender(gender.getSelectedPosition() + 1);
            user.setBirthDate(birthDate);
            user.setEmail(email.toString());
            user.setCarModel(carNumber.toString());
            user.setPhoneNumber(phone.toString());
            user.setMobilePhoneNumber(mobile.toString());
            user.setPassword(password.toString());
            user.setConfirmPassword(r_password.toString());
            user.setUsername(tz.toString());
            user.setSubscriptionId(getString(R.string.subscriptionId));
            user.setScopeId(getString(R.string.scope));
            user.setStreetNumber(streetNumber.toString());

            activity.setRegisterUser(user);
            // Step 2 is shown before the address fields are set on the user model.
            activity.replaceFragment(new RegistrationStep2Fragment(), 2);
            // The address is built only when a street is selected. An empty street number counts
            // as 0, e.g. street "Main" with no number gives "Main 0".
            if (street != null && street.getSelectedValue() != null) {
                int streetNum = streetNumber.toString().isEmpty() ? 0 : Integer.parseInt(streetNumber.toString());
                StreetVM selectedStreet = (StreetVM) street.getSelectedValue();
                user.setAddress(selectedStreet.getName() + " " + streetNum);
                // An unknown neighborhood gives an empty name, while its ID is still taken from
                // UserBL.
                String s = UserBL.getUserNeighborhood(getActivity()) == null ? "" : UserBL.getUserNeighborhood(getActivity()).getName();
                user.setFullAddress(new FullAddress(selectedStreet.getId() + "", selectedStreet.getName(), streetNum, UserBL.getUserNeighborhoodId(getActivity()), s));
            }

        }
    }

    /**
     * Builds a new list on every call. The order of the gender string array defines the stored
     * codes, with the first entry as 1.
     */
    private List<IDropDown> gender() {
        List<IDropDown> gender = new ArrayList<IDropDown>();

        String[] genderString = getResources().getStringArray(R.array.gender);

        for (int i = 0; i < genderString.length; i++) {
            gender.add(new StringDropDown(genderString[i]));
        }
        return gender;
    }

    public String getBirthDate() {
        // Uses the same day/month/year layout that fillSavedUserDetails parses with "dd/MM/yyyy".
        return day.getText() + "/" + month.getText() + "/" + year.getText();
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return getString(R.string.scr_register_step1);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RegistrationStepsActivity) getActivity()).setRadioButtonStep(1);
    }


    @Override
    public void onFocusChange(View view, boolean b) {
        // Runs only when the ID field loses focus with a non-empty value; gaining focus or leaving
        // it blank does nothing.
        if (!b && !tz.toString().isEmpty()) {
            showProgressBar();
            UserBL.checkIsResidence(getActivity(), tz.toString(), new IExecutable<Boolean>() {
                @Override
                public void execute(Boolean aBoolean) {
                    hideProgressBar();
                }
            }, new IExecutable<String>() {
                @Override
                public void execute(String s) {
                    try {
                        // On failure the error is set on the control's inner text box, which it
                        // finds by the etValue id.
                        hideProgressBar();
                        ((EditText) tz.findViewById(R.id.etValue)).setError(getString(R.string.not_resident));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
