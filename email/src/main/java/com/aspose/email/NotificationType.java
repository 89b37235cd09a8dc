package com.aspose.email;

/** 
 Specifies a type of Calendar meeting/notification (update).*/
public final class NotificationType extends com.aspose.email.system.Enum
{
    /** 
     The event creation update.*/
    public static final int EventCreation = 0;
    /** 
     The event change update.*/
    public static final int EventChange = 1;
    /** 
     The event cancellation update.*/
    public static final int EventCancellation = 2;
    /** 
     The event update in response to change request.*/
    public static final int EventResponse = 3;
    /** 
     The agenda.*/
    public static final int Agenda = 4;
    
    static
    {
        register(new SimpleEnum(NotificationType.class, Integer.class)
        {
            {
                addConstant(ByteStringHelper.decode(new byte[] {}), EventCreation);
                addConstant(ByteStringHelper.decode(new byte[] {}), EventChange);
                addConstant(ByteStringHelper.decode(new byte[] {}), EventCancellation);
                addConstant(ByteStringHelper.decode(new byte[] {}), EventResponse);
                addConstant(ByteStringHelper.decode(new byte[] {}), Agenda);
            }
        });
    }
    
    private NotificationType()
    { }
}
