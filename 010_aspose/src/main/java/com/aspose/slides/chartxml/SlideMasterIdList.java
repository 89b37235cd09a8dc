/*
 * Keeps an ordered list of SlideMasterIdEntry objects taken from sldMasterId children, and writes
 * each one back under the "p" prefix in list order. Reading runs from the base constructor, and
 * each child is handed to an entry constructor that parses it. The list is created lazily by every
 * method, so an instance built without a reader starts empty.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;

public class SlideMasterIdList extends XmlElementBase
{

	private List<SlideMasterIdEntry> masterIds;

	@Override
	protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		// A field initializer here would run after the base constructor's readElement and discard
		// the entries just read, hence this null check.
		if (masterIds == null)
			masterIds = new List<>();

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
					// Position 0 is sldMasterId. Each such child becomes an entry, appended in
					// document order, with duplicates kept.
					case 0:
						masterIds.addItem(new SlideMasterIdEntry(reader));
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

	public SlideMasterIdHandler childHandler;

	public SlideMasterIdWriter textHandler;

	public SlideMasterIdList(com.aspose.slides.runtime.convert.dtd.XmlReader reader)
	{
		super(reader);
		initHandlers();
	}

	public SlideMasterIdList()
	{
		initHandlers();
	}

	private void initHandlers()
	{
		childHandler = new SlideMasterIdListChildHandler(this);
		textHandler = new SlideMasterIdListTextHandler(this);
	}

	@Override
	public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String tagName)
	{
		if (masterIds == null)
			masterIds = new List<>();

		writer.writeStartElement(prefix, tagName, null);
		// List order decides output order. An empty list writes only the enclosing element.
		for (SlideMasterIdEntry entry : masterIds)
			entry.writeElement("p", writer, "sldMasterId");
		writer.writeEndElement();
	}

	final SlideMasterIdEntry addNewMasterId()
	{
		if (masterIds == null)
			masterIds = new List<>();
		// The new entry has no relId, and it reports UNSET_ID as its id until the caller sets one.
		SlideMasterIdEntry preserve = new SlideMasterIdEntry();
		masterIds.addItem(preserve);
		return preserve;
	}

	/**
	 * Appends the given entry as is, with no null or duplicate check.
	 */
	final void appendMasterId(SlideMasterIdEntry entry)
	{
		if (masterIds == null)
			masterIds = new List<>();
		masterIds.addItem(entry);
	}

	/**
	 * An empty or never-filled list gives a zero-length array, never null.
	 */
	public SlideMasterIdEntry[] getMasterIds()
	{
		if (masterIds == null)
			masterIds = new List<>();
		return masterIds.toArray(new SlideMasterIdEntry[0]);
	}

	static
	{
		knownNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
				"sldMasterId"
		);
	}
}
