/*
 * Sized record that holds a start Quad, an end Quad and an int level, and reports bits derived
 * from the high byte through TypeHelper.extractBits with argument 6. The Quad getters and setters
 * both pass values through Quad.copy() instead of handing over the stored field directly.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.drawing.metafile.emf.plus.geometry.Quad;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class BoundsRecord extends AbstractSizedRecord
{	
	public BoundsRecord(Shape2 shape)
	{
		super(shape);
		// Both Quads start as default instances, so getStart and getEnd have an object to call
		// copy() on even before any setter runs.
		this.start = new Quad();
		this.end = new Quad();
	}

	public final int getHighBits()
	{
		return TypeHelper.extractBits(this.highByte(), 6);
	}

	private Quad start;

	public final Quad getStart()
	{
		return this.start.copy();
	}

	public final void setStart(Quad value)
	{
		// value must not be null, since copy() is called on it.
		this.start = value.copy();
	}

	private Quad end;

	public final Quad getEnd()
	{
		return this.end.copy();
	}

	public final void setEnd(Quad value)
	{
		this.end = value.copy();
	}

	private int level;

	public final int getLevel()
	{
		return this.level;
	}

	public final void setLevel(int value)
	{
		this.level = value;
	}
}
