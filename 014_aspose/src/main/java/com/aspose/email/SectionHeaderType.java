/*
 * Registers seven header kinds with the shared Enum registry. The six heading levels h1 to h6 take
 * the values 0 to 5, and header takes 6. Section passes its header type together with this class
 * to EnumExtensions.toString when it builds its HTML output.
 */
package com.aspose.email;

/**
 * Section header data type.
 * 
 * 
 */
public final class SectionHeaderType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(SectionHeaderType.class, Integer.class) {
		{
			addConstant("", 0);
			addConstant("", 1);
			addConstant("", 2);
			addConstant("", 3);
			addConstant("", 4);
			addConstant("", 5);
			addConstant(ResourceStringReader.decodeString(new byte[]{}),6);
		}});
	}
	
	private SectionHeaderType()
	{
	}
	
	/**
	 * Header 1.
	 */
	final public static int h1 = 0;

	/**
	 * Header 2.
	 */
	final public static int h2 = 1;

	/**
	 * Header 3.
	 */
	final public static int h3 = 2;

	/**
	 * Header 4.
	 */
	final public static int h4 = 3;

	/**
	 * Header 5.
	 */
	final public static int h5 = 4;

	/**
	 * Header 6.
	 */
	final public static int h6 = 5;

	/**
	 * Header.
	 */
	final public static int header = 6;

}
