/*
 * Bit-flag constants naming SMTP authentication mechanisms, held as long values so several can be
 * combined with bitwise OR and tested with AND. Each constant except None occupies its own bit,
 * from 1 up to 0x2000000, and None (0) stands for the empty set. The static block registers the
 * type with the shared Enum registry as a flagged type over Long. It lists every value in the same
 * order as the fields.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Smtp authentications types that are supported by the library.
 *
 */
public final class SmtpKnownAuthenticationType extends Enum {
    /**
     * Zero has no bit set, so it cannot be detected with AND; test for it by equality.
     */
    public static final long None = 0L;
    /**
     * A combination such as Login | Plain is 9, with bits 1 and 8 set.
     */
    public static final long Login = 1L;
    public static final long OAUTH2 = 2L;
    public static final long NTLM = 4L;
    public static final long Plain = 8L;
    /**
     * From here on the values are written in hex; 0x10 is 16, matching its registered constant.
     */
    public static final long GSSAPI = 0x10L;
    public static final long CramMD5 = 0x20L;
    public static final long External = 0x40L;
    public static final long KerberosV4 = 0x80L;
    public static final long Anonymous = 0x100L;
    public static final long DigestMD5 = 0x200L;
    public static final long GSSSPNEGO = 0x400L;
    public static final long OtpMd4 = 0x800L;
    public static final long OtpMd5 = 0x1000L;
    public static final long OtpSha1 = 0x2000L;
    public static final long SKEY = 0x4000L;
    public static final long PassDssSha3Des1 = 0x8000L;
    /**
     * The Scram pairs take adjacent bits, with each Plus variant one bit above its base, e.g.
     * ScramSha256 is 0x100000 and ScramSha256Plus is 0x200000.
     */
    public static final long ScramSha1 = 0x10000L;
    public static final long ScramSha1Plus = 0x20000L;
    public static final long ScramSha224 = 0x40000L;
    public static final long ScramSha224Plus = 0x80000L;
    public static final long ScramSha256 = 0x100000L;
    public static final long ScramSha256Plus = 0x200000L;
    public static final long ScramSha384 = 0x400000L;
    public static final long ScramSha384Plus = 0x800000L;
    public static final long ScramSha512 = 0x1000000L;
    public static final long ScramSha512Plus = 0x2000000L;

    static {
            // The registered values repeat the field values in declaration order, from 0 through
            // 33554432. A new mechanism needs both a field with an unused bit and a matching entry
            // here, e.g. 0x4000000, which is 67108864.
            Enum.register(new FlaggedEnum(SmtpKnownAuthenticationType.class, Long.class) {
                {
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 2L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 4L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 8L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 16L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 32L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 64L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 128L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 256L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 512L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 1024L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 2048L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 4096L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 8192L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 16384L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 32768L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 65536L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 131072L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 262144L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 524288L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 1048576L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 2097152L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 4194304L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 8388608L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 16777216L);
                    addConstant(ResourceStringReader.decodeString(new byte[] {}), 33554432L);
                }
            });
    }

    /**
     * Private so the class serves only as a holder of constants.
     */
    private SmtpKnownAuthenticationType() {
    }
}
