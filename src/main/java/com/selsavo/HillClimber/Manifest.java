/*
 * Holds a single permission name string, scoped to this package.
 */
package com.selsavo.HillClimber;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.selsavo.HillClimber.permission.C2D_MESSAGE";
    }
}
