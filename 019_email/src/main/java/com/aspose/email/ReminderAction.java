package com.aspose.email;

/**
 * 
 * Specifies type of procedure for reminder.
 * 
 */
public final class ReminderAction extends com.aspose.email.system.Enum {
	static {
		register(new SimpleEnum(ReminderAction.class, Integer.class) {
			{

				addConstant(zblm.a(new byte[]{}), Audio);

				addConstant(zblm.a(new byte[]{}), Display);

				addConstant(zblm.a(new byte[]{}), Email);

				addConstant(zblm.a(new byte[]{}),
						Procedure);

				addConstant(zblm.a(new byte[]{}), None);
			}
		});
	}

	private ReminderAction() {

	}

	/**
	 * Audio attention.
	 */
	public static final int Audio = 0;

	/**
	 * Make a window display with information about item.
	 */
	public static final int Display = 1;

	/**
	 * Send an electronic mail message as reminder.
	 */
	public static final int Email = 2;

	/**
	 * Invoke a procedure.
	 */
	public static final int Procedure = 3;

	/**
	 * No action.
	 */
	public static final int None = 4;
}
