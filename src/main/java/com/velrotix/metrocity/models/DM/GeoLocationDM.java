/*
 * Holds a named map position as a Realm model object: a latitude and a Longtitude as doubles plus
 * an int zoom level. Getters and setters forward to realmGet$ and realmSet$, which use these
 * fields unless a Realm proxy subclass overrides them. The no-argument constructor injects the
 * proxy's object context when the instance is a proxy.
 */
package com.velrotix.metrocity.models.DM;

import io.realm.GeoLocationDMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;

@SuppressWarnings("unused")
@RealmClass
public class GeoLocationDM extends RealmObject implements GeoLocationDMRealmProxyInterface {

    /* LOCATION DETAILS */

    private String Name;
    private double Latitude;
    /**
     * Latitude and Longtitude are stored exactly as set, with no range check or rounding; both
     * read 0.0 on a fresh plain instance.
     */
    private double Longtitude;
    /**
     * Zoom is an int defaulting to 0, and nothing here limits its range.
     */
    private int Zoom;

    /* CONSTRUCTOR */

    public GeoLocationDM() {
        // Branch taken only by a proxy, which gets its Realm object context injected. A plain new
        // GeoLocationDM() skips it, so its Name reads null.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /* PUBLIC METHODS */

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public double getLatitude() {
        return realmGet$Latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$Latitude(latitude);
    }

    public double getLongtitude() {
        return realmGet$Longtitude();
    }

    public void setLongtitude(double longtitude) {
        realmSet$Longtitude(longtitude);
    }

    public int getZoom() {
        return realmGet$Zoom();
    }

    public void setZoom(int zoom) {
        realmSet$Zoom(zoom);
    }

    /* REALM ACCESSORS */

    @Override
    public double realmGet$Latitude() {
        // Returns the field directly; the realmSet$ methods below assign their values unchanged.
        return Latitude;
    }

    @Override
    public double realmGet$Longtitude() {
        return Longtitude;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public int realmGet$Zoom() {
        return Zoom;
    }

    @Override
    public void realmSet$Latitude(double latitude) {
        Latitude = latitude;
    }

    @Override
    public void realmSet$Longtitude(double longtitude) {
        Longtitude = longtitude;
    }

    @Override
    public void realmSet$Name(String name) {
        Name = name;
    }

    @Override
    public void realmSet$Zoom(int zoom) {
        Zoom = zoom;
    }
}
