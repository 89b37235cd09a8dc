package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/// <summary>
/// A class, representing namespace declarations.
/// </summary>
public class NamespaceDeclarations extends XmlParserBase {
	/**
	 * Raw declaration text, written back unescaped by writeXml.
	 */
	private String text;
	
	/// <summary>
	/// Creates an instance of class <see cref="NamespaceDeclarations"/>.
	/// </summary>
	// Constructor
	NamespaceDeclarations() {
	}
	
	/// <summary>
	/// Reads text of namespace declarations from XML document.
	/// </summary>
	/// <param name="reader">An <see cref="XmlReader"/> object, representing an XML document.</param>
	// Method ReadText
	private void readText(final XmlReader reader) {
		text = reader.readXmlText();
	}
	
	// Constructor
	NamespaceDeclarations(final XmlReader reader) {
		readText(reader);
	}
	
	// Namespaces whose declarations are removed from the text when the writer already maps them.
	private String[] namespaces = new String[] {
		"http://schemas.openxmlformats.org/presentationml/2006/main",
		"http://schemas.openxmlformats.org/drawingml/2006/main",
		"http://schemas.openxmlformats.org/drawingml/2006/chart",
		"http://schemas.openxmlformats.org/officeDocument/2006/relationships"
	};
	
	public void writeXml(String nsPrefix, UriMappingWriter writer, String name) {
		String namespaceDeclarations = this.getText();
		// A declaration is dropped only when the writer already maps the URI and the text holds
		// exactly ` xmlns:prefix="uri"` with that same prefix. Any other prefix or spacing stays
		// in.
		for (String uri: namespaces) {
			String prefix = writer.lookupPrefix(uri);
			if (prefix != null) {
				String declaration = StringHelper.concatAll(" xmlns:", prefix, "=\"", uri, "\"");
				namespaceDeclarations = StringHelper.replaceString(namespaceDeclarations,
					declaration, StringHelper.EMPTY);
			}
		}
		// Written raw, so the text must already be valid markup for the place it is written.
		writer.writeRaw(namespaceDeclarations);
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String value) {
		text = value;
	}
}
