package com.aspose.email;

/**
 * Specifies the tracking status of a recipient as delivery receipts are acknowledged.
 * 
 */
public final class MapiRecipientTrackStatus extends com.aspose.email.system.Enum {

    /**
     * No tracking status set.
     * 
     */
    public static final int None = 0;

    /**
     * Tentative delivery receipt is pending.
     * 
     */
    public static final int Tentative = 1;

    /**
     * The recipient has accepted.
     * 
     */
    public static final int Accepted = 2;

    /**
     * The recipient has declined.
     * 
     */
    public static final int Declined = 3;
    
    static {
        com.aspose.email.system.Enum.register(new TrackStatusEnum(MapiRecipientTrackStatus.class, Integer.class));
    }

    private MapiRecipientTrackStatus() {
    }
}
