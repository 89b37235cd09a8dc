/*
 * Static MAPI helpers: toBytes encodes an electronic address from its email, display name and
 * address type, and mergeFlags sets or clears bits in a flag word.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.MediaTypeTable;

class MapiUtil
{
	private static final MediaTypeTable ADDRESS_FLAGS =
			new MediaTypeTable(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}), "1", "0".toString());
	
	public static byte[] toBytes(MapiElectronicAddress address)
	{
		return ElectronicAddressEncoder.encode(address.getEmailAddress(), address.getDisplayName(), address.getAddressType());
	}

	/**
	 * Sets the shift bits when execute is true and clears them when it is false, returning the
	 * flags unchanged if they are already in that state; for example flags 0101, shift 0100 and
	 * execute false give 0001. The XOR clears bits only because the test has confirmed that all of
	 * them are set.
	 */
	static long mergeFlags(boolean execute, long shift, long currentFlags)
	{
		if (execute && (currentFlags & shift) != shift)
			return currentFlags | shift;
		else if (!execute && (currentFlags & shift) == shift)
			return currentFlags ^ shift;
		else
			return currentFlags;
	}
}
