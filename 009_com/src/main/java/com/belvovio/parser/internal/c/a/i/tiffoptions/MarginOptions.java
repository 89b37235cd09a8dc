/*
 * Page settings that add left and top float offsets and start with the colour from
 * Color2.getNamedColorC(). Cloning passes through the copy constructor, which copies both offsets
 * after the base settings.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.Color2;

public class MarginOptions extends PageSettings
{
	private float left;
	private float top;

	public MarginOptions()
	{
		this.setColor(Color2.getNamedColorC());
	}

	protected MarginOptions(MarginOptions opt)
	{
		super(opt);
		this.left = opt.left;
		this.top = opt.top;
	}

	/**
	 * Both offsets have no setter here and stay 0 unless the object was built by copying another
	 * instance.
	 */
	public float getLeft3()
	{
		return this.left;
	}

	public float getTop()
	{
		return this.top;
	}

	@Override
	protected Object memberwiseClone()
	{
		return new MarginOptions(this);
	}
}
