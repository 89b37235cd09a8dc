/*
 * Holds one attribute named v, stored exactly as read without conversion and written back
 * unchanged. There is no default value, and writeElement emits the attribute on every call,
 * whatever the text field holds.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.common.convert.dtd.XmlReader;
import com.aspose.slides.common.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class VmlTextAttribute extends XmlElementBase {

	/**
	 * The field stays null until the attribute is read or setText is called.
	 */
	private String text;

	private static final DrawingElementNames ATTRIBUTE_TABLE = new DrawingElementNames("v");

	@Override
	protected void readElement(XmlReader reader) {

		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) {
			return;
		}
		boolean pending = false;
		while ((pending && reader.isComplete() == false) || reader.hasPendingContent()) {
			if (reader.getEventType() == 15 // end of element
				&& StringHelper.areEqual(reader.getName(), elementName)) {
				break;
			}
			pending = false;
			if (reader.getEventType() == 1) { // start of element
				switch (ATTRIBUTE_TABLE.indexOf(reader.getName())) {
					default:
					// A child start tag sets pending, so the loop continues until the reader
					// reports it is complete. Children are not stored.
					pending = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader) {
		while (reader.hasNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}
			switch (ATTRIBUTE_TABLE.indexOf(qualifyName(reader))) {
				case 0:
					text = reader.getAttributeValue();
					continue;
				default:
					break;
			}
		}
		reader.finishAttributes();
	}

	public VmlTextAttribute(XmlReader reader) {
		super(reader);

		init();
	}

	public VmlTextAttribute() {
		init();
	}

	private void init() {

	}

	@Override
	public void writeElement(String name, XmlWriter writer, String ns) {
		writer.writeStartElement(name, ns, null);
		writer.writeAttribute("v", text);
		writer.writeEndElement();
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
