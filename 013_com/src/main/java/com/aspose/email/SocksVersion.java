/*
 * Byte constants for the SOCKS protocol version, registered as a simple enum;
 * SocksProxy.setUpStream switches on them and returns without a handshake for any other value.
 */
package com.aspose.email;

public final class SocksVersion extends com.aspose.email.system.Enum
{
    static {
        register(new SimpleEnum(SocksVersion.class, 
                Byte.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
		                SocksVersion.SocksV4);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
		                SocksVersion.SocksV5);
            }
        });
    }
    
    private SocksVersion() {}
    
    public static final byte SocksV4 = 4;
    
    public static final byte SocksV5 = 5;
}
