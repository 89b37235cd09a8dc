package com.aspose.email;

/**
 OAuth Token Type
 */
public final class TokenType extends com.aspose.email.system.Enum {

    /**
     Access Token, used as credentials in api
     */
    public final static int AccessToken = 0;

    /**
     Refresh Token, used for fetching access token from aproval service
     */
    public final static int RefreshToken = 1;

    static {
        register(new SimpleEnum(TokenType.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
            }
        });
    }

    private TokenType() {
    };
}
