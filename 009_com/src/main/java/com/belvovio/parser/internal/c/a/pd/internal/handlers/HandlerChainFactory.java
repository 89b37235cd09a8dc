/*
 * Builds the standard pipeline; order matters because runAfter only looks forward, so loading and
 * target naming come before filtering, rendering, inlining and final disposal.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

public class HandlerChainFactory {
    public HandlerChain createChain() {
        HandlerChain chain = new HandlerChain();
        chain.addItem(new ResourceLoadHandler());
        chain.addItem(new ContentTypeHandler());
        chain.addItem(new FilterHandler());
        chain.addItem(new StylesheetRenderHandler());
        chain.addItem(new DocumentRenderHandler());
        chain.addItem(new CachedDocumentRenderHandler());
        chain.addItem(new ImageRenderHandler());
        chain.addItem(new DataUriHandler());
        chain.addItem(new DocumentDisposeHandler());
        return chain;
    }
}
