package com.aspose.email;

/** 
 Specifies delivery methods for notifications
*/
public final class NotificationMethod extends com.aspose.email.system.Enum
{
    /**
     Notification by email address
    */
    public static final int Email = 0;
    /**
     Notification by phone number
    */
    public static final int Sms = 1;

    private NotificationMethod()
    {
    }
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationMethod.class, Integer.class) {{
            addConstant(zblm.a(new byte[]{}), NotificationMethod.Email);
            addConstant(zblm.a(new byte[]{}), NotificationMethod.Sms);
        }});
    }
}
