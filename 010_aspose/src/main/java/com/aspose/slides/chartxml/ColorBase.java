/*
 * Abstract base for color elements. It declares abstract accessors for the transform, color value
 * and color, and gives defaults that subclasses override. The string value and enabled-flag
 * accessors throw ParseException unless overridden, and getExtension returns null.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;

public abstract class ColorBase extends XmlElementBase
{
	protected ColorBase(ObjectDefaultsHandler reader)
	{
		super(reader);
	}

	protected ColorBase()
	{
	}

	public abstract GraphicDataContainer getTransform();

	public AnimationNode getExtension()
	{
		return null;
	}

	/**
	 * Only subclasses that override this accessor can use it; the base version always throws
	 * ParseException.
	 */
	public String getValue()
	{
		throw new ParseException("Access to only overriden property.");
	}

	public void setValue(String value)
	{
		throw new ParseException("Access to only overriden property.");
	}

	public abstract Transform2D getColorValue();

	public abstract NonVisualElementBase getColor();

	public boolean isEnabled()
	{
		throw new ParseException("Access to only overriden property.");
	}

	public void setEnabled(boolean enabled)
	{
		throw new ParseException("Access to only overriden property.");
	}

	public ChildHandler2 reader;

	public ChildWriter writer;
}
