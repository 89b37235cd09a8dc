/*
 * Supplies document type nodes: both constructors pass straight to the base factory, and
 * createDocumentType always builds an HtmlDoctype with a null internal subset and a null document.
 */
package com.aspose.defaultstyles.core;

public class DoctypeFactory extends com.aspose.dom.NodeFactory
{
	public DoctypeFactory(com.aspose.markup.dom.core.ElementFactory owner)
	{
		super(owner);
	}

	public DoctypeFactory(com.aspose.markup.dom.core.ElementFactory owner, String name)
	{
		super(owner, name);
	}

	@Override
	public com.aspose.markup.dom.core.DocumentType createDocumentType(String name, String publicId, String systemId)
	{
		return new HtmlDoctype(name, publicId, systemId, null, null);
	}
}
