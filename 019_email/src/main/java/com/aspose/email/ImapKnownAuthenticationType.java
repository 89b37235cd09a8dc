/*
 * Defines IMAP authentication methods as long bit flags and registers each under a name with the
 * library's Enum base class. None is zero and Login is bit 0. Each later method takes the next
 * bit, up to ScramSha512Plus at bit 25. ImapLogin jumps to bit 28, so bits 26 and 27 are
 * unassigned. Because each method owns one bit, several can be combined with bitwise OR, for
 * example Login | Plain gives 1 | 8 = 9.
 */
package com.aspose.email;

/** 
 Describes types of authentication methods for IMAP client.
 
*/
public final class ImapKnownAuthenticationType extends com.aspose.email.system.Enum
{
    /** 
     No authentication method.
    */
    public static final long None =  0; 
    /** 
     Login.
    */
    public static final long Login =  1; 
    /** 
     OAuth 2.0.
    */
    public static final long OAUTH2 =  1 << 1; 
    /** 
     NTLM.
    */
    public static final long NTLM =  1 << 2; 
    /** 
     Plain.
    */
    public static final long Plain =  1 << 3; 
    /** 
     GSSAPI.
    */
    public static final long GSSAPI =  1 << 4; 
    /** 
     CramMD5.
    */
    public static final long CramMD5 =  1 << 5; 
    /** 
     External.
    */
    public static final long External =  1 << 6; 
    /** 
     KerberosV4.
    */
    public static final long KerberosV4 =  1 << 7; 
    /** 
     Anonymous.
    */
    public static final long Anonymous =  1 << 8; 
    /** 
     DigestMD5.
    */
    public static final long DigestMD5 =  1 << 9; 
    /** 
     GSSSPNEGO.
    */
    public static final long GSSSPNEGO =  1 << 10; 
    /** 
     OtpMd4.
    */
    public static final long OtpMd4 =  1 << 11; 
    /** 
     OtpMd5.
    */
    public static final long OtpMd5 =  1 << 12; 
    /** 
     OtpSha1.
    */
    public static final long OtpSha1 =  1 << 13; 
    /** 
     SKEY.
    */
    public static final long SKEY =  1 << 14; 
    /** 
     PassDssSha3Des1.
    */
    public static final long PassDssSha3Des1 =  1 << 15; 
    /** 
     ScramSha1.
    */
    public static final long ScramSha1 =  1 << 16; 
    /** 
     ScramSha1Plus.
    */
    public static final long ScramSha1Plus =  1 << 17; 
    /** 
     ScramSha224.
    */
    public static final long ScramSha224 =  1 << 18; 
    /** 
     ScramSha224Plus.
    */
    public static final long ScramSha224Plus =  1 << 19; 
    /** 
     ScramSha256.
    */
    public static final long ScramSha256 =  1 << 20; 
    /** 
     ScramSha256Plus.
    */
    public static final long ScramSha256Plus =  1 << 21; 
    /** 
     ScramSha384.
    */
    public static final long ScramSha384 =  1 << 22; 
    /** 
     ScramSha384Plus.
    */
    public static final long ScramSha384Plus =  1 << 23; 
    /** 
     ScramSha512.
    */
    public static final long ScramSha512 =  1 << 24; 
    /** 
     ScramSha512Plus.
    */
    public static final long ScramSha512Plus =  1 << 25; 
    /** 
     Imap Login.
    */
    public static final long ImapLogin =  1 << 28;
    
    /**
     * Runs once when the class is initialized, so the names and values are registered before any
     * code looks this type up through the Enum base class.
     */
    static
    {
        // The double braces create an anonymous FlaggedEnum subclass whose instance initializer
        // makes the addConstant calls, so the object is fully populated by the time register
        // receives it; Long.class matches the long type of the constants.
        com.aspose.email.system.Enum.<Long>register(new FlaggedEnum((ImapKnownAuthenticationType.class), Long.class)
        {{
            // Registered with value 0, which sets no bit, so None describes a value in which no
            // method is selected rather than a bit that can be combined with the others.
            addConstant(XorStringDecoder.decode(new byte[]{}), None);
            addConstant(XorStringDecoder.decode(new byte[]{}), Login);
            addConstant(XorStringDecoder.decode(new byte[]{}), OAUTH2);
            addConstant(XorStringDecoder.decode(new byte[]{}), NTLM);
            addConstant(XorStringDecoder.decode(new byte[]{}), Plain);
            addConstant(XorStringDecoder.decode(new byte[]{}), GSSAPI);
            addConstant(XorStringDecoder.decode(new byte[]{}), CramMD5);
            addConstant(XorStringDecoder.decode(new byte[]{}), External);
            addConstant(XorStringDecoder.decode(new byte[]{}), KerberosV4);
            addConstant(XorStringDecoder.decode(new byte[]{}), Anonymous);
            addConstant(XorStringDecoder.decode(new byte[]{}), DigestMD5);
            addConstant(XorStringDecoder.decode(new byte[]{}), GSSSPNEGO);
            addConstant(XorStringDecoder.decode(new byte[]{}), OtpMd4);
            addConstant(XorStringDecoder.decode(new byte[]{}), OtpMd5);
            addConstant(XorStringDecoder.decode(new byte[]{}), OtpSha1);
            addConstant(XorStringDecoder.decode(new byte[]{}), SKEY);
            addConstant(XorStringDecoder.decode(new byte[]{}), PassDssSha3Des1);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha1);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha1Plus);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha224);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha224Plus);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha256);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha256Plus);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha384);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha384Plus);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha512);
            addConstant(XorStringDecoder.decode(new byte[]{}), ScramSha512Plus);
            // The shifts are int expressions widened to long; 1 << 28 is 268435456 and fits, but a
            // new constant at bit 31 or above would need 1L << n, since 1 << 31 is negative and 1
            // << 32 wraps back to 1.
            addConstant(XorStringDecoder.decode(new byte[]{}), ImapLogin);
        }});
    }
    
    /**
     * The private constructor stops instances from being created, so callers use the static long
     * values directly.
     */
    private ImapKnownAuthenticationType()
    {
    }
}
