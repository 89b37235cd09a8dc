/*
 * Page settings with no added fields. The copy constructor accepts any PageSettings as its source,
 * and cloning goes through it, so the clone is a PngFilterOptions built from this one's base
 * settings.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class PngFilterOptions extends PageSettings
{
	public PngFilterOptions()
	{
		super();
	}

	public PngFilterOptions(PageSettings opt)
	{
		super(opt);
	}

	@Override
	protected Object memberwiseClone()
	{
		return new PngFilterOptions(this);
	}
}
