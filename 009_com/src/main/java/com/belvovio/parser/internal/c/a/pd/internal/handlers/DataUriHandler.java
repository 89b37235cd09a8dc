/*
 * Embeds a resource as a base64 data URI in place of a separate target, for content that the
 * render-mode settings assign to inlining. It checks the modes against the value 1 where
 * FilterHandler checks 0. When it runs, the chain stops here.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.MimeType;
import com.belvovio.parser.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.types.ValueConverter;

public class DataUriHandler extends Handler {
    @Override
    public boolean canHandle(HandlerContext context) {
        // HTML responses and Document requests are rejected first, so no mode setting can send
        // them here.
        if (context.getResponse() != null &&
                MimeType.isSameType(context.getResponse().getHeaders().
                        getHeader().getContentType(), HtmlTags.ContentType.htmlType)) {
            return false;
        }

        if (context.getRequest().getValueType() ==
                ValueConverter.typeOf(Document.class)) {
            return false;
        }

        // An inline content type under inline mode 1 is accepted at once; every other case,
        // including inline types under another inline mode, is decided by the default mode alone.
        if (context.getResponse() != null &&
                (MimeType.isSameType(context.getResponse().getHeaders().getHeader()
                        .getContentType(), HtmlTags.ContentType.inlineType) ||
                        MimeType.isSameType(context.getResponse().getHeaders()
                                .getHeader().getContentType(), HtmlTags.ContentType.secondInlineType)) &&
                context.getEnvironment().getSettings().getRenderMode().getInlineMode() == 1) {
            return true;
        }

        return context.getEnvironment().getSettings().getRenderMode().getDefaultMode() == 1;
    }

    /**
     * With no response or an unsuccessful one, the target URI is left unchanged and nothing else
     * happens.
     */
    @Override
    public void handle(HandlerContext context) {
        // Embeds the response body into the target URI; the chain ends here
        if (context.getResponse() != null && context.getResponse().isSuccess()) {
            // Example: a body of bytes 1, 2, 3 becomes the base64 text AQID, and the target URI
            // becomes "data:", then the MIME type, then ";base64,AQID".
            String data = Convert.toBase64(context.getResponse().getBody().getBytes());
            context.getRequest().setTargetUri(new HtmlUrl(
                    StringUtils.concat("data:",
                            MimeType.getMimeType(context.getResponse().getHeaders().
                                    getHeader().getContentType()),
                            ";base64,", data)));
        }
    }

}
