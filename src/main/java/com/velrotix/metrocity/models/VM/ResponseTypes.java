/*
 * Groups typed envelope classes for server replies. Each class fixes the generic body type, so a
 * caller can name a concrete class such as ResponseOfNeighborhood instead of a parameterized
 * Response. Most wrappers extend the library Response with a specific body type. ResponseOfUser,
 * ResponseOfListTickets, ResponseOfTicketRes, ResponseOfAccountStatus, ResponseOfAssets,
 * ResponseOfPayments, ResponseOfAccountStatusDetails and ResponseOfCityCardType instead extend the
 * local SpecialResponse, which carries its own body, success flag, error array and HTTP status.
 * None of the classes add logic; they only pin types.
 */
package com.velrotix.metrocity.models.VM;

import com.velrotix.core.utils.asyncTasks.Response;

import java.util.List;

/**
 * The outer class extends Response without a type argument, and every wrapper inside is a
 * non-static inner class, so creating one directly with new requires an enclosing ResponseTypes
 * instance.
 */
public class ResponseTypes extends Response {

    /**
     * This class does not derive from Response: it is a plain holder whose four fields are filled
     * only through its setters, so a fresh instance has a null body, succeeded false, null errors
     * and status 0.
     */
    public class SpecialResponse<T>  {

        private T body;
        private boolean succeeded;
        /**
         * Stays null rather than empty when setErrors was never called, so callers must check for
         * null before iterating.
         */
        private String[] errors;
        private int httpStatusCode;

        public T getBody() {
            return body;
        }

        public void setBody(T body) {
            this.body = body;
        }

        public boolean isSucceeded() {
            return succeeded;
        }

        public void setSucceeded(boolean succeeded) {
            this.succeeded = succeeded;
        }

        public String[] getErrors() {
            return errors;
        }

        public void setErrors(String[] errors) {
            this.errors = errors;
        }

        public int getHttpStatusCode() {
            return httpStatusCode;
        }

        public void setHttpStatusCode(int httpStatusCode) {
            this.httpStatusCode = httpStatusCode;
        }
    }

    public class ResponseOfNewsItems extends Response<NewsItems> {
    }

    public class ResponseOfConfiguration extends Response<ConfigurationModel> {
    }

    public class ResponseOfPhonebook extends Response<PhonebookList> {
    }

    public class ResponseOfBenefits extends Response<BenefitsModel> {
    }

    public class ResponseOfBenefitsList extends Response<List<BenefitVM>> {
    }

    public class ResponseOfBenefitsCategory extends Response<List<BenefitCategoryVM>> {
    }

    public class ResponseOfMapLayers extends Response<MapsVM> {
    }

    public class ResponseOfUser extends SpecialResponse<UserModel> {
    }

    public class ResponseOfListEvents extends Response<List<EventVM>> {
    }

    public class ResponseOfListFeeds extends Response<List<FeedModel>> {
    }

    public class ResponseOfListInteger extends Response<List<Integer>> {
    }

    public class ResponseOfListString extends Response<List<String>> {
    }

    public class ResponseOfBoolean extends Response<Boolean> {
    }

    public class ResponseOfHeirarchicConfigurationModel extends Response<ConfigurationModel2> {
    }

    public class ResponseOfBusinessesList extends Response<List<BusinessVM>> {
    }

    /**
     * Carries the same body type, List<BenefitCategoryVM>, as ResponseOfBenefitsCategory above;
     * the two hold identical content but are distinct classes.
     */
    public class ResponseOfBenefitCategoriesList extends Response<List<BenefitCategoryVM>> {
    }

    public class ResponseOfNeighborhoodsList extends Response<List<NeighborhoodVM>> {
    }

    public class ResponseOfNeighborhood extends Response<NeighborhoodVM> {
    }

    public class ResponseOfListPersonalMessages extends Response<List<PersonalMessageModel>> {
    }

    public class ResponseOfBenefitsWithdrawal extends Response<List<BenefitWithdrawal>> {
    }

    public class ResponseOfListTickets extends SpecialResponse<List<TicketRes>> {
    }

    public class ResponseOfBurstingAd extends Response<BurstingAd> {
    }

    public class ResponseOfTicketRes extends SpecialResponse<TicketRes> {

    }

    public class ResponseOfMessages extends Response<List<MessageModel>> {
    }

    public class ResponseOfHobbyVMList extends Response<List<HobbyVM>> {
    }

    public class ResponseOfBeaches extends Response<BeachesVM> {
    }

    public class ResponseOfPromotedItems extends Response<List<PromotedItemsVM>> {
    }

    public class ResponseOfNotificationVm extends Response<NotificationVM2> {
    }

    public class ResponseOfStreets extends Response<List<StreetVM>> {
    }

    public class ResponseOfAccountStatus extends SpecialResponse<List<AccountStatusVM>> {
    }

    public class ResponseOfAssets extends SpecialResponse<List<AssetVM>> {
    }

    public class ResponseOfPayments extends SpecialResponse<List<PaymentVM>> {
    }

    public class ResponseOfAccountStatusDetails extends SpecialResponse<List<AccountStatusDetailsVM>> {
    }

    public class ResponseOfCityCardType extends SpecialResponse<List<CityCardType>> {
    }
}
