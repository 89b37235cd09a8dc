/*
 * Turns each child of a type's member list into a member definition and adds it to a set shared
 * with the caller. The node name picks the reader: constructor, field, method, property or event.
 * The owning type is passed to that reader. The set keeps insertion order, so the members stay in
 * document order.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.LinkedHashSet;

import com.aspose.slides.internal.reflection.metadata.model.MemberDefinition;
import com.aspose.slides.internal.reflection.metadata.model.TypeDefinition;

import org.w3c.dom.Element;

final class MemberHandler implements ElementHandler
{
	
	final TypeDefinition type;
	
	
	
	/**
	 * Shared with the caller, who reads the collected members back out; an element equal to one
	 * already added is not stored twice.
	 */
	final LinkedHashSet members;
	
	
	
	MemberHandler(TypeDefinition type, LinkedHashSet members)
	{
		this.type = type;
		this.members = members;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		MemberDefinition member = null;
		// Case numbers follow the order of these names, so adding a member kind needs both a new
		// name here and a matching case.
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "Ctor", "Field",
			"Method", "Property", "Event"))
		{
			case 0: {
				
				member = MetadataXmlReader.readConstructor(element, type);
				break;
			}
			case 1: {
				
				member = MetadataXmlReader.readField(element, type);
				break;
			}
			case 2: {
				
				member = MetadataXmlReader.readMethod(element, type);
				break;
			}
			case 3: {
				
				member = MetadataXmlReader.readProperty(element, type);
				break;
			}
			case 4: {
				
				member = MetadataXmlReader.readEvent(element, type);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
		members.add(member);
	}
}
