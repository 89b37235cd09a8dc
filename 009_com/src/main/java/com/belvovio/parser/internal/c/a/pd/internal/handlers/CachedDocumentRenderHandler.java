/*
 * Turns an HTML response for a request that is not already a Document into an HtmlDocument, caches
 * it, and serializes it back through the inherited renderDocument path.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.c.a.pd.internal.caching.CacheRegistry;
import com.belvovio.parser.internal.html.MimeType;
import com.belvovio.parser.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.types.ValueConverter;

public class CachedDocumentRenderHandler extends DocumentRenderHandler {
    @Override
    public boolean canHandle(HandlerContext context) {
        return MimeType.isSameType(context.getResponse().getHeaders().
                getHeader().getContentType(), HtmlTags.ContentType.htmlType) &&
                context.getRequest().getValueType() !=
                        ValueConverter.typeOf(Document.class);
    }

    @Override
    public void handle(HandlerContext context) {
        HtmlDocument document = context.getEnvironment().getDocument().getDocument().
                createDocument(context.getResponse());
        CacheRegistry registry = CacheRegistry.getInstance();
        // The cache key comes from the environment's current HTML document, not from the newly
        // built one.
        registry.put(CacheRegistry.getInstance().getKey(context.getEnvironment().getDocument().
                getHtmlDocument()), document);
        // Stored before rendering because renderDocument passes the context on, and
        // DocumentDisposeHandler reads this document later.
        context.setDocument(document);
        renderDocument(context, document);
    }
}
