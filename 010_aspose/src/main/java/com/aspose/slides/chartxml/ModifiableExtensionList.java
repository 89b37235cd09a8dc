/*
 * Parses an extension list element that carries an optional mod flag and any number of ext
 * children, and writes the children back as p:ext in list order. The flag is a Boolean that
 * defaults to MOD_DEFAULT (false), is read through ValueFactory.parseBoolean and is exposed as
 * getEnabled and setEnabled. The list is created lazily by reading, writing or newExtension. Both
 * constructors bind the inherited extensionRef to an ExtensionAttributesHandler for this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ModifiableExtensionList extends AnimationNode
{
	private Boolean modAttr;

	private com.aspose.slides.Collections.Generic.List<ExtensionItem> extensions;

	public static final boolean MOD_DEFAULT = false;

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames childNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("ext", "mod");

	@Override
	protected void readElement(XmlReader reader)
	{
		// Defaults are set before readAttributes, so an absent mod attribute leaves the flag
		// false.
		if (modAttr == null)
			modAttr = MOD_DEFAULT;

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
						ExtensionItem item;

						switch (childNames.getIndex(reader.getName()))
						{
							case 0:
								item = new ExtensionItem(reader);
								extensions.addItem(item);
								// skipped makes the loop test the node the ExtensionItem
								// constructor stops on before it moves again.
								skipped = true;
								break;
							default:
								reader.skip();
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
		while (reader.moveNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			String qualifiedName = qualifyName(reader);
			// The child name table also serves for attributes, where index 1 is mod. An attribute
			// named ext would land on index 0 and be ignored.
			switch (childNames.getIndex(qualifiedName))
			{
				case 1:
					modAttr = ValueFactory.parseBoolean(reader.getAttributeValue());
					break;
				default:
					break;
			}
		}

		reader.moveToElementContent();
	}

	public ModifiableExtensionList(XmlReader reader)
	{
		super(reader);

		initFields();
	}

	public ModifiableExtensionList()
	{
		initFields();
	}

	private void initFields()
	{
		extensionRef = new ExtensionAttributesHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		if (modAttr == null)
			modAttr = MOD_DEFAULT;

		if (extensions == null)
			extensions = new com.aspose.slides.Collections.Generic.List<ExtensionItem>();

		writer.writeStartElement(prefix, name, null);

		// Only true differs from the default, so mod is written as 1 when enabled and left out
		// otherwise; 0 is never written.
		if (modAttr != (boolean)MOD_DEFAULT)
			writer.writeAttribute("mod", modAttr ? "1" : "0");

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
	public boolean getEnabled()
	{
		return modAttr;
	}

	@Override
	public void setEnabled(boolean value)
	{
		modAttr = value;
	}

	@Override
	public XmlFragmentNamespaces[] getChildren()
	{
		// Returns a new array of the current items.
		return extensions.toArray(new ExtensionItem[0]);
	}
}
