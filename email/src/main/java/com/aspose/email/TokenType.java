/*
 * Declares the two token kinds as int constants, AccessToken 0 and RefreshToken 1, and registers
 * their names and values with the enum helper in a static block. The private constructor prevents
 * instances.
 */
package com.aspose.email;

/**
 * The types of tokens.
 */
public final class TokenType extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TokenType.class, Integer.class)
        {
            {
                this.addConstant(StringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    private TokenType()
    {

    }

    /**
     * An access token.
     */
    public static final int AccessToken = 0;

    /**
     * A refresh token.
     */
    public static final int RefreshToken = 1;
}
