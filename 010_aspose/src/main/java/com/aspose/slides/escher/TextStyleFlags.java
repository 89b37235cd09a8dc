/*
 * Bit masks for a style word, marked as combinable flags and registered with FontStyleConstants
 * for their names. Single bits run from BIT_0 (1) to BIT_26; two entries span several bits each
 * and two are composite masks.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;

@FlagsAttribute
public final class TextStyleFlags extends EnumBase
{
	static {
		register(new FontStyleConstants(TextStyleFlags.class, Integer.class));
	}
	
	public static final int BIT_0 = 1;
	public static final int BIT_1 = 2;
	public static final int BIT_2 = 4;
	public static final int BIT_3 = 8;
	public static final int BIT_4 = 16;
	public static final int BIT_5 = 32;
	public static final int BIT_6 = 64;
	public static final int BIT_7 = 128;
	public static final int BIT_8 = 256;
	public static final int BIT_9 = 512;
	/**
	 * 15360 is 0x3C00, which covers bits 10 to 13 as one field; 49152 is 0xC000, which covers bits
	 * 14 and 15.
	 */
	public static final int BITS_10_TO_13 = 15360;
	public static final int BITS_14_TO_15 = 49152;
	public static final int BIT_16 = 65536;
	public static final int BIT_17 = 131072;
	public static final int BIT_18 = 262144;
	public static final int BIT_19 = 524288;
	public static final int BIT_20 = 1048576;
	public static final int BIT_21 = 2097152;
	public static final int BIT_22 = 4194304;
	public static final int BIT_23 = 8388608;
	public static final int BIT_24 = 16777216;
	public static final int BIT_25 = 33554432;
	public static final int BIT_26 = 67108864;
	/**
	 * 32439 is 0x7EB7. MASK_EF7EB7 has the same low 16 bits with 0xEF above them.
	 */
	public static final int MASK_7EB7 = 32439;
	public static final int MASK_EF7EB7 = 15695543;

	private TextStyleFlags() {}
}
