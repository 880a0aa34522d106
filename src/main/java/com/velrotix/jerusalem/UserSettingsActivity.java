/*
 * Collects a user's resident profile (name, street, house number, hobbies) and, for users who say
 * they hold a city card, their ID, contact details, birth date, password and profile picture, and
 * keeps them in shared values and a cached register model. onCreate starts a street load and a
 * hobby load, and finishDownload counts both down before calling init, which binds the views and
 * routes every button to onClick. The flow moves through question panels: resident, then update (a
 * neighborhood lookup by street that saves the basic details), then has-card. A card holder goes
 * on to registerAppHasCityCard; anyone else sees a popup and then RegistrationStepsActivity.
 * nextToApp ends the screen: it either finishes or loads a registration benefit and shows it
 * before the main screen.
 */
package com.velrotix.jerusalem;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.ui.UrlImageViewControl;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.CacheManager;
import com.velrotix.core.utils.DateUtils;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.ImageRes;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.jerusalem.controls.TopAlert;
import com.velrotix.jerusalem.controls.UploadFileControl;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.CityCardBL;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.BL.HobbyBL;
import com.velrotix.metrocity.BL.MessagesBL;
import com.velrotix.metrocity.BL.NeighborhoodBL;
import com.velrotix.metrocity.BL.NotificationBL;
import com.velrotix.metrocity.BL.StreetsBL;
import com.velrotix.metrocity.BL.UserBL;
import com.velrotix.metrocity.interfaces.IDropDown;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;
import com.velrotix.metrocity.models.VM.HobbyVM;
import com.velrotix.metrocity.models.VM.KeyValue;
import com.velrotix.metrocity.models.VM.NeighborhoodVM;
import com.velrotix.metrocity.models.VM.RegisterModel;
import com.velrotix.metrocity.models.VM.StreetVM;
import com.velrotix.metrocity.models.VM.UserModel;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.controls.AddPictureDialog;
import com.velrotix.metroui.controls.DropDownControl;
import com.velrotix.metroui.controls.EditTextControl;
import com.velrotix.metroui.controls.LogoutDialog;
import com.velrotix.metroui.fragments.BaseNewTicketFragment;
import com.velrotix.metroui.models.IValidation;
import com.velrotix.metroui.models.ValidationObj;
import com.velrotix.metroui.utils.ActivitiesStarter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click listener, so every button registered in init shares the one
 * onClick dispatcher, which branches on the view id.
 */
