/*
 * Fills a method definition from its child elements, one child per call, chosen by node name.
 * Attributes, TypeParameters and Parameters children each become an array on the method. Each
 * array is built from the set the reader returns, so its order is that set's iteration order. A
 * repeated child of the same kind overwrites the array from the earlier one.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AttributeDefinition;
import com.aspose.slides.internal.reflection.metadata.model.MethodDefinition;
import com.aspose.slides.internal.reflection.metadata.model.ParameterDefinition;

import org.w3c.dom.Element;

final class MethodSignatureHandler implements ElementHandler
{
	
	final MethodDefinition method;
	
	
	
	MethodSignatureHandler(MethodDefinition method)
	{
		this.method = method;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "Attributes",
			"TypeParameters", "Parameters"))
		{
			case 0: {
				
				Set attributes = MetadataXmlReader.readAttributes(element);
				method.attributes = (AttributeDefinition[]) attributes.toArray(new AttributeDefinition[attributes.size()]);
				break;
			}
			case 1: {
				
				Set typeParameters = MetadataXmlReader.readTypeParameters(element);
				// Type parameters are kept as plain strings, not as definitions.
				method.typeParameters = (String[]) typeParameters.toArray(new String[typeParameters.size()]);
				break;
			}
			case 2: {
				
				// The method is passed so each parameter read can be tied back to it as its owner.
				Set parameters = MetadataXmlReader.readParameters(element, method);
				method.parameters = (ParameterDefinition[]) parameters.toArray(new ParameterDefinition[parameters.size()]);
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
	}
}
