/*
 * Wraps a list of BenefitVM items under one property; the no-argument constructor leaves it null,
 * and the other stores the given list reference directly.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class BenefitWithdrawals {
    private List<BenefitVM> benefitWithdrawals;

    public BenefitWithdrawals() {}

    public BenefitWithdrawals(List<BenefitVM> BenefitsWithdrawal) {
        benefitWithdrawals = BenefitsWithdrawal;
    }

    public List<BenefitVM> getBenefitWithdrawals() {
        return benefitWithdrawals;
    }

    public void setBenefitWithdrawals(List<BenefitVM> benefitWithdrawals) {
        this.benefitWithdrawals = benefitWithdrawals;
    }
}
