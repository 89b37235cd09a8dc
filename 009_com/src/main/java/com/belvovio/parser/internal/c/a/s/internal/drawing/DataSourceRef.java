package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;

/** 
 Represents a data source made of a DDE source and a table.
*/
public class DataSourceRef extends XmlParserBase
{
	/**
	 * The no-argument constructor always fills both fields. When reading, each stays null if its
	 * child element is absent.
	 */
	private DdeSettings dde;
	private TableDataElement table;
	
	private static final AttributeNames attrNames = new AttributeNames("dde-source", "table");
	
	/** 
	 Initializes a new instance of the class.
	*/
	public DataSourceRef()
	{
		this.dde = new DdeSettings();
		this.table = new TableDataElement();
	}
	
	/** 
	 Initializes a new instance of the class from serialized data.
	*/
	public DataSourceRef(final XmlReader reader)
	{
		// Children other than "dde-source" and "table" are rejected. A repeated child replaces the
		// earlier one.
		skipElements(reader, new ChildHandler()
			{
				@Override
				public boolean accept(XmlReader node)
				{
					switch (attrNames.indexOf(reader.getLocalName()))
					{
						case 0: // dde-source
							dde = new DdeSettings(reader);
							break;
						
						case 1: // table
							table = new TableDataElement(reader);
							break;
						
						default:
							return false;
					}
					
					return true;
				}
			});
	}
}
