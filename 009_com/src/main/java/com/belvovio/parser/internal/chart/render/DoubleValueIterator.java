/*
 * Iterates a PathCollection of cells and yields only numeric cells as doubles. hasNext advances to
 * the next cell with flag 1 and a non-null double, and next returns the value that hasNext found;
 * right after reset, next returns NaN.
 */
package com.belvovio.parser.internal.chart.render;

class DoubleValueIterator implements ResettableIterator
{
	private EvaluationContext source;
	private PathCollection values;
	private int index;
	private double current;
	
	private void setCurrent(final double value)
	{
		this.current = value;
	}
	
	public DoubleValueIterator(final PathCollection collection, final EvaluationContext source)
	{
		// reset sets index to -1, so the first hasNext pre-increments it to 0, the first cell.
		this.reset();
		this.values = collection;
		this.source = source;
	}
	
	@java.lang.Override
	public final boolean hasNext()
	{
		while (++this.index < this.values.getCount())
		{
			CellValueSource value = this.values.getItem(this.index);
			// A cell with flag 2 stops iteration with CellErrorException carrying its value cast
			// to String, and leaves current as NaN.
			if (value.getFlags() == 2)
			{
				this.setCurrent(Double.NaN);
				throw new CellErrorException((String)value.getValue());
			}
			// Cells without a double value are skipped.
			if (value.getFlags() == 1 && (value.getDoubleValue() != null))
			{
				setCurrent(value.getDoubleValue());
				return true;
			}
		}
		setCurrent(Double.NaN);
		return false;
	}
	
	@java.lang.Override
	public final void dispose()
	{
	}
	
	public Double getCurrent()
	{
		return this.current;
	}
	
	@java.lang.Override
	public Object next()
	{
		return getCurrent();
	}
	
	@java.lang.Override
	public final void reset()
	{
		this.setCurrent(Double.NaN);
		this.index = -1;
	}
}
