package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;

/** 
 Represents a row in the table grid.
*/
public class TableRow extends XmlParserBase
{
	/**
	 * Defaults to 1, meaning the row appears once unless "table:number-rows-repeated" says
	 * otherwise.
	 */
	private long repeatCount;
	private String styleName;
	private String defaultCellStyle;
	private int visibility;
	private GenericList<NamedChoice> cells;
	
	/**
	 * Indices 0 to 3 are attributes and 4 to 5 are child cell kinds. The parser switches depend on
	 * this order.
	 */
	private static final AttributeNames attrNames = new AttributeNames("table:number-rows-repeated",
		"table:style-name",
		"table:default-cell-style-name",
		"table:visibility",
		"table-cell",
		"covered-table-cell");
	
	/** 
	 Initializes a new instance of the class.
	*/
	public TableRow()
	{
		this.initDefaults();
	}
	
	/** 
	 Initializes a new instance of the class from serialized data.
	*/
	public TableRow(final XmlReader reader)
	{
		// Defaults are set first, and the cell list is created before children are added.
		this.initDefaults();
		
		skipAttributes(reader, new AttributeHandler()
			{
				@Override
				public boolean handleAttribute(String name, String value)
				{
					switch (attrNames.indexOf(name))
					{
						case 0: // table:number-rows-repeated
							TableRow.this.repeatCount = parseUnsignedInt(value);
							break;
						
						case 1: // table:style-name
							TableRow.this.styleName = value;
							break;
						
						case 2: // table:default-cell-style-name
							TableRow.this.defaultCellStyle = value;
							break;
						
						case 3: // table:visibility
							TableRow.this.visibility = VisibilityParser2.parse(value);
							break;
						
						default:
							return false;
					}
					
					return true;
				}
			});
		
		// Both cell kinds go into one list in document order. Each is tagged with its element name
		// so callers can tell them apart.
		skipElements(reader, new ChildHandler()
			{
				@Override
				public boolean accept(XmlReader node)
				{
					switch (attrNames.indexOf(reader.getLocalName()))
					{
						case 4: // table-cell
							TableCellElement cell = new TableCellElement(reader);
							cells.addItem(new NamedChoice("table-cell", cell));
							break;
						case 5: // covered-table-cell
							CoveredCellElement coveredCell = new CoveredCellElement(reader);
							cells.addItem(new NamedChoice("covered-table-cell", coveredCell));
							break;
						
						default:
							return false;
					}
					
					return true;
				}
			});
	}
	
	private void initDefaults()
	{
		this.repeatCount = 1;
		// A row with no "table:visibility" attribute counts as visible.
		this.visibility = TableRow.VISIBLE_DEFAULT;
		this.cells = new GenericList<NamedChoice>();
	}
	
	/** 
	 Gets the style name.
	*/
	public final String getStyleName()
	{
		return styleName;
	}
	
	/** 
	 Gets the default cell style name.
	*/
	public final String getDefaultCellStyle()
	{
		return defaultCellStyle;
	}
	
	/** 
	 The list of table-cell and covered-table-cell elements.
	*/
	public final GenericList<NamedChoice> getCells()
	{
		// Returns the live list, so changes made through it affect this row.
		return cells;
	}
	
	/** 
	 The display (on-screen) visibility of table row - visible.
	*/
	public static final int VISIBLE_DEFAULT = VisibilityParser2.parse("visible");
}
