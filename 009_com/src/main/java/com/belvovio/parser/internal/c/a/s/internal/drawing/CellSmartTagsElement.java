/*
 * Reads and writes a container of cell smart tags. The reading constructor collects each child
 * whose local name is cellSmartTags into a list as a CellSmartTagElement. writeElement then emits
 * the container and writes each collected item in list order, under the ssml prefix and the name
 * cellSmartTags. Both constructors create the list first, so writing an unparsed instance produces
 * an empty element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class CellSmartTagsElement extends XmlParserBase
{
	private GenericList<CellSmartTagElement> smartTags;

	private final static AttributeNames attributeNames = new AttributeNames("cellSmartTags");

	public CellSmartTagsElement(final XmlReader xmlReader)
	{
		// The list has to exist before skipElements runs, because the child handler appends to it.
		initSmartTags();

		skipElements(xmlReader, new XmlParserBase.ChildHandler()
		{
			@Override
			public boolean accept(XmlReader reader)
			{
				// Only index 0, the single name cellSmartTags, is accepted. Any other child
				// returns false and is left to skipElements.
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					case 0:
						CellSmartTagElement smartTag = new CellSmartTagElement(xmlReader);

						smartTags.addItem(smartTag);
						return true;
					default:
						return false;
				}
			}
		});
	}

	public CellSmartTagsElement()
	{
		initSmartTags();
	}

	private void initSmartTags()
	{
		smartTags = new GenericList<CellSmartTagElement>();
	}

	public void writeElement(String prefix, UriMappingWriter w, String name)
	{
		w.writeStartElement(prefix, name, null);

		// If a child's writeElement throws, the finally block still disposes the iterator when it
		// implements Disposable.
		Iterator iterator = smartTags.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				((CellSmartTagElement) iterator.next()).writeElement("ssml", w, "cellSmartTags");
			}
		}
		finally
		{
			if (TypeHelper.isInstanceOf(iterator, Disposable.class))
				((Disposable) iterator).dispose();
		}

		// The element is closed after all items, so an empty list gives an empty element.
		w.writeEndElement();
	}
}
