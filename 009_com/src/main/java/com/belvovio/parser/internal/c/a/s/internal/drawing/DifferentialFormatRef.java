package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/// <summary>
/// Defines differential formatting record.
/// </summary>
public class DifferentialFormatRef extends XmlParserBase {
	// Attribute names
	private long dxfId;
	/**
	 * Stored as long to hold an unsigned 32-bit id. 4294967295 means no id and is never written.
	 */
	private boolean cellColor;
	
	// Class attributes holder.
	private static final AttributeNames attributeNames =
		new AttributeNames(
			"dxfId",
			"cellColor");
	
	/// <summary>
	/// Creates an instance of class <see cref="DifferentialFormatRef"/>.
	/// </summary>
	// Constructor
	public DifferentialFormatRef() {
		// Init attributes
		initDefaults();
	}
	
	// Constructor
	public DifferentialFormatRef(final XmlReader reader) {
		// Init attributes
		initDefaults();
		// Process element attributes
		{
			skipAttributes (reader, new XmlParserBase.AttributeHandler() {
				@Override public boolean handleAttribute(String name, String value) {
					switch (attributeNames.indexOf (name)) {
				
						// Attribute "DxfId"
						case 0: {
							dxfId = parseUnsignedInt (value);
							return true;
						}
				
						// Attribute "CellColor"
						case 1: {
							cellColor = XmlConvert.toBoolean (value);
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
		dxfId = 4294967295L;
		// writeXml omits cellColor while it is true, so this default must match that check.
		cellColor = true;
	}
	
	/// <summary>
	/// Writes current <see cref="DifferentialFormatRef"/> object as XML document into specified <see cref="T:UriMappingWriter"/>.
	/// </summary>
	/// <param name="nsPrefix">A prefix, assigned to namespace of OOXML document.</param>
	/// <param name="writer">An <see cref="T:UriMappingWriter"/> object to write the XmlDocument to.</param>
	/// <param name="name">A name of DifferentialFormatRef element in OOXML document.</param>
	// Method WriteXml
	public void writeXml(String nsPrefix, UriMappingWriter writer, String name) {
		writer.writeStartElement(nsPrefix, name, null);
		// Write attributes
		if ((dxfId & 0xFFFFFFFFL) != 4294967295L) {
			writer.writeRelationshipAttribute("dxfId", XmlConvert.toString (dxfId));
		}
		if (!cellColor) {
			// Reached only when cellColor is false, so the value written is always "0".
			writer.writeRelationshipAttribute("cellColor", cellColor ? "1" : "0");
		}
		writer.writeEndElement();
	}
}
