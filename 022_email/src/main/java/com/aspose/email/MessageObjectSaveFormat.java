package com.aspose.email;

/**
 * Defines formats available to save MessageObject.
 */
public final class MessageObjectSaveFormat extends com.aspose.email.system.Enum {
    private MessageObjectSaveFormat() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectSaveFormat.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Msg);
            }
        });
    }

    /**
     * Specifies enumeration value which means to save MessageObject instance as
     * Msg format file.
     */
    public static final int Msg = 0;
}
