/*
 * Finishes a resource by copying the response body into the output stream obtained earlier from
 * the URI filter, handing the document and stream to a function looked up by name, then releasing
 * the stream.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.NamedRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StreamHelper;

public class DocumentDisposeHandler extends Handler {
    @Override
    public boolean canHandle(HandlerContext context) {
        return true;
    }

    @Override
    public void handle(HandlerContext context) {
        // Expects both a response and a context stream to be set; in these handlers only
        // FilterHandler sets the stream.
        StreamHelper.copy(context.getResponse().getBody().getStream(), context.getStream());

        HtmlDocument document = context.getDocument();
        // Falls back to the environment's HTML document when no handler stored one in the context.
        if (document == null) {
            document = context.getEnvironment().getDocument().getHtmlDocument();
        }

        Func2 func = (Func2) NamedRegistry.lookup("Func3<Document, Stream, IDisposable>");
        Disposable disposable = (Disposable) func.apply(document, context.getStream());

        if (disposable != null) {
            disposable.dispose();
        }

        context.getEnvironment().getSettings().getUriFilter().release(context.getStream());

        this.passOn(context);
    }
}
