/*
 * Fills a constructor's definition from its child elements. An Attributes child sets its attribute
 * array, and a Parameters child sets its parameter array, with the constructor passed to
 * readParameters as the owner. There is no TypeParameters case, unlike MethodSignatureHandler, so
 * such a child goes to failUnexpectedNode.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AttributeDefinition;
import com.aspose.slides.internal.reflection.metadata.model.ConstructorDefinition;
import com.aspose.slides.internal.reflection.metadata.model.ParameterDefinition;

import org.w3c.dom.Element;

final class MethodHandler implements ElementHandler
{
	
	final ConstructorDefinition method;
	
	
	
	MethodHandler(ConstructorDefinition method)
	{
		this.method = method;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "Attributes",
			"Parameters"))
		{
			case 0: {
				
				Set attributes = MetadataXmlReader.readAttributes(element);
				// A repeated Attributes or Parameters child replaces the array set by the earlier
				// one.
				method.attributes = (AttributeDefinition[]) attributes.toArray(new AttributeDefinition[attributes.size()]);
				break;
			}
			case 1: {
				
				// The constructor is passed along as the owner of the parameters read from this
				// element.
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
