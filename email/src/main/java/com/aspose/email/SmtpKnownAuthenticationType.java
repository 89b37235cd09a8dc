/*
 * Bit-flag constants naming SMTP AUTH mechanisms, registered in a static block with the library's
 * flagged-enum registry using long values. Apart from None, which is zero, each constant is one
 * distinct bit, so a set of mechanisms fits in a single long built with | and tested with &. The
 * static block runs once, when the class is first initialized, and registers all 27 constants in
 * the same ascending value order as the field declarations.
 */
package com.aspose.email;

public final class SmtpKnownAuthenticationType extends com.aspose.email.system.Enum
{
    static {
        // Long.class matches the long type of the fields below; choosing the flagged registry
        // rather than the simple one used for SocksVersion means values are treated as combinable
        // bits rather than single choices.
        register(new FlaggedEnum(SmtpKnownAuthenticationType.class, 
                Long.class) {
            {
                // None is 0, so OR-ing it into a mask changes nothing, and a mask equal to 0 has
                // no mechanism selected.
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
		                SmtpKnownAuthenticationType.None);
                // Login takes bit 0 and each later constant takes the next bit, so a mask is easy
                // to build: Login | Plain is 0x1 | 0x8 = 0x9, and (0x9 & Plain) == Plain is true
                // while (0x9 & NTLM) is 0.
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.Login);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.OAUTH2);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.NTLM);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.Plain);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.GSSAPI);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.CramMD5);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.External);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.KerberosV4);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.Anonymous);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.DigestMD5);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.GSSSPNEGO);
                // The three one-time-password variants sit on consecutive bits 11, 12 and 13
                // (0x800, 0x1000, 0x2000), so all three together form the mask 0x3800.
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.OtpMd4);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.OtpMd5);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.OtpSha1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.SKEY);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.PassDssSha3Des1);
                // From here on the SCRAM mechanisms come in pairs, the base variant on an even bit
                // and its -PLUS form on the next one, for example ScramSha256 at 0x100000 (bit 20)
                // and ScramSha256Plus at 0x200000 (bit 21).
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha1Plus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha224);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha224Plus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha256);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha256Plus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha384);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha384Plus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha512);
                // ScramSha512Plus is the highest flag at 0x2000000 (bit 25), so the mask with
                // every mechanism set is 0x3FFFFFF; the long type leaves bits 26 through 63 free
                // for further entries.
                addConstant(ResourceStringDecoder.decode(new byte[]{}),
                        SmtpKnownAuthenticationType.ScramSha512Plus);

            }
        });
    }
    
    /**
     * The private constructor stops instances from being created, so callers use the constants
     * only as plain long values.
     */
    private SmtpKnownAuthenticationType() {}
    
    //for <c>AUTH None</c>
    public static final long None = 0;
    //for <c>AUTH LOGIN</c>
    public static final long Login = 1;
    //for <c>AUTH OAUTH2</c>
    public static final long OAUTH2 = 0x2;
    //for <c>AUTH NTLM</c>
    public static final long NTLM = 0x4;
    //for <c>AUTH PLAIN</c>
    public static final long Plain = 0x8;
    //for <c>AUTH GSSAPI</c>
    public static final long GSSAPI = 0x10;
    //for <c>AUTH CRAM-MD5</c>
    public static final long CramMD5 = 0x20;
    //for <c>AUTH EXTERNAL</c>
    public static final long External = 0x40;
    //for <c>AUTH KERBEROS_V4</c>
    public static final long KerberosV4 = 0x80;
    //for <c>AUTH ANONYMOUS</c>
    public static final long Anonymous = 0x100;
    //for <c>AUTH DIGEST-MD5</c>
    public static final long DigestMD5 = 0x200;
    //for <c>AUTH GSSAPI-SPNEGO</c>
    public static final long GSSSPNEGO = 0x400;
    //for <c>AUTH OTP-MD4</c>
    public static final long OtpMd4 = 0x800;
    //for <c>AUTH OTP-MD5</c>
    public static final long OtpMd5 = 0x1000;
    //for <c>AUTH OTP-SHA1</c>
    public static final long OtpSha1 = 0x2000;
    //for <c>AUTH SKEY</c>
    public static final long SKEY = 0x4000;
    //for <c>AUTH PASS-DSS-SHA3-DES-1</c>
    public static final long PassDssSha3Des1 = 0x8000;
    //for <c>AUTH SCRAM-SHA-1</c>
    public static final long ScramSha1 = 0x10000;
    //for <c>AUTH SCRAM-SHA-1-PLUS</c>
    public static final long ScramSha1Plus = 0x20000;
    //for <c>AUTH SCRAM-SHA-224</c>
    public static final long ScramSha224 = 0x40000;
    //for <c>AUTH SCRAM-SHA-224-PLUS</c>
    public static final long ScramSha224Plus = 0x80000;
    //for <c>AUTH SCRAM-SHA-256</c>
    public static final long ScramSha256 = 0x100000;
    //for <c>AUTH SCRAM-SHA-256-PLUS</c>
    public static final long ScramSha256Plus = 0x200000;
    //for <c>AUTH SCRAM-SHA-384</c>
    public static final long ScramSha384 = 0x400000;
    //for <c>AUTH SCRAM-SHA-384-PLUS</c>
    public static final long ScramSha384Plus = 0x800000;
    //for <c>AUTH SCRAM-SHA-512</c>
    public static final long ScramSha512 = 0x1000000;
    //for <c>AUTH SCRAM-SHA-512-PLUS</c>
    public static final long ScramSha512Plus = 0x2000000;
}
