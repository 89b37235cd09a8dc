/*
 * A container element with its own bounds rectangle, held the same way as the bounds in ItemBase.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel;

import com.belvovio.parser.internal.graphics.RectangleF;

public class Shape2 extends ElementContainerBase
{
	private RectangleF bounds = new RectangleF();

	public final RectangleF getBounds()
	{
		return this.bounds.copy();
	}

	public final void setBounds(RectangleF value)
	{
		// value must not be null, because copy() is called on it.
		this.bounds = value.copy();
	}
}
