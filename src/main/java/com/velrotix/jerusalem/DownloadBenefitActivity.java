/*
 * Collects first name, last name and phone for ordering a benefit, checks them when OK is tapped,
 * and sends a one-coupon request through BenefitWithdrawalBL. The benefit id comes from the
 * benefit query parameter of the URI string in the DATA_KEY extra. That query string is also
 * merged into the posted JSON. Both result callbacks end in nextToApp, which opens the main
 * activity and closes this screen; on success an alert is shown first.
 */
package com.velrotix.jerusalem;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.AlertsUtil;
import com.velrotix.core.utils.General;
import com.velrotix.core.utils.JsonUtil;
import com.velrotix.metrocity.BL.BenefitWithdrawalBL;
import com.velrotix.metrocity.models.VM.DownloadBenefitModel;
import com.velrotix.metroui.BaseActivity;
import com.velrotix.metroui.controls.EditTextControl;

import java.util.List;

public class DownloadBenefitActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra holding a URI string. orderBenefit parses it, so it must be set when this
     * screen is started.
     */
    public static final String DATA_KEY = "data_key";

    private EditTextControl mFirstName, mLastName, mPhone;

    private TextView mAlert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_benefit);
        init();
    }

    /**
     * Runs after setContentView in onCreate, because every lookup here needs the inflated layout.
     */
    @Override
    protected void init() {
        mFirstName = (EditTextControl) findViewById(R.id.first_name);
        mLastName = (EditTextControl) findViewById(R.id.last_name);
        mPhone = (EditTextControl) findViewById(R.id.phone);
        mAlert = (TextView) findViewById(R.id.alertTitle);

        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                orderBenefit();
                break;
        }
    }

    public void showErrorTopAlert(String msg) {
        mAlert.setText(msg);
        mAlert.setVisibility(View.VISIBLE);
    }

    private void orderBenefit() {
        // Hides any earlier message first, so a form that is now valid shows no old error.
        mAlert.setVisibility(View.GONE);
        String errorMsg = validate();
        if (!General.isNullOrWhiteSpace(errorMsg))
            showErrorTopAlert(errorMsg);
        else {
            String data = getIntent().getStringExtra(DATA_KEY);
            Uri uri = Uri.parse(data);
            String benefitId = uri.getQueryParameter("benefit");
            DownloadBenefitModel downloadBenefit = new DownloadBenefitModel();
            downloadBenefit.setBenefitNodeId(benefitId);
            downloadBenefit.setDeviceIdentifier(General.getIMEI(this));
            downloadBenefit.setPhoneNumber(mPhone.toString());
            downloadBenefit.setFirstName(mFirstName.toString());
            downloadBenefit.setLastName(mLastName.toString());
            // Each request orders exactly one coupon.
            downloadBenefit.setCouponsAmount(1);

            String jsonData = JsonUtil.SerializeToJson(downloadBenefit);

            // merge the model's fields with the query parameters into a single JSON object
            jsonData += "," + General.queryStringToJson(data);

            // Strips every brace and question mark, then wraps the whole string once more, which
            // joins the two objects into one. Example: for parts {"firstName":"A"} and
            // {"benefit":"7"}, the joined text becomes "firstName":"A","benefit":"7" and then
            // {"firstName":"A","benefit":"7"}.
            jsonData = jsonData.replace("{", "");
            jsonData = jsonData.replace("}", "");
            jsonData = jsonData.replace("?", "");
            jsonData = "{" + jsonData + "}";
            showProgressBar();
            BenefitWithdrawalBL.realizationDownloadBenefit(this, jsonData,
                    new IExecutable<List<String>>() {
                        @Override
                        public void execute(List<String> couponsIds) {
                            hideProgressBar();
                            AlertsUtil.showAlert(DownloadBenefitActivity.this, DownloadBenefitActivity.this.getString(R.string.send_download_benefit_sucsess), new IExecutable<Void>() {
                                @Override
                                public void execute(Void param) {
                                    nextToApp();
                                }
                            });
                        }
                    },
                    new IExecutable<Boolean>() {
                        @Override
                        public void execute(Boolean param) {
                            // This callback skips the success alert and calls nextToApp at once.
                            nextToApp();
                        }
                    });
        }
    }

    /**
     * Starts the activity whose class name is the main_activity string. It then finishes this
     * activity and those below it with the same affinity, so pressing back does not return here.
     */
    private void nextToApp(){
        Intent i = new Intent();
        i.setClassName(this, getString(R.string.main_activity));
        startActivity(i);
        setResult(RESULT_CANCELED);
        ActivityCompat.finishAffinity(DownloadBenefitActivity.this);
    }

    /**
     * Adds each invalid control's error followed by a newline, then drops the final newline.
     * Example: with first name and phone invalid, the text is E1\nE3\n and the method returns
     * E1\nE3. When all are valid it returns an empty string.
     */
    private String validate() {
        String errors = "";
        Log.d("valid",mFirstName.isValid().isValid()+":"+mLastName.isValid().isValid()+":"+mPhone.isValid().isValid());
        errors += mFirstName.isValid().isValid() ? "" : mFirstName.isValid().getError() + "\n";
        errors += mLastName.isValid().isValid() ? "" : mLastName.isValid().getError() + "\n";
        errors += mPhone.isValid().isValid() ? "" : mPhone.isValid().getError() + "\n";
        if (errors.replace("\n", "").isEmpty())
            errors = "";
        else
            errors = errors.substring(0, errors.length() - 1);

        return errors;
    }

}
