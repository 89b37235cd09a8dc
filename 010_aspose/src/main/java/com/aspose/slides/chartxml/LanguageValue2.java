/*
 * Maps an element with two string attributes, lang and val, to and from XML. Reading sets lang to
 * an empty default, copies any lang and val attributes, and walks the remaining content to the
 * matching end tag without keeping it. Writing drops lang when it is empty but always writes val.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class LanguageValue2 extends XmlElementBase {
	private String lang;

	private String val;

	public static final String EMPTY = "";

	private static final DrawingElementNames ATTRIBUTES = new DrawingElementNames("lang", "val");

	@Override
	protected void readElement(XmlReader __ctorReader) {

		// Only lang gets a default; val stays null unless the element carries a val attribute or
		// setVal is called.
		if (lang == null) {
			lang = LanguageValue2.EMPTY;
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

			// Index 0 is lang and index 1 is val, in the order of the name table; any other
			// attribute name is ignored.
			switch (ATTRIBUTES.indexOf(qualifyName(__ctorReader))) {
				case 0: 
					lang = __ctorReader.getAttributeValue();
					break;
				case 1: 
					val = __ctorReader.getAttributeValue();
					break;
			}
		}

		__ctorReader.endAttributes();
	}

	public LanguageValue2(XmlReader __ctorReader) {
		super(__ctorReader);
		initChildren();
	}

	public LanguageValue2() {
		initChildren();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String __namespace, XmlWriter __ctorWriter, String __localName) {

		// Filled in again here because an instance built with the no-arg constructor reaches
		// writing without readElement ever running.
		if (lang == null) {
			lang = LanguageValue2.EMPTY;
		}

		__ctorWriter.writeStartElement(__namespace, __localName, null);

		// An explicit empty lang is treated the same as a missing one, so it is not written and
		// reads back as empty.
		if (!LanguageValue2.EMPTY.equals(lang)) {
			__ctorWriter.writeAttribute("lang", lang);
		}

		__ctorWriter.writeAttribute("val", val);

		__ctorWriter.writeEndElement();
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String value) {
		lang = value;
	}

	public String getVal() {
		return val;
	}

	public void setVal(String value) {
		val = value;
	}
}
