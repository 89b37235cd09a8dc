/*
 * Models a numeric reference: a formula string read from the f child, an optional numCache (a
 * NumberCache2) and an optional extLst. readElement fills these three by their position in NAMES.
 * writeElement always writes c:f first, then numCache and extLst only when they are present,
 * always in that order. Both constructors run initChildren, which binds the four public handler
 * and writer objects to this instance. The add methods create a child only once and throw on a
 * second call, while the set methods replace the child without a check.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class NumericRef extends XmlElementBase
{
	public FHandler fHandler;
	public FWriter fWriter;
	public ChildHandler2 extLstHandler;
	public ChildWriter extLstWriter;

	@Override
	protected void readElement(XmlReader reader)
	{
		java.lang.String element0Name = reader.getName();
		skipAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// Read child elements up to the matching end element.
		boolean current = false;
		for (;;)
		{
			if (!((current && !reader.hasNext()) || reader.hasText()))
			{
				break;
			}
			if (reader.getEventType() == 15 && StringHelper.sameName(reader.getName(), element0Name))
			{
				break;
			}
			current = false;
			if (reader.getEventType() == 1)
			{
				switch (NAMES.indexOf(reader.getName()))
				{
					case 0:
						// Takes the whole text of the f element, and a later f child overwrites an
						// earlier one.
						formula = reader.getElementText();
						continue;
					case 1:
						numCache = new NumberCache2(reader);
						continue;
					case 2:
						extLst = new ExtensionListElement(reader);
						continue;
					default:
						current = true;
						continue;
				}
			}
		}
	}

	/**
	 * The element's attributes are not read into any field.
	 */
	private void skipAttributes(XmlReader reader)
	{
	}

	public NumericRef(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public NumericRef()
	{
		initChildren();
	}

	private void initChildren()
	{
		fHandler = new NumericRefFHandler(this);
		fWriter = new NumericRefFWriter(this);
		extLstHandler = new NumericRefExtLstHandler(this);
		extLstWriter = new NumericRefExtLstWriter(this);
	}

	@Override
	public void writeElement(java.lang.String ns, XmlWriter writer,
			java.lang.String name)
	{
		writer.writeStartElement(ns, name, null);
		// The f element is written on every call, ahead of the optional children.
		writer.writeStringElement(StringHelper.concat("c:", "f"), formula);
		if (numCache != null)
		{
			numCache.writeElement("c", writer, "numCache");
		}
		if (extLst != null)
		{
			extLst.writeElement("c", writer, "extLst");
		}
		writer.writeEndElement();
	}

	private java.lang.String formula;
	private NumberCache2 numCache;
	private ExtensionListElement extLst;

	/**
	 * Throws if a cache is already present, whether it came from reading or from an earlier call.
	 */
	final NumberCache2 addNumCache()
	{
		if (numCache != null)
		{
			throw new ParseException("Only one <numCache> element can be added.");
		}
		numCache = new NumberCache2();
		return numCache;
	}

	final void setNumCache(NumberCache2 value)
	{
		numCache = value;
	}

	final AnimationNode addExtLst()
	{
		if (extLst != null)
		{
			throw new ParseException("Only one <extLst> element can be added.");
		}
		extLst = new ExtensionListElement();
		return extLst;
	}

	final void setExtLst(AnimationNode value)
	{
		// The cast means the value must be an ExtensionListElement or null, or a
		// ClassCastException is thrown.
		extLst = (ExtensionListElement)value;
	}

	private static final DrawingElementNames NAMES;
	public java.lang.String getFormula()
	{
		return formula;
	}

	public void setFormula(java.lang.String value)
	{
		formula = value;
	}

	public NumberCache2 getNumCache()
	{
		return numCache;
	}

	public AnimationNode getExtLst()
	{
		return extLst;
	}

	static
	{
		// Indexes used by readElement: f is 0, numCache is 1 and extLst is 2.
		NAMES = new DrawingElementNames("f", "numCache", "extLst");
	}
}
