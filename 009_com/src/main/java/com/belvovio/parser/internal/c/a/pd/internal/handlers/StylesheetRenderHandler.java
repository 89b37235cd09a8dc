/*
 * Serializes a CssStyleSheet carried by a typed request into memory and replaces the response with
 * a synthetic 200 CSS response, then passes on. It follows the same steps as
 * DocumentRenderHandler.renderDocument, with the CSS serializer in place of the DOM serializer.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StreamBody;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.states.TypedLinkState;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.DataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.StreamDataWriter;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssSerializer;
import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterOptions;
import com.belvovio.parser.internal.c.a.pd.internal.types.ValueConverter;

public class StylesheetRenderHandler extends Handler {
    @Override
    public boolean canHandle(HandlerContext context) {
        return context.getRequest().getValueType() == ValueConverter.typeOf(CssStyleSheet.class);
    }

    @Override
    public void handle(HandlerContext context) {
        // Requests with the CssStyleSheet value type must be TypedLinkState instances holding a
        // CssStyleSheet, or the casts throw.
        TypedLinkState state = (TypedLinkState) context.getRequest();

        Stream stream = new MemoryStream();
        DataWriter writer = new StreamDataWriter(stream);
        Disposable disposable = context.getEnvironment().beginDocument(state.getSourceUri());

        try {
            context.getEnvironment().getSettings().setDocumentUri(state.getTargetUri());
            // Unlike the document path, the base URI is set to its current value rather than
            // re-resolved against the request.
            context.getEnvironment().getSettings().setBaseUri(context.getEnvironment().getSettings().getBaseUri());
            CssWriterOptions options = new CssWriterOptions();
            options.setWriter(context.getEnvironment());
            options.setExternal(true);
            options.setHandler(context.getEnvironment().getSettings().getHandler());

            CssSerializer serializer = new CssSerializer();
            serializer.writeDocument((CssStyleSheet) state.getData(), writer, options);
        } finally {
            if (disposable != null) {
                disposable.dispose();
            }
        }

        writer.flush();
        // Rewinding after the flush makes the response body readable from its first byte.
        stream.seek(0, 0);

        context.setResponse(new HttpResponse(200));
        context.getResponse().setBody(new StreamBody(stream));
        context.getResponse().getHeaders().getHeader().setContentType(HtmlTags.ContentType.cssType);

        this.passOn(context);
    }
}
