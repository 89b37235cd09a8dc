/*
 * Token tagged with the integer node kind for the given style value.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;

public class IntToken extends Token {

	public IntToken(StyleValue node) {
		super(NodeKind.integer, node);
	}	
}
