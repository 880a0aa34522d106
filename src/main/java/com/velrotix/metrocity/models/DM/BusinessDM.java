/*
 * Holds one business: id, name, phone number, image URL, location name, neighborhood number,
 * address and X/Y coordinates. Every public getter and setter forwards to its realmGet$ or
 * realmSet$ counterpart. The field-backed bodies of those methods serve an object made with new,
 * and a Realm proxy subclass that overrides them routes the same calls to the stored row. Realm
 * takes the capitalised field names as the column names, so renaming a field changes the schema.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.BusinessDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm row of a business taking part in benefits. X holds the latitude and Y the longitude.
 */
@RealmClass
public class BusinessDM extends RealmObject implements BusinessDMRealmProxyInterface {

    private int Id;
    private String Name;
    private String PhoneNumber;
    private String ImageUrl;
    private String GeoLocationName;
    /**
     * Neighborhood is stored as a bare int; nothing here checks that it matches a known
     * neighborhood.
     */
    private int Neighborhood;
    private String Address;
    /**
     * X and Y are primitive doubles, so a coordinate that was never set reads 0.0, which is a real
     * point rather than a missing one; nothing here checks the range.
     */
    private double X;
    private double Y;

    /**
     * True only for a proxy subclass, which gets its Realm context here; an object made with new
     * skips this and keeps its values in its fields.
     */
    public BusinessDM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getId() {
        return realmGet$Id();
    }

    public String getName() {
        return realmGet$Name();
    }

    public String getAddress() {
        return realmGet$Address();
    }

    public int getNeighborhood() {
        return realmGet$Neighborhood();
    }

    public String getImageUrl() {
        return realmGet$ImageUrl();
    }

    public String getGeoLocationName() {
        return realmGet$GeoLocationName();
    }

    public double getX() {
        return realmGet$X();
    }

    public double getY() {
        return realmGet$Y();
    }

    public String getPhoneNumber() {
        return realmGet$PhoneNumber();
    }

    /**
     * Setters go through realmSet$, so on a managed object they must run inside a Realm write
     * transaction or Realm throws; on an object made with new they only change the field.
     */
    public void setId(int id) {
        realmSet$Id(id);
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public void setAddress(String address) {
        realmSet$Address(address);
    }

    public void setImageUrl(String imageUrl) {
        realmSet$ImageUrl(imageUrl);
    }

    public void setNeighborhood(int neighborhood) {
        realmSet$Neighborhood(neighborhood);
    }

    public void setPhoneNumber(String phoneNumber) {
        realmSet$PhoneNumber(phoneNumber);
    }

    public void setX(double x) {
        realmSet$X(x);
    }

    public void setY(double y) {
        realmSet$Y(y);
    }

    public void setGeoLocationName(String geoLocationName) {
        realmSet$GeoLocationName(geoLocationName);
    }

    @Override
    public int realmGet$Id() {
        return Id;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public String realmGet$PhoneNumber() {
        return PhoneNumber;
    }

    @Override
    public String realmGet$ImageUrl() {
        return ImageUrl;
    }

    @Override
    public String realmGet$GeoLocationName() {
        return GeoLocationName;
    }

    @Override
    public int realmGet$Neighborhood() {
        return Neighborhood;
    }

    @Override
    public String realmGet$Address() {
        return Address;
    }

    @Override
    public double realmGet$X() {
        return X;
    }

    @Override
    public double realmGet$Y() {
        return Y;
    }

    @Override
    public void realmSet$Id(int id) {
        this.Id = id;
    }

    @Override
    public void realmSet$Name(String name) {
        this.Name = name;
    }

    @Override
    public void realmSet$PhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    @Override
    public void realmSet$ImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    @Override
    public void realmSet$GeoLocationName(String geoLocationName) {
        this.GeoLocationName = geoLocationName;
    }

    @Override
    public void realmSet$Neighborhood(int neighborhood) {
        this.Neighborhood = neighborhood;
    }

    @Override
    public void realmSet$Address(String address) {
        this.Address = address;
    }

    @Override
    public void realmSet$X(double x) {
        this.X = x;
    }

    @Override
    public void realmSet$Y(double y) {
        this.Y = y;
    }
}
