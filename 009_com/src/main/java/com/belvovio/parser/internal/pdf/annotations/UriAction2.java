/*
 * Holds a URL string that callers read through getUrl.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class UriAction2 extends StructureElementHolder {
    private String url;

    public String getUrl() {
        return this.url;
    }
}
