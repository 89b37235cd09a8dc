/*
 * Wraps exactly one numeric data child, either numRef (a NumericRef) or numLit (a NumberCache2),
 * held in a ChildElement together with its tag name. Every accessor finds the child's position in
 * NAMES from that stored name and casts the element to match. Index 0 means NumericRef, 1 means
 * NumberCache2, and any other name throws ParseException. readElement and createDataSource fill
 * the slot, and writeElement writes the child under the "c" prefix inside this element.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class NumericDataSource extends ChartElementBase
{
	/**
	 * Created in initChildren from both constructors and bound to this instance.
	 */
	public ChildHandler childHandler;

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
					// Each numRef or numLit child replaces the field, so when there are several
					// the last one read is kept.
					case 0:
						dataSourceElement = new ChildElement("numRef", new NumericRef(reader));
						continue;
					case 1:
						dataSourceElement = new ChildElement("numLit", new NumberCache2(reader));
						continue;
					default:
						current = true;
						continue;
				}
			}
		}
	}

	private void skipAttributes(XmlReader reader)
	{
	}

	private ChildElement dataSourceElement;
	private static final DrawingElementNames NAMES;

	@Override
	public int getChildType()
	{
		// Needs a data source to be present. numRef maps to 0 and numLit maps to 2.
		switch (NAMES.indexOf(getDataSource().getName()))
		{
			case 0:
				return 0;
			case 1:
				return 2;
			default:
				throw new ParseException(StringHelper.concat("Unknown element \"", getDataSource().getName(), "\""));
		}
	}

	@Override
	public String getValue()
	{
		// With no data source this returns "". A numRef returns its formula, and a numLit throws
		// ParseException with no message.
		String ret = "";
		if (getDataSource() == null)
		{
			return ret;
		}

		switch (NAMES.indexOf(getDataSource().getName()))
		{
			case 0:
				return ((NumericRef)getDataSource().getElement()).getFormula();
			case 1:
				throw new ParseException();
			default:
				throw new ParseException(StringHelper.concat("Unknown element \"", getDataSource().getName(), "\""));
		}
	}

	@Override
	public String getFormatCode()
	{
		// For numRef, the format code comes from its numCache, or is "" when there is no cache.
		// For numLit it comes from the NumberCache2 itself.
		switch (NAMES.indexOf(getDataSource().getName()))
		{
			case 0:
				NumericRef numbericRef = (NumericRef)getDataSource().getElement();
				return numbericRef.getNumCache() != null
				? numbericRef.getNumCache().getFormatCode()
				: "";
			case 1:
				return ((NumberCache2)getDataSource().getElement()).getFormatCode();
			default:
				throw new ParseException(StringHelper.concat("Unknown element \"", getDataSource().getName(), "\""));
		}
	}

	@Override
	public AnimationNode getExtLst()
	{
		switch (NAMES.indexOf(getDataSource().getName()))
		{
			case 0:
				return ((NumericRef)getDataSource().getElement()).getExtLst();
			case 1:
				return ((NumberCache2)getDataSource().getElement()).getExtLst();
			default:
				throw new ParseException(StringHelper.concat("Unknown element \"", getDataSource().getName(), "\""));
		}
	}

	@Override
	public void setExtLst(AnimationNode value)
	{
		// Routes the value to the extLstWriter of a NumericRef or the childAccessor6 of a
		// NumberCache2, rather than setting the field directly.
		switch (NAMES.indexOf(getDataSource().getName()))
		{
			case 0:
				((NumericRef)getDataSource().getElement()).extLstWriter.setExtLst(value);
				break;
			case 1:
				((NumberCache2)getDataSource().getElement()).childAccessor6.setExtLst(value);
				break;
			default:
				throw new ParseException(StringHelper.concat("Unknown element \"", getDataSource().getName(), "\""));
		}
	}

	NumericDataSource(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	NumericDataSource()
	{
		initChildren();
	}

	void initChildren()
	{
		childHandler = new NumericDataSourceChildHandler(this);
	}

	@Override
	public void writeElement(java.lang.String ns, XmlWriter writer,
			java.lang.String name)
	{
		writer.writeStartElement(ns, name, null);
		// Without a data source an empty element is written. A stored name outside NAMES is passed
		// over here, whereas the accessors throw for it.
		if (dataSourceElement != null)
		{
			switch (NAMES.indexOf(dataSourceElement.getName()))
			{
				case 0:
					((NumericRef)dataSourceElement.getElement()).writeElement("c", writer, dataSourceElement.getName());
					break;
				case 1:
					((NumberCache2)dataSourceElement.getElement()).writeElement("c", writer, dataSourceElement.getName());
					break;
				default:
					break;
			}
		}
		writer.writeEndElement();
	}

	/**
	 * Throws if a data source already exists, so this works once per instance, while setDataSource
	 * replaces without any check. For example, createDataSource("numLit") stores and returns an
	 * empty NumberCache2 wrapped under the name "numLit".
	 */
	final ChildElement createDataSource(java.lang.String name)
	{
		if (dataSourceElement != null)
		{
			throw new ParseException("DataSource already is initialized.");
		}
		switch (NAMES.indexOf(name))
		{
			case 0:
				dataSourceElement = new ChildElement("numRef", new NumericRef());
				break;
			case 1:
				dataSourceElement = new ChildElement("numLit", new NumberCache2());
				break;
			default:
				throw new ParseException(StringHelper.concat("Wrong element: ", name));
		}
		return dataSourceElement;
	}

	public ChildElement getDataSource()
	{
		return dataSourceElement;
	}

	public void setDataSource(ChildElement value)
	{
		dataSourceElement = value;
	}

	static
	{
		// This order fixes the indexes used by every switch in the class: numRef is 0 and numLit
		// is 1.
		NAMES = new DrawingElementNames("numRef", "numLit");
	}
}
