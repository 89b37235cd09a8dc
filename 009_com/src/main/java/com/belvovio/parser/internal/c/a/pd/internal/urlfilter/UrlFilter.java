package com.belvovio.parser.internal.c.a.pd.internal.urlfilter;

import com.belvovio.parser.internal.html.HtmlUrl;

/**
 * Abstract base class for all URL filters
 */
public abstract class UrlFilter {

    /**
     * Checks if the given URL should be accepted
     *
     * @param url The URL to check
     * @return True if this URL can be accepted, false otherwise.
     */
    public abstract boolean accepts(HtmlUrl url);
}
