package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * <p>This element specifies the style to be applied to the a radar chart.<br>
 * The val attribute of the radarStyle element shall be defined with the following XML mapping:<br>
 * <br>
 * &lt;complexType name="CT_RadarStyle"&gt;<br>
 * &lt;attribute name="val" type="ST_RadarStyle" use="optional" default="standard"/&gt;<br>
 * &lt;/complexType&gt;<br>
 * <br>
 * This simple type's contents are a restriction of the XML Schema string datatype with a list of enumeration values as defined below:<br>
 * <br>
 * &lt;simpleType name="ST_RadarStyle"&gt;<br>
 * &lt;restriction base="xsd:string"&gt;<br>
 * &lt;enumeration value="standard"/&gt;<br>
 * &lt;enumeration value="marker"/&gt;<br>
 * &lt;enumeration value="filled"/&gt;<br>
 * &lt;/restriction&gt;<br>
 * &lt;/simpleType&gt;<br>
 * </p>
 */
public class RadarStyle extends XmlElementBase
{
	@Override
	public void writeElement(String xmlNamespace, XmlWriter writer, String elemName)
	{
		// A style that was never set is written as 0.
		if (val == null)
			val = 0;

		writer.startElement(xmlNamespace, elemName, null);

		// Written through IntCodec, the same codec parseAttributes reads with, so a value that was
		// read is written back unchanged.
		writer.writeAttribute("val", IntCodec.format(val));

		writer.endElement();
	}

	private Integer val;

	private static final DrawingElementNames valAttributes = new DrawingElementNames("val");

	@Override
	protected void readElement(XmlReader reader)
	{
		// Defaulted before the attributes are read, so a missing val attribute leaves 0.
		if (val == null)
			val = 0;

		String localName = reader.getName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean readed = false;

		// event type 15 is an end tag, 1 a start tag
		while (((readed && !reader.isAtEndOfElement()) || reader.hasNext())
				&& (reader.getEventType() != 15 || !StringHelper.sameName(reader.getName(), localName)))
		{
			readed = false;

			if (reader.getEventType() == 1)
			{
				// No child elements are defined, so every start tag inside is skipped.
				int index = valAttributes.indexOf(reader.getName());

				switch (index)
				{
					default:
					{
						reader.skip();
						readed = true;
						break;
					}
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{

		while (reader.hasNextAttribute())
		{
			// Namespace declarations are not attributes of this element and are skipped.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			int index = valAttributes.indexOf(qualifyName(reader));

			switch (index)
			{
				case 0:
					val = IntCodec.parse(reader.getAttributeValue());
					break;
				default:
					break;
			}
		}
		// Called after all attributes are consumed. readElement checks isEmptyElement only after
		// this returns.
		reader.finishStartTag();
	}

	public RadarStyle(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	public RadarStyle()
	{
		initChildren();
	}

	private void initChildren()
	{

	}

	public int getVal()
	{
		return val;
	}

	public void setVal(int val)
	{
		this.val = val;
	}
}
