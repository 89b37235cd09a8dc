/*
 * Evaluates an expression from a context node into an XPathResult of a requested type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath;

import com.belvovio.parser.internal.html.dom.Node;

public interface XPathEvaluator
{
    XPathResult evaluate (Node contextNode, int type, Object result);
}
