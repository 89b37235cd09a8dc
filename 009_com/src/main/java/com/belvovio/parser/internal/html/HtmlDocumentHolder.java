package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.DocumentFragment;

/**
 * Element that holds a document fragment accessible via a getter method.
 * 
 * */
public interface HtmlDocumentHolder {

	/**
	 * Returns the document fragment held by this element.
	 *
	 * @return document fragment
	 */
	public abstract DocumentFragment getContent();
	
}
