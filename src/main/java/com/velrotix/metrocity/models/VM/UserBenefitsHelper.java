/*
 * Pairs two BenefitVM objects, a full benefit and a coupons benefit, with a list of coupon ids and
 * their expiry dates that grows through addCoupon.
 */
package com.velrotix.metrocity.models.VM;

import java.util.ArrayList;
import java.util.List;

public class UserBenefitsHelper {
    private BenefitVM fullBenefit;
    private BenefitVM couponsBenefit;
    private List<CouponsExpDate> coupons;

    public BenefitVM getFullBenefit() {
        return fullBenefit;
    }

    public void setFullBenefit(BenefitVM fullBenefit) {
        this.fullBenefit = fullBenefit;
    }

    public BenefitVM getCouponsBenefit() {
        return couponsBenefit;
    }

    public void setCouponsBenefit(BenefitVM couponsBenefit) {
        this.couponsBenefit = couponsBenefit;
    }

    /**
     * Creates the list on first use, so getCoupons returns null until the first addCoupon or
     * setCoupons. Duplicate ids are appended, not merged.
     */
    public void addCoupon(int couponId, String expiredDate) {
        if (coupons == null)
            coupons = new ArrayList<>();
        coupons.add(new CouponsExpDate(couponId, expiredDate));
    }

    public List<CouponsExpDate> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<CouponsExpDate> coupons) {
        this.coupons = coupons;
    }

    /**
     * Non-static inner class, so each instance is tied to a UserBenefitsHelper. The expiry date is
     * kept as the given string without parsing.
     */
    public class CouponsExpDate {
        private String expDate;
        private int id;

        public CouponsExpDate(int id, String expDate) {
            this.expDate = expDate;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExpDate() {
            return expDate;
        }

        public void setExpDate(String expDate) {
            this.expDate = expDate;
        }

    }

}
