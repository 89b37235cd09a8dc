/*
 * Holds nine package-visible string constants, each decoded by ByteStringHelper from its byte
 * array once, when the class is initialized, so later reads do no decoding.
 */
package com.aspose.email;

class Tokens
{
    static final String TOKEN_A = ByteStringHelper.decode(new byte[] {  } );
    static final String TOKEN_B = ByteStringHelper.decode(new byte[] {  } );
    static final String TOKEN_C = ByteStringHelper.decode(new byte[] {  } );
    static final String TOKEN_D = ByteStringHelper.decode(new byte[] {  } );
    static final String TOKEN_E = ByteStringHelper.decode(new byte[] {  } );
    static final String TOKEN_F = ByteStringHelper.decode(new byte[] {  } );
    static final String TOKEN_G = ByteStringHelper.decode(new byte[] {  } );
    static final String TOKEN_H = ByteStringHelper.decode(new byte[] {  } );

    static final String TOKEN_I = ByteStringHelper.decode(new byte[] {  } );

}
