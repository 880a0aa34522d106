/*
 * Backs BeachesDM objects with rows of the Realm table class_BeachesDM. In that table parentId is
 * the primary key and Beaches is a list of links to BeachDM rows. Each instance wraps one row
 * through a ProxyState, and its realmGet$ and realmSet$ accessors read and write that row using
 * column indexes held in BeachesDMColumnInfo. Static helpers declare and check the table schema,
 * build managed objects from JSON, copy or insert plain objects, and make detached copies, handing
 * each list element to BeachDMRealmProxy. A proxy is built only after a thread-local object
 * context names its realm and row, and the copy and insert helpers share identity caches so that
 * an object reached twice maps to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.velrotix.metrocity.models.DM.BeachDM;
import com.velrotix.metrocity.models.DM.BeachesDM;

import io.realm.exceptions.RealmException;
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
 * Extends the model class so a managed row can be used wherever a BeachesDM is expected. The
 * accessors below go to the row rather than to Java fields. Casting to
 * BeachesDMRealmProxyInterface lets the static helpers call the same accessor names on plain
 * BeachesDM objects and on proxies alike.
 */
public class BeachesDMRealmProxy extends BeachesDM
        implements RealmObjectProxy, BeachesDMRealmProxyInterface {

    /**
     * Holds the column index of each of the nine persisted fields, so an accessor reads a stored
     * number instead of looking the column up by name on every call. The indexes are only right
     * for the table they were read from, which is why validateTable builds them from the table
     * actually found in the file.
     */
    static final class BeachesDMColumnInfo extends ColumnInfo {
        long LocationIdIndex;
        long WavesHeightIndex;
        long SeaStatusIndex;
        long WaterTemperatureIndex;
        long WindDirectionIndex;
        long WindSpeedIndex;
        long LastUpdateDateIndex;
        long BeachesIndex;
        long parentIdIndex;

        /**
         * Asks addColumnDetails for each column by name and expected type. The count passed to
         * super(9) matches the nine columns registered here and the nine columns validateTable
         * demands, so a field added to the model must raise all three together.
         */
        BeachesDMColumnInfo(SharedRealm realm, Table table) {
            super(9);
            this.LocationIdIndex = addColumnDetails(table, "LocationId", RealmFieldType.INTEGER);
            this.WavesHeightIndex = addColumnDetails(table, "WavesHeight", RealmFieldType.STRING);
            this.SeaStatusIndex = addColumnDetails(table, "SeaStatus", RealmFieldType.STRING);
            this.WaterTemperatureIndex = addColumnDetails(table, "WaterTemperature", RealmFieldType.STRING);
            this.WindDirectionIndex = addColumnDetails(table, "WindDirection", RealmFieldType.STRING);
            this.WindSpeedIndex = addColumnDetails(table, "WindSpeed", RealmFieldType.STRING);
            this.LastUpdateDateIndex = addColumnDetails(table, "LastUpdateDate", RealmFieldType.STRING);
            this.BeachesIndex = addColumnDetails(table, "Beaches", RealmFieldType.LIST);
            this.parentIdIndex = addColumnDetails(table, "parentId", RealmFieldType.INTEGER);
        }

        /**
         * Used by copy(boolean): the base class takes the mutability flag, then copy(src, this)
         * carries the nine indexes across.
         */
        BeachesDMColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BeachesDMColumnInfo(this, mutable);
        }

        /**
         * Copies field by field. A column index added to this class must also be added here, or
         * copies would keep the Java default of 0 for it and read the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BeachesDMColumnInfo src = (BeachesDMColumnInfo) rawSrc;
            final BeachesDMColumnInfo dst = (BeachesDMColumnInfo) rawDst;
            dst.LocationIdIndex = src.LocationIdIndex;
            dst.WavesHeightIndex = src.WavesHeightIndex;
            dst.SeaStatusIndex = src.SeaStatusIndex;
            dst.WaterTemperatureIndex = src.WaterTemperatureIndex;
            dst.WindDirectionIndex = src.WindDirectionIndex;
            dst.WindSpeedIndex = src.WindSpeedIndex;
            dst.LastUpdateDateIndex = src.LastUpdateDateIndex;
            dst.BeachesIndex = src.BeachesIndex;
            dst.parentIdIndex = src.parentIdIndex;
        }
    }

    /**
     * Set once by realm$injectObjectContext from the context's ColumnInfo; every accessor takes
     * its column index from here.
     */
    private BeachesDMColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. Once set it holds the realm, the row, the
     * default-value flag and the excluded field names that the setters consult while the object is
     * under construction.
     */
    private ProxyState<BeachesDM> proxyState;
    /**
     * Built on the first realmGet$Beaches call and kept, so repeated calls on one proxy return the
     * same RealmList instance.
     */
    private RealmList<BeachDM> BeachesRealmList;
    /**
     * Names of the nine persisted fields in column order. They are wrapped unmodifiable so
     * getFieldNames can hand out the one shared list.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("LocationId");
        fieldNames.add("WavesHeight");
        fieldNames.add("SeaStatus");
        fieldNames.add("WaterTemperature");
        fieldNames.add("WindDirection");
        fieldNames.add("WindSpeed");
        fieldNames.add("LastUpdateDate");
        fieldNames.add("Beaches");
        fieldNames.add("parentId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }


    /**
     * Relies on proxyState having already been set by realm$injectObjectContext from the
     * thread-local context. The factories in this class call objectContext.set just before new and
     * clear it in a finally block. Marking construction finished moves the setters from their
     * under-construction branch to normal row writes.
     */
    BeachesDMRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once a ProxyState exists, so a second call cannot rebind the proxy to a
        // different row.
        if (proxyState != null) {
            return;
        }

        // Reads the per-thread context the caller prepared with objectContext.set and copies its
        // realm, row, default-value flag and excluded fields into a fresh ProxyState.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BeachesDMColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<BeachesDM>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());

    }

    @SuppressWarnings("cast")
    public int realmGet$LocationId() {
                // checkIfValid runs before every row read, so an unusable realm is reported before
                // the row is touched. The column only receives values through the int setters, so
                // narrowing the stored long back to int returns what was written.
                proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.LocationIdIndex);
    }

    /**
     * While the object is under construction, a write is dropped unless the context accepts
     * default values. When defaults are accepted, the value goes through the table with a trailing
     * true flag instead of through the row, and the realm check is skipped. After construction,
     * every write checks the realm first and then sets the row column. The string setters below
     * follow the same two branches and add a null case.
     */
    public void realmSet$LocationId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
                        final Row row = proxyState.getRow$realm();
                        row.getTable().setLong(columnInfo.LocationIdIndex, row.getIndex(), value, true);
        } else {
                        proxyState.getRealm$realm().checkIfValid();
                        proxyState.getRow$realm().setLong(columnInfo.LocationIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$WavesHeight() {
                proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.WavesHeightIndex);
    }

    /**
     * Null is written with setNull rather than being passed to setString. This is allowed because
     * validateTable requires the WavesHeight column to be nullable.
     */
    public void realmSet$WavesHeight(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
                        final Row row = proxyState.getRow$realm();
            if (value == null) {
                            row.getTable().setNull(columnInfo.WavesHeightIndex, row.getIndex(), true);
            } else {
                            row.getTable().setString(columnInfo.WavesHeightIndex, row.getIndex(), value, true);
            }
        } else {
                        proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                            proxyState.getRow$realm().setNull(columnInfo.WavesHeightIndex);
            } else {
                            proxyState.getRow$realm().setString(columnInfo.WavesHeightIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$SeaStatus() {
                proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.SeaStatusIndex);
    }

    /**
     * SeaStatus follows the same construction and null rules as WavesHeight, and validateTable
     * likewise requires its column to be nullable.
     */
    public void realmSet$SeaStatus(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
                        final Row row = proxyState.getRow$realm();
            if (value == null) {
                            row.getTable().setNull(columnInfo.SeaStatusIndex, row.getIndex(), true);
            } else {
                            row.getTable().setString(columnInfo.SeaStatusIndex, row.getIndex(), value, true);
            }
        } else {
                        proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                            proxyState.getRow$realm().setNull(columnInfo.SeaStatusIndex);
            } else {
                            proxyState.getRow$realm().setString(columnInfo.SeaStatusIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$WaterTemperature() {
                proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.WaterTemperatureIndex);
    }

    /**
     * WaterTemperature is stored as a nullable string, not a number, so any unit or format is
     * whatever the caller writes.
     */
    public void realmSet$WaterTemperature(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
                        final Row row = proxyState.getRow$realm();
            if (value == null) {
                            row.getTable().setNull(columnInfo.WaterTemperatureIndex, row.getIndex(), true);
            } else {
                            row.getTable().setString(columnInfo.WaterTemperatureIndex, row.getIndex(), value, true);
            }
        } else {
                        proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                            proxyState.getRow$realm().setNull(columnInfo.WaterTemperatureIndex);
            } else {
                            proxyState.getRow$realm().setString(columnInfo.WaterTemperatureIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$WindDirection() {
                proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.WindDirectionIndex);
    }

    /**
     * WindDirection uses the same construction and null branches as the other string setters; a
     * change to one branch should be mirrored in all of them.
     */
    public void realmSet$WindDirection(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
                        final Row row = proxyState.getRow$realm();
            if (value == null) {
                            row.getTable().setNull(columnInfo.WindDirectionIndex, row.getIndex(), true);
            } else {
                            row.getTable().setString(columnInfo.WindDirectionIndex, row.getIndex(), value, true);
            }
        } else {
                        proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                            proxyState.getRow$realm().setNull(columnInfo.WindDirectionIndex);
            } else {
                            proxyState.getRow$realm().setString(columnInfo.WindDirectionIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$WindSpeed() {
                proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.WindSpeedIndex);
    }

    /**
     * WindSpeed is kept as a nullable string column like WindDirection; null goes through setNull
     * in both branches.
     */
    public void realmSet$WindSpeed(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
                        final Row row = proxyState.getRow$realm();
            if (value == null) {
                            row.getTable().setNull(columnInfo.WindSpeedIndex, row.getIndex(), true);
            } else {
                            row.getTable().setString(columnInfo.WindSpeedIndex, row.getIndex(), value, true);
            }
        } else {
                        proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                            proxyState.getRow$realm().setNull(columnInfo.WindSpeedIndex);
            } else {
                            proxyState.getRow$realm().setString(columnInfo.WindSpeedIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$LastUpdateDate() {
                proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.LastUpdateDateIndex);
    }

    /**
     * LastUpdateDate is a plain nullable string; nothing here parses or checks its format.
     */
    public void realmSet$LastUpdateDate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
                        final Row row = proxyState.getRow$realm();
            if (value == null) {
                            row.getTable().setNull(columnInfo.LastUpdateDateIndex, row.getIndex(), true);
            } else {
                            row.getTable().setString(columnInfo.LastUpdateDateIndex, row.getIndex(), value, true);
            }
        } else {
                        proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                            proxyState.getRow$realm().setNull(columnInfo.LastUpdateDateIndex);
            } else {
                            proxyState.getRow$realm().setString(columnInfo.LastUpdateDateIndex, value);
            }
        }
    }

    /**
     * Wraps the row's LinkView in a RealmList at most once per proxy. Because the list wraps the
     * stored link list itself, adds and removes through it change the links in the row; copy and
     * update rely on this when they add elements to the list returned here.
     */
    public RealmList<BeachDM> realmGet$Beaches() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (BeachesRealmList != null) {
            return BeachesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.BeachesIndex);
            BeachesRealmList = new RealmList<BeachDM>(BeachDM.class, linkView, proxyState.getRealm$realm());
            return BeachesRealmList;
        }
    }

    /**
     * Replaces the whole link list. During construction, a default value is ignored when defaults
     * are rejected or when Beaches is in the excluded fields. createOrUpdateUsingJsonObject uses
     * that exclusion when the JSON brings its own list.
     */
    public void realmSet$Beaches(RealmList<BeachDM> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("Beaches")) {
                return;
            }
            // An unmanaged list is rebuilt during construction: each unmanaged element is copied
            // into this realm with copyToRealm, while null and already-managed elements are kept
            // as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BeachDM> original = value;
                value = new RealmList<BeachDM>();
                for (BeachDM item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }
        // The existing links are cleared before the new elements are checked. A null value
        // therefore leaves an empty list, and an element that fails a check below leaves only the
        // earlier elements linked.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.BeachesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Each element must be managed and still valid. Only then is its row index appended to
            // the link list.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The realm is compared by reference, so an element from another Realm instance is
            // rejected even when it opens the same file path.
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$parentId() {
                proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.parentIdIndex);
    }

    /**
     * Even setting the same value throws once the object is built. For that reason copy passes
     * parentId only through createObjectInternal, and update never calls this setter on the
     * managed row.
     */
    public void realmSet$parentId(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field must not be used for inserting index in the m_table.
            // At this point the object still belong to the implicit transaction, so we can just skip
            // the primary key checking.
            return;
        }

        // the primary key of object which is persisted in m_table cannot be changed.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'parentId' cannot be changed after object was created.");
    }

    /**
     * Registers the BeachesDM class in the schema on the first call and returns the existing entry
     * on later calls. The BeachDM schema is created first when absent, because the Beaches list
     * field needs realmSchema.get("BeachDM") to return a target.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("BeachesDM")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("BeachesDM");
            // Only parentId sets all three flags, and only LocationId and parentId set the last
            // one. This matches validateTable, which wants parentId as an indexed primary key,
            // LocationId and parentId non-nullable, and the string columns nullable.
            realmObjectSchema.add("LocationId", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("WavesHeight", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("SeaStatus", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("WaterTemperature", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("WindDirection", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("WindSpeed", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("LastUpdateDate", RealmFieldType.STRING, false, false, false);
            if (!realmSchema.contains("BeachDM")) {
                BeachDMRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("Beaches", RealmFieldType.LIST, realmSchema.get("BeachDM"));
            realmObjectSchema.add("parentId", RealmFieldType.INTEGER, true, true, true);
            return realmObjectSchema;
        }
        return realmSchema.get("BeachesDM");
    }

    /**
     * Checks the class_BeachesDM table of an existing file against this model and returns the
     * column indexes the proxies will use. Most mismatches raise RealmMigrationNeededException
     * carrying the realm path. The checks run in this order: table exists, column count, primary
     * key, then each field's presence, type and nullability, the Beaches link target, and last the
     * parentId search index.
     */
    public static BeachesDMColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_BeachesDM")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'BeachesDM' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_BeachesDM");
        final long columnCount = table.getColumnCount();
        // Fewer than nine columns always fails. More than nine is only logged when
        // allowExtraColumns is true; for example, 11 columns with allowExtraColumns false throws
        // "expected 9 but was 11".
        if (columnCount != 9) {
            if (columnCount < 9) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 9 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 9 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 9 but was " + columnCount);
            }
        }
        // Maps each column name to its type once, so each field check below is a lookup and works
        // whatever order the columns are stored in.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indexes come from the table as found, and the primary-key comparison just below
        // depends on that.
        final BeachesDMColumnInfo columnInfo = new BeachesDMColumnInfo(sharedRealm, table);

        // A table without a primary key needs migration, and so does a table whose key sits on a
        // column other than parentId; in that case the message names the current key column.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'parentId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.parentIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field parentId");
            }
        }

        if (!columnTypes.containsKey("LocationId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'LocationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("LocationId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'LocationId' in existing Realm file.");
        }
        // LocationId is an int field, so a nullable column is rejected. The string columns checked
        // after it must instead be nullable.
        if (table.isColumnNullable(columnInfo.LocationIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'LocationId' does support null values in the existing Realm file. Use corresponding boxed type for field 'LocationId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("WavesHeight")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'WavesHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("WavesHeight") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'WavesHeight' in existing Realm file.");
        }
        // A non-nullable string column fails, because the setters write null into WavesHeight
        // whenever the value is null.
        if (!table.isColumnNullable(columnInfo.WavesHeightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'WavesHeight' is required. Either set @Required to field 'WavesHeight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("SeaStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'SeaStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("SeaStatus") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'SeaStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.SeaStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'SeaStatus' is required. Either set @Required to field 'SeaStatus' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("WaterTemperature")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'WaterTemperature' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("WaterTemperature") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'WaterTemperature' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.WaterTemperatureIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'WaterTemperature' is required. Either set @Required to field 'WaterTemperature' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("WindDirection")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'WindDirection' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("WindDirection") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'WindDirection' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.WindDirectionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'WindDirection' is required. Either set @Required to field 'WindDirection' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("WindSpeed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'WindSpeed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("WindSpeed") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'WindSpeed' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.WindSpeedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'WindSpeed' is required. Either set @Required to field 'WindSpeed' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("LastUpdateDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'LastUpdateDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("LastUpdateDate") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'LastUpdateDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.LastUpdateDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'LastUpdateDate' is required. Either set @Required to field 'LastUpdateDate' or migrate using RealmObjectSchema.setNullable().");
        }
        // Beaches must exist as a LIST column; its target table is checked next.
        if (!columnTypes.containsKey("Beaches")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'Beaches'");
        }
        if (columnTypes.get("Beaches") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'BeachDM' for field 'Beaches'");
        }
        if (!sharedRealm.hasTable("class_BeachDM")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_BeachDM' for field 'Beaches'");
        }
        // table_4 is the BeachDM table. Its schema is compared with the actual link target of the
        // Beaches column, and on a mismatch both table names go into the message.
        Table table_4 = sharedRealm.getTable("class_BeachDM");
        if (!table.getLinkTarget(columnInfo.BeachesIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'Beaches': '" + table.getLinkTarget(columnInfo.BeachesIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("parentId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'parentId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parentId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'parentId' in existing Realm file.");
        }
        // A nullable parentId column is tolerated only when no row holds null. Otherwise this
        // throws IllegalStateException rather than a migration exception, and the message asks for
        // those rows to be removed.
        if (table.isColumnNullable(columnInfo.parentIdIndex) && table.findFirstNull(columnInfo.parentIdIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'parentId'. Either maintain the same type for primary key field 'parentId', or remove the object with null value before migration.");
        }
        // The index check looks the column up by name with getColumnIndex instead of using the
        // cached parentIdIndex.
        if (!table.hasSearchIndex(table.getColumnIndex("parentId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'parentId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        return columnInfo;
    }

    /**
     * The table name is the class name with the class_ prefix, the same string validateTable
     * opens.
     */
    public static String getTableName() {
        return "class_BeachesDM";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot reorder or extend it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed BeachesDM from a JSONObject. With update true, an existing row
     * whose parentId matches is wrapped in a proxy, and only the keys present in the JSON are
     * overwritten; fields absent from the JSON keep their stored values.
     */
    @SuppressWarnings("cast")
    public static BeachesDM createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // The capacity is 1 because Beaches is the only field that can be excluded here.
        final List<String> excludeFields = new ArrayList<String>(1);
        BeachesDM obj = null;
        if (update) {
            Table table = realm.getTable(BeachesDM.class);
                        long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A null parentId skips the lookup, so the object is created rather than updated.
            // org.json's isNull is also true for a missing key, so a missing parentId skips the
            // lookup too and then fails at the has check below.
            if (!json.isNull("parentId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("parentId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context is filled just long enough for the proxy to be built
                // and is cleared in finally, even if construction throws. Passing false for
                // defaults makes any setter call during construction return early instead of
                // overwriting the stored row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(BeachesDM.class), false, Collections.<String> emptyList());
                    obj = new io.realm.BeachesDMRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // When the JSON supplies Beaches, the field is excluded so realmSet$Beaches ignores
            // any default list while the object is created; the JSON list is written further down.
            if (json.has("Beaches")) {
                excludeFields.add("Beaches");
            }
            if (json.has("parentId")) {
                // A JSON null parentId becomes a null key for createObjectInternal, while a
                // missing key throws just below.
                if (json.isNull("parentId")) {
                    obj = (io.realm.BeachesDMRealmProxy) realm.createObjectInternal(BeachesDM.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.BeachesDMRealmProxy) realm.createObjectInternal(BeachesDM.class, json.getInt("parentId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'parentId'.");
            }
        }
        // Each field is written only when its key is present. For example,
        // {"parentId":4,"SeaStatus":null} sets SeaStatus to null and leaves every other field as
        // created or as stored. LocationId is the one scalar that rejects a JSON null.
        if (json.has("LocationId")) {
            if (json.isNull("LocationId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'LocationId' to null.");
            } else {
                ((BeachesDMRealmProxyInterface) obj).realmSet$LocationId((int) json.getInt("LocationId"));
            }
        }
        if (json.has("WavesHeight")) {
            if (json.isNull("WavesHeight")) {
                ((BeachesDMRealmProxyInterface) obj).realmSet$WavesHeight(null);
            } else {
                ((BeachesDMRealmProxyInterface) obj).realmSet$WavesHeight((String) json.getString("WavesHeight"));
            }
        }
        if (json.has("SeaStatus")) {
            if (json.isNull("SeaStatus")) {
                ((BeachesDMRealmProxyInterface) obj).realmSet$SeaStatus(null);
            } else {
                ((BeachesDMRealmProxyInterface) obj).realmSet$SeaStatus((String) json.getString("SeaStatus"));
            }
        }
        if (json.has("WaterTemperature")) {
            if (json.isNull("WaterTemperature")) {
                ((BeachesDMRealmProxyInterface) obj).realmSet$WaterTemperature(null);
            } else {
                ((BeachesDMRealmProxyInterface) obj).realmSet$WaterTemperature((String) json.getString("WaterTemperature"));
            }
        }
        if (json.has("WindDirection")) {
            if (json.isNull("WindDirection")) {
                ((BeachesDMRealmProxyInterface) obj).realmSet$WindDirection(null);
            } else {
                ((BeachesDMRealmProxyInterface) obj).realmSet$WindDirection((String) json.getString("WindDirection"));
            }
        }
        if (json.has("WindSpeed")) {
            if (json.isNull("WindSpeed")) {
                ((BeachesDMRealmProxyInterface) obj).realmSet$WindSpeed(null);
            } else {
                ((BeachesDMRealmProxyInterface) obj).realmSet$WindSpeed((String) json.getString("WindSpeed"));
            }
        }
        if (json.has("LastUpdateDate")) {
            if (json.isNull("LastUpdateDate")) {
                ((BeachesDMRealmProxyInterface) obj).realmSet$LastUpdateDate(null);
            } else {
                ((BeachesDMRealmProxyInterface) obj).realmSet$LastUpdateDate((String) json.getString("LastUpdateDate"));
            }
        }
        // A JSON null clears the list through realmSet$Beaches. An array replaces the contents:
        // the list is cleared, then each element is created or updated by BeachDMRealmProxy with
        // the same update flag and appended.
        if (json.has("Beaches")) {
            if (json.isNull("Beaches")) {
                ((BeachesDMRealmProxyInterface) obj).realmSet$Beaches(null);
            } else {
                ((BeachesDMRealmProxyInterface) obj).realmGet$Beaches().clear();
                // getJSONArray throws JSONException when Beaches is present but is not an array,
                // and that exception leaves this method.
                JSONArray array = json.getJSONArray("Beaches");
                for (int i = 0; i < array.length(); i++) {
                    BeachDM item = BeachDMRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((BeachesDMRealmProxyInterface) obj).realmGet$Beaches().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain BeachesDM and copies it into the realm
     * only at the end, so no row exists until the whole object has been read. Unlike the
     * JSONObject path, it never updates an existing row. The TargetApi annotation reflects that
     * android.util.JsonReader needs API level 11.
     */
    @TargetApi(11)
    public static BeachesDM createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        final BeachesDM obj = new BeachesDM();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("LocationId")) {
                // The null token is consumed with skipValue before throwing, so the reader has
                // moved past the value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'LocationId' to null.");
                } else {
                    ((BeachesDMRealmProxyInterface) obj).realmSet$LocationId((int) reader.nextInt());
                }
            } else if (name.equals("WavesHeight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BeachesDMRealmProxyInterface) obj).realmSet$WavesHeight(null);
                } else {
                    ((BeachesDMRealmProxyInterface) obj).realmSet$WavesHeight((String) reader.nextString());
                }
            } else if (name.equals("SeaStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BeachesDMRealmProxyInterface) obj).realmSet$SeaStatus(null);
                } else {
                    ((BeachesDMRealmProxyInterface) obj).realmSet$SeaStatus((String) reader.nextString());
                }
            } else if (name.equals("WaterTemperature")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BeachesDMRealmProxyInterface) obj).realmSet$WaterTemperature(null);
                } else {
                    ((BeachesDMRealmProxyInterface) obj).realmSet$WaterTemperature((String) reader.nextString());
                }
            } else if (name.equals("WindDirection")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BeachesDMRealmProxyInterface) obj).realmSet$WindDirection(null);
                } else {
                    ((BeachesDMRealmProxyInterface) obj).realmSet$WindDirection((String) reader.nextString());
                }
            } else if (name.equals("WindSpeed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BeachesDMRealmProxyInterface) obj).realmSet$WindSpeed(null);
                } else {
                    ((BeachesDMRealmProxyInterface) obj).realmSet$WindSpeed((String) reader.nextString());
                }
            } else if (name.equals("LastUpdateDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BeachesDMRealmProxyInterface) obj).realmSet$LastUpdateDate(null);
                } else {
                    ((BeachesDMRealmProxyInterface) obj).realmSet$LastUpdateDate((String) reader.nextString());
                }
            } else if (name.equals("Beaches")) {
                // A non-null value must be an array. The plain object first gets an empty list,
                // then each element read by BeachDMRealmProxy.createUsingJsonStream is appended,
                // and endArray closes the array.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BeachesDMRealmProxyInterface) obj).realmSet$Beaches(null);
                } else {
                    ((BeachesDMRealmProxyInterface) obj).realmSet$Beaches(new RealmList<BeachDM>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BeachDM item = BeachDMRealmProxy.createUsingJsonStream(realm, reader);
                        ((BeachesDMRealmProxyInterface) obj).realmGet$Beaches().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("parentId")) {
                // parentId may appear anywhere in the object, so presence is recorded in a flag
                // that is checked only after endObject. Keys not matched by any branch are skipped
                // with skipValue.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'parentId' to null.");
                } else {
                    ((BeachesDMRealmProxyInterface) obj).realmSet$parentId((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // For example, {"LocationId":1} with no parentId is read completely but throws here,
        // before anything is copied into the realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'parentId'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed counterpart of object in this realm. An object from a realm on another
     * thread is rejected, and an object already in a realm with the same path comes back
     * unchanged. An object already handled in this pass comes from the cache. With update true, a
     * row whose parentId matches is wrapped and overwritten by update; otherwise copy adds a new
     * row.
     */
    public static BeachesDM copyOrUpdate(Realm realm, BeachesDM object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (BeachesDM) cachedRealmObject;
        } else {
            BeachesDM realmObject = null;
            // canUpdate drops to false when no row matches, so an update request for a new key
            // falls back to copy. copy still receives the caller's update flag for the nested
            // BeachDM elements.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(BeachesDM.class);
                                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstLong(pkColumnIndex, ((BeachesDMRealmProxyInterface) object).realmGet$parentId());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(BeachesDM.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.BeachesDMRealmProxy();
                        // The wrapped row is cached before update runs, so a later reference to
                        // the same object in this pass resolves to this row.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }

            // update edits the matched row in place, while copy adds a new one; both return the
            // managed object.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's parentId and fills it from newObject: first the seven
     * scalar fields, then the Beaches list.
     */
    public static BeachesDM copy(Realm realm, BeachesDM newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (BeachesDM) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            BeachesDM realmObject = realm.createObjectInternal(BeachesDM.class, ((BeachesDMRealmProxyInterface) newObject).realmGet$parentId(), false, Collections.<String>emptyList());
            // Caching before any field is copied lets a list element that leads back to newObject
            // reuse this row, rather than trying to create a second row with the same parentId.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((BeachesDMRealmProxyInterface) realmObject).realmSet$LocationId(((BeachesDMRealmProxyInterface) newObject).realmGet$LocationId());
            ((BeachesDMRealmProxyInterface) realmObject).realmSet$WavesHeight(((BeachesDMRealmProxyInterface) newObject).realmGet$WavesHeight());
            ((BeachesDMRealmProxyInterface) realmObject).realmSet$SeaStatus(((BeachesDMRealmProxyInterface) newObject).realmGet$SeaStatus());
            ((BeachesDMRealmProxyInterface) realmObject).realmSet$WaterTemperature(((BeachesDMRealmProxyInterface) newObject).realmGet$WaterTemperature());
            ((BeachesDMRealmProxyInterface) realmObject).realmSet$WindDirection(((BeachesDMRealmProxyInterface) newObject).realmGet$WindDirection());
            ((BeachesDMRealmProxyInterface) realmObject).realmSet$WindSpeed(((BeachesDMRealmProxyInterface) newObject).realmGet$WindSpeed());
            ((BeachesDMRealmProxyInterface) realmObject).realmSet$LastUpdateDate(((BeachesDMRealmProxyInterface) newObject).realmGet$LastUpdateDate());

            // Each list element is looked up in the cache first. An element that appears twice, or
            // was already copied earlier in this pass, is linked to the one row it already has.
            // Other elements go through BeachDMRealmProxy.copyOrUpdate with the caller's update
            // flag and are appended through the managed list of the new row.
            RealmList<BeachDM> BeachesList = ((BeachesDMRealmProxyInterface) newObject).realmGet$Beaches();
            if (BeachesList != null) {
                RealmList<BeachDM> BeachesRealmList = ((BeachesDMRealmProxyInterface) realmObject).realmGet$Beaches();
                for (int i = 0; i < BeachesList.size(); i++) {
                    BeachDM BeachesItem = BeachesList.get(i);
                    BeachDM cacheBeaches = (BeachDM) cache.get(BeachesItem);
                    if (cacheBeaches != null) {
                        BeachesRealmList.add(cacheBeaches);
                    } else {
                        BeachesRealmList.add(BeachDMRealmProxy.copyOrUpdate(realm, BeachesList.get(i), update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes a plain object straight into the table through native table calls without building
     * proxies, and returns its row index. An object already managed by a realm with the same path
     * is not written again; its own row index is returned instead.
     */
    public static long insert(Realm realm, BeachesDM object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BeachesDM.class);
        long tableNativePtr = table.getNativePtr();
        BeachesDMColumnInfo columnInfo = (BeachesDMColumnInfo) realm.schema.getColumnInfo(BeachesDM.class);
                long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // The int getter is boxed, so the lookup by parentId always runs.
        Integer primaryKeyValue = ((BeachesDMRealmProxyInterface) object).realmGet$parentId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BeachesDMRealmProxyInterface) object).realmGet$parentId());
        }
        // A missing key adds a row carrying that key. A found row is passed to
        // Table.throwDuplicatePrimaryKeyException instead of being reused, which is the difference
        // from insertOrUpdate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((BeachesDMRealmProxyInterface) object).realmGet$parentId(), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before any field or link is written, so a second occurrence of
        // this object within the same call finds its row instead of inserting again.
        cache.put(object, rowIndex);
        // Only non-null strings are written into the row just added; insertOrUpdate also writes
        // nulls because it may target an existing row.
        Table.nativeSetLong(tableNativePtr, columnInfo.LocationIdIndex, rowIndex, ((BeachesDMRealmProxyInterface) object).realmGet$LocationId(), false);
        String realmGet$WavesHeight = ((BeachesDMRealmProxyInterface) object).realmGet$WavesHeight();
        if (realmGet$WavesHeight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WavesHeightIndex, rowIndex, realmGet$WavesHeight, false);
        }
        String realmGet$SeaStatus = ((BeachesDMRealmProxyInterface) object).realmGet$SeaStatus();
        if (realmGet$SeaStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SeaStatusIndex, rowIndex, realmGet$SeaStatus, false);
        }
        String realmGet$WaterTemperature = ((BeachesDMRealmProxyInterface) object).realmGet$WaterTemperature();
        if (realmGet$WaterTemperature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WaterTemperatureIndex, rowIndex, realmGet$WaterTemperature, false);
        }
        String realmGet$WindDirection = ((BeachesDMRealmProxyInterface) object).realmGet$WindDirection();
        if (realmGet$WindDirection != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WindDirectionIndex, rowIndex, realmGet$WindDirection, false);
        }
        String realmGet$WindSpeed = ((BeachesDMRealmProxyInterface) object).realmGet$WindSpeed();
        if (realmGet$WindSpeed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WindSpeedIndex, rowIndex, realmGet$WindSpeed, false);
        }
        String realmGet$LastUpdateDate = ((BeachesDMRealmProxyInterface) object).realmGet$LastUpdateDate();
        if (realmGet$LastUpdateDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.LastUpdateDateIndex, rowIndex, realmGet$LastUpdateDate, false);
        }

        // Links are appended to the new row's list. Elements already in the cache reuse their row,
        // and the others are inserted through BeachDMRealmProxy.insert with the same cache. A null
        // list on the object leaves the row without links.
        RealmList<BeachDM> BeachesList = ((BeachesDMRealmProxyInterface) object).realmGet$Beaches();
        if (BeachesList != null) {
            long BeachesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.BeachesIndex, rowIndex);
            for (BeachDM BeachesItem : BeachesList) {
                Long cacheItemIndexBeaches = cache.get(BeachesItem);
                if (cacheItemIndexBeaches == null) {
                    cacheItemIndexBeaches = BeachDMRealmProxy.insert(realm, BeachesItem, cache);
                }
                LinkView.nativeAdd(BeachesNativeLinkViewPtr, cacheItemIndexBeaches);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert. It looks up the table, native pointer, column info and key column
     * once, then handles each object the way the single-object insert does. Every element must be
     * a BeachesDM for the cast to succeed.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BeachesDM.class);
        long tableNativePtr = table.getNativePtr();
        BeachesDMColumnInfo columnInfo = (BeachesDMColumnInfo) realm.schema.getColumnInfo(BeachesDM.class);
                long pkColumnIndex = table.getPrimaryKey();
        BeachesDM object = null;
        while (objects.hasNext()) {
            object = (BeachesDM) objects.next();
            // Objects already in the cache are skipped completely, so repeats in the iterator, or
            // objects written by an earlier nested call, are stored once. An object managed by a
            // realm with the same path only has its row index cached.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((BeachesDMRealmProxyInterface) object).realmGet$parentId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BeachesDMRealmProxyInterface) object).realmGet$parentId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((BeachesDMRealmProxyInterface) object).realmGet$parentId(), false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.LocationIdIndex, rowIndex, ((BeachesDMRealmProxyInterface) object).realmGet$LocationId(), false);
                String realmGet$WavesHeight = ((BeachesDMRealmProxyInterface) object).realmGet$WavesHeight();
                if (realmGet$WavesHeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WavesHeightIndex, rowIndex, realmGet$WavesHeight, false);
                }
                String realmGet$SeaStatus = ((BeachesDMRealmProxyInterface) object).realmGet$SeaStatus();
                if (realmGet$SeaStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SeaStatusIndex, rowIndex, realmGet$SeaStatus, false);
                }
                String realmGet$WaterTemperature = ((BeachesDMRealmProxyInterface) object).realmGet$WaterTemperature();
                if (realmGet$WaterTemperature != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WaterTemperatureIndex, rowIndex, realmGet$WaterTemperature, false);
                }
                String realmGet$WindDirection = ((BeachesDMRealmProxyInterface) object).realmGet$WindDirection();
                if (realmGet$WindDirection != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WindDirectionIndex, rowIndex, realmGet$WindDirection, false);
                }
                String realmGet$WindSpeed = ((BeachesDMRealmProxyInterface) object).realmGet$WindSpeed();
                if (realmGet$WindSpeed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WindSpeedIndex, rowIndex, realmGet$WindSpeed, false);
                }
                String realmGet$LastUpdateDate = ((BeachesDMRealmProxyInterface) object).realmGet$LastUpdateDate();
                if (realmGet$LastUpdateDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.LastUpdateDateIndex, rowIndex, realmGet$LastUpdateDate, false);
                }

                RealmList<BeachDM> BeachesList = ((BeachesDMRealmProxyInterface) object).realmGet$Beaches();
                if (BeachesList != null) {
                    long BeachesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.BeachesIndex, rowIndex);
                    for (BeachDM BeachesItem : BeachesList) {
                        Long cacheItemIndexBeaches = cache.get(BeachesItem);
                        if (cacheItemIndexBeaches == null) {
                            cacheItemIndexBeaches = BeachDMRealmProxy.insert(realm, BeachesItem, cache);
                        }
                        LinkView.nativeAdd(BeachesNativeLinkViewPtr, cacheItemIndexBeaches);
                    }
                }

            }
        }
    }

    /**
     * Like insert, with three differences. A row with the same parentId is reused instead of
     * rejected. Every string column is written, nulls included, so values left from the earlier
     * row are overwritten; for example, storing an object with parentId 3 and a null SeaStatus
     * over an existing row 3 leaves that row's SeaStatus null. The Beaches links are rebuilt from
     * scratch.
     */
    public static long insertOrUpdate(Realm realm, BeachesDM object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(BeachesDM.class);
        long tableNativePtr = table.getNativePtr();
        BeachesDMColumnInfo columnInfo = (BeachesDMColumnInfo) realm.schema.getColumnInfo(BeachesDM.class);
                long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((BeachesDMRealmProxyInterface) object).realmGet$parentId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BeachesDMRealmProxyInterface) object).realmGet$parentId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((BeachesDMRealmProxyInterface) object).realmGet$parentId(), false);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.LocationIdIndex, rowIndex, ((BeachesDMRealmProxyInterface) object).realmGet$LocationId(), false);
        String realmGet$WavesHeight = ((BeachesDMRealmProxyInterface) object).realmGet$WavesHeight();
        if (realmGet$WavesHeight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WavesHeightIndex, rowIndex, realmGet$WavesHeight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.WavesHeightIndex, rowIndex, false);
        }
        String realmGet$SeaStatus = ((BeachesDMRealmProxyInterface) object).realmGet$SeaStatus();
        if (realmGet$SeaStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.SeaStatusIndex, rowIndex, realmGet$SeaStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.SeaStatusIndex, rowIndex, false);
        }
        String realmGet$WaterTemperature = ((BeachesDMRealmProxyInterface) object).realmGet$WaterTemperature();
        if (realmGet$WaterTemperature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WaterTemperatureIndex, rowIndex, realmGet$WaterTemperature, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.WaterTemperatureIndex, rowIndex, false);
        }
        String realmGet$WindDirection = ((BeachesDMRealmProxyInterface) object).realmGet$WindDirection();
        if (realmGet$WindDirection != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WindDirectionIndex, rowIndex, realmGet$WindDirection, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.WindDirectionIndex, rowIndex, false);
        }
        String realmGet$WindSpeed = ((BeachesDMRealmProxyInterface) object).realmGet$WindSpeed();
        if (realmGet$WindSpeed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.WindSpeedIndex, rowIndex, realmGet$WindSpeed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.WindSpeedIndex, rowIndex, false);
        }
        String realmGet$LastUpdateDate = ((BeachesDMRealmProxyInterface) object).realmGet$LastUpdateDate();
        if (realmGet$LastUpdateDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.LastUpdateDateIndex, rowIndex, realmGet$LastUpdateDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.LastUpdateDateIndex, rowIndex, false);
        }

        // Clearing first makes the stored list equal the object's list; a null list on the object
        // leaves the row with no links.
        long BeachesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.BeachesIndex, rowIndex);
        LinkView.nativeClear(BeachesNativeLinkViewPtr);
        RealmList<BeachDM> BeachesList = ((BeachesDMRealmProxyInterface) object).realmGet$Beaches();
        if (BeachesList != null) {
            for (BeachDM BeachesItem : BeachesList) {
                Long cacheItemIndexBeaches = cache.get(BeachesItem);
                if (cacheItemIndexBeaches == null) {
                    // Elements not yet in the cache go through BeachDMRealmProxy.insertOrUpdate,
                    // so nested elements follow the insert-or-update path too.
                    cacheItemIndexBeaches = BeachDMRealmProxy.insertOrUpdate(realm, BeachesItem, cache);
                }
                LinkView.nativeAdd(BeachesNativeLinkViewPtr, cacheItemIndexBeaches);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skipping rules as the batch insert; each
     * remaining object is written exactly as the single-object version writes it.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(BeachesDM.class);
        long tableNativePtr = table.getNativePtr();
        BeachesDMColumnInfo columnInfo = (BeachesDMColumnInfo) realm.schema.getColumnInfo(BeachesDM.class);
                long pkColumnIndex = table.getPrimaryKey();
        BeachesDM object = null;
        while (objects.hasNext()) {
            object = (BeachesDM) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((BeachesDMRealmProxyInterface) object).realmGet$parentId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BeachesDMRealmProxyInterface) object).realmGet$parentId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((BeachesDMRealmProxyInterface) object).realmGet$parentId(), false);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.LocationIdIndex, rowIndex, ((BeachesDMRealmProxyInterface) object).realmGet$LocationId(), false);
                String realmGet$WavesHeight = ((BeachesDMRealmProxyInterface) object).realmGet$WavesHeight();
                if (realmGet$WavesHeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WavesHeightIndex, rowIndex, realmGet$WavesHeight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.WavesHeightIndex, rowIndex, false);
                }
                String realmGet$SeaStatus = ((BeachesDMRealmProxyInterface) object).realmGet$SeaStatus();
                if (realmGet$SeaStatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.SeaStatusIndex, rowIndex, realmGet$SeaStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.SeaStatusIndex, rowIndex, false);
                }
                String realmGet$WaterTemperature = ((BeachesDMRealmProxyInterface) object).realmGet$WaterTemperature();
                if (realmGet$WaterTemperature != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WaterTemperatureIndex, rowIndex, realmGet$WaterTemperature, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.WaterTemperatureIndex, rowIndex, false);
                }
                String realmGet$WindDirection = ((BeachesDMRealmProxyInterface) object).realmGet$WindDirection();
                if (realmGet$WindDirection != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WindDirectionIndex, rowIndex, realmGet$WindDirection, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.WindDirectionIndex, rowIndex, false);
                }
                String realmGet$WindSpeed = ((BeachesDMRealmProxyInterface) object).realmGet$WindSpeed();
                if (realmGet$WindSpeed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.WindSpeedIndex, rowIndex, realmGet$WindSpeed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.WindSpeedIndex, rowIndex, false);
                }
                String realmGet$LastUpdateDate = ((BeachesDMRealmProxyInterface) object).realmGet$LastUpdateDate();
                if (realmGet$LastUpdateDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.LastUpdateDateIndex, rowIndex, realmGet$LastUpdateDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.LastUpdateDateIndex, rowIndex, false);
                }

                long BeachesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.BeachesIndex, rowIndex);
                LinkView.nativeClear(BeachesNativeLinkViewPtr);
                RealmList<BeachDM> BeachesList = ((BeachesDMRealmProxyInterface) object).realmGet$Beaches();
                if (BeachesList != null) {
                    for (BeachDM BeachesItem : BeachesList) {
                        Long cacheItemIndexBeaches = cache.get(BeachesItem);
                        if (cacheItemIndexBeaches == null) {
                            cacheItemIndexBeaches = BeachDMRealmProxy.insertOrUpdate(realm, BeachesItem, cache);
                        }
                        LinkView.nativeAdd(BeachesNativeLinkViewPtr, cacheItemIndexBeaches);
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged BeachesDM from a managed one, following the Beaches list down to
     * maxDepth, where currentDepth counts the links followed from the root. A null input, or a
     * depth beyond maxDepth, gives null. The cache maps each managed object to its copy and to the
     * shallowest depth at which it was copied, so an object reached twice keeps a single copy.
     */
    public static BeachesDM createDetachedCopy(BeachesDM realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        BeachesDM unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (BeachesDM)cachedObject.object;
            }
            // Here the object was copied before at a deeper level, which may have cut its list
            // short. The same copy is refilled from this shallower depth and its minimum depth
            // lowered. For example, a copy made at depth 2 with maxDepth 2 has a null Beaches, and
            // reaching the object again at depth 1 gives it a list.
            unmanagedObject = (BeachesDM)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new BeachesDM();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
            ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$LocationId(((BeachesDMRealmProxyInterface) realmObject).realmGet$LocationId());
            ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$WavesHeight(((BeachesDMRealmProxyInterface) realmObject).realmGet$WavesHeight());
            ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$SeaStatus(((BeachesDMRealmProxyInterface) realmObject).realmGet$SeaStatus());
            ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$WaterTemperature(((BeachesDMRealmProxyInterface) realmObject).realmGet$WaterTemperature());
            ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$WindDirection(((BeachesDMRealmProxyInterface) realmObject).realmGet$WindDirection());
            ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$WindSpeed(((BeachesDMRealmProxyInterface) realmObject).realmGet$WindSpeed());
            ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$LastUpdateDate(((BeachesDMRealmProxyInterface) realmObject).realmGet$LastUpdateDate());
        // At maxDepth the list is set to null rather than left empty. With maxDepth 0, the root is
        // copied with Beaches null.
        if (currentDepth == maxDepth) {
            ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$Beaches(null);
        } else {
            RealmList<BeachDM> managedBeachesList = ((BeachesDMRealmProxyInterface) realmObject).realmGet$Beaches();
            RealmList<BeachDM> unmanagedBeachesList = new RealmList<BeachDM>();
            ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$Beaches(unmanagedBeachesList);
            // nextDepth never exceeds maxDepth here, because this branch runs only while
            // currentDepth is below it. Each element is copied by BeachDMRealmProxy with the
            // shared cache.
            int nextDepth = currentDepth + 1;
            int size = managedBeachesList.size();
            for (int i = 0; i < size; i++) {
                BeachDM item = BeachDMRealmProxy.createDetachedCopy(managedBeachesList.get(i), nextDepth, maxDepth, cache);
                unmanagedBeachesList.add(item);
            }
        }
        ((BeachesDMRealmProxyInterface) unmanagedObject).realmSet$parentId(((BeachesDMRealmProxyInterface) realmObject).realmGet$parentId());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with newObject's values. parentId is not touched, since
     * copyOrUpdate found this row by that key and its setter would throw.
     */
    static BeachesDM update(Realm realm, BeachesDM realmObject, BeachesDM newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((BeachesDMRealmProxyInterface) realmObject).realmSet$LocationId(((BeachesDMRealmProxyInterface) newObject).realmGet$LocationId());
        ((BeachesDMRealmProxyInterface) realmObject).realmSet$WavesHeight(((BeachesDMRealmProxyInterface) newObject).realmGet$WavesHeight());
        ((BeachesDMRealmProxyInterface) realmObject).realmSet$SeaStatus(((BeachesDMRealmProxyInterface) newObject).realmGet$SeaStatus());
        ((BeachesDMRealmProxyInterface) realmObject).realmSet$WaterTemperature(((BeachesDMRealmProxyInterface) newObject).realmGet$WaterTemperature());
        ((BeachesDMRealmProxyInterface) realmObject).realmSet$WindDirection(((BeachesDMRealmProxyInterface) newObject).realmGet$WindDirection());
        ((BeachesDMRealmProxyInterface) realmObject).realmSet$WindSpeed(((BeachesDMRealmProxyInterface) newObject).realmGet$WindSpeed());
        ((BeachesDMRealmProxyInterface) realmObject).realmSet$LastUpdateDate(((BeachesDMRealmProxyInterface) newObject).realmGet$LastUpdateDate());
        RealmList<BeachDM> BeachesList = ((BeachesDMRealmProxyInterface) newObject).realmGet$Beaches();
        RealmList<BeachDM> BeachesRealmList = ((BeachesDMRealmProxyInterface) realmObject).realmGet$Beaches();
        // Clearing first makes the stored list match newObject's list exactly; a null list on
        // newObject leaves it empty. Elements not yet in the cache go through copyOrUpdate with
        // update forced to true.
        BeachesRealmList.clear();
        if (BeachesList != null) {
            for (int i = 0; i < BeachesList.size(); i++) {
                BeachDM BeachesItem = BeachesList.get(i);
                BeachDM cacheBeaches = (BeachDM) cache.get(BeachesItem);
                if (cacheBeaches != null) {
                    BeachesRealmList.add(cacheBeaches);
                } else {
                    BeachesRealmList.add(BeachDMRealmProxy.copyOrUpdate(realm, BeachesList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or closed realm gives a fixed text instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, a row with LocationId 3, only SeaStatus set to calm, two Beaches and
        // parentId 7 prints as BeachesDM =
        // proxy[{LocationId:3},{WavesHeight:null},{SeaStatus:calm},{WaterTemperature:null},{WindDirection:null},{WindSpeed:null},{LastUpdateDate:null},{Beaches:RealmList<BeachDM>[2]},{parentId:7}].
        // The list shows only its size.
        StringBuilder stringBuilder = new StringBuilder("BeachesDM = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("LocationId:");
        stringBuilder.append(realmGet$LocationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("WavesHeight:");
        stringBuilder.append(realmGet$WavesHeight() != null ? realmGet$WavesHeight() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("SeaStatus:");
        stringBuilder.append(realmGet$SeaStatus() != null ? realmGet$SeaStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("WaterTemperature:");
        stringBuilder.append(realmGet$WaterTemperature() != null ? realmGet$WaterTemperature() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("WindDirection:");
        stringBuilder.append(realmGet$WindDirection() != null ? realmGet$WindDirection() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("WindSpeed:");
        stringBuilder.append(realmGet$WindSpeed() != null ? realmGet$WindSpeed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("LastUpdateDate:");
        stringBuilder.append(realmGet$LastUpdateDate() != null ? realmGet$LastUpdateDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Beaches:");
        stringBuilder.append("RealmList<BeachDM>[").append(realmGet$Beaches().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("parentId:");
        stringBuilder.append(realmGet$parentId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Lets the static helpers and other proxies reach this object's realm and row, for example to
     * compare realms or read its row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the realm path, the table name and the row index, the same three values equals
        // compares, so equal proxies hash alike. A null path or name contributes 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The XOR folds the upper 32 bits of the index into the lower ones. For example, row index
        // 5 gives (int)(5 ^ 0) = 5, and the result is 31 times the previous value plus 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a plain BeachesDM never equals a proxy, even with the
        // same field values.
        if (o == null || getClass() != o.getClass()) return false;
        BeachesDMRealmProxy aBeachesDM = (BeachesDMRealmProxy)o;

        // Two proxies are equal when they point at the same row index of the same table in a realm
        // file with the same path, whatever their field values.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBeachesDM.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBeachesDM.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (proxyState.getRow$realm().getIndex() != aBeachesDM.proxyState.getRow$realm().getIndex())
            return false;

        return true;
    }

}
