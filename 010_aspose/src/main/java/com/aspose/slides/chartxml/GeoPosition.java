package com.aspose.slides.chartxml;

/**
 * Geographic position given by the lat, lon and rev attributes.
 * 
*/
public class GeoPosition extends XmlElementBase
{
	/** 
	 Latitude of the center of the map; the attribute value divided by 60000.
	*/
	private Float latitude;
	/** 
	 Longitude of the center of the map; the attribute value divided by 60000.
	*/
	private Float longitude;
	/** 
	 Rotation of the map view; the attribute value divided by 60000.
	*/
	private Float revolution;
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attributeNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("lat", "lon", "rev");
	
	/** 
	 Deserializes XML content or part of it.
	 
	 @param reader The reader which provides content of XML element.
	 @protected
	*/
	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		// Absent attributes read as NaN rather than null, because the float getters unbox these
		// fields and writeElement multiplies them. A value set before reading is kept unless its
		// attribute overrides it.
		if (latitude == null)
		{
			latitude = Float.NaN;
		}
		
		if (longitude == null)
		{
			longitude = Float.NaN;
		}
		
		if (revolution == null)
		{
			revolution = Float.NaN;
		}
		
		final String oldTagName = reader.getLocalName();
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
		
		// reads child nodes until the end tag carrying this element's name
		boolean unexpected = false;
		while ((unexpected && !reader.skip() || reader.read())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getLocalName(), oldTagName)))
		{
			unexpected = false;
			if (reader.getNodeType() == 1)
			{
				// No child element is recognized here, so every child is skipped.
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					default:
						unexpected = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over so they are never matched as data attributes.
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			
			switch (attributeNames.indexOf(qualifyName(reader)))
			{
				case 0:
					// The float divisor keeps the result fractional: lat="3030000" gives 50.5,
					// where an int divisor would give 50.
					latitude = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue()) / 60000f;
					break;
				case 1:
					longitude = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue()) / 60000f;
					break;
				case 2:
					revolution = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue()) / 60000f;
					break;
			}
		}
		// Moves the reader from the last attribute back to the element, so isEmptyElement and the
		// child loop see the element itself.
		reader.moveToElement();
	}
	
	/** 
	 Initializes new instance of the class and loads from XML content readed from reader.
	 
	 @param reader The reader which provides content of XML element.
	*/
	public GeoPosition(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initDefaults();
	}
	
	/** 
	 Initializes new instance of the class.
	*/
	public GeoPosition()
	{
		latitude = Float.NaN;
		longitude = Float.NaN;
		revolution = Float.NaN;
		initDefaults();
	}
	
	private void initDefaults()
	{
	}
	
	/** 
	 Serializes current object to provided XMLWriter.
	 
	 @param namespaceUri The namespace URI which is binded to specified localName.
	 @param writer The writer which is used for specified namespace and localName.
	 @param localName The name of current object root element.
	*/
	@Override
	public void writeElement(final String namespaceUri, final com.aspose.slides.internal.convert.dtd.XmlWriter writer, String localName)
	{
		writer.writeStartElement(namespaceUri, localName, null);
		
		// Reverses the read scaling with rounding: 50.5 becomes 3030000. All three attributes are
		// written on every call.
		writer.writeAttributeString("lat", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.intToString((int) (com.aspose.slides.p6a2feef8.convert.MathHelper.round(latitude * 60000))));
		
		writer.writeAttributeString("lon", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.intToString((int) (com.aspose.slides.p6a2feef8.convert.MathHelper.round(longitude * 60000))));
		
		writer.writeAttributeString("rev", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.intToString((int) (com.aspose.slides.p6a2feef8.convert.MathHelper.round(revolution * 60000))));
		
		writer.writeEndElement();
	}
	
	public float getLatitude()
	{
		return latitude;
	}
	public void setLatitude(float value)
	{
		latitude = value;
	}
	
	public float getLongitude()
	{
		return longitude;
	}
	public void setLongitude(float value)
	{
		longitude = value;
	}
	
	public float getRevolution()
	{
		return revolution;
	}
	public void setRevolution(float value)
	{
		revolution = value;
	}
	
}
