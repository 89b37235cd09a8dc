/*
 * Handles the children of a Namespaces node and accepts only Namespace elements. For each one it
 * reads the required Name attribute. It then walks that namespace's children with a
 * TypeDeclarationHandler, which adds every type it reads to this handler's namespaces set.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.LinkedHashSet;

import org.w3c.dom.Element;

class NamespaceHandler implements ElementHandler
{
	
	/**
	 * Despite its name, holds the type definitions from every namespace read, in one flat ordered
	 * set.
	 */
	final LinkedHashSet namespaces;
	
	
	
	final NamespacesHandler parent;
	
	
	
	NamespaceHandler(NamespacesHandler parent, LinkedHashSet namespaces)
	{
		this.parent = parent;
		this.namespaces = namespaces;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "Namespace"))
		{
			case 0: {
				
				readNamespace(element);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
	}
	
	
	private void readNamespace(Element namespaceNode)
	{
		MetadataXmlReader.checkNodeName(namespaceNode, "Namespace");
		String namespace = MetadataXmlReader.getRequiredAttribute(namespaceNode, "Name");
		// The type handler gets this object rather than the set, and reaches the set through its
		// namespaces field.
		MetadataXmlReader.forEachElement(namespaceNode.getChildNodes(), new TypeDeclarationHandler(this, namespace));
	}
}
