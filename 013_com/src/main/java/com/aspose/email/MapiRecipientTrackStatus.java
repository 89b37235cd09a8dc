package com.aspose.email;

/**
 * Possible track status values for MapiRecipient.
 *
 */
public final class MapiRecipientTrackStatus extends com.aspose.email.system.Enum {

    /**
     * Enum constant for value 'None'.
     */
    public static final int None = 0;
    /**
     * Enum constant for value 'Tentative'.
     */
    public static final int Tentative = 1;
    /**
     * Enum constant for value 'Accepted'.
     */
    public static final int Accepted = 2;
    /**
     * Enum constant for value 'Declined'.
     */
    public static final int Declined = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiRecipientTrackStatus.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) None);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) Tentative);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) Accepted);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) Declined);
            }
        });
    }

    private MapiRecipientTrackStatus() {
    }
}
