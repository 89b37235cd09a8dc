package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources2;

/**
 * Link resource holding liFD data sources.
 */
public class LinkedDataResource extends LengthResolver
{
	public LinkedDataResource()
	{
		super(null);
		// Fixes the type to liFD (1). Setting any other value later throws.
		this.setResourceType(1);
	}


	/**
	 * Gets the resource key ("lnk2").
	 */
	@Override
	public int getResourceKey()
	{
		return 0x6C6E6B32;
	}
}
