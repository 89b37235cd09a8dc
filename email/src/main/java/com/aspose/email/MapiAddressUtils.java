package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;

/**
 * This classes contains utilities to work with email addresses in MAPI elements.
 */
class MapiAddressUtils
{
	// This method returns an encoded MAPI email address.
	public static byte[] encodeAddress(MapiElectronicAddress address)
	{
		return MessageHelper.buildBlob(address.getEmailAddress(), address.getDisplayName(),
				address.getAddressType());
	}
	
	static long applyFlag(boolean value, long flag, long flags0)
	{
		return value ?
				(((flags0 & flag) != flag) ? flags0 | flag : flags0) :
				(((flags0 & flag) == flag) ? flags0 ^ flag : flags0);
	}
	
	private static final DayNameTable boolFlags =
			new DayNameTable(StringDecoder.decodeString(new byte[] {}),
					StringDecoder.decodeString(new byte[] {}), "1", "0");
}
