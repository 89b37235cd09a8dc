package com.aspose.email;

import com.aspose.email.services.ews.attribute.Flags;
import com.aspose.email.ms.java.Enum;

/**
 * Each constant is a distinct bit, so types combine with OR. INTL = 0x40 is the largest, so every
 * combination lies below INTL << 1, which toProperty uses as its upper bound.
 */
@Flags
public final class VCardDeliveryAddressType
{
	public static final int None =  0;
	public static final int POSTAL =  0x1;
	public static final int PREF =  0x2;
	public static final int DOM =  0x4;
	public static final int PARCEL =  0x8;
	public static final int HOME =  0x10;
	public static final int WORK =  0x20;
	public static final int INTL =  0x40;
	static { Enum.register(new Enum.ValueTable(VCardDeliveryAddressType.class, Integer.class) { { addValue("None",  0L); addValue("POSTAL",  0x1L); addValue("PREF",  0x2L); addValue("DOM",  0x4L); addValue("PARCEL",  0x8L); addValue("HOME",  0x10L); addValue("WORK",  0x20L); addValue("INTL",  0x40L); } }); }
}
