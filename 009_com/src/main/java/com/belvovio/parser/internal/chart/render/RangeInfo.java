package com.belvovio.parser.internal.chart.render;

/**
 * Represents formatting range of elements.
 */
class RangeInfo extends FormatBase2
{
	/**
	 * Gets or sets the start.
	 */
	private long privateStart;

	/**
	 * Start and end are stored as given; no order between them is enforced.
	 */
	public final long getStart()
	{
		return privateStart;
	}

	public final void setStart(long value)
	{
		privateStart = value;
	}

	/**
	 * Gets or sets the end.
	 */
	private long privateEnd;

	public final long getEnd()
	{
		return privateEnd;
	}

	public final void setEnd(long value)
	{
		privateEnd = value;
	}
}
