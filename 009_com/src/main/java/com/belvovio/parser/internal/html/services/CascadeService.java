/*
 * Declares a Service that supplies two selector chains, builds a CascadeResolver from a Document
 * and a DocumentContext, and applies a cascade to one HtmlElement at a time.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.DocumentContext;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.HtmlElement;

public interface CascadeService extends Service
{
    public SelectorChain getSelectorChain();

    public SelectorChain getPseudoSelectorChain();

    CascadeResolver createResolver(Document hdoc, DocumentContext ctx);

    void applyCascade(HtmlElement hel);
}
