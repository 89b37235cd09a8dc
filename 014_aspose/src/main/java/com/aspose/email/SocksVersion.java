/*
 * Byte constants 4 and 5 for the SOCKS protocol version, registered as a simple enum.
 * SocksProxy.setUpStream switches on exactly these values to choose the v4 or v5 handshake.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class SocksVersion extends Enum {
    public static final byte SocksV4 = 0x4;
    public static final byte SocksV5 = 0x5;

    static {
            register(new SimpleEnum(SocksVersion.class, Byte.class) {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 4L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 5L);
                }
            });
    }

    private SocksVersion() {
    }
}
