/*
 * Maps an element with a type attribute, held as an integer code, and a string val attribute to
 * and from XML. Reading defaults type to 0, takes both attributes, and walks the remaining content
 * to the matching end tag without keeping it. Writing always emits both attributes.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TypedValue extends XmlElementBase {
	private Integer type;

	private String val;

	private static final DrawingElementNames ATTRIBUTES = new DrawingElementNames("type", "val");

	@Override
	protected void readElement(XmlReader __ctorReader) {

		// Set before parsing so that a missing type attribute leaves 0, the same default that
		// writeElement uses.
		if (type == null) {
			type = 0;
		}

		String __startName = __ctorReader.getLocalName();
		parseAttributes(__ctorReader);
		if (__ctorReader.isEmptyElement()) {
			return;
		}

		boolean __contentFlag = false;
		while (__contentFlag && !__ctorReader.isEndOfElement() || __ctorReader.hasMoreContent()) {
			// event 15 is an end tag; stop at the one that closes this element
			if ((__ctorReader.getEventType() == 15) && StringHelper.isEqual(__ctorReader
				.getLocalName(), __startName)) {
				break;
			}

			__contentFlag = false;
			// event 1 opens a child element
			if (__ctorReader.getEventType() == 1) {
				switch (ATTRIBUTES.indexOf(__ctorReader.getLocalName())) {
					// No child name has a case, so any child content is skipped and the flag stays
					// false.
					default: __contentFlag = false; break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader __ctorReader) {
		while (__ctorReader.hasNextAttribute()) {
			if ("xmlns".equals(__ctorReader.getAttributeLocalName())) {
				continue;
			}

			switch (ATTRIBUTES.indexOf(qualifyName(__ctorReader))) {
				case 0: 
					// IntValueTypeType.parse turns the type text into a code, and writeElement
					// turns it back with IntValueTypeType.format.
					type = IntValueTypeType.parse(__ctorReader.getAttributeValue());
					break;
				case 1: 
					val = __ctorReader.getAttributeValue();
					break;
			}
		}

		__ctorReader.endAttributes();
	}

	public TypedValue(XmlReader __ctorReader) {
		super(__ctorReader);
		initChildren();
	}

	public TypedValue() {
		initChildren();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String __namespace, XmlWriter __ctorWriter, String __localName) {

		if (type == null) {
			type = 0;
		}

		__ctorWriter.writeStartElement(__namespace, __localName, null);

		// type is written even when it holds the default 0, so a round trip always produces an
		// explicit type.
		__ctorWriter.writeAttribute("type", IntValueTypeType.format(type));
		__ctorWriter.writeAttribute("val", val);

		__ctorWriter.writeEndElement();
	}

	public int getType() {
		return type;
	}

	public void setType(int value) {
		type = value;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String value) {
		val = value;
	}
}
