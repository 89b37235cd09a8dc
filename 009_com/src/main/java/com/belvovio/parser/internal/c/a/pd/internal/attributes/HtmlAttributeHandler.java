/*
 * Contract for handlers that read an element's HTML attributes and write the results into a style
 * declaration.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.HtmlElement;

public interface HtmlAttributeHandler {
    void apply(HtmlElement element, CssStyleDeclaration style);
}
