/*
 * Decodes a type descriptor from the first 8 bytes of data as four unsigned 16-bit fields. It
 * resolves the name and type code through nameTable, using index as the key. isPrimitive,
 * getTypeName and isSupported all classify the descriptor by the position of typeName in the
 * static typeTable. Positions 0–15 count as primitive, 16–28 as supported but not primitive, and
 * any other position gives false or null.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Type descriptor in unique type table.
 
*/
class PropertyType
{
    int index;
    int flags;
    int sizeCode;
    int offset;
    String typeName;
    int typeCode;
	int counter = 0;
	
	public PropertyType(byte[] data, Dictionary<Integer, ImapTokenPart> nameTable)				
	{
		index = BitConverter.toUInt16(data, 0);
		flags = BitConverter.toUInt16(data, 2) & 0x00FFFFFF;
		sizeCode = BitConverter.toUInt16(data, 4);
		offset = BitConverter.toUInt16(data, 6);
		// typeName is null when the name table has no entry for index, and a null name then falls
		// outside every typeTable position handled below.
		typeName = (nameTable.containsKey(index & 0xFFFF)) ? nameTable.get_Item(index & 0xFFFF).getText() : null;
		
		// Rejects an index at or beyond the table size. For example, with 10 names, index 10
		// throws InvalidOperationException.
		if ((index & 0xFFFF) >= nameTable.size())
		{
			throw new InvalidOperationException();
		}
		typeCode = nameTable.get_Item(index & 0xFFFF).getKey();
	}

	final boolean isPrimitive()
	{
		// Only positions 0 through 15 of typeName in typeTable return true.
		switch (typeTable.indexOf(typeName))
		{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
				return true;
			default:
				return false;
		}
	}

	final String getTypeName()
	{
		// Maps each primitive position to its display name. Every other position returns null, so
		// a non-null result exactly matches isPrimitive being true.
		switch (typeTable.indexOf(typeName))
		{
			case 0:
				return ByteStringDecoder.decode(new byte[]{});
			case 1:
				return "";
			case 2:
				return ByteStringDecoder.decode(new byte[]{});
			case 3:
				return ByteStringDecoder.decode(new byte[]{});
			case 4:
				return ByteStringDecoder.decode(new byte[]{});
			case 5:
				return ByteStringDecoder.decode(new byte[]{});
			case 6:
				return ByteStringDecoder.decode(new byte[]{});
			case 7:
				return ByteStringDecoder.decode(new byte[]{});
			case 8:
				return ByteStringDecoder.decode(new byte[]{});
			case 9:
				return ByteStringDecoder.decode(new byte[]{});
			case 10:
				return ByteStringDecoder.decode(new byte[]{});
			case 11:
				return ByteStringDecoder.decode(new byte[]{});
			case 12:
				return ByteStringDecoder.decode(new byte[]{});
			case 13:
				return ByteStringDecoder.decode(new byte[]{});
			case 14:
				return ByteStringDecoder.decode(new byte[]{});
			case 15:
				return ByteStringDecoder.decode(new byte[]{});
			default:
				return null;
		}
	}

	final boolean isSupported()
	{
		// Primitive positions are checked first, so this switch only has to add positions 16
		// through 28.
		if (isPrimitive())
		{
			return true;
		}

		switch (typeTable.indexOf(typeName))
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

	/**
	 * The order of these entries defines the positions used by all three switches above, so
	 * inserting or reordering entries changes how every descriptor is classified.
	 */
	private static final ColorIndex typeTable = new ColorIndex(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
}
