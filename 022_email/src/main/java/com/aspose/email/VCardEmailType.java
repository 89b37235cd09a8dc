/*
 * Defines email-type bit flags, each a distinct power of two, so several can be combined with
 * bitwise OR into one int. VCardEmail builds such a value from a property's types in applyTypes
 * and, in toProperty, turns values from 1 to 8192 back into type text through EnumExtensions. The
 * static block registers the constants with the enum framework as a flagged enum.
 */
package com.aspose.email;

/**
 **VCard Email Type.
 * 
 *
*/
public final class VCardEmailType extends com.aspose.email.system.Enum
{
	/**
	 * Unknown type.
	 */
	public static final int None = 0;
	/**
	 * Internet type.
	 */
	public static final int INTERNET = 1;
	/**
	 * Preferred email address.
	 */
	public static final int PREF = 2;
	/**
	 * AOL type.
	 */
	public static final int AOL = 4;
	/**
	 * ATTMAIL type.
	 */
	public static final int ATTMAIL = 8;
	/**
	 * CIS type.
	 */
	public static final int CIS = 16;
	/**
	 * EWORLD type.
	 */
	public static final int EWORLD = 32;
	/**
	 * IBMMAIL type.
	 */
	public static final int IBMMAIL = 64;
	/**
	 * MCIMAIL type.
	 */
	public static final int MCIMAIL = 128;
	/**
	 * POWERSHARE type.
	 */
	public static final int POWERSHARE = 256;
	/**
	 * PRODIGY type.
	 */
	public static final int PRODIGY = 512;
	/**
	 * TLX type.
	 */
	public static final int TLX = 1024;
	/**
	 * X400 type.
	 */
	public static final int X400 = 2048;
	/**
	 * IM type.
	 */
	public static final int IM = 4096;
	/**
	 * APPLELINK type.
	 */
	public static final int APPLELINK = 8192;

	/**
	 * Runs once, when the class is first initialized.
	 */
	static
	{
		// Each addConstant pairs a name with one field's value, 0 through 8192, so a combined
		// value such as 5 splits into the 1 (INTERNET) and 4 (AOL) entries.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardEmailType.class, Integer.class) { { addConstant(StringDecoder.decode(new byte[] { }), 0L); addConstant(StringDecoder.decode(new byte[] { }), 1L); addConstant(StringDecoder.decode(new byte[] { }), 2L); addConstant(StringDecoder.decode(new byte[] { }), 4L); addConstant(StringDecoder.decode(new byte[] { }), 8L); addConstant(StringDecoder.decode(new byte[] { }), 16L); addConstant(StringDecoder.decode(new byte[] { }), 32L); addConstant(StringDecoder.decode(new byte[] { }), 64L); addConstant(StringDecoder.decode(new byte[] { }), 128L); addConstant(StringDecoder.decode(new byte[] { }), 256L); addConstant(StringDecoder.decode(new byte[] { }), 512L); addConstant(StringDecoder.decode(new byte[] { }), 1024L); addConstant(StringDecoder.decode(new byte[] { }), 2048L); addConstant("", 4096L); addConstant(StringDecoder.decode(new byte[] { }), 8192L); } });
	}
}
