/*
 * Token tagged with the name node kind for the given style value.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;

public class NameToken extends Token {

	public NameToken(StyleValue node) {
		super(NodeKind.name, node);
	}	
}
