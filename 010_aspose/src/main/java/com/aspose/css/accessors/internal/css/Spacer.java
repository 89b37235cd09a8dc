/*
 * Wraps a style value with a size, a new Measure built by its no-argument constructor.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.css.accessors.css.util.Measure;

public class Spacer extends SyntaxNode {

	public Measure getSize() {
		return size;
	}

	private Measure size;

	public Spacer(StyleValue node) {
		super(node);
		size = new Measure();
	}

}
