/*
 * Holds the geoPolygon children of an element in document order and writes them back out. Reading
 * matches children by local name, so a "geoPolygon" element is taken whatever its prefix, and each
 * one is parsed by the GeoPolygon constructor. writeElement opens prefix:localName, writes every
 * polygon as "geoPolygon" under the fixed "cx" prefix, and then closes the element. With no
 * polygons, the output is the element with no children.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.sheets.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.TypeHelper;

import java.util.Iterator;

public class GeoPolygonList extends XmlParserBase
{
	private GenericList<GeoPolygon> polygons;
	
	private static final AttributeNames geoPolygonName = new AttributeNames("geoPolygon");
	
	public GeoPolygonList(XmlReader reader)
	{
		initPolygons();		
		skipElements(reader, new ChildHandler() {
	
			@Override
			public boolean accept(XmlReader element)
			{
				// Matching uses getLocalName rather than getName, unlike the other list readers
				// here, so the child's prefix does not affect the match.
				switch (geoPolygonName.indexOf(reader.getLocalName()))
				{
					case 0:  {
							GeoPolygon polygon = new GeoPolygon(reader);
							polygons.addItem(polygon);
						} return true;
					default: return false;
				}
				
			}
		});
	}
	
	public GeoPolygonList()
	{
		initPolygons();
	}
	
	private void initPolygons()
	{
		this.polygons = new GenericList<GeoPolygon>();
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);
		Iterator iterator_ = this.polygons.getEnumerator();
		try
		{
			while (iterator_.hasNext())
				((GeoPolygon)iterator_.next()).writeElement("cx", writer, "geoPolygon");
		}
		finally
		{
			// The finally block disposes the enumerator only when it implements Disposable, and it
			// runs even if a polygon fails to write.
			if (TypeHelper.isInstance(iterator_, Disposable.class))
				((Disposable)iterator_).dispose();
		}
		writer.writeEndElement();
	}

}
