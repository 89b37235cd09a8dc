/*
 * PNG filter options with no added state. Overriding memberwiseClone keeps the clone's type as
 * PngUpFilterOptions, built from this instance's page settings.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

public class PngUpFilterOptions extends PngFilterOptions
   {
   	public PngUpFilterOptions()
   	{
   		super();
   	}

   	public PngUpFilterOptions(PageSettings opt)
   	{
   		super(opt);
   	}

   	@Override
   	protected Object memberwiseClone()
   	{
   		return new PngUpFilterOptions(this);
   	}
   }
