/*
 * Defines ten bit-flag constants, where BITn equals 2 to the power n, so values can be combined;
 * for example BIT0 | BIT3 is 9.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

/** 
 Bit flag values.
*/
@FlagsAttribute
public final class FlagValues extends EnumBase
{
	/** 
	 Bit 0
	*/
	public static final int BIT0 = 1;

	/** 
	 Bit 1
	*/
	public static final int BIT1 = 2;

	/** 
	 Bit 2
	*/
	public static final int BIT2 = 4;

	/** 
	 Bit 3
	*/
	public static final int BIT3 = 8;

	/** 
	 Bit 4
	*/
	public static final int BIT4 = 16;

	/** 
	 Bit 5
	*/
	public static final int BIT5 = 32;

	/** 
	 Bit 6
	*/
	public static final int BIT6 = 64;

	/** 
	 Bit 7
	*/
	public static final int BIT7 = 128;

	/** 
	 Bit 8
	*/
	public static final int BIT8 = 256;

	/** 
	 Bit 9
	*/
	public static final int BIT9 = 512;

	/**
	 * Only constants are exposed, so no instances are made.
	 */
	private FlagValues()
	{
	}

	/**
	 * Registers the flags descriptor with EnumBase as soon as the class is initialized.
	 */
	static
	{
		EnumBase.register(new FlagValuesDescriptor(FlagValues.class, Integer.class));
	}
}
