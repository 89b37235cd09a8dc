/*
 * Reads and writes an element that carries two attributes, new and old, both converted with
 * ValueFactory. readElement sets any null field to 0. readAttributes then fills the fields by
 * matching qualified names against ATTRIBUTE_NAMES. writeElement writes each attribute only when
 * its value is not 0.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.common.convert.dtd.XmlReader;
import com.aspose.slides.common.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ColorChange2 extends XmlElementBase {

	/**
	 * The field is boxed so that null marks a value not yet read or set. getNewColor unboxes it,
	 * so the field needs a value before that getter is called.
	 */
	private Integer newColor;

	private Integer oldColor;

	public static final int DEFAULT_NEW_COLOR = 0;

	public static final int DEFAULT_OLD_COLOR = 0;

	/**
	 * Index 0 feeds newColor and index 1 feeds oldColor in readAttributes, so this order must
	 * match the switch.
	 */
	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("new",
		"old");

	@Override
	protected void readElement(XmlReader reader) {
		if (newColor == null) {
			newColor = DEFAULT_NEW_COLOR; // int.
		}
		if (oldColor == null) {
			oldColor = DEFAULT_OLD_COLOR; // int.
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
				// Here a child start tag sets pending, which keeps the loop running while the
				// reader is not complete, even when hasPendingContent is false.
				switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
					default:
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
			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
				case 0:
					newColor = ValueFactory.parse(reader.getAttributeValue());
					continue;
				case 1:
					oldColor = ValueFactory.parse(reader.getAttributeValue());
					continue;
				default:
					break;
			}
		}
		reader.finishAttributes();
	}

	public ColorChange2(XmlReader reader) {
		super(reader);

		init();
	}

	public ColorChange2() {
		init();
	}

	private void init() {

	}

	@Override
	public void writeElement(String name, XmlWriter writer, String ns) {
		if (newColor == null) { // int
			newColor = DEFAULT_NEW_COLOR;
		}
		if (oldColor == null) { // int
			oldColor = DEFAULT_OLD_COLOR;
		}

		writer.writeStartElement(name, ns, null);
		// A colour equal to the default 0 is not written, so a value of 0 and a missing attribute
		// read back the same.
		if (newColor != DEFAULT_NEW_COLOR) {
			writer.writeAttribute("new", ValueFactory.format(newColor));
		}
		if (oldColor != DEFAULT_OLD_COLOR) {
			writer.writeAttribute("old", ValueFactory.format(oldColor));
		}
		writer.writeEndElement();
	}

	public int getNewColor() {
		return this.newColor;
	}

	public void setNewColor(int value) {
		this.newColor = value;
	}

	public int getOldColor() {
		return this.oldColor;
	}

	public void setOldColor(int value) {
		this.oldColor = value;
	}

}
