/*
 * Result codes for checking an address: zero means the check passed, and each failure has its own
 * negative value.
 */
package com.aspose.email;

/**
 * This class describes response codes for an address.
 * 
*/
public final class ValidationResponseCode extends com.aspose.email.system.Enum {
    public final static int ValidationSuccess = 0;
    /**
     * Because every failure is below zero, testing for a negative value separates any failure from
     * ValidationSuccess.
     */
    public final static int SyntaxValidationFailed = -1;
    public final static int DomainValidationFailed = -2;
    public final static int MailServerValidationError = -3;
    
    static
    {
        register(new AppointmentStatusEnum(ValidationResponseCode.class, Integer.class));
    }
    private ValidationResponseCode()
    {
    }
}
