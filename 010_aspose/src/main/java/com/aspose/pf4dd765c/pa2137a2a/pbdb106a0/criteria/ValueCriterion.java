/*
 * Base for criteria that compare page data with an integer mode, computed once in the constructor
 * from the value's number through ValueConverter.toInt and read by subclasses through getMode.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

import com.aspose.css.handlers.conditions.Criterion;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class ValueCriterion extends Criterion
{
	private int mode;

	protected ValueCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
		// A value that is not a DimensionValue throws ClassCastException here, so no criterion
		// gets built from it.
		this.mode = ValueConverter.toInt(((com.aspose.css.handlers.values.DimensionValue)value).getNumber((short) 1), 13);
	}

	protected int getMode()
	{
		return mode;
	}
}
