package com.aspose.email;

/**
 * 
 * Valid values for a user's busy status.
 */
public final class MSBusyStatus extends com.aspose.email.system.Enum {
    static {
        register(new SmtpStatusEnum(MSBusyStatus.class, Integer.class));
    }
    
    /**
     * Not defined
     */    
    public static final int NotDefined = -1;
    
    /**
     * Free
     */    
    public static final int Free = 0;
    
    /**
     * Tentative
     */    
    public static final int Tentative = 1;
    
    /**
     * Busy
     */    
    public static final int Busy = 2;
    
    /**
     * Out of office
     */    
    public static final int Oof = 3;

    private MSBusyStatus() {
    }
}
