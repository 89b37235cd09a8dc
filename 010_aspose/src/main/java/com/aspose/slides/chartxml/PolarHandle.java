/*
 * Reads and writes an element whose six attributes are kept as raw strings and whose one
 * recognised child, pos, becomes a Position. A single name table serves both lookups: index 0 is
 * matched only among child elements, indices 1 to 6 only among attributes. Nothing is parsed or
 * scaled, so values go back out as the same text. writeElement emits only the non-null attributes
 * in a fixed order and then writes the position as a pos child.
 */
package com.aspose.slides.chartxml;

public class PolarHandle
	extends com.aspose.slides.chartxml.XmlElementBase 
{
	private String refRadius;
	private String minRadius;
	private String maxRadius;
	private String refAngle;
	private String minAngle;
	private String maxAngle;
	private Position position;
	/**
	 * Switch cases in both read methods depend on this order, so inserting a name shifts every
	 * index after it.
	 */
	final private static com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("pos", "gdRefR", "minR", "maxR", "gdRefAng", "minAng", "maxAng");

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader in)
	{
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
					case 0:
						
						{
							// readChildren stays false here, so the next loop test calls read;
							// when several pos children occur, the last one replaces the others.
							position = new Position(in);
							break;
						}

					default:
						
						{
							in.skip();
							// skip leaves the reader after the child, so the flag keeps the loop
							// from reading past the node that follows.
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
					// Values are stored unvalidated; a pos attribute would match index 0, which
					// has no case here, and is ignored.
					case 1:
						
						{
							this.refRadius = in.getValue();
							break;
						}

					case 2:
						
						{
							this.minRadius = in.getValue();
							break;
						}

					case 3:
						
						{
							this.maxRadius = in.getValue();
							break;
						}

					case 4:
						
						{
							this.refAngle = in.getValue();
							break;
						}

					case 5:
						
						{
							this.minAngle = in.getValue();
							break;
						}

					case 6:
						
						{
							this.maxAngle = in.getValue();
							break;
						}

					default:
						break;
				}
			}
		}
		// Restores the element position so readElement's isEmptyElement check applies to the
		// element.
		in.moveToElement();
	}

	public PolarHandle(com.aspose.slides.internal.convert.dtd.XmlReader inData)
	{
		super(inData);
		this.init();
	}

	public PolarHandle()
	{
		this.init();
		// Only this constructor supplies a default Position, giving writeElement a pos child to
		// write for objects built in code.
		this.position = new Position();
	}

	private void init()
	{
	}

	@Override
	public void writeElement(String namespaceUri, com.aspose.slides.internal.convert.dtd.XmlWriter outXml, String localName)
	{
		outXml.writeStartElement(namespaceUri, localName, null);

		// Attributes are written in this order whatever their order in the input, and a null value
		// means the attribute is left out.
		if (this.refRadius != null) outXml.writeAttributeString("gdRefR", this.refRadius);
		if (this.minRadius != null) outXml.writeAttributeString("minR", this.minRadius);
		if (this.maxRadius != null) outXml.writeAttributeString("maxR", this.maxRadius);
		if (this.refAngle != null) outXml.writeAttributeString("gdRefAng", this.refAngle);
		if (this.minAngle != null) outXml.writeAttributeString("minAng", this.minAngle);
		if (this.maxAngle != null) outXml.writeAttributeString("maxAng", this.maxAngle);

		// The pos child comes after every attribute because an XML writer needs attributes written
		// before child content; "a" is passed as the namespace argument.
		this.position.writeElement("a", outXml, "pos");

		outXml.writeEndElement();
	}

	public String getRefRadius() { return this.refRadius; }

	public void setRefRadius(String value) { this.refRadius = value; }

	public String getMinRadius() { return this.minRadius; }

	public void setMinRadius(String value) { this.minRadius = value; }

	public String getMaxRadius() { return this.maxRadius; }

	public void setMaxRadius(String value) { this.maxRadius = value; }

	public String getRefAngle() { return this.refAngle; }

	public void setRefAngle(String value) { this.refAngle = value; }

	public String getMinAngle() { return this.minAngle; }

	public void setMinAngle(String value) { this.minAngle = value; }

	public String getMaxAngle() { return this.maxAngle; }

	public void setMaxAngle(String value) { this.maxAngle = value; }

	/**
	 * There is no setter, so callers change the returned Position in place.
	 */
	public Position getPosition() { return this.position; }
}
