/*
 * Defines bit flags for vCard email address types. Each is a distinct power of two from 1 to 8192,
 * with None as 0. They are registered as a flagged enum so VCardEmail.toProperty can turn a
 * combined value into names.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* Type of Email address.
*/
public final class VCardEmailType extends Enum
{
    /**
     * Zero carries no flag, and VCardEmail.toProperty writes no type parameters for it.
     */
    public static final int None = 0;

    
    public static final int INTERNET = 1;

    
    public static final int PREF = 2;

    
    public static final int AOL = 4;

    
    public static final int ATTMAIL = 8;

    
    public static final int CIS = 16;

    
    public static final int EWORLD = 32;

    
    public static final int IBMMAIL = 64;

    
    public static final int MCIMAIL = 128;

    
    public static final int POWERSHARE = 256;

    
    public static final int PRODIGY = 512;

    
    public static final int TLX = 1024;

    
    public static final int X400 = 2048;

    
    public static final int IM = 4096;

    
    /**
     * This is the largest flag, and VCardEmail.toProperty uses it as the upper bound for the
     * values it formats.
     */
    public static final int APPLELINK = 8192;
    

    static
    {
		// Each constant is registered with its name so a combined value such as INTERNET | PREF =
		// 3 can be written as its member names.
		register(new Enum.FlaggedEnum(VCardEmailType.class, Integer.class)
            {
            {
                addConstant(XorStringDecoder.decode(new byte[] {}), None);
                addConstant(XorStringDecoder.decode(new byte[] {}), INTERNET);
                addConstant(XorStringDecoder.decode(new byte[] {}), PREF);
                addConstant(XorStringDecoder.decode(new byte[] {}), AOL);
                addConstant(XorStringDecoder.decode(new byte[] {}), ATTMAIL);
                addConstant(XorStringDecoder.decode(new byte[] {}), CIS);
                addConstant(XorStringDecoder.decode(new byte[] {}), EWORLD);
                addConstant(XorStringDecoder.decode(new byte[] {}), IBMMAIL);
                addConstant(XorStringDecoder.decode(new byte[] {}), MCIMAIL);
                addConstant(XorStringDecoder.decode(new byte[] {}), POWERSHARE);
                addConstant(XorStringDecoder.decode(new byte[] {}), PRODIGY);
                addConstant(XorStringDecoder.decode(new byte[] {}), TLX);
                addConstant(XorStringDecoder.decode(new byte[] {}), X400);
                addConstant("", IM);
                addConstant(XorStringDecoder.decode(new byte[] {}), APPLELINK);
            }
        });
    }
}
