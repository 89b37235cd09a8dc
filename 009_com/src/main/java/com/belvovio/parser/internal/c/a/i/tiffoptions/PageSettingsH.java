package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class PageSettingsH extends PageSettings
{

	public PageSettingsH()
	{
	}

	public PageSettingsH(PageSettingsH source)
	{
		super(source);
	}

	/**
	 Creates a new object that is a copy of the current instance.
	 */
	@Override
	protected Object memberwiseClone()
	{
		// Keeps the clone's runtime type as PageSettingsH.
		return new PageSettingsH(this);
	}
}
