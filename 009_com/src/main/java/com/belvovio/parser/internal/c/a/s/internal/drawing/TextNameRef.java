package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

/// <summary>
/// A class, representing element "name-ref" of ODF file.
/// </summary>
public class TextNameRef extends XmlParserBase {
	// Attribute name
	private String name;
	
	// Class attributes holder.
	private static final AttributeNames attributeNames = new AttributeNames (
			// Attributes
			"text:name");
	
	/// <summary>
	/// Creates an instance of class <see cref="TextNameRef"/>.
	/// </summary>
	// Constructor
	public TextNameRef() {
	}
	
	// Constructor
	public TextNameRef(final XmlReader reader) {
		// Process element attributes
		{
			skipAttributes (reader, new XmlParserBase.AttributeHandler() {
				@Override
				public boolean handleAttribute(final String name, final String value) {
					switch (attributeNames.indexOf (name)) {
				
						// Attribute "Name"
						case 0: {
							// Qualified because the handler's "name" parameter shadows the field.
							TextNameRef.this.name = value;
							return true;
						}
					}
					// This attribute is not presented in list of known attributes
					return false;
				}
			});
			// Only the attribute is used. Any content of the element is skipped.
			skipElement (reader);
		}
	}
}
