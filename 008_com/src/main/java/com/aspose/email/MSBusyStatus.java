package com.aspose.email;

/** 
 Specifies the busy and free status of the participant.
*/
public final class MSBusyStatus extends com.aspose.email.system.Enum
{
    /** 
     Busy status is not defined.
    */
    public final static int NotDefined = -1;
    /** 
     Participant is free.
    */
    public final static int Free = 0;
    /** 
     Participant is tentative.
    */
    public final static int Tentative = 1;
    /** 
     Participant is busy.
    */
    public final static int Busy = 2;
    /** 
     Participant is out of the office.
    */
    public final static int Oof = 3;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSBusyStatus.class, Integer.class){
                    { addConstant(zbfb.a(new byte[]{}), -1L);
                     addConstant(zbfb.a(new byte[]{}), 0L);
                     addConstant(zbfb.a(new byte[]{}), 1L);
                     addConstant(zbfb.a(new byte[]{}), 2L);
                     addConstant(zbfb.a(new byte[]{}), 3L); }
                });
    }

    private MSBusyStatus()
    {
    }
}
