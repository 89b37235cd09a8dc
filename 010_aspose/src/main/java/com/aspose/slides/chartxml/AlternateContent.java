/*
 * Writes a markup-compatibility block: an mc:AlternateContent element holding one mc:Choice and
 * one mc:Fallback. The Choice gets a namespace declaration and a Requires attribute built from the
 * prefix and URI fields, then the root element of the held XML document. The Fallback body is
 * written by the fallback object, which is the only thing readElement builds from the handler.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.foundation.convert.dtd.XmlWriter;

public class AlternateContent extends XmlElementBase
{
	private XmlDocument choiceDocument;
	private String namespaceUri;
	private String namespacePrefix;
	private AlternateContentFallback fallback;

	@Override
	protected void readElement(ObjectDefaultsHandler defaultsHandler)
	{
		fallback = new AlternateContentFallback(defaultsHandler);
	}

	AlternateContent(ObjectDefaultsHandler defaultsHandler)
	{
		super(defaultsHandler);
	}

	/**
	 * Creates an empty document and fallback up front so writeElement can run before any setter is
	 * called.
	 */
	AlternateContent()
	{
		choiceDocument = new XmlDocument();
		fallback = new AlternateContentFallback();
	}

	void initFields()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String elementName)
	{
		writer.writeStartElement("mc", "AlternateContent", "http://schemas.openxmlformats.org/markup-compatibility/2006");
		writer.writeStartElement("mc", "Choice", null);
		// The prefix is declared and named in Requires only when both prefix and URI are set;
		// otherwise the URI goes to the default namespace and Requires is empty.
		if (namespaceUri != null && namespacePrefix != null)
		{
			writer.writeAttributeString("xmlns", namespacePrefix, null, namespaceUri);
			writer.writeAttribute("Requires", namespacePrefix);
		}
		else
		{
			writer.writeAttributeString("xmlns", "", null, namespaceUri);
			writer.writeAttribute("Requires", "");
		}
		// A missing or empty document leaves the Choice without content.
		if (choiceDocument != null && choiceDocument.getDocumentElement() != null)
		{
			choiceDocument.getDocumentElement().writeTo(writer);
		}
		writer.writeEndElement();
		writer.writeStartElement("mc", "Fallback", null);
		// Needs a non-null fallback, which only the no-argument constructor and readElement
		// assign.
		fallback.writeElement(prefix, writer, elementName);
		writer.writeEndElement();
		writer.writeEndElement();
	}

	public XmlDocument getChoiceDocument()
	{
		return choiceDocument;
	}

	public void setChoiceDocument(XmlDocument value)
	{
		choiceDocument = value;
	}

	public String getNamespaceUri()
	{
		return namespaceUri;
	}

	public void setNamespaceUri(String value)
	{
		namespaceUri = value;
	}

	public String getNamespacePrefix()
	{
		return namespacePrefix;
	}

	public void setNamespacePrefix(String value)
	{
		namespacePrefix = value;
	}

	public AlternateContentFallback getFallback()
	{
		return fallback;
	}
}
