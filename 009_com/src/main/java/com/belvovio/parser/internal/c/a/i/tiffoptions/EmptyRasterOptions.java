/*
 * Image options type that adds no state of its own. Cloning goes through the copy constructor, so
 * only the base class's settings are carried into the copy.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;

public class EmptyRasterOptions extends ImageOptionsBase
{
	public EmptyRasterOptions()
	{
		super();
	}

	public EmptyRasterOptions(EmptyRasterOptions opt)
	{
		super(opt);
	}

	@Override
	protected Object memberwiseClone()
	{
		return new EmptyRasterOptions(this);
	}
}
