/*
 * Integer codes 0, 1 and 2 for creating, updating and cancelling an appointment, registered with
 * the Enum framework when the class loads so each value maps to a name.
 */
package com.aspose.email;

public final class AppointmentAction extends com.aspose.email.system.Enum
{
	public static final int Create = 0;
	public static final int Update = 1;
	public static final int Cancel = 2;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentAction.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[]{}), 0L);
				addConstant(StringDecoder.decode(new byte[]{}), 1L);
				addConstant(StringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}
}
