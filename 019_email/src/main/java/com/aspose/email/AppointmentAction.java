package com.aspose.email;

/**
 Represents flags to specify the action to be performed after operating on appointment objects.
 */
public final class AppointmentAction extends com.aspose.email.system.Enum
{
	private AppointmentAction() {}

	static
	{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentAction.class, Integer.class)
			{
				{
					addConstant(zblm.a(new byte[]{}), (long)Create);
					addConstant(zblm.a(new byte[]{}), (long)Update);
					addConstant(zblm.a(new byte[]{}), (long)Cancel);
				}
			});

	}
	
	/**
	 This action is to create an appointment item.
	 */
	public static final int Create = 0;
	/**
	 This action is to update an appointment item.
	 */
	public static final int Update = 1;
	/**
	 This action is to cancel an appointment item.
	 */
	public static final int Cancel = 2;
}
