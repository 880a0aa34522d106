/*
 * Declares the accessor pairs through which Realm persists a news item. It holds a title,
 * subtitle, description, a formatted description, author, source, category, publish date held as
 * text, a GUID, links, URLs and paired Title11/Title12, Link11/Link12 and Url11/Url12 strings.
 */
package io.realm;

import com.velrotix.metrocity.models.DM.RealmObjects.RString;

public interface NewsItemDMRealmProxyInterface {
    public String realmGet$Url12();
    public void realmSet$Url12(String value);
    public String realmGet$Title();
    public void realmSet$Title(String value);
    public String realmGet$Thumbnail1x2Image();
    public void realmSet$Thumbnail1x2Image(String value);
    public String realmGet$Title12();
    public void realmSet$Title12(String value);
    public String realmGet$Description();
    public void realmSet$Description(String value);
    public String realmGet$Pubdate();
    public void realmSet$Pubdate(String value);
    public String realmGet$Source();
    public void realmSet$Source(String value);
    public String realmGet$Link12();
    public void realmSet$Link12(String value);
    public String realmGet$Link11();
    public void realmSet$Link11(String value);
    /**
     * nodeId is a String here, while the phonebook accessors store their nodeId as an int.
     */
    public String realmGet$nodeId();
    public void realmSet$nodeId(String value);
    public String realmGet$Author();
    public void realmSet$Author(String value);
    public String realmGet$Url11();
    public void realmSet$Url11(String value);
    public String realmGet$FormattedDesc();
    public void realmSet$FormattedDesc(String value);
    public String realmGet$Title11();
    public void realmSet$Title11(String value);
    public String realmGet$Guid();
    public void realmSet$Guid(String value);
    public String realmGet$Category();
    public void realmSet$Category(String value);
    public String realmGet$Thumbnail1x1Image();
    public void realmSet$Thumbnail1x1Image(String value);
    public String realmGet$SubTitle();
    public void realmSet$SubTitle(String value);
    public String realmGet$Link();
    public void realmSet$Link(String value);
    /**
     * Images is a RealmList of RString objects rather than plain strings. A list read from a
     * managed object reflects the stored list, so changing it needs a write transaction.
     */
    public RealmList<RString> realmGet$Images();
    public void realmSet$Images(RealmList<RString> value);
    /**
     * rawData is stored alongside the parsed fields as a separate string.
     */
    public String realmGet$rawData();
    public void realmSet$rawData(String value);
}
