/*
 * Models one custom document property: it reads the fmtid, pid, name and linkTarget attributes and
 * at most one typed child value, and writes them back out. VT_TYPE_NAMES gives the case labels for
 * all three switches, so readElement, parseAttributes and writeElement must agree on those
 * positions. Six value kinds are kept: i4, r4, r8, lpwstr, filetime and bool. Each is stored as a
 * ChildElement tagged with its type name, and every other child element is skipped.
 * setValueFromObject builds the same tagged form from a Java object, and writeElement casts the
 * stored object back according to that tag.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.DateValue;
import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.internal.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class CustomDocProperty extends XmlElementBase {
	private String formatId;
	/**
	 * Parsed from the pid attribute; stays 0 when the attribute is absent, and writeElement still
	 * writes it.
	 */
	private int propertyId;
	private String name;
	private String linkTarget;
	/**
	 * When filled by readElement or setValueFromObject, the name is one of the six handled type
	 * names and the object is the matching Integer, Float, Double, String, DateValue or Boolean.
	 */
	private ChildElement value;
	/**
	 * Positions 0–33 are child element names matched in readElement, for example "i4" at 8 and
	 * "r8" at 17. Positions 34–37 ("fmtid", "pid", "name", "linkTarget") are matched only as
	 * attribute names.
	 */
	private static final DrawingElementNames VT_TYPE_NAMES = new DrawingElementNames("vector", "array", "blob", "oblob", "empty", "null", "i1", "i2", "i4", "i8", "int", "ui1", "ui2", "ui4", "ui8", "uint", "r4", "r8", "decimal", "lpstr", "lpwstr", "bstr", "date", "filetime", "bool", "cy", "error", "stream", "ostream", "storage", "ostorage", "vstream", "clsid", "cf", "fmtid", "pid", "name", "linkTarget");
	@Override
	protected void readElement(XmlReader reader) {
		String elementName;
		elementName = reader.getLocalName();
		// Attributes are consumed before the empty-element check, so a self-closing property still
		// gets its fmtid and pid.
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// read child elements until the end tag of this element
		int whereToExit = 0;
		// After a pass that skipped a child, the loop tests the current node without calling
		// readNext, unless the reader is at its end. After a pass that read a value, it advances
		// normally. The loop stops at a type-15 node that carries this element's own local name.
		while (((whereToExit != 0 && !reader.isAtEnd()) || reader.readNext())
				&& (reader.getNodeType() != 15 || !StringHelper.matches(reader.getLocalName(), elementName)))
		{
			whereToExit = 0;
			if ((reader.getNodeType() == 1))
			{
				switch(VT_TYPE_NAMES.indexOf(reader.getLocalName()))
				{
				// Child kinds with no stored form are skipped whole and flagged, so the next loop
				// test looks at the current node instead of advancing again.
				case 0: reader.skip(); whereToExit = 1; break;

				case 1: reader.skip(); whereToExit = 1; break;

				case 2: reader.skip(); whereToExit = 1; break;

				case 3: reader.skip(); whereToExit = 1; break;

				case 4: reader.skip(); whereToExit = 1; break;

				case 5: reader.skip(); whereToExit = 1; break;

				case 6: reader.skip(); whereToExit = 1; break;

				case 7: reader.skip(); whereToExit = 1; break;

				// Steps from the start tag to its content and parses that text as an int;
				// <vt:i4>42</vt:i4> gives ChildElement("i4", 42). whereToExit stays 0, so the loop
				// then calls readNext itself.
				case 8: 
					reader.readNext();
					value = new ChildElement("i4", IntConverter.parse(reader.getValue())); break;

				case 9: reader.skip(); whereToExit = 1; break;

				case 10: reader.skip(); whereToExit = 1; break;

				case 11: reader.skip(); whereToExit = 1; break;

				case 12: reader.skip(); whereToExit = 1; break;

				case 13: reader.skip(); whereToExit = 1; break;

				case 14: reader.skip(); whereToExit = 1; break;

				case 15: reader.skip(); whereToExit = 1; break;

				case 16: 
					reader.readNext();
					value = new ChildElement("r4", FloatUtil.parse(reader.getValue())); break;

				case 17: 
					reader.readNext();
					value = new ChildElement("r8", DoubleUtils.parseDouble(reader.getValue())); break;

				case 18: reader.skip(); whereToExit = 1; break;

				case 19: reader.skip(); whereToExit = 1; break;

				case 20: 
					reader.readNext();
					value = new ChildElement("lpwstr", reader.getValue()); break;

				case 21: reader.skip(); whereToExit = 1; break;

				case 22: reader.skip(); whereToExit = 1; break;

				case 23: 
					reader.readNext();
					// Parsed with the invariant culture, so reading the date text does not depend
					// on the machine's locale.
					value = new ChildElement("filetime", DateValue.parseDate(reader.getValue(), CultureInfo.getInvariantCulture(), 16)); break;

				case 24: 
					reader.readNext();
					value = new ChildElement("bool", ValueFactory.parseBoolean(reader.getValue())); break;

				case 25: reader.skip(); whereToExit = 1; break;

				case 26: reader.skip(); whereToExit = 1; break;

				case 27: reader.skip(); whereToExit = 1; break;

				case 28: reader.skip(); whereToExit = 1; break;

				case 29: reader.skip(); whereToExit = 1; break;

				case 30: reader.skip(); whereToExit = 1; break;

				case 31: reader.skip(); whereToExit = 1; break;

				case 32: reader.skip(); whereToExit = 1; break;

				case 33: reader.skip(); whereToExit = 1; break;

				// Any name not matched by a case, including the attribute names at 34–37, is
				// skipped the same way.
				default:
					reader.skip(); whereToExit = 1; break;
				}
			}
		}
	}

	/**
	 * xmlns declarations are passed over. Any other name outside fmtid, pid, name and linkTarget
	 * throws ParseException with its local name, which aborts the read.
	 */
	private void parseAttributes(XmlReader reader) {
		String nsPrefix = reader.getPrefix();
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
			}
			else
			{
				String attributeName;
				// When the attribute's resolved namespace matches the element's prefix,
				// reader.getLocalName() supplies the name; otherwise the attribute's own local
				// name is used.
				if (StringHelper.matches(reader.resolveNamespace(reader.getAttributeName()), nsPrefix))
					attributeName = reader.getLocalName();
				else
					attributeName = reader.getAttributeLocalName();

				switch(VT_TYPE_NAMES.indexOf(attributeName))
				{
				case 34: formatId = reader.getValue(); break;

				case 35: propertyId = ValueFactory.parseInt(reader.getValue()); break;

				case 36: name = reader.getValue(); break;

				case 37: linkTarget = reader.getValue(); break;

				default:
					throw new ParseException(StringHelper.concat("Unknown attribute \"", reader.getAttributeLocalName(), "\""));
				}
			}
		}
		reader.finishAttributes();
	}


	CustomDocProperty(XmlReader reader) {
		super(reader);
	}

	CustomDocProperty()
	{
	}

	/**
	 * fmtid and pid are always written; name and linkTarget only when non-null. The value follows
	 * as a "vt:"-prefixed child such as <vt:r8>2.5</vt:r8>. Each cast relies on the stored object
	 * matching its type name, and a value whose name is not one of the six writes no child.
	 */
	@Override
	public void writeElement(String nsPrefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(nsPrefix, name, null);
		writer.writeAttribute("fmtid", formatId);
		writer.writeAttribute("pid", ValueFactory.formatInt(propertyId));
		if (this.name != null)
		{
			writer.writeAttribute("name", this.name);
		}
		if (linkTarget != null)
		{
			writer.writeAttribute("linkTarget", linkTarget);
		}
		if (value != null)
		{
			switch(VT_TYPE_NAMES.indexOf(value.getName()))
			{
			case 8: writer.writeValueElement(StringHelper.concat("vt:", "i4"), ValueFactory.formatInt((Integer) value.getValue())); break;

			case 16: writer.writeValueElement(StringHelper.concat("vt:", "r4"), ValueFactory.formatFloat((Float) value.getValue())); break;

			case 17: writer.writeValueElement(StringHelper.concat("vt:", "r8"), ValueFactory.formatDouble((Double) value.getValue())); break;

			case 20: writer.writeValueElement(StringHelper.concat("vt:", "lpwstr"), (String) value.getValue()); break;

			case 23: writer.writeValueElement(StringHelper.concat("vt:", "filetime"), ValueFactory.formatDate(((DateValue) value.getValue()).getDateTime())); break;

			case 24: writer.writeValueElement(StringHelper.concat("vt:", "bool"), ValueFactory.formatBoolean((Boolean) value.getValue())); break;

			default: break;
			}
		}
		writer.writeEndElement();
	}

	/**
	 * Picks the type name from the runtime class: String gives lpwstr, DateValue filetime, Boolean
	 * bool, Integer i4, Float r4 and Double r8. It throws if a value is already set, and any other
	 * class, or null, leaves value null and returns null.
	 */
	public ChildElement setValueFromObject(Object value)
	{
		if (this.value != null)
		{
			throw new ParseException("PropertyValue already is initialized.");
		}
		if (value instanceof String)
		{
			this.value = new ChildElement("lpwstr", value);
		}
		else if (value instanceof DateValue)
		{
			this.value = new ChildElement("filetime", value);
		}
		else if (value instanceof Boolean)
		{
			this.value = new ChildElement("bool", value);
		}
		else if (value instanceof Integer)
		{
			this.value = new ChildElement("i4", value);
		}
		else if (value instanceof Float)
		{
			this.value = new ChildElement("r4", value);
		}
		else if (value instanceof Double)
		{
			this.value = new ChildElement("r8", value);
		}
		return this.value;
	}

	public String getFormatId()
	{
		return formatId;
	}
	public void setFormatId(String value)
	{
		formatId = value;
	}

	public int getPropertyId()
	{
		return propertyId;
	}
	public void setPropertyId(int value)
	{
		propertyId = value;
	}

	public String getName()
	{
		return name;
	}
	public void setName(String value)
	{
		name = value;
	}

	String getLinkTarget()
	{
		return linkTarget;
	}
	void setLinkTarget(String value)
	{
		linkTarget = value;
	}

	public ChildElement getValue()
	{
		return value;
	}
	/**
	 * Replaces the value without the once-only check that setValueFromObject applies.
	 */
	public void setValue(ChildElement value)
	{
		this.value = value;
	}
}
