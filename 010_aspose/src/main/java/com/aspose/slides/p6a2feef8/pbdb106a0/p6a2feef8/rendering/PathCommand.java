/*
 * Integer codes for path commands, from 1 to 8, each used once. The static initializer registers
 * the class with EnumBase, paired with Integer.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class PathCommand
{
	public static final int moveCommand = 2;
	public static final int closeCommand = 1;
	public static final int curveCommand = 4;
	public static final int quadCommand = 6;
	public static final int lineCommand = 5;
	public static final int arcCommand = 8;
	public static final int cubicCommand = 3;
	public static final int ellipseCommand = 7;

	static
	{
		EnumBase.register(new PathCommandEnum(PathCommand.class, Integer.class));
	}
}
