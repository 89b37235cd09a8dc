/*
 * Lists the DSN action values None through Relayed as int constants 0 to 5. It registers them with
 * the library's Enum registry as a flagged enum, each under a resource-string name. The class only
 * carries constants, and the private constructor prevents instances.
 */
package com.aspose.email;

/** 
 Action field of DSN fields.
*/
public final class DSNAction extends com.aspose.email.system.Enum
{
    // Fields
    /** 
     None action.
    */
    public static final int None = 0;
    /** 
     Delayed action.
    */
    public static final int Delayed = 1;
    /** 
     Delivered action.
    */
    public static final int Delivered = 2;
    /** 
     Expanded action.
    */
    public static final int Expanded = 3;
    /** 
     Failed action.
    */
    public static final int Failed = 4;
    /** 
     Relayed action.
    */
    public static final int Relayed = 5;


    private DSNAction()
    {
    }

    static
    {
        // Registration runs once at class load; the numeric values here must match the constants
        // above.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DSNAction.class, Integer.class) {{ addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L); addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L); addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L); addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L); addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L); addConstant(ResourceStringReader.decodeString(new byte[]{}), 5L); }});
    }
}
