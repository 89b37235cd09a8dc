package com.aspose.email;

/**
 * Specifies the supported formats for loading contact data.
 */
@Deprecated
public final class ContactLoadFormat extends com.aspose.email.system.Enum {
    private ContactLoadFormat() {
    }

    /**
     * Specifies the vCard format.
     */
    public static final int VCard = 0;
    /**
     * Specifies the WebDav vCard format.
     */
    public static final int WebDav = 1;
    /**
     * Specifies the MSG format.
     */
    public static final int Msg = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactLoadFormat.class,
                Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), ContactLoadFormat.VCard);
                addConstant(StringDecoder.decodeString(new byte[] {}), ContactLoadFormat.WebDav);
                addConstant(StringDecoder.decodeString(new byte[] {}), ContactLoadFormat.Msg);
            }
        });
    }
}
