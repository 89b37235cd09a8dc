/*
 * Picks the target content type for a request and gives the request a unique target URI built from
 * the source URI and that type's extension, then passes on.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.html.MimeType;
import com.belvovio.parser.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.c.a.pd.internal.types.ValueConverter;

public class ContentTypeHandler extends Handler {

    @Override
    public boolean canHandle(HandlerContext context) {
        // Accepts every context, so whenever the chain's scan reaches it, it runs and nothing
        // after it is considered first.
        return true;
    }

    @Override
    public void handle(HandlerContext context) {
        MimeType targetType;
        // With no response yet, the type comes from the request's value type: Document gives the
        // HTML type, CssStyleSheet the CSS type, and anything else the default type.
        if (context.getResponse() == null) {
            if (context.getRequest().getValueType() == ValueConverter.typeOf(Document.class))
                targetType = HtmlTags.ContentType.htmlType;
            else if (context.getRequest().getValueType() == ValueConverter.typeOf(CssStyleSheet.class))
                targetType = HtmlTags.ContentType.cssType;
            else
                targetType = HtmlTags.ContentType.defaultType;
        } else {
            targetType = context.getResponse().getHeaders().getHeader().getContentType();
        }

        context.getRequest().setTargetUri(context.getEnvironment().createUniqueUri(context.getRequest().getSourceUri(), MimeType.getExtension(targetType)));
        this.passOn(context);
    }
}
