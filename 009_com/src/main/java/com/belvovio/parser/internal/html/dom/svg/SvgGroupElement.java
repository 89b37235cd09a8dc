/*
 * Group container element. It adds no members of its own, and its only behavior is setting flags
 * in the constructor.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.ElementFlags;

public class SvgGroupElement extends SvgGraphicsElement {
	public SvgGroupElement(QualifiedName qualifiedName, HtmlDocument ownerDocument) {
		super(qualifiedName, ownerDocument);
		// Adds the CONTAINER and GROUP flags on top of SvgGraphicsElement.
		this.flags.setFlag(ElementFlags.CONTAINER, true);
		this.flags.setFlag(ElementFlags.GROUP, true);
	}
}
