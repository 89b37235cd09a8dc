/*
 * Matches a page whose Orientation equals the Orientation converted, once in the constructor, from
 * the value's formatted text by the handler that HandlerRegistry returns for Orientation.
 */
package com.aspose.pf4dd765c.pa2137a2a.pbdb106a0.criteria;

import com.aspose.css.handlers.conditions.Criterion;
import com.aspose.css.internal.HandlerRegistry;
import com.aspose.css.internal.Orientation;

public class ObjectEqualsCriterion extends Criterion
{
	private Orientation value = new Orientation();

	public ObjectEqualsCriterion(String identifier, com.aspose.css.StyleValue value)
	{
		super(identifier, value);
		try
		{
			// The cast's ClassCastException is also a RuntimeException, so a handler that returns
			// another type ends in the same fallback as a failed conversion.
			this.value = (Orientation)HandlerRegistry.getHandler(Orientation.class).convert(value.format());
		}
		catch (RuntimeException exp)
		{
			// Fall back to the default when the value cannot be converted
			this.value = Orientation.DEFAULT;
		}

	}

	@Override
	public boolean matches(com.aspose.css.PageSetup page)
	{
		return value.equals(page.getOrientation());
	}
}
