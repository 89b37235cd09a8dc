/*
 * Reads a table range element's attributes into fields: a name, the last spanned column and row,
 * link type, actuate mode and href, filter name and options, and a refresh delay parsed as a
 * duration. Defaults are set first, so absent attributes keep them.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.TimeSpan;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;

/** 
 Represents a named table range with its link and filter settings.
*/
public class TableRange2 extends XmlParserBase
{
	private String name;
	private long lastColumnSpan;
	private long lastRowSpan;
	private int filterType;
	private int actuate;
	private String href;
	private String filterName;
	private String filterOptions;
	/**
	 * One TimeSpan instance that copyTo overwrites in place rather than replaces.
	 */
	private TimeSpan refreshDelay = new TimeSpan();
	
	private static final AttributeNames attrNames = new AttributeNames("table:name",
		"table:last-column-spanned",
		"table:last-row-spanned",
		"xlink:type",
		"xlink:actuate",
		"xlink:href",
		"table:filter-name",
		"table:filter-options",
		"table:refresh-delay");
	
	/** 
	 Initializes a new instance of the class.
	*/
	public TableRange2()
	{
		this.initDefaults();
	}
	
	/** 
	 Initializes a new instance of the class from serialized data.
	*/
	public TableRange2(XmlReader reader)
	{
		this.initDefaults();
		
		skipAttributes(reader, new AttributeHandler() {

			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attrNames.indexOf(name))
				{
				case 0: // table:name
					// Qualified with the outer instance because the handler's name parameter hides
					// the field.
					TableRange2.this.name = value;
					break;

				case 1: // last-column-spanned
					TableRange2.this.lastColumnSpan = parseUnsignedInt(value);
					break;

				case 2: // last-row-spanned
					TableRange2.this.lastRowSpan = parseUnsignedInt(value);
					break;

				case 3: // xlink:type
					TableRange2.this.filterType = SimpleKeyParser.parse(value);
					break;

				case 4: // xlink:actuate
					TableRange2.this.actuate = ShowModeParser.parse(value);
					break;

				case 5: // xlink:href
					TableRange2.this.href = value;
					break;

				case 6: // table:filter-name
					TableRange2.this.filterName = value;
					break;

				case 7: // table:filter-options
					TableRange2.this.filterOptions = value;
					break;

				case 8: // table:refresh-delay
					parseDuration(value).copyTo(refreshDelay);
					break;
					
				default:
					return false;
				}
				
				// Every recognised attribute reaches this after its break; unknown names return
				// false at default.
				return true;
			}
		});
		
		// Child elements are not read; the reader is moved past the whole element.
		skipElement(reader);
	}
	
	private void initDefaults()
	{
		// SIMPLE_TYPE is declared below but is a static field set at class load, before any
		// instance exists, so it holds its code by the time this runs.
		this.filterType = TableRange2.SIMPLE_TYPE;
		this.actuate = 0;
		TimeSpan.DEFAULT_VALUE.copyTo(refreshDelay);
	}
	
	/** 
	 The value of simple type.
	*/
	public static final int SIMPLE_TYPE = SimpleKeyParser.parse("simple");
}
