package com.aspose.email;

/** 
 <p>Describes what type of action should be performed when reminder is triggered.</p> 
*/
public final class ReminderAction extends com.aspose.email.system.Enum
{
    private ReminderAction(){}

    static
    {
        register(new com.aspose.email.system.Enum.SimpleEnum(ReminderAction.class, Integer.class)
        {
            {
                addConstant(zbpi.a(new byte[]{}), 0L);
                addConstant(zbpi.a(new byte[]{}), 1L);
                addConstant(zbpi.a(new byte[]{}), 2L);
                addConstant(zbpi.a(new byte[]{}), 3L);
                addConstant(zbpi.a(new byte[]{}), 4L);
            }
        });
    }

    /** 
     <p>Action is user audible sound</p> 
    */
    public static final int Audio = 0;

    /** 
     <p>Action is display text to the user</p> 
    */
    public static final int Display = 1;

    /** 
     <p>Action is invoke an e-mail with information from reminder.</p> 
    */
    public static final int Email = 2;

    /** 
     <p>Action is run a procedure with given path.</p> 
    */
    public static final int Procedure = 3;

    /** 
     <p>Do not trigger an action.</p> 
    */
    public static final int None = 4;
}
