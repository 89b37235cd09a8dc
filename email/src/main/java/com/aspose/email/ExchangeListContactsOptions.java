package com.aspose.email;

/**
 * This enumeration which extends functionality of list contacts.
 *
 */
public final class ExchangeListContactsOptions extends com.aspose.email.system.Enum {
    /**
     * List contact without any extended properties.
     */
    public static final int None = 0x0;
    /**
     * A option for including photo of contact in the listing.
     */
    public static final int FetchPhoto = 0x1;
    /**
     * A option for including attached files of contact.
     */
    public static final int FetchPhotoAndAttachments = 0x2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListContactsOptions.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), FetchPhoto);
                addConstant(StringDecoder.decode(new byte[]{}), FetchPhotoAndAttachments);
            }
        });
    }

    private ExchangeListContactsOptions() {
    }
}
