/*
 * Keeps an element's whole outer XML as raw text. readElement captures the text with readOuterXml.
 * writeElement outputs it with writeRaw, after removing declarations of four fixed namespaces for
 * which the writer already has a prefix in scope.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class NamespaceDeclarations extends XmlElementBase
{

	private String[] namespaceUris = new String[]{
			"http://schemas.openxmlformats.org/presentationml/2006/main",
			"http://schemas.openxmlformats.org/drawingml/2006/main",
			"http://schemas.openxmlformats.org/drawingml/2006/chart",
			"http://schemas.openxmlformats.org/officeDocument/2006/relationships"
	};
	private String declarations;

	@Override
	protected void readElement(XmlReader reader)
	{
		declarations = reader.readOuterXml();
	}

	NamespaceDeclarations(XmlReader reader)
	{
		super(reader);
	}

	NamespaceDeclarations()
	{
	}

	@Override
	public void writeElement(String p, XmlWriter writer, String name)
	{
		// The text is read through getDeclarations, so an override in a subclass decides what is
		// written.
		String str = getDeclarations();
		// drop declarations of namespaces the writer already has in scope
		for (String uri : namespaceUris)
		{
			String prefix = writer.lookupPrefix(uri);
			if (prefix != null)
			{
				// For example, if the writer maps prefix a to the DrawingML main namespace, the
				// exact text xmlns:a= followed by that quoted URI is removed. A declaration of the
				// same namespace under another prefix stays.
				str = StringHelper.replace(str, StringHelper.concat(" xmlns:", prefix, "=\"", uri, "\""), "");
			}
		}
		writer.writeRaw(str);
	}

	public String getDeclarations()
	{
		return declarations;
	}

	public void setDeclarations(String declarations)
	{
		this.declarations = declarations;
	}
}
