/*
 * For special functions, stores a Link parsed from the node text by the registered Link handler.
 * Otherwise it keeps the raw text as name and leaves reference as an empty Link.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.accessors.Link;

public class NamedRef extends SyntaxNode {
	
	public NamedRef(com.aspose.css.StyleValue node) {
		super(node);
		if (isSpecialFunction()) {
			reference = (Link)com.aspose.css.internal.HandlerRegistry.getHandler(Link.class).parse(getText());
		} else {
			name = getText();
		}
	}

	public String getName() {
		return name;
	}
	
	public Link getReference() {
		return reference;
	}
	
	public boolean hasName() { 
		return name != null ? true : false; 
	}
	
	private String name;
	private Link reference = new Link();
}
