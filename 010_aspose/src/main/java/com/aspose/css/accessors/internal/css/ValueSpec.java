/*
 * Chooses one of three forms. A special-function node that is the none keyword sets isInherit,
 * another special function is parsed into KeywordTokensFive content, and any other node becomes a
 * Length. hasLength is true only in that last case, since Length.parse never returns null.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.accessors.KeywordTokensFive;

public class ValueSpec extends SyntaxNode {
	
	public ValueSpec(com.aspose.css.StyleValue node) {
		super(node);

		if (isSpecialFunction()) {
			if (com.aspose.css.CssKeywords.noneValue == node) {
				isInherit = true;
			} else {
				content = (KeywordTokensFive) com.aspose.css.internal.HandlerRegistry.getHandler(KeywordTokensFive.class).parse(getText());
			}
		} else {
			length = Length.parse(node);
		}
	}
	
	public Length getLength() {
		return this.length;
	}
	
	public KeywordTokensFive getContent() {
		return this.content;
	}
	
	public boolean isInherit() {
		return this.isInherit;
	}
	
	public boolean hasLength() { 
		return length != null ? true : false; 
	}
	
	private Length length;
	private KeywordTokensFive content = new KeywordTokensFive();
	private boolean isInherit;
}
