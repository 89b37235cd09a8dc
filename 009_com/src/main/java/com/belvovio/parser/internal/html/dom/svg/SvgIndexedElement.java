package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.ShadowRoot;

/**
 * ShadowRoot subclass that passes the document, id and parent straight to its superclass and adds
 * nothing else.
 */
public class SvgIndexedElement extends ShadowRoot {

	public SvgIndexedElement(HtmlDocument doc, int documentId,
			HtmlElement parent) {
		super(doc, documentId,parent);
	}

}
