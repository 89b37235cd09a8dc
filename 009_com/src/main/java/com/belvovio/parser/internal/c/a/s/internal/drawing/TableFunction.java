/*
 * Reads a table function's attributes into fields. The function name, source ranges and target
 * cell are kept as plain text, the use-labels setting is stored as an int through IntEnums, and
 * the link flag is stored as a boolean. Both constructors run initDefaults first, so absent
 * attributes leave labelMode at the none value and linkToSourceData false.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

/**
 * Table function: function, source ranges, target cell, label mode and
 * source link flag.
 * 
 */
public class TableFunction extends XmlParserBase
{
	/** Value of table:function. */
	private String functionName;
	
	/** Value of table:source-cell-range-addresses. */
	private String sourceRanges;
	
	/** Value of table:target-cell-address. */
	private String targetCellAddress;
	
	/** Value of table:use-labels. */
	private int labelMode;
	
	/** Value of table:link-to-source-data. */
	private boolean linkToSourceData;
	
	private static final AttributeNames tagNames = new AttributeNames("table:function", "table:source-cell-range-addresses", "table:target-cell-address", "table:use-labels", "table:link-to-source-data");
	/**
	 * Looked up once when the class loads; it is the labelMode kept when table:use-labels is
	 * absent.
	 */
	public static final int noneValue = IntEnums.fromName("none");
	
	public TableFunction()
	{
		this.initDefaults();
	}
	
	public TableFunction(XmlReader reader)
	{
		this.initDefaults();
		
		this.skipAttributes(reader, new AttributeHandler()
				{
					@Override
					public boolean handleAttribute(String name, String value)
					{
		
						{
		
							int switchTmp = tagNames.getIndex(name);
		
							switch (switchTmp)
							{
								case 0:
									functionName = value;
									break;
								
								case 1:
									sourceRanges = value;
									break;
								
								case 2:
									targetCellAddress = value;
									break;
								
								case 3:
									// IntEnums.fromName maps the use-labels text to the same int
									// space as noneValue.
									labelMode = IntEnums.fromName(value);
									break;
								
								case 4:
									linkToSourceData = XmlConvert.toBoolean(value);
									break;
								
								default:
									return false;
							}
						}
		
						// Reached only after a recognised attribute; each case breaks here to
						// report it as handled.
						return true;
					}
				});
		this.skipElement(reader);
	}
	
	private void initDefaults()
	{
		this.labelMode = noneValue;
		this.linkToSourceData = false;
	}
}
