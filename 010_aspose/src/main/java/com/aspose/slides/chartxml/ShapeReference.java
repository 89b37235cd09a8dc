/*
 * Maps an element whose only data is a spid string attribute, and skips any nested elements. The
 * value is copied from the attribute as read and written back unchanged.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class ShapeReference extends XmlElementBase {
	/**
	 * Stays null until read or set. A repeated spid attribute leaves the last value.
	 */
	private String spid;
	
	@Override
	protected void readElement(XmlReader reader) {
		String elementName = reader.getName();
		parseAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		boolean skip = false;
		// No child element is recognised: each start element is skipped, and the loop ends at the
		// matching end tag.
		while ((skip && !reader.isEndReached()) || reader.hasNext()) {
			skip = false;
			// 15 marks an end element, 1 a start element
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), elementName)) {
				break;
			} else {
				if (reader.getEventType() == 1) {
					switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
					default:
						reader.skip();
						skip = true;
						continue;
					}
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader) {
		while (reader.hasNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}
			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
			case 0:
				this.spid = reader.getAttributeValue();
				continue;
			}
		}
		reader.finishAttributes();
	}
	
	public ShapeReference(XmlReader reader) {
		super(reader);
		init();
	}
	

	public ShapeReference() {
		init();
	}

	private void init() {
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {

		writer.writeStartElement(prefix, localName, null);

		// spid is written on every call, whatever value it holds.
		writer.writeAttribute("spid", this.spid);

		writer.writeEndElement();
	}

	private static final DrawingElementNames ATTRIBUTE_NAMES;

	static {
		// The table holds a single name, so only spid matches case 0. Every other attribute is
		// ignored.
		ATTRIBUTE_NAMES = new DrawingElementNames("spid");
	}

	public String getSpid() {
		return this.spid;
	}

	public void setSpid(String spid) {
		this.spid = spid;
	}
}
