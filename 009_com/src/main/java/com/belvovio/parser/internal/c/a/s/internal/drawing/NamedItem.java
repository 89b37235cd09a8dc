package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/// <summary>
/// A class, defining an element with a "name" attribute.
/// </summary>
public class NamedItem extends XmlParserBase {
	// Own properties
	private String name;

	// Class attributes holder.
	private static final AttributeNames attributeNames = new AttributeNames (
			// Attributes
			"name");

	// Constructor
	public NamedItem() {
	}

	// Constructor
	public NamedItem(final XmlReader reader) {
		// Process element attributes
		{
			skipAttributes (reader, new XmlParserBase.AttributeHandler() {
				// The parameter is called attrName so the field can be assigned without qualifying
				// it.
				@Override public boolean handleAttribute(String attrName, String value) {
					switch (attributeNames.indexOf (attrName)) {

					// Attribute "Name"
					case 0: {
						NamedItem.this.name = value;
						return true;
					}
					}
					// This attribute is not presented in list of known attributes
					return false;
				}
			});
			skipElement (reader);
		}
	}

	/// <summary>
	/// Writes current object data into XML document using specified writer object.
	/// </summary>
	/// <param name="nsPrefix">A prefix, assigned to namespace of OOXML document.</param>
	/// <param name="writer">A writer object, used to generate the document.</param>
	/// <param name="elementName">A name of the XML node in OOXML document.</param>
	// Method WriteXml
	public void writeXml(String nsPrefix, UriMappingWriter writer, String elementName) {
		writer.writeStartElement(nsPrefix, elementName, null);
		// Write attributes
		if ((this.name != null)) {
			// Omitted only when name is null. An empty string is still written as an attribute.
			writer.writeRelationshipAttribute("name", this.name);
		}
		writer.writeEndElement();
	}
}
