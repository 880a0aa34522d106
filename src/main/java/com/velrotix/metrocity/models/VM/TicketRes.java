/*
 * Holds a ticket read back from the server: identifiers, dates and address as strings, plus
 * content, department, image name, two extra parameters and a status, each with a getter and
 * setter. isOpen instead records whether the ticket's row is expanded on screen. Identity rests on
 * uniqueId alone, so equals and hashCode let lists and hash collections find a refreshed copy of a
 * ticket even when its other fields have changed.
 */
package com.velrotix.metrocity.models.VM;

/**
 * A ticket as the server returns it. isOpen is the list row's expanded state, not server data.
 */
public class TicketRes {
    private String uniqueId;
    private String crmcTicketID;
    private String providerTicketID;
    private String dbId;
    private String dateCreated;
    private String dateUpdated;
    private String subject;
    private String content;
    private String street;
    private String houseNumber;
    private String departmentName;
    private String imageName;
    private String extraParam1;
    private String extraParam2;
    private String status;
    /**
     * Starts false, so a newly built ticket shows collapsed until setIsOpen(true) is called.
     */
    private boolean isOpen;

    public String getUniqueId() {
        return uniqueId;
    }

    public String getCrmcTicketID() {
        return crmcTicketID;
    }

    public String getProviderTicketID() {
        return providerTicketID;
    }

    public String getDbId() {
        return dbId;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getStreet() {
        return street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getImageName() {
        return imageName;
    }

    public String getExtraParam1() {
        return extraParam1;
    }

    public String getExtraParam2() {
        return extraParam2;
    }

    public String getStatus() {
        return status;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setCrmcTicketID(String crmcTicketID) {
        this.crmcTicketID = crmcTicketID;
    }

    public void setProviderTicketID(String providerTicketID) {
        this.providerTicketID = providerTicketID;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setExtraParam1(String extraParam1) {
        this.extraParam1 = extraParam1;
    }

    public void setExtraParam2(String extraParam2) {
        this.extraParam2 = extraParam2;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * The same ticket: the same uniqueId (the tickets screen finds a refreshed ticket's row so).
     */
    @Override
    public boolean equals(Object o) {
        // Compares only uniqueId. For example, two tickets with uniqueId "A", one with status
        // "open" and one with "closed", are equal. A ticket whose uniqueId is null equals no
        // ticket, not even itself, so indexOf or contains never finds it.
        return o instanceof TicketRes && uniqueId != null && uniqueId.equals(((TicketRes) o).uniqueId);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal tickets share the hash of their uniqueId, and a null uniqueId
        // hashes to 0. Changing uniqueId while the ticket is in a HashSet or is a HashMap key
        // leaves it in the wrong bucket.
        return uniqueId == null ? 0 : uniqueId.hashCode();
    }
}
