/*
 * Accepts a node that carries a hidden attribute whose value equals name, ignoring case. Every
 * other node, including one with no attributes, gets SKIP, so it is passed over rather than
 * rejected.
 */
package com.aspose.defaultstyles.markup.dom.traversal.impl;

import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.SelectorNode;
import com.aspose.defaultstyles.markup.dom.traversal.NodeTypes;
import com.aspose.defaultstyles.markup.dom.traversal.Selector;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class TypeSelector implements Selector
{
	private String name;

	public TypeSelector(String name)
	{
		this.name = name;
	}

	@Override
	public short select(Node2 node)
	{
		for (SelectorNode attribute : node.getAttributes())
		{
			if (attribute.getHidden() && StringHelper.equalsIgnoreCase(attribute.getValue(), this.name))
				return NodeTypes.ACCEPT;
		}
		return NodeTypes.SKIP;
	}
}
