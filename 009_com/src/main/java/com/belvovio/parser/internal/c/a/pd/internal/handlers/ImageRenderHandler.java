/*
 * Processes image responses: the body is buffered into a memory stream, handed with the
 * environment's HTML document to a function looked up by name, and the rewound stream becomes the
 * new response body.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.MimeType;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.StreamBody;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.NamedRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StreamHelper;

public class ImageRenderHandler extends Handler {
    @Override
    public boolean canHandle(HandlerContext context) {
        // By operator precedence, isSuccess is required only for the first image type; the other
        // two types are accepted whether or not the response succeeded.
        return (context.getResponse().isSuccess() &&
                MimeType.isSameType(context.getResponse().getHeaders().
                        getHeader().getContentType(), HtmlTags.ContentType.imageType)) ||
                MimeType.isSameType(context.getResponse().getHeaders().
                        getHeader().getContentType(), HtmlTags.ContentType.secondImageType) ||
                MimeType.isSameType(context.getResponse().getHeaders().
                        getHeader().getContentType(), HtmlTags.ContentType.thirdImageType);
    }

    @Override
    public void handle(HandlerContext context) {
        MemoryStream stream = StreamHelper.toMemoryStream(context.getResponse().getBody().getStream());

        Func2 func = (Func2) NamedRegistry.lookup("Func3<Document, MemoryStream, IDisposable>");
        // The lookup result is cast to Func2 and its result to Disposable; a null result is
        // allowed and simply not disposed.
        Disposable disposable = (Disposable) func.apply(context.getEnvironment().getDocument().getHtmlDocument(), stream);

        if (disposable != null) {
            disposable.dispose();
        }

        // Rewinds after the function may have read the stream, so the next reader of the body
        // starts at the beginning.
        stream.seek(0, 0);
        context.getResponse().setBody(new StreamBody(stream));
        this.passOn(context);
    }
}
