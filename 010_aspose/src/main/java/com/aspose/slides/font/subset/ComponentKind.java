/*
 * Integer constants 0 to 10, registered with EnumBase through ConstantConverter when the class
 * loads; the private constructor means the class is never instantiated and only its constants are
 * used.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class ComponentKind extends EnumBase
{
	static
	{
		EnumBase.register(new ConstantConverter(ComponentKind.class, Integer.class));
	}

	private ComponentKind()
	{
	}

	public static final int kind0 = 0;
	public static final int kind1 = 1;
	public static final int kind2 = 2;
	public static final int kind3 = 3;
	public static final int kind4 = 4;
	public static final int kind5 = 5;
	public static final int kind6 = 6;
	public static final int kind7 = 7;
	public static final int kind8 = 8;
	public static final int kind9 = 9;
	public static final int kind10 = 10;
}
