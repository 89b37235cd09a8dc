/*
 * Models one slide id entry: a numeric id and a relationship id taken from attributes, plus an
 * optional extLst child. Reading happens inside the base constructor through readElement, which
 * calls readAttributes before it looks at any children. writeElement always writes both
 * attributes, so a new instance writes an id of 0.
 */
package com.aspose.slides.chartxml;

public class SlideIdEntry extends XmlElementBase
{

	private long slideId;
	private String relId;

	private ExtensionList2 extList;

	@Override
	protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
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
				// Only extLst, at position 0, is handled. A child element named id or r:id matches
				// a later position and is skipped like any unknown element.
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

			// qualifyName maps the relationships namespace to "r:", so an id attribute with any
			// prefix bound to that namespace still lands in case 2. Unknown attributes, and an
			// attribute named extLst, fall through and are ignored.
			switch (knownNames.indexOf(qualifyName(reader)))
			{
				case 1: //id
					slideId = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInteger(reader.getValue());
					break;
				case 2: //r:id
					relId = reader.getValue();
					break;
			}
		}
		// Puts the reader back on the element node, so that readElement's isEmptyElement check and
		// child loop start from the element and not from its last attribute.
		reader.moveToElement();
	}

	public ChildHandler2 childHandler;

	public ChildWriter textHandler;

	public SlideIdEntry(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		super(reader);
		initHandlers();
	}

	public SlideIdEntry()
	{
		initHandlers();
	}

	private void initHandlers()
	{
		childHandler = new SlideIdEntryChildHandler(this);
		textHandler = new SlideIdEntryTextHandler(this);
	}

	@Override
	public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String tagName)
	{
		writer.writeStartElement(prefix, tagName, null);

		// The id is written every time, whereas the layout and master entries leave out an unset
		// id.
		writer.writeAttributeString("id", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatLong(slideId));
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

	public long getSlideId()
	{
		return slideId;
	}

	public void setSlideId(long value)
	{
		this.slideId = value;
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

	static
	{
		knownNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
				"extLst", "id", "r:id"
		);
	}
}
