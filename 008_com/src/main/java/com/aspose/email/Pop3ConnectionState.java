/*
 * Deprecated integer constants for three POP3 session phases, Authentication, Transaction and
 * Update, numbered 0 to 2 in that order. The static block registers each one under a name in the
 * shared Enum registry, and the private constructor prevents instances.
 */
package com.aspose.email;

@Deprecated
public final class Pop3ConnectionState extends com.aspose.email.system.Enum {
    public static final int Authentication =0;
    
    public static final int Transaction =1;
    
    public static final int Update =2;
 static {
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(Pop3ConnectionState.class, Integer.class) {
                {
                    addConstant(StringDecoder.decode(new byte[]{}), 0L);
                    addConstant(StringDecoder.decode(new byte[]{}), 1L);
                    addConstant(StringDecoder.decode(new byte[]{}), 2L);
                }
            });
}
    private Pop3ConnectionState() {

}
}
