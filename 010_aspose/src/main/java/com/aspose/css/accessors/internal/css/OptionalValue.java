/*
 * Parses a special-function node into a KeywordTokensSevenB event through the registered handler,
 * and any other node into a Length via fromFormat. isEmpty is true exactly when the event branch
 * ran, because fromFormat never returns null.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.accessors.KeywordTokensSevenB;
import com.aspose.accessors.TextRun;

public class OptionalValue extends SyntaxNode {
	
	public OptionalValue(com.aspose.css.StyleValue node) {
		super(node);
		if (isSpecialFunction()) {
			event = (KeywordTokensSevenB)com.aspose.css.internal.HandlerRegistry.getHandler(KeywordTokensSevenB.class).parse(getText());
		} else {
			value = Length.fromFormat(getToken());
		}
	}
	
	public boolean isEmpty() {
		return value == null ? true : false;
	}
	
	public KeywordTokensSevenB getEvent() {
		return event;
	}
	
	public TextRun getValue() {
		return value;
	}
	
	private TextRun value;
	private KeywordTokensSevenB event = new KeywordTokensSevenB();
}
