/*
 * Contract for selectors: test an element against an optional pseudo-element, give a specificity,
 * and describe the selector as text.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

import com.belvovio.parser.internal.html.dom.HtmlElement;

public interface Selector {

    boolean matches(HtmlElement element, String pseudoElement);

    int specificity();

    String describe();
}
