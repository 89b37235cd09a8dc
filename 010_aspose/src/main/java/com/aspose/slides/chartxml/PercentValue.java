/*
 * Holds one percentage, read from a val attribute in either of two text forms, as a float.
 * readElement marks an unset value NaN, readValue parses val, and the loop skips any child
 * elements. writeElement always writes the value back in the thousandths form, so a value read
 * with a '%' suffix is not reproduced as written. getValue also turns null into NaN before
 * unboxing.
 */
package com.aspose.slides.chartxml;

public class PercentValue
	extends com.aspose.slides.chartxml.XmlElementBase 
{
	/**
	 * Holds the parsed percentage; null means it has been neither read nor set.
	 */
	private Float readAttributes;
	final private static com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames valAttr = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("val");

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader in)
	{
		if (readAttributes == null) readAttributes = Float.NaN;

		String nodeName = in.getLocalName();
		readValue(in);
		if (in.isEmptyElement()) return;

		boolean readChildren = false;
		// node type 15 closes this element, node type 1 opens a child element
		while ((readChildren && !in.isEof() || in.read()) && (in.getNodeType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(in.getLocalName(), nodeName)))
		{
			readChildren = false;
			if (in.getNodeType() == 1)
			{
				switch(valAttr.indexOf(in.getLocalName()))
				{
					default:
						
						{
							in.skip();
							readChildren = true;
							break;
						}

				}
			}
		}
	}

	private void readValue(com.aspose.slides.internal.convert.dtd.XmlReader in)
	{
		while (in.moveToNextAttribute())
		{
			if ("xmlns".equals(in.getPrefix()) == false)
			{
				switch(valAttr.indexOf(this.qualifyName(in)))
				{
					case 0:
						String stringValue = in.getValue();
						// a trailing '%' means the number is taken as it is, otherwise it is in thousandths
						boolean isPercent = stringValue.charAt(stringValue.length() - 1) == '%';
						if (isPercent)
						{
							String percentString = com.aspose.slides.p6a2feef8.convert.StringHelper.substring(stringValue, 0, stringValue.length() - 1);
							// For example "12.5%" is parsed as the double 12.5 and narrowed to
							// float.
							this.readAttributes = (float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toDouble(percentString);
						}
						else
						{
							int percentN = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.toInt(stringValue);
							// Dividing the int by a float literal keeps the fraction: "50000"
							// gives 50.0 and "1" gives 0.001 instead of 0.
							this.readAttributes = percentN / 1000.0f;
						}
						break;

					default:
						break;
				}
			}
		}
		in.moveToElement();
	}

	public PercentValue(com.aspose.slides.internal.convert.dtd.XmlReader inData)
	{
		super(inData);
		this.init();
	}

	public PercentValue()
	{
		this.init();
	}

	private void init()
	{
	}

	@Override
	public void writeElement(String namespaceUri, com.aspose.slides.internal.convert.dtd.XmlWriter outXml, String localName)
	{
		// Replacing null with NaN here lets the multiplication below unbox safely on an object
		// that was never read or set.
		if (readAttributes == null) readAttributes = Float.NaN;

		outXml.writeStartElement(namespaceUri, localName, null);

		// A value of 12.5 is written as val="12500", so input "12.5%" comes back in this form.
		outXml.writeAttributeString("val", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.intToString((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(readAttributes * 1000.0f)));

		outXml.writeEndElement();
	}

	public float getValue()
	{
		if (readAttributes == null) readAttributes = Float.NaN;
		float val = this.readAttributes;
		return val;
	}

	public void setValue(float value)
	{
		this.readAttributes = value;
	}
}
