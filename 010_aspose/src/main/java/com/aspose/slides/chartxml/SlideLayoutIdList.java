/*
 * Keeps an ordered list of SlideLayoutIdEntry objects read from sldLayoutId children, and writes
 * them back in the same order under the "p" prefix. Each entry is built by its reader constructor
 * on the current child, so it parses that child before this loop reads on. Every method creates
 * the list when it is null, so an instance built without a reader behaves as an empty list.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;

public class SlideLayoutIdList extends XmlElementBase
{

	private List<SlideLayoutIdEntry> layoutIds;

	@Override
	protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		// The list is created here rather than in a field initializer. readElement runs inside the
		// base constructor, before field initializers, and an initializer would replace the list
		// just filled.
		if (layoutIds == null)
			layoutIds = new List<>();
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
					case 0://sldLayoutId
						// Entries are appended in document order, and duplicates are kept.
						layoutIds.addItem(new SlideLayoutIdEntry(reader));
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
	}

	public SlideLayoutIdHandler childHandler;

	public SlideLayoutIdWriter textHandler;

	public SlideLayoutIdList(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		super(reader);
		initHandlers();
	}

	public SlideLayoutIdList()
	{
		initHandlers();
	}

	private void initHandlers()
	{
		childHandler = new SlideLayoutIdListChildHandler(this);
		textHandler = new SlideLayoutIdListTextHandler(this);
	}

	@Override
	public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String tagName)
	{
		if (layoutIds == null)
			layoutIds = new List<>();
		writer.writeStartElement(prefix, tagName, null);

		// With no entries, only the start and end of the element are written, with no children
		// between them.
		for (SlideLayoutIdEntry layoutId : layoutIds)
			layoutId.writeElement("p", writer, "sldLayoutId");

		writer.writeEndElement();
	}

	final SlideLayoutIdEntry addNewLayoutId()
	{
		if (layoutIds == null)
			layoutIds = new List<>();
		SlideLayoutIdEntry newLayoutId = new SlideLayoutIdEntry();
		layoutIds.addItem(newLayoutId);
		return newLayoutId;
	}

	/**
	 * The entry is added exactly as given, with no null or duplicate check.
	 */
	final void appendLayoutId(SlideLayoutIdEntry sldLayoutId)
	{
		if (layoutIds == null)
			layoutIds = new List<>();
		layoutIds.addItem(sldLayoutId);
	}

	/**
	 * Returns an array of the current entries. An instance with no entries gives a zero-length
	 * array, not null.
	 */
	public SlideLayoutIdEntry[] getLayoutIds()
	{
		if (layoutIds == null)
			layoutIds = new List<>();
		return layoutIds.toArray(new SlideLayoutIdEntry[0]);
	}

	static
	{
		knownNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
				"sldLayoutId"
		);
	}
}
