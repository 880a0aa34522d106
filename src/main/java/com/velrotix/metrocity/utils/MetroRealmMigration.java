/*
 * Declares an empty class with no fields or methods.
 */
package com.velrotix.metrocity.utils;

public class MetroRealmMigration {
}
