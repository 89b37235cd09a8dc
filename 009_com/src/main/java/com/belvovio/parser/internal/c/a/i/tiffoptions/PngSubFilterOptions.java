/*
 * PNG filter options with no added state. Overriding memberwiseClone keeps the clone's type as
 * PngSubFilterOptions instead of the parent filter type.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class PngSubFilterOptions extends PngFilterOptions
{
	public PngSubFilterOptions()
	{
		super();
	}

	public PngSubFilterOptions(PageSettings opt)
	{
		super(opt);
	}

	@Override
	protected Object memberwiseClone()
	{
		return new PngSubFilterOptions(this);
	}
}
