/*
 * Models one slide master id entry: an optional numeric id, a relationship id and an optional
 * extension list. The boxed masterId uses null or UNSET_ID for "no id". readElement and
 * writeElement replace null with UNSET_ID, and writeElement then omits the id attribute. Reading
 * happens through the base constructor, attributes first and then the extLst child. Any other
 * child is skipped.
 */
package com.aspose.slides.chartxml;

public class SlideMasterIdEntry extends XmlElementBase
{

	private Long masterId;
	private String relId;

	private ExtensionList2 extList;

	@Override
	protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		// Defaulted before attributes are read, so an entry with no id attribute holds UNSET_ID
		// rather than null.
		if (masterId == null)
			masterId = UNSET_ID;

		String start = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean skipNext = false;
		while ((skipNext && !reader.skip()) || reader.read())
		{
			skipNext = false;
			if (reader.getNodeType() == 15 && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getLocalName(), start))
				return;

			if (reader.getNodeType() == 1)
			{
				switch (knownNames.indexOf(reader.getLocalName()))
				{
					case 0://extLst
						extList = new ExtensionList2(reader);
						break;
					default:
						skipNext = true;
						break;
				}
			}
		}
	}

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames knownNames;


	private void readAttributes(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;

			// Attribute names pass through qualifyName, so r:id is recognised for any prefix bound
			// to the relationships namespace. Namespace declarations and unknown names are passed
			// over.
			switch (knownNames.indexOf(qualifyName(reader)))
			{
				case 1: //id
					masterId = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInteger(reader.getValue());
					break;
				case 2: //r:id
					relId = reader.getValue();
					break;
			}
		}
		reader.moveToElement();
	}

	public ChildHandler2 childHandler;

	public ChildWriter textHandler;

	public SlideMasterIdEntry(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		super(reader);
		initHandlers();
	}

	public SlideMasterIdEntry()
	{
		initHandlers();
	}

	private void initHandlers()
	{
		childHandler = new SlideMasterIdEntryChildHandler(this);
		textHandler = new SlideMasterIdEntryTextHandler(this);
	}

	@Override
	public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String tagName)
	{
		if (masterId == null)
			masterId = UNSET_ID;

		writer.writeStartElement(prefix, tagName, null);

		// The Long is unboxed here, so this is a value comparison. An id equal to UNSET_ID writes
		// only r:id and any extLst.
		if (masterId != UNSET_ID)
		{
			writer.writeAttributeString("id", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatLong(masterId));
		}
		writer.writeAttributeString("r:id", relId);

		if (extList != null)
			extList.writeElement("p", writer, "extLst");

		writer.writeEndElement();
	}

	final PathRange addExtList()
	{
		if (this.extList != null)
			throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");

		this.extList = new ExtensionList2();
		return this.extList;
	}

	final void setExtList(PathRange ext)
	{
		this.extList = (ExtensionList2)ext;
	}

	/**
	 * Reports UNSET_ID for a null field without storing it, unlike getLayoutId on layout entries.
	 */
	public long getMasterId()
	{
		return masterId == null ? UNSET_ID : masterId;
	}

	public void setMasterId(long value)
	{
		// Passing UNSET_ID makes writeElement leave out the id attribute.
		this.masterId = value;
	}

	public String getRelId()
	{
		return relId;
	}

	public void setRelId(String value)
	{
		this.relId = value;
	}

	public PathRange getExtList()
	{
		return extList;
	}

	/**
	 * Sentinel for "no master id", checked by writeElement before it writes the id attribute.
	 */
	public static final long UNSET_ID = 4294967295L;

	static
	{
		knownNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
				"extLst", "id", "r:id"
		);

	}
}
