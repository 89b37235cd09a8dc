/*
 * Declares the POP3 SASL authentication methods as long bit flags and registers them with a
 * flagged-enum descriptor. Apart from None, which is 0, each constant is a distinct power of two.
 * A set of methods is therefore combined with bitwise OR and tested with AND; for example, Login |
 * Plain is 1 | 8 = 9. The class is never instantiated: callers use only the constants, and the
 * static block registers them when the class is initialized.
 */
package com.aspose.email;

/**
 The enumeration of well-known POP3 SASL methods.
*/
public final class Pop3KnownAuthenticationType extends com.aspose.email.system.Enum
{
    /**
     Select none.
    */
    public static final long None = 0L;
    /**
     Plain text login.
    */
    public static final long Login = 1L;
    /**
     OAuth 2.0.
    */
    public static final long OAUTH2 = 2L;
    /**
     * NTLM through ScramSha512Plus continue the sequence one bit at a time, from 2^2 (4) up to
     * 2^25 (33554432).
     */
    public static final long NTLM = 4L;
    public static final long Plain = 8L;
    public static final long GSSAPI = 16L;
    public static final long CramMD5 = 32L;
    public static final long External = 64L;
    public static final long KerberosV4 = 128L;
    public static final long Anonymous = 256L;
    public static final long DigestMD5 = 512L;
    public static final long GSSSPNEGO = 1024L;
    public static final long OtpMd4 = 2048L;
    public static final long OtpMd5 = 4096L;
    public static final long OtpSha1 = 8192L;
    public static final long SKEY = 16384L;
    public static final long PassDssSha3Des1 = 32768L;
    /**
     * Each Plus variant takes the bit just after its base SCRAM method, so the two can be selected
     * independently. For example, ScramSha256 is 2^20 and ScramSha256Plus is 2^21.
     */
    public static final long ScramSha1 = 65536L;
    public static final long ScramSha1Plus = 131072L;
    public static final long ScramSha224 = 262144L;
    public static final long ScramSha224Plus = 524288L;
    public static final long ScramSha256 = 1048576L;
    public static final long ScramSha256Plus = 2097152L;
    public static final long ScramSha384 = 4194304L;
    public static final long ScramSha384Plus = 8388608L;
    public static final long ScramSha512 = 16777216L;
    public static final long ScramSha512Plus = 33554432L;
    /**
     * User is 2^32 and APOP is 2^33, which leaves bits 26 to 31 unassigned. These two values
     * exceed the int range, which is why every constant here is a long.
     */
    public static final long User = 4294967296L;
    /**
     Represents the Authenticated Post Office Protocol authentication.
    */
    public static final long APOP = 8589934592L;

    /**
     * Private, so no instances exist and the class serves only as a holder of constants.
     */
    private Pop3KnownAuthenticationType()
    {
    }
    
    static 
    {
        // Registered as a FlaggedEnum with Long values, matching the long constants and their use
        // as bit flags. The anonymous subclass adds the constants in its instance initializer.
        com.aspose.email.system.Enum.register(new FlaggedEnum(Pop3KnownAuthenticationType.class, Long.class) {
            {
                // None (0) is registered along with the bit values, so the descriptor gets one
                // entry for each of the 29 constants.
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.None);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.Login);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.OAUTH2);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.NTLM);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.Plain);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.GSSAPI);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.CramMD5);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.External);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.KerberosV4);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.Anonymous);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.DigestMD5);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.GSSSPNEGO);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.OtpMd4);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.OtpMd5);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.OtpSha1);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.SKEY);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.PassDssSha3Des1);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha1);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha1Plus);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha224);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha224Plus);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha256);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha256Plus);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha384);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha384Plus);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha512);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.ScramSha512Plus);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.User);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3KnownAuthenticationType.APOP);
            }
        });
    }
    
}
