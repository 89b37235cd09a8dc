/*
 * Routes a resource through the settings' URI filter, which yields the output stream and may
 * rewrite the target URI; it runs for HTML responses, Document requests, and content the render
 * modes set to 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.MimeType;
import com.belvovio.parser.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.types.ValueConverter;

public class FilterHandler extends Handler {
    @Override
    public boolean canHandle(HandlerContext context) {
        // Because && binds tighter than ||, this reads: a response exists and either it has an
        // inline type with inline mode 0, or it has the HTML type.
        if (context.getResponse() != null &&
                ((MimeType.isSameType(context.getResponse().getHeaders().
                        getHeader().getContentType(), HtmlTags.ContentType.inlineType) ||
                        MimeType.isSameType(context.getResponse().getHeaders().
                                getHeader().getContentType(), HtmlTags.ContentType.secondInlineType)) &&
                        context.getEnvironment().getSettings().
                                getRenderMode().getInlineMode() == 0 ||
                        MimeType.isSameType(context.getResponse().getHeaders().getHeader()
                                .getContentType(), HtmlTags.ContentType.htmlType))) {
            return true;
        }

        if (context.getRequest().getValueType() ==
                ValueConverter.typeOf(Document.class)) {
            return true;
        }

        return context.getEnvironment().getSettings().getRenderMode().getDefaultMode() == 0;
    }

    @Override
    public void handle(HandlerContext context) {
        // The filter may replace the target URI through the array element
        HtmlUrl[] targetUri = new HtmlUrl[1];
        targetUri[0] = context.getRequest().getTargetUri();
        // The stream is kept in the context for DocumentDisposeHandler, which copies the body into
        // it and releases it.
        context.setStream(context.getEnvironment().
                getSettings().getUriFilter().filter(targetUri));
        context.getRequest().setTargetUri(targetUri[0]);
        this.passOn(context);
    }


}
