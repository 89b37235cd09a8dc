/*
 * Defines the four recipient tracking status codes, 0 through 3, as int constants and registers
 * them with the Enum registry when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Tracking status, number
 */
public final class MapiRecipientTrackStatus extends Enum {
    /**
     * None
     */
    public static final int None = 0x0000;

    /**
     * Tentative
     */
    public static final int Tentative = 0x0001;

    /**
     * Accepted
     */
    public static final int Accepted = 0x0002;

    /**
     * Declined
     */
    public static final int Declined = 0x0003;


    static {
        Enum.register(new SimpleEnum(MapiRecipientTrackStatus.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
                addConstant(zbfi.a(new byte[]{}), 2L);
                addConstant(zbfi.a(new byte[]{}), 3L);
            }
        });
    }

    /**
     * Private, so the class is used only through its static constants.
     */
    private MapiRecipientTrackStatus() {
    }
}
