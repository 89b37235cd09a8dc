/*
 * Defines the recipient-type codes as int constants and registers them with the enum support under
 * names. MapiRecipient stores these codes in its recipient-type property, reports Unknown when the
 * property is missing, and chooses content-line tokens for TO, CC and BCC.
 */
package com.aspose.email;

/**
 * Specifies the type of a recipient.
 */
public final class MapiRecipientType extends com.aspose.email.system.Enum {
    private MapiRecipientType() {
    }


    /**
     * MapiRecipient.getRecipientType returns this when no type property exists.
     */
    public final static int Unknown = -1;

    public final static int MAPI_TO = 0x00000001;

    public final static int MAPI_CC = 0x00000002;

    public final static int MAPI_BCC = 0x00000003;

    public final static int MAPI_P1 = 0x10000000;

    /**
     * 0x80000000 does not fit in a positive int, so this constant equals Integer.MIN_VALUE.
     */
    public final static int MAPI_SUBMITTED = 0x80000000;

    /**
     * Enum info
     */
    static {
        // Registers each constant under a decoded name; the registration order is not the numeric
        // order.
        register(new SimpleEnum(MapiRecipientType.class, Integer.class) {
                     {
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientType.MAPI_BCC);
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientType.MAPI_CC);
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientType.MAPI_P1);
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientType.MAPI_SUBMITTED);
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientType.MAPI_TO);
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientType.Unknown);
                     }
                 }
        );
    }
}
