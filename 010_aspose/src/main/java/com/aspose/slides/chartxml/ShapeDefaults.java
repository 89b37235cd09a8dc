/*
 * Models an office-namespace element that carries an optional v:ext attribute and at most one each
 * of idmap, regrouptable and rules children. Reading fills the ext field from attributes, then
 * builds a child object for each recognised child tag until the matching end tag. Writing emits
 * the same items in a fixed order. Every constructor also creates six handler and writer helpers,
 * each given this instance, and the create methods let code build each child once, failing if one
 * is already present.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

public class ShapeDefaults extends XmlElementBase
{
	public ShapeLayoutHandlerBase shapeLayoutHandler;
	public ShapeLayoutWriterBase shapeLayoutWriter;
	public ShapeTypeHandlerBase shapeTypeHandler;
	public ShapeTypeWriterBase shapeTypeWriter;
	public ShapeHandlerBase shapeHandler;
	public ShapeWriterBase shapeWriter;
	/**
	 * Null until setExt, readElement or writeElement runs; the latter two replace null with
	 * DEFAULT_EXT, which is 0.
	 */
	private Integer ext;
	private ImageData idMap;
	private VmlEntryList regroupTable;
	private VmlRecordList rules;

	public static final int DEFAULT_EXT = 0;
	/**
	 * One table serves both lookups: indexes 0 to 2 are child tags handled in readElement, and
	 * index 3 is the v:ext attribute handled in readAttributes.
	 */
	private static final DrawingElementNames CHILD_NAMES = new DrawingElementNames(
		new String[] { "idmap", "regrouptable", "rules", "v:ext"});

	@Override
	protected void readElement(XmlReader reader)
	{
		if (ext == null)
			ext = DEFAULT_EXT;

		String startTag = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean abort = false;

		// After a skip, abort is true, so hasNext() is not called and the next pass examines the
		// node where skip() left the reader; after a known child is built, hasNext() advances as
		// usual.
		while ((abort && !reader.isClosed()) || reader.hasNext())
		{
			// stop at the end tag that matches the start tag
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), startTag))
			{
				break;
			}

			abort = false;

			if (reader.getEventType() == 1)
			{
				switch (CHILD_NAMES.indexOf(reader.getName()))
				{
					case 0:
						idMap = new ImageData(reader);
						break;
					case 1:
						regroupTable = new VmlEntryList(reader);
						break;
					case 2:
						rules = new VmlRecordList(reader);
						break;
					// Unknown child elements are not stored; they are skipped and set abort.
					default:
						reader.skip();
						abort = true;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;
			switch (CHILD_NAMES.indexOf(qualifyName(reader)))
			{
				case 3:
					ext = ExtConverter.parseExt(reader.getAttributeValue());
					break;
				default:
					break;
			}
		}
		reader.endAttributes();
	}

	public ShapeDefaults(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public ShapeDefaults()
	{
		initChildren();
	}

	private void initChildren()
	{
		shapeLayoutHandler = new ShapeLayoutHandler(this);
		shapeLayoutWriter = new ShapeLayoutWriter(this);
		shapeTypeHandler = new ShapeTypeHandler(this);
		shapeTypeWriter = new ShapeTypeWriter(this);
		shapeHandler = new ShapeHandler(this);
		shapeWriter = new ShapeWriter(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		if (ext == null)
			ext = DEFAULT_EXT;

		// The prefix argument is ignored: the element is always written as o: in the office
		// namespace, and only localName comes from the caller.
		writer.writeStartElement("o", localName, "urn:schemas-microsoft-com:office:office");

		// The v prefix is declared only when it is not already in scope, because the v:ext
		// attribute below relies on it.
		if (writer.lookupPrefix("urn:schemas-microsoft-com:vml") == null)
			writer.writeNamespacedAttribute("xmlns", "v", null, "urn:schemas-microsoft-com:vml");

		// With ext at 0 the attribute is omitted, so a v:ext value that parses to 0 is written
		// back without the attribute.
		if (ext != DEFAULT_EXT)
			writer.writeAttribute("v:ext", ExtConverter.formatExt(ext));

		if (idMap != null)
			idMap.writeElement("o", writer, "idmap");

		if (regroupTable != null)
			regroupTable.writeElement("o", writer, "regrouptable");

		if (rules != null)
			rules.writeElement("o", writer, "rules");

		writer.writeEndElement();
	}

	final ImageData createIdMap()
	{
		if (idMap != null)
			throw new ParseException("Only one <idmap> element can be added.");

		idMap = new ImageData();
		return idMap;
	}

	final void setIdMap(ImageData value)
	{
		idMap = value;
	}

	final VmlEntryList createRegroupTable()
	{
		if (regroupTable != null)
			throw new ParseException("Only one <regrouptable> element can be added.");

		regroupTable = new VmlEntryList();
		return regroupTable;
	}

	final void setRegroupTable(VmlEntryList value)
	{
		regroupTable = value;
	}

	final VmlRecordList createRules()
	{
		if (rules != null)
			throw new ParseException("Only one <rules> element can be added.");

		rules = new VmlRecordList();
		return rules;
	}

	final void setRules(VmlRecordList value)
	{
		rules = value;
	}

	public int getExt()
	{
		return ext;
	}

	public void setExt(int value)
	{
		ext = value;
	}

	public ImageData getIdMap()
	{
		return idMap;
	}

	public VmlEntryList getRegroupTable()
	{
		return regroupTable;
	}

	public VmlRecordList getRules()
	{
		return rules;
	}
}
