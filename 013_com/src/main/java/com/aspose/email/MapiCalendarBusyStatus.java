/*
 * Defines the free/busy status codes as int constants, from -1 for not defined through 0 to 3, and
 * registers each under a name with the library's enum support.
 */
package com.aspose.email;

/**
 Enumerates calendar item statuses. Used for free/busy information.
*/
public final class MapiCalendarBusyStatus extends com.aspose.email.system.Enum
{
	private MapiCalendarBusyStatus()
	{
	}

	/**
	 * Sits below the 0 to 3 range used by the other statuses.
	 */
	public static final int NotDefined = -1;
	public static final int Free = 0;
	public static final int Tentative = 1;
	public static final int Busy = 2;
	public static final int OutOfOffice = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiCalendarBusyStatus.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), NotDefined);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), Free);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), Tentative);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), Busy);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), OutOfOffice);
		}});
	}
}
