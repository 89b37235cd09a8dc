/*
 * Defines the importance levels as int constants from -1 to 2, and registers each value with the
 * shared enum registry when the class loads.
 */
package com.aspose.email;

/**
 * Importance values.
 */
public final class MSImportance extends com.aspose.email.system.Enum {

	/**
	 * not defined
	 */
	public static final int NotDefined = -1;
	/**
	 * Low priority
	 */
	public static final int Low = 0;
	/**
	 * Normal priority
	 */
	public static final int Normal = 1;
	/**
	 * High priority
	 */
	public static final int High = 2;

	static {
		// Each long passed to addConstant below repeats one of the int constants above, so adding
		// a level needs both a new field and a matching addConstant call.
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSImportance.class,
				Integer.class) {
			{
				addConstant(ResourceStringReader.decodeString(new byte[]{}), -1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
				addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
			}
		});
	}

	/**
	 * The private constructor keeps the class a pure holder of constants that is never
	 * instantiated.
	 */
	private MSImportance() {
	}
}
