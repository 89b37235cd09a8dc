/*
 * Attribute-backed accessors for a meta element's content, http-equiv, name and scheme. Each
 * getter falls back to StringUtils.EMPTY when its attribute is absent, and each setter writes the
 * attribute with setAttribute. Note that the http-equiv attribute name contains a hyphen, while
 * its accessor pair is named HttpEquiv.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;

/**
 * Resembles <meta /> element.
 */
public class MetaElement extends HtmlElement {
	public MetaElement(QualifiedName qualifiedName, HtmlDocument document) {
		super(qualifiedName, document);
	}
	
	public String getContent() {
		return this.getAttributeValue("content", StringUtils.EMPTY);
	}
	
	public void setContent(String value) {
		this.setAttribute("content", value);
	}
	
	public String getHttpEquiv() {
		return this.getAttributeValue("http-equiv", StringUtils.EMPTY);
	}
	
	public void setHttpEquiv(String value) {
		this.setAttribute("http-equiv", value);
	}
	
	public String getName() {
		return this.getAttributeValue("name", StringUtils.EMPTY);
	}
	
	public void setName(String value) {
		this.setAttribute("name", value);
	}
	
	public String getScheme() {
		return this.getAttributeValue("scheme", StringUtils.EMPTY);
	}
	
	public void setScheme(String value) {
		this.setAttribute("scheme", value);
	}
}
