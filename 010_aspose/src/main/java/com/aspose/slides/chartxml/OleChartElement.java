/*
 * Maps an element with a byte type attribute and a long lvl attribute, and has no recognised
 * children. readElement sets the defaults first (type 0, level DEFAULT_LEVEL), then parses the
 * attributes and skips any nested elements. writeElement always writes type and writes lvl only
 * when it differs from the default.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class OleChartElement extends XmlElementBase {
	/**
	 * Both fields are boxed so that null can mean "not yet read or set". readElement and
	 * writeElement fill in 0 and DEFAULT_LEVEL before use.
	 */
	private Byte type;
	private Long level;
	public static final long DEFAULT_LEVEL = 0;
	
	@Override
	protected void readElement(XmlReader reader) {
		if (this.type == null) {
			this.type = (byte)0;
		}
		if (this.level == null) {
			this.level = DEFAULT_LEVEL;
		}
		
		String elementName = reader.getName();
		parseAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		boolean skip = false;
		// Every start element inside is skipped. The loop stops at the end tag whose name matches
		// the one recorded before parsing.
		while ((skip && !reader.isEndReached()) || reader.hasNext()) {
			skip = false;
			// 15 marks an end element, 1 a start element
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), elementName)) {
				break;
			} else {
				if (reader.getEventType() == 1) {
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
				// type is parsed with ByteConverter and lvl as a long. If an attribute repeats,
				// the later value overwrites the earlier one.
				this.type = ByteConverter.parse(reader.getAttributeValue());
				continue;
			case 1:
				this.level = ValueFactory.parseLong(reader.getAttributeValue());
				continue;
			}
		}
		reader.finishAttributes();
	}
	
	public OleChartElement(XmlReader reader) {
		super(reader);
		init();
	}
	

	public OleChartElement() {
		init();
	}

	private void init() {
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {
		if (this.type == null) {
			this.type = (byte)0;
		}
		if (this.level == null) {
			this.level = DEFAULT_LEVEL;
		}

		writer.writeStartElement(prefix, localName, null);

		writer.writeAttribute("type", ByteConverter.format(this.type));
		// lvl is left out when it equals DEFAULT_LEVEL. Level 0 writes only type, while level 2
		// also writes lvl. The Long is unboxed here, so the test compares numbers, not references.
		if (this.level != DEFAULT_LEVEL) {
			writer.writeAttribute("lvl", ValueFactory.formatLong(this.level));
		}

		writer.writeEndElement();
	}

	private static final DrawingElementNames ATTRIBUTE_NAMES;

	static {
		ATTRIBUTE_NAMES = new DrawingElementNames("type", "lvl");
	}

	public byte getType() {
		return this.type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public long getLevel() {
		return this.level;
	}

	public void setLevel(long level) {
		this.level = level;
	}
}
