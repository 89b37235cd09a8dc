package com.aspose.email;

/**
 * Specifies the format that can be used to save the extracted properties.
 */
public final class MessageObjectSaveFormat extends com.aspose.email.system.Enum {
    /**
     * The extracted properties would be saved in the MSG format.
     */
    public static final int Msg = 0;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectSaveFormat.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), MessageObjectSaveFormat.Msg);
            }
        });
    }

    private MessageObjectSaveFormat() {
    }
}
