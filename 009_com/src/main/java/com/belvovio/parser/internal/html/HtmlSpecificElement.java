package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.HtmlQualifiedName;

/**
 * HtmlElement subclass that adds nothing beyond its constructor.
 */
public class HtmlSpecificElement extends HtmlElement {

	/**
	 * Actual constructor for a html element
	 * 
	 * @param name
	 * @param doc
	 */
	public HtmlSpecificElement(HtmlQualifiedName name, HtmlDocument doc) {
		super(name, doc);
	}
}
