/*
 * Record whose depth and z-order are tied to flag 14. Each getter returns 0x1c when the flag is
 * set and 0x24 when it is not. Each setter accepts only that value and throws InvalidDataException
 * for anything else. The record also carries a float width, a float height and a bounds Quad,
 * which is written in place.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.drawing.metafile.emf.plus.Exceptions.IO.InvalidDataException;
import com.belvovio.parser.internal.drawing.metafile.emf.plus.geometry.Quad;

public class ExtentRecord extends ShapeBase
{	
	public ExtentRecord(Shape2 shape)
	{
		super(shape);
		// bounds is created once here and the field is never reassigned; setBounds writes into it
		// through copyTo, so getBounds returns this same instance every time.
		this.bounds = new Quad();
	}

	// The only allowed value depends on flag bit 14.
	@Override
	public int getDepth()
	{
		// The result comes from the flag alone and ignores anything stored by the setter.
		return this.hasFlag14() ? 0x1c : 0x24;
	}

	@Override
	public void setDepth(int value)
	{
		// A valid depth is stored through super.setZOrder, the same slot the z-order setter uses.
		// For example, with flag 14 set, setDepth(0x1c) is stored and setDepth(0x24) throws.
		if (this.hasFlag14() && value == 0x1c)
		{
			super.setZOrder(value);
		}
		else if (!this.hasFlag14() && value == 0x24)
		{
			super.setZOrder(value);
		}
		else
		{
			throw new InvalidDataException("Invalid value");
		}
	}

	public final boolean hasFlag14()
	{
		return this.hasFlag(14);
	}

	@Override
	public int getZOrder()
	{
		return this.hasFlag14() ? 0x1c : 0x24;
	}

	@Override
	public void setZOrder(int value)
	{
		// The flag must already be set before this is called, because the accepted value is chosen
		// from it; setting the flag afterwards makes getZOrder report the other value.
		if (this.hasFlag14() && value == 0x1c)
		{
			super.setZOrder(value);
		}
		else if (!this.hasFlag14() && value == 0x24)
		{
			super.setZOrder(value);
		}
		else
		{
			throw new InvalidDataException("Invalid value");
		}
	}
	
	private float width;

	public final float getWidth()
	{
		return this.width;
	}

	public final void setWidth(float value)
	{
		this.width = value;
	}

	private float height;

	public final float getHeight()
	{
		return this.height;
	}

	public final void setHeight(float value)
	{
		this.height = value;
	}

	private Quad bounds;

	public final Quad getBounds()
	{
		// Returns the internal Quad, so changing it through its setters changes this record's
		// bounds.
		return this.bounds;
	}

	public final void setBounds(Quad value)
	{
		// value must not be null.
		value.copyTo(this.bounds);
	}
}
