package com.aspose.email;

/**
 * Represents the Outlook MSG compatibility format.
 *
 */
public final class OutlookMessageFormat extends com.aspose.email.system.Enum {
	/**
	 * Represents the Unicode MSG is saved with the ASCII code.
	 */
	public static final int ASCII = 0;
	/**
	 * Represents the Unicode MSG is saved with the Unicode code.
	 */
	public static final int Unicode = 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutlookMessageFormat.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[] {}), ASCII);
				addConstant(StringDecoder.decode(new byte[] {}), Unicode);
			}
		});
	}
}
