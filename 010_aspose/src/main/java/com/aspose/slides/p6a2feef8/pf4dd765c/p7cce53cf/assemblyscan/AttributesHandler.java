/*
 * Reads the children of a method group node. An Attributes child sets the group's attribute array.
 * Each Method child is read as a method and added to a set supplied by the caller, so after the
 * walk the caller holds the methods in document order.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.LinkedHashSet;
import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AttributeDefinition;
import com.aspose.slides.internal.reflection.metadata.model.MethodDefinition;
import com.aspose.slides.internal.reflection.metadata.model.MethodGroupDefinition;

import org.w3c.dom.Element;

final class AttributesHandler implements ElementHandler
{
	
	final MethodGroupDefinition target;
	
	
	
	/**
	 * Owned by the caller and receives each method read here; a method equal to one already
	 * present is not added again.
	 */
	final LinkedHashSet items;
	
	
	
	AttributesHandler(MethodGroupDefinition target, LinkedHashSet items)
	{
		this.target = target;
		this.items = items;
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
				// A later Attributes element overwrites the array set by an earlier one.
				target.attributes = (AttributeDefinition[]) attributes.toArray(new AttributeDefinition[attributes.size()]);
				break;
			}
			case 1: {
				
				// No declaring type is passed when these methods are read.
				method = MetadataXmlReader.readMethod(element, null);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
		// method stays null for the Attributes case and for unexpected names, so only Method
		// elements add to the set.
		if (method != null)
		{
			items.add(method);
		}
	}
}
