/*
 * Byte flag constants for the authentication methods a SOCKS proxy client offers, registered with
 * a flagged enum so the bits can be combined.
 */
package com.aspose.email;

public final class SocksAuthenticationMethods extends com.aspose.email.system.Enum
{
    static {
        register(new FlaggedEnum(SocksAuthenticationMethods.class, 
                Byte.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
		                SocksAuthenticationMethods.NoAuthentication);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
		                SocksAuthenticationMethods.PlainText);
            }
        });
    }
    
    private SocksAuthenticationMethods() {}
    
    public static final byte NoAuthentication = 1;
    
    /**
     * SocksProxy forces SOCKS5 whenever this bit is set; the value 3 combines both flags.
     */
    public static final byte PlainText = 2;

}
