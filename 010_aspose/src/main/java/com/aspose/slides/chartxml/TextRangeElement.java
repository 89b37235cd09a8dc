/*
 * Reads and writes an element that holds at most one text range child, charRg or pRg. Both are
 * parsed as TimeRange and wrapped in a NamedElement that records which tag was used. The element
 * has no attributes, and other children are skipped. createRange builds an empty range for code
 * that constructs the element.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class TextRangeElement extends XmlElementBase {
	public ChildHandler paraTarget;
	/**
	 * charRg and pRg are both TimeRange objects, so the NamedElement's name is the only thing that
	 * tells them apart and sets the output tag.
	 */
	private NamedElement range;
	
	@Override
	protected void readElement(XmlReader reader) {
		String elementName = reader.getName();
		parseAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		boolean skip = false;
		while ((skip && !reader.isEndReached()) || reader.hasNext()) {
			skip = false;
			// 15 marks an end element, 1 a start element
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), elementName)) {
				break;
			} else {
				if (reader.getEventType() == 1) {
					switch (RANGE_ELEMENTS.indexOf(reader.getName())) {
					case 0:
						// If both children appear, the later one replaces the earlier.
						this.range = new NamedElement("charRg", new TimeRange(reader));
						continue;
					case 1:
						this.range = new NamedElement("pRg", new TimeRange(reader));
						continue;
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
	}
	
	public TextRangeElement(XmlReader reader) {
		super(reader);
		init();
	}
	

	public TextRangeElement() {
		init();
	}

	private void init() {
		this.paraTarget = new ParagraphTargetHolder(this);
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {

		writer.writeStartElement(prefix, localName, null);

		if (this.range != null) {
			// Both cases write the TimeRange under its stored name. A name other than charRg or
			// pRg writes an element with no child.
			switch (RANGE_ELEMENTS.indexOf(this.range.getName())) {
			case 0:
				((TimeRange) this.range.getElement()).writeElement("p", writer, this.range.getName());
				break;
			case 1:
				((TimeRange) this.range.getElement()).writeElement("p", writer, this.range.getName());
				break;
			}
		}

		writer.writeEndElement();
	}

	final NamedElement createRange(String rangeName) {
		if (this.range != null) {
			throw new ParseException("Range already is initialized.");
		}
		// Throws when a range already exists or the name is neither charRg nor pRg. For example,
		// createRange("pRg") on a fresh element stores and returns a pRg holding an empty
		// TimeRange.
		switch (RANGE_ELEMENTS.indexOf(rangeName)) {
		case 0:
			this.range = new NamedElement("charRg", new TimeRange());
			break;
		case 1:
			this.range = new NamedElement("pRg", new TimeRange());
			break;
		default:
			throw new ParseException(StringHelper.concat("Wrong element: ", rangeName));
		}
		return this.range;
	}

	private static final DrawingElementNames RANGE_ELEMENTS;

	static {
		RANGE_ELEMENTS = new DrawingElementNames("charRg", "pRg");
	}

	public NamedElement getRange() {
		return this.range;
	}

	public void setRange(NamedElement range) {
		this.range = range;
	}
}
