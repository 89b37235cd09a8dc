/*
 * Holds an ordered list of ExtraColorScheme entries, written as extraClrScheme children.
 * readElement, writeElement and createExtraColorScheme create the list on first use, so after any
 * of them it exists, possibly empty. addExtraColorScheme and getExtraColorSchemes expect it to
 * exist already.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.runtime.system.xml.XmlWriter;

import java.util.Iterator;

public class ExtraColorSchemeList extends XmlElementBase
{
	@Override
	protected void readElement(ObjectDefaultsHandler reader)
	{
		if (extraColorSchemes == null)
		{
			extraColorSchemes = new List<ExtraColorScheme>();
		}
		String name = reader.getName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean flag = false;
		// read child nodes until the end node (type 15) of this element
		while (flag && !reader.isEndOfElement() || reader.hasNextEvent())
		{
			if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getName(), name))
			{
				break;
			}
			flag = false;
			if (reader.getNodeType() == 1)
			{
				// Each extraClrScheme child becomes a new ExtraColorScheme, appended in document
				// order; other names set flag.
				switch (names.indexOf(reader.getName()))
				{
					case 0:
					{
						ExtraColorScheme extraColorScheme = new ExtraColorScheme(reader);
						extraColorSchemes.addItem(extraColorScheme);
						continue;
					}
				}
				flag = true;
			}
		}
	}

	private void parseAttributes(ObjectDefaultsHandler reader)
	{
	}

	public ExtraColorSchemeList(ObjectDefaultsHandler reader)
	{
		super(reader);
		initHelpers();
	}

	public ExtraColorSchemeList()
	{
		initHelpers();
	}

	private void initHelpers()
	{
		reader = new ExtraColorSchemeListHandler(this);
		writer = new ExtraColorSchemeListWriter(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		// The list is created here too, so writing an instance that was never read or filled gives
		// an empty element instead of failing.
		if (extraColorSchemes == null)
		{
			extraColorSchemes = new List<ExtraColorScheme>();
		}
		writer.writeStartElement(prefix, name, null);
		// For example, two entries give the start tag, two extraClrScheme children in list order,
		// and the end tag.
		Iterator enum1 = extraColorSchemes.iterator();
		while (enum1.hasNext())
		{
			((ExtraColorScheme) enum1.next()).writeElement("a", writer, "extraClrScheme");
		}
		writer.writeEndElement();
	}

	final ExtraColorScheme createExtraColorScheme()
	{
		if (extraColorSchemes == null)
		{
			extraColorSchemes = new List<ExtraColorScheme>();
		}
		ExtraColorScheme extraColorScheme = new ExtraColorScheme();
		extraColorSchemes.addItem(extraColorScheme);
		return extraColorScheme;
	}

	/**
	 * Appends the given entry at the end; the list must already have been created by one of the
	 * methods above.
	 */
	final void addExtraColorScheme(ExtraColorScheme value)
	{
		extraColorSchemes.addItem(value);
	}

	public ExtraColorSchemeListHandlerBase reader;

	public ExtraColorSchemeListWriterBase writer;

	private List<ExtraColorScheme> extraColorSchemes;

	public ExtraColorScheme[] getExtraColorSchemes()
	{
		// Returns the entries as an array in list order.
		return extraColorSchemes.toArray(new ExtraColorScheme[] { });
	}

	private static final DrawingElementNames names = new DrawingElementNames("extraClrScheme");
}
