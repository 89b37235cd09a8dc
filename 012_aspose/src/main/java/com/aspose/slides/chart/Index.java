/*
 * Holds one integer kept in the val attribute of its element. The attribute text is converted with
 * SymbolConverter.parse on read and SymbolConverter.format on write, and Marker uses this type for
 * its symbol child.
 */
package com.aspose.slides.chart;

import com.aspose.slides.internal.core.NameIndex;
import com.aspose.slides.internal.system.StringUtil;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class Index extends VmlElement {
	private Integer value;

	@Override
	protected void readElement(XmlReader xmlReader) {
		// -1 is the value kept when the element has no val attribute. writeElement uses the same
		// fallback, so an Index that was never set is written with SymbolConverter.format(-1).
		if (this.value == null) {
			this.value = -1;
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
				// The switch has no case labels, so every child element sets processed and is
				// skipped on the next pass of the loop.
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
					value = SymbolConverter.parse(xmlReader.getValue());
					break;
			}
		}
		xmlReader.moveToElement();
	}

	public Index(XmlReader xmlReader) {
		super(xmlReader);
		this.initialize();
	}

	public Index() {
		this.initialize();
	}

	private void initialize() {
	}

	@Override
	public void writeElement(String prefix, XmlWriter xmlWriter, String nsName) {
		if (this.value == null) {
			this.value = -1;
		}

		xmlWriter.writeStartElement(prefix, nsName, null);
		xmlWriter.writeAttributeString("val", SymbolConverter.format(value));
		xmlWriter.writeEndElement();
	}

	/**
	 * Unboxes value, which stays null after the no-argument constructor until readElement,
	 * writeElement or setValue assigns it.
	 */
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
