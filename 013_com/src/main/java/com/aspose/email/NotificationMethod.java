package com.aspose.email;

/** 
 Specifies the method for sending a meeting update or a meeting notification.*/
public final class NotificationMethod extends com.aspose.email.system.Enum
{
    /** 
     Meeting notification using email.*/
    public static final int Email = 0;
    /** 
     Meeting notification using SMS.*/
    public static final int Sms = 1;
    
    static
    {
        register(new SimpleEnum(NotificationMethod.class, Integer.class)
        {
            {
                addConstant(ByteStringHelper.decode(new byte[] {}), Email);
                addConstant(ByteStringHelper.decode(new byte[] {}), Sms);
            }
        });
    }
    
    private NotificationMethod()
    { }
}
