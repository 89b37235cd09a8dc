package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyTypes
{
	/**
	 * <summary>
	 * Gets the property type
	 * </summary>
	 * <param name="tag">The tag entry.</param>
	 * <returns>The property type</returns>
	 */
	public static int getPropertyType(long tag)
	{
		return (int) (tag) & 0xFFFF;
	}

	/**
	 * <summary>
	 * Gets the property id
	 * </summary>
	 * <param name="val">The value entry.</param>
	 * <returns>The property id.</returns>
	 */
	public static int getPropertyId(int val)
	{
		return (val) & 0xFFF;
	}

	/**
	 * <summary>
	 * Get the size of a single value for the data type of a property.
	 * </summary>
	 * <param name="valueType">Property-type Id</param>
	 * <returns>Size of a single value for this property type</returns>
	 */
	public static int getTypeSize(int valueType)
	{

		switch (valueType)
		{

		case 2:
		case 4098:
			// 2-bytes
			return 2;

		case 3:
		case 4:
		case 10:
		case 13:
		case 4099:
		case 4100:
			// 4-bytes
			return 4;

		case 5:
		case 6:
		case 7:
		case 20:
		case 64:
		case 4101:
		case 4102:
		case 4103:
		case 4116:
		case 4160:
			// 8-bytes
			return 8;

		case 11:
			// 1-byte
			return 1;

		case 30:
		case 31:
		case 258:
		case 4126:
		case 4127:
			// 4-bytes
			return 4;

		case 72:
		case 4168:
			// 16-bytes
			return 16;

		case 4354:
			// 8-bytes
			return 8;

		default:
			throw new ArgumentOutOfRangeException(
					ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}
	}
}
