/*
 * Maps the byte codes 0 to 3 to font family names; getName returns null for any other byte because
 * HashMap.get finds no entry for it.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Byte;

import java.util.HashMap;

final class FontFamilyNames
{
	private FontFamilyNames()
	{
	}

	public static String getName(byte index)
	{
		return (String)FontFamilyNames.names.get(_Byte.valueOf(index));
	}

	private static HashMap names = new HashMap();

	static
	{
		names.put(_Byte.valueOf((byte)0), "Unicode");
		names.put(_Byte.valueOf((byte)1), "Symbol");
		names.put(_Byte.valueOf((byte)2), "Wingdings");
		names.put(_Byte.valueOf((byte)3), "OtherSymbol");
	}
}
