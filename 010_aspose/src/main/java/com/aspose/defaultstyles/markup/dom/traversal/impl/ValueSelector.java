/*
 * Accepts a node whose element tag name matches value through StringHelper.matchesName, and
 * answers SKIP for every other node.
 */
package com.aspose.defaultstyles.markup.dom.traversal.impl;

import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.defaultstyles.markup.dom.traversal.NodeTypes;
import com.aspose.defaultstyles.markup.dom.traversal.Selector;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ValueSelector implements Selector
{
	private String value;

	public ValueSelector(String value)
	{
		this.value = value;
	}

	@Override
	public short select(Node2 node)
	{
		// The node is read as an ElementImpl through ValueConverter.cast before its tag name is
		// taken, and the comparison uses match mode 5.
		ElementImpl element = ValueConverter.cast(node, ElementImpl.class);
		if (StringHelper.matchesName(element.getTagName(), this.value, (short) 5))
			return NodeTypes.ACCEPT;
		return NodeTypes.SKIP;
	}
}
