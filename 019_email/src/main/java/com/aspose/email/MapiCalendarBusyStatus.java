package com.aspose.email;

/**
 * Defines busy statuses for calendar.
 */
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum {
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarBusyStatus.class, Integer.class) {
			{
				addConstant(zblm.a(new byte[]{}), -1L);
				addConstant(zblm.a(new byte[]{}), 0L);
				addConstant(zblm.a(new byte[]{}), 1L);
				addConstant(zblm.a(new byte[]{}), 2L);
				addConstant(zblm.a(new byte[]{}), 3L);
			}
		});
	}

	/**
	 * Busy status is not defined.
	 */
	public static final int NotDefined = -1;
	/**
	 * Calendar is free.
	 */
	public static final int Free = 0;
	/**
	 * Calendar is tentative.
	 */
	public static final int Tentative = 1;
	/**
	 * Calendar is busy.
	 */
	public static final int Busy = 2;
	/**
	 * Calendar is out of office.
	 */
	public static final int OutOfOffice = 3;

	private MapiCalendarBusyStatus() {
	}
}
