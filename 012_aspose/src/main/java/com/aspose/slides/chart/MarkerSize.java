/*
 * Holds a marker size in the val attribute as an int with a default of 5. A missing val reads as
 * 5, and writing leaves val out when the value equals 5, so the default round-trips as an element
 * with no attributes.
 */
package com.aspose.slides.chart;

import com.aspose.slides.convert.Integers;
import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.xml.XmlConvert;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class MarkerSize extends VmlElement {
	private Integer value;

	@Override
	protected void readElement(XmlReader xmlReader) {
		if (this.value == null) {
			this.value = DEFAULT_VALUE;
		}

		String end = xmlReader.getLocalName();

		this.readAttributes(xmlReader);

		if (xmlReader.isEmptyElement()) {
			return;
		}

		// Node type 1 is a child element, 15 an end tag; the loop stops at this element's own end tag.
		boolean processed = false;
		while ((processed && !xmlReader.skip() || xmlReader.read())
				&& (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), end))) {
			processed = false;
			if (xmlReader.getNodeType() == 1) {
				switch (valName.indexOf(xmlReader.getLocalName())) {
					default:
						processed = true;
						break;
				}
			}
		}
	}

	private static final NameIndex valName = new NameIndex("val");

	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			final String attr = xmlReader.getPrefix();
			if ("xmlns".equals(attr)) {
				continue;
			}
			switch (valName.indexOf(getAttributeName(xmlReader))) {
				case 0:
					// Integer.parseInt throws NumberFormatException on text that is not a plain
					// decimal integer, such as "5.5", and that exception propagates out of
					// readElement.
					value = Integers.valueOf(Integer.parseInt(xmlReader.getValue()));
					break;
			}
		}
		xmlReader.moveToElement();
	}

	public MarkerSize(XmlReader xmlReader) {
		super(xmlReader);
		this.initialize();
	}

	public MarkerSize() {
		this.initialize();
	}

	private void initialize() {
	}

	@Override
	public void writeElement(String prefix, XmlWriter xmlWriter, String nsName) {
		if (this.value == null) {
			this.value = DEFAULT_VALUE;
		}

		xmlWriter.writeStartElement(prefix, nsName, null);
		// The Integer field is unboxed for this comparison, so a value of 7 writes a val attribute
		// while 5 writes none.
		if (value != DEFAULT_VALUE) {
			xmlWriter.writeAttributeString("val", XmlConvert.formatInt(value));
		}
		xmlWriter.writeEndElement();
	}

	public int getValue() {
		// Unlike getValue in DoubleValElement, this falls back to DEFAULT_VALUE when nothing was
		// read or set, so it does not depend on call order.
		return value != null ? value : DEFAULT_VALUE;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public static final int DEFAULT_VALUE = 5;
}
