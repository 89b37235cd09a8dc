package com.aspose.email;

/**
 * Enumerates POP3 authentication types.
 */
public final class Pop3KnownAuthenticationType extends com.aspose.email.system.Enum {
    /**
     * No supported authentication type selected.
     */
    public static final long None = 0x0000000000000000;
    /**
     * The server supports the LOGIN authentication.
     */
    public static final long Login = 0x0000000000000001;
    /**
     * The server supports the OAUTH2.
     */
    public static final long OAUTH2 = 0x0000000000000002;
    /**
     * The server supports the NTLM authentication.
     */
    public static final long NTLM = 0x0000000000000004;
    /**
     * The server supports the PLAIN authentication.
     */
    public static final long Plain = 0x0000000000000008;
    /**
     * The server supports the GSSAPI authentication.
     */
    public static final long GSSAPI = 0x0000000000000010;
    /**
     * The server supports the CRAM-MD5.
     */
    public static final long CramMD5 = 0x0000000000000020;
    /**
     * The server supports the EXTERNAL.
     */
    public static final long External = 0x0000000000000040;
    /**
     * The server supports the KerberosV4.
     */
    public static final long KerberosV4 = 0x0000000000000080;
    /**
     * The server supports the ANONYMOUS method of login.
     */
    public static final long Anonymous = 0x0000000000000100;
    /**
     * The server supports the Digest Md5 method of login.
     */
    public static final long DigestMD5 = 0x0000000000000200;
    /**
     * The server supports the GSS Spnego method of login.
     */
    public static final long GSSSPNEGO = 0x0000000000000400;
    /**
     * The server supports the OTP - MD4 method of login.
     */
    public static final long OtpMd4 = 0x0000000000000800;
    /**
     * The server supports the OTP - MD5 method of login.
     */
    public static final long OtpMd5 = 0x0000000000001000;
    /**
     * The server supports the OTP - SHA1 method of login.
     */
    public static final long OtpSha1 = 0x0000000000002000;
    /**
     * The server supports the OTP - S/Key method of login.
     */
    public static final long SKEY = 0x0000000000004000;
    /**
     * The server supports the Pass DSS SHA-3 DES method of login.
     */
    public static final long PassDssSha3Des1 = 0x0000000000008000;
    /**
     * The server supports the SCRAM-SHA-1 method of login.
     */
    public static final long ScramSha1 = 0x0000000000010000;
    /**
     * The server supports the SCRAM-SHA-1-PLUS method of login.
     */
    public static final long ScramSha1Plus = 0x0000000000020000;
    /**
     * The server supports the SCRAM-SHA-224 method of login.
     */
    public static final long ScramSha224 = 0x0000000000040000;
    /**
     * The server supports the SCRAM-SHA-224-PLUS method of login.
     */
    public static final long ScramSha224Plus = 0x0000000000080000;
    /**
     * The server supports the SCRAM-SHA-256 method of login.
     */
    public static final long ScramSha256 = 0x0000000000100000;
    /**
     * The server supports the SCRAM-SHA-256-PLUS method of login.
     */
    public static final long ScramSha256Plus = 0x0000000000200000;
    /**
     * The server supports the SCRAM-SHA-384 method of login.
     */
    public static final long ScramSha384 = 0x0000000000400000;
    /**
     * The server supports the SCRAM-SHA-384-PLUS method of login.
     */
    public static final long ScramSha384Plus = 0x0000000000800000;
    /**
     * The server supports the SCRAM-SHA-512 method of login.
     */
    public static final long ScramSha512 = 0x0000000001000000;
    /**
     * The server supports the SCRAM-SHA-512-PLUS method of login.
     */
    public static final long ScramSha512Plus = 0x0000000002000000;
    /**
     * The server supports the username password authentication
     */
    public static final long User = 0x0000000100000000L;
    /**
     * The server supports APOP authentication
     */
    public static final long APOP = 0x0000000200000000L;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3KnownAuthenticationType.class, Long.class) {
            {
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000001L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000002L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000004L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000008L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000010L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000020L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000040L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000080L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000100L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000200L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000400L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000000800L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000001000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000002000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000004000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000008000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000010000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000020000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000040000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000080000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000100000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000200000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000400000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000000800000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000001000000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000002000000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000100000000L);
                addConstant(com.aspose.email.ResourceStringDecoder.decode(new byte[]{}), 0x0000000200000000L);
            }
        });
    }

    private Pop3KnownAuthenticationType() {
    }
}
