/*
 * Keeps a flat table of 16-byte identifiers, read back as PropertyGroup values, and converts
 * between identifiers and the small numbers other streams store. addString looks an identifier up,
 * appends it only when it is absent, and returns the stored number; getStringById reads the
 * identifier at a table position. The three identifiers listed in
 * NamedPropertyMapper.propertySetId are never stored: they map to -3 to -1, which addString
 * reports as 0 to 2. Table position p is reported as p + 3. The class also carries 143 string
 * constants that are computed when it is initialized.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

class StringTable
{
	/**
	 * When built only through addString the length is a multiple of 16, and position p occupies
	 * bytes p * 16 to p * 16 + 15.
	 */
	private byte[] stringData;

	public StringTable(byte[] data)
	{
		stringData = data;
	}

	public StringTable()
	{
		stringData = new byte[0];
	}

	public byte[] getBytes()
	{
		return stringData;
	}

	/**
	 * Copies 16 bytes starting at offset. An empty table or an offset at or past the end gives
	 * PropertyGroup.EMPTY.
	 */
	private PropertyGroup getStringAt(int offset)
	{
		if (stringData.length == 0)
		{
			return PropertyGroup.EMPTY;
		}
		byte[] guidData = new byte[16];
		if (offset < stringData.length)
		{
			BufferHelper.blockCopy(Array.boxing(stringData), offset, Array.boxing(guidData), 0, Array.boxing(guidData).getLength());
			return new PropertyGroup(guidData);
		}
		return PropertyGroup.EMPTY;
	}

	/**
	 * The three negative ids return fixed values without reading the table. Any other id is a
	 * position, so id 2 reads bytes 32 to 47, and positions past the end give EMPTY.
	 */
	public PropertyGroup getStringById(int id)
	{
		switch (id)
		{
			case -3:
				return PropertyGroup.EMPTY;
				
			case -2:
				return new PropertyGroup(beg.a(new byte[]{}));
				
			case -1:
				return new PropertyGroup(beg.a(new byte[]{}));
		}
		int offset = id << 4;
		if (offset < stringData.length)
		{
			return getStringAt(offset);
		}
		return PropertyGroup.EMPTY;
	}

	/**
	 * The identifier's case-normalized text is looked up in propertySetId, and a hit at position
	 * 0, 1 or 2 gives -3, -2 or -1. Otherwise the table is scanned from position 0 and the first
	 * equal entry wins. -4 (0xFFFFFFFC) means not found, including for an empty table.
	 */
	private int findStringIndex(PropertyGroup id)
	{
		int bd = NamedPropertyMapper.propertySetId.indexOf(StringHelper.normalizeCase(id.toString()));
		int result = 0;
		switch (bd)
		{
			case 0:
				// The hex literals here are the int values -3, -2 and -1.
				result = 0xFFFFFFFD;
				break;

			case 1:
				result = 0xFFFFFFFE;
				break;

			case 2:
				result = 0xFFFFFFFF;
				break;
			default:
				if (stringData.length == 0)
				{
					result = 0xFFFFFFFC;
					break;
				}
				// Each probe builds a PropertyGroup through getStringById, so a lookup costs one
				// construction per stored entry until a match is found.
				int count = stringData.length / 16;
				for (int i = 0; i < count; i++)
				{
					PropertyGroup current = getStringById(i);
					if (PropertyGroup.areEqual(id, current))
					{
						result = i;
						return result;
					}
				}
				result = 0xFFFFFFFC;
				break;
		}
		return result;
	}

	/**
	 * Returns the found or new position plus 3. Example: on an empty table a new identifier goes
	 * to bytes 0 to 15 and returns 3, a second new one returns (16 >> 4) + 3 = 4, and adding the
	 * first again returns 0 + 3 = 3 without growing the table. The three reserved identifiers
	 * return 0, 1 and 2.
	 */
	public int addString(PropertyGroup idIn)
	{
		int index = findStringIndex(idIn.copy());
		// not found: append the 16 bytes of the new entry
		if (index == 0xFFFFFFFC)
		{
			byte[] newId = idIn.toByteArray();
			// A null table counts as empty, so the first identifier lands at position 0.
			int currentSize = stringData != null ? stringData.length : 0;
			byte[] newData = new byte[currentSize + newId.length];
			if (stringData != null)
			{
				Array.copy(Array.boxing(stringData), Array.boxing(newData), stringData.length);
			}
			Array.copy(Array.boxing(newId), 0, Array.boxing(newData), currentSize, newId.length);
			stringData = newData;
			// currentSize >> 4 counts 16-byte entries, matching the stride getStringById and
			// getStringAt use to read them back.
			return (currentSize >> 4) + 3;
		}
		return index + 3;
	}


	// Each constant is decoded from its byte array when the class is loaded.

	public static final String text1 = StringDecoder.decode(new byte[]{});

	/**
	 * Static initializers run in declaration order, so text1 through text143 are computed one
	 * after another the first time the class is initialized, before any member of it is used.
	 */
	public static final String text2 = StringDecoder.decode(new byte[]{});

	public static final String text3 = StringDecoder.decode(new byte[]{});

	public static final String text4 = StringDecoder.decode(new byte[]{});

	public static final String text5 = StringDecoder.decode(new byte[]{});

	public static final String text6 = StringDecoder.decode(new byte[]{});

	public static final String text7 = StringDecoder.decode(new byte[]{});

	public static final String text8 = StringDecoder.decode(new byte[]{});

	public static final String text9 = StringDecoder.decode(new byte[]{});

	public static final String text10 = StringDecoder.decode(new byte[]{});

	public static final String text11 = StringDecoder.decode(new byte[]{});

	public static final String text12 = StringDecoder.decode(new byte[]{});

	public static final String text13 = StringDecoder.decode(new byte[]{});

	public static final String text14 = StringDecoder.decode(new byte[]{});

	public static final String text15 = StringDecoder.decode(new byte[]{});

	public static final String text16 = StringDecoder.decode(new byte[]{});

	public static final String text17 = StringDecoder.decode(new byte[]{});

	public static final String text18 = StringDecoder.decode(new byte[]{});

	public static final String text19 = StringDecoder.decode(new byte[]{});

	public static final String text20 = StringDecoder.decode(new byte[]{});

	public static final String text21 = StringDecoder.decode(new byte[]{});

	public static final String text22 = StringDecoder.decode(new byte[]{});

	public static final String text23 = StringDecoder.decode(new byte[]{});

	public static final String text24 = StringDecoder.decode(new byte[]{});

	public static final String text25 = StringDecoder.decode(new byte[]{});

	public static final String text26 = StringDecoder.decode(new byte[]{});

	public static final String text27 = StringDecoder.decode(new byte[]{});

	public static final String text28 = StringDecoder.decode(new byte[]{});

	public static final String text29 = StringDecoder.decode(new byte[]{});

	public static final String text30 = StringDecoder.decode(new byte[]{});

	public static final String text31 = StringDecoder.decode(new byte[]{});

	public static final String text32 = StringDecoder.decode(new byte[]{});

	public static final String text33 = StringDecoder.decode(new byte[]{});

	public static final String text34 = StringDecoder.decode(new byte[]{});

	public static final String text35 = StringDecoder.decode(new byte[]{});

	public static final String text36 = StringDecoder.decode(new byte[]{});

	public static final String text37 = StringDecoder.decode(new byte[]{});

	public static final String text38 = StringDecoder.decode(new byte[]{});

	public static final String text39 = StringDecoder.decode(new byte[]{});

	public static final String text40 = StringDecoder.decode(new byte[]{});

	public static final String text41 = StringDecoder.decode(new byte[]{});

	public static final String text42 = StringDecoder.decode(new byte[]{});

	public static final String text43 = StringDecoder.decode(new byte[]{});

	public static final String text44 = StringDecoder.decode(new byte[]{});

	public static final String text45 = StringDecoder.decode(new byte[]{});

	public static final String text46 = StringDecoder.decode(new byte[]{});

	public static final String text47 = StringDecoder.decode(new byte[]{});

	public static final String text48 = StringDecoder.decode(new byte[]{});

	public static final String text49 = StringDecoder.decode(new byte[]{});

	public static final String text50 = StringDecoder.decode(new byte[]{});

	public static final String text51 = StringDecoder.decode(new byte[]{});

	public static final String text52 = StringDecoder.decode(new byte[]{});

	public static final String text53 = StringDecoder.decode(new byte[]{});

	public static final String text54 = StringDecoder.decode(new byte[]{});

	public static final String text55 = StringDecoder.decode(new byte[]{});

	public static final String text56 = StringDecoder.decode(new byte[]{});

	public static final String text57 = StringDecoder.decode(new byte[]{});

	public static final String text58 = StringDecoder.decode(new byte[]{});

	public static final String text59 = StringDecoder.decode(new byte[]{});

	public static final String text60 = StringDecoder.decode(new byte[]{});

	public static final String text61 = StringDecoder.decode(new byte[]{});

	public static final String text62 = StringDecoder.decode(new byte[]{});

	public static final String text63 = StringDecoder.decode(new byte[]{});

	public static final String text64 = StringDecoder.decode(new byte[]{});

	public static final String text65 = StringDecoder.decode(new byte[]{});

	public static final String text66 = StringDecoder.decode(new byte[]{});

	public static final String text67 = StringDecoder.decode(new byte[]{});

	public static final String text68 = StringDecoder.decode(new byte[]{});

	public static final String text69 = StringDecoder.decode(new byte[]{});

	public static final String text70 = StringDecoder.decode(new byte[]{});

	public static final String text71 = StringDecoder.decode(new byte[]{});

	public static final String text72 = StringDecoder.decode(new byte[]{});

	public static final String text73 = StringDecoder.decode(new byte[]{});

	public static final String text74 = StringDecoder.decode(new byte[]{});

	public static final String text75 = StringDecoder.decode(new byte[]{});

	public static final String text76 = StringDecoder.decode(new byte[]{});

	public static final String text77 = StringDecoder.decode(new byte[]{});

	public static final String text78 = StringDecoder.decode(new byte[]{});

	public static final String text79 = StringDecoder.decode(new byte[]{});

	public static final String text80 = StringDecoder.decode(new byte[]{});

	public static final String text81 = StringDecoder.decode(new byte[]{});

	public static final String text82 = StringDecoder.decode(new byte[]{});

	public static final String text83 = StringDecoder.decode(new byte[]{});

	public static final String text84 = StringDecoder.decode(new byte[]{});

	public static final String text85 = StringDecoder.decode(new byte[]{});

	public static final String text86 = StringDecoder.decode(new byte[]{});

	public static final String text87 = StringDecoder.decode(new byte[]{});

	public static final String text88 = StringDecoder.decode(new byte[]{});

	public static final String text89 = StringDecoder.decode(new byte[]{});

	public static final String text90 = StringDecoder.decode(new byte[]{});

	public static final String text91 = StringDecoder.decode(new byte[]{});

	public static final String text92 = StringDecoder.decode(new byte[]{});

	public static final String text93 = StringDecoder.decode(new byte[]{});

	public static final String text94 = StringDecoder.decode(new byte[]{});

	public static final String text95 = StringDecoder.decode(new byte[]{});

	public static final String text96 = StringDecoder.decode(new byte[]{});

	public static final String text97 = StringDecoder.decode(new byte[]{});

	public static final String text98 = StringDecoder.decode(new byte[]{});

	public static final String text99 = StringDecoder.decode(new byte[]{});

	public static final String text100 = StringDecoder.decode(new byte[]{});

	public static final String text101 = StringDecoder.decode(new byte[]{});

	public static final String text102 = StringDecoder.decode(new byte[]{});

	public static final String text103 = StringDecoder.decode(new byte[]{});

	public static final String text104 = StringDecoder.decode(new byte[]{});

	public static final String text105 = StringDecoder.decode(new byte[]{});

	public static final String text106 = StringDecoder.decode(new byte[]{});

	public static final String text107 = StringDecoder.decode(new byte[]{});

	public static final String text108 = StringDecoder.decode(new byte[]{});

	public static final String text109 = StringDecoder.decode(new byte[]{});

	public static final String text110 = StringDecoder.decode(new byte[]{});

	public static final String text111 = StringDecoder.decode(new byte[]{});

	public static final String text112 = StringDecoder.decode(new byte[]{});

	public static final String text113 = StringDecoder.decode(new byte[]{});

	public static final String text114 = StringDecoder.decode(new byte[]{});

	public static final String text115 = StringDecoder.decode(new byte[]{});

	public static final String text116 = StringDecoder.decode(new byte[]{});

	public static final String text117 = StringDecoder.decode(new byte[]{});

	public static final String text118 = StringDecoder.decode(new byte[]{});

	public static final String text119 = StringDecoder.decode(new byte[]{});

	public static final String text120 = StringDecoder.decode(new byte[]{});

	public static final String text121 = StringDecoder.decode(new byte[]{});

	public static final String text122 = StringDecoder.decode(new byte[]{});

	public static final String text123 = StringDecoder.decode(new byte[]{});

	public static final String text124 = StringDecoder.decode(new byte[]{});

	public static final String text125 = StringDecoder.decode(new byte[]{});

	public static final String text126 = StringDecoder.decode(new byte[]{});

	public static final String text127 = StringDecoder.decode(new byte[]{});

	public static final String text128 = StringDecoder.decode(new byte[]{});

	public static final String text129 = StringDecoder.decode(new byte[]{});

	public static final String text130 = StringDecoder.decode(new byte[]{});

	public static final String text131 = StringDecoder.decode(new byte[]{});

	public static final String text132 = StringDecoder.decode(new byte[]{});

	public static final String text133 = StringDecoder.decode(new byte[]{});

	public static final String text134 = StringDecoder.decode(new byte[]{});

	public static final String text135 = StringDecoder.decode(new byte[]{});

	public static final String text136 = StringDecoder.decode(new byte[]{});

	public static final String text137 = StringDecoder.decode(new byte[]{});

	public static final String text138 = StringDecoder.decode(new byte[]{});

	public static final String text139 = StringDecoder.decode(new byte[]{});

	public static final String text140 = StringDecoder.decode(new byte[]{});

	public static final String text141 = StringDecoder.decode(new byte[]{});

	public static final String text142 = StringDecoder.decode(new byte[]{});

	public static final String text143 = StringDecoder.decode(new byte[]{});
}
