/*
 * Reads the children of an accessor member node. An Attributes child sets the owner's attribute
 * array. Each Method child is read against the given declaring type and added to a caller-owned
 * set. The methods are not stored on the owner here; the caller takes them from that set after the
 * walk.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.LinkedHashSet;
import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AccessorMemberDefinition;
import com.aspose.slides.internal.reflection.metadata.model.AttributeDefinition;
import com.aspose.slides.internal.reflection.metadata.model.MethodDefinition;
import com.aspose.slides.internal.reflection.metadata.model.TypeDefinition;

import org.w3c.dom.Element;

final class MethodListHandler implements ElementHandler
{
	
	/**
	 * Receives only the attribute array from this handler.
	 */
	final AccessorMemberDefinition owner;
	
	
	
	/**
	 * Holds a TypeDefinition, which is passed to readMethod for every Method child;
	 * AttributesHandler passes null in the same spot.
	 */
	final TypeDefinition namespace;
	
	
	
	/**
	 * Caller-owned; collects methods in document order and skips any equal to one already added.
	 */
	final LinkedHashSet methods;
	
	
	
	MethodListHandler(AccessorMemberDefinition owner, TypeDefinition namespace,
		LinkedHashSet methods)
	{
		this.owner = owner;
		this.namespace = namespace;
		this.methods = methods;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		MethodDefinition method = null;
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "Attributes",
			"Method"))
		{
			case 0: {
				
				Set attributes = MetadataXmlReader.readAttributes(element);
				// A later Attributes element overwrites the owner's earlier attribute array.
				owner.attributes = (AttributeDefinition[]) attributes.toArray(new AttributeDefinition[attributes.size()]);
				break;
			}
			case 1: {
				
				method = MetadataXmlReader.readMethod(element, namespace);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
		// Only the Method case sets method, so Attributes children and unexpected names add
		// nothing.
		if (method != null)
		{
			methods.add(method);
		}
	}
}
