package com.aspose.email;

/**
 **Address Type.
 *
 *
*/
public final class VCardDeliveryAddressType extends com.aspose.email.system.Enum
{
	/**
	 * Unknown type.
	 */
	public static final int None = 0;
	/**
	 * Represents a postal address for communicating by letter post.
	 */
	public static final int POSTAL = 1;
	/**
	 * Set a delivery address as the primary address.
	 */
	public static final int PREF = 2;
	/**
	 * Represents a delivery address in domestic(satisfies the requirement of the destination delivery service).
	 */
	public static final int DOM = 4;
	/**
	 * Represents a delivery address for parcels.
	 */
	public static final int PARCEL = 8;
	/**
	 * Represents a delivery address at home.
	 */
	public static final int HOME = 16;
	/**
	 * Represents a delivery address at a workplace.
	 */
	public static final int WORK = 32;
	/**
	 * Represents an international delivery address.
	 */
	public static final int INTL = 64;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardDeliveryAddressType.class, Integer.class) { { addConstant(StringDecoder.decode(new byte[] { }), 0L); addConstant(StringDecoder.decode(new byte[] { }), 1L); addConstant(StringDecoder.decode(new byte[] { }), 2L); addConstant(StringDecoder.decode(new byte[] { }), 4L); addConstant(StringDecoder.decode(new byte[] { }), 8L); addConstant(StringDecoder.decode(new byte[] { }), 16L); addConstant(StringDecoder.decode(new byte[] { }), 32L); addConstant(StringDecoder.decode(new byte[] { }), 64L); } });
	}
}
