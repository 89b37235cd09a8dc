/*
 * Holds an offset as two float fractions and maps them to the x and y attributes of an XML
 * element. readElement fills missing values with NaN, parses the attributes, then skips every
 * child element up to the end tag with the same name. writeElement always writes both attributes,
 * each as the value times 1000 rounded to an integer.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class OffsetPosition extends XmlElementBase {
	/**
	 * Stays null until read or set. readElement and writeElement replace null with NaN, so a value
	 * given earlier through a setter is kept when an element is read.
	 */
	private Float xOffset;
	private Float yOffset;
	
	@Override
	protected void readElement(XmlReader reader) {
		if (this.xOffset == null) {
			this.xOffset = Float.NaN;
		}
		if (this.yOffset == null) {
			this.yOffset = Float.NaN;
		}
		
		String elementName = reader.getName();
		parseAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		boolean skip = false;
		// After a skip, the test checks isEndReached instead of calling hasNext. The node the skip
		// landed on is then examined without another advance.
		while ((skip && !reader.isEndReached()) || reader.hasNext()) {
			skip = false;
			// 15 marks an end element, 1 a start element
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), elementName)) {
				break;
			} else {
				if (reader.getEventType() == 1) {
					// The element has no known children, so every start element inside it is
					// skipped.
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
				// A value ending in '%' is parsed as a percentage from the text before the sign.
				// Any other value goes through parseThousandths and is divided by 1000f.
				this.xOffset = ((reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1)) == '%' ? (float)ValueFactory.parsePercent(StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)) : ValueFactory.parseThousandths(reader.getAttributeValue()) / 1000f);
				continue;
			case 1:
				this.yOffset = ((reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1)) == '%' ? (float)ValueFactory.parsePercent(StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1)) : ValueFactory.parseThousandths(reader.getAttributeValue()) / 1000f);
				continue;
			}
		}
		reader.finishAttributes();
	}
	
	public OffsetPosition(XmlReader reader) {
		super(reader);
		init();
	}
	

	public OffsetPosition() {
		init();
	}

	private void init() {
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {
		if (this.xOffset == null) {
			this.xOffset = Float.NaN;
		}
		if (this.yOffset == null) {
			this.yOffset = Float.NaN;
		}

		writer.writeStartElement(prefix, localName, null);

		// The value is scaled back by 1000 and rounded. For example 0.2504 becomes round(250.4) =
		// 250, so any precision finer than a thousandth is lost on output.
		writer.writeAttribute("x", ValueFactory.formatInt((int)MathHelper.round(this.xOffset * 1000f)));
		writer.writeAttribute("y", ValueFactory.formatInt((int)MathHelper.round(this.yOffset * 1000f)));

		writer.writeEndElement();
	}

	private static final DrawingElementNames ATTRIBUTE_NAMES;

	static {
		// Index 0 is x and index 1 is y, matching the cases in parseAttributes. Attributes with
		// other names fall through the switch and are ignored.
		ATTRIBUTE_NAMES = new DrawingElementNames("x", "y");
	}

	public float getXOffset() {
		return this.xOffset;
	}

	public void setXOffset(float xOffset) {
		this.xOffset = xOffset;
	}

	public float getYOffset() {
		return this.yOffset;
	}

	public void setYOffset(float yOffset) {
		this.yOffset = yOffset;
	}
}
