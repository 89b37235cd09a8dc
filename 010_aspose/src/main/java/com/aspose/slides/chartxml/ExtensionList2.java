/*
 * Parses an element made of ext children into ExtensionItem objects and writes them back in order
 * as p:ext. getChildren exposes the items for lookups such as those in ExtensionLookup2. Other
 * children are skipped and attributes are ignored. The list is created lazily by reading, writing,
 * newExtension or getChildren, and both constructors set the inherited extensionRef to an
 * ExtensionRefHandler bound to this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ExtensionList2 extends AnimationNode
{
	private com.aspose.slides.Collections.Generic.List<ExtensionItem> extensions;

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attrName = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("ext");

	@Override
	protected void readElement(XmlReader reader)
	{
		if (extensions == null)
			extensions = new com.aspose.slides.Collections.Generic.List<ExtensionItem>();

		String elementName = reader.getName();
		boolean needMoveNext = false;

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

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
						ExtensionItem e;

						switch (attrName.getIndex(reader.getName()))
						{
							case 0:
								e = new ExtensionItem(reader);
								extensions.addItem(e);
								// skipped is set even after an ext child has been read, so the
								// loop tests the node the ExtensionItem constructor leaves the
								// reader on before calling moveNext.
								skipped = true;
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

	/**
	 * depth is tested before moveNext, so the loop stops on the child's end tag, or at once on an
	 * empty child, and the final moveNext steps past it. For <x><y/></x>, x sets depth to 1, y
	 * leaves it unchanged, and x's end drops it to 0.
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
		while (depth > 0 && reader.moveNext());
		reader.moveNext();
	}

	private void readAttributes(XmlReader reader)
	{

	}

	public ExtensionList2(XmlReader reader)
	{
		super(reader);

		initFields();
	}

	public ExtensionList2()
	{
		initFields();
	}

	private void initFields()
	{
		extensionRef = new ExtensionRefHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		if (extensions == null)
			extensions = new com.aspose.slides.Collections.Generic.List<ExtensionItem>();

		writer.writeStartElement(prefix, name, null);

		for (ExtensionItem item : extensions)
		{
			item.writeElement("p", writer, "ext");
		}

		writer.writeEndElement();
	}

	final XmlFragmentNamespaces newExtension()
	{
		if (extensions == null)
			extensions = new com.aspose.slides.Collections.Generic.List<ExtensionItem>();

		ExtensionItem item = new ExtensionItem();
		extensions.addItem(item);
		return item;
	}

	private void addExtension(ExtensionItem item)
	{
		extensions.addItem(item);
	}

	@Override
	public XmlFragmentNamespaces[] getChildren()
	{
		if (extensions == null)
			extensions = new com.aspose.slides.Collections.Generic.List<ExtensionItem>();

		// Returns a new array of the current items.
		return extensions.toArray(new ExtensionItem[0]);
	}
}
