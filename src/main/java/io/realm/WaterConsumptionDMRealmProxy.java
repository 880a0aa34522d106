/*
 * Stores WaterConsumptionDM objects in a Realm table of 17 columns, one of which is a list of
 * links to WaterSewageConsumptionsDetailsDM rows. A live proxy reads and writes its own row. It
 * finds each column through the indices held in WaterConsumptionDMColumnInfo, and it reaches its
 * row and Realm through ProxyState, which realm$injectObjectContext must set before any accessor
 * runs. Static helpers define and check the schema, and build managed objects from JSON, either
 * from a JSONObject tree or from a streaming JsonReader. They also copy unmanaged objects in,
 * insert them straight through native table calls, and copy managed objects back out to a chosen
 * depth. The copy, insert and detach paths pass one identity cache down to the child type's
 * helpers, so an object met twice maps to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.velrotix.metrocity.models.DM.WaterConsumptionDM;
import com.velrotix.metrocity.models.DM.WaterSewageConsumptionsDetailsDM;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass that stands in for a WaterConsumptionDM bound to a table row. Each realmGet$ and
 * realmSet$ override reads or writes that row through the Realm, so the values a caller sees are
 * the ones stored in the database.
 */
public class WaterConsumptionDMRealmProxy extends WaterConsumptionDM
    implements RealmObjectProxy, WaterConsumptionDMRealmProxyInterface {

    /**
     * Holds the column index of each of the 17 persisted fields. Accessors address a column by
     * number instead of looking it up by name on every call. The pair of copy methods lets the
     * base class clone an instance with the same indices.
     */
    static final class WaterConsumptionDMColumnInfo extends ColumnInfo {
        /**
         * Each index is found by name in the table, so these fields need not follow the table's
         * physical column order.
         */
        long dbIdIndex;
        long taxPeriodIndex;
        long taxPeriodDescIndex;
        long yearIndex;
        long sharedConsumptionIndex;
        long privateConsumptionIndex;
        long gardenConsumptionIndex;
        long totalConsumptionIndex;
        long estimatedConsumptionIndex;
        long debitCodeIndex;
        long debitNameIndex;
        long classNameIndex;
        long hydrometerIdIndex;
        long previousReadingIndex;
        long currentReadingIndex;
        long readingStringIndex;
        long waterSewageConsumptionsDetailsIndex;

        /**
         * Resolves every index from a live table. The 17 passed to the base matches the 17
         * addColumnDetails calls below, and it is the same count that validateTable requires of
         * the table. Adding a persisted field means changing this number, the calls, the copy
         * method and the validation together.
         */
        WaterConsumptionDMColumnInfo(SharedRealm realm, Table table) {
            super(17);
            this.dbIdIndex = addColumnDetails(table, "dbId", RealmFieldType.STRING);
            this.taxPeriodIndex = addColumnDetails(table, "taxPeriod", RealmFieldType.INTEGER);
            this.taxPeriodDescIndex = addColumnDetails(table, "taxPeriodDesc", RealmFieldType.STRING);
            this.yearIndex = addColumnDetails(table, "year", RealmFieldType.INTEGER);
            this.sharedConsumptionIndex = addColumnDetails(table, "sharedConsumption", RealmFieldType.FLOAT);
            this.privateConsumptionIndex = addColumnDetails(table, "privateConsumption", RealmFieldType.FLOAT);
            this.gardenConsumptionIndex = addColumnDetails(table, "gardenConsumption", RealmFieldType.FLOAT);
            this.totalConsumptionIndex = addColumnDetails(table, "totalConsumption", RealmFieldType.FLOAT);
            this.estimatedConsumptionIndex = addColumnDetails(table, "estimatedConsumption", RealmFieldType.BOOLEAN);
            this.debitCodeIndex = addColumnDetails(table, "debitCode", RealmFieldType.FLOAT);
            this.debitNameIndex = addColumnDetails(table, "debitName", RealmFieldType.STRING);
            this.classNameIndex = addColumnDetails(table, "className", RealmFieldType.STRING);
            this.hydrometerIdIndex = addColumnDetails(table, "hydrometerId", RealmFieldType.STRING);
            this.previousReadingIndex = addColumnDetails(table, "previousReading", RealmFieldType.FLOAT);
            this.currentReadingIndex = addColumnDetails(table, "currentReading", RealmFieldType.FLOAT);
            this.readingStringIndex = addColumnDetails(table, "readingString", RealmFieldType.STRING);
            // The list column is only registered here as LIST. Whether it points at the right
            // target table is checked later, in validateTable.
            this.waterSewageConsumptionsDetailsIndex = addColumnDetails(table, "waterSewageConsumptionsDetails", RealmFieldType.LIST);
        }

        /**
         * Copy constructor. The base copies its own state, and then copy(src, this) carries over
         * the 17 index fields, which the base class does not know about.
         */
        WaterConsumptionDMColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Clones this instance with identical indices; the mutable flag is passed unchanged to the
         * base.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WaterConsumptionDMColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subclass, so passing column info for another model type
         * throws ClassCastException. Any index field left out of the list below would stay at 0 in
         * a copy and address the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WaterConsumptionDMColumnInfo src = (WaterConsumptionDMColumnInfo) rawSrc;
            final WaterConsumptionDMColumnInfo dst = (WaterConsumptionDMColumnInfo) rawDst;
            dst.dbIdIndex = src.dbIdIndex;
            dst.taxPeriodIndex = src.taxPeriodIndex;
            dst.taxPeriodDescIndex = src.taxPeriodDescIndex;
            dst.yearIndex = src.yearIndex;
            dst.sharedConsumptionIndex = src.sharedConsumptionIndex;
            dst.privateConsumptionIndex = src.privateConsumptionIndex;
            dst.gardenConsumptionIndex = src.gardenConsumptionIndex;
            dst.totalConsumptionIndex = src.totalConsumptionIndex;
            dst.estimatedConsumptionIndex = src.estimatedConsumptionIndex;
            dst.debitCodeIndex = src.debitCodeIndex;
            dst.debitNameIndex = src.debitNameIndex;
            dst.classNameIndex = src.classNameIndex;
            dst.hydrometerIdIndex = src.hydrometerIdIndex;
            dst.previousReadingIndex = src.previousReadingIndex;
            dst.currentReadingIndex = src.currentReadingIndex;
            dst.readingStringIndex = src.readingStringIndex;
            dst.waterSewageConsumptionsDetailsIndex = src.waterSewageConsumptionsDetailsIndex;
        }
    }

    /**
     * Column indices used by every accessor. They are set only in realm$injectObjectContext, from
     * the context the Realm prepared.
     */
    private WaterConsumptionDMColumnInfo columnInfo;
    /**
     * Row, owning Realm and construction flags for this object. It is null until
     * realm$injectObjectContext runs, and every accessor, equals and hashCode dereference it.
     */
    private ProxyState<WaterConsumptionDM> proxyState;
    /**
     * Wrapper around the row's link list, built lazily on the first getter call and then reused.
     * The setter writes through a fresh LinkView and leaves this cached wrapper in place.
     */
    private RealmList<WaterSewageConsumptionsDetailsDM> waterSewageConsumptionsDetailsRealmList;

    /**
     * Persisted field names, in the same order as the column definitions. The list is wrapped
     * unmodifiable because getFieldNames hands out this one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("dbId");
        fieldNames.add("taxPeriod");
        fieldNames.add("taxPeriodDesc");
        fieldNames.add("year");
        fieldNames.add("sharedConsumption");
        fieldNames.add("privateConsumption");
        fieldNames.add("gardenConsumption");
        fieldNames.add("totalConsumption");
        fieldNames.add("estimatedConsumption");
        fieldNames.add("debitCode");
        fieldNames.add("debitName");
        fieldNames.add("className");
        fieldNames.add("hydrometerId");
        fieldNames.add("previousReading");
        fieldNames.add("currentReading");
        fieldNames.add("readingString");
        fieldNames.add("waterSewageConsumptionsDetails");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private. By the time this body runs, proxyState must already be non-null, so
     * realm$injectObjectContext has to have run first; otherwise this line throws
     * NullPointerException. Marking construction finished moves every setter off the default-value
     * path and onto the checked managed path.
     */
    WaterConsumptionDMRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to its row using the thread-local context the Realm filled in before
     * creating it. That context supplies the column info, the Realm, the row, whether default
     * values are accepted, and which fields are excluded. The null check turns repeat calls into
     * no-ops, so a second injection cannot rebind the object to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            // The context is thread-local, so it is the one set up on the thread that is creating
            // this object.
            final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            this.columnInfo = (WaterConsumptionDMColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<WaterConsumptionDM>(this);
            proxyState.setRealm$realm(context.getRealm());
            proxyState.setRow$realm(context.getRow());
            // The setters read these two settings only while construction is in progress, to
            // decide whether values assigned then are written at all.
            proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    /**
     * checkIfValid runs before the row is touched, so reading through a closed Realm fails there
     * instead of in the row access. A column null comes back as a Java null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$dbId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dbIdIndex);
    }

    /**
     * Has two paths. During construction the value is treated as a default: it is dropped if the
     * context refuses defaults, and otherwise written through the table with the trailing flag set
     * and without a validity check. After construction the value goes through the row, after
     * checkIfValid. On both paths a null becomes a column null, which the nullable String column
     * allows.
     */
    @Override
    public void realmSet$dbId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here discards the value completely, so the column keeps whatever the newly
            // created row already held.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dbIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dbIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Managed path: checkIfValid throws if the Realm is closed before the row is written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dbIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dbIdIndex, value);
        }
    }

    /**
     * The column holds a 64-bit integer, and the cast keeps only its low 32 bits. This file writes
     * the column only from int values, so those values come back unchanged. A long of 2^32 + 5
     * written by other means would read back as 5.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$taxPeriod() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.taxPeriodIndex);
    }

    /**
     * Same two paths as the String setters, but with no null branch, because an int cannot be
     * null. The JSON readers reject a null for this field before they get this far.
     */
    @Override
    public void realmSet$taxPeriod(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.taxPeriodIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.taxPeriodIndex, value);
    }

    /**
     * Nullable String column, so an unset value reads as null. toString prints that as the word
     * null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$taxPeriodDesc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.taxPeriodDescIndex);
    }

    /**
     * Same rules as realmSet$dbId. Null goes to setNull on both paths, and during construction the
     * value is written only when defaults are accepted.
     */
    @Override
    public void realmSet$taxPeriodDesc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.taxPeriodDescIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.taxPeriodDescIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.taxPeriodDescIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.taxPeriodDescIndex, value);
        }
    }

    /**
     * Subject to the same 32-bit narrowing as realmGet$taxPeriod; only int writes reach this
     * column in this file.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$year() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.yearIndex);
    }

    /**
     * During construction with defaults accepted, a value such as 0 assigned at that point is
     * written to the new row. With defaults refused it is dropped, and the column keeps the new
     * row's own value.
     */
    @Override
    public void realmSet$year(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.yearIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.yearIndex, value);
    }

    /**
     * getFloat already returns a float, so the cast changes nothing. Values from the JSON readers
     * were narrowed from double before they were stored: 0.1 read as a double is stored as
     * 0.100000001490116.
     */
    @Override
    @SuppressWarnings("cast")
    public float realmGet$sharedConsumption() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.sharedConsumptionIndex);
    }

    /**
     * The float is written as given. Any loss of precision happened earlier, when a caller
     * narrowed a double to pass it in.
     */
    @Override
    public void realmSet$sharedConsumption(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.sharedConsumptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.sharedConsumptionIndex, value);
    }

    /**
     * Non-nullable FLOAT column, so it can never read as null; a value never written reads as
     * whatever the new row held.
     */
    @Override
    @SuppressWarnings("cast")
    public float realmGet$privateConsumption() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.privateConsumptionIndex);
    }

    /**
     * Only the construction branch skips checkIfValid; every write made after construction is
     * validated first.
     */
    @Override
    public void realmSet$privateConsumption(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.privateConsumptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.privateConsumptionIndex, value);
    }

    /**
     * Same read path as the other float fields: validity check, then a direct column read by
     * index.
     */
    @Override
    @SuppressWarnings("cast")
    public float realmGet$gardenConsumption() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.gardenConsumptionIndex);
    }

    /**
     * Same two-path write as the other float setters. The construction branch writes through the
     * table, and the later branch writes through the row.
     */
    @Override
    public void realmSet$gardenConsumption(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.gardenConsumptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.gardenConsumptionIndex, value);
    }

    /**
     * Stored as its own column. Nothing in this file derives it from the shared, private or garden
     * values, so it is only as consistent with them as the callers keep it.
     */
    @Override
    @SuppressWarnings("cast")
    public float realmGet$totalConsumption() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.totalConsumptionIndex);
    }

    /**
     * Writing this value does not touch any other consumption column.
     */
    @Override
    public void realmSet$totalConsumption(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.totalConsumptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.totalConsumptionIndex, value);
    }

    /**
     * Boolean column with no nullable form, so it reads as true or false only.
     */
    @Override
    public boolean realmGet$estimatedConsumption() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.estimatedConsumptionIndex);
    }

    /**
     * Booleans follow the same default-value rules as the numeric setters during construction.
     */
    @Override
    public void realmSet$estimatedConsumption(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.estimatedConsumptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.estimatedConsumptionIndex, value);
    }

    /**
     * This column is a FLOAT, so JSON input for it is read as a double and narrowed, not read as
     * an int.
     */
    @Override
    @SuppressWarnings("cast")
    public float realmGet$debitCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.debitCodeIndex);
    }

    /**
     * Writes the float unchanged; the column and every insert path treat it as a plain number.
     */
    @Override
    public void realmSet$debitCode(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.debitCodeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.debitCodeIndex, value);
    }

    /**
     * Nullable String column read through the same validity check as the other getters.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$debitName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.debitNameIndex);
    }

    /**
     * A null clears the column to null, and any other string replaces the stored one.
     */
    @Override
    public void realmSet$debitName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.debitNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.debitNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.debitNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.debitNameIndex, value);
        }
    }

    /**
     * Plain nullable String column. Despite its name, the value has no effect on which table or
     * type this row belongs to.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$className() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.classNameIndex);
    }

    /**
     * Same nullable-String write rules as realmSet$dbId, applied to this column's index.
     */
    @Override
    public void realmSet$className(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.classNameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.classNameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.classNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.classNameIndex, value);
        }
    }

    /**
     * Nullable String column. Nothing in this file indexes or looks up rows by this value.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$hydrometerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.hydrometerIdIndex);
    }

    /**
     * Null is allowed and stored as a column null on both write paths.
     */
    @Override
    public void realmSet$hydrometerId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.hydrometerIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.hydrometerIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.hydrometerIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.hydrometerIdIndex, value);
        }
    }

    /**
     * Stored separately from currentReading. This file computes no difference between the two
     * readings.
     */
    @Override
    @SuppressWarnings("cast")
    public float realmGet$previousReading() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.previousReadingIndex);
    }

    /**
     * Same float write rules as the other numeric setters; the value is stored exactly as passed.
     */
    @Override
    public void realmSet$previousReading(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.previousReadingIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.previousReadingIndex, value);
    }

    /**
     * Read independently of previousReading, with the same validity check first.
     */
    @Override
    @SuppressWarnings("cast")
    public float realmGet$currentReading() {
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.currentReadingIndex);
    }

    /**
     * Writes only this column. The other reading and the consumption totals are left unchanged.
     */
    @Override
    public void realmSet$currentReading(float value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.currentReadingIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.currentReadingIndex, value);
    }

    /**
     * Nullable String column, kept alongside the two float readings and never derived from them in
     * this file.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$readingString() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.readingStringIndex);
    }

    /**
     * Last of the scalar setters. Any new persisted field needs a setter of this same two-path
     * shape, plus entries in the column info, the schema, the validation, the JSON readers and the
     * copy and insert paths.
     */
    @Override
    public void realmSet$readingString(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.readingStringIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.readingStringIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.readingStringIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.readingStringIndex, value);
        }
    }

    /**
     * Returns a RealmList bound to the row's link list. The first call wraps the LinkView and
     * stores the result in the field, and later calls return that same instance, so changes made
     * through it go straight to the database. checkIfValid runs on every call, whether or not the
     * list is already cached.
     */
    @Override
    public RealmList<WaterSewageConsumptionsDetailsDM> realmGet$waterSewageConsumptionsDetails() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (waterSewageConsumptionsDetailsRealmList != null) {
            return waterSewageConsumptionsDetailsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.waterSewageConsumptionsDetailsIndex);
            waterSewageConsumptionsDetailsRealmList = new RealmList<WaterSewageConsumptionsDetailsDM>(WaterSewageConsumptionsDetailsDM.class, linkView, proxyState.getRealm$realm());
            return waterSewageConsumptionsDetailsRealmList;
        }
    }

    /**
     * During construction, an unmanaged list is first rebuilt into a new list. Unmanaged elements
     * are copied into this Realm, while null and managed elements are kept as they are. Unlike the
     * scalar setters, this branch does not return but falls through to the managed write below.
     * That write clears the link list and then links each element by its row index, so the list
     * ends up holding exactly the given elements in order. A null value leaves the list empty.
     */
    @Override
    public void realmSet$waterSewageConsumptionsDetails(RealmList<WaterSewageConsumptionsDetailsDM> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When the creator names this field as excluded, as createOrUpdateUsingJsonObject does
            // when its JSON contains the list, any list assigned during construction is ignored.
            // The list is then filled only from the input.
            if (proxyState.getExcludeFields$realm().contains("waterSewageConsumptionsDetails")) {
                return;
            }
            // A managed list already refers to rows, so only an unmanaged list needs its elements
            // turned into rows before they can be linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<WaterSewageConsumptionsDetailsDM> original = value;
                value = new RealmList<WaterSewageConsumptionsDetailsDM>();
                for (WaterSewageConsumptionsDetailsDM item : original) {
                    // copyToRealm gives each unmanaged item a row of its own, because only an
                    // element that has a row can be linked in the loop below.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Clearing first makes this a replacement, not an append. For example, setting a
        // two-element list on a row that linked five leaves exactly two links.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.waterSewageConsumptionsDetailsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Every element must be a valid managed object, and the next check requires it to come
            // from this same Realm instance, compared by reference. A failing element throws
            // IllegalArgumentException after the clear, and after any earlier elements in the loop
            // have already been linked.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link stores only the target's row index, which is why the target has to live in
            // this Realm's child table.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Defines the WaterConsumptionDM class in the given schema, or returns the existing definition
     * untouched if the class is already there. Fields are added in the same order as FIELD_NAMES.
     * The last flag is true for every primitive field and false for every String field, the same
     * nullability that validateTable demands. The child class is created first when it is missing,
     * because the list field has to point at an existing schema object.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("WaterConsumptionDM")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("WaterConsumptionDM");
            realmObjectSchema.add("dbId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("taxPeriod", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("taxPeriodDesc", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("year", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("sharedConsumption", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("privateConsumption", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("gardenConsumption", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("totalConsumption", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("estimatedConsumption", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("debitCode", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("debitName", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("className", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("hydrometerId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("previousReading", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("currentReading", RealmFieldType.FLOAT, false, false, true);
            realmObjectSchema.add("readingString", RealmFieldType.STRING, false, false, false);
            if (!realmSchema.contains("WaterSewageConsumptionsDetailsDM")) {
                WaterSewageConsumptionsDetailsDMRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // The child schema is fetched after the possible creation above, so the list field is
            // given a defined target.
            realmObjectSchema.add("waterSewageConsumptionsDetails", RealmFieldType.LIST, realmSchema.get("WaterSewageConsumptionsDetailsDM"));
            return realmObjectSchema;
        }
        return realmSchema.get("WaterConsumptionDM");
    }

    /**
     * Checks an existing file's table against this model and returns the column indices to use
     * with it, throwing RealmMigrationNeededException at the first mismatch. The table must have
     * at least 17 columns; more are tolerated, with a debug log, only when allowExtraColumns is
     * set. Each field is then checked for presence, type and nullability. Last, the list column
     * must link to a table whose schema matches the child table.
     */
    public static WaterConsumptionDMColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_WaterConsumptionDM")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'WaterConsumptionDM' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_WaterConsumptionDM");
        // With 18 columns and allowExtraColumns true, this logs and continues. With 18 columns and
        // the flag false, or with 16 columns either way, it throws.
        final long columnCount = table.getColumnCount();
        if (columnCount != 17) {
            if (columnCount < 17) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 17 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 17 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 17 but was " + columnCount);
            }
        }
        // Maps each column name to its type across all columns, extra ones included. The per-field
        // checks below look up by name, so they do not depend on column positions.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, from name lookups on the table as it stands. The
        // nullability checks below query the table using these indices.
        final WaterConsumptionDMColumnInfo columnInfo = new WaterConsumptionDMColumnInfo(sharedRealm, table);

        // This model declares no primary key, so a table that has one needs migrating first. The
        // message names the column that currently holds the key.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        if (!columnTypes.containsKey("dbId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dbId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dbId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'dbId' in existing Realm file.");
        }
        // String fields must be nullable, matching the false required flag in
        // createRealmObjectSchema. A column created as non-nullable fails here.
        if (!table.isColumnNullable(columnInfo.dbIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dbId' is required. Either set @Required to field 'dbId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("taxPeriod")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'taxPeriod' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("taxPeriod") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'taxPeriod' in existing Realm file.");
        }
        // Primitive fields must not be nullable. A null in this column would have no int value for
        // the getter to return.
        if (table.isColumnNullable(columnInfo.taxPeriodIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'taxPeriod' does support null values in the existing Realm file. Use corresponding boxed type for field 'taxPeriod' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("taxPeriodDesc")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'taxPeriodDesc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("taxPeriodDesc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'taxPeriodDesc' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.taxPeriodDescIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'taxPeriodDesc' is required. Either set @Required to field 'taxPeriodDesc' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("year")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'year' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("year") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'year' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.yearIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'year' does support null values in the existing Realm file. Use corresponding boxed type for field 'year' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sharedConsumption")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sharedConsumption' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sharedConsumption") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'sharedConsumption' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sharedConsumptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sharedConsumption' does support null values in the existing Realm file. Use corresponding boxed type for field 'sharedConsumption' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("privateConsumption")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'privateConsumption' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("privateConsumption") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'privateConsumption' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.privateConsumptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'privateConsumption' does support null values in the existing Realm file. Use corresponding boxed type for field 'privateConsumption' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gardenConsumption")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gardenConsumption' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gardenConsumption") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'gardenConsumption' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.gardenConsumptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gardenConsumption' does support null values in the existing Realm file. Use corresponding boxed type for field 'gardenConsumption' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("totalConsumption")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalConsumption' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalConsumption") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'totalConsumption' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.totalConsumptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalConsumption' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalConsumption' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("estimatedConsumption")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'estimatedConsumption' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("estimatedConsumption") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'estimatedConsumption' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.estimatedConsumptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'estimatedConsumption' does support null values in the existing Realm file. Use corresponding boxed type for field 'estimatedConsumption' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("debitCode")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'debitCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("debitCode") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'debitCode' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.debitCodeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'debitCode' does support null values in the existing Realm file. Use corresponding boxed type for field 'debitCode' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("debitName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'debitName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("debitName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'debitName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.debitNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'debitName' is required. Either set @Required to field 'debitName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("className")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'className' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("className") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'className' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.classNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'className' is required. Either set @Required to field 'className' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hydrometerId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hydrometerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hydrometerId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'hydrometerId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.hydrometerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hydrometerId' is required. Either set @Required to field 'hydrometerId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("previousReading")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'previousReading' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("previousReading") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'previousReading' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.previousReadingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'previousReading' does support null values in the existing Realm file. Use corresponding boxed type for field 'previousReading' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currentReading")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'currentReading' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("currentReading") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'currentReading' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.currentReadingIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'currentReading' does support null values in the existing Realm file. Use corresponding boxed type for field 'currentReading' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("readingString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'readingString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("readingString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'readingString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.readingStringIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'readingString' is required. Either set @Required to field 'readingString' or migrate using RealmObjectSchema.setNullable().");
        }
        // The list column has its own shorter messages. Besides its type, it has to pass the
        // target-table checks that follow.
        if (!columnTypes.containsKey("waterSewageConsumptionsDetails")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'waterSewageConsumptionsDetails'");
        }
        if (columnTypes.get("waterSewageConsumptionsDetails") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'WaterSewageConsumptionsDetailsDM' for field 'waterSewageConsumptionsDetails'");
        }
        // The child table has to exist on its own, apart from the link column that refers to it.
        if (!sharedRealm.hasTable("class_WaterSewageConsumptionsDetailsDM")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_WaterSewageConsumptionsDetailsDM' for field 'waterSewageConsumptionsDetails'");
        }
        Table table_9 = sharedRealm.getTable("class_WaterSewageConsumptionsDetailsDM");
        // Compares the table the link column actually targets with the stored child table. A list
        // pointing at a table with any other schema fails here.
        if (!table.getLinkTarget(columnInfo.waterSewageConsumptionsDetailsIndex).hasSameSchema(table_9)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'waterSewageConsumptionsDetails': '" + table.getLinkTarget(columnInfo.waterSewageConsumptionsDetailsIndex).getName() + "' expected - was '" + table_9.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * The class name with the class_ prefix. This is the same table name that validateTable looks
     * up.
     */
    public static String getTableName() {
        return "class_WaterConsumptionDM";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed row and fills it from a JSONObject. A key that is absent leaves that
     * value as the row was created. A JSON null clears a String field but throws
     * IllegalArgumentException for a primitive field. A nested array becomes one child object per
     * element, each built by the child type's own JSON method. The update flag is only passed down
     * to those children; this row is always newly created.
     */
    @SuppressWarnings("cast")
    public static WaterConsumptionDM createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1, because the list is the only field that can be excluded here.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("waterSewageConsumptionsDetails")) {
            excludeFields.add("waterSewageConsumptionsDetails");
        }
        // Passing true lets values assigned during construction be written, except for the fields
        // listed in excludeFields.
        WaterConsumptionDM obj = realm.createObjectInternal(WaterConsumptionDM.class, true, excludeFields);
        if (json.has("dbId")) {
            // For a String field, JSON null becomes a column null, and any other value is read
            // with getString.
            if (json.isNull("dbId")) {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$dbId(null);
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$dbId((String) json.getString("dbId"));
            }
        }
        if (json.has("taxPeriod")) {
            // An explicit null for an int field throws. By then the row already exists and holds
            // the keys handled above it.
            if (json.isNull("taxPeriod")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'taxPeriod' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$taxPeriod((int) json.getInt("taxPeriod"));
            }
        }
        if (json.has("taxPeriodDesc")) {
            if (json.isNull("taxPeriodDesc")) {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$taxPeriodDesc(null);
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$taxPeriodDesc((String) json.getString("taxPeriodDesc"));
            }
        }
        // getInt converts numeric input and truncates fractions, so 2019.9 would be stored as
        // 2019.
        if (json.has("year")) {
            if (json.isNull("year")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'year' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$year((int) json.getInt("year"));
            }
        }
        // The value is read as a double and narrowed to float, keeping about seven significant
        // digits, so 12.345678901 is stored as roughly 12.345679.
        if (json.has("sharedConsumption")) {
            if (json.isNull("sharedConsumption")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sharedConsumption' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$sharedConsumption((float) json.getDouble("sharedConsumption"));
            }
        }
        if (json.has("privateConsumption")) {
            if (json.isNull("privateConsumption")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'privateConsumption' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$privateConsumption((float) json.getDouble("privateConsumption"));
            }
        }
        if (json.has("gardenConsumption")) {
            if (json.isNull("gardenConsumption")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gardenConsumption' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$gardenConsumption((float) json.getDouble("gardenConsumption"));
            }
        }
        if (json.has("totalConsumption")) {
            if (json.isNull("totalConsumption")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalConsumption' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$totalConsumption((float) json.getDouble("totalConsumption"));
            }
        }
        // getBoolean accepts a JSON boolean or the string true or false in any letter case; other
        // values throw JSONException.
        if (json.has("estimatedConsumption")) {
            if (json.isNull("estimatedConsumption")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'estimatedConsumption' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$estimatedConsumption((boolean) json.getBoolean("estimatedConsumption"));
            }
        }
        // This FLOAT field is read as a double and narrowed, like the consumption values.
        if (json.has("debitCode")) {
            if (json.isNull("debitCode")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'debitCode' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$debitCode((float) json.getDouble("debitCode"));
            }
        }
        if (json.has("debitName")) {
            if (json.isNull("debitName")) {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$debitName(null);
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$debitName((String) json.getString("debitName"));
            }
        }
        if (json.has("className")) {
            if (json.isNull("className")) {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$className(null);
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$className((String) json.getString("className"));
            }
        }
        if (json.has("hydrometerId")) {
            if (json.isNull("hydrometerId")) {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$hydrometerId(null);
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$hydrometerId((String) json.getString("hydrometerId"));
            }
        }
        if (json.has("previousReading")) {
            if (json.isNull("previousReading")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'previousReading' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$previousReading((float) json.getDouble("previousReading"));
            }
        }
        if (json.has("currentReading")) {
            if (json.isNull("currentReading")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currentReading' to null.");
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$currentReading((float) json.getDouble("currentReading"));
            }
        }
        if (json.has("readingString")) {
            if (json.isNull("readingString")) {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$readingString(null);
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$readingString((String) json.getString("readingString"));
            }
        }
        // A JSON null empties the link list through the setter. An array first clears the current
        // list and then appends one child per element, in array order.
        if (json.has("waterSewageConsumptionsDetails")) {
            if (json.isNull("waterSewageConsumptionsDetails")) {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$waterSewageConsumptionsDetails(null);
            } else {
                ((WaterConsumptionDMRealmProxyInterface) obj).realmGet$waterSewageConsumptionsDetails().clear();
                // getJSONArray throws JSONException if the value is present but is not an array.
                JSONArray array = json.getJSONArray("waterSewageConsumptionsDetails");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object. The child row is created through the
                    // child type's own method, which receives the same update flag.
                    WaterSewageConsumptionsDetailsDM item = WaterSewageConsumptionsDetailsDMRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmGet$waterSewageConsumptionsDetails().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object, token by token, into a plain unmanaged WaterConsumptionDM, and copies
     * it into the Realm in one step at the end. Nothing is written for this object until the whole
     * of it has been parsed. Unknown names are skipped. A null for a primitive field throws once
     * the null token has been consumed.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static WaterConsumptionDM createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Plain unmanaged instance. The setter calls below only fill it in memory until
        // copyToRealm runs.
        WaterConsumptionDM obj = new WaterConsumptionDM();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("dbId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token has to be consumed with skipValue. Otherwise the next
                    // nextName call would meet a value where it expects a name.
                    reader.skipValue();
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$dbId(null);
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$dbId((String) reader.nextString());
                }
            } else if (name.equals("taxPeriod")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue runs before the throw, so the reader is left just past the
                    // rejected null.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'taxPeriod' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$taxPeriod((int) reader.nextInt());
                }
            } else if (name.equals("taxPeriodDesc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$taxPeriodDesc(null);
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$taxPeriodDesc((String) reader.nextString());
                }
            } else if (name.equals("year")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'year' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$year((int) reader.nextInt());
                }
            } else if (name.equals("sharedConsumption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sharedConsumption' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$sharedConsumption((float) reader.nextDouble());
                }
            } else if (name.equals("privateConsumption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'privateConsumption' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$privateConsumption((float) reader.nextDouble());
                }
            } else if (name.equals("gardenConsumption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gardenConsumption' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$gardenConsumption((float) reader.nextDouble());
                }
            } else if (name.equals("totalConsumption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalConsumption' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$totalConsumption((float) reader.nextDouble());
                }
            } else if (name.equals("estimatedConsumption")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'estimatedConsumption' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$estimatedConsumption((boolean) reader.nextBoolean());
                }
            } else if (name.equals("debitCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'debitCode' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$debitCode((float) reader.nextDouble());
                }
            } else if (name.equals("debitName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$debitName(null);
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$debitName((String) reader.nextString());
                }
            } else if (name.equals("className")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$className(null);
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$className((String) reader.nextString());
                }
            } else if (name.equals("hydrometerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$hydrometerId(null);
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$hydrometerId((String) reader.nextString());
                }
            } else if (name.equals("previousReading")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'previousReading' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$previousReading((float) reader.nextDouble());
                }
            } else if (name.equals("currentReading")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currentReading' to null.");
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$currentReading((float) reader.nextDouble());
                }
            } else if (name.equals("readingString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$readingString(null);
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$readingString((String) reader.nextString());
                }
            } else if (name.equals("waterSewageConsumptionsDetails")) {
                // A null sets no list. Otherwise a fresh RealmList is set, and each array element
                // is read by the child's stream method, which consumes one whole element object
                // per call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$waterSewageConsumptionsDetails(null);
                } else {
                    ((WaterConsumptionDMRealmProxyInterface) obj).realmSet$waterSewageConsumptionsDetails(new RealmList<WaterSewageConsumptionsDetailsDM>());
                    // The array's opening and closing tokens are consumed here, around the child
                    // reads.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        WaterSewageConsumptionsDetailsDM item = WaterSewageConsumptionsDetailsDMRealmProxy.createUsingJsonStream(realm, reader);
                        ((WaterConsumptionDMRealmProxyInterface) obj).realmGet$waterSewageConsumptionsDetails().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // An unknown key is skipped whole, including any nested object or array, so extra
                // fields in the input are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm writes this object and its list in one call. The unmanaged obj is not
        // returned; only the managed copy is.
        WaterConsumptionDM managedObject = realm.copyToRealm(obj);
        return managedObject;
    }

    /**
     * Entry point for copying an object into this Realm. An object whose Realm runs on another
     * thread is refused. An object already in a Realm with the same file path is returned as it
     * is. An object already copied earlier in this run comes back from the cache. Only the rest go
     * on to copy.
     */
    public static WaterConsumptionDM copyOrUpdate(Realm realm, WaterConsumptionDM object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Thread ids are compared first, so an object from another thread fails even when it lives
        // in the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The test is by path, not by instance, so an object from another Realm instance on the
        // same file and thread is returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it during one copy run, so
        // shared or cyclic references are copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (WaterConsumptionDM) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Always creates a new row, since there is no primary key to match. It copies every scalar
     * through the managed setters and then links the list items, copying any item not yet in the
     * cache. The update flag is only forwarded to the child copy.
     */
    public static WaterConsumptionDM copy(Realm realm, WaterConsumptionDM newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WaterConsumptionDM) cachedRealmObject;
        } else {
            // Passing false means no construction-time values are written; every scalar field is
            // set from the source just below anyway.
            WaterConsumptionDM realmObject = realm.createObjectInternal(WaterConsumptionDM.class, false, Collections.<String>emptyList());
            // The new proxy is cached before any field is copied. If anything reached through the
            // list refers back to newObject, the recursion finds this proxy instead of creating
            // another one and looping.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$dbId(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$dbId());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$taxPeriod(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$taxPeriod());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$taxPeriodDesc(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$taxPeriodDesc());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$year(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$year());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$sharedConsumption(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$sharedConsumption());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$privateConsumption(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$privateConsumption());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$gardenConsumption(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$gardenConsumption());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$totalConsumption(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$totalConsumption());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$estimatedConsumption(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$estimatedConsumption());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$debitCode(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$debitCode());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$debitName(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$debitName());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$className(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$className());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$hydrometerId(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$hydrometerId());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$previousReading(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$previousReading());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$currentReading(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$currentReading());
            ((WaterConsumptionDMRealmProxyInterface) realmObject).realmSet$readingString(((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$readingString());
            RealmList<WaterSewageConsumptionsDetailsDM> waterSewageConsumptionsDetailsList = ((WaterConsumptionDMRealmProxyInterface) newObject).realmGet$waterSewageConsumptionsDetails();
            // A null source list leaves the new row's link list empty.
            if (waterSewageConsumptionsDetailsList != null) {
                RealmList<WaterSewageConsumptionsDetailsDM> waterSewageConsumptionsDetailsRealmList = ((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$waterSewageConsumptionsDetails();
                for (int i = 0; i < waterSewageConsumptionsDetailsList.size(); i++) {
                    WaterSewageConsumptionsDetailsDM waterSewageConsumptionsDetailsItem = waterSewageConsumptionsDetailsList.get(i);
                    // A cache hit means the item already got a row earlier in this run. For
                    // example, if the same detail object appears twice in the list, both entries
                    // link to that one row.
                    WaterSewageConsumptionsDetailsDM cachewaterSewageConsumptionsDetails = (WaterSewageConsumptionsDetailsDM) cache.get(waterSewageConsumptionsDetailsItem);
                    if (cachewaterSewageConsumptionsDetails != null) {
                        waterSewageConsumptionsDetailsRealmList.add(cachewaterSewageConsumptionsDetails);
                    } else {
                        waterSewageConsumptionsDetailsRealmList.add(WaterSewageConsumptionsDetailsDMRealmProxy.copyOrUpdate(realm, waterSewageConsumptionsDetailsList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one object straight through native table calls, without creating a proxy, and returns
     * the new row index. An object already managed by a Realm with the same path is not inserted
     * again; its current row index is returned instead. Each list item is linked by row index, and
     * the item is inserted first if this run has not yet given it a row.
     */
    public static long insert(Realm realm, WaterConsumptionDM object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WaterConsumptionDM.class);
        long tableNativePtr = table.getNativePtr();
        WaterConsumptionDMColumnInfo columnInfo = (WaterConsumptionDMColumnInfo) realm.schema.getColumnInfo(WaterConsumptionDM.class);
        // Adds one empty row and returns its index. Every native setter below addresses this row
        // by that index.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        // Cached before the list is processed, so any later lookup of this object during the same
        // run reuses this row.
        cache.put(object, rowIndex);
        String realmGet$dbId = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$dbId();
        // A null String is skipped and keeps whatever the empty row holds. insertOrUpdate writes
        // null explicitly instead.
        if (realmGet$dbId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dbIdIndex, rowIndex, realmGet$dbId, false);
        }
        // The int widens to long for the integer column, so the value is stored unchanged.
        Table.nativeSetLong(tableNativePtr, columnInfo.taxPeriodIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$taxPeriod(), false);
        String realmGet$taxPeriodDesc = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$taxPeriodDesc();
        if (realmGet$taxPeriodDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taxPeriodDescIndex, rowIndex, realmGet$taxPeriodDesc, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$year(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.sharedConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$sharedConsumption(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.privateConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$privateConsumption(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.gardenConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$gardenConsumption(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.totalConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$totalConsumption(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.estimatedConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$estimatedConsumption(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.debitCodeIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$debitCode(), false);
        String realmGet$debitName = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$debitName();
        if (realmGet$debitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debitNameIndex, rowIndex, realmGet$debitName, false);
        }
        String realmGet$className = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$className();
        if (realmGet$className != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.classNameIndex, rowIndex, realmGet$className, false);
        }
        String realmGet$hydrometerId = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$hydrometerId();
        if (realmGet$hydrometerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hydrometerIdIndex, rowIndex, realmGet$hydrometerId, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.previousReadingIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$previousReading(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.currentReadingIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$currentReading(), false);
        String realmGet$readingString = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$readingString();
        if (realmGet$readingString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.readingStringIndex, rowIndex, realmGet$readingString, false);
        }

        // A cached index is reused; otherwise the child is inserted through its own insert method
        // with the same cache. A null list adds no links.
        RealmList<WaterSewageConsumptionsDetailsDM> waterSewageConsumptionsDetailsList = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$waterSewageConsumptionsDetails();
        if (waterSewageConsumptionsDetailsList != null) {
            // The link list pointer is fetched once for this row, and each child index is appended
            // to it in list order.
            long waterSewageConsumptionsDetailsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.waterSewageConsumptionsDetailsIndex, rowIndex);
            for (WaterSewageConsumptionsDetailsDM waterSewageConsumptionsDetailsItem : waterSewageConsumptionsDetailsList) {
                Long cacheItemIndexwaterSewageConsumptionsDetails = cache.get(waterSewageConsumptionsDetailsItem);
                if (cacheItemIndexwaterSewageConsumptionsDetails == null) {
                    cacheItemIndexwaterSewageConsumptionsDetails = WaterSewageConsumptionsDetailsDMRealmProxy.insert(realm, waterSewageConsumptionsDetailsItem, cache);
                }
                LinkView.nativeAdd(waterSewageConsumptionsDetailsNativeLinkViewPtr, cacheItemIndexwaterSewageConsumptionsDetails);
            }
        }

        return rowIndex;
    }

    /**
     * Same per-object work as the single insert, but the table pointer and column info are fetched
     * once for the whole iterator. Objects already in the cache are skipped, so an object that
     * appears twice in the input gets one row. A managed object from the same file is cached under
     * its existing index instead of being inserted.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(WaterConsumptionDM.class);
        long tableNativePtr = table.getNativePtr();
        WaterConsumptionDMColumnInfo columnInfo = (WaterConsumptionDMColumnInfo) realm.schema.getColumnInfo(WaterConsumptionDM.class);
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields any other model type.
            WaterConsumptionDM object = (WaterConsumptionDM) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                String realmGet$dbId = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$dbId();
                if (realmGet$dbId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dbIdIndex, rowIndex, realmGet$dbId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.taxPeriodIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$taxPeriod(), false);
                String realmGet$taxPeriodDesc = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$taxPeriodDesc();
                if (realmGet$taxPeriodDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taxPeriodDescIndex, rowIndex, realmGet$taxPeriodDesc, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$year(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.sharedConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$sharedConsumption(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.privateConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$privateConsumption(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.gardenConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$gardenConsumption(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.totalConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$totalConsumption(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.estimatedConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$estimatedConsumption(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.debitCodeIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$debitCode(), false);
                String realmGet$debitName = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$debitName();
                if (realmGet$debitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.debitNameIndex, rowIndex, realmGet$debitName, false);
                }
                String realmGet$className = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$className();
                if (realmGet$className != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.classNameIndex, rowIndex, realmGet$className, false);
                }
                String realmGet$hydrometerId = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$hydrometerId();
                if (realmGet$hydrometerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hydrometerIdIndex, rowIndex, realmGet$hydrometerId, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.previousReadingIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$previousReading(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.currentReadingIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$currentReading(), false);
                String realmGet$readingString = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$readingString();
                if (realmGet$readingString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.readingStringIndex, rowIndex, realmGet$readingString, false);
                }

                RealmList<WaterSewageConsumptionsDetailsDM> waterSewageConsumptionsDetailsList = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$waterSewageConsumptionsDetails();
                if (waterSewageConsumptionsDetailsList != null) {
                    long waterSewageConsumptionsDetailsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.waterSewageConsumptionsDetailsIndex, rowIndex);
                    for (WaterSewageConsumptionsDetailsDM waterSewageConsumptionsDetailsItem : waterSewageConsumptionsDetailsList) {
                        Long cacheItemIndexwaterSewageConsumptionsDetails = cache.get(waterSewageConsumptionsDetailsItem);
                        if (cacheItemIndexwaterSewageConsumptionsDetails == null) {
                            cacheItemIndexwaterSewageConsumptionsDetails = WaterSewageConsumptionsDetailsDMRealmProxy.insert(realm, waterSewageConsumptionsDetailsItem, cache);
                        }
                        LinkView.nativeAdd(waterSewageConsumptionsDetailsNativeLinkViewPtr, cacheItemIndexwaterSewageConsumptionsDetails);
                    }
                }

            }
        }
    }

    /**
     * Differs from insert in two ways. Null Strings are written as explicit nulls, and the link
     * list is cleared before it is relinked, with children going through the child's
     * insertOrUpdate. This model has no primary key, so every call that reaches nativeAddEmptyRow
     * still creates a new row; no existing row is ever matched.
     */
    public static long insertOrUpdate(Realm realm, WaterConsumptionDM object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(WaterConsumptionDM.class);
        long tableNativePtr = table.getNativePtr();
        WaterConsumptionDMColumnInfo columnInfo = (WaterConsumptionDMColumnInfo) realm.schema.getColumnInfo(WaterConsumptionDM.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        String realmGet$dbId = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$dbId();
        if (realmGet$dbId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dbIdIndex, rowIndex, realmGet$dbId, false);
        } else {
            // Writing null explicitly makes the column null however the empty row was initialised.
            Table.nativeSetNull(tableNativePtr, columnInfo.dbIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.taxPeriodIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$taxPeriod(), false);
        String realmGet$taxPeriodDesc = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$taxPeriodDesc();
        if (realmGet$taxPeriodDesc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taxPeriodDescIndex, rowIndex, realmGet$taxPeriodDesc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taxPeriodDescIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$year(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.sharedConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$sharedConsumption(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.privateConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$privateConsumption(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.gardenConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$gardenConsumption(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.totalConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$totalConsumption(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.estimatedConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$estimatedConsumption(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.debitCodeIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$debitCode(), false);
        String realmGet$debitName = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$debitName();
        if (realmGet$debitName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.debitNameIndex, rowIndex, realmGet$debitName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.debitNameIndex, rowIndex, false);
        }
        String realmGet$className = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$className();
        if (realmGet$className != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.classNameIndex, rowIndex, realmGet$className, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.classNameIndex, rowIndex, false);
        }
        String realmGet$hydrometerId = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$hydrometerId();
        if (realmGet$hydrometerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hydrometerIdIndex, rowIndex, realmGet$hydrometerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hydrometerIdIndex, rowIndex, false);
        }
        Table.nativeSetFloat(tableNativePtr, columnInfo.previousReadingIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$previousReading(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.currentReadingIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$currentReading(), false);
        String realmGet$readingString = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$readingString();
        if (realmGet$readingString != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.readingStringIndex, rowIndex, realmGet$readingString, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.readingStringIndex, rowIndex, false);
        }

        // The link list pointer is taken for the newly added row only.
        long waterSewageConsumptionsDetailsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.waterSewageConsumptionsDetailsIndex, rowIndex);
        // Clearing before adding means the row ends with exactly the source list's links, in the
        // same order.
        LinkView.nativeClear(waterSewageConsumptionsDetailsNativeLinkViewPtr);
        RealmList<WaterSewageConsumptionsDetailsDM> waterSewageConsumptionsDetailsList = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$waterSewageConsumptionsDetails();
        if (waterSewageConsumptionsDetailsList != null) {
            for (WaterSewageConsumptionsDetailsDM waterSewageConsumptionsDetailsItem : waterSewageConsumptionsDetailsList) {
                Long cacheItemIndexwaterSewageConsumptionsDetails = cache.get(waterSewageConsumptionsDetailsItem);
                if (cacheItemIndexwaterSewageConsumptionsDetails == null) {
                    cacheItemIndexwaterSewageConsumptionsDetails = WaterSewageConsumptionsDetailsDMRealmProxy.insertOrUpdate(realm, waterSewageConsumptionsDetailsItem, cache);
                }
                LinkView.nativeAdd(waterSewageConsumptionsDetailsNativeLinkViewPtr, cacheItemIndexwaterSewageConsumptionsDetails);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache-based skipping as the batch insert. Each
     * uncached object that is not already stored gets a new row, explicit nulls and a rebuilt link
     * list.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(WaterConsumptionDM.class);
        long tableNativePtr = table.getNativePtr();
        WaterConsumptionDMColumnInfo columnInfo = (WaterConsumptionDMColumnInfo) realm.schema.getColumnInfo(WaterConsumptionDM.class);
        while (objects.hasNext()) {
            WaterConsumptionDM object = (WaterConsumptionDM) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                String realmGet$dbId = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$dbId();
                if (realmGet$dbId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dbIdIndex, rowIndex, realmGet$dbId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dbIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.taxPeriodIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$taxPeriod(), false);
                String realmGet$taxPeriodDesc = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$taxPeriodDesc();
                if (realmGet$taxPeriodDesc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.taxPeriodDescIndex, rowIndex, realmGet$taxPeriodDesc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.taxPeriodDescIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.yearIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$year(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.sharedConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$sharedConsumption(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.privateConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$privateConsumption(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.gardenConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$gardenConsumption(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.totalConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$totalConsumption(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.estimatedConsumptionIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$estimatedConsumption(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.debitCodeIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$debitCode(), false);
                String realmGet$debitName = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$debitName();
                if (realmGet$debitName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.debitNameIndex, rowIndex, realmGet$debitName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.debitNameIndex, rowIndex, false);
                }
                String realmGet$className = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$className();
                if (realmGet$className != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.classNameIndex, rowIndex, realmGet$className, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.classNameIndex, rowIndex, false);
                }
                String realmGet$hydrometerId = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$hydrometerId();
                if (realmGet$hydrometerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hydrometerIdIndex, rowIndex, realmGet$hydrometerId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hydrometerIdIndex, rowIndex, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.previousReadingIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$previousReading(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.currentReadingIndex, rowIndex, ((WaterConsumptionDMRealmProxyInterface) object).realmGet$currentReading(), false);
                String realmGet$readingString = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$readingString();
                if (realmGet$readingString != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.readingStringIndex, rowIndex, realmGet$readingString, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.readingStringIndex, rowIndex, false);
                }

                long waterSewageConsumptionsDetailsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.waterSewageConsumptionsDetailsIndex, rowIndex);
                // As in the single-object form, clearing first makes the link list an exact copy
                // of the source list.
                LinkView.nativeClear(waterSewageConsumptionsDetailsNativeLinkViewPtr);
                RealmList<WaterSewageConsumptionsDetailsDM> waterSewageConsumptionsDetailsList = ((WaterConsumptionDMRealmProxyInterface) object).realmGet$waterSewageConsumptionsDetails();
                if (waterSewageConsumptionsDetailsList != null) {
                    for (WaterSewageConsumptionsDetailsDM waterSewageConsumptionsDetailsItem : waterSewageConsumptionsDetailsList) {
                        Long cacheItemIndexwaterSewageConsumptionsDetails = cache.get(waterSewageConsumptionsDetailsItem);
                        if (cacheItemIndexwaterSewageConsumptionsDetails == null) {
                            cacheItemIndexwaterSewageConsumptionsDetails = WaterSewageConsumptionsDetailsDMRealmProxy.insertOrUpdate(realm, waterSewageConsumptionsDetailsItem, cache);
                        }
                        LinkView.nativeAdd(waterSewageConsumptionsDetailsNativeLinkViewPtr, cacheItemIndexwaterSewageConsumptionsDetails);
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following the list down to maxDepth. The cache
     * maps each managed object to its copy and the shallowest depth at which it was copied. An
     * object reached along several paths therefore yields one copy, and that copy is refilled when
     * the object is met again at a shallower depth, where more of its links fit under maxDepth.
     * Returns null for a null object or once currentDepth is greater than maxDepth.
     */
    public static WaterConsumptionDM createDetachedCopy(WaterConsumptionDM realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WaterConsumptionDM unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (WaterConsumptionDM)cachedObject.object;
            }
            unmanagedObject = (WaterConsumptionDM)cachedObject.object;
            // Records the shallower depth, so later visits at this depth or deeper reuse the copy.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new WaterConsumptionDM();
            // Cached before the fields are filled, so a cycle that leads back to this object
            // returns this same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$dbId(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$dbId());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$taxPeriod(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$taxPeriod());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$taxPeriodDesc(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$taxPeriodDesc());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$year(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$year());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$sharedConsumption(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$sharedConsumption());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$privateConsumption(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$privateConsumption());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$gardenConsumption(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$gardenConsumption());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$totalConsumption(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$totalConsumption());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$estimatedConsumption(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$estimatedConsumption());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$debitCode(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$debitCode());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$debitName(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$debitName());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$className(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$className());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$hydrometerId(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$hydrometerId());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$previousReading(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$previousReading());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$currentReading(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$currentReading());
        ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$readingString(((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$readingString());

        // Deep copy of waterSewageConsumptionsDetails
        if (currentDepth == maxDepth) {
            ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$waterSewageConsumptionsDetails(null);
        } else {
            // Below maxDepth, a fresh unmanaged list replaces any old one, and each element is
            // copied one level deeper. With maxDepth 1, the top object at depth 0 gets its details
            // copied at depth 1, and those details have their own links cut off there.
            RealmList<WaterSewageConsumptionsDetailsDM> managedwaterSewageConsumptionsDetailsList = ((WaterConsumptionDMRealmProxyInterface) realmObject).realmGet$waterSewageConsumptionsDetails();
            RealmList<WaterSewageConsumptionsDetailsDM> unmanagedwaterSewageConsumptionsDetailsList = new RealmList<WaterSewageConsumptionsDetailsDM>();
            ((WaterConsumptionDMRealmProxyInterface) unmanagedObject).realmSet$waterSewageConsumptionsDetails(unmanagedwaterSewageConsumptionsDetailsList);
            // Every element shares this one next depth. The copy recurses by depth, not by
            // position in the list.
            int nextDepth = currentDepth + 1;
            int size = managedwaterSewageConsumptionsDetailsList.size();
            for (int i = 0; i < size; i++) {
                WaterSewageConsumptionsDetailsDM item = WaterSewageConsumptionsDetailsDMRealmProxy.createDetachedCopy(managedwaterSewageConsumptionsDetailsList.get(i), nextDepth, maxDepth, cache);
                unmanagedwaterSewageConsumptionsDetailsList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Prints every field as {name:value} inside WaterConsumptionDM = proxy[...]. A null String
     * shows as the word null, and the list shows only its size, such as
     * RealmList<WaterSewageConsumptionsDetailsDM>[3]. An object that is no longer valid prints
     * Invalid object instead, before any getter can throw.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WaterConsumptionDM = proxy[");
        stringBuilder.append("{dbId:");
        stringBuilder.append(realmGet$dbId() != null ? realmGet$dbId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taxPeriod:");
        stringBuilder.append(realmGet$taxPeriod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taxPeriodDesc:");
        stringBuilder.append(realmGet$taxPeriodDesc() != null ? realmGet$taxPeriodDesc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{year:");
        stringBuilder.append(realmGet$year());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sharedConsumption:");
        stringBuilder.append(realmGet$sharedConsumption());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{privateConsumption:");
        stringBuilder.append(realmGet$privateConsumption());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gardenConsumption:");
        stringBuilder.append(realmGet$gardenConsumption());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalConsumption:");
        stringBuilder.append(realmGet$totalConsumption());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{estimatedConsumption:");
        stringBuilder.append(realmGet$estimatedConsumption());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{debitCode:");
        stringBuilder.append(realmGet$debitCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{debitName:");
        stringBuilder.append(realmGet$debitName() != null ? realmGet$debitName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{className:");
        stringBuilder.append(realmGet$className() != null ? realmGet$className() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hydrometerId:");
        stringBuilder.append(realmGet$hydrometerId() != null ? realmGet$hydrometerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previousReading:");
        stringBuilder.append(realmGet$previousReading());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentReading:");
        stringBuilder.append(realmGet$currentReading());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{readingString:");
        stringBuilder.append(realmGet$readingString() != null ? realmGet$readingString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{waterSewageConsumptionsDetails:");
        stringBuilder.append("RealmList<WaterSewageConsumptionsDetailsDM>[").append(realmGet$waterSewageConsumptionsDetails().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and the static helpers access to this object's Realm and row, as the
     * list setter and the copy and insert paths use it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes row identity, not field values: the Realm path, the table name and the row index, so
     * it agrees with equals. The long index is folded into an int by XOR-ing its two halves. Index
     * 5 gives 5, and index 2^32 + 5 gives 1 ^ 5 = 4.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Each part is multiplied in with 31, so the result depends on the order of path, table
        // and index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they sit on the same row index of a table with the same name, in
     * a Realm with the same path; field values are not compared. The getClass check means an
     * unmanaged WaterConsumptionDM never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WaterConsumptionDMRealmProxy aWaterConsumptionDM = (WaterConsumptionDMRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWaterConsumptionDM.proxyState.getRealm$realm().getPath();
        // The comparison is null-safe: two null paths count as equal, and a null path never equals
        // a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWaterConsumptionDM.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aWaterConsumptionDM.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
