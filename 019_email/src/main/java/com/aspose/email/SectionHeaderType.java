/*
 * Numbers the header kinds of an AMP section, h1 to h6 as 0 to 5 and header as 6, and registers
 * them as a SimpleEnum. Section converts getHeader().getType() to text through
 * EnumExtensions.toString with this class.
 */
package com.aspose.email;

/**
 * Section header type.
 * 
 */
public final class SectionHeaderType extends com.aspose.email.system.Enum
{
	public static final int h1 = 0;
	public static final int h2 = 1;
	public static final int h3 = 2;
	public static final int h4 = 3;
	public static final int h5 = 4;
	public static final int h6 = 5;
	public static final int header = 6;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SectionHeaderType.class, Integer.class)
		{
			{
				addConstant("", h1);
				addConstant("", h2);
				addConstant("", h3);
				addConstant("", h4);
				addConstant("", h5);
				addConstant("", h6);
				addConstant(zblm.a(new byte[]{}), header);
			}
		});
	}

	private SectionHeaderType()
	{

	}
}
