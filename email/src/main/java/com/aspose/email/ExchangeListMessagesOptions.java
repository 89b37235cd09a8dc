package com.aspose.email;

/**
 * This enumeration spests an options which can be used for listing of messages.
 *
 */
public final class ExchangeListMessagesOptions extends com.aspose.email.system.Enum {
    /**
     * None of the flags are set
     */
    public static final int None = 0x0;
    /**
     * This recursive option can be used to recursively list messages from the folder.
     */
    public static final int ListRecursive = 0x1;
    /**
     * This recursive option can be used while listing messages to fetch information regarding attachment.
     */
    public static final int FetchAttachmentInformation = 0x2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), ListRecursive);
                addConstant(StringDecoder.decode(new byte[]{}), FetchAttachmentInformation);
            }
        });
    }

    private ExchangeListMessagesOptions() {
    }
}
