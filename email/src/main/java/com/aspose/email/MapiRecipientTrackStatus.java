package com.aspose.email;

/**
 * Specifies the delivery status of a recipient.
 */
public final class MapiRecipientTrackStatus extends com.aspose.email.system.Enum {
    private MapiRecipientTrackStatus() {
    }

    /**
     * (0x00000000) No delivery status has been set for a recipient.
     */
    public final static int None =
            0x00000000;

    /**
     * (0x00000001) A recipient with a tentative response to a calendar item.
     */
    public final static int Tentative =
            0x00000001;

    /**
     * (0x00000002) A recipient has accepted a calendar item.
     */
    public final static int Accepted =
            0x00000002;

    /**
     * (0x00000003) A recipient has declined a calendar item.
     */
    public final static int Declined =
            0x00000003;


    /**
     * Enum info
     */
    static {
        register(new SimpleEnum(MapiRecipientTrackStatus.class, Integer.class) {
                     {
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientTrackStatus.None);
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientTrackStatus.Tentative);
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientTrackStatus.Accepted);
                         this.addConstant(ByteStringDecoder.decode(new byte[]{}), MapiRecipientTrackStatus.Declined);
                     }
                 }
        );
    }
}
