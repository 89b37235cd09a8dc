/*
 * Decodes an 8-byte type record from the start of a buffer and classifies it by name. The
 * constructor reads a type code, a length and two flag words, then resolves the code against a
 * string table to get the type name and index. isPrimitive, getTypeName and isSupported all locate
 * that name in the fixed typeNames list. Positions 0 to 15 are primitive and have a mapped type
 * name, and positions 16 to 28 are additionally supported. Any other position is neither primitive
 * nor supported.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.email.util.runtime.NameList;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.c.a.e.system.BytesConverter;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;

class TypeDescriptor {
	/**
	 * The list holds 29 names. A name's position in it is what the switches below test, so
	 * inserting or reordering entries changes every classification.
	 */
	private static final NameList typeNames = new NameList(
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	int state = 0;
	int typeCode;
	int length;
	int flagsX;
	int flagsY;
	String name;
	int index;

	public TypeDescriptor(byte[] buffer,
						  ObjectDictionary<Integer, StringEntry> strings) {
		// The code is masked with 0xffff wherever it is used as a key, keeping lookups in 0 to
		// 65535.
		typeCode = BytesConverter.readUInt16(buffer, 0);
		length = BytesConverter.readUInt16(buffer, 2) & 0xffff;
		flagsX = BytesConverter.readUInt16(buffer, 4);
		flagsY = BytesConverter.readUInt16(buffer, 6);
		// A code with no entry in the table gives a null name instead of failing here.
		name = strings.containsKey(typeCode & 0xffff) ? strings.get_Item(typeCode & 0xffff).getName() :
				null;
		// This range check runs after the name lookup and compares against the table size, not its
		// keys. With 10 entries, code 10 throws even if key 10 exists, while code 3 passes.
		if ((typeCode & 0xffff) >= strings.size()) {
			throw new InvalidOperationException2();
		}

		// index comes from the same string entry that supplied the name.
		index = strings.get_Item(typeCode & 0xffff).getIndex();
	}

	final boolean isPrimitive() {
		switch (typeNames.indexOf(name)) {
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
		}

		return false;
	}

	/**
	 * Each of positions 0 to 15 returns its own text. Any other position, including every
	 * supported-but-not-primitive name, returns null.
	 */
	final String getTypeName() {
		switch (typeNames.indexOf(name)) {
			case 0:
				return StringDecoder.decode(new byte[]{});
			case 1:
				return "";
			case 2:
				return StringDecoder.decode(new byte[]{});
			case 3:
				return StringDecoder.decode(new byte[]{});
			case 4:
				return StringDecoder.decode(new byte[]{});
			case 5:
				return StringDecoder.decode(new byte[]{});
			case 6:
				return StringDecoder.decode(new byte[]{});
			case 7:
				return StringDecoder.decode(new byte[]{});
			case 8:
				return StringDecoder.decode(new byte[]{});
			case 9:
				return StringDecoder.decode(new byte[]{});
			case 10:
				return StringDecoder.decode(new byte[]{});
			case 11:
				return StringDecoder.decode(new byte[]{});
			case 12:
				return StringDecoder.decode(new byte[]{});
			case 13:
				return StringDecoder.decode(new byte[]{});
			case 14:
				return StringDecoder.decode(new byte[]{});
			case 15:
				return StringDecoder.decode(new byte[]{});
			default:
				return null;
		}
	}

	/**
	 * Primitive names are checked first, then positions 16 to 28. Together these cover all 29 list
	 * entries, so the result is false only for a name whose position falls outside 0 to 28.
	 */
	final boolean isSupported() {
		if (isPrimitive()) {
			return true;
		}

		switch (typeNames.indexOf(name)) {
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
		}

		return false;
	}
}
