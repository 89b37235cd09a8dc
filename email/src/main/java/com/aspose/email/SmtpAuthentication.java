package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.ObjectConverter;

/**
 * Fixed set of authentication methods, each identified by its own Guid. The constructor is
 * private, so only the static instances below ever exist. equals compares identifiers, while
 * toString compares references.
 */
public final class SmtpAuthentication {

    private Guid id = new Guid();
    private static SmtpAuthentication none;
    private static SmtpAuthentication plain = new SmtpAuthentication(new Guid("{3FCCFABA-90DC-4A67-BE34-F7C805936573}"));
    private static SmtpAuthentication login = new SmtpAuthentication(new Guid("{3FCCFABB-90DC-4A67-BE34-F7C805936573}"));
    private static SmtpAuthentication digestMd5;
    private static SmtpAuthentication cramMd5 = new SmtpAuthentication(new Guid("{3FCCFABC-90DC-4A67-BE34-F7C805936573}"));
    private static SmtpAuthentication ntlm;
    private static SmtpAuthentication auto;
    private static SmtpAuthentication xoauth2;

    /**
    Initializes a new instance of the SmtpAuthentication class.
    @param value The identifier of the authentication method.
    */
    private SmtpAuthentication(Guid value) {
        // The caller's Guid is not kept as the field. Its value is written into the Guid this
        // instance already owns.
        value.copyTo(id);
    }

    /**
     * Compares two authentication methods by their identifiers.
     */
    @Override
    public boolean equals(Object value) {
        // A null cast result, including for a null argument, means the objects are not equal.
        SmtpAuthentication authentication = ObjectConverter.cast(value, SmtpAuthentication.class);
        if (authentication == null) {
            return false;
        }
        // Equality rests only on the identifier, so hashCode must hash the same id to stay
        // consistent with it.
        return Guid.areEqual(id, authentication.id);
    }

    /**
     * Serves as a hash function for a particular type, suitable for use in hashing algorithms and data structures like a hash table.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Matching is by reference. That is enough because the private constructor means no other
        // instances exist.
        if (this == cramMd5) {
            return "CramMD5";
        } else if (this == digestMd5) {
            return "DigestMD5";
        } else if (this == plain) {
            return "Plain";
        } else if (this == login) {
            return "Login";
        } else if (this == none) {
            return "None";
        } else if (this == ntlm) {
            return "Ntlm";
        } else if (this == auto) {
            return "Auto";
        } else if (this == xoauth2) {
            return "XOAUTH2";
        } 
        // Fallback format, built from the identifier, for an instance that matches none of the
        // fields above.
        return StringHelper.concat(new Object[] {"[SmtpAthenticationType: ", ObjectConverter.stringify(id), "]"});
    }

    /**
     * Gets the CRAM-MD5 SMTP authentication.
     */
    public static SmtpAuthentication getCramMD5() {
        return cramMd5;
    }

    /**
     * Gets the DIGEST-MD5 SMTP authentication.
     */
    public static SmtpAuthentication getDigestMD5() {
        return digestMd5;
    }

    /**
     * Gets the PLAIN SMTP authentication.
     */
    public static SmtpAuthentication getPlain() {
        return plain;
    }

    /**
     * Gets the LOGIN SMTP authentication.
     */
    public static SmtpAuthentication getLogin() {
        return login;
    }

    /**
     * Gets the NONE SMTP authentication.
     */
    public static SmtpAuthentication getNone() {
        return none;
    }

    /**
     * Gets the NTLM SMTP authentication.
     */    
    public static SmtpAuthentication getNtlm() {
        return ntlm;
    }

    /**
     * Gets the AUTO SMTP authentication.
     */    
    public static SmtpAuthentication getAuto() {
        return auto;
    }

    /**
     * Gets the XOAuth 2.0 SMTP authentication.
     */
    public static SmtpAuthentication getXOAuth2() {
        return xoauth2;
    }

    static {
        // Static field initializers and this block run in textual order. All eight instances
        // therefore exist before any getter can be called from outside the class.
        digestMd5 = new SmtpAuthentication(new Guid("{3FCCFABD-90DC-4A67-BE34-F7C805936573}"));
        none = new SmtpAuthentication(new Guid("{3FCCFABE-90DC-4A67-BE34-F7C805936573}"));
        ntlm = new SmtpAuthentication(new Guid("{3FCCFABF-90DC-4A67-BE34-F7C805936573}"));
        auto = new SmtpAuthentication(new Guid("{3FCCFAC0-90DC-4A67-BE34-F7C805936573}"));
        xoauth2 = new SmtpAuthentication(new Guid("{3FCCFAC1-90DC-4A67-BE34-F7C805936573}"));
    }
}
