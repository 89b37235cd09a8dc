/*
 * Defines four fixed instances, FIRST to FOURTH, with ordinals 0 to 3, each created from the
 * public int constant beside it; XfaValueParser.parseXfaOrdinalEnumA returns them from keyword
 * strings.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.runtime.lang.EnumBase;

/**
	Enumeration for other ordinal values
*/
public final class XfaOrdinalEnumA extends EnumBase<XfaOrdinalEnumA>
{
	public static final int FIRST_ORDINAL = 0;
	public static final XfaOrdinalEnumA FIRST = new XfaOrdinalEnumA(FIRST_ORDINAL);
	public static final int SECOND_ORDINAL = 1;
	public static final XfaOrdinalEnumA SECOND = new XfaOrdinalEnumA(SECOND_ORDINAL);
	public static final int THIRD_ORDINAL = 2;
	public static final XfaOrdinalEnumA THIRD = new XfaOrdinalEnumA(THIRD_ORDINAL);
	public static final int FOURTH_ORDINAL = 3;
	public static final XfaOrdinalEnumA FOURTH = new XfaOrdinalEnumA(FOURTH_ORDINAL);

static {
	// Runs only after the four constants above exist, since static initializers execute in textual
	// order.
	register(XfaOrdinalEnumA.class);
}

	protected XfaOrdinalEnumA()
	{
	}

	protected XfaOrdinalEnumA(int ordinal)
	{
		super(ordinal);
	}
}
