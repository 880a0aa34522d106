/*
 * Holds a birth date string, a city card type, a has-kids flag, a locale and a scope id. The
 * constructor fills the last two itself. Every field is public, so callers can change them
 * directly as well as through the setters.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.interfaces.Consts;

public class RegistrationBenefit {

    public String BirthDate;
    public int CityCardType;
    /**
     * Boxed, so null is allowed alongside true and false.
     */
    public Boolean hasKids;
    public String Locale;
    public String ScopeId;

    /**
     * Stores the three arguments unchecked, and birthDate is kept as text rather than parsed.
     */
    public RegistrationBenefit(String birthDate, int cityCardType, Boolean hasKids) {
        this.BirthDate = birthDate;
        this.CityCardType = cityCardType;
        this.hasKids = hasKids;
        // Locale always starts as "he-il"; ScopeId comes from com.velrotix.core.interfaces.Consts.
        this.Locale = "he-il";
        this.ScopeId = Consts.SCOPE;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public int getCityCardType() {
        return CityCardType;
    }

    public void setCityCardType(int cityCardType) {
        CityCardType = cityCardType;
    }

    public Boolean getHasKids() {
        return hasKids;
    }

    public void setHasKids(Boolean hasKids) {
        this.hasKids = hasKids;
    }

    public String getLocale() {
        return Locale;
    }

    public void setLocale(String locale) {
        Locale = locale;
    }

    public String getScopeId() {
        return ScopeId;
    }

    public void setScopeId(String scopeId) {
        ScopeId = scopeId;
    }
}
