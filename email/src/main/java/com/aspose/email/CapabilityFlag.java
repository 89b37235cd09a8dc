package com.aspose.email;

/**
 * Capability flags
 */
class CapabilityFlag extends PropertyFlag
{
	public static final CapabilityFlag BIT33 = new CapabilityFlag(8589934592L, ByteStringDecoder
				.decode(new byte[] {}));

	public static final CapabilityFlag BIT32 = new CapabilityFlag(4294967296L, ByteStringDecoder
				.decode(new byte[] {}));

	static {

		allFlags.addItem(BIT33);
		allFlags.addItem(BIT32);
	}

	/**
	 * Gets the label of the given flag.
	 * 
	 * @param prop The flag to return the label for.
	 * @return The label of the flag.
	 */
	public static String getName(CapabilityFlag prop) {
		return prop.getLabel();
	}

	private CapabilityFlag(long value, String strValue)	{
		super(value, strValue);
	}
}
