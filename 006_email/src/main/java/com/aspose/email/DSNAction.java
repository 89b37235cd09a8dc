/*
 * Integer constants 0 to 5 for delivery status actions; the private constructor blocks instances
 * and the static block registers the class with the Enum system.
 */
package com.aspose.email;

public final class DSNAction extends com.aspose.email.system.Enum {

    private DSNAction() {
    }

    public static final int None = 0;
    public static final int Delayed = 1;
    public static final int Delivered = 2;
    public static final int Expanded = 3;
    public static final int Failed = 4;
    public static final int Relayed = 5;

    static {

        com.aspose.email.system.Enum.register(new DSNActionEnumInfo(DSNAction.class,
                Integer.class));
    }
}
