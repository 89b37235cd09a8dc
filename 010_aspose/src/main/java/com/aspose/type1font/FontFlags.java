/*
 * Bit flag constants meant to be OR-ed together; the static block registers a flag type converter
 * so EnumBase can handle combined values such as 2 | 8.
 */
package com.aspose.type1font;

 @com.aspose.slides.p6a2feef8.convert.FlagsAttribute
 final class FontFlags extends com.aspose.slides.p6a2feef8.convert.EnumBase
{
	public static final int NONE = 0;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_256 = 256;
	public static final int FLAG_512 = 512;

	private FontFlags()
	{
	}

	static
	{
		com.aspose.slides.p6a2feef8.convert.EnumBase.register(
				new FlagTypeConverter(FontFlags.class, Integer.class));
	}					  
}
