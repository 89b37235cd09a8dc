package com.aspose.email;

/**
 *
 *  Specifies the value of the Sensitivity named property on the message object.
 *
 */
public final class SensitivityChoices extends com.aspose.email.system.Enum {

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SensitivityChoices.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), -1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
            }
        });
    }

    private SensitivityChoices() {
    }

    /**
     *  No sensitivity value specified. ( 0xffffffff )
     */
    public static final int Undefined = -1;

    /**
     *  Message sensitivity is not specified.
     */
    public static final int Normal = 0;

    /**
     *  Message is personal.*/
    public static final int Personal = 1;

    /**
     *  Message is private.*/
    public static final int Private = 2;

    /**
     *  Message is confidential.*/
    public static final int Confidential = 3;
}
