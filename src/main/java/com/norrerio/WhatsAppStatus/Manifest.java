/*
 * Holds one custom permission name as a string constant for code to reference.
 */
package com.norrerio.WhatsAppStatus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.norrerio.WhatsAppStatus.permission.C2D_MESSAGE";
    }
}
