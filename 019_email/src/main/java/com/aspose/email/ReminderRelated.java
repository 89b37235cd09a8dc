package com.aspose.email;

/**
 * Reminder repeat related.
 */
public final class ReminderRelated extends com.aspose.email.system.Enum {
	static {
		register(new SimpleEnum(ReminderRelated.class, Integer.class) {
			{
				addConstant(zblm.a(new byte[]{}), Start);
				addConstant(zblm.a(new byte[]{}), End);
			}
		});
	}

	private ReminderRelated() {
	}

	/**
	 * Duration set from start of reminder
	 */
	public static final int Start = 0;

	/**
	 * Duration set from end of reminder
	 */
	public static final int End = 1;
}
