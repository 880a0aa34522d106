/*
 * Base screen for benefit withdrawal: onCreate inflates activity_benefit_withdrawal, keeps its
 * action bar and places the subclass's getWithdrawalFragment in the container. loadBenefits shows
 * the progress dialog and asks BenefitWithdrawalBL to refresh the list. On success it sends an
 * analytics event, keeps the list in benefitWithdrawal and hands it to onPost; on failure it
 * passes the message to onError.
 */
package com.velrotix.metroui;

import android.os.Bundle;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.ConfigurationManager;
import com.velrotix.metrocity.BL.BenefitWithdrawalBL;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metroui.controls.ActionBarControl;
import com.velrotix.metroui.fragments.BaseFragment;

import java.util.List;

public abstract class BaseBenefitWithdrawalActivity extends BaseActivity {
    protected ActionBarControl actionBar;
    /**
     * Last list delivered by loadBenefits; null until the first successful load.
     */
    List<BenefitVM> benefitWithdrawal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefit_withdrawal);

        actionBar = (ActionBarControl) findViewById(R.id.action_bar);

        // An empty tag with false means no back-stack entry, so Back leaves the activity instead
        // of removing this fragment.
        replaceFragment(getWithdrawalFragment(), "", false);


    }

    @Override
    protected void init() {

    }

    @Override
    protected void initActionBar() {
        // Called from BaseActivity.onResume, which runs after onCreate has assigned actionBar, so
        // the field is set by now.
        actionBar.setProperties(getString(R.string.benefit_withdrawl), null, null);
    }

    public void loadBenefits(final IExecutable<List<BenefitVM>> onPost, final IExecutable<String> onError) {
        Log.d(BaseActivity.TAG, "loadBenefits");
        this.showProgressBar();
        BenefitWithdrawalBL.refreshBenefitsWithdrawal(getApplicationContext(), new IExecutable<List<BenefitVM>>() {
            @Override
            public void execute(List<BenefitVM> benefitWithdrawal) {
                Log.d(TAG, "loadBenefits" + benefitWithdrawal.size());
                ConfigurationManager.getInstance().
                        sendEventAnalytics(R.string.cat_benefits, R.string.act_pull_to_refresh,
                                R.string.lbl_from_events_screen);
                // Stored on the activity before onPost runs, so onPost code that reads the field
                // already sees the new list.
                BaseBenefitWithdrawalActivity.this.benefitWithdrawal = benefitWithdrawal;
                if (onPost != null) {
                    Log.d(BaseActivity.TAG, "loadBenefits" + (onPost != null));
                    onPost.execute(benefitWithdrawal);
                }
            }
        }, null, new IExecutable<String>() {
            @Override
            public void execute(String paramters) {
                Log.d(BaseActivity.TAG, "loadBenefits error");
                if (onError != null) {
                    onError.execute(paramters);
                }
            }
        });
    }

    public abstract BaseFragment getWithdrawalFragment();
}
