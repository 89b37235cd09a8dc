package com.belvovio.parser.internal.c.a.pd.internal.urlfilter;

import com.belvovio.parser.internal.html.HtmlUrl;

/**
 * A filter which accepts all URLs
 */
public class AcceptAllFilter extends UrlFilter {

    /**
     * Every URL passes, so no host, scheme or path limit applies.
     */
    @Override
    public boolean accepts(HtmlUrl url) {
        return true;
    }
}
