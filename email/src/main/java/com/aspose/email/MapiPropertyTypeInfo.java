/*
 * Describes one MAPI property type entry read from the start of a byte stream as four 16-bit
 * fields, the first of which indexes a code map of named type codes. The constructor decodes these
 * fields and resolves the type's name and code from the map. The query methods then find that
 * name's position in a static table of known names and classify the type by that position.
 * Positions 0 to 15 count as primitive and 0 to 28 as extended primitive, and getTypeName turns
 * positions 0 to 15 into display strings.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class MapiPropertyTypeInfo
{
	int typeIndex;
	int flags;
	int length;
	int attributes;
	String typeName;
	int typeCode;
	int position = 0;
	
	public MapiPropertyTypeInfo(byte[] pValueStream, Dictionary<Integer, CodedValue> pTypeCodeMap)
	{
		// Reads four 16-bit fields at byte offsets 0, 2, 4 and 6, so pValueStream needs at least 8
		// bytes.
		typeIndex = BitConverter.toUInt16(pValueStream, 0);
		flags = BitConverter.toUInt16(pValueStream, 2) & 0xFFFF ;
		length = BitConverter.toUInt16(pValueStream, 4);
		attributes = BitConverter.toUInt16(pValueStream, 6);
		// Masking with 0xFFFF keeps the index in the range 0..65535; a key missing from the map
		// leaves typeName null here instead of throwing.
		typeName = pTypeCodeMap.containsKey(typeIndex & 0xFFFF) ? pTypeCodeMap.get_Item(typeIndex & 0xFFFF).getName() : null;
		
		// An index at or beyond the map size throws, after typeName has already been set; for
		// example, a map of 10 entries rejects index 10 or higher.
		if ((typeIndex & 0xFFFF) >= pTypeCodeMap.size())
			throw new InvalidOperationException();
		// typeCode is the key of the same map entry that supplied the name.
		typeCode = pTypeCodeMap.get_Item(typeIndex & 0xFFFF).getKey();
	}
	
	/// <summary>
	/// Determines whether the type is primitive.
	/// </summary>
	final boolean isPrimitive()
	{
		// The result depends only on typeName's position in typeTable, and any position outside 0
		// to 15 returns false.
		switch (typeTable.indexOf( typeName))
		{
			case 1:
			case 0:
			case 3:
			case 2:
			case 5:
			case 4:
			case 7:
			case 6:
			case 9:
			case 8:
			case 11:
			case 10:
			case 13:
			case 12:
			case 15:
			case 14:
				return true;
			default:
				return false;
		}
	}
	final String getTypeName()
	{
		// Only positions 0 to 15, the primitive ones, get a display string here; every other
		// position returns null.
		switch (typeTable.indexOf( typeName))
		{
			case 0:
				return EncodedStrings.decode(new byte[]{});
			case 1:
				return "";
			case 2:
				return EncodedStrings.decode(new byte[]{});
			case 3:
				return EncodedStrings.decode(new byte[]{});
			case 4:
				return EncodedStrings.decode(new byte[]{});
			case 5:
				return EncodedStrings.decode(new byte[]{});
			case 6:
				return EncodedStrings.decode(new byte[]{});
			case 7:
				return EncodedStrings.decode(new byte[]{});
			case 8:
				return EncodedStrings.decode(new byte[]{});
			case 9:
				return EncodedStrings.decode(new byte[]{});
			case 10:
				return EncodedStrings.decode(new byte[]{});
			case 11:
				return EncodedStrings.decode(new byte[]{});
			case 12:
				return EncodedStrings.decode(new byte[]{});
			case 13:
				return EncodedStrings.decode(new byte[]{});
			case 14:
				return EncodedStrings.decode(new byte[]{});
			case 15:
				return EncodedStrings.decode(new byte[]{});
			default:
				return null;
		}
	}
	final boolean isExtendedPrimitive()
	{
		// Primitive types are accepted first, so the switch below only has to add positions 16 to
		// 28.
		if (isPrimitive())
			return true;
		switch (typeTable.indexOf( typeName))
		{
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
				return true;
			default:
				return false;
		}
	}
	
	/// <summary>
	/// Index of the known type names.
	/// </summary>
	
	private static final CodeMap typeTable = new CodeMap(EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}), 
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}) ,
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}), 
						EncodedStrings.decode(new byte[]{}) ,
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}));

	
}