public class UserSettingsActivity extends BaseActivity implements
		View.OnClickListener {

	View containerUserDetails;

	/**
	 * Number of loads still pending; it starts at 2 for the street and hobby loads started in
	 * onCreate and must match how many of them report to finishDownload.
	 */
	int numThread = 2;
	/**
	 * Lock held by finishDownload so the decrement of numThread and the zero check happen
	 * together.
	 */
	Object locObj = new Object();
	DropDownControl hobby, street, month, year, day;

	EditTextControl firstName, lastName, userTz, phone, email, password,
			r_password, streetNum;
	Button isToRegistrationTrue, IsToRegistrationFalse, update;
	View hasCardUserDetails, questionIsHasCard, questionIsToRegistration,
			questionIsResident;
	ScrollView scrollView;
	Button trueLiveJerusalem, falseLiveJerusalemFalse, trueHasCard,
			falseHasCard, next, register;
	/**
	 * Read from the "isToEdit" intent extra, false when absent; it chooses the starting panels in
	 * init and whether RegistrationStepsActivity is started for a result.
	 */
	boolean isToEdit;
	private TextView terms;
	CheckBox checkBox;
	Dialog beforeRegisterDialog;
	UploadFileControl profileImage;
	/**
	 * Both lists stay null until their loader's success callback runs; init reads them, so it must
	 * not run before both loads report.
	 */
	List<HobbyVM> hobbies;
	List<StreetVM> streets;
	TopAlert alert;
	private static final String TAG = "UserSettingsActivity";
	/**
	 * Request code for RegistrationStepsActivity in edit mode; an OK result with this code
	 * finishes this activity in onActivityResult.
	 */
	private static final int RESULT_FROM_REGISTER = 5;
	/**
	 * Shared-value key holding "true" or "false" for whether the user said they hold a city card.
	 */
	public static final String HAS_CARD = "isHasCard";
	/**
	 * Minimum age from the "CityCardMinAge" setting; it stays 0 when that lookup throws, and init
	 * uses it as the upper bound of the year list.
	 */
	private int MIN_AGE = 0;
	/**
	 * Set by a successful street lookup in getNeighborhoodByStreet; saveBasicUserDetails replaces
	 * null with an empty model before reading its id and name.
	 */
	NeighborhoodVM neighborhoodVM = null;
	/**
	 * Shared-value keys written by saveRegisterDetails and read back by fillRegisterDetails.
	 */
	public static final String DAY = "day";
	public static final String MONTH = "month";
	public static final String YEAR = "year";
	public static final String EMAIL = "email";
	public static final String PHONE = "phone";
	public static final String PASSWORD = "password";
	public static final String CONFIRM_PASSWORD = "confirm_password";
	public static final String TZ = "tz";
	public static final String PROFILE_IMAGE_NAME = "profileImageName";
	public static final String PROFILE_IMAGE_URL = "profileImageUrl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_settings);
		getApplicationInstance().sendScreenAnalytics(getString(R.string.scr_user_settings));
		isToEdit = getIntent().getBooleanExtra("isToEdit", false);
		terms = (TextView) findViewById(R.id.terms);
		// Any failure reading the setting is only logged, leaving MIN_AGE at 0.
		try {
			MIN_AGE = getApplicationInstance()
					.getSettingsMap().get("CityCardMinAge").getParametrs()
					.getValueAsInt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The progress bar stays up until finishDownload has been called twice.
		showProgressBar();
		StreetsBL.loadStreetsObj(this, true,
				new IExecutable<List<StreetVM>>() {

					@Override
					public void execute(List<StreetVM> paramters) {
						streets = paramters;
						finishDownload();
					}
				}, new IExecutable<String>() {
					@Override
					public void execute(String paramters) {
						// When no streets have loaded, the error only shows an alert and does not
						// call finishDownload, so the count never reaches zero and init does not
						// run; the 408 text is chosen when there is no active connection.
						if (streets == null || streets.size() <= 0) {
							String msg = getString(R.string.error_general);
							if (!General.getIsActiveConnection(UserSettingsActivity.this))
								msg = getString(R.string.error_408);
							AlertsUtil.showAlert(UserSettingsActivity.this,
									msg, null);
						} else
							finishDownload();
					}
				});

		// A hobby load failure still counts as done, so init can run with hobbies null and the
		// hobby list then comes out empty from getHobbies.
		HobbyBL.loadHobbies(this, new IExecutable<List<HobbyVM>>() {
			@Override
			public void execute(List<HobbyVM> paramters) {
				hobbies = paramters;
				finishDownload();
			}
		}, new IExecutable<String>() {
			@Override
			public void execute(String paramters) {
				finishDownload();
			}
		});

		// Called with null callbacks, so its result is not used in this activity.
		NeighborhoodBL.loadNeighborhood(this, null, null);

		NotificationBL n = new NotificationBL(this);
		n.register(null);

		String message = getString(R.string.iReadThoConditions);
		String link = getString(R.string.terms);
		int indexOfLink = message.indexOf(link);
		Spannable span = Spannable.Factory.getInstance().newSpannable(
				message);
		span.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				showTerms();
			}
		}, indexOfLink, indexOfLink + link.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		terms.setText(span);
		// LinkMovementMethod is what lets the TextView pass taps on the span to its onClick.
		terms.setMovementMethod(LinkMovementMethod.getInstance());
		checkBox = (CheckBox) findViewById(R.id.checkbox);
	}

	/**
	 * Shows the "policy" setting as an alert; if the setting or its parameters are missing, the
	 * exception is logged and no alert appears.
	 */
	private void showTerms() {
		String msg = null;
		try {
			msg = getApplicationInstance()
					.getSettingsMap().get("policy").getParametrs()
					.getValueAsString();
			AlertsUtil.showAlert(UserSettingsActivity.this, msg, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * finishDownload calls this once both loads have finished, so streets and hobbies are already
	 * set when the adapters are built here.
	 */
	@Override
	protected void init() {
		alert = (TopAlert) findViewById(R.id.topAlert);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		register = (Button) findViewById(R.id.register);
		trueLiveJerusalem = (Button) findViewById(R.id.liveJerusalem);
		falseLiveJerusalemFalse = (Button) findViewById(R.id.noLiveJerusalem);
		containerUserDetails = findViewById(R.id.userDetailsContener);
		firstName = (EditTextControl) findViewById(R.id.first_name);
		lastName = (EditTextControl) findViewById(R.id.last_name);
		street = (DropDownControl) findViewById(R.id.street);
		streetNum = (EditTextControl) findViewById(R.id.streetsNum);
		hobby = (DropDownControl) findViewById(R.id.registerHobby);
		update = (Button) findViewById(R.id.update);

		// city card questions
		questionIsHasCard = findViewById(R.id.registrationQuestion2);
		trueHasCard = (Button) findViewById(R.id.cardJerusalem);
		falseHasCard = (Button) findViewById(R.id.noCardJerusalem);
		hasCardUserDetails = findViewById(R.id.hasCardUserDetails);
		next = (Button) findViewById(R.id.next);
		userTz = (EditTextControl) findViewById(R.id.userTz);
		phone = (EditTextControl) findViewById(R.id.phoneNumber);
		email = (EditTextControl) findViewById(R.id.email);
		password = (EditTextControl) findViewById(R.id.password);
		r_password = (EditTextControl) findViewById(R.id.r_password);

		month = (DropDownControl) findViewById(R.id.month);
		year = (DropDownControl) findViewById(R.id.year);
		day = (DropDownControl) findViewById(R.id.day);
		profileImage = (UploadFileControl) findViewById(R.id.profileImage);

		// Birth years run from 120 years ago up to MIN_AGE years ago: in year Y with MIN_AGE 16
		// the range is Y-120 to Y-16, and with MIN_AGE 0 it ends at Y.
		Calendar calendar = Calendar.getInstance();
		year.setMinMaxNumber(
				calendar.get(Calendar.YEAR) - 120,
				calendar.get(Calendar.YEAR)
						- MIN_AGE);

		year.setSelectedNumber(calendar.get(Calendar.YEAR) - 40, false);

		month.setMinMaxNumber(1, 12);
		day.setMinMaxNumber(1, 31);

		day.setSelectedNumber(1, false);
		// The three parts of the birth date share one empty message.
		year.setCustomEmptyMessage(getString(R.string.dateBirth));
		month.setCustomEmptyMessage(getString(R.string.dateBirth));
		day.setCustomEmptyMessage(getString(R.string.dateBirth));
		profileImage.setTitle(getString(R.string.profileImage), null, null);

		questionIsToRegistration = findViewById(R.id.registrationQuestion3);
		questionIsResident = findViewById(R.id.registrationQuestion1);
		isToRegistrationTrue = (Button) findViewById(R.id.toRegistration);
		IsToRegistrationFalse = (Button) findViewById(R.id.noToRegistration);

		street.setAdapter(streets);
		street.setNextControl(streetNum);
		hobby.setMultiChooseAdapter(getHobbies());
		// Picking a street reveals the update button for users who are not logged in.
		street.setOnItemSelectListener(new IExecutable<IDropDown>() {

			@Override
			public void execute(IDropDown paramters) {
				if (!getApplicationInstance().isLoggedIn())
					update.setVisibility(View.VISIBLE);
			}
		});

		trueLiveJerusalem.setOnClickListener(this);
		falseLiveJerusalemFalse.setOnClickListener(this);

		trueHasCard.setOnClickListener(this);
		falseHasCard.setOnClickListener(this);

		isToRegistrationTrue.setOnClickListener(this);
		IsToRegistrationFalse.setOnClickListener(this);
		register.setOnClickListener(this);
		next.setOnClickListener(this);
		update.setOnClickListener(this);

		// Focus chain for the card form: ID, phone, email, password, repeated password, and from
		// year to the profile image.
		userTz.setNextControl(phone);
		phone.setNextControl(email);
		email.setNextControl(password);
		password.setNextControl(r_password);
		year.setNextControl(profileImage);

		// Logged-in users get a logout button and their details with no resident question; when
		// editing while logged out, details are filled only if the stored "isCityzen" is "true",
		// otherwise the details container is hidden.
		if (getApplicationInstance().isLoggedIn()) {
			register.setText(R.string.logout);
			questionIsResident.setVisibility(View.GONE);
			fillBasicUserDetails();
			update.setVisibility(View.VISIBLE);

		} else if (isToEdit) {
			if (GeneralBL.getSharedValue(this, "isCityzen", "").equals("true")) {
				fillBasicUserDetails();
				questionIsResident.setVisibility(View.VISIBLE);
			} else
				containerUserDetails.setVisibility(View.GONE);
		}
	}

	/**
	 * Replays stored answers: when "isCityzen" parses as true, it repeats the resident and
	 * has-card choices and refills their fields; an empty value does nothing, and any text other
	 * than "true" (in any case) counts as false.
	 */
	private void initReOpenPage() {
		String isResidentString = GeneralBL.getSharedValue(this,
				"isCityzen", "");
		if (!General.isNullOrWhiteSpace(isResidentString)) {
			Boolean isResident = Boolean.parseBoolean(isResidentString);
			if (isResident) {

				isLiveJerusalemTrueClick();

				fillBasicUserDetails();

				Boolean isHasCard = Boolean.valueOf(GeneralBL.getSharedValue(
						this, HAS_CARD, "false"));

				if (isHasCard) {
					isHasCardTrueClick();
					fillRegisterDetails();

				} else {
					isHasCardFalseClick();
				}

			}
		}
	}

	/**
	 * Missing year, month or day fall back to "1"; stored values must be numeric text, since
	 * Integer.parseInt throws otherwise.
	 */
	private void fillRegisterDetails() {
		email.setText(GeneralBL.getSharedValue(this, EMAIL, ""));
		phone.setText(GeneralBL.getSharedValue(this, PHONE, ""));
		userTz.setText(GeneralBL.getSharedValue(this, TZ, ""));
		// The passwords are not kept in the shared values: isHasCardTrueClick has already
		// filled them from the register model.
		int savedValue = Integer.parseInt(GeneralBL.getSharedValue(this, YEAR,
				"1"));
		year.setSelectedNumber(savedValue, true);
		savedValue = Integer.parseInt(GeneralBL.getSharedValue(this, MONTH, "1"));
		month.setSelectedNumber(savedValue, true);
		savedValue = Integer.parseInt(GeneralBL.getSharedValue(this, DAY, "1"));
		day.setSelectedNumber(savedValue, true);
		String imageName = GeneralBL.getSharedValue(this, PROFILE_IMAGE_NAME,
				"");
		// The image is restored only when a name was saved, using the stored URL to show it.
		if (!General.isNullOrWhiteSpace(imageName)) {
			profileImage.setImageName(imageName);
			profileImage.showImage(GeneralBL.getSharedValue(this,
					PROFILE_IMAGE_URL, ""));
		}

	}

	/**
	 * Name and interests come from the current user model when logged in (each interest id mapped
	 * to a HobbyVM), otherwise from shared values; street and house number always come from stored
	 * values.
	 */
	private void fillBasicUserDetails() {

		List<IDropDown> selectedInterests = new ArrayList<>();
		containerUserDetails.setVisibility(View.VISIBLE);
		StreetVM userStreet = UserBL.getUserStreet(this);
		String userStreetNum = GeneralBL.getSharedValue(this,
				"streetsNum", "");

		String useFirstName, userLastNam;

		if (getApplicationInstance().isLoggedIn()
				&& getApplicationInstance().getCurrentUser() != null) {
			UserModel user = getApplicationInstance().getCurrentUser();

			useFirstName = user.getFirstName();
			userLastNam = user.getLastName();
			List<KeyValue> interests = user.getInterests();
			if (interests != null && interests.size() > 0)
				for (int i = 0; i < interests.size(); i++) {
					HobbyVM hobby = HobbyBL.getHobbyById(interests.get(i)
							.getNodeId());
					selectedInterests.add(hobby);
				}

		} else {

			useFirstName = GeneralBL.getSharedValue(this,
					"firstName", "");
			userLastNam = GeneralBL.getSharedValue(this,
					"lastName", "");
			selectedInterests = getUserHobby();

		}
		firstName.setText(useFirstName);
		lastName.setText(userLastNam);
		street.setSelection(userStreet);
		streetNum.setText(userStreetNum);
		hobby.setChooseList(selectedInterests);
		// street is bound in init, so after init this shows update exactly when the user is not
		// logged in.
		if (street != null && !getApplicationInstance().isLoggedIn())
			update.setVisibility(View.VISIBLE);

	}

	/**
	 * Stores the card form for a later refill; values are taken through each control's toString,
	 * the same form registerAppHasCityCard sends.
	 */
	private void saveRegisterDetails() {
		GeneralBL.setSharedValue(this, TZ, userTz.toString());

		GeneralBL.setSharedValue(this, YEAR, year.getText());
		GeneralBL.setSharedValue(this, MONTH, month.getText());
		GeneralBL.setSharedValue(this, DAY, day.getText());
		GeneralBL.setSharedValue(this, PROFILE_IMAGE_NAME,
				profileImage.getImageName());

		GeneralBL.setSharedValue(this, PROFILE_IMAGE_URL,
				profileImage.getUrl());
		GeneralBL.setSharedValue(this, PHONE, phone.toString());
		GeneralBL.setSharedValue(this, EMAIL, email.toString());

		GeneralBL.setSharedValue(this, "streetsNum",
				streetNum.toString());

	}

	/**
	 * Nothing changes unless the user confirms in the dialog; confirming marks "IsLogout" as
	 * "true" and returns RESULT_OK.
	 */
	private void logout() {

		new LogoutDialog(this, new IExecutable<Void>() {

			@Override
			public void execute(Void paramters) {
				GeneralBL.setSharedValue(UserSettingsActivity.this,
						"IsLogout", "true");
				setResult(RESULT_OK);
				finish();

			}
		}).show();
	}

	private void isLiveJerusalemTrueClick() {
		fillBasicUserDetails();
		GeneralBL.setSharedValue(this, "isCityzen", "true");

	}

	private void IsLiveJerusalemFalse() {
		GeneralBL.setSharedValue(this, "isCityzen", "false");
		nextToApp(false);
	}

	/**
	 * Saves the selected street, names, the last neighborhood found (or an empty one), the chosen
	 * hobbies as JSON and the house number.
	 */
	private void saveBasicUserDetails() {
		Log.d(TAG, "saveBasicUserDetails");
		if (neighborhoodVM == null) {
			neighborhoodVM = new NeighborhoodVM();
			Log.d(TAG, "neighborhoodVM = null");

		}
		List<? extends IDropDown> hobbies = hobby.getChooseList();
		UserBL.setUserStreet(this, (StreetVM) street.getSelectedValue());

		Log.d(TAG, neighborhoodVM.getId() + ":" + neighborhoodVM.getName());
		UserBL.saveUserSharedPreference(this, firstName.toString(),
				lastName.toString(), neighborhoodVM.getId(),
				neighborhoodVM.getName(), JsonUtil.SerializeToJson(hobbies),
				streetNum.toString());

	}

	/**
	 * Stores the flag, starts push registration (which only acts when logged in), saves basic
	 * details, opens the card form, then refills it from the cached register model that
	 * registerAppHasCityCard stored on an earlier attempt.
	 */
	private void isHasCardTrueClick() {
		GeneralBL.setSharedValue(this, HAS_CARD, "true");
		initPushNotification(true);
		saveBasicUserDetails();

		questionIsToRegistration.setVisibility(View.GONE);
		next.setVisibility(View.VISIBLE);
		hasCardUserDetails.setVisibility(View.VISIBLE);
		userTz.getView().requestFocus();

		RegisterModel registerModel = getRegisterUser();
		if (registerModel != null) {
			userTz.setText(registerModel.getPersonalIdentificationNumber());
			String birthDate = registerModel.getBirthDate();

			Calendar calendar = Calendar.getInstance();
			if (birthDate != null) {
				// The birth date must use the dd/MM/yyyy form, which is the form
				// registerAppHasCityCard builds.
				Date date = DateUtils.parse(birthDate, "dd/MM/yyyy");
				calendar.setTime(date);
				day.setSelectedNumber(calendar.get(Calendar.DAY_OF_MONTH), true);
				// Calendar months are zero-based, the month list starts at 1
				month.setSelectedNumber(calendar.get(Calendar.MONTH) + 1, true);
				year.setSelectedNumber(calendar.get(Calendar.YEAR), true);
			}

			phone.setText(registerModel.getPhoneNumber());
			email.setText(registerModel.getEmail());
			profileImage.setUrl(registerModel.getImageUrl());
			password.setText(registerModel.getPassword());
			r_password.setText(registerModel.getConfirmPassword());

		}

		// Focus was requested once above before this listener existed, so focus is requested again
		// below to make the listener open the soft keyboard.
		userTz.getView().setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					General.showSoftKeyboard(UserSettingsActivity.this);
			}
		});
		userTz.getView().requestFocus();

	}

	/**
	 * Does nothing when not logged in; otherwise, after notification registration it refreshes the
	 * username whatever isSuccess was, going on to nextToApp(hasCard) on success or finishing on
	 * failure.
	 */
	private void initPushNotification(final boolean hasCard) {
		if (getApplicationInstance().isLoggedIn()) {
			NotificationBL n = new NotificationBL(UserSettingsActivity.this);

			n.register(new IExecutable<Boolean>() {

				@Override
				public void execute(Boolean isSuccess) {

					UserBL.refreshUsername(UserSettingsActivity.this
							.getApplicationContext(),
							new IExecutable<UserModel>() {

								@Override
								public void execute(UserModel paramters) {

									nextToApp(hasCard);
								}
							}, new IExecutable<String>() {

								@Override
								public void execute(String paramters) {

									hideProgressBar();
									finish();

								}
							});

				}
			});

		}
	}

	/**
	 * Hides the card form, saves basic details and shows the popup that leads to
	 * RegistrationStepsActivity.
	 */
	private void isHasCardFalseClick() {
		GeneralBL.setSharedValue(this, HAS_CARD, "false");
		next.setVisibility(View.GONE);
		hasCardUserDetails.setVisibility(View.GONE);
		initPushNotification(false);
		saveBasicUserDetails();
		popUpBeforeRegister();

	}

	/**
	 * Without a card the activity just finishes with no result set here; with one it returns
	 * RESULT_OK, stores the flag and looks up a registration benefit.
	 */
	private void nextToApp(boolean hasCard) {

		if (hasCard) {
			setResult(RESULT_OK);
			GeneralBL.setSharedValue(this, HAS_CARD, "true");
			initRegistrationBenefit();
		} else
			finish();
	}

	/**
	 * A benefit is looked up only when the cached model has a city card model and a children
	 * value; getCallingActivity is null when this screen was not started for a result, and then
	 * the task is cleared and the main screen opened instead of finishing.
	 */
	private void initRegistrationBenefit() {

		Log.d(TAG, "initRegistrationBenefit");
		RegisterModel registerModel = getRegisterUser();
		if (registerModel == null || registerModel.getCityCardModel() == null
				|| registerModel.getChilds() == null) {
			Log.d(TAG, "registerModel = null");
			if (getCallingActivity() == null) {

				setResult(RESULT_CANCELED);
				setResult(RESULT_CANCELED);
				ActivityCompat.finishAffinity(UserSettingsActivity.this);

				ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN, this);
			} else {
				finish();
			}
		} else {
			// The third argument is true when the children value is neither empty nor "0"; on
			// success the returned code text is shown and the screen leaves when the alert closes,
			// on failure it leaves at once.
			BenefitsBL.loadRegistrationBenefit(registerModel.getBirthDate(),
					registerModel.getCityCardModel().getTypeId(),
					!registerModel.getChilds().isEmpty()
							&& !registerModel.getChilds().equals("0"), this,
					new IExecutable<String>() {

						@Override
						public void execute(String coupCode) {
							Log.d(TAG, "success1" + coupCode);
							hideProgressBar();
							AlertsUtil.showAlert(UserSettingsActivity.this,
									coupCode, new IExecutable<Void>() {

										@Override
										public void execute(Void paramters) {

											if (getCallingActivity() == null) {
												setResult(RESULT_CANCELED);
												ActivityCompat.finishAffinity(UserSettingsActivity.this);
												ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN,
														UserSettingsActivity.this);

											} else {
												finish();
											}
										}
									});

						}

					}, new IExecutable<String>() {

						@Override
						public void execute(String coupCode) {
							Log.d(TAG, "fail" + coupCode);
							if (getCallingActivity() == null) {
								setResult(RESULT_CANCELED);
								ActivityCompat.finishAffinity(UserSettingsActivity.this);
								ActivitiesStarter.startActivity(ActivitiesStarter.ActivitiesNames.MAIN,
										UserSettingsActivity.this);
							} else {
								finish();
							}

						}
					});
		}

	}

	/**
	 * Passes the edit flag on; only in edit mode is a result awaited, so an OK from that screen
	 * can close this one.
	 */
	private void nextToCreateCityCard() {
		Intent intent = new Intent(getApplicationContext(),
				RegistrationStepsActivity.class);
		intent.putExtra("formEdit", isToEdit);
		if (isToEdit)
			startActivityForResult(intent, RESULT_FROM_REGISTER);
		else
			startActivity(intent);

	}

	/**
	 * With numThread at 2, the first call brings it to 1 and the second to 0, which hides the
	 * progress bar and runs init; later calls go below zero and do not run init again.
	 */
	public void finishDownload() {
		// init runs once both streets and hobbies have finished loading
		synchronized (locObj) {
			numThread--;
			if (numThread == 0) {
				hideProgressBar();
				init();
			}
		}
	}

	/**
	 * Copies the loaded hobbies into a drop-down list, giving an empty list when they never
	 * loaded.
	 */
	private List<IDropDown> getHobbies() {
		List<IDropDown> hobbiesRes = new ArrayList<>();
		if (hobbies != null)
			for (HobbyVM item : hobbies)
				hobbiesRes.add(item);

		return hobbiesRes;

	}

	/**
	 * Only RESULT_OK is handled: the register code finishes, 198 is the login request from
	 * onClick, and any other code is passed to AddPictureDialog as a picture result for the
	 * profile image.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)// check if result is ok
			switch (requestCode) {

			case RESULT_FROM_REGISTER:
				finish();
				break;

			case 198:
				GeneralBL.setSharedValue(this, "IsLogout",
						"false");
				nextToApp(false);
				break;

			default:
				if (profileImage != null) {
					profileImage.showProgress();
					String url = getApplicationInstance().getMediaUrl();
					AddPictureDialog.onActivityResult(this, url, requestCode,
							resultCode, data, new IExecutable<ImageRes>() {

								@Override
								public void execute(ImageRes imageRes) {
									// A null result clears the image, the same as the error
									// callback does.
									if (imageRes != null) {
										Log.d(BaseNewTicketFragment.class
												.getSimpleName(),
												"imageRes != null");
										profileImage.showImage(imageRes
												.getUrl());
										profileImage.setImageName(imageRes
												.getName());
									} else {
										Log.d(BaseNewTicketFragment.class
												.getSimpleName(),
												"imageRes == null");
										profileImage.deleteImage();
									}
								}
							}, new IExecutable<String>() {

								@Override
								public void execute(String paramters) {
									profileImage.deleteImage();
									AlertsUtil.showAlert(
											UserSettingsActivity.this,
											paramters, null);
								}
							});
				}
				break;

			}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Email spaces are removed and written back before checking; fields are checked in order, and
	 * the first invalid one shows its error and is scrolled to, then password equality and the
	 * terms checkbox follow, and true is returned only when all pass.
	 */
	public boolean isRegisterDetailsValid() {
		boolean valid = false;
		List<IValidation> fields = new ArrayList<>();
		fields.add(userTz);
		fields.add(phone);
		email.setText(General.removeSpaces(email.toString()));
		fields.add(email);
		fields.add(password);
		fields.add(r_password);
		fields.add(year);
		fields.add(month);
		fields.add(day);
		fields.add(profileImage);

		for (IValidation field : fields) {
			ValidationObj validationObj = field.isValid();
			if (!validationObj.isValid()) {
				alert.showErrorTopAlert(validationObj.getError());
				scrollView.scrollTo(0, field.getBottom());
				return valid;
			}

		}
		if (!password.toString().equals(r_password.toString()))
			alert.showErrorTopAlert(getString(R.string.rePass_pass_not_equal));
		else if (!checkBox.isChecked())
			alert.showErrorTopAlert(getString(R.string.alert_read_conditions));
		else
			valid = true;
		return valid;
	}

	private List<IDropDown> getUserHobby() {
		return convertToIdropDown(UserBL.getUserHobby(this));
	}

	/**
	 * hobbyVMs must not be null, since the for-each loop reads it directly.
	 */
	private List<IDropDown> convertToIdropDown(List<HobbyVM> hobbyVMs) {
		List<IDropDown> hobbies = new ArrayList<>();

		for (HobbyVM item : hobbyVMs)
			hobbies.add(item);

		return hobbies;

	}

	/**
	 * Runs only when the form is valid and the profile image has finished loading.
	 */
	private void registerAppHasCityCard() {

		if (isRegisterDetailsValid())
			if (profileImage.isImageStillLoading()) {
				alert.showErrorTopAlert(getString(R.string.still_loading));

			} else {
				saveRegisterDetails();

				final RegisterModel register = new RegisterModel();
				register.setScopeId(getApplicationInstance().getScope());
				register.setSubscriptionId(getString(R.string.subscriptionId));
				register.setPersonalIdentificationNumber(userTz.toString());
				// The ID number also serves as the username sent to createNewAccount.
				register.setUsername(userTz.toString());
				register.setEmail(email.toString());
				register.setMobilePhoneNumber(phone.toString());
				register.setPassword(password.toString());
				register.setConfirmPassword(r_password.toString());
				// Built as day/month/year, for example day 5, month 3, year Y gives "5/3/Y", which
				// DateUtils later reads with dd/MM/yyyy.
				register.setBirthDate(day.getText() + "/" + month.getText()
						+ "/" + year.getText());
				register.setImageName(profileImage.getImageName());
				register.setImageUrl(profileImage.getUrl());
				// The cached JSON is taken at this point, so the anonymous names and address set
				// below are only in the model sent to the server, not in the copy
				// isHasCardTrueClick refills from.
				setRegisterUser(register);
				showProgressBar();
				register.setFirstname(getString(R.string.anonymous));
				register.setLastname(getString(R.string.anonymous));
				if (street != null && street.getSelectedValue() != null)
					register.setAddress(street.getSelectedValue().getName()
							+ " " + streetNum.toString());

				// If a card exists for the ID an account is created, and after the success alert
				// initPushNotification(true) leads to the benefit; if none exists a not-resident
				// alert is shown; on error the user can open card creation or continue into the
				// app without a card.
				CityCardBL.isCityCardExist(getApplicationContext(),
						userTz.toString(), new IExecutable<Boolean>() {

							@Override
							public void execute(Boolean isCityCardExist) {
								if (isCityCardExist) {
									UserBL.createNewAccount(
											getApplicationContext(),
											register.asJson(),
											userTz.toString(),
											password.toString(),
											new IExecutable<String>() {

												@Override
												public void execute(String msg) {

													hideProgressBar();
													AlertsUtil
															.showAlert(
																	UserSettingsActivity.this,
																	R.string.register_success,
																	new IExecutable<Void>() {

																		@Override
																		public void execute(
																				Void paramters) {
																			initPushNotification(true);

																		}
																	});

												}
											}, new IExecutable<String>() {

												@Override
												public void execute(
														String errorMsg) {
													hideProgressBar();
													AlertsUtil.showAlert(
															UserSettingsActivity.this,
															errorMsg, null);

												}
											});

								} else {
									hideProgressBar();

									AlertsUtil.showAlert(
											UserSettingsActivity.this,
											getString(R.string.alert_no_resident),
											null);
								}

							}
						}, new IExecutable<String>() {

							@Override
							public void execute(String errorMsg) {
								hideProgressBar();
								AlertsUtil.showConfirmationOkCancel(UserSettingsActivity.this,
										 errorMsg+"\n"+getString(R.string.question3), 
										 new IExecutable<Void>() {

											@Override
											public void execute(Void paramters) {
												nextToCreateCityCard();
											}
										}, new IExecutable<Void>() {

											@Override
											public void execute(Void paramters) {
												nextToApp(false);
											}
										});
							}
						});
			}

	}

	/**
	 * Shows a full-size transparent popup only after its image from the "registrationPopup"
	 * setting has loaded; missing settings, a missing component or a failed load go straight to
	 * RegistrationStepsActivity.
	 */
	private void popUpBeforeRegister() {
		beforeRegisterDialog = new Dialog(this);

		Rect displayRectangle = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(beforeRegisterDialog.getWindow().getAttributes());
		lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		beforeRegisterDialog.getWindow().setAttributes(lp);

		// Android needs window features requested before setContentView, so the title is removed
		// here.
		beforeRegisterDialog.getWindow().requestFeature(
				Window.FEATURE_NO_TITLE);

		View layout = View.inflate(this, R.layout.dialog_before_register, null);

		beforeRegisterDialog.setContentView(layout);
		beforeRegisterDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		ImageButton buttonX = (ImageButton) beforeRegisterDialog
				.findViewById(R.id.cancel);
		// The close button also moves on to card creation, so closing the popup does not cancel
		// the flow.
		buttonX.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				beforeRegisterDialog.dismiss();
				nextToCreateCityCard();
			}
		});

		UrlImageViewControl urlImageViewControl = (UrlImageViewControl) beforeRegisterDialog
				.findViewById(R.id.imageView);
		if (getApplicationInstance().getSettingsMap() != null) {
			ConfigurationComponent component = getApplicationInstance()
					.getSettingsMap().get("registrationPopup");
			if (component != null) {
				String url = component.getParametrs().getValueAsString();
				urlImageViewControl.loadImageFromUrl(url,
						new IExecutable<Void>() {

							@Override
							public void execute(Void paramters) {
								beforeRegisterDialog.show();
							}
						}, new IExecutable<String>() {

							@Override
							public void execute(String url) {
								nextToCreateCityCard();
							}
						});
			} else
				nextToCreateCityCard();
		} else
			nextToCreateCityCard();

		// close the popup automatically if it is still open
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (beforeRegisterDialog.isShowing()) {
					beforeRegisterDialog.dismiss();
					nextToCreateCityCard();
				}
			}
		}, 5000);

	}

	/**
	 * Branches on the view id of the buttons registered in init; the register button logs out a
	 * logged-in user and otherwise opens login with request code 198.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.liveJerusalem)
			isLiveJerusalemTrueClick();
		else if (v.getId() == R.id.noLiveJerusalem)
			IsLiveJerusalemFalse();
		else if (v.getId() == R.id.cardJerusalem)
			isHasCardTrueClick();
		else if (v.getId() == R.id.noCardJerusalem)
			isHasCardFalseClick();
		else if (v.getId() == R.id.toRegistration)
			nextToCreateCityCard();
		else if (v.getId() == R.id.noToRegistration)
			nextToApp(false);
		else if (v.getId() == R.id.next)
			registerAppHasCityCard();
		else if (v.getId() == R.id.register) {
			if (getApplicationInstance().isLoggedIn())
				logout();
			else
				ActivitiesStarter.startActivityForResult(
						ActivitiesStarter.ActivitiesNames.LOGIN, this, 198);
		} else if (v.getId() == R.id.update) {

			// The &= form runs all four validators instead of stopping at the first failure, so
			// every field gets checked.
			boolean isValid = true;
			isValid &= firstName.isValid().isValid();
			isValid &= lastName.isValid().isValid();
			isValid &= street.isValid().isValid();
			isValid &= streetNum.isValid().isValid();

			if (isValid)
				getNeighborhoodByStreet();
			else
				AlertsUtil.showAlert(this, R.string.alert_fill_all_ditails, null);

		}
	}

	/**
	 * Success stores the neighborhood, clears the message cache, saves basic details and starts
	 * push registration, which for a logged-in user ends in finish; a logged-out user is shown the
	 * has-card question, with the scroll posted so it runs after the panel becomes visible.
	 */
	private void getNeighborhoodByStreet() {
		StreetVM streetObj = (StreetVM) street.getSelectedValue();
		if (streetObj != null) {
			showProgressBar();
			NeighborhoodBL.getNeighborhoodByStreet(getApplicationContext(),
					streetObj, streetNum.toString(),
					new IExecutable<NeighborhoodVM>() {

						@Override
						public void execute(NeighborhoodVM neighborhoodVM) {
							hideProgressBar();
							UserSettingsActivity.this.neighborhoodVM = neighborhoodVM;
							MessagesBL.clearCache();							
							saveBasicUserDetails();

							initPushNotification(false);
							if (!getApplicationInstance().isLoggedIn()) {
								questionIsHasCard.setVisibility(View.VISIBLE);
								scrollView.post(new Runnable() {

									@Override
									public void run() {
										scrollView
												.fullScroll(View.FOCUS_DOWN);
									}
								});

							}

						}
					}, new IExecutable<String>() {

						// Failure skips saving; a logged-in user's screen is finished, a
						// logged-out user still gets the has-card question.
						@Override
						public void execute(String error) {
							hideProgressBar();
							MessagesBL.clearCache();
							if (!getApplicationInstance().isLoggedIn()) {
								questionIsHasCard.setVisibility(View.VISIBLE);
								scrollView.post(new Runnable() {

									@Override
									public void run() {
										scrollView
												.fullScroll(View.FOCUS_DOWN);
									}
								});

							}
							else
								finish();
						}
					});
		} else
			AlertsUtil.showAlert(this, R.string.choose_street, null);
	}

	/**
	 * Returns null when nothing is cached under "registerUser"; the bytes are read as JSON text
	 * with the platform default charset, the same one setRegisterUser uses with getBytes.
	 */
	public RegisterModel getRegisterUser() {
		RegisterModel registerUser = null;
		byte[] bytes = CacheManager.getInstance().getObj(
				getApplicationContext(), "registerUser");
		if (bytes != null) {
			registerUser = JsonUtil.DeserializeFromJson(new String(bytes),
					RegisterModel.class);
		}
		return registerUser;
	}

	/**
	 * registerUser must not be null; the model is stored as JSON bytes under the key that
	 * getRegisterUser reads.
	 */
	public void setRegisterUser(RegisterModel registerUser) {
		CacheManager.getInstance().putObj("registerUser",
				registerUser.asJson().getBytes(), getApplicationContext());
	}

}
