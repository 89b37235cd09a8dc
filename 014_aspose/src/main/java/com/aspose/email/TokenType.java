/*
 * Declares two integer constants, 0 and 1, and a static block registers them with the shared Enum
 * registry as a simple enum, so that each value can be mapped to a registered name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class TokenType extends Enum {

    public static final int AccessToken = 0;
    public static final int RefreshToken = 1;

    private TokenType() {
    }

    static {
            Enum.register(new Enum.SimpleEnum(TokenType.class, Integer.class) {
                {
                    this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 0);
                    this.addConstant(StringDecoder.decodeString(new byte[]{}), (long) 1);
                }
            });
    }
}
