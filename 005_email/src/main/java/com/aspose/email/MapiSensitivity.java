package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the sensitivity level of an item.
 */
public final class MapiSensitivity extends Enum {
    /**
     * The item is not marked as private or company confidential.
     */
    public static final int None = 0;

    /**
     * The item is marked as personal.
     */
    public static final int Personal = 1;

    /**
     * The item is marked as private.
     */
    public static final int Private = 2;

    /**
     * The item is marked as company confidential.
     */
    public static final int CompanyConfidential = 3;


    static {
        Enum.register(new SimpleEnum(MapiSensitivity.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
                addConstant(zbfi.a(new byte[]{}), 2L);
                addConstant(zbfi.a(new byte[]{}), 3L);
            }
        });
    }

    private MapiSensitivity() {
    }
}
