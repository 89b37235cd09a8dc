package com.belvovio.parser.internal.c.a.pd.internal.urlfilter;

import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * A filter which accepts only URLs with the same scheme and host.
 */
public class SameSchemeHostFilter extends UrlFilter {

    private final HtmlUrl baseUrl;

    public SameSchemeHostFilter(HtmlUrl baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public boolean accepts(HtmlUrl url) {
        // Path, query and fragment are ignored; only host and protocol must be equal.
        return StringUtils.areEqual(url.getHost(), baseUrl.getHost()) &&
                StringUtils.areEqual(url.getProtocol(), baseUrl.getProtocol());
    }
}
