/*
 * Realm model for a ticket record: ids from several sources, subject and content text, an image
 * name, street address parts, a department, a status, two extra parameters, and creation and
 * update dates. Realm keys it by uniqueId, and it is also Serializable. Each getter and setter
 * forwards to a realmGet$/realmSet$ method that uses the plain field on an unmanaged instance and
 * is overridden by a managed Realm proxy. All access should therefore go through these methods
 * rather than the fields.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.RealmObject;
import io.realm.TicketResDMRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Date;

@RealmClass
public class TicketResDM extends RealmObject implements Serializable, TicketResDMRealmProxyInterface {

    /**
     * Explicit stream version for Java serialization; keeping it fixed lets serialized tickets be
     * read back as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 7788384972366549445L;

    /**
     * Primary key: Realm keeps at most one stored ticket per uniqueId, so a plain insert with an
     * existing value fails, while an insert-or-update replaces the stored row. Realm does not
     * allow changing it on a managed object, so set it before the ticket is stored.
     */
    @PrimaryKey
    private String uniqueId;
    private String crmcTicketID;
    /**
     * Creation time is a Date while dateUpdated below is a plain string, so the two can't be
     * compared or sorted together without parsing the string.
     */
    private Date dateCreated;
    private String dateUpdated;
    private String providerTicketID;
    private String Subject;
    private String dbId;
    private String content;
    private String imageName;
    private String extraParam1;
    /**
     * Two extra string slots; nothing here gives them a meaning or a format.
     */
    private String extraParam2 ;
    private String street;
    private String houseNumber;
    private String departmentName;
    private String status;

    /**
     * Injects the Realm object context when built as a proxy; a plain instance starts with every
     * field null, the primary key included.
     */
    public TicketResDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCrmcTicketID() {
        return realmGet$crmcTicketID();
    }

    public void setCrmcTicketID(String crmcTicketID) {
        realmSet$crmcTicketID(crmcTicketID);
    }

    public String getSubject() {
        return realmGet$Subject();
    }

    public void setSubject(String subject) {
        realmSet$Subject(subject);
    }

    public String getStreet() {
        return realmGet$street();
    }

    public void setStreet(String street) {
        realmSet$street(street);
    }

    public String getHouseNumber() {
        return realmGet$houseNumber();
    }

    public void setHouseNumber(String houseNumber) {
        realmSet$houseNumber(houseNumber);
    }

    public String getDepartmentName() {
        return realmGet$departmentName();
    }

    public void setDepartmentName(String departmentName) {
        realmSet$departmentName(departmentName);
    }

    public String getExtraParam1() {
        return realmGet$extraParam1();
    }

    public void setExtraParam1(String extraParam1) {
        realmSet$extraParam1(extraParam1);
    }

    public String getExtraParam2() {
        return realmGet$extraParam2();
    }

    public void setExtraParam2(String extraParam2) {
        realmSet$extraParam2(extraParam2);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getUniqueId() {
        return realmGet$uniqueId();
    }

    public void setUniqueId(String uniqueId) {
        realmSet$uniqueId(uniqueId);
    }

    public String getDbId() {
        return realmGet$dbId();
    }

    public void setDbId(String dbId) {
        realmSet$dbId(dbId);
    }

    /**
     * Returns the update date as stored text; no parsing or format check happens here.
     */
    public String getDateUpdated() {
        return realmGet$dateUpdated();
    }

    public void setDateUpdated(String dateUpdated) {
        realmSet$dateUpdated(dateUpdated);
    }

    /**
     * On an unmanaged ticket this returns the same Date instance held in the field, so changing it
     * through the returned reference also changes the ticket's creation time.
     */
    public Date getDateCreated() {
        return realmGet$dateCreated();
    }

    /**
     * On an unmanaged ticket this stores the caller's Date as given, not a copy.
     */
    public void setDateCreated(Date dateCreated) {
        realmSet$dateCreated(dateCreated);
    }

    /**
     * Static accessor for the serialization constant; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getImageName() {
        return realmGet$imageName();
    }

    public void setImageName(String imageName) {
        realmSet$imageName(imageName);
    }

    public String getProviderTicketID() {
        return realmGet$providerTicketID();
    }

    public void setProviderTicketID(String providerTicketID) {
        realmSet$providerTicketID(providerTicketID);
    }

    /**
     * The proxy accessors below are plain field reads and writes with no checks, so null values, a
     * null uniqueId included, pass through to the field.
     */
    @Override
    public String realmGet$Subject() {
        return Subject;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public String realmGet$crmcTicketID() {
        return crmcTicketID;
    }

    @Override
    public Date realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public String realmGet$dateUpdated() {
        return dateUpdated;
    }

    @Override
    public String realmGet$dbId() {
        return dbId;
    }

    @Override
    public String realmGet$departmentName() {
        return departmentName;
    }

    @Override
    public String realmGet$extraParam1() {
        return extraParam1;
    }

    @Override
    public String realmGet$extraParam2() {
        return extraParam2;
    }

    @Override
    public String realmGet$houseNumber() {
        return houseNumber;
    }

    @Override
    public String realmGet$imageName() {
        return imageName;
    }

    @Override
    public String realmGet$providerTicketID() {
        return providerTicketID;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$street() {
        return street;
    }

    @Override
    public String realmGet$uniqueId() {
        return uniqueId;
    }

    @Override
    public void realmSet$Subject(String subject) {
        this.Subject = subject;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$crmcTicketID(String crmcTicketID) {
        this.crmcTicketID = crmcTicketID;
    }

    @Override
    public void realmSet$dateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public void realmSet$dateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    @Override
    public void realmSet$dbId(String dbId) {
        this.dbId = dbId;
    }

    @Override
    public void realmSet$departmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    @Override
    public void realmSet$extraParam1(String extraParam1) {
        this.extraParam1 = extraParam1;
    }

    @Override
    public void realmSet$extraParam2(String extraParam2) {
        this.extraParam2 = extraParam2;
    }

    @Override
    public void realmSet$houseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    @Override
    public void realmSet$imageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public void realmSet$providerTicketID(String providerTicketID) {
        this.providerTicketID = providerTicketID;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public void realmSet$street(String street) {
        this.street = street;
    }

    @Override
    public void realmSet$uniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
