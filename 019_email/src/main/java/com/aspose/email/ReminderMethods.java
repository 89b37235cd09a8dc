package com.aspose.email;

/**
 * 
 * Reminder acknowledgement methods
 * 
 */
public final class ReminderMethods extends com.aspose.email.system.Enum {
	static {
		register(new SimpleEnum(ReminderMethods.class, Integer.class) {
			{

				addConstant(zblm.a(new byte[]{}), email);

				addConstant(zblm.a(new byte[]{}), sms);

				addConstant(zblm.a(new byte[]{}), popup);
			}
		});
	}

	private ReminderMethods() {

	}

	/**
	 * Reminder sent via email
	 */
	public static final int email = 0;

	/**
	 * Reminder sent via SMS
	 */
	public static final int sms = 1;

	/**
	 * Reminder as popup notification message
	 */
	public static final int popup = 2;

}
