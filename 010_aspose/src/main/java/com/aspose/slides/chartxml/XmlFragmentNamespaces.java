/*
 * Keeps the raw XML of NamespaceDeclarations both as text and as an XmlDocument holding one
 * document fragment. Setting the text rebuilds the document, setting the document refreshes the
 * text, and getDeclarations reserializes the document first, so edits made to the document are
 * what writeElement outputs.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.internal.convert.dtd.XmlDocumentFragment;
import com.aspose.slides.internal.convert.dtd.XmlReader;

public class XmlFragmentNamespaces extends NamespaceDeclarations
{

	private XmlDocument document;

	XmlFragmentNamespaces(XmlReader reader)
	{
		super(reader);
		document = new XmlDocument();
		XmlDocumentFragment xmlFragment = document.createDocumentFragment();
		xmlFragment.setInnerXml(super.getDeclarations());
		document.appendChild(xmlFragment);
	}

	/**
	 * document stays null here, so setDeclarations or setDocument must be called before
	 * getDeclarations or writeElement.
	 */
	XmlFragmentNamespaces()
	{
	}

	public XmlDocument getDocument()
	{
		return document;
	}

	public void setDocument(XmlDocument document)
	{
		this.document = document;
		super.setDeclarations(this.document.getOuterXml());
	}

	@Override
	public String getDeclarations()
	{
		super.setDeclarations(document.getOuterXml());
		return super.getDeclarations();
	}

	@Override
	public void setDeclarations(String value)
	{
		document = new XmlDocument();
		XmlDocumentFragment xmlFragment = document.createDocumentFragment();
		xmlFragment.setInnerXml(value);
		document.appendChild(xmlFragment);
		super.setDeclarations(value);
	}

	public void copyFrom(XmlFragmentNamespaces other)
	{
		throw new NotSupportedException2();
	}
}
