/*
 * Splash screen that, once the base class reports its download finished, requests a
 * download-benefit ad and either shows its page in a WebFragment or moves on to the main activity.
 * Every outcome ends in loadApp: an empty URL, a failed request, the web fragment's result, the
 * timed delay after the page loads, or a failed fragment commit. The only exception is
 * implementing the benefit, which opens DownloadBenefitActivity instead. isInFront records whether
 * the screen is between resume and pause.
 */
package com.velrotix.jerusalem;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.GeneralBL;
import com.velrotix.metrocity.models.VM.BurstingAd;
import com.velrotix.metroui.BaseSplashActivity;
import com.velrotix.metroui.fragments.WebFragment;

public class SplashActivity extends BaseSplashActivity {

	private boolean isInFront;
	private String TAG = SplashActivity.class.getSimpleName();

	@Override
	public void onResume() {
		super.onResume();

		isInFront = true;
	}

	@Override
	public void onPause() {
		super.onPause();

		isInFront = false;
	}

	@Override
	public void onFinishDownload() {
		loadDownloadBenefit();
	}

	@Override
	public boolean shouldInitImage() {
		return false;
	}

	/**
	 * Instead of loading an image, this stores the device IMEI in shared values under "imei".
	 */
	@Override
	protected void initImage(String url) {
		GeneralBL.setSharedValue(this, "imei", General.getIMEI(this));
	}

	private void loadDownloadBenefit() {
		Log.d(TAG, "loadDownloadBenefit");
		BenefitsBL.loadDownloadBenefit(this, new IExecutable<BurstingAd>() {
			@Override
			public void execute(final BurstingAd burstingAd) {
				Log.d(TAG, "success:" + burstingAd.getUrl());
				if (General.isNullOrWhiteSpace(burstingAd.getUrl())) {
					loadApp();
				} else {
					showDownloadBenefit(burstingAd);
				}
			}
		}, new IExecutable<String>() {
			@Override
			public void execute(String s) {
				Log.d(TAG, "fail:" + s);
				loadApp();
			}
		});
	}

	private void showDownloadBenefit(final BurstingAd burstingAd) {
		final WebFragment webFragment = WebFragment.newInstance(null, burstingAd.getUrl(), new IExecutable<String>() {
			@Override
			public void execute(String result) {
				loadApp();
			}
		});
		webFragment.setLoadCallback(new IExecutable<Void>() {
			@Override
			public void execute(Void e) {
				// The delay is the ad's timing in seconds times 1000; a value of 3 keeps the page
				// up for 3000 ms before loadApp.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						loadApp();
					}
				}, burstingAd.getTimming() * 1000);
			}
		});
		webFragment.setImplementBenefitCallback(new IExecutable<String>() {
			@Override
			public void execute(String id) {
				startActivity(new Intent(SplashActivity.this, DownloadBenefitActivity.class).putExtra("data_key", id));
				finish();
			}
		});

		// If the commit throws, for instance after the activity state is saved, the app moves on
		// to the main activity instead of staying on the splash.
		try {
			getSupportFragmentManager().beginTransaction().replace(R.id.benefit_message_container, webFragment).commit();
		} catch (Exception ex) {
			loadApp();
		}
	}

	/**
	 * Several paths can call this; once finish has run, isFinishing skips the launch, and
	 * runOnUiThread starts the activity on the UI thread whichever thread the callback came from.
	 */
	private void loadApp() {
		if (!isFinishing()) {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Intent i = new Intent();
					i.setClassName(SplashActivity.this, getString(R.string.main_activity));
					SplashActivity.this.startActivity(i);
					SplashActivity.this.finish();
				}
			});
		}
	}
}
