/*
 * Image options holding several flags, three byte values and a counter, read through getters only,
 * plus direct access to the inherited render context. The copy constructor copies every field
 * declared here and the render-context reference, so memberwiseClone yields an object equal field
 * by field; active and enabled start true and the others start at Java defaults.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.xmp.XmpMeta2;

public class FlagOptions extends ImageOptionsBase
{
	private boolean active = true;
	private byte flagsA;
	private byte flagsB;
	private boolean allowed;
	private byte mode;

	private boolean flagged;
	private boolean enabled = true;
	private int counter;


	public FlagOptions()
	{
	}

	public FlagOptions(FlagOptions source)
	{
		super(source);
		active = source.active;
		flagsA = source.flagsA;
		flagsB = source.flagsB;
		allowed = source.allowed;
		mode = source.mode;
		// The render context is shared by reference between source and copy, not duplicated.
		renderContext = source.renderContext;
		flagged = source.flagged;
		enabled = source.enabled;
		counter = source.counter;
	}

	@Override
	public XmpMeta2 getRenderContext()
	{
		return renderContext;
	}

	@Override
	public void setRenderContext(XmpMeta2 value)
	{
		renderContext = value;
	}

	public boolean isEnabled2()
	{
		return enabled;
	}

	public byte getMode()
	{
		return mode;
	}

	public boolean isAllowed()
	{
		return allowed;
	}

	public byte getFlagsB()
	{
		return flagsB;
	}

	public byte getFlagsA()
	{
		return flagsA;
	}

	public boolean isActive()
	{
		return active;
	}

	public boolean isFlagged()
	{
		return flagged;
	}

	public int getCounter()
	{
		return counter;
	}

	/**
	 Creates a new object that is a copy of the current instance.
	 */
	@Override
	protected Object memberwiseClone()
	{
		return new FlagOptions(this);
	}
}
