/*
 * Holds one preset geometry element: a required integer prst attribute and at most one optional
 * avLst guide list, read from an XmlStreamReader and written back through an XmlWriter.
 * readElement parses the attributes first, then walks child nodes until the end tag with the same
 * local name, turning an avLst child into a GeomGuideList. writeElement emits prst and then the
 * list if present.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlStreamReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PresetGeometry2 extends XmlElementBase
{ 
	public GeomGuideListHandler guideList;
	public GeomGuideListWriter guideListRef;

	private Integer preset; // Required 
	private GeomGuideList guides; // Optional 
 
	private static final DrawingElementNames PRESET_NAMES = new DrawingElementNames("avLst", "prst"); 

	@Override
	protected void readElement(XmlStreamReader reader)
	{
		// -1 marks a preset that no prst attribute supplied; a value set earlier is kept.
		if ((preset == null)) {
			preset = -1;
		}

		String name = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement()) {
			return;
		}

		// set when the reader already stands on the next node
		int skipRead = 0;
		// node type 15 is an end element, 1 a start element
		while ((skipRead != 0 && !reader.isClosed() || reader.hasNext())
				&& (reader.getEventType() != 15 || !StringHelper.isSameName(reader.getLocalName(), name))) {
			skipRead = 0;

			if (reader.getEventType() == 1) {
				switch (PRESET_NAMES.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						// Reading does not check for an earlier avLst, so a second one replaces
						// the first, unlike createGuideList.
						guides = new GeomGuideList(reader);
						break;
					}
					default:
					{
						skipRead = 0;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlStreamReader reader)
	{
		int index = 0;

		while (reader.hasNextAttribute()) {
			String pname = reader.getAttributeName();

			if ("xmlns".equals(pname)) {
				continue;
			}

			pname = qualifyName(reader);

			index = PRESET_NAMES.indexOf(pname);
			switch (index)
			{
				case 1: {
					// Case 1 is prst, the second name in PRESET_NAMES.
					preset = ParseUtil.parseInteger(reader.getValue());
					break;
				}
				default:
				{
					break;
				}
			}
		}

		reader.endAttributes();
	}

	public PresetGeometry2(XmlStreamReader reader)
	{
		super(reader);
		initChildren();
	}


	public PresetGeometry2()
	{
		initChildren();
	}

	private void initChildren()
	{ 
		this.guideList = new PresetGeometryFillListRef(this); 
		this.guideListRef = new PresetGeometryRefList(this); 
	}

	@Override
	public void writeElement(String namespacePrefix, XmlWriter writer, String elementName)
	{
		writer.writeStartElement(namespacePrefix, elementName, null);

		writer.writeAttribute("prst", ParseUtil.formatInteger(preset));

		if ((guides != null)) {
			// The child always gets prefix a, whatever namespacePrefix this element was written
			// with.
			guides.writeElement("a", writer, "avLst"); 
		}

		writer.writeEndElement();
	}

	final GeomGuideList createGuideList()
	{
		if ((guides != null)) {
			throw new ParseException("Only one <avLst> element can be added.");
		}

		guides = new GeomGuideList();
		return guides;
	}

	/**
	 * Replaces the list with no single-instance check, and null drops avLst from the output.
	 */
	final void setGuideList(GeomGuideList value)
	{
		guides = value;
	} 

	public int getPreset() 
	{
		return  preset;
	}

	public void setPreset(int value) 
	{
		preset = value;
	}

	public GeomGuideList getGuideList()
	{
		return guides;
	} 
}
