/*
 * Starts a background data load for each leaf configuration component, choosing the business-logic
 * call by the component's type category. The node id comes from the component's parameters, and
 * the force flag is passed on where the call accepts it. Every callback argument is null, so no
 * load reports back to the caller and nothing waits for completion.
 */
package com.velrotix.metrocity.loaders;

import android.content.Context;

import com.velrotix.core.utils.General;
import com.velrotix.metrocity.BL.BeachesBL;
import com.velrotix.metrocity.BL.BenefitWithdrawalBL;
import com.velrotix.metrocity.BL.BenefitsBL;
import com.velrotix.metrocity.BL.MapsBL;
import com.velrotix.metrocity.BL.MessagesBL;
import com.velrotix.metrocity.BL.NewsBL;
import com.velrotix.metrocity.BL.PhoneBookBL;
import com.velrotix.metrocity.enums.CityModelsType;
import com.velrotix.metrocity.models.VM.ConfigurationComponent;

import java.util.List;

/**
 * Load / Refresh data for a component in the list
 */
public class LoadMenuData {

    private Context context;
    DownloadAppData.BenefitsLoadType benefitsLoadType;
    boolean force;

    public LoadMenuData(Context context, DownloadAppData.BenefitsLoadType benefitsLoadType, boolean force) {
        this.context = context;
        this.force = force;
        this.benefitsLoadType = benefitsLoadType;
    }

    /**
     * Each component must have non-null parameters, or getParametrs().getTypeCategory() throws
     * NullPointerException; categories with no case are skipped silently.
     */
    public void loadMenuData(List<ConfigurationComponent> menuComponents) {

        for (ConfigurationComponent component : menuComponents) {
            switch (component.getParametrs().getTypeCategory()) {
                case CityModelsType.Benefits:
                    // The node id is converted to text for the benefits and phonebook handlers;
                    // the phonebook handler parses it back with General.tryParseInt.
                    handleBenefitsBusinessesCategories("" + component.getParametrs().getValueAsNodeId());
                    break;
                case CityModelsType.PersonalMessages:
                    handleMessages(component.getParametrs().getValueAsNodeId());
                    break;
                case CityModelsType.News:
                    handleNews(component.getParametrs().getValueAsNodeId());
                    break;
                case CityModelsType.Phonebook:
                    handlePhonebook("" + component.getParametrs().getValueAsNodeId());
                    break;
                case CityModelsType.Maps:
                    handleMaps(component.getParametrs().getValueAsNodeId());
                    break;
                case CityModelsType.CITY_NEWS:
                    // City news and MyCard loads ignore the component's node id.
                    handleCityNews();
                    break;
                case CityModelsType.MyCard:
                    handleBenefitWithdrawal();
                    break;
                case CityModelsType.Beaches:
                    // Beaches are loaded with false in the third argument instead of the force
                    // flag.
                    beachesMessages(component.getParametrs().getValueAsNodeId());
                    break;
            }
        }
    }

    private void handleBenefitWithdrawal() {
        BenefitWithdrawalBL.refreshBenefitsWithdrawal(context, null, null, null);
    }

    private void handleCityNews() {

        NewsBL.loadCityNews(context, null, null);
    }

    private void handleNews(int nodeId) {
        NewsBL.loadNews(force, context, "" + nodeId, null, null);
    }

    private void handlePhonebook(String id) {
        // The id here is the text produced from an int in loadMenuData, so tryParseInt receives
        // digits.
        PhoneBookBL.loadPhoneBook(context, force, General.tryParseInt(id), null, null);
    }

    public void handleMaps(int nodeId){
        MapsBL.getMapLayers(force, context, null, "" + nodeId, null);
    }
    public void handleMessages(int nodeId) {
        MessagesBL.loadGlobalMessages(context, nodeId, null, null);
    }
    public void beachesMessages(int nodeId) {
        BeachesBL.loadBeaches(context, nodeId, false, null, null);
    }
    private void handleBenefits(String nodeId) {

        BenefitsBL.getBenefits(context, force, nodeId, null, null);

    }

    private void handleBenefitsBusinessesCategories(String nodeId) {
        BenefitsBL.loadBenefitsBusinessesCategories(context,nodeId,null,force);
    }


}
