/*
 * Produces two References from a node, each parsed by the handler registered for Reference. A node
 * of kind 1 is parsed once from its text, and that one object is stored in both fields. Any other
 * node is cast to a ValueList, and the labels of entries 0 and 1 are parsed separately.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.accessors.Reference;

public class ReferencePair extends SyntaxNode {
	
	public ReferencePair(com.aspose.css.StyleValue node) {
		super(node);

		if (node.getKind() == 1) {
			Reference container = (Reference)com.aspose.css.internal.HandlerRegistry.getHandler(Reference.class).parse(getText());
			first = container;
			second = container;
		} else {
			com.aspose.css.ValueList complexValue = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(node, com.aspose.css.ValueList.class);

			first = (Reference)com.aspose.css.internal.HandlerRegistry.getHandler(Reference.class).parse(((com.aspose.css.StyleProperty)complexValue.get(0)).getLabel());
			second = (Reference)com.aspose.css.internal.HandlerRegistry.getHandler(Reference.class).parse(((com.aspose.css.StyleProperty)complexValue.get(1)).getLabel());
		}
	}
	
	public Reference getFirst() {
		return first;
	}
	
	public Reference getSecond() {
		return second;
	}
	
	private Reference first = new Reference();
	private Reference second = new Reference();
}
