/*
 * Defines the SMTP authentication mechanisms as long values, with None at zero and every other
 * mechanism on its own bit, and registers them with the Enum base when the class first loads.
 * Because each non-zero value is a distinct power of two, a set of mechanisms fits in one long,
 * for example Login | Plain = 1 | 8 = 9. The registered values mirror the public constants below,
 * so a new mechanism needs both a constant and a matching registration using the next free bit.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Available SMTP authentication types.
 *
 *
 */
public final class SmtpKnownAuthenticationType extends Enum {
    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * constants.
     */
    private SmtpKnownAuthenticationType() {
    }

    static {
        // Registration runs once in the static initializer, with Long as the value type that the
        // public constants use.
        register(new Enum.FlaggedEnum(SmtpKnownAuthenticationType.class, Long.class) {
            {
                // Zero is registered for None, the empty set with no bit set.
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                // From here each registration doubles the value of the one before, from 1 up to
                // 2^25, so 26 single-bit mechanisms plus None make 27 constants.
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
                addConstant(StringDecoder.decode(new byte[] {}), 4L);
                addConstant(StringDecoder.decode(new byte[] {}), 8L);
                addConstant(StringDecoder.decode(new byte[] {}), 16L);
                addConstant(StringDecoder.decode(new byte[] {}), 32L);
                addConstant(StringDecoder.decode(new byte[] {}), 64L);
                addConstant(StringDecoder.decode(new byte[] {}), 128L);
                addConstant(StringDecoder.decode(new byte[] {}), 256L);
                addConstant(StringDecoder.decode(new byte[] {}), 512L);
                addConstant(StringDecoder.decode(new byte[] {}), 1024L);
                addConstant(StringDecoder.decode(new byte[] {}), 2048L);
                addConstant(StringDecoder.decode(new byte[] {}), 4096L);
                addConstant(StringDecoder.decode(new byte[] {}), 8192L);
                addConstant(StringDecoder.decode(new byte[] {}), 16384L);
                addConstant(StringDecoder.decode(new byte[] {}), 32768L);
                // 65536 is 2^16, the bit that ScramSha1 uses.
                addConstant(StringDecoder.decode(new byte[] {}),
                            65536L);
                addConstant(StringDecoder.decode(new byte[] {}), 131072L);
                addConstant(StringDecoder.decode(new byte[] {}), 262144L);
                addConstant(StringDecoder.decode(new byte[] {}), 524288L);
                addConstant(StringDecoder.decode(new byte[] {}), 1048576L);
                addConstant(StringDecoder.decode(new byte[] {}), 2097152L);
                addConstant(StringDecoder.decode(new byte[] {}), 4194304L);
                addConstant(StringDecoder.decode(new byte[] {}), 8388608L);
                addConstant(StringDecoder.decode(new byte[] {}), 16777216L);
                // 33554432 is 2^25, the highest bit in use, which leaves the upper bits of the
                // long free for more mechanisms.
                addConstant(StringDecoder.decode(new byte[] {}), 33554432L);
            }
        });
    }

    /**
     * EHLO advertises no authentication methods.
     */
    public static final long None = 0L;
    /**
     * LOGIN
     */
    public static final long Login = 1L;
    /**
     * OAUTH2
     */
    public static final long OAUTH2 = 2L;
    /**
     * NTLM
     */
    public static final long NTLM = 4L;
    /**
     * PLAIN
     */
    public static final long Plain = 8L;
    /**
     * GSSAPI
     */
    public static final long GSSAPI = 16L;
    /**
     * CRAM-MD5
     */
    public static final long CramMD5 = 32L;
    /**
     * EXTERNAL
     */
    public static final long External = 64L;
    /**
     * KERBEROS_V4
     */
    public static final long KerberosV4 = 128L;
    /**
     * ANONYMOUS
     */
    public static final long Anonymous = 256L;
    /**
     * DIGEST-MD5
     */
    public static final long DigestMD5 = 512L;
    /**
     * GSSSPNEGO
     */
    public static final long GSSSPNEGO = 1024L;
    /**
     * OTP-MD4
     */
    public static final long OtpMd4 = 2048L;
    /**
     * OTP-MD5
     */
    public static final long OtpMd5 = 4096L;
    /**
     * OTP-SHA1
     */
    public static final long OtpSha1 = 8192L;
    /**
     * SKEY
     */
    public static final long SKEY = 16384L;
    /**
     * PASSDSS-SHA3-DES-1
     */
    public static final long PassDssSha3Des1 = 32768L;
    /**
     * SCRAM-SHA1
     */
    public static final long ScramSha1 = 65536L;
    /**
     * SCRAM-SHA1PLUS
     */
    public static final long ScramSha1Plus = 131072L;
    /**
     * SCRAM-SHA224
     */
    public static final long ScramSha224 = 262144L;
    /**
     * SCRAM-SHA224PLUS
     */
    public static final long ScramSha224Plus = 524288L;
    /**
     * SCRAM-SHA256
     */
    public static final long ScramSha256 = 1048576L;
    /**
     * SCRAM-SHA256PLUS
     */
    public static final long ScramSha256Plus = 2097152L;
    /**
     * SCRAM-SHA384
     */
    public static final long ScramSha384 = 4194304L;
    /**
     * SCRAM-SHA384PLUS
     */
    public static final long ScramSha384Plus = 8388608L;
    /**
     * SCRAM-SHA512
     */
    public static final long ScramSha512 = 16777216L;
    /**
     * SCRAM-SHA512PLUS
     */
    public static final long ScramSha512Plus = 33554432L;
}
