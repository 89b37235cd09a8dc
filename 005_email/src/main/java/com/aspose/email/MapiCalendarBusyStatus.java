package com.aspose.email;

/**
 * Specifies busy status of a recipient.
 */
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum
{
	/**
	 * The recipient is free.
	 */
	public static final int Free = 0;
	/**
	 * The recipient is tentative status.
	 */
	public static final int Tentative = 1;
	/**
	 * The recipient is busy.
	 */
	public static final int Busy = 2;
	/**
	 * The recipient is in out-of-office.
	 */
	public static final int OutOfOffice = 3;

	static
	{
		register(new SimpleEnum(MapiCalendarBusyStatus.class, Integer.class) {{
			addConstant(EncodedStrings.decode(new byte[]{}), Free);
			addConstant(EncodedStrings.decode(new byte[]{}), Tentative);
			addConstant(EncodedStrings.decode(new byte[]{}), Busy);
			addConstant(EncodedStrings.decode(new byte[]{}), OutOfOffice);
		}});
	}

	private MapiCalendarBusyStatus()
	{
	}
}
