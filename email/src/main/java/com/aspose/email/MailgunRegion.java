/*
 * Holds integer codes for the two Mailgun regions and registers them with the shared Enum registry
 * when the class loads.
 */
package com.aspose.email;

/**
 *  Specifies the region of Mailgun.
 */
@SuppressWarnings("AlibabaEnumConstantsMustHaveComment")
public final class MailgunRegion extends com.aspose.email.system.Enum {
	/**
	 * United States region.
	 */
	public static final int USA = 0x0;

	/**
	 * European Union region.
	 */
	public static final int EU = 0x1;

	static {
		registerEnum();
	}

	/**
	 * Private, so the class is never instantiated and only its constants are used.
	 */
	private MailgunRegion() {
	}

	private static void registerEnum() {
		// Entries are added as longs, 0 for USA then 1 for EU, under an Integer-typed enum.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MailgunRegion.class, Integer.class) {
			{
				this.addConstant(zbpi.a(new byte[]{}), 0L);
				this.addConstant("", 1L);
			}
		});
	}
}
