/*
 * Holds row property entries in order and writes them back as a list element. Entries come either
 * from child elements named "row", each parsed by the RowProperties constructor, or from addRow.
 * writeElement opens prefix:localName, writes every entry as "row" under the fixed "ssml" prefix
 * in list order, and closes the element. Children with other names are not handled by this class
 * and are left to skipElements.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.Disposable;
import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.sheets.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.TypeHelper;

import java.util.Iterator;

public class RowList extends XmlParserBase
{
	private GenericList<RowProperties> rows;
	
	private static final AttributeNames rowName = new AttributeNames("row");
	
	public RowList(XmlReader reader)
	{
		initRows();		
		skipElements(reader, new ChildHandler() {
	
			@Override
			public boolean accept(XmlReader element)
			{
				switch (rowName.indexOf(reader.getName()))
				{
					case 0:  {
							RowProperties row = new RowProperties(reader);
							rows.addItem(row);
						} return true;
					default: return false;
				}
				
			}
		});
	}
	
	public RowList()
	{
		initRows();
	}
	
	private void initRows()
	{
		this.rows = new GenericList<RowProperties>();
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);
		Iterator iterator_ = this.rows.getEnumerator();
		try
		{
			while (iterator_.hasNext())
				((RowProperties)iterator_.next()).writeElement("ssml", writer, "row");
		}
		finally
		{
			// The finally block disposes the enumerator only when it implements Disposable, and it
			// runs even if a row fails to write.
			if (TypeHelper.isInstance(iterator_, Disposable.class))
				((Disposable)iterator_).dispose();
		}
		writer.writeEndElement();
	}

	/**
	 * Appends a default-constructed row at the end and returns it for the caller to fill in; it is
	 * written after any rows already present.
	 */
	public final RowProperties addRow()
	{
		RowProperties row = new RowProperties();
		rows.addItem(row);
		return row;
	}

	public final RowProperties[] getRows()
	{
		// Returns the rows as an array in insertion order; with no rows the array is empty.
		return rows.toArray(new RowProperties[0]);
	}

}
