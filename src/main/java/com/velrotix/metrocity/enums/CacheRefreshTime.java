/*
 * Static integer refresh settings, one per cached data kind; the code states no unit for them.
 * Most are final, but Payments, AccountStatus, Assets, AccountStatusDetails and Beaches are plain
 * static fields, so any code can reassign them at runtime and every later reader sees the new
 * value.
 */
package com.velrotix.metrocity.enums;

public class CacheRefreshTime {


    public final static int Events = 1;
    public final static int BenefitsWithdrawal = 0;
    public final static int BenefitsCategories = 1;
    public final static int News = 1;
    public final static int Streets = 30;
    public final static int Phonebook = 1;
    public final static int PersonalMessages = 1;
    public final static int Configuration = 1;
    public static int Payments = 1;
    public final static int Tickets = 0;
    public final static int Messages = 1;
    public final static int AggregatedNews = 1;
    public final static int Benefits = 1;
    public final static int Maps = 30;
    public final static int Neighborhood = 14;
    public final static int Interests = 3;
    public final static int Quarter = 14;
    public final static int Businesses=1;
    public static int AccountStatus=1;
    public static int Assets=1;
    public static int AccountStatusDetails=1;
    public static int Beaches=1;

}
