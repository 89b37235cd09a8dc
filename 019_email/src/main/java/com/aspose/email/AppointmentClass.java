package com.aspose.email;

/**
 Represents the flags to identify restriction scope for items.
 */
public final class AppointmentClass extends com.aspose.email.system.Enum
{
	private AppointmentClass() {}

	static
	{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentClass.class, Integer.class)
			{
				{
					addConstant(zblm.a(new byte[]{}), (long)NotDefined);
					addConstant(zblm.a(new byte[]{}), (long)Public);
					addConstant(zblm.a(new byte[]{}), (long)Private);
					addConstant(zblm.a(new byte[]{}), (long)Confidential);
				}
			});

	}
	
	/**
	 Default, Class attribute is not defined.
	 */
	public static final int NotDefined = -1;
	/**
	 The item has no restriction.
	 */
	public static final int Public = 0;
	/**
	 The item is marked private.
	 */
	public static final int Private = 1;
	/**
	 The item is marked confidential.
	 */
	public static final int Confidential = 2;
}
