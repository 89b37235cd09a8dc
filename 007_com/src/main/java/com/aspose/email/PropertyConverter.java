/*
 * Static helpers that read one typed value from a MAPI property XML reader, encode an electronic
 * address and update flag bits. Each read method advances the reader once and converts the value
 * only when the new node has type 3. Otherwise it returns a default: false, null, 0 or a default
 * DateTime.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

class PropertyConverter
{

	private static final com.aspose.email.internal.collections.KeywordLookup lookupTable = new com.aspose.email.internal.collections.KeywordLookup(
		StringDecoder.decode(new byte[] {})
		,
		StringDecoder.decode(new byte[] {})
		,
		"1"
		,
		"0");
	public static byte[] encodeAddress(MapiElectronicAddress address)
	{
		// Passes the email address, display name and address type, in that order, to
		// MailHelper.buildEncodedBlob.
		return MailHelper.buildEncodedBlob(address.getEmailAddress(), address.getDisplayName(), address.getAddressType());
	}

	public static boolean parseBooleanValue(com.aspose.email.internal.xml.MapiPropertyReader propertyReader)
	{
		if (propertyReader.read() && propertyReader.getNodeType() == 3)
		{
			String value = propertyReader.getValue();
			// Lookup results 0 and 2 mean true, and 1 and 3 mean false. Any other result falls
			// through to false.
			switch (lookupTable.lookup(value))
			{
				case 0:
				{
					return true;
				}
				case 1:
				{
					return false;
				}
				case 2:
				{
					return true;
				}
				case 3:
				{
					return false;
				}
				default:
				{
					break;
				}
			}
		}

		return false; // value cannot be parsed as boolean
	}

	/**
	 * Unlike parseBooleanValue, this method delegates the conversion to readContentAsBoolean
	 * instead of the keyword table.
	 */
	public static boolean getBooleanValue(com.aspose.email.internal.xml.MapiPropertyReader propertyReader)
	{
		if (propertyReader.read() && propertyReader.getNodeType() == 3)
		{
			return propertyReader.readContentAsBoolean();
		}

		return false;
	}

	public static byte[] getBinaryValue(com.aspose.email.internal.xml.MapiPropertyReader propertyReader)
	{
		byte[] val = null;
		String strContent;
		if (propertyReader.read() && propertyReader.getNodeType() == 3)
		{
			// Null or empty content returns null, not an empty array.
			if (!StringHelper.isNullOrEmpty(strContent = propertyReader.getValue()))
			{
				val = com.aspose.email.internal.b.ConvertHelper.decodeBytes(strContent);
			}
		}

		return val;
	}

	public static DateTime getDateTimeValue(com.aspose.email.internal.xml.MapiPropertyReader propertyReader)
	{
		// Returns a default-constructed DateTime when no matching node is read. Otherwise the
		// value read is copied into it.
		DateTime dateTime = new DateTime();
		if (propertyReader.read() && propertyReader.getNodeType() == 3)
		{
			propertyReader.readContentAsDateTime().CloneTo(dateTime);
		}

		return dateTime;
	}

	public static String getStringValue(com.aspose.email.internal.xml.MapiPropertyReader propertyReader)
	{
		String val = null;
		if (propertyReader.read() && propertyReader.getNodeType() == 3)
		{
			val = propertyReader.getValue();
		}

		return val;
	}

	public static int getIntValue(com.aspose.email.internal.xml.MapiPropertyReader propertyReader)
	{
		int val = 0;
		if (propertyReader.read() && propertyReader.getNodeType() == 3)
		{
			val = propertyReader.readContentAsInt();
		}

		return val;
	}

	/**
	 * Sets or clears the mask bits in source. For example, true with bits 0b0110 and source 0b0010
	 * gives 0b0110, and false with bits 0b0110 and source 0b0111 gives 0b0001. Clearing happens
	 * only when every mask bit is set, so false with source 0b0010 returns 0b0010 unchanged.
	 */
	static long applyFlagBits(boolean value, long bits, long source)
	{
		if (value && (source & bits) != bits)
		{
			return source | bits;
		}
		if (!value && (source & bits) == bits)
		{
			return source ^ bits;
		}

		return source;
	}

}
