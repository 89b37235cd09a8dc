package com.aspose.email;

import com.belvovio.parser.internal.exceptions.f;

class PropertyTypeUtils {
	/**
	 * Gets the lower 16 bits of the value.
	 * 
	 * @param typeVal Value to mask.
	 * @return Lower 16 bits.
	 */
	public static int getPropertyType(long typeVal) {
		return (int) (typeVal & 0xffff);
	}

	/**
	 * Gets the lower 12 bits of the value.
	 * 
	 * @param nameId Value to mask.
	 * @return Lower 12 bits.
	 */
	public static int getPropertyId(int nameId) {
		return (int) (nameId & 0xfff);
	}

	/**
	 * Gets the size in bytes of a value of the given property type.
	 * 
	 * @param propertyType Property type.
	 * @return Size in bytes.
	 */
	public static int getTypeSize(int propertyType) {
		int size;

		switch (propertyType) {
		case 0x0002:
		case 0x1002:
			size = 2;
			break;
		case 0x0003:
		case 0x0004:
		case 0x000A:
		case 0x000D:
		case 0x1003:
		case 0x1004:
			size = 4;
			break;
		case 0x0005:
		case 0x0006:
		case 0x0007:
		case 0x0014:
		case 0x0040:
		case 0x1005:
		case 0x1006:
		case 0x1007:
		case 0x1014:
		case 0x1040:
			size = 8;
			break;
		case 0x000B:
			size = 1;
			break;
		case 0x001E:
		case 0x001F:
		case 0x0102:
		case 0x101E:
		case 0x101F:
			size = 4;
			break;
		case 0x0048:
		case 0x1048:
			size = 16;
			break;
		case 0x1102:
			size = 8;
			break;
		default:
			throw new f(StringDecoder.decode(new byte[] {}),
                    StringDecoder.decode(new byte[] {}));
		}

		return size;
	}

}
