/*
 * Maps an element with integer x and y attributes onto two doubles, dividing each by 12700 on read
 * and multiplying by 12700 and rounding on write. readElement turns unset values into NaN, lets
 * readValues pick up the attributes, and then passes over every child element with the reader's
 * skip. writeElement always emits both attributes and no children, so any child content in the
 * input is not kept.
 */
package com.aspose.slides.chartxml;

public class Offset
	extends com.aspose.slides.chartxml.XmlElementBase 
{
	private Double offsetX;
	private Double offsetY;
	final private static com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("x", "y");

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader in)
	{
		// Values already set through the setters stay when the matching attribute is absent; only
		// null becomes NaN.
		if (offsetX == null) offsetX = Double.NaN;
		if (offsetY == null) offsetY = Double.NaN;

		String nodeName = in.getLocalName();
		readValues(in);
		if (in.isEmptyElement()) return;

		boolean readChildren = false;
		// node type 15 closes this element, node type 1 opens a child element
		while ((readChildren && !in.isEof() || in.read()) && (in.getNodeType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(in.getLocalName(), nodeName)))
		{
			readChildren = false;
			if (in.getNodeType() == 1)
			{
				switch(attributeNames.indexOf(in.getLocalName()))
				{
					default:
						
						{
							in.skip();
							// skip has already moved the reader past the child, so the flag makes
							// the next loop test look at the current node rather than calling read
							// again.
							readChildren = true;
							break;
						}

				}
			}
		}
	}

	private void readValues(com.aspose.slides.internal.convert.dtd.XmlReader in)
	{
		while (in.moveToNextAttribute())
		{
			if ("xmlns".equals(in.getPrefix()) == false)
			{
				switch(attributeNames.indexOf(this.qualifyName(in)))
				{
					case 0:
						
						{
							long dXorig = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toLong(in.getValue());
							// For example x="-254000" gives -20.0.
							double dX = ((double)dXorig) / 12700d;
							offsetX = dX;

							break;
						}

					case 1:
						
						{
							long dYorig = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toLong(in.getValue());
							double dY = ((double)dYorig) / 12700d;
							offsetY = dY;

							break;
						}

					default:
						break;
				}
			}
		}
		// Puts the reader back on the element so the later isEmptyElement check refers to it and
		// not to an attribute.
		in.moveToElement();
	}

	public Offset(com.aspose.slides.internal.convert.dtd.XmlReader inData)
	{
		super(inData);
		this.init();
	}

	public Offset()
	{
		this.init();
	}

	private void init()
	{
	}

	@Override
	public void writeElement(String namespaceUri, com.aspose.slides.internal.convert.dtd.XmlWriter outXml, String localName)
	{
		outXml.writeStartElement(namespaceUri, localName, null);

		// An offsetX of 1.25 is written as 15875.
		outXml.writeAttributeString("x", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.longToString((long)com.aspose.slides.p6a2feef8.convert.MathHelper.round(offsetX * 12700d)));
		outXml.writeAttributeString("y", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.longToString((long)com.aspose.slides.p6a2feef8.convert.MathHelper.round(offsetY * 12700d)));

		outXml.writeEndElement();
	}

	public double getOffsetX() { return this.offsetX; }

	public void setOffsetX(double value) { this.offsetX = value; }

	public double getOffsetY() { return this.offsetY; }

	public void setOffsetY(double value) { this.offsetY = value; }
}
