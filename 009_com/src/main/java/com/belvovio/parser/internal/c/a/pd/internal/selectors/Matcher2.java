/*
 * Contract for a condition that tests an element, reports its specificity and describes itself.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public interface Matcher2 {
	
	boolean matches(HtmlElement element, String pseudoElement);

    int specificity();

    String describe();

}
