/*
 * Pairs one BenefitVM with the coupon withdrawals made against it; the constructor sets only the
 * benefit, so the withdrawal list stays null until setCouponWithdrawals is called.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class BenefitWithdrawal {
    BenefitVM Benefit;
    List<CouponWithdrawals> CouponWithdrawals;

    public BenefitWithdrawal(BenefitVM benefit){
        Benefit = benefit;
    }

    public BenefitVM getBenefit() {
        return Benefit;
    }

    public void setBenefit(BenefitVM benefit) {
        Benefit = benefit;
    }

    public List<CouponWithdrawals> getCouponWithdrawals() {
        return CouponWithdrawals;
    }

    public void setCouponWithdrawals(List<CouponWithdrawals> couponWithdrawals) {
        CouponWithdrawals = couponWithdrawals;
    }
}
