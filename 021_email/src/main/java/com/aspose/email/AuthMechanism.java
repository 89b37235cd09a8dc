/*
 * Registers the authentication mechanism constants as a flagged enum when the class loads; the
 * non-zero values are distinct powers of two, so mechanisms combine into one mask, and None is 0.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Authentication mechanisms, registered as a flagged enum.
 *
 */
final class AuthMechanism extends Enum {

    static {
        Enum.register(new FlaggedEnum(AuthMechanism.class, Integer.class){
            {
                addConstant("None", 0L);
                addConstant("Login", 1L);
                addConstant("NTLM", 2L);
                addConstant("GSSAPI", 4L);
                addConstant("WDigest", 8L);
                addConstant("Plain", 16L);
                addConstant("ClearText", 32L);
                addConstant("CramMD5", 64L);
                addConstant("XOAuth2", 128L);
            }
        });
    }

    private AuthMechanism() 
    {
    }
}
