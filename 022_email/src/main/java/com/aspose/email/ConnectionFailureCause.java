package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Indicates the reason why the connection to the remote host could not be established.
*/
public final class ConnectionFailureCause extends Enum
{
    private ConnectionFailureCause() {}

    /** 
     Means that the connection was established.
    */
    public static final int None = 0;

    /** 
     Indicates that destination user is busy.
    */
    public static final int UserBusy = 1;

    /** 
     Indicates that destination user did not answer.
    */
    public static final int NoAnswer = 2;

    /** 
     Indicates that destination user is not reachable.
    */
    public static final int Unavailable = 3;

    /** 
     Indicates other failure cause.
    */
    public static final int Other = 4;

    static
    {
        register(new Enum.SimpleEnum(ConnectionFailureCause.class, Integer.class) {{
            addConstant(zbny.a(new byte[]{}), 0L);
            addConstant(zbny.a(new byte[]{}), 1L);
            addConstant(zbny.a(new byte[]{}), 2L);
            addConstant(zbny.a(new byte[]{}), 3L);
            addConstant(zbny.a(new byte[]{}), 4L);
        }});
    }
}
