package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * 
 * The enum values indicating the sensitivity of the contact.
 * 
 */
public final class SensitivityChoices extends Enum {
    /**
     * Not set.
     */
    public static final int Undefined = -1;

    /**
     * Normal messages.
     */
    public static final int Normal = 0;

    /**
     * Personal messages.
     */
    public static final int Personal = 1;

    /**
     * Private messages.
     */
    public static final int Private = 2;

    /**
     * Confidential messages.
     */
    public static final int Confidential = 3;

    static {
        register(new Enum.SimpleEnum(SensitivityChoices.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), Undefined);
                addConstant(zbfb.a(new byte[]{}), Normal);
                addConstant(zbfb.a(new byte[]{}), Personal);
                addConstant(zbfb.a(new byte[]{}), Private);
                addConstant(zbfb.a(new byte[]{}), Confidential);
            }
        });
    }

    /**
     * Initializes a new instance of the {@link SensitivityChoices} class.
     */
    private SensitivityChoices() {
    }
}
