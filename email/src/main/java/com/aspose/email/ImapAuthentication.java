/*
 * Defines a fixed set of IMAP authentication kinds, each a private instance identified by a Guid.
 * The constructor is private, so only the static instances exist, and callers obtain them through
 * the static getters. Equality and hashing go through the Guid, while toString picks a name by
 * comparing references with the static instances.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.hu.TypeCast;

public final class ImapAuthentication {
    /**
     * Own copy of the identifying Guid; the constructor copies the argument into it rather than
     * keeping the caller's object.
     */
    private final Guid state = new Guid();

    private ImapAuthentication(Guid guid) {
        guid.copyTo(state);
    }

    @Override
    public final boolean equals(Object o) {
        ImapAuthentication authentication;
        // Any argument that castOrNull cannot turn into an ImapAuthentication returns false before
        // the Guids are compared.
        if ((authentication = TypeCast.castOrNull(o, ImapAuthentication.class))
                == null) {
            return false;
        }
        return com.aspose.email.internal.util.Guid.areEqual(state, authentication.state);
    }

    @Override
    public final int hashCode() {
        return state.hashCode();
    }

    @Override
    public final java.lang.String toString() {
        // Named cases are matched by reference, which works because the private constructor leaves
        // only the static instances.
        if (this == cramMD5Authentication) {
            return StringDecoder.decode(new byte[] {});
        }
        if (this == digestMD5Authentication) {
            return StringDecoder.decode(new byte[] {});
        }
        if (this == plainTextAuthentication) {
            return StringDecoder.decode(new byte[] {});
        }
        if (this == plainTextLogin) {
            return StringDecoder.decode(new byte[] {});
        }
        if (this == ntlmAuthentication) {
            return StringDecoder.decode(new byte[] {});
        }
        // Fallback for an instance matching none of the named ones: a prefix, the Guid as text and
        // a closing bracket.
        return com.aspose.email.internal.util.StringUtils.concat(new Object[] {
            StringDecoder.decode(new byte[] {}),
            com.aspose.email.internal.hu.TypeCast.asString(state), "]"
        });
    }

    private static ImapAuthentication plainTextAuthentication = new ImapAuthentication(new Guid(
        StringDecoder.decode(new byte[] {})));
    private static ImapAuthentication plainTextLogin = new ImapAuthentication(new Guid(
        StringDecoder.decode(new byte[] {})));

    private static ImapAuthentication cramMD5Authentication = new ImapAuthentication(new Guid(
        StringDecoder.decode(new byte[] {})));
    private static ImapAuthentication digestMD5Authentication = new ImapAuthentication(new Guid(
        StringDecoder.decode(new byte[] {})));
    private static ImapAuthentication ntlmAuthentication = new ImapAuthentication(new Guid(
        StringDecoder.decode(new byte[] {})));

    public static ImapAuthentication getCramMD5Authentication() {
        return cramMD5Authentication;
    }

    public static ImapAuthentication getDigestMD5Authentication() {
        return digestMD5Authentication;
    }

    public static ImapAuthentication getPlainTextAuthentication() {
        return plainTextAuthentication;
    }

    public static ImapAuthentication getPlainTextLogin() {
        return plainTextLogin;
    }
}
