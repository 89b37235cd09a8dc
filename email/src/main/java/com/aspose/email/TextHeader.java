/*
 * Header value backed by a RequestContext: the string constructor unquotes its input and wraps it
 * with 0 as the second argument, and getValue returns the context's string form.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;

class TextHeader extends HeaderValue {
    private final RequestContext context;

    public TextHeader(String value) {
        this(new RequestContext(TextEscaper.unquote(value), 0));
    }

    public TextHeader(RequestContext value) {
        super(stringConstB);
        this.context = value;
    }

    @Override
    protected String getValue() {
        return context.toString();
    }
}
