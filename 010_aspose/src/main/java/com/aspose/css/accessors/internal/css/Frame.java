/*
 * Splits a style value into a cover or contain flag, or into a pair of terms exposed as first and
 * second.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;

public class Frame extends SyntaxNode {

	public Term getFirst() { 
		return first; 
	}
	
	private Term first; 

	public Term getSecond() { 
		return second; 
	}
	
	private Term second; 

	public boolean isCover() { 
		return coverFlag; 
	}
	
	private boolean coverFlag;

	public boolean isContain() {
		return containFlag;
	}
	
	private boolean containFlag;
	
	public Frame(StyleValue node) {
		super(node);
		if (this.isSpecialFunction()) {
			if (CssKeywords.coverValue == node) {
				coverFlag = true;
			} else if (CssKeywords.containValue == node) {
				containFlag = true;
			}
		} else  if (node.getKind() == 2) {
			ValueList vals = (ValueList)node;
			if (vals.size() == 1) {
				first = new Term(vals.get(0));
				second = new Term(CssKeywords.autoValue);
			} else {
				first = new Term(vals.get(0));
				second = new Term(vals.get(1));
			}
		} else {
			Term arg = new Term(node);
			first = arg;
			second = arg;
		}
	}
}
