package com.aspose.email;

/**
 * This class describes the possible levels of address validation.
 * 
*/
public final class ValidationPolicy extends com.aspose.email.system.Enum {
    public final static int SyntaxOnly = 0;
    public final static int SyntaxAndDomain = 1;
    public final static int MailServer = 2;
    
    static
    {
        register(new AppointmentTypeEnum(ValidationPolicy.class, Integer.class));
    }
    private ValidationPolicy()
    {
    }
}
