package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

/// <summary>
/// A class, representing element "parameter" of ODF file.
/// </summary>
public class AnimationParameter extends XmlParserBase {
	private String name;
	private String value;
	
	// Class attributes holder.
	private static final AttributeNames attributeNames = new AttributeNames (
		// Attributes
		"anim:name",
		"anim:value");
	
	/// <summary>
	/// Creates an instance of class <see cref="AnimationParameter"/>.
	/// </summary>
	// Constructor
	public AnimationParameter() {
	}
	
	// Constructor
	public AnimationParameter(final XmlReader reader) {
		// Process element attributes
		{
			skipAttributes(reader, new XmlParserBase.AttributeHandler() {
				@Override
				public boolean handleAttribute(final String name, final String value) {
					switch (attributeNames.indexOf(name)) {
						// Attribute "Name"
						case 0: {
							// Qualified because the handler parameters "name" and "value" shadow
							// the fields.
							AnimationParameter.this.name = value;
							return true;
						}
						
						// Attribute "Value"
						case 1: {
							AnimationParameter.this.value = value;
							return true;
						}
					}
					// This attribute is not presented in list of known attributes
					return false;
				}
			});
			// Child content is skipped, so any nested elements are ignored.
			skipElement(reader);
		}
	}
}
