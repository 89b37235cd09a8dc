/*
 * Reads a database table range. The table name, table type code, database name, condition and row
 * number come from attributes, and a "connection-resource" child is parsed as a
 * HyperlinkReference. One name table serves both passes: positions 0 to 4 are attribute names and
 * position 5 is the child element name. resetDefaults runs first, so a missing row number stays
 * 4294967295 and a missing table type stays 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.AttributeNames;

public class TableRange extends XmlParserBase
{
	private String tableName;
	private int tableType;
	private String databaseName;
	private String condition;
	private long rowNumber;
	private HyperlinkReference connectionResource;
	
	private static final AttributeNames attributeNames = new AttributeNames("text:table-name", "text:table-type", "text:database-name", "text:condition", "text:row-number", "connection-resource");
	
	public TableRange(XmlReader reader)
	{
		resetDefaults();

		skipAttributes(reader, new AttributeHandler() {
	
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					case 0: tableName = value; return true;
					case 1: tableType = TableTypeConverter.parse(value); return true;
					case 2: databaseName = value; return true;
					case 3: condition = value; return true;
					case 4: rowNumber = parseUnsignedInt(value); return true;
					default: return false;
				}
				
			}
		});

		// The attributes are read before this pass because they belong to the start tag; this pass
		// then visits only the child elements.
		skipElements(reader, new ChildHandler() {
	
			@Override
			public boolean accept(XmlReader element)
			{
				switch (attributeNames.indexOf(reader.getName()))
				{
case 5: connectionResource = new HyperlinkReference(reader); return true;
					default: return false;
				}
				
			}
		});
	}
	
	public TableRange()
	{
		resetDefaults();
	}
	
	private void resetDefaults()
	{
		this.tableType = 0;
		this.rowNumber = 4294967295L;
	}
}
