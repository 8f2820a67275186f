/*
 * Holds the app-specific C2D_MESSAGE permission name as a string constant.
 */
package com.calsarex.community;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.calsarex.community.C2D_MESSAGE";
    }
}
