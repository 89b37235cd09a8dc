package com.aspose.email;

/**
 * Represents the MsgSaveOptions Property OriginalMessageMode options
 */
public final class OriginalMessageAdditionMode extends com.aspose.email.system.Enum {
    /**
     * The original message will not be added
     */
    public static final int None = 0;
    /**
     * The original message will be added as attachment
     */
    public static final int Attachment = 1;
    /**
     * The original message will be added to textpart
     */
    public static final int Textpart = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OriginalMessageAdditionMode.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}), None);
                addConstant(StringDecoder.decode(new byte[] {}), Attachment);
                addConstant(StringDecoder.decode(new byte[] {}), Textpart);
            }
        });
    }

    private OriginalMessageAdditionMode() {
    }
}
