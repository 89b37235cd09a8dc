package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Sensitivity choices for a message.
 */
public final class SensitivityChoices extends Enum {
    /**
     * The sensitivity is not defined
     */
    public static final int Undefined = -1;

    /**
     * The message is a normal message
     */
    public static final int Normal = 0;

    /**
     * The message is a personal
     */
    public static final int Personal = 1;

    /**
     * The message is a private
     */
    public static final int Private = 2;

    /**
     * The message is a confidential
     */
    public static final int Confidential = 3;

    private SensitivityChoices() {
    }

    static {
        Enum.register(new SimpleEnum(SensitivityChoices.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Undefined);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Normal);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Personal);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Private);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Confidential);
            }
        });
    }
}
