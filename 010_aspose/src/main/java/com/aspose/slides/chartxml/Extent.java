/*
 * Reads and writes an XML element with two integer attributes, cx and cy, kept as doubles scaled
 * down by 12700. readElement first marks unset values NaN, then readValues copies any cx or cy
 * attribute into width and height. The loop after that consumes every child element without
 * keeping any of it. writeElement multiplies each value back by 12700, rounds it, and always emits
 * both attributes on an element with no children.
 */
package com.aspose.slides.chartxml;

public class Extent
	extends com.aspose.slides.chartxml.XmlElementBase 
{
	/**
	 * Null until readElement or setWidth runs; NaN after reading an element that has no cx
	 * attribute.
	 */
	private Double width;
	private Double height;
	final private static com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("cx", "cy");

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader in)
	{
		// Only a null value becomes NaN, so a width set through setWidth before a read survives
		// when the element lacks cx.
		if (this.width == null) this.width = Double.NaN;
		if (this.height == null) this.height = Double.NaN;

		String nodeName = in.getLocalName();
		this.readValues(in);
		// An empty element has no content or end tag, so the method stops with the reader still on
		// the element.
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
							// The switch has no named case, so every child lands here whatever its
							// name.
							skipChild(in);
							// skipChild has already moved the reader onto the node after the
							// child, so this flag makes the loop test that node instead of calling
							// read and passing over it.
							readChildren = true;
							break;
						}

				}
			}
		}
	}

	// Moves the reader past the current child element and all of its content.
	private static void skipChild(com.aspose.slides.internal.convert.dtd.XmlReader in)
	{
		if (!in.isEmptyElement())
		{
			// Depth counts open elements: for <b><c/></b> it starts at 1 on <b>, stays 1 at the
			// empty <c/>, drops to 0 at </b>, and the read below then steps past </b>.
			int depth = 1;
			while (depth > 0 && in.read())
			{
				if (in.getNodeType() == 1 && !in.isEmptyElement()) depth++;
				else if (in.getNodeType() == 15) depth--;
			}
		}
		in.read();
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
							long cXorig = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toLong(in.getValue());
							// For example cx="127000" gives 10.0 and cx="6350" gives 0.5; the
							// fraction is kept.
							double cX = ((double)cXorig) / 12700d;
							this.width = cX;
							break;
						}

					case 1:
						
						{
							long cYorig = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toLong(in.getValue());
							double cY = ((double)cYorig) / 12700d;
							this.height = cY;
							break;
						}

					default:
						break;
				}
			}
		}
		// Returns the reader from the last attribute to the element, so the isEmptyElement test in
		// readElement checks the element.
		in.moveToElement();
	}

	public Extent(com.aspose.slides.internal.convert.dtd.XmlReader inData)
	{
		super(inData);
		this.init();
	}

	public Extent()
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

		// A width of 10.5 becomes 133350 here, the inverse of the read scaling.
		outXml.writeAttributeString("cx", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.longToString((long)com.aspose.slides.p6a2feef8.convert.MathHelper.round(width * 12700d)));
		outXml.writeAttributeString("cy", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.longToString((long)com.aspose.slides.p6a2feef8.convert.MathHelper.round(height * 12700d)));

		outXml.writeEndElement();
	}

	public double getWidth() { return this.width; }

	public void setWidth(double value) { this.width = value; }

	public double getHeight() { return this.height; }

	public void setHeight(double value) { this.height = value; }
}
