/*
 * Declares the realmGet$ and realmSet$ accessor pairs that a Realm proxy uses to read and write
 * each persisted field of the ticket record. Every setter takes the type its getter returns, so a
 * change to a field's type has to be made to both methods of its pair. The pairs cover
 * identifiers, two dates, the subject and content, an image name, two extra parameters, an address
 * split into street and house number, a department name and a status.
 */
package io.realm;

import java.util.Date;

/**
 * One accessor pair per field. Subject starts with a capital as its field does; dateCreated is a
 * Date while dateUpdated is a String.
 */
public interface TicketResDMRealmProxyInterface {
    public String realmGet$uniqueId();
    public void realmSet$uniqueId(String value);
    public String realmGet$crmcTicketID();
    public void realmSet$crmcTicketID(String value);
    public Date realmGet$dateCreated();
    public void realmSet$dateCreated(Date value);
    public String realmGet$dateUpdated();
    public void realmSet$dateUpdated(String value);
    public String realmGet$providerTicketID();
    public void realmSet$providerTicketID(String value);
    public String realmGet$Subject();
    public void realmSet$Subject(String value);
    public String realmGet$dbId();
    public void realmSet$dbId(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$imageName();
    public void realmSet$imageName(String value);
    public String realmGet$extraParam1();
    public void realmSet$extraParam1(String value);
    public String realmGet$extraParam2();
    public void realmSet$extraParam2(String value);
    public String realmGet$street();
    public void realmSet$street(String value);
    public String realmGet$houseNumber();
    public void realmSet$houseNumber(String value);
    public String realmGet$departmentName();
    public void realmSet$departmentName(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
}
