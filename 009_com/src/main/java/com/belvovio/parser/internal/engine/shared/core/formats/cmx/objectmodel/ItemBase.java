/*
 * A container element that also carries a bounding rectangle. Its toString lists its fields
 * through ObjectFormatter.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.readers.ObjectFormatter;

public class ItemBase extends ElementContainerBase
{
	private RectangleF bounds = new RectangleF();

	public final RectangleF getBounds()
	{
		return this.bounds.copy();
	}

	public final void setBounds(RectangleF value)
	{
		// value must not be null, because copy() is called on it and a null value throws
		// NullPointerException.
		this.bounds = value.copy();
	}
	
	@Override
	public String toString()
	{
		return ObjectFormatter.describeFields(this);
	}
}
