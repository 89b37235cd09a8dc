/*
 * Telephone type flags for a vCard number: each constant is a distinct power of two from 1 to
 * 8192, so several types can be stored in one int with OR (for example HOME | FAX = 24), while
 * None (0) means no type at all.
 */
package com.aspose.email;

/**
 * Telephone types.
 * 
*/
public final class VCardTelephoneType extends com.aspose.email.system.Enum {
    /**
     * None.
     * 
    */
    public final static int None = 0;
    /**
     * Voice.
     * 
    */
    public final static int VOICE = 1;
    /**
     * Preferred.
     * 
    */
    public final static int PREF = 2;
    /**
     * Work.
     * 
    */
    public final static int WORK = 4;
    /**
     * Home.
     * 
    */
    public final static int HOME = 8;
    /**
     * Fax.
     * 
    */
    public final static int FAX = 16;
    /**
     * Cell.
     * 
    */
    public final static int CELL = 32;
    /**
     * Pager.
     * 
    */
    public final static int PAGER = 64;
    /**
     * BBS.
     * 
    */
    public final static int BBS = 128;
    /**
     * Modem.
     * 
    */
    public final static int MODEM = 256;
    /**
     * Car.
     * 
    */
    public final static int CAR = 512;
    /**
     * Integrated-service digital network.
     * 
    */
    public final static int ISDN = 1024;
    /**
     * Video.
     * 
    */
    public final static int VIDEO = 2048;
    /**
     * Personal communications services.
     * 
    */
    public final static int PCS = 4096;
    /**
     * Message.
     * 
    */
    public final static int MSG = 8192;
    
    static
    {
        // Runs once, at class initialization, and registers this class with the Enum base through
        // a VCardFlagsEnum descriptor.
        register(new VCardFlagsEnum(VCardTelephoneType.class, Integer.class));
    }
    
}
