/*
 * Twelve cached data kinds; reordering constants changes each one's ordinal().
 */
package com.velrotix.metrocity.enums;

public enum CachedItems {

    Streets,
    Events, PersonalMessages, Configuration, Phonebook, News, Tickets, AggregatedNews, Benefits, Maps, BenefitsWithdrawal, BenefitsCategories
}
