package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.HtmlQualifiedName;

/**
 * HtmlElement subclass that adds nothing beyond its constructor.
 */
public class HtmlEmptyElement extends HtmlElement {

	/**
	 * Actual constructor for a html element
	 * 
	 * @param name
	 * @param doc
	 */
	public HtmlEmptyElement(HtmlQualifiedName name, HtmlDocument doc) {
		super(name, doc);
	}

}
