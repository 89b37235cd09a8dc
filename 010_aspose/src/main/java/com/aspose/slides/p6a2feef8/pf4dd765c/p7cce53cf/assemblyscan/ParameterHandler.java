/*
 * Reads each Parameter child into a parameter definition, gives it a running position and its
 * declaring method, and adds it to a caller-owned set.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import java.util.LinkedHashSet;

import com.aspose.slides.internal.reflection.metadata.model.MethodBaseDefinition;
import com.aspose.slides.internal.reflection.metadata.model.ParameterDefinition;

import org.w3c.dom.Element;

final class ParameterHandler implements ElementHandler
{
	
	// Single-element array so the running position survives across calls.
	final int[] index;
	
	
	
	final MethodBaseDefinition owner;
	
	
	
	/**
	 * Keeps parameters in document order; a parameter equal to an earlier one is not added again,
	 * though the counter has still advanced for it.
	 */
	final LinkedHashSet items;
	
	
	
	ParameterHandler(int[] index, MethodBaseDefinition owner, LinkedHashSet items)
	{
		this.index = index;
		this.owner = owner;
		this.items = items;
	}
	
	
	
	@Override
	public void handle(Element element)
	{
		ParameterDefinition parameter = null;
		switch (MetadataXmlReader.indexOfString(element.getNodeName(), "Parameter"))
		{
			case 0: {
				parameter = MetadataXmlReader.readParameter(element);
				// The position is taken before the shared counter is incremented. For example, if
				// the caller starts index[0] at 0, three Parameter elements get positions 0, 1 and
				// 2.
				parameter.position = index[0];
				index[0]++;
				parameter.declaringMethod = owner;
				break;
			}
			default: {
				MetadataXmlReader.failUnexpectedNode(element);
				break;
			}
		}
		items.add(parameter);
	}
}
