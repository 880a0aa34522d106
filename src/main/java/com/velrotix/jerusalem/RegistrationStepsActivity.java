/*
 * Runs a three-step registration flow: init opens step one, and each step fragment calls
 * replaceFragment with a step index, which swaps the container content and ticks the matching
 * radio button. Steps two and three are pushed on the back stack, so back returns to the previous
 * step. The registering user and the chosen card type are loaded lazily from cache or shared
 * values on the first get and written through on every set, so all step fragments share them
 * through this activity. A top banner shows messages, and the error variants hide it again after
 * five seconds through one shared handler and runnable.
 */
package com.velrotix.jerusalem;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrotix.core.utils.CacheManager;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.jerusalem.fragments.registration.RegistrationStep1Fragment;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.models.VM.CityCardType;
import com.velrotix.metrocity.models.VM.NeighborhoodVM;
import com.velrotix.metrocity.models.VM.RegisterModel;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.fragments.BaseFragment;

import java.util.List;

public class RegistrationStepsActivity extends BaseActivity {

	RegisterModel registerUser;
	boolean isFromEdit;
	TextView titleTv, alert;
	RadioGroup radioGroup;
	List<NeighborhoodVM> neighborhood;
	CityCardType selectedCardModel;
	private static final String REGISTER_CARD = "registerCard";
	/**
	 * One handler and runnable are shared so that showTopAlert can cancel a pending hide;
	 * otherwise an earlier error's timer would hide a newer message early.
	 */
	private final Handler alertHandler = new Handler();
	private final Runnable hideAlertRunnable = new Runnable() {
		@Override
		public void run() {
			hidTopAlert();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_staps);
		// The "formEdit" extra defaults to false, and in that case the skip button restarts the
		// app.
		isFromEdit = getIntent().getBooleanExtra("formEdit", false);
		init();
	}

	@Override
	protected void init() {
		titleTv = (TextView) findViewById(R.id.registrationTitle);
		alert = (TextView) findViewById(R.id.alertTitle);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		radioGroup.check(R.id.step1);
		replaceFragment(new RegistrationStep1Fragment(), 1);
		initActionBar();
	}

	@Override
	public void setTitle(CharSequence title) {
		titleTv.setText(title);
	}

	/**
	 * Step 1 is not added to the back stack, so back from it leaves the activity. An index outside
	 * 1..3 swaps no fragment but still hides the keyboard.
	 */
	public void replaceFragment(BaseFragment fragment, int index) {

		switch (index) {
			case 1:
				radioGroup.check(R.id.step1);
				replaceFragment(fragment, false);
				break;
			case 2:
				radioGroup.check(R.id.step2);
				replaceFragment(fragment, true);
				break;
			case 3:
				radioGroup.check(R.id.step3);
				replaceFragment(fragment, true);
				break;
		}

		General.hideSoftKeyboard(this);
	}

	public void replaceFragment(BaseFragment fragment, boolean isAddToBackStack) {

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// The fragment is tagged with its simple class name, so a step can be looked up by tag.
		transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		if (isAddToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	/**
	 * Changes only the step indicator and leaves the fragment as it is; values outside 1..3 are
	 * ignored.
	 */
	public void setRadioButtonStep(int step) {
		switch (step) {
			case 1:
				radioGroup.check(R.id.step1);
				break;
			case 2:
				radioGroup.check(R.id.step2);
				break;
			case 3:
				radioGroup.check(R.id.step3);
				break;
		}
	}

	public List<NeighborhoodVM> getNeighborhood() {
		return neighborhood;
	}

	/**
	 * Sets no colours and schedules no hide, so the banner keeps the colours of the last variant
	 * used until a caller restyles it.
	 */
	public void showTopAlert(String msg) {
		alertHandler.removeCallbacks(hideAlertRunnable);
		alert.setText(msg);
		alert.setVisibility(View.VISIBLE);
	}

	public void showErrorTopAlert(int msg) {
		showTopAlert(getString(msg));
		alert.setBackgroundColor(getResources().getColor(R.color.white));
		alert.setTextColor(getResources().getColor(R.color.red));

		alertHandler.postDelayed(hideAlertRunnable, 5000);
	}

	public void showErrorTopAlert(String msg) {
		showTopAlert(msg);
		alert.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		alert.setTextColor(ContextCompat.getColor(this, R.color.red));

		alertHandler.postDelayed(hideAlertRunnable, 5000);
	}

	/**
	 * No hide is scheduled here, so a general alert stays visible until hidTopAlert runs.
	 */
	public void showGeneralTopAlert(int msg) {
		showTopAlert(getString(msg));
		alert.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
		alert.setTextColor(ContextCompat.getColor(this, R.color.bg_black));
	}

	public void hidTopAlert() {
		alert.setVisibility(View.GONE);
	}

	/**
	 * The result is cached in the field, so the cache under "registerUser" is read only once;
	 * missing or empty bytes give a fresh RegisterModel.
	 */
	public RegisterModel getRegisterUser() {
		if (registerUser == null) {
			byte[] bytes = CacheManager.getInstance().getObj(getApplicationContext(), "registerUser");
			if (bytes != null && bytes.length > 0) {
				registerUser = JsonUtil.DeserializeFromJson(new String(bytes), RegisterModel.class);
			} else {
				registerUser = new RegisterModel();
			}
		}
		return registerUser;
	}

	/**
	 * The model must be non-null because it is serialized to JSON and stored at once under
	 * "registerUser".
	 */
	public void setRegisterUser(RegisterModel registerUser) {
		this.registerUser = registerUser;
		CacheManager.getInstance().putObj("registerUser", registerUser.asJson().getBytes(), getApplicationContext());
	}

	public CityCardType getSelectedCardModel() {
		if (selectedCardModel == null) {
			String json = GeneralBL.getSharedValue(this, REGISTER_CARD, "");
			selectedCardModel = CityCardType.fromJson(json);
		}
		return selectedCardModel;
	}

	public void setSelectedCardModel(CityCardType selectedCardModel) {
		// The card is saved to shared values before the field is set, and it must be non-null for
		// toJson.
		GeneralBL.setSharedValue(this, REGISTER_CARD, selectedCardModel.toJson());
		this.selectedCardModel = selectedCardModel;
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();

		if (!getResources().getBoolean(R.bool.has_const_title)) {
			((TextView) findViewById(R.id.mainTitle)).setText(getString(R.string.titleCardRegistration));
		}
		// The two checks are independent. Outside edit mode the task is closed and the main
		// activity, named in resources, is started. After that the caller check still runs: an
		// activity started for a result returns RESULT_OK and finishes, and any other closes its
		// task affinity.
		findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!isFromEdit) {
					RegistrationStepsActivity.this.setResult(RESULT_CANCELED);
					ActivityCompat.finishAffinity(RegistrationStepsActivity.this);

					/* app restart */
					Intent i = new Intent();
					i.setClassName(RegistrationStepsActivity.this, getString(R.string.main_activity));
					RegistrationStepsActivity.this.startActivity(i);
				}
				if (getCallingActivity() != null) {
					RegistrationStepsActivity.this.setResult(RESULT_OK);
					RegistrationStepsActivity.this.finish();
				} else {
					RegistrationStepsActivity.this.setResult(RESULT_CANCELED);
					ActivityCompat.finishAffinity(RegistrationStepsActivity.this);
				}
			}
		});

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delegates to system back, which pops the step two or three transaction before
				// the activity closes.
				RegistrationStepsActivity.this.onBackPressed();
			}
		});
	}
}
