/*
 * Integer constants for the two OAuth token kinds, 0 and 1, registered with the enum registry
 * under decoded names so each value can be mapped to a name.
 */
package com.aspose.email;

public final class TokenType extends com.aspose.email.system.Enum
{
    public static final int AccessToken = 0;
    public static final int RefreshToken = 1;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TokenType.class, Integer.class) { 
        {
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
        }});
    }
    private TokenType() {}
}
