/*
 * Reads each type declaration inside one namespace and adds it to the set held by the parent
 * NamespaceHandler. The node name picks the reader: class, structure, interface, enumeration or
 * delegate. Each type is tagged with the namespace name before it is added. As a result, types
 * from all namespaces end up in that one set.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import com.aspose.slides.internal.reflection.metadata.model.TypeDefinition;

import org.w3c.dom.Element;

class TypeDeclarationHandler implements ElementHandler
{
	
	/**
	 * The namespace's Name attribute, copied onto each type read.
	 */
	final String name;
	
	
	
	/**
	 * The parent handler whose namespaces set receives the types.
	 */
	final NamespaceHandler namespace;
	
	
	
	TypeDeclarationHandler(NamespaceHandler namespace, String name)
	{
		this.namespace = namespace;
		this.name = name;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		TypeDefinition type = null;
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "Class",
			"Structure", "Interface", "Enumeration", "Delegate"))
		{
			case 0: {
				
				type = MetadataXmlReader.readClass(element);
				break;
			}
			case 1: {
				
				type = MetadataXmlReader.readStruct(element);
				break;
			}
			case 2: {
				
				type = MetadataXmlReader.readInterface(element);
				break;
			}
			case 3: {
				
				type = MetadataXmlReader.readEnum(element);
				break;
			}
			case 4: {
				
				type = MetadataXmlReader.readDelegate(element);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
		
		// Only a recognized node name yields a type, so unexpected elements add nothing to the
		// set.
		if (type != null)
		{
			type.namespace = name;
			namespace.namespaces.add(type);
		}
	}
}
