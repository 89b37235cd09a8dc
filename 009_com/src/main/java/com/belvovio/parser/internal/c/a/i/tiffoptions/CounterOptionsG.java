package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class CounterOptionsG extends LegacyRasterOptions
{
	/**
	 * Only the copy constructor assigns count, so new instances report 0.
	 */
	private int count = 0;

	public CounterOptionsG()
	{
	}

	protected CounterOptionsG(CounterOptionsG source)
	{
		super(source);
		count = source.count;
	}

	/**
	Creates a new object that is a copy of the current instance.
	*/
	@Override
	protected Object memberwiseClone()
	{
		return new CounterOptionsG(this);
	}

	public int getCount()
	{
		return count;
	}
}
