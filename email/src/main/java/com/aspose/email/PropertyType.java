/*
 * Decodes an 8-byte property type descriptor and classifies it. The constructor reads four 16-bit
 * fields from the start of the buffer. It then looks up a name and a value size for the type code
 * in a dictionary supplied by the caller. isPrimitive, isSupported and getTypeName work on the
 * position of that name in the static typeNames list, not on the code itself.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class PropertyType
{
	/**
	 * Type code
	 */
	int typeCode;
	/**
	 * Flags
	 */
	int flags;
	/**
	 * Entry count
	 */
	int count;
	/**
	 * Offset
	 */
	int offset;
	/**
	 * Type name
	 */
	String typeName;
	/**
	 * Size of value
	 */
	int valueSize;
	int index = 0;
	
	/**
	 * Constructor
	 */
	public PropertyType(byte[] buffer, Dictionary<Integer, ImapKeywordCode> typeNames)
	{
		// Type code
		typeCode = BitConverter.toUInt16(buffer, 0);
		// Flags
		flags = BitConverter.toUInt16(buffer, 2)&0xFFFF;
		// Entry count
		count = BitConverter.toUInt16(buffer, 4);
		// Offset
		offset = BitConverter.toUInt16(buffer, 6);

		// Read type name
		this.typeName = typeNames.containsKey(typeCode&0xFFFF) ? typeNames.get_Item(typeCode&0xFFFF).getName() : null;
		// Read size of value
		if ((typeCode&0xFFFF) < typeNames.size())
			this.valueSize = typeNames.get_Item(typeCode&0xFFFF).getCode();
		else
		{
			// Thrown when the 16-bit type code is not below the dictionary's size, for example a
			// code of 12 with 10 entries; by then the name lookup above has already run.
			throw new InvalidOperationException();
		}
	}
	
	/**
	 Displays whether the type is primitive.
	 @return boolean.
	 */
	final boolean isPrimitive()
	{
		// Positions 0 to 15 in the static list count as primitive; any other position gives false.
		switch (typeNames.indexOf(typeName))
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

	/**
	 Gets the name of the type.
	 @return String.
	 */
	final String getTypeName()
	{
		// Maps each primitive position to a fixed display string; every non-primitive position
		// gives null.
		switch (typeNames.indexOf(typeName))
		{
			case 0:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 1:
				return "";
			case 2:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 3:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 4:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 5:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 6:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 7:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 8:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 9:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 10:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 11:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 12:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 13:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 14:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});
			case 15:
				return com.aspose.email.ByteStringHelper.decode(new byte[]{});

			default:
				return null;
		}
	}
	
	/**
	 * This static list is separate from the dictionary passed to the constructor, whose parameter
	 * hides it there; only the classification methods use it.
	 */
	private static final FieldMap typeNames = new FieldMap(
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{}),
			ByteStringHelper.decode(new byte[]{})
			);

	/**
	 Determines whether the specified type is supported.
	 @return boolean.
	 */
	final boolean isSupported()
	{
		// Primitive positions are accepted first; positions 16 to 28 are also supported, so
		// isSupported is true exactly for positions 0 to 28.
		if (this.isPrimitive())
		{
			return true;
		}
		
		else
		{
			switch (typeNames.indexOf(typeName))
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
	}
}
