package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/// <summary>
/// Outline properties for the entire sheet.
/// </summary>
public class OutlineProperties extends XmlParserBase {
	// Attribute names
	private boolean applyStyles;
	/**
	 * Defaults are applyStyles false and the other three true. writeXml omits any value equal to
	 * its default, so these two places must agree.
	 */
	private boolean summaryBelow;
	private boolean summaryRight;
	private boolean showOutlineSymbols;
	
	// Class attributes holder.
	private static final AttributeNames attributeNames =
		new AttributeNames(
			"applyStyles",
			"summaryBelow",
			"summaryRight",
			"showOutlineSymbols");
	
	/// <summary>
	/// Creates an instance of class <see cref="OutlineProperties"/>.
	/// </summary>
	// Constructor
	public OutlineProperties() {
		// Init attributes
		initDefaults();
	}
	
	// Constructor
	public OutlineProperties(final XmlReader reader) {
		// Init attributes
		initDefaults();
		// Process element attributes
		{
			// Only attributes are read. skipElement below passes over any content.
			skipAttributes (reader, new XmlParserBase.AttributeHandler() {
				@Override public boolean handleAttribute(String name, String value) {
					switch (attributeNames.indexOf (name)) {
				
						// Attribute "ApplyStyles"
						case 0: {
							applyStyles = XmlConvert.toBoolean (value);
							return true;
						}
				
						// Attribute "SummaryBelow"
						case 1: {
							summaryBelow = XmlConvert.toBoolean (value);
							return true;
						}
				
						// Attribute "SummaryRight"
						case 2: {
							summaryRight = XmlConvert.toBoolean (value);
							return true;
						}
				
						// Attribute "ShowOutlineSymbols"
						case 3: {
							showOutlineSymbols = XmlConvert.toBoolean (value);
							return true;
						}
					}
					//  This attribute is not presented in list of known attributes  //
					return false;
				}
			});
			// Skip element sub-nodes
			skipElement (reader);
		}
	}
	
	/// <summary>
	/// Initializes private attributes with default values.
	/// </summary>
	// Method InitDefaults
	private void initDefaults() {
		// Simple types
		applyStyles = false;
		summaryBelow = true;
		summaryRight = true;
		showOutlineSymbols = true;
	}
	
	/// <summary>
	/// Writes current <see cref="OutlineProperties"/> object as XML document into specified <see cref="T:UriMappingWriter"/>.
	/// </summary>
	/// <param name="nsPrefix">A prefix, assigned to namespace of OOXML document.</param>
	/// <param name="writer">An <see cref="T:UriMappingWriter"/> object to write the XmlDocument to.</param>
	/// <param name="name">A name of OutlineProperties element in OOXML document.</param>
	// Method WriteXml
	public void writeXml(String nsPrefix, UriMappingWriter writer, String name) {
		writer.writeStartElement(nsPrefix, name, null);
		// Write attributes
		if (applyStyles) {
			 // Written only when it differs from the default, so the value is always "1" here. The
			 // three below are always "0".
			 writer.writeRelationshipAttribute("applyStyles", applyStyles ? "1" : "0");
		}
		if (!summaryBelow) {
			 writer.writeRelationshipAttribute("summaryBelow", summaryBelow ? "1" : "0");
		}
		if (!summaryRight) {
			 writer.writeRelationshipAttribute("summaryRight", summaryRight ? "1" : "0");
		}
		if (!showOutlineSymbols) {
			 writer.writeRelationshipAttribute("showOutlineSymbols", showOutlineSymbols ? "1" : "0");
		}
		writer.writeEndElement();
	}
}
