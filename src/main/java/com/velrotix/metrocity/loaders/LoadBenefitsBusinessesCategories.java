/*
 * Loads benefits and businesses in parallel and, once both report success, flattens them into
 * BenefitFullDataDM rows stored in Realm before calling onPost(true). startLoad must run first,
 * because it sets the context, force flag, node id and callback that both loaders read.
 * numOfThreads counts successes under lockObj. A failure calls onPost(false) at once without
 * decrementing, so if one load fails, the other's success never brings the count to zero and
 * onPost(true) is never called.
 */
package com.velrotix.metrocity.loaders;

import android.content.Context;
import android.util.Log;

import com.velrotix.core.interfaces.IExecutable;
import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.BenefitsCategoriesBL;
import com.velrotix.metrocity.BL.BusinessesBL;
import com.velrotix.metrocity.models.DM.BenefitFullDataDM;
import com.velrotix.metrocity.models.VM.BenefitCategoryVM;
import com.velrotix.metrocity.models.VM.BenefitVM;
import com.velrotix.metrocity.models.VM.BenefitsModel;
import com.velrotix.metrocity.models.VM.BusinessVM;
import com.velrotix.metrocity.utils.RealmUtils;

import java.util.ArrayList;
import java.util.List;

public class LoadBenefitsBusinessesCategories {

    private Context context;
    boolean force;
    private IExecutable<Boolean> onPost;
    /**
     * Success countdown; startLoad does not reset it, so reusing an instance counts past zero and
     * never stores again.
     */
    private int numOfThreads = 2;
    Object lockObj = new Object();
    List<BenefitVM> benefits;
    List<BusinessVM> businesses;
    List<BenefitCategoryVM> benefitsCategory;
    private static final String TAG = "bussinesAddress";
    String benefitsNodeId ;

    public void startLoad(Context context, IExecutable<Boolean> onPost, boolean force, String benefitsNodeId) {
        this.context = context;
        this.onPost = onPost;
        this.force = force;
        this.benefitsNodeId = benefitsNodeId;
        handleBenefits();
        handleBusinesses();
    }

    public void handleBenefits() {
        // String concatenation turns a null benefitsNodeId into the text "null".
        BenefitsBL.getBenefits(context, force, "" + benefitsNodeId, new IExecutable<BenefitsModel>() {
            @Override
            public void execute(BenefitsModel param) {
                // benefitsCategory is kept, but storeToRealm looks categories up through
                // BenefitsCategoriesBL instead.
                benefits = param.getBenefits();
                benefitsCategory = param.getCategories();
                finish(true);
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String param) {
                finish(false);
            }
        });
    }

    public void handleBusinesses() {
        BusinessesBL.loadBusinesses(context, force, new IExecutable<List<BusinessVM>>() {
            @Override
            public void execute(List<BusinessVM> param) {
                businesses = param;
                finish(true);
            }
        }, new IExecutable<String>() {
            @Override
            public void execute(String param) {
                finish(false);
            }
        });
    }

    private void finish(Boolean isComplete) {
        synchronized (lockObj) {
            if (isComplete) {
                numOfThreads--;
                if (numOfThreads == 0) {
                    // Rows are stored before onPost(true) so callers see the new table. Storing
                    // only after both successes also means the business lookups run after the
                    // businesses load has returned.
                    storeToRealm();
                    if (onPost != null) onPost.execute(true);
                }
            } else {
                // Each failure reports false, so two failed loads call onPost(false) twice.
                if (onPost != null) onPost.execute(false);
            }
        }
    }

    /**
     * Builds two kinds of rows per benefit: one per category id, with neighborhood -1 and no
     * location, and one per business id, with category 0 and that business's location. For
     * example, categories ["3","7"] and businesses [11] give three rows.
     */
    private void storeToRealm() {
        if (benefits != null) {
            List<BenefitFullDataDM> fullData = new ArrayList<>();
            for (BenefitVM benefit : benefits) {
                if (benefit.getCategories() != null) {
                    for (String category : benefit.getCategories()) {
                        List<String> businesesNames = new ArrayList<>();
                        List<String> businesesAddress = new ArrayList<>();
                        BusinessVM businseseObj = null;
                        // Names and addresses skip ids that getBusinessById cannot resolve, and
                        // this block repeats for every category with the same result.
                        if(benefit.getBusineeses()!=null) {
                            for (Integer businesId : benefit.getBusineeses()) {
                                businseseObj = BusinessesBL.getBusinessById(businesId);
                                if (businseseObj != null) {
                                    businesesNames.add(businseseObj.getName());
                                    businesesAddress.add(businseseObj.getAddress());
                                    Log.d(TAG,businseseObj.getAddress());

                                }

                            }
                            benefit.setBusinessesNames(businesesNames);
                            benefit.setBusinessesAddress(businesesAddress);
                            // businseseObj holds the last id's lookup, so the phone comes from
                            // that business. If the last id is unresolved, no phone is set even
                            // when earlier ids resolved.
                            if(businseseObj!=null)
                            benefit.setBusinessPhone(businseseObj.getPhoneNumber());
                        }

                        BenefitFullDataDM benefitObj = BenefitsBL.convertBenefit(benefit);
                        // Category ids come from General.tryParseInt on the category string.
                        BenefitCategoryVM benefitCategoryVM = BenefitsCategoriesBL.getCategory(General.tryParseInt(category));
                        if (benefitCategoryVM != null) {
                            benefitObj.setMapIconUrl(benefitCategoryVM.getMapIconUrl());
                        }
                        benefitObj.setCategoryId(General.tryParseInt(category));
                        benefitObj.setNeighborhoodId(-1);
                        fullData.add(benefitObj);
                    }
                }
                if (benefit.getBusineeses() != null) {
                    for (Integer businesId : benefit.getBusineeses()) {
                        BenefitFullDataDM benefitObj = BenefitsBL.convertBenefit(benefit);
                        benefitObj.setCategoryId(0);
                        // An unresolved business still yields a row, carrying only category 0 and
                        // the converted benefit data.
                        BusinessVM businessVm = BusinessesBL.getBusinessById(businesId);
                        if (businessVm != null) {
                            // Latitude goes to LocationX and longitude to LocationY.
                            benefitObj.setLocationX(businessVm.getCoordinate().getLatitude());
                            benefitObj.setLocationY(businessVm.getCoordinate().getLongtitude());
                            benefitObj.setNeighborhoodId(businessVm.getNeighborhood());
                            benefitObj.setBusinessImageUrl(businessVm.getImageUrl());
                            benefitObj.setBusinessId(businessVm.getId());
                            benefitObj.setPhoneNumber(businessVm.getPhoneNumber());
                            // The map icon for business rows comes from the benefit's first
                            // category only.
                            if (benefit.getCategories() != null && benefit.getCategories().size() > 0 && benefit.getCategories().get(0) != null) {
                                BenefitCategoryVM benefitCategoryVM = BenefitsCategoriesBL.getCategory(General.tryParseInt(benefit.getCategories().get(0)));
                                if (benefitCategoryVM != null) {
                                    benefitObj.setMapIconUrl(benefitCategoryVM.getMapIconUrl());
                                }
                            }

                        }

                        fullData.add(benefitObj);
                    }
                }
            }
            // The table is cleared and replaced only when rows were built, so an empty result
            // keeps the previous data.
            if (fullData.size() > 0) {
                RealmUtils.clearTable(BenefitFullDataDM.class);
                RealmUtils.saveListToRealm(fullData);
            }
        }
    }
}
