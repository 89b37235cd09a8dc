/*
 * Defines e-mail type flags, each a distinct bit so types combine with OR, and registers their
 * names with Enum so a value can be turned into text when an EMAIL property is written.
 */
package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;
import com.aspose.email.ms.java.Enum;

@Flags
public final class VCardEmailType
{
	public static final int None =  0;
	public static final int INTERNET =  0x1;
	public static final int PREF =  0x2;
	public static final int AOL =  0x4;
	public static final int ATTMAIL =  0x8;
	public static final int CIS =  0x10;
	public static final int EWORLD =  0x20;
	public static final int IBMMAIL =  0x40;
	public static final int MCIMAIL =  0x80;
	public static final int POWERSHARE =  0x100;
	public static final int PRODIGY =  0x200;
	public static final int TLX =  0x400;
	public static final int X400 =  0x800;
	public static final int IM =  0x1000;
	/**
	 * APPLELINK holds the highest bit although it is declared last, and its value 0x2000 is the
	 * upper bound that VCardEmail.toProperty checks.
	 */
	public static final int APPLELINK =  0x2000;
	static { Enum.register(new Enum.ValueTable(VCardEmailType.class, Integer.class) { { addValue("None",  0L); addValue("INTERNET",  0x1L); addValue("PREF",  0x2L); addValue("AOL",  0x4L); addValue("ATTMAIL",  0x8L); addValue("CIS",  0x10L); addValue("EWORLD",  0x20L); addValue("IBMMAIL",  0x40L); addValue("MCIMAIL",  0x80L); addValue("POWERSHARE",  0x100L); addValue("PRODIGY",  0x200L); addValue("TLX",  0x400L); addValue("X400",  0x800L); addValue("IM",  0x1000L); addValue("APPLELINK",  0x2000L); } }); }
}
