/*
 * Reads a module's Namespaces element into the module's type array. readNamespaces creates one
 * ordered set and walks the Namespace children with a NamespaceHandler, which collects every type
 * from every namespace into that set. handle then points each type at the module and stores the
 * types as an array. Only a Namespaces element is accepted here.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.ModuleDefinition;
import com.aspose.slides.internal.reflection.metadata.model.TypeDefinition;

import org.w3c.dom.Element;

final class NamespacesHandler implements ElementHandler
{
	
	final ModuleDefinition module;
	
	
	
	NamespacesHandler(ModuleDefinition module)
	{
		this.module = module;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "Namespaces"))
		{
			case 0: {
				
				Set namespaces = readNamespaces(element);
				// The set holds TypeDefinition objects, one per type across all namespaces, not
				// one per namespace.
				Iterator iterator = namespaces.iterator();
				while (iterator.hasNext())
				{
					((TypeDefinition) iterator.next()).module = module;
				}
				// A second Namespaces element replaces the types stored from the first.
				module.types = (TypeDefinition[]) namespaces.toArray(new TypeDefinition[namespaces.size()]);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
	}
	
	
	private Set<TypeDefinition> readNamespaces(Element namespacesNode)
	{
		MetadataXmlReader.checkNodeName(namespacesNode, "Namespaces");
		LinkedHashSet namespaces = new LinkedHashSet();
		MetadataXmlReader.forEachElement(namespacesNode.getChildNodes(), new NamespaceHandler(this, namespaces));
		return namespaces;
	}
	
}
