/*
 * Integer constants for how a reminder is delivered, registered with the shared Enum registry when
 * the class loads.
 */
package com.aspose.email;

public final class ReminderMethods extends com.aspose.email.system.Enum {
    /**Send reminder e-mail*/
	public static final int email = 0;
	public static final int sms = 1;
	public static final int popup = 2;

	static {
		register(new MethodsEnumInfo(ReminderMethods.class, Integer.class));
	}

	/**
	 * The private constructor stops instances, so callers use only the constants.
	 */
	private ReminderMethods() {
	}
}
