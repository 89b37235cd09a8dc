/*
 * Holds an ordered list of unsigned 32-bit indices as Long values. The reader constructor appends
 * one entry per idx child, taken from its val attribute, and write emits one child per entry in
 * list order. Entries can also be added directly and read back as a primitive long array.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.internal.workbook.ArrayHelper;

/**
 Represents an ordered list of indices.
*/
public final class IndexList extends XmlParserBase
{
	private GenericList<Long> indexes;
	
	private static final AttributeNames attrNames = new AttributeNames("idx");
	
	/** 
	 Initializes a new instance of the class.
	*/
	public IndexList()
	{
		this.indexes = new GenericList<Long>();
	}
	
	/** 
	 Initializes a new instance of the class from serialized data.
	*/
	public IndexList(final XmlReader reader)
	{
		// Calls the no-argument constructor first so the list exists before the child handler adds
		// to it.
		this();
		skipElements(reader, new ChildHandler()
			{
				@Override
				public boolean accept(XmlReader node)
				{
					switch (attrNames.indexOf(reader.getLocalName()))
					{
					case 0: // idx
						// Masking with 0xffffffffL keeps only the low 32 bits as a non-negative
						// long, so an int result of -1 becomes 4294967295.
						long index = XmlConvert.parseUInt32(reader.getAttribute("val")) & 0xffffffffL;
						indexes.addItem(index);
						return true;
					}
					
					// Children not named idx return false and are not stored.
					return false;
				}
			});
	}
	
	public void write(String elementName, UriMappingWriter writer, String namespaceUri)
	{
		writer.startElement(elementName, namespaceUri, null);
		
		Iterator iterator = indexes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				long index = TypeHelper.castTo(iterator.next(), long.class).longValue();
				writer.startElement("cx", "idx", null);
				writer.writeRelationshipAttribute("val", XmlConvert.formatLong(index));
				writer.endElement();
			}
		}
		finally
		{
			// Runs even if a write throws, and disposes the iterator only when it implements
			// Disposable.
			if (TypeHelper.isInstance(iterator, Disposable.class))
				((Disposable) iterator).dispose();
		}
		
		writer.endElement();
	}
	
	/** 
	 Adds an index to the list.
	*/
	public final void addIndex(long index)
	{
		indexes.addItem(index);
	}
	
	/** 
	 Gets the indices as an array.
	*/
	public final long[] getIndexes()
	{
		return ArrayHelper.toLongArray(indexes);
	}
	
}
