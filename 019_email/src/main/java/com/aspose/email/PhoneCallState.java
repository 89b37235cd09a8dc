package com.aspose.email;

/** 

 Identifies the state of a telephone call.
*/
public final class PhoneCallState extends com.aspose.email.system.Enum
{
    /** 

     There is no call.
    */
    public static final int Idle = 0;
    /** 

     The user is making a telephone call.
    */
    public static final int Connecting = 1;
    /** 

     Something is attempting to make a connection.
    */
    public static final int Alerted = 2;
    /** 

     Two parties are connected for a phone call.
    */
    public static final int Connected = 3;
    /** 

     The phone call has ended.
    */
    public static final int Disconnected = 4;
    /** 

     There is a call to the user and that call has not been answered.
    */
    public static final int Incoming = 5;
    /** 

     The call is currently being transferred.
    */
    public static final int Transferring = 6;
    /** 

     An incoming call is being forwarded.
    */
    public static final int Forwarding = 7;
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PhoneCallState.class, Integer.class)
        {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 2L);
                addConstant(zblm.a(new byte[]{}), 3L);
                addConstant(zblm.a(new byte[]{}), 4L);
                addConstant(zblm.a(new byte[]{}), 5L);
                addConstant(zblm.a(new byte[]{}), 6L);
                addConstant(zblm.a(new byte[]{}), 7L);
            }
        });
    }

    private PhoneCallState() {}
}
