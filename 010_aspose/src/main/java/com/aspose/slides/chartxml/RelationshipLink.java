/*
 * Holds an element with a required r:link string attribute and an optional single extLst child of
 * type ExtensionList. readElement takes the attribute first and then walks the children until the
 * end tag of the same local name, building an ExtensionList from any extLst. writeElement emits
 * r:link and then the list.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlStreamReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class RelationshipLink extends XmlElementBase
{
	public ChildHandler2 extensionList;
	public ChildWriter extensionListRef;

	private String link; // Required 
	private ExtensionList extensions; // Optional 

	/**
	 * Index 0 matches the child extLst and index 1 the attribute r:link, so one table serves both
	 * lookups.
	 */
	private static final DrawingElementNames LINK_NAMES = new DrawingElementNames("extLst", "r:link");

	@Override
	protected void readElement(XmlStreamReader reader)
	{

		String name = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement()) {
			return;
		}

		// set when the reader already stands on the next node
		int skipRead = 0;
		// node type 15 is an end element, 1 a start element
		while ((skipRead != 0 && !reader.isClosed() || reader.hasNext())
				&& (reader.getEventType() != 15 || !StringHelper.isSameName(reader.getLocalName(), name))) {
			skipRead = 0;

			if (reader.getEventType() == 1) {
				switch (LINK_NAMES.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						// A repeated extLst replaces the earlier one; only createExtensionList
						// rejects a second list.
						extensions = new ExtensionList(reader);
						break;
					}
					default:
					{
						skipRead = 0;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlStreamReader reader)
	{
		int index = 0;

		while (reader.hasNextAttribute()) {
			String pname = reader.getAttributeName();

			if ("xmlns".equals(pname)) {
				continue;
			}

			// The link is stored only when qualifyName gives exactly r:link.
			pname = qualifyName(reader);

			index = LINK_NAMES.indexOf(pname);
			switch (index)
			{
				case 1: {
					link = reader.getValue();
					break;
				}
				default:
				{
					break;
				}
			}
		}

		reader.endAttributes();
	}

	public RelationshipLink(XmlStreamReader reader)
	{
		super(reader);
		initChildren();
	}


	public RelationshipLink()
	{
		initChildren();
	}

	private void initChildren()
	{
		// Both constructors build these two handlers around this element.
		this.extensionList = new ExtensionListHandler(this);
		this.extensionListRef = new ExtensionListRefHandler(this);
	}

	@Override
	public void writeElement(String namespacePrefix, XmlWriter writer, String elementName)
	{
		writer.writeStartElement(namespacePrefix, elementName, null);

		// r:link is always written, before the optional child.
		writer.writeAttribute("r:link", link);

		if ((extensions != null)) {
			// The child always uses prefix a, regardless of namespacePrefix.
			extensions.writeElement("a", writer, "extLst");
		}

		writer.writeEndElement();
	}

	final AnimationNode createExtensionList()
	{
		if ((extensions != null)) {
			throw new ParseException("Only one <extLst> element can be added.");
		}

		extensions = new ExtensionList();
		return extensions;
	}

	final void setExtensionList(AnimationNode value)
	{
		// Casts to ExtensionList, so any other AnimationNode subtype throws ClassCastException;
		// null clears the list.
		extensions = (com.aspose.slides.chartxml.ExtensionList)value;
	}

	public String getLink()
	{
		return  link;
	}

	public void setLink(String value)
	{
		link = value;
	}

	public AnimationNode getExtensionList()
	{
		return extensions;
	}
}
