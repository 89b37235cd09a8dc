/*
 * Converts a hex string to bytes, two characters per byte, to satisfy ObjectSerializer.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.util.ByteParser;
import com.aspose.email.internal.convert.StringUtil;

class HexBytesConverter implements ObjectSerializer
{
	@Override
	public byte[] toBytes(Object value)
	{
		String hex = TypeCaster.tryCast(value, String.class);

		// An odd length is rejected, so "abc" throws, while "0aff" yields two bytes parsed from
		// "0a" and "ff" in that order.
		if ((hex.length() % 2) != 0)
		{
			throw new AsposeArgumentException(StringUtil.format("Hex string has to contain even number of characters: \'{0}\'", new Object[] { hex }));
		}

		byte[] bytes = new byte[hex.length() / 2];

		for (int i = 0; i < bytes.length; i++)
		{
			bytes[i] = ByteParser.parse(StringUtil.substring(hex, i * 2, 2), 515, CultureInfo.getInvariantCulture());
		}

		return bytes;
	}
}
