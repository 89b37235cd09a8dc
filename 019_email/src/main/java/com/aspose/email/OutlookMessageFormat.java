package com.aspose.email;

/**
 * Specifies the format of the Outlook Message
 */
public final class OutlookMessageFormat extends com.aspose.email.system.Enum {
	/**
	 * Specifies Ascii encoding for non-unicode Outlook messages.
	 */
	public static final int ASCII = 0;
	/**
	 * Specifies Unicode encoding for Outlook messages.
	 */
	public static final int Unicode = 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OutlookMessageFormat.class, Integer.class) {
			{
				addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}
}
