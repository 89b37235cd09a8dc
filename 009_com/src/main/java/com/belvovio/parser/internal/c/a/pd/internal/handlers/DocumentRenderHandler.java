/*
 * Serializes a DOM node into an in-memory stream and replaces the context's response with a
 * synthetic 200 HTML response carrying it, so the handlers after it see rendered HTML. handle
 * takes the node from a typed request, while CachedDocumentRenderHandler reuses renderDocument
 * with a document it built itself. The environment's document URI and base URI are changed as a
 * side effect.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StreamBody;
import com.belvovio.parser.internal.html.services.DomSerializerService;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.states.TypedLinkState;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.StreamDataWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.DomSerializerSettings;
import com.belvovio.parser.internal.c.a.pd.internal.types.ValueConverter;

public class DocumentRenderHandler extends Handler {
    @Override
    public boolean canHandle(HandlerContext context) {
        return context.getRequest().getValueType() == ValueConverter.typeOf(Document.class);
    }

    @Override
    public void handle(HandlerContext context) {
        // Requests with the Document value type must be TypedLinkState instances whose data is a
        // Document, or the casts throw.
        TypedLinkState state = (TypedLinkState) context.getRequest();
        renderDocument(context, (Document) state.getData());
    }

    protected void renderDocument(HandlerContext context, Document node) {
        Stream stream = new MemoryStream();
        DataWriter writer = new StreamDataWriter(stream);
        // The scope opened here is closed in the finally block even if serialization throws, and
        // only when beginDocument returned a non-null handle.
        Disposable disposable = context.getEnvironment().beginDocument(context.getRequest().getSourceUri());
        try {
            context.getEnvironment().getSettings().setDocumentUri(context.getRequest().getTargetUri());
            context.getEnvironment().getSettings().setBaseUri(context.getEnvironment().getSettings().getUriResolver().
                    resolve(context.getEnvironment().getSettings().getBaseUri(), context.getRequest()));

            DomSerializerSettings settings = new DomSerializerSettings();
            settings.setDocumentWriter(context.getEnvironment());
            settings.setEmitBaseUri(true);
            settings.setWriterFactory(context.getEnvironment().getSettings().getHandler());
            context.getEnvironment().getDocument().getService(DomSerializerService.class).getSerializer().
                    writeNode(node, writer, settings);
        } finally {
            if (disposable != null) {
                disposable.dispose();
            }
        }

        writer.flush();
        // Flushing and then rewinding to position 0 lets the reader of the response body start at
        // the first serialized byte instead of at the end of what was written.
        stream.seek(0, 0);

        context.setResponse(new HttpResponse(200));
        context.getResponse().setBody(new StreamBody(stream));
        context.getResponse().getHeaders().getHeader().setContentType(HtmlTags.ContentType.htmlType);

        // passOn uses this instance's position, so when called from CachedDocumentRenderHandler
        // the scan resumes after that handler's place in the chain.
        this.passOn(context);
    }
}
