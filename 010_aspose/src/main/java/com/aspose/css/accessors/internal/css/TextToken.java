/*
 * Token tagged with the text node kind for the given style value.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;

public class TextToken extends Token {

	public TextToken(StyleValue node) {
		super(NodeKind.text, node);
	}	
}
