package com.aspose.email;

/** 
 Specifies type of notification
*/
public final class NotificationType extends com.aspose.email.system.Enum
{
    /**
     Creation of a new event
    */
    public static final int EventCreation = 0;
    /**
     Change of an existing event
    */
    public static final int EventChange = 1;
    /**
     Cancellation of an existing event
    */
    public static final int EventCancellation = 2;
    /**
     Response to an existing event
    */
    public static final int EventResponse = 3;
    /**
     Agenda reminder
    */
    public static final int Agenda = 4;

    private NotificationType()
    {
    }
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationType.class, Integer.class) {{
            addConstant(zblm.a(new byte[]{}), NotificationType.EventCreation);
            addConstant(zblm.a(new byte[]{}), NotificationType.EventChange);
            addConstant(zblm.a(new byte[]{}), NotificationType.EventCancellation);
            addConstant(zblm.a(new byte[]{}), NotificationType.EventResponse);
            addConstant(zblm.a(new byte[]{}), NotificationType.Agenda);
        }});
    }
}
