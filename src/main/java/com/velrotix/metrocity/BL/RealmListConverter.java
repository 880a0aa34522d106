/*
 * Converts between plain Java lists and RealmList collections by wrapping each String in RString
 * or each Integer in RInteger, and unwrapping them again with getString or getInteger. All four
 * methods keep element order and return null for null input, so an absent list stays distinct from
 * an empty one.
 */
package com.velrotix.metrocity.BL;

import com.velrotix.metrocity.models.DM.RealmObjects.RInteger;
import com.velrotix.metrocity.models.DM.RealmObjects.RString;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmListConverter {

    /**
     * An empty RealmList gives an empty ArrayList, not null.
     */
    public static List<String> fromRealmStringList(RealmList<RString> rStringList) {
        if (rStringList == null) {
            return null;
        } else {
            List<String> stringList = new ArrayList<>();
            for (RString string : rStringList) {
                stringList.add(string.getString());
            }

            return stringList;
        }
    }

    public static RealmList<RString> toRealmStringList(List<String> stringList) {
        if (stringList == null) {
            return null;
        } else {
            // Each element gets a new wrapper object, so the returned list shares no Realm objects
            // with the input.
            RealmList<RString> rStringList = new RealmList<>();
            for (String string : stringList) {
                rStringList.add(new RString(string));
            }

            return rStringList;
        }
    }

    public static List<Integer> fromRealmIntList(RealmList<RInteger> rIntegerList) {
        if (rIntegerList == null) {
            return null;
        } else {
            List<Integer> integerList = new ArrayList<>();
            for (RInteger integer : rIntegerList) {
                integerList.add(integer.getInteger());
            }

            return integerList;
        }
    }

    public static RealmList<RInteger> toRealmIntList(List<Integer> integerList) {
        if (integerList == null) {
            return null;
        } else {
            RealmList<RInteger> rIntegerList = new RealmList<>();
            for (Integer integer : integerList) {
                rIntegerList.add(new RInteger(integer));
            }

            return rIntegerList;
        }
    }
}
