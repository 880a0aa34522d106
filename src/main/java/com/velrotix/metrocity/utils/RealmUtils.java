/*
 * Wraps the default Realm database for the app's DM model classes with static helpers that save
 * objects or JSON, replace filtered rows, run filtered and sorted queries, delete tables, and
 * convert between string lists and RString lists. Helpers that go through write() run inside
 * executeTransaction and close the instance in a finally block. The other writers begin and commit
 * a transaction themselves and then close the instance. Most readers return live RealmResults, or
 * a first row, cast to the caller's type and turn an empty match into null. The class keeps no
 * fields, and each helper gets the default instance for itself.
 */
package com.velrotix.metrocity.utils;

import com.velrotix.metrocity.models.DM.AccountStatusDM;
import com.velrotix.metrocity.models.DM.AccountStatusDetailsDM;
import com.velrotix.metrocity.models.DM.ArrangmentDM;
import com.velrotix.metrocity.models.DM.AssetDM;
import com.velrotix.metrocity.models.DM.BankDM;
import com.velrotix.metrocity.models.DM.BeachDM;
import com.velrotix.metrocity.models.DM.BeachesDM;
import com.velrotix.metrocity.models.DM.BenefitCategoryDM;
import com.velrotix.metrocity.models.DM.BenefitDM;
import com.velrotix.metrocity.models.DM.BenefitFullDataDM;
import com.velrotix.metrocity.models.DM.BenefitWithdrawalDM;
import com.velrotix.metrocity.models.DM.BranchDM;
import com.velrotix.metrocity.models.DM.BusinessDM;
import com.velrotix.metrocity.models.DM.ChequeDM;
import com.velrotix.metrocity.models.DM.CouponWithdrawalsDM;
import com.velrotix.metrocity.models.DM.CreditCardDM;
import com.velrotix.metrocity.models.DM.DiscountDM;
import com.velrotix.metrocity.models.DM.EftDM;
import com.velrotix.metrocity.models.DM.EventBenefitDM;
import com.velrotix.metrocity.models.DM.EventDM;
import com.velrotix.metrocity.models.DM.GeoLocationDM;
import com.velrotix.metrocity.models.DM.HobbyDM;
import com.velrotix.metrocity.models.DM.MapsDM;
import com.velrotix.metrocity.models.DM.MessageDM;
import com.velrotix.metrocity.models.DM.MunicipalTaxSDM;
import com.velrotix.metrocity.models.DM.NeighborhoodDM;
import com.velrotix.metrocity.models.DM.NewsItemDM;
import com.velrotix.metrocity.models.DM.PaymentDM;
import com.velrotix.metrocity.models.DM.PersonalMessageDM;
import com.velrotix.metrocity.models.DM.PhonebookDM;
import com.velrotix.metrocity.models.DM.PromotedItemsDM;
import com.velrotix.metrocity.models.DM.QuarterDM;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;
import com.velrotix.metrocity.models.DM.UserDM;
import com.velrotix.metrocity.models.DM.UserDetailsDM;
import com.velrotix.metrocity.models.DM.WaterConsumptionDM;
import com.velrotix.metrocity.models.DM.WaterSewageConsumptionsDetailsDM;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RealmUtils {

    /**
     * Runs the writes in one transaction, which executeTransaction cancels when they throw, and
     * closes the instance either way.
     */
    private static void write(Realm realm, Realm.Transaction writes) {
        try {
            realm.executeTransaction(writes);
        } finally {
            realm.close();
        }
    }

    /**
     * The JSON must be an array; createAllFromJson makes one row per element. A parse or schema
     * error throws inside the transaction, so nothing from the string is kept.
     */
    public static void saveListToRealm(String jsonFormat, Class<? extends RealmObject> DMClass) {
        write(Realm.getDefaultInstance(), realm -> realm.createAllFromJson(DMClass, jsonFormat));
    }

    /**
     * Each element is inserted as a new managed copy. If the class has a primary key and one of
     * the keys is already stored, copyToRealm throws, and the whole list is rolled back, not just
     * the duplicate.
     */
    public static void saveListToRealm(List<? extends RealmObject> list) {
        write(Realm.getDefaultInstance(), realm -> {
            for (RealmObject DM : list) {
                realm.copyToRealm(DM);
            }
        });
    }

    /**
     * Inserts new rows and overwrites rows that share a primary key, so if a key appears twice in
     * the list, the last element's values win. copyToRealmOrUpdate throws for a class that has no
     * primary key.
     */
    public static void saveListToRealmOrUpdate(List<? extends RealmObject> list) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (RealmObject DM : list) {
            realm.copyToRealmOrUpdate(DM);
        }
        realm.commitTransaction();
        realm.close();
    }

    public static void saveQuarterListToRealm(List<QuarterDM> tmp) {
    }

    /**
     * Builds one row from a single JSON object string. A malformed string throws, and the write is
     * cancelled.
     */
    public static void saveObjectToRealm(String jsonFormat, Class<? extends RealmObject> DMClass) {
        write(Realm.getDefaultInstance(), realm -> realm.createObjectFromJson(DMClass, jsonFormat));
    }

    /**
     * Performs the same upsert as copyToRealmOrUpdate below, so the object's class needs a primary
     * key.
     */
    public static void saveObjectToRealm(RealmObject realmObj) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmObj);
        realm.commitTransaction();
        realm.close();
    }


    /**
     * Replaces every row of dmClass whose column fieldNameToOrder equals fieldWhere with the
     * list's objects. For example, with column "id" and value 12, all rows with id 12 are deleted,
     * then each list item is inserted. The query runs before the transaction, on the instance that
     * replaceRows later closes.
     */
    public static void updateListToRealmByNodeId(Class<? extends RealmObject> dmClass, List<? extends RealmObject> list, String fieldNameToOrder, int fieldWhere) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(dmClass).equalTo(fieldNameToOrder, fieldWhere).findAll();
        replaceRows(realm, rows, list);
    }


    /**
     * Replaces only the rows where fieldWhere equals fieldWhereId and the date in fieldNameToOrder
     * lies between fieldDateBegin and fieldDateEnd. Realm's between includes both ends. Rows for
     * that id outside the window are kept.
     */
    public static void updateListToRealm(Class<? extends RealmObject> dmClass, List<? extends RealmObject> list, String fieldNameToOrder, Date fieldDateBegin, Date fieldDateEnd, String fieldWhere, int fieldWhereId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(dmClass).equalTo(fieldWhere, fieldWhereId).between(fieldNameToOrder, fieldDateBegin, fieldDateEnd).findAllSorted(fieldNameToOrder, Sort.ASCENDING);
        replaceRows(realm, rows, list);
    }

    /**
     * Deletes rows and inserts list in one transaction on realm, then closes it.
     */
    private static void replaceRows(Realm realm, RealmResults<? extends RealmObject> rows, List<? extends RealmObject> list) {
        write(realm, writing -> {
            // Each deleteLastFromRealm removes the final row, and the live results shrink by one,
            // so the loop stops when no match is left. An empty result skips deleting and only
            // inserts.
            if (rows != null && rows.size() > 0)
                while (rows.size() > 0)
                    rows.deleteLastFromRealm();
            // Plain copyToRealm inserts. For a class with a primary key, a key still present after
            // the delete makes it throw, and the transaction is cancelled.
            for (RealmObject DM : list) {
                writing.copyToRealm(DM);
            }
        });
    }

    /**
     * A stored row with the same primary key is overwritten with this object's values; otherwise a
     * new row is added.
     */
    public static void copyToRealmOrUpdate(RealmObject realmObject) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(realmObject);
        realm.commitTransaction();
        realm.close();
    }

    public static void copyToRealm(RealmObject realmObject) {
        // Runs a plain insert in its own transaction; a duplicate primary key throws, and nothing
        // is written.
        write(Realm.getDefaultInstance(), realm -> realm.copyToRealm(realmObject));
    }

    /**
     * Returns all rows as live RealmResults cast to the T the caller assigns. A T that is not a
     * RealmResults type fails with ClassCastException at the caller. An empty table gives empty
     * results, not null. The instance is left open, because closing it would make the returned
     * results unusable.
     */
    public static <T> T getDmObj(Class<? extends RealmObject> DMClass) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).findAll();
        return (T) rows;
    }


    /**
     * Uses exact string equality on fieldWhere. When nothing matches, it returns null, so callers
     * test for null rather than for size.
     */
    public static <T> T getDmObj(Class<? extends RealmObject> DMClass, String fieldWhere, String whereContains) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldWhere, whereContains).findAll();
        if (rows == null || rows.size() <= 0) {
            rows = null;
        }
        return (T) rows;
    }

    public static <T> T getDmObj(Class<? extends RealmObject> DMClass, String fieldWhere, int whereContains) {
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldWhere, whereContains).findAll();
            if (rows != null && rows.size() > 0) {
                return (T) rows;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps rows whose fieldWhereBetween equals the id and whose fieldNameToOrder date is on or
     * after fieldGreater, sorted oldest first. With id 5, a row of id 5 dated exactly fieldGreater
     * is included.
     */
    public static <T> T getDmObj(Class<? extends RealmObject> DMClass, String fieldWhereBetween, int fieldWhereBetweenId, String fieldNameToOrder, Date fieldGreater) {

        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldWhereBetween, fieldWhereBetweenId).greaterThanOrEqualTo(fieldNameToOrder, fieldGreater).findAllSorted(fieldNameToOrder, Sort.ASCENDING);
        if (rows == null || rows.size() <= 0) {
            rows = null;
        }
        return (T) rows;
    }

    /**
     * Returns the rows for one id whose date falls within an inclusive range, sorted ascending on
     * that date.
     */
    public static <T> T getDmObjBetweenDates(Class<? extends RealmObject> DMClass, String fieldNameToOrder, Date dateStart, Date dateEnd, String columnNameToCompare, int columnNameToCompareId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(columnNameToCompare, columnNameToCompareId).between(fieldNameToOrder, dateStart, dateEnd).findAllSorted(fieldNameToOrder, Sort.ASCENDING);
        if (rows == null || rows.size() <= 0) {
            rows = null;
        }
        return (T) rows;
    }

    /**
     * Here fieldNameToOrder is the column compared with the id, and columnNameToCompare is the
     * date column used by greaterThan, isNull and the sort. The chain asks for the id with a date
     * strictly after dateStart, then or(), then the id with no date, so rows lacking a date can
     * come back alongside later ones.
     */
    public static <T> T getDmObjUntilDate(Class<? extends RealmObject> DMClass, String fieldNameToOrder, Date dateStart, String columnNameToCompare, int columnNameToCompareId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldNameToOrder, columnNameToCompareId).greaterThan(columnNameToCompare, dateStart).or().equalTo(fieldNameToOrder, columnNameToCompareId).isNull(columnNameToCompare).findAllSorted(columnNameToCompare, Sort.ASCENDING);
        if (rows == null || rows.size() <= 0) {
            rows = null;
        }
        return (T) rows;
    }

    /**
     * fieldNameToOrder needs at least three names and columnNameToCompareId at least two values,
     * or indexing throws. For example, names {"a","b","d"} with ids {4,7} give rows where a is 4,
     * b is 7 and d is after dateStart, ordered by d ascending.
     */
    public static <T> T getDmObjUntilDate2Conditions(Class<? extends RealmObject> DMClass, String[] fieldNameToOrder, int[] columnNameToCompareId, Date dateStart) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldNameToOrder[0], columnNameToCompareId[0]).equalTo(fieldNameToOrder[1], columnNameToCompareId[1]).greaterThan(fieldNameToOrder[2], dateStart).findAllSorted(fieldNameToOrder[2], Sort.ASCENDING);
        if (rows == null || rows.size() <= 0) {
            rows = null;
        }
        return (T) rows;
    }

    public static <T> T getDmObjSorting(Class<? extends RealmObject> DMClass, String fieldWhere, int whereEquals, String sortingColumn) {
        Realm realm = Realm.getDefaultInstance();
        // Sorts ascending here; the unfiltered overload below sorts descending.
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldWhere, whereEquals).findAllSorted(sortingColumn, Sort.ASCENDING);
        if (rows == null || rows.size() <= 0) {
            rows = null;
        }
        return (T) rows;
    }

    public static <T> T getDmObjSorting(Class<? extends RealmObject> DMClass, String sortingColumn) {
        Realm realm = Realm.getDefaultInstance();
        // Returns every row with the largest sortingColumn value first, or null for an empty
        // table.
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).findAllSorted(sortingColumn, Sort.DESCENDING);
        if (rows == null || rows.size() <= 0) {
            rows = null;
        }
        return (T) rows;
    }

    /**
     * it take DMClass(class of the object), fieldWhere(the name of the DMClass field that we gonna compare), whereContains(the wanted string that we want to get)
     */
    public static <T> T getSpecificDmObj(Class<? extends RealmObject> DMClass, String fieldWhere, String whereContains) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldWhere, whereContains).findAll();
        // Returns only the first match. No sort is applied before first(). The row stays tied to
        // the instance left open here.
        return rows != null && rows.size() > 0 ? (T) rows.first() : null;
    }


    /**
     * return the specific row of the obj you want according to the fieldname that u ask for, but in integer
     */
    public static <T> T getSpecificDmObj(Class<? extends RealmObject> DMClass, String fieldWhere, int whereContainsId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldWhere, whereContainsId).findAll();
        return rows != null && rows.size() > 0 ? (T) rows.first() : null;
    }

    /**
     * Unlike getSpecificDmObj with an int, returns every match as RealmResults, or null when there
     * is none.
     */
    public static <T> T getSpecificListDmObj(Class<? extends RealmObject> DMClass, String fieldWhere, int whereContainsId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldWhere, whereContainsId).findAll();
        if (rows == null || rows.size() <= 0) {
            rows = null;
        }
        return (T) rows;
    }

    /**
     * Despite its name, this String overload returns only the first matching row, or null.
     * clearObject depends on getting that single object.
     */
    public static <T> T getSpecificListDmObj(Class<? extends RealmObject> DMClass, String fieldWhere, String whereContainsId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldWhere, whereContainsId).findAll();
        return rows != null && rows.size() > 0 ? (T) rows.get(0) : null;
    }

    public static <T> T getSpecificListDmObj(Class<? extends RealmObject> DMClass, String fieldWhere, int[] whereContainsId) {
        Realm realm = Realm.getDefaultInstance();
        // Chains equalTo calls with or(); for {3,5,9}, the query matches a fieldWhere of 3, 5 or
        // 9. An empty array throws at index 0, and a single value gives plain equality.
        RealmQuery<? extends RealmObject> query = realm.where(DMClass).equalTo(fieldWhere, whereContainsId[0]);
        for (int i = 1; i < whereContainsId.length; i++) {
            query = query.or().equalTo(fieldWhere, whereContainsId[i]);
        }
        RealmResults<? extends RealmObject> rows = query.findAll();
        if (rows == null || rows.size() <= 0) {
            rows = null;
        }
        return (T) rows;
    }


    public static void clearTable(Class<? extends RealmObject> DMClass, String fieldWhere, String whereContains) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The query runs inside the write transaction because deleteAllFromRealm needs one. No
        // match commits an empty write.
        RealmResults<? extends RealmObject> rows = realm.where(DMClass).equalTo(fieldWhere, whereContains).findAll();
        rows.deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }


    public static void clearTable(Class<? extends RealmObject> DMClass) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.delete(DMClass);
        realm.commitTransaction();
        realm.close();
    }

    public static void clearObject(Class<? extends RealmObject> DMClass, String fieldWhere, String whereContains) {
        // The lookup goes through getSpecificListDmObj's own getDefaultInstance. On one thread,
        // that is the same cached Realm as the instance taken next, so the object can be deleted
        // inside this transaction. deleteFromRealm needs a write transaction, which is why it
        // comes after beginTransaction.
        RealmObject obj = getSpecificListDmObj(DMClass, fieldWhere, whereContains);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        if (obj != null) {
            obj.deleteFromRealm();
        }
        realm.commitTransaction();
        realm.close();
    }


    /**
     * Returns live results tied to an instance left open; an empty match gives an empty list, not
     * null.
     */
    public static List<? extends RealmObject> getNonNullDms(Class<? extends RealmObject> DMClass, String columnToCompare) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(DMClass).isNotNull(columnToCompare).findAll();
    }


    public static void deleteRelevantTables() {
        Realm realm = Realm.getDefaultInstance();
        // Empties every listed DM table in one transaction, committed only after all the deletes
        // have run. Classes that are not listed, such as RString, keep their rows.
        realm.beginTransaction();

        realm.delete(AccountStatusDetailsDM.class);
        realm.delete(AssetDM.class);
        realm.delete(AccountStatusDM.class);
        realm.delete(ArrangmentDM.class);
        realm.delete(AssetDM.class);
        realm.delete(BankDM.class);
        realm.delete(BeachDM.class);
        realm.delete(BeachesDM.class);
        realm.delete(BenefitCategoryDM.class);
        realm.delete(BenefitDM.class);
        realm.delete(BenefitFullDataDM.class);
        realm.delete(BenefitWithdrawalDM.class);
        realm.delete(BranchDM.class);
        realm.delete(BusinessDM.class);
        realm.delete(ChequeDM.class);
        realm.delete(CouponWithdrawalsDM.class);
        realm.delete(CreditCardDM.class);
        realm.delete(DiscountDM.class);
        realm.delete(EftDM.class);
        realm.delete(EventBenefitDM.class);
        realm.delete(EventDM.class);
        realm.delete(GeoLocationDM.class);
        realm.delete(HobbyDM.class);
        realm.delete(MapsDM.class);
        realm.delete(MessageDM.class);
        realm.delete(MunicipalTaxSDM.class);
        realm.delete(NeighborhoodDM.class);
        realm.delete(NewsItemDM.class);
        realm.delete(PaymentDM.class);
        realm.delete(PersonalMessageDM.class);
        realm.delete(PhonebookDM.class);
        realm.delete(PromotedItemsDM.class);
        realm.delete(QuarterDM.class);
        realm.delete(UserDetailsDM.class);
        realm.delete(UserDM.class);
        realm.delete(WaterConsumptionDM.class);
        realm.delete(WaterSewageConsumptionsDetailsDM.class);

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Wraps each string in a new RString inside an unmanaged RealmList, ready to set on a DM field
     * before saving. A null list gives an empty RealmList.
     */
    public static RealmList<RString> listToRList(List<String> list) {
        RealmList<RString> tmp = new RealmList<>();
        if (list != null) {
            for (String s : list) {
                tmp.add(new RString(s));
            }
        }
        return tmp;
    }

    /**
     * Reverses listToRList, reading each element's string in order into a plain ArrayList. A null
     * list gives an empty list.
     */
    public static List<String> listFromRList(List<RString> rList) {
        List<String> tmp = new ArrayList<>();
        if (rList != null) {
            for (RString rs : rList) {
                tmp.add(rs.getString());
            }
        }
        return tmp;
    }
}
