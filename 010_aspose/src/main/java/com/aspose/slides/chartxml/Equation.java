/*
 * Holds one string taken from an "eqn" attribute and round-trips it. readElement matches
 * attributes through qualifyName, keeps only eqn and ignores the others, then skips every child
 * element until this element's own closing node. writeElement emits the element and adds eqn only
 * when it is non-null.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class Equation extends XmlElementBase {
	private String equation;
	private static final DrawingElementNames ELEMENT_NAMES = new DrawingElementNames("eqn");
	@Override
	protected void readElement(XmlReader reader) {
		String elementName;
		elementName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// read child elements until the end tag of this element
		int whereToExit = 0;
		while (((whereToExit != 0 && !reader.isAtEnd()) || reader.readNext())
				&& (reader.getNodeType() != 15 || !StringHelper.matches(reader.getLocalName(), elementName)))
		{
			whereToExit = 0;
			if ((reader.getNodeType() == 1))
			{
				switch(ELEMENT_NAMES.indexOf(reader.getLocalName()))
				{
				default:
					skipElement(reader);
					// skipElement leaves the reader on the node after the child, so the flag stops
					// the loop from reading past that node.
					whereToExit = 1; break;
				}
			}
		}
	}

	/**
	 * Skips the current element with its subtree, then reads once more so the caller sees the
	 * following node. Depth rises on non-empty type-1 nodes and falls on type-15 nodes. For
	 * <a><b/></a> read from a, b is empty so depth stays 1, and the closing node of a drops it to
	 * 0.
	 */
	private static void skipElement(XmlReader reader) {
		if (!reader.isEmptyElement())
		{
			int depth = 1;
			while (depth > 0 && reader.readNext())
			{
				if (reader.getNodeType() == 1 && !reader.isEmptyElement())
				{
					depth++;
				}
				else if (reader.getNodeType() == 15)
				{
					depth--;
				}
			}
		}
		reader.readNext();
	}

	private void parseAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
			}
			else
			{
				switch(ELEMENT_NAMES.indexOf(qualifyName(reader)))
				{
				case 0: equation = reader.getValue(); break;

				}
			}
		}
		reader.finishAttributes();
	}

	public Equation(XmlReader reader) {
		super(reader);
		initFields();
	}

	private void initFields()
	{
	}
	public Equation()
	{
		initFields();
	}

	@Override
	public void writeElement(String nsPrefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(nsPrefix, name, null);
		if (equation != null)
		{
			writer.writeAttribute("eqn", equation);
		}
		writer.writeEndElement();
	}

	public String getEquation()
	{
		return equation;
	}
	public void setEquation(String value)
	{
		equation = value;
	}
}
