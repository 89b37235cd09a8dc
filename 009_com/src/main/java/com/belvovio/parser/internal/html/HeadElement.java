/*
 * Element type with no members of its own; the constructor only passes its name and owner document
 * to HtmlElement.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

public class HeadElement extends HtmlElement {
	public HeadElement(QualifiedName qualifiedName, HtmlDocument document) {
		super(qualifiedName, document);
	}
}
