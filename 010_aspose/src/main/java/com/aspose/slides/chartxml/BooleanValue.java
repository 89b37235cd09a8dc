/*
 * Maps an element whose single attribute val holds a boolean to and from XML, with false as the
 * default. Reading fills in the default, takes val from the attributes, then walks any content up
 * to the matching end tag without keeping it. Writing emits val only when it differs from the
 * default.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class BooleanValue extends XmlElementBase {
	private Boolean value;

	public static final boolean DEFAULT_VALUE = false;

	private static final DrawingElementNames ATTRIBUTES = new DrawingElementNames("val");

	@Override
	protected void readElement(XmlReader __ctorReader) {

		// Set before parsing so that an element without a val attribute reads as false instead of
		// leaving the field null.
		if (value == null) {
			value = BooleanValue.DEFAULT_VALUE;
		}

		String __startName = __ctorReader.getLocalName();
		parseAttributes(__ctorReader);
		if (__ctorReader.isEmptyElement()) {
			return;
		}

		boolean __contentFlag = false;
		// Because && binds tighter than ||, hasMoreContent is skipped only when the flag is true
		// and the reader is not at an element end; the flag never becomes true here, so
		// hasMoreContent is checked on every pass.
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

			// Only val sits at index 0 of the name table, so any other attribute matches no case
			// and is skipped.
			switch (ATTRIBUTES.indexOf(qualifyName(__ctorReader))) {
				case 0: 
					value = ValueFactory.parseBoolean(__ctorReader.getAttributeValue());
					break;
			}
		}

		__ctorReader.endAttributes();
	}

	public BooleanValue(XmlReader __ctorReader) {
		super(__ctorReader);
		initChildren();
	}

	public BooleanValue() {
		initChildren();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String __namespace, XmlWriter __ctorWriter, String __localName) {

		if (value == null) {
			value = BooleanValue.DEFAULT_VALUE;
		}

		__ctorWriter.writeStartElement(__namespace, __localName, null);

		// For example, true writes val="1", while false matches the default and the attribute is
		// left out; a later read restores false from that default.
		if (value != BooleanValue.DEFAULT_VALUE) {
			__ctorWriter.writeAttribute("val", value ? "1" : "0");
		}

		__ctorWriter.writeEndElement();
	}

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}
}
