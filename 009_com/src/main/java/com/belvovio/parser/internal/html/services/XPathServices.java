/*
 * Declares a disposable XPath service: evaluate takes an expression, a document and a namespace
 * resolver and returns an XPathEvaluator, and createResolver builds such a resolver from a node.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.vendor.engine.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.NamespaceResolver;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathEvaluator;

public interface XPathServices extends Service {
    XPathEvaluator evaluate(String expression, HtmlDocument document, NamespaceResolver resolver);

    NamespaceResolver createResolver(Node2 node);
}
