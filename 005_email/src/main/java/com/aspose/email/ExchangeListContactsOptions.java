package com.aspose.email;

public final class ExchangeListContactsOptions extends com.aspose.email.system.Enum {
    /**
     * None
    */
    public static final int None = 0;

    /**
     * Fetch contact photo when retrieving contact.
    */
    public static final int FetchPhoto = 1;

    /**
     * Fetch contact photo and attachments when retrieving contact.
    */
    public static final int FetchPhotoAndAttachments = 2;

    /**
     * Constructor for ExchangeListContactsOptions.
    */
    private ExchangeListContactsOptions() { 
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ExchangeListContactsOptions.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
