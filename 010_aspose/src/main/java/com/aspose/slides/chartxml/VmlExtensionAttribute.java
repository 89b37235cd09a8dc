/*
 * Maps a single prefixed v:ext attribute to an int field, parsed with ExtConverter on read and
 * formatted with it on write. readElement sets the field to 0 when it is null before reading, so a
 * missing attribute yields 0. writeElement omits the attribute when the value is 0, so that value
 * round-trips as absence. Child elements are passed over without being kept.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.common.convert.dtd.XmlReader;
import com.aspose.slides.common.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class VmlExtensionAttribute extends XmlElementBase {

	private Integer extension;

	public static final int DEFAULT_EXTENSION = 0;

	/**
	 * The table has a single entry, so only case 0 in readAttributes can match, and every other
	 * attribute name is ignored.
	 */
	private static final DrawingElementNames ATTRIBUTE_TABLE = new DrawingElementNames("v:ext");

	@Override
	protected void readElement(XmlReader reader) {
		if (extension == null) {
			extension = DEFAULT_EXTENSION; // int.
		}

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
					pending = false;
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
					extension = ExtConverter.parse(reader.getAttributeValue());
					continue;
				default:
					break;
			}
		}
		reader.finishAttributes();
	}

	public VmlExtensionAttribute(XmlReader reader) {
		super(reader);

		init();
	}

	public VmlExtensionAttribute() {
		init();
	}

	private void init() {

	}

	@Override
	public void writeElement(String name, XmlWriter writer, String ns) {
		// The field is set before the comparison so that unboxing a null Integer cannot throw.
		if (extension == null) { // int
			extension = DEFAULT_EXTENSION;
		}

		writer.writeStartElement(name, ns, null);
		if (extension != DEFAULT_EXTENSION) {
			writer.writeAttribute("v:ext", ExtConverter.format(extension));
		}
		writer.writeEndElement();
	}

	/**
	 * The getter unboxes the field, so it needs a prior read, write or setExtension call.
	 */
	public int getExtension() {
		return this.extension;
	}

	public void setExtension(int value) {
		this.extension = value;
	}

}
