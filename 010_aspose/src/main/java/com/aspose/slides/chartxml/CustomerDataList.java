/*
 * Keeps a list of TransitionParam entries that are read from, and written back as, tag children of
 * a PresentationML element. readElement walks the children, building a TransitionParam for each
 * tag and skipping every other child. writeElement emits the element in the PresentationML main
 * namespace with one tag child per entry. Each method that touches the list creates it first if it
 * is null, so a new instance or an empty element yields an empty array from getTags rather than
 * null.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class CustomerDataList extends XmlElementBase
{

	public TagListParser listParser;
	public TagListWriter listWriter;
	private List<TransitionParam> tags;
	private final static DrawingElementNames tagKeys = new DrawingElementNames("tag");

	@Override
	protected void readElement(XmlReader reader)
	{
		if (tags == null)
			tags = new List<TransitionParam>();
		String endTag = reader.getLocalName();
		skipAttributes(reader);
		// An empty element has no children, so returning here leaves the list created but empty.
		if (reader.isEmptyElement()) return;
		boolean skip = false;
		// After reader.skip() the reader already sits on the next node, so skip avoids one read()
		// call. Otherwise read() advances, and the loop ends when it returns false at end of
		// input.
		while ((skip && !reader.isEof()) || reader.read())
		{
			// stop at this element's end tag
			if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), endTag))
				break;
			skip = false;
			if (reader.getNodeType() == 1)
			{
				switch (tagKeys.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						TransitionParam tag = new TransitionParam(reader);
						tags.addItem(tag);
						break;
					}
					default:
					{
						reader.skip();
						skip = true;
						break;
					}
				}
			}
		}
	}

	private void skipAttributes(XmlReader reader)
	{
	}

	public CustomerDataList(XmlReader reader)
	{
		super(reader);
		initHandlers();
	}

	public CustomerDataList()
	{
		initHandlers();
	}

	private void initHandlers()
	{
		// Both handlers are given this instance, so each constructor must call initHandlers before
		// they are used.
		listParser = new TagListParserImpl(this);
		listWriter = new TagListWriterImpl(this);
	}

	@Override
	public void writeElement(String p, XmlWriter writer, String name)
	{
		if (tags == null)
			tags = new List<TransitionParam>();
		writer.writeStartElement("p", name, "http://schemas.openxmlformats.org/presentationml/2006/main");
		for (TransitionParam each : tags)
			each.writeElement("p", writer, "tag");
		writer.writeEndElement();
	}

	final TransitionParam createTag()
	{
		if (tags == null) tags = new List<TransitionParam>();
		TransitionParam tag = new TransitionParam();
		tags.addItem(tag);
		return tag;
	}

	final void addTag(TransitionParam tag)
	{
		// Like createTag, this creates the list if it does not exist yet.
		if (tags == null) tags = new List<TransitionParam>();
		tags.addItem(tag);
	}

	public TransitionParam[] getTags()
	{
		// Like addTag, this creates the list if it does not exist yet.
		if (tags == null) tags = new List<TransitionParam>();
		return tags.toArray(new TransitionParam[0]);
	}
}
