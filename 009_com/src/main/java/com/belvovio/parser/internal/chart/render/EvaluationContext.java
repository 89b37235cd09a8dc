/*
 * Holds the cell value source given at construction; the field is final and has no setter.
 */
package com.belvovio.parser.internal.chart.render;

class EvaluationContext
{
	private final CellValueSource source;

	public final CellValueSource getSource()
	{
		return source;
	}

	public EvaluationContext(CellValueSource source)
	{
		this.source = source;
	}
}
