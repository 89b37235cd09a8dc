/*
 * Base for criteria that compare a page dimension with a target parsed once, in the constructor,
 * from the criterion's value by Length.parse; subclasses read it through getTarget.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

import com.aspose.accessors.TextRun;
import com.aspose.css.accessors.internal.css.Length;
import com.aspose.css.handlers.conditions.Criterion;

public abstract class ObjectCriterion extends Criterion
{
	private TextRun target;

	protected ObjectCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
		this.target = Length.parse(value);
	}

	protected TextRun getTarget()
	{
		return target;
	}
}
