/*
 * Integer type codes kept as static constants: the values 1 through 13 are each used exactly once,
 * as are 50 through 54 for the link, text, numeric and media entries. Declaration order is not
 * numeric order, so check every value before adding one.
 */
package com.velrotix.metrocity.enums;

public class CityModelsType {
   public final static int News=1;
    public final static int Phonebook=3;
    public final static int Events=2;
    public static final int Maps=4;
    public static final int PersonalMessages=5;
    public static final int Beaches=13;
    public static final int MyCard=11;
    public static final int Benefits=6;
    public static final int CityGate=8;
    public static final int MyTickets=9;
    public static final int MyNeighborhood=10;
    public static final int MunicipalHotline=7;
    public static final int CITY_NEWS=12;
    public static final int ExternalLink=51;
    public static final int InternalLink=50;
    public static final int TextString=52;
    public static final int Numeric=53;
    public static final int Media=54;
}
