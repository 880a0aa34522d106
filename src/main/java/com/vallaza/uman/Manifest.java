/*
 * Holds permission name constants: the app's own C2D_MESSAGE permission and one platform
 * permission.
 */
package com.vallaza.uman;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.vallaza.uman.permission.C2D_MESSAGE";

        public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
