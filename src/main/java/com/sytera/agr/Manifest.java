/*
 * Holds a single permission name string as a constant.
 */
package com.sytera.agr;

public final class Manifest {

    public static final class permission {

        public static final String C2D_MESSAGE = "com.vscar.grn.permission.C2D_MESSAGE";
    }
}
