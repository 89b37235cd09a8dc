/*
 * Abstract base for elements that expose content, reader and printer objects through abstract
 * getters, and that carry public handler and writer fields for subclasses to set. getExtLst
 * returns null, and the label and enabled accessors throw ParseException unless a subclass
 * overrides them.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.convert.dtd.XmlReader;

public abstract class ThemeElementBase extends XmlElementBase
{

	public ElementHandler elementHandler;
	public ElementWriter elementWriter;
	public ChildHandler2 childHandler;
	public ChildWriter childWriter;

	protected ThemeElementBase(XmlReader reader)
	{
		super(reader);
	}

	protected ThemeElementBase()
	{
	}

	public abstract ElementContent getContent();

	public abstract ShapeProperties getReader();

	public abstract ElementPrinter getPrinter();

	public AnimationNode getExtLst()
	{
		return null;
	}

	/**
	 * Throws ParseException on any subclass that does not override it.
	 */
	public String getLabel()
	{
		throw new ParseException("Access to only overriden property.");
	}

	public void setLabel(String value)
	{
		throw new ParseException("Access to only overriden property.");
	}

	public boolean isEnabled()
	{
		throw new ParseException("Access to only overriden property.");
	}

	public void setEnabled(boolean value)
	{
		throw new ParseException("Access to only overriden property.");
	}
}
