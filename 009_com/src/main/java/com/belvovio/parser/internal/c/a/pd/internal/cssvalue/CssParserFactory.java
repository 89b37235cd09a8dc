/*
 * Builds stylesheet parsers, returned as EndChunk, bound to a cascade resolver and an optional
 * HTML element scope.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue;

import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;

public class CssParserFactory {
    public EndChunk createParser(CascadeResolver host, HtmlElement scope) {
        return new StylesheetParser(host, scope);
    }

    /**
     * Same as createParser with a null scope.
     */
    public EndChunk createDefaultParser(CascadeResolver host) {
        return this.createParser(host, null);
    }
}
