package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

/// <summary>
/// A class, representing an ODF element with a cell range, a position, a style and a paragraph.
/// </summary>
public class ChartCellRange extends XmlParserBase {
	// Attribute names
	private String cellRange;
	private String x;
	private String y;
	private String styleName;
	// Sub-objects
	private OdfParagraph paragraph;
	
	// Class attributes holder.
	private static final AttributeNames cellRangeNames = new AttributeNames (
		// Attributes
		"table:cell-range",
		"svg:x",
		"svg:y",
		"chart:style-name",
		// Child objects
		"p");
	
	/// <summary>
	/// Creates an instance of class <see cref="ChartCellRange"/>.
	/// </summary>
	// Constructor
	public ChartCellRange() {
	}
	
	// Constructor
	public ChartCellRange(final XmlReader reader) {
		// Process element attributes
		{
			// Attributes are read first and child elements after. Returning false marks an
			// attribute as not handled here.
			skipAttributes (reader, new XmlParserBase.AttributeHandler() {
				@Override
				public boolean handleAttribute(final String name, final String value) {
					switch (cellRangeNames.indexOf (name)) {
				
						// Attribute "CellRange"
						case 0: {
							cellRange = value;
							return true;
						}
				
						// Attribute "X"
						case 1: {
							x = value;
							return true;
						}
				
						// Attribute "Y"
						case 2: {
							y = value;
							return true;
						}
				
						// Attribute "StyleName"
						case 3: {
							styleName = value;
							return true;
						}
					}
					// This attribute is not presented in list of known attributes
					return false;
				}
			});
			// Process element sub-nodes
			skipElements (reader, new XmlParserBase.ChildHandler() {
				@Override
				public boolean accept(final XmlReader current) {
					// Child names share one table with the attribute names, so "p" is index 4.
					// Adding an attribute name before it would shift this case.
					switch (cellRangeNames.indexOf (reader.getLocalName())) {
				
						// Element "p"
						case 4: {
							// A repeated "p" replaces the earlier one, so only the last paragraph
							// is kept.
							paragraph = new OdfParagraph (reader);
							return true;
						}
					}
					// This element is not presented in list of known ELEMENTS
					return false;
				}
			});
		}
	}
}
