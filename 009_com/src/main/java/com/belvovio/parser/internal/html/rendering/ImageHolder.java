/*
 * Wraps a value of an Image subtype in an ObjectHolder and marks it PatternFillable; the
 * constructor only hands the value to the base.
 */
package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.elements.Image;
import com.belvovio.parser.internal.pdf.html.drawing.PatternFillable;

public class ImageHolder<T extends Image> extends ObjectHolder<T> implements PatternFillable
{
	public ImageHolder(T value)
	{
		super(value);
	}
}
