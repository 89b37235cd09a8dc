/*
 * Fills a type definition from the child elements of its declaration. TypeParameters become a
 * string array, Attributes become an attribute array, and Members become a member array read with
 * this type passed in as the owner. An Interfaces element is matched, so it does not reach
 * failUnexpectedNode, but it leaves the type unchanged.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AttributeDefinition;
import com.aspose.slides.internal.reflection.metadata.model.MemberDefinition;
import com.aspose.slides.internal.reflection.metadata.model.TypeDefinition;

import org.w3c.dom.Element;

final class TypeMembersHandler implements ElementHandler
{
	
	final TypeDefinition type;
	
	
	
	TypeMembersHandler(TypeDefinition type)
	{
		this.type = type;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "TypeParameters",
			"Interfaces", "Attributes", "Members"))
		{
			case 0: {
				
				Set typeParameters = MetadataXmlReader.readTypeParameters(element);
				// A repeated child of the same kind replaces the array set by the earlier one.
				type.typeParameters = (String[]) typeParameters.toArray(new String[typeParameters.size()]);
				break;
			}
			case 1: {
				
				// Interfaces are accepted but not read.
				break;
			}
			case 2: {
				
				Set attributes = MetadataXmlReader.readAttributes(element);
				type.attributes = (AttributeDefinition[]) attributes.toArray(new AttributeDefinition[attributes.size()]);
				break;
			}
			case 3: {
				
				// The type is passed so members can be read against it, as MemberHandler does when
				// it hands its type to each member reader.
				Set members = MetadataXmlReader.readMembers(element, type);
				type.members = (MemberDefinition[]) members.toArray(new MemberDefinition[members.size()]);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
	}
	
}
