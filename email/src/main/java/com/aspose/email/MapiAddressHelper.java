/*
 * Static helpers for MAPI addresses: one serializes an electronic address's email, display name
 * and address type through MailMessageUtils, and one sets or clears bit flags.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;

class MapiAddressHelper
{


	public static byte[] toBytes(MapiElectronicAddress mapiElectronicAddress)
	{
		return MailMessageUtils.buildMessageBytes(mapiElectronicAddress.getEmailAddress(), mapiElectronicAddress.getDisplayName(), mapiElectronicAddress.getAddressType());
	}
	private static final FieldMap yesNoFormat = new FieldMap(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), "1", "0");

	/**
	 * Sets newFlag when status is true and not all its bits are present; clears it with XOR only
	 * when all are present. For example, with old 0b0101 and new 0b0110, status true gives 0b0111,
	 * while status false leaves 0b0101 unchanged.
	 */
	static long applyFlags(boolean status, long newFlag, long oldFlags)
	{
		if (status && (oldFlags & newFlag) != newFlag)
		{
			return oldFlags | newFlag;
		}

		if (!status && (oldFlags & newFlag) == newFlag)
		{
			return oldFlags ^ newFlag;
		}

		return oldFlags;
	}

}
