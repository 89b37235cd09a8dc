package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Bit flags for vCard telephone kinds, each a separate power of two from 0x1 to 0x2000, so they
 * can be combined with OR, with None as 0.
 */
public final class VCardTelephoneType extends Enum {
	public static final int None = 0;
	public static final int VOICE = 0x1;
	public static final int PREF = 0x2;
	public static final int WORK = 0x4;
	public static final int HOME = 0x8;
	public static final int FAX = 0x10;
	public static final int CELL = 0x20;
	public static final int PAGER = 0x40;
	public static final int BBS = 0x80;
	public static final int MODEM = 0x100;
	public static final int CAR = 0x200;
	public static final int ISDN = 0x400;
	public static final int VIDEO = 0x800;
	public static final int PCS = 0x1000;
	public static final int MSG = 0x2000;
	static {

		// Registered in the static initializer so the flag names are available as soon as the
		// class loads.
		register(new VCardFlagsEnum(VCardTelephoneType.class, Integer.class));
	}

}
