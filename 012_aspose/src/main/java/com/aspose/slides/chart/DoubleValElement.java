/*
 * Maps an element whose only data is a double in its val attribute to and from XML. readElement
 * takes val through readAttributes and passes over any child elements. writeElement emits the
 * start tag, the val attribute and the end tag.
 */
package com.aspose.slides.chart;

import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.xml.XmlConvert;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class DoubleValElement extends VmlElement {
	private Double value;

	@Override
	protected void readElement(XmlReader xmlReader) {
		// NaN is set before the attributes are read, so an element with no val attribute, such as
		// <c:x/>, reads back as NaN instead of leaving the field null.
		if (this.value == null) {
			this.value = Double.NaN;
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

	/**
	 * Namespace declarations (prefix xmlns) are skipped. moveToElement puts the reader back on the
	 * element itself, so the isEmptyElement check in readElement tests the element and not the
	 * last attribute.
	 */
	private void readAttributes(XmlReader xmlReader) {
		while (xmlReader.moveToNextAttribute()) {
			final String attr = xmlReader.getPrefix();
			if ("xmlns".equals(attr)) {
				continue;
			}
			switch (valName.indexOf(getAttributeName(xmlReader))) {
				case 0:
					value = parseDouble(xmlReader.getValue());
					break;
			}
		}
		xmlReader.moveToElement();
	}

	public DoubleValElement(XmlReader xmlReader) {
		super(xmlReader);
		this.initialize();
	}

	public DoubleValElement() {
		this.initialize();
	}

	private void initialize() {
	}

	@Override
	public void writeElement(String prefix, XmlWriter xmlWriter, String nsName) {
		if (this.value == null) {
			this.value = Double.NaN;
		}

		xmlWriter.writeStartElement(prefix, nsName, null);
		xmlWriter.writeAttributeString("val", XmlConvert.formatDouble(value));
		xmlWriter.writeEndElement();
	}

	/**
	 * Unboxes the field, which the no-argument constructor leaves null; readElement, writeElement
	 * or setValue must have run first.
	 */
	public double getValue() {
		return this.value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
