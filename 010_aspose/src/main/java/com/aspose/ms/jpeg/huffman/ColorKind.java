/*
 * Four color-kind codes numbered 0 to 3; the class registers an Integer-typed enum descriptor for
 * itself when loaded.
 */
package com.aspose.ms.jpeg.huffman;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ColorKind extends EnumBase
{
	static
	{
		register(new EnumDescriptor(ColorKind.class, Integer.class));
	}

	public final static int RGB = 0;

	public final static int CMYK = RGB + 1;

	public final static int GRAY = RGB + 2;

	public final static int YCC = RGB + 3;

	private ColorKind()
	{
	}
}
