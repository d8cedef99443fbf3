/*
 * Holds the custom permission name used for JPush message delivery in this package.
 */
package com.talvatia.imoney;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.talvatia.imoney.permission.JPUSH_MESSAGE";
    }
}
