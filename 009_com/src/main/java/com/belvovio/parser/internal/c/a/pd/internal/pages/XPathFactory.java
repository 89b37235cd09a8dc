/*
 * Creates XPath objects on request: evaluate wraps an expression, its document and a namespace
 * resolver in a new XPathExpressionImpl, and createResolver builds an ElementNamespaceResolver
 * around a node.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.html.dom.DomDocument;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.ElementNamespaceResolver;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.NamespaceResolver;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathEvaluator;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathExpressionImpl;
import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.html.services.XPathServices;

/**
 * Creates XPath expressions and namespace resolvers.
 */
public class XPathFactory extends ServiceBase implements XPathServices {
    @Override
    public XPathEvaluator evaluate(String expression, DomDocument document, NamespaceResolver resolver) {
        // A new expression object is built on every call; nothing is cached, so the same text
        // passed twice yields two separate evaluators.
        return new XPathExpressionImpl(expression, document, resolver);
    }

    @Override
    public NamespaceResolver createResolver(Node2 document) {
        // Any Node2 is accepted here, and the resolver is built around that node.
        return new ElementNamespaceResolver(document);
    }
}
