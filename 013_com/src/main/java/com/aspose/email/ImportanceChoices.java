/*
 * Defines message importance levels as int constants, Undefined at -1 and Low, Normal and High at
 * 0 to 2, and registers them when the class loads.
 */
package com.aspose.email;

/**
 * Represents importance choices.
 * 
 */
public final class ImportanceChoices extends com.aspose.email.system.Enum
{
	private ImportanceChoices() {}

	/**
	 * Undefined ImportanceChoices.
	 * 
	 */
	public static final int Undefined = -1;

	/**
	 * Low ImportanceChoices.
	 * 
	 */
	public static final int Low = 0;

	/**
	 * Normal ImportanceChoices.
	 * 
	 */
	public static final int Normal = 1;

	/**
	 * High ImportanceChoices.
	 * 
	 */
	public static final int High = 2;

	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImportanceChoices.class, Integer.class)
			{
				{
						// Registration starts at -1L so Undefined is also known to the registry;
						// the four longs follow the constants above in order.
						addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
						addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				}
			});	}
}
