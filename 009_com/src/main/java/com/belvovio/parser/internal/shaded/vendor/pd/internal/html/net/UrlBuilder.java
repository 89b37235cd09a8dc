/*
 * Builds HtmlUrl instances by resolving a value against a base URL; resolveUrl resolves an
 * existing URL's href against the base again.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.html.HtmlUrl;

public class UrlBuilder {
    public HtmlUrl createUrl(String value, String baseUrl) {
        return new HtmlUrl(baseUrl, value);
    }

    public HtmlUrl resolveUrl(HtmlUrl url, String baseUrl) {
        return new HtmlUrl(baseUrl, url.getHref());
    }
}
