package com.aspose.email;

/**
 * Specifies how additional identification of the original message is added.
 */
public final class OriginalMessageAdditionMode extends com.aspose.email.system.Enum {
	/**
	 * Do not add additional identification
	 */
	public static final int None = 0;
	/**
	 * Add additional identification to the attachment
	 */
	public static final int Attachment = 1;
	/**
	 * Add additional identification to the text part
	 */
	public static final int Textpart = 2;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(OriginalMessageAdditionMode.class, Integer.class) {
			{
				addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
				addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private OriginalMessageAdditionMode() {
	}
}
