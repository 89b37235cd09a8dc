/*
 * Holds four named int constants, zero to three, registers the class with EnumBase when loaded,
 * and forbids instances.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class IntegerKind extends EnumBase
{
	public static final int  KIND_ZERO = 0;
    public static final int  KIND_ONE = 1;
    public static final int  KIND_TWO = 2;
    public static final int  KIND_THREE = 3;
	static 
	{
		register(new IntegerKindRegistration(IntegerKind.class, Integer.class));
	}
	private IntegerKind()
    {
    }
}
