/*
 * Plugs the benefit withdrawal screen into its base activity by supplying a new
 * BenefitsWithdrawalFragment, and leaves the init hook empty.
 */
package com.velrotix.jerusalem;

import com.velrotix.jerusalem.fragments.BenefitsWithdrawalFragment;
import com.velrotix.metroui.BaseBenefitWithdrawalActivity;
import com.velrotix.metroui.fragments.BaseFragment;

public class BenefitsWithdrawalActivity extends BaseBenefitWithdrawalActivity  {
    @Override
    protected void init(){

    }

    @Override
    public BaseFragment getWithdrawalFragment() {
        return new BenefitsWithdrawalFragment();
    }
}
