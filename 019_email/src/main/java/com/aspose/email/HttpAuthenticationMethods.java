/*
 * Defines HTTP authentication methods as byte bit flags, 1 and 2, that can be combined. It also
 * registers them with the flagged enum support as Byte values.
 */
package com.aspose.email;

/** 
 Represents HTTP authentication methods.
 
*/
public final class HttpAuthenticationMethods extends com.aspose.email.system.Enum
{
    /** 
     No authentication.
    */
    public static final byte NoAuthentication = 1;
    /** 
     Basic authentication.
    */
    public static final byte Basic = 1 << 1;

    /** 
     Suppress constructor.
    */
    private HttpAuthenticationMethods()
    {
    }

    /** 
     Class constructor.
    */
    static
    {
        // Registers each bit value, so combinations of these Byte flags are known to the enum
        // registry.
        com.aspose.email.system.Enum.register(new FlaggedEnum(HttpAuthenticationMethods.class, Byte.class)            {            {
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
            }
        });
    }
}
