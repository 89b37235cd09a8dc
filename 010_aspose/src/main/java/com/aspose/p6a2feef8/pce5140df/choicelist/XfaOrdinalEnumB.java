/*
 * Defines three fixed instances, FIRST to THIRD, with ordinals 0 to 2, each created from the int
 * constant beside it; XfaValueParser.parseXfaOrdinalEnumB produces them from keyword strings.
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.runtime.lang.EnumBase;

/**
	Enumeration for other ordinal values
*/
public final class XfaOrdinalEnumB extends EnumBase<XfaOrdinalEnumB>
{
	public static final int FIRST_ORDINAL = 0;
	public static final XfaOrdinalEnumB FIRST = new XfaOrdinalEnumB(FIRST_ORDINAL);
	public static final int SECOND_ORDINAL = 1;
	public static final XfaOrdinalEnumB SECOND = new XfaOrdinalEnumB(SECOND_ORDINAL);
	public static final int THIRD_ORDINAL = 2;
	public static final XfaOrdinalEnumB THIRD = new XfaOrdinalEnumB(THIRD_ORDINAL);

static {
	// Runs after the three constants above exist, as static initializers execute in textual order.
	register(XfaOrdinalEnumB.class);
}

	protected XfaOrdinalEnumB()
	{
	}

	protected XfaOrdinalEnumB(int ordinal)
	{
		super(ordinal);
	}
}
