/*
 * Wraps a value of a Shape subtype in an ObjectHolder and marks it SolidColorable; the constructor
 * only hands the value to the base.
 */
package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.elements.Shape;
import com.belvovio.parser.internal.pdf.html.drawing.SolidColorable;

public class ShapeHolder <T extends Shape> extends ObjectHolder<T> implements SolidColorable
{

	public ShapeHolder(T value)
	{
		super(value);
	}
}
