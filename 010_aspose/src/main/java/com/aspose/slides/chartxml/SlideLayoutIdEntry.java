/*
 * Models one slide layout id entry: an optional numeric id, a relationship id and an optional
 * extension list. The id is a boxed Long in which null and UNSET_ID both mean "no id".
 * readElement, writeElement and getLayoutId each turn null into UNSET_ID, and writeElement then
 * leaves the id attribute out. Reading runs in the base constructor, attributes first and then
 * children.
 */
package com.aspose.slides.chartxml;

public class SlideLayoutIdEntry extends XmlElementBase
{

	private Long layoutId;
	private String relId;

	private ExtensionList2 extList;

	@Override
	protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		// Set before readAttributes, so an element with no id attribute ends with UNSET_ID rather
		// than null.
		if (layoutId == null)
			layoutId = UNSET_ID;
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

			// Names are qualified first, so r:id matches for any prefix bound to the relationships
			// namespace. Other attribute names are ignored.
			switch (knownNames.indexOf(qualifyName(reader)))
			{
				case 1: //id
					layoutId = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInteger(reader.getValue());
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

	public SlideLayoutIdEntry(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		super(reader);
		initHandlers();
	}

	public SlideLayoutIdEntry()
	{
		initHandlers();
	}

	private void initHandlers()
	{
		childHandler = new SlideLayoutIdEntryChildHandler(this);
		textHandler = new SlideLayoutIdEntryTextHandler(this);
	}

	@Override
	public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String tagName)
	{
		if (layoutId == null)
			layoutId = UNSET_ID;

		writer.writeStartElement(prefix, tagName, null);

		// The Long is unboxed for this comparison, so it compares values. An id equal to UNSET_ID,
		// whether set or defaulted, produces only the r:id attribute.
		if (layoutId != UNSET_ID)
		{
			writer.writeAttributeString("id", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatLong(layoutId));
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
	 * Unlike getMasterId, this getter stores UNSET_ID in the field when the field is still null.
	 * Calling it therefore changes state, though not the written output.
	 */
	public long getLayoutId()
	{
		if (layoutId == null)
			layoutId = UNSET_ID;
		return layoutId;
	}

	public void setLayoutId(long value)
	{
		this.layoutId = value;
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
	 * Sentinel for "no id". Calling setLayoutId(UNSET_ID) makes writeElement drop the id
	 * attribute.
	 */
	public static final long UNSET_ID = 4294967295L;

	static
	{
		knownNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
				"extLst", "id", "r:id"
		);
	}
}
