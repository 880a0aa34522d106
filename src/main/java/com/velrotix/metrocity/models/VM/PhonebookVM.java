/*
 * Holds one phone book entry through plain getter and setter pairs for names, phone and fax lists,
 * email, address, hours and description. Two fields work differently: setDepartment builds the
 * department from a key and a display name, and the position is a GeoLocation stored as given. The
 * lists are kept by reference, not copied.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

/**
 * One phone book entry. NodeId is the phone book node it was loaded for; Department is the
 * department it belongs to, as a key and a display name.
 */
public class PhonebookVM {
    private int NodeId;
    private String FullName;
    private String Firstname;
    private String Lastname;
    private String Prefix;
    private List<String> Phones;
    private List<String> Fax;
    private String eMail;
    private String Address;
    private String WorkingHours;
    private String Description;
    private Department Department;
    /**
     * The field has the same name as its type. In type positions, GeoLocation still means the
     * class.
     */
    private GeoLocation GeoLocation;

    public int getNodeId() {
        return NodeId;
    }

    public void setNodeId(int nodeId) {
        NodeId = nodeId;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getFirstname() {
        return Firstname;
    }

    public void setFirstname(String firstname) {
        Firstname = firstname;
    }

    public String getLastname() {
        return Lastname;
    }

    public void setLastname(String lastname) {
        Lastname = lastname;
    }

    public String getPrefix() {
        return Prefix;
    }

    public void setPrefix(String prefix) {
        Prefix = prefix;
    }

    /**
     * Phones and Fax can each hold several numbers. The returned list is the stored one, so edits
     * made by the caller change this entry.
     */
    public List<String> getPhones() {
        return Phones;
    }

    public void setPhones(List<String> phones) {
        Phones = phones;
    }

    public List<String> getFax() {
        return Fax;
    }

    public void setFax(List<String> fax) {
        Fax = fax;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getWorkingHours() {
        return WorkingHours;
    }

    public void setWorkingHours(String workingHours) {
        WorkingHours = workingHours;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Department getDepartment() {
        return Department;
    }

    /**
     * Each call makes a new Department, so one already handed out by getDepartment keeps its old
     * key and value. Inside this method, Department means the field, because a variable name wins
     * over a type name; Department.Key therefore writes the new object's key.
     */
    public void setDepartment(String key, String value) {
        Department = new Department();
        Department.Key = key;
        Department.Value = value;
    }

    public GeoLocation getGeoLocation() {
        return GeoLocation;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        GeoLocation = geoLocation;
    }

    /**
     * Key and Value have no setters. Only the enclosing class fills them, which works because an
     * outer class may reach a nested class's private fields.
     */
    public static class Department {
        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public String getValue() {
            return Value;
        }
    }
}
