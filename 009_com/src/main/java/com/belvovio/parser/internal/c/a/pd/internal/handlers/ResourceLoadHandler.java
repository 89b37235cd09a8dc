/*
 * Fetches the source URI over HTTP for requests that carry no prebuilt value, then either stops
 * the chain or passes on.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.c.a.pd.internal.types.ValueConverter;

public class ResourceLoadHandler extends Handler {
    @Override
    public boolean canHandle(HandlerContext context) {
        return context.getRequest().getValueType() == ValueConverter.typeOf(void.class);
    }

    @Override
    public void handle(HandlerContext context) {
        HttpRequest request = new HttpRequest(context.getRequest().getSourceUri());
        context.setResponse(context.getEnvironment().getDocument().getRequestFactory().send(request));
        context.getResponse().setRequest(request);

        // A blocked content type marks the context finished and ends the chain; a null blocked
        // list blocks nothing.
        if (context.getEnvironment().getSettings().getBlockedTypes() != null &&
                context.getEnvironment().getSettings().getBlockedTypes().containsItem(context.getResponse().getHeaders().getHeader().getContentType())) {
            context.setFinished(true);
            return;
        }

        // A failed response also ends the chain, but without setting finished.
        if (context.getResponse().isSuccess()) {
            context.getRequest().setRewritten(true);
            passOn(context);
        }
    }
}
