/*
 * A content line named by ContentLine.stringConstCapI whose value is held as a RequestContext
 * built from text. getValue returns null, not empty text, when no value was set, as after the
 * no-argument constructor.
 */
package com.aspose.email;

import com.aspose.email.internal.core.RequestContext;

class UrlProperty extends ContentLine {
    private RequestContext url;

    public UrlProperty() {
        super(ContentLine.stringConstCapI);
    }

    public UrlProperty(HeaderCollection2 headers, String value) {
        super(ContentLine.stringConstCapI, headers);

        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.url = new RequestContext(value);
    }

    @Override
    protected String getValue() {

        return this.url == null ? null : this.url.toString();
    }

}
