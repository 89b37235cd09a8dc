/*
 * Defines eight integer layout constants, numbered 1 through 8, and registers the class with the
 * base Enum as a flagged enum over Integer, pairing each value with a decoded name.
 */
package com.aspose.email;

public final class LayoutType extends com.aspose.email.system.Enum
{
	/**
	 * The private constructor keeps the class from being instantiated, so it only holds constants.
	 */
	private LayoutType()
	{
	}
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(LayoutType.class, Integer.class){{
			// Values start at 1, so no entry is registered for 0. A new constant needs both an
			// addConstant entry and a field with the same number.
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 5L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 6L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 7L);
			addConstant(ResourceStringReader.decodeString(new byte[]{}), 8L);
		}});
	}

	public static final int Nodisplay = 0x1;
	public static final int Fixed = 0x2;
	public static final int Responsive = 0x3;
	public static final int FixedHeight = 0x4;
	public static final int Fill = 0x5;
	public static final int Container = 0x6;
	public static final int Flex = 0x7;
	public static final int Intrinsic = 0x8;

};
