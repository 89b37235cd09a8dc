/*
 * Resolves an element's style declaration for a pseudo-element id, and also supplies style sheets.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public interface CssResolver extends CssStyleSheetSource {
	
	CssStyleDeclaration resolveValue(HtmlElement element, String pseudoId);

}
