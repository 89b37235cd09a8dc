/*
 * Scans a value list once in the constructor and sets flags from keywords: auto sets returnFlag
 * and none sets staticFlag. A property token of kind 1 with default code 19 or 20 supplies the
 * name. The token right after it, if there is one, sets kind to first for MIX or to second for
 * repeat.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;

public class MethodHeader extends SyntaxNode {
	
	public MethodHeader(com.aspose.css.StyleValue node) {
		super(node);
		com.aspose.css.ValueList container = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(node, com.aspose.css.ValueList.class); 
		for (IGenericEnumerator<com.aspose.css.StyleValue> iter = container.iterator(); iter.hasNext();) {
			com.aspose.css.StyleValue token = iter.next();
			if (com.aspose.css.CssKeywords.autoValue == token) {
				returnFlag = true;
			} else if (com.aspose.css.CssKeywords.noneValue == token) {
				staticFlag = true;
			} else if (token.getKind() == 1 
				&& (
				((com.aspose.css.StyleProperty)token).getDefaultCode() == 19
				|| ((com.aspose.css.StyleProperty)token).getDefaultCode() == 20
				)
				)
			{
				name = ((com.aspose.css.StyleProperty)token).getLabel();

				// Reading here advances the same iterator, so the token after a name is never
				// tested as auto or none.
				if (iter.hasNext()) {
					com.aspose.css.StyleValue o = iter.next();

					if (com.aspose.css.CssKeywords.MIX == o) {
						kind = PassMode.first;
					} else if (com.aspose.css.CssKeywords.repeatValue == o) {
						kind = PassMode.second;
					}
				}
			}
		}
	}
	
	public PassMode getKind() {
		return kind;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isReturn() {
		return returnFlag;
	}
	
	public boolean isStatic() {
		return staticFlag;
	}
	
	private String name = null;
	private PassMode kind = null;
	private boolean returnFlag;
	private boolean staticFlag;
}
