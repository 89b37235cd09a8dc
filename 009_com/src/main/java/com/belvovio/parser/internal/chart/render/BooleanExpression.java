/*
 * Wraps a fixed boolean as an Expression: evaluate builds a new Font2 from it, and toFormula
 * ignores the cell address and uses toString.
 */
package com.belvovio.parser.internal.chart.render;

class BooleanExpression implements Expression
{
	public final boolean getValue()
	{
		return value;
	}
	private final boolean value;

	public BooleanExpression(boolean value)
	{
		this.value = value;
	}
	@Override
	public final Font2 evaluate(EvaluationContext context)
	{
		return new Font2(getValue());
	}
	@Override
	public final String toFormula(Anchor cellAddress)
	{
		return toString();
	}
	@Override
	public String toString()
	{
		// The formula text is always the uppercase literal TRUE or FALSE.
		return getValue() ? "TRUE" : "FALSE";
	}
}
