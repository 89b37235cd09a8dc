/*
 * Holds the parsed form of an element whose children are any number of custData items and at most
 * one tags reference, and writes it back out. readElement walks the reader's nodes up to the
 * matching end tag, building CustomDataItem and RelationshipRefElement objects and skipping any
 * other child. writeElement emits the items in list order and then tags, each with the prefix p.
 * The item list is created lazily by reading, writing or newCustomDataItem. Both constructors bind
 * the four public handler fields to this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class CustomDataContainer extends XmlElementBase
{
	public PropertiesRef properties;

	public LayoutRef layout;

	public TextRef text;

	public FillRef fill;

	private com.aspose.slides.Collections.Generic.List<CustomDataItem> customDataItems;

	private RelationshipRefElement tags;

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames childNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("custData", "tags");

	@Override
	protected void readElement(XmlReader reader)
	{
		// Created before anything else, so an element that is empty or has no custData children
		// still leaves an empty list.
		if (customDataItems == null)
			customDataItems = new com.aspose.slides.Collections.Generic.List<CustomDataItem>();

		String elementName = reader.getName();
		boolean needMoveNext = false;

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// When a skip has already moved the reader onto the next node, needMoveNext makes the loop
		// test that node instead of advancing past it. The loop returns on the end tag whose name
		// matches the opening one.
		while ((needMoveNext && !reader.isEnd()) || reader.moveNext())
		{
			needMoveNext = false;
			if (reader.getNodeType() != 15 /* end element */)
			{
				Boolean skipped = false;
				switch (reader.getNodeType())
				{
					case 1: // element
					{
						CustomDataItem custData;

						switch (childNames.getIndex(reader.getName()))
						{
							case 0:
								custData = new CustomDataItem(reader);
								customDataItems.addItem(custData);
								break;

							case 1:
								tags = new RelationshipRefElement(reader);
								break;
							default:
								skipElement(reader);
								skipped = true;
								break;
						}
						break;
					}
				}

				needMoveNext = skipped;
			}
			else if (StringHelper.isSameName(reader.getName(), elementName))
				return;
		}
	}

	private void readAttributes(XmlReader reader)
	{

	}

	/**
	 * Counts nesting from the current start tag and stops one node past its matching end tag. For
	 * <a><b/></a>, depth becomes 1 at a, stays 1 at the empty b, and drops to 0 at a's end tag.
	 * The moveNext in the loop test has already stepped past that end tag, which is why the caller
	 * sets skipped.
	 */
	private static void skipElement(XmlReader reader)
	{
		int depth = 0;
		do
		{
			if (reader.getNodeType() == 1 && !reader.isEmptyElement())
				depth++;
			else if (reader.getNodeType() == 15)
				depth--;
		}
		while (reader.moveNext() && depth > 0);
	}

	public CustomDataContainer(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	public CustomDataContainer()
	{
		initChildren();
	}

	private void initChildren()
	{
		properties = new PropertiesHandler(this);
		layout = new LayoutHandler(this);
		text = new TextHandler(this);
		fill = new FillHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		if (customDataItems == null)
			customDataItems = new com.aspose.slides.Collections.Generic.List<CustomDataItem>();

		writer.writeStartElement(prefix, name, null);

		for (CustomDataItem item : customDataItems)
		{
			item.writeElement("p", writer, "custData");
		}
		if (tags != null)
			tags.writeElement("p", writer, "tags");

		writer.writeEndElement();
	}

	final CustomDataItem newCustomDataItem()
	{
		if (customDataItems == null)
			customDataItems = new com.aspose.slides.Collections.Generic.List<CustomDataItem>();

		CustomDataItem item = new CustomDataItem();
		customDataItems.addItem(item);
		return item;
	}

	/**
	 * Needs customDataItems to exist already, which is the case after a read, a write or
	 * newCustomDataItem.
	 */
	final void addCustomDataItem(CustomDataItem item)
	{
		customDataItems.addItem(item);
	}

	/**
	 * newTags refuses a second tags child by throwing ParseException, while setTags replaces the
	 * current one without a check.
	 */
	final RelationshipRefElement newTags()
	{
		if (tags != null)
			throw new ParseException("Only one <tags> element can be added.");

		tags = new RelationshipRefElement();
		return tags;
	}

	final void setTags(RelationshipRefElement item)
	{
		tags = item;
	}

	/**
	 * Returns a new array of the current items, so changing the array does not change the list.
	 */
	public CustomDataItem[] getCustomDataItems()
	{
		return customDataItems.toArray(new CustomDataItem[0]);
	}

	public RelationshipRefElement getTags()
	{
		return tags;
	}
}
