/*
 * Integer constants for a recipient's tracking status, registered with the base enum;
 * MapiRecipient stores each value plus one, so Accepted 2 is stored as 3.
 */
package com.aspose.email;

/** Specifies tracking status of a recipient.
 *  
 */
public final class MapiRecipientTrackStatus extends com.aspose.email.system.Enum
{
    /** not specified
     *
     */
    public static final int None = 0;
    

    /** tentatively accepted
     *
     */
    public static final int Tentative = 1;
    

    /** confirmed
     *
     */
    public static final int Accepted = 2;
    

    /** declined
     *
     */
    public static final int Declined = 3;
    
    static
    {
    	register(new OrdinalZeroToThreeEnum(MapiRecipientTrackStatus.class, Integer.class));
    }
    
    private MapiRecipientTrackStatus()
    {
    }
}
