/*
 * Declares authentication mechanisms as long bit flags and registers them with a FlaggedEnum in a
 * static block, so several can be combined in one value. Every constant except None is a distinct
 * power of two, from 1 up to 33554432 (2^25), so an OR of several keeps each bit apart. For
 * example, Login | Plain is 1 | 8 = 9, and (9 & Plain) != 0 tests for Plain.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Contains available authentication types for request to smtp server.
 */
public final class SmtpKnownAuthenticationType extends Enum {

    /**
     * None is zero, so it sets no bit. Since x & None is always 0, None must be checked with ==
     * rather than tested as a flag.
     */
    public static final long None = 0;

    public static final long Login = 1;

    public static final long OAUTH2 = 2;

    /**
     * Each value doubles the one before it, here 2 * 2 = 4, so 3 is skipped and no two constants
     * share a bit.
     */
    public static final long NTLM = 4;

    /**
     * PLAIN authentication. Base-64 encoded user-id authorization-ID and password are sent during authentication
     */
    public static final long Plain = 8;

    /**
     * Gssapi authentication
     */
    public static final long GSSAPI = 16;

    /**
     * CramMD5 is 2^5, and the doubling continues without a gap up to ScramSha512Plus at 2^25.
     */
    public static final long CramMD5 = 32;

    public static final long External = 64;

    public static final long KerberosV4 = 128;

    public static final long Anonymous = 256;

    public static final long DigestMD5 = 512;

    public static final long GSSSPNEGO = 1024;

    public static final long OtpMd4 = 2048;

    public static final long OtpMd5 = 4096;

    public static final long OtpSha1 = 8192;

    public static final long SKEY = 16384;

    public static final long PassDssSha3Des1 = 32768;

    public static final long ScramSha1 = 65536;

    public static final long ScramSha1Plus = 131072;

    public static final long ScramSha224 = 262144;

    public static final long ScramSha224Plus = 524288;

    public static final long ScramSha256 = 1048576;

    public static final long ScramSha256Plus = 2097152;

    public static final long ScramSha384 = 4194304;

    public static final long ScramSha384Plus = 8388608;

    public static final long ScramSha512 = 16777216;

    /**
     * The highest flag, 2^25, would still fit in an int; the long type leaves room for further
     * flags up to 2^62 before reaching the sign bit.
     */
    public static final long ScramSha512Plus = 33554432;


    /**
     * The private constructor blocks instantiation outside the class, so the type is reached only
     * through its static constants.
     */
    private SmtpKnownAuthenticationType() {
    }

    static {
        // Registration runs once, when the class is initialized; the anonymous subclass's instance
        // initializer adds the constants to a FlaggedEnum with Long as its value type.
        register(new FlaggedEnum(SmtpKnownAuthenticationType.class, Long.class) {
            {
                // Each of the 27 declared constants is added once, in declaration order.
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), Login);
                addConstant(StringDecoder.decode(new byte[]{}), OAUTH2);
                addConstant(StringDecoder.decode(new byte[]{}), NTLM);
                addConstant(StringDecoder.decode(new byte[]{}), Plain);
                addConstant(StringDecoder.decode(new byte[]{}), GSSAPI);
                addConstant(StringDecoder.decode(new byte[]{}), CramMD5);
                addConstant(StringDecoder.decode(new byte[]{}), External);
                addConstant(StringDecoder.decode(new byte[]{}), KerberosV4);
                addConstant(StringDecoder.decode(new byte[]{}), Anonymous);
                addConstant(StringDecoder.decode(new byte[]{}), DigestMD5);
                addConstant(StringDecoder.decode(new byte[]{}), GSSSPNEGO);
                addConstant(StringDecoder.decode(new byte[]{}), OtpMd4);
                addConstant(StringDecoder.decode(new byte[]{}), OtpMd5);
                addConstant(StringDecoder.decode(new byte[]{}), OtpSha1);
                addConstant(StringDecoder.decode(new byte[]{}), SKEY);
                addConstant(StringDecoder.decode(new byte[]{}), PassDssSha3Des1);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha1);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha1Plus);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha224);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha224Plus);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha256);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha256Plus);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha384);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha384Plus);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha512);
                addConstant(StringDecoder.decode(new byte[]{}), ScramSha512Plus);
            }
        });
    }
}
