/*
 * Lists POP3 authentication mechanisms as long bit flags, one bit per mechanism, so a set of
 * mechanisms fits in one long and can be tested with bitwise AND. The static block registers every
 * flag with the Enum registry as a flagged enum, pairing each numeric value with a name decoded by
 * ResourceStringReader.
 */
package com.aspose.email;

public final class Pop3KnownAuthenticationType extends com.aspose.email.system.Enum {
    /**
     * None is zero and sets no bit, so a value of 0 names no mechanism, and ANDing any mask with
     * None gives 0.
     */
    public static final long None = (long) 0;

    /**
     * Login through ScramSha512Plus take bits 0 to 25; these shifts are done in int and then
     * widened to long, which holds only while the shift stays below 31.
     */
    public static final long Login = (long) (1 << 0);

    public static final long OAUTH2 = (long) (1 << 1);

    public static final long NTLM = (long) (1 << 2);

    public static final long Plain = (long) (1 << 3);

    public static final long GSSAPI = (long) (1 << 4);

    public static final long CramMD5 = (long) (1 << 5);

    public static final long External = (long) (1 << 6);

    public static final long KerberosV4 = (long) (1 << 7);

    public static final long Anonymous = (long) (1 << 8);

    public static final long DigestMD5 = (long) (1 << 9);

    public static final long GSSSPNEGO = (long) (1 << 10);

    public static final long OtpMd4 = (long) (1 << 11);

    public static final long OtpMd5 = (long) (1 << 12);

    public static final long OtpSha1 = (long) (1 << 13);

    public static final long SKEY = (long) (1 << 14);

    public static final long PassDssSha3Des1 = (long) (1 << 15);

    public static final long ScramSha1 = (long) (1 << 16);

    public static final long ScramSha1Plus = (long) (1 << 17);

    public static final long ScramSha224 = (long) (1 << 18);

    public static final long ScramSha224Plus = (long) (1 << 19);

    public static final long ScramSha256 = (long) (1 << 20);

    public static final long ScramSha256Plus = (long) (1 << 21);

    public static final long ScramSha384 = (long) (1 << 22);

    public static final long ScramSha384Plus = (long) (1 << 23);

    public static final long ScramSha512 = (long) (1 << 24);

    public static final long ScramSha512Plus = (long) (1 << 25);

    /**
     * User and APOP jump to bits 32 and 33, so no constant uses bits 26 to 31; the shift must
     * start from 1L, because an int 1 << 32 takes its shift count modulo 32 and gives 1, which
     * would collide with Login.
     */
    public static final long User = (long) (1L << 32);

    public static final long APOP = (long) (1L << 33);

    private Pop3KnownAuthenticationType() {
    }

    static {
        // Registration uses FlaggedEnum with Long as the value type, because User and APOP lie
        // above the int range.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3KnownAuthenticationType.class, Long.class) {
            {
                // Constants are added in the same order as the fields, and each value equals its
                // field's bit, for example 8L is Plain (1 << 3); a new mechanism needs both a
                // field and a matching entry here.
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 8L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 16L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 32L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 64L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 128L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 256L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 512L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1024L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2048L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4096L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 8192L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 16384L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 32768L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 65536L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 131072L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 262144L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 524288L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1048576L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2097152L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4194304L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 8388608L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 16777216L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 33554432L);
                // 4294967296L and 8589934592L are 2 to the 32nd and 33rd powers, matching User and
                // APOP.
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 4294967296L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 8589934592L);
            }
        });
    }
}
