/*
 * Maps a tmpl-style element made of an optional lvl attribute and a tnLst child parsed into a
 * TimeNodeList. readElement defaults the level to DEFAULT_LEVEL, parses the attribute and the
 * child, and skips anything else. writeElement writes lvl only when it is non-default, then always
 * writes the tnLst child.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class TimeNodeListElement extends XmlElementBase {
	private Long level;
	private TimeNodeList timeNodeList;
	public static final long DEFAULT_LEVEL = 0;
	
	@Override
	protected void readElement(XmlReader reader) {
		if (this.level == null) {
			this.level = DEFAULT_LEVEL;
		}
		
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
					// One name table serves both roles. Index 0 (tnLst) is matched here as a child
					// element, and index 1 (lvl) is matched as an attribute in parseAttributes.
					switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
					case 0:
						// A second tnLst replaces the first.
						this.timeNodeList = new TimeNodeList(reader);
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
		while (reader.hasNextAttribute()) {
			if ("xmlns".equals(reader.getAttributeName())) {
				continue;
			}
			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
			case 1:
				this.level = ValueFactory.parseLong(reader.getAttributeValue());
				continue;
			}
		}
		reader.finishAttributes();
	}
	
	public TimeNodeListElement(XmlReader reader) {
		super(reader);
		init();
	}
	

	public TimeNodeListElement() {
		init();

		// Only the no-argument constructor creates an empty TimeNodeList, so an element built in
		// code always has a tnLst to write. The reader constructor relies on a tnLst child.
		this.timeNodeList = new TimeNodeList();
	}

	private void init() {
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {
		if (this.level == null) {
			this.level = DEFAULT_LEVEL;
		}

		writer.writeStartElement(prefix, localName, null);

		// The Long is unboxed for the comparison. A level of 0 omits lvl, while a level of 3
		// writes lvl with that value.
		if (this.level != DEFAULT_LEVEL) {
			writer.writeAttribute("lvl", ValueFactory.formatLong(this.level));
		}

		this.timeNodeList.writeElement("p", writer, "tnLst");

		writer.writeEndElement();
	}

	private static final DrawingElementNames ATTRIBUTE_NAMES;

	static {
		ATTRIBUTE_NAMES = new DrawingElementNames("tnLst", "lvl");
	}

	public long getLevel() {
		return this.level;
	}

	public void setLevel(long level) {
		this.level = level;
	}

	public TimeNodeList getTimeNodeList() {
		return this.timeNodeList;
	}
}
