/*
 * Integer constants for choosing plain-text or HTML output, registered with the shared enum helper
 * so values 0 and 1 carry names.
 */
package com.aspose.email;

/**
 * Text output format.
 */
public final class TextFormat extends com.aspose.email.system.Enum {
	private TextFormat() { }
	
	/**
	 * Plain text.
	 */
	public static final int Text = 0;

	/**
	 * HTML
	 */
	public static final int Html = 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TextFormat.class, Integer.class) {
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
			}
		});
	}
}
