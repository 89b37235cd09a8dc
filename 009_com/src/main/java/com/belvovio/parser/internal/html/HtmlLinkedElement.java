/*
 * Element that gets its own document fragment from the owning document during construction and
 * exposes it through HtmlDocumentHolder. The fragment is stored once by the constructor and is
 * afterwards only read.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.dom.DocumentFragment;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.HtmlQualifiedName;

public class HtmlLinkedElement extends HtmlElement implements HtmlDocumentHolder {

	/**
	 * Document fragment created by the owning document for this element.
	 */
	private DocumentFragment content;
	
	public HtmlLinkedElement(HtmlQualifiedName name, HtmlDocument doc) {
		super(name, doc);
		this.setContent(doc.createContentFragment());
	}

	@Override
	public DocumentFragment getContent() {
		return this.content;
	}
	private void setContent(DocumentFragment content) {
		this.content = content;
	}

}
