/*
 * A named block of bytes that can be replaced, with a static test for whether an item's name
 * equals the header name HeaderNameTable holds for id 8.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

class RtfProperty
{
	private String name;
	private byte[] data;

	public RtfProperty(String propertyName, byte[] propertyData)
	{
		name = propertyName;
		data = propertyData;
	}

	public final String getName()
	{
		return name;
	}

	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}

	static boolean matches(RtfProperty item)
	{
		// Ordinal, case-insensitive comparison, so names that differ only in letter case match.
		return StringHelper.areEqual(item.getName(), HeaderNameTable.getNameById(8), StringComparison.OrdinalIgnoreCase);
	}
}
