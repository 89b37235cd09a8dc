/*
 * Defines bit flags that describe a vCard delivery address and registers them as a flagged enum,
 * so a combination such as HOME | WORK = 48 can be formatted by name.
 * VCardDeliveryAddress.toProperty writes such names as parameters when the value lies between 1
 * and 127.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* Type of delivery address.
*/
public final class VCardDeliveryAddressType extends Enum
{

	/**
     * None 
     */
    public static final int None = 0;
	/**
    * POSTAL 
	*/
    public static final int POSTAL = 1;
    /**
    * PREF 
    */
    public static final int PREF = 2;
    /**
    * DOM 
    */
    public static final int DOM = 4;
    /**
    * PARCEL 
    */
    public static final int PARCEL = 8;
    /**
    * HOME 
    */
    public static final int HOME = 16;
    /**
    * WORK 
    */
    public static final int WORK = 32;
    /**
    * INTL 
    */
    public static final int INTL = 64;
    

    static
    {
		// Registering as a flagged enum lets a combined value be split back into its constant
		// names. Each constant is a distinct bit, so all seven flags together add up to 127.
		register(new Enum.FlaggedEnum(VCardDeliveryAddressType.class, Integer.class)
            {
            {
                addConstant(XorStringDecoder.decode(new byte[] {}), None);
                addConstant(XorStringDecoder.decode(new byte[] {}), POSTAL);
                addConstant(XorStringDecoder.decode(new byte[] {}), PREF);
                addConstant(XorStringDecoder.decode(new byte[] {}), DOM);
                addConstant(XorStringDecoder.decode(new byte[] {}), PARCEL);
                addConstant(XorStringDecoder.decode(new byte[] {}), HOME);
                addConstant(XorStringDecoder.decode(new byte[] {}), WORK);
                addConstant(XorStringDecoder.decode(new byte[] {}), INTL);
            }
        });
    }
}
