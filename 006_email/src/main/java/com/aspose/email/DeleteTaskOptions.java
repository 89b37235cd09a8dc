/*
 * Holds the constants None (0) and DeletePermanently (1), registered through FlaggedTwoValueEnum
 * when the class loads.
 */
package com.aspose.email;

public final class DeleteTaskOptions extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int DeletePermanently = 1;
	
	private DeleteTaskOptions() {}
	
	static
	{
		com.aspose.email.system.Enum.register(new FlaggedTwoValueEnum(DeleteTaskOptions.class, Integer.class));
	}
}
