/*
 * Groups the benefits list with the benefit categories list in one object; both start null after
 * the empty constructor and are filled only through their setters.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

public class BenefitsModel {

    private List<BenefitVM> Benefits;
    private List<BenefitCategoryVM> Categories;

    public BenefitsModel() {

    }

    public List<BenefitVM> getBenefits() {
        return Benefits;
    }

    public void setBenefits(List<BenefitVM> benefits) {
        Benefits = benefits;
    }

    public List<BenefitCategoryVM> getCategories() {
        return Categories;
    }

    public void setCategories(List<BenefitCategoryVM> categories) {
        Categories = categories;
    }
}
