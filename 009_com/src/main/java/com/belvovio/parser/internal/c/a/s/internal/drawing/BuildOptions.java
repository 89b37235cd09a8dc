package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/// <summary>
/// A class, representing build options (attributes "bld" and "rev").
/// </summary>
public class BuildOptions extends XmlParserBase {
	// Attributes
	private String build;
	private boolean reverse;
	
	// Class attributes holder.
	private static final AttributeNames attributeNames = new AttributeNames (
		// Attributes
		"bld",
		"rev"
		);
	
	/// <summary>
	/// Creates an instance of class <see cref="BuildOptions"/>.
	/// </summary>
	// Constructor
	public BuildOptions() {
		initDefaults();
	}
	
	// Constructor
	public BuildOptions(final XmlReader reader) {
		this.initDefaults();
		{
			this.skipAttributes (reader, new XmlParserBase.AttributeHandler() {
				@Override
				public boolean handleAttribute(final String name, final String value) {
					switch (BuildOptions.attributeNames.indexOf (name)) {
				
						// Attribute "Build"
						case 0: {
							BuildOptions.this.build = value;
							return true;
						}
				
						// Attribute "Reverse"
						case 1: {
							BuildOptions.this.reverse = XmlConvert.toBoolean (value);
							return true;
						}
					}
					return false;
				}
			});
			this.skipElement (reader);
		}
	}
	
	/// <summary>
	/// Initializes private attributes and lists with default values.
	/// </summary>
	// Method InitDefaults
	private void initDefaults() {
		// writeXml leaves out any value equal to these defaults, so both places must agree.
		build = "allAtOnce";
		reverse = false;
	}
	
	/// <summary>
	/// Writes current <see cref="BuildOptions"/> object as XML document into specified <see cref="T:UriMappingWriter"/>.
	/// </summary>
	/// <param name="nsPrefix">A prefix, assigned to namespace of OOXML document.</param>
	/// <param name="writer">An <see cref="T:UriMappingWriter"/> object to write the XmlDocument to.</param>
	/// <param name="name">A name of BuildOptions element in OOXML document.</param>
	// Method WriteXml
	public void writeXml(String nsPrefix, UriMappingWriter writer, String name) {
		writer.writeStartElement(nsPrefix, name, null);
		// Write attributes
		if (!"allAtOnce".equals(build)) {
			writer.writeRelationshipAttribute("bld", build);
		}
		if (reverse) {
			// Reached only when reverse is true, so the value written is always "1".
			writer.writeRelationshipAttribute("rev", reverse ? "1" : "0");
		}
		writer.writeEndElement();
	}
}
