/*
 * Integer codes for gender, registered with the Enum machinery on load. The private constructor
 * blocks instances.
 */
package com.aspose.email;

public final class Gender extends com.aspose.email.system.Enum
{
	public static final int Unspecified = 0;
	public static final int Female = 1;
	public static final int Male = 2;

	static
	{
		com.aspose.email.system.Enum.register(new AccessLevelEnum(Gender.class, Integer.class));
	}

	private Gender()
	{
	}
}
