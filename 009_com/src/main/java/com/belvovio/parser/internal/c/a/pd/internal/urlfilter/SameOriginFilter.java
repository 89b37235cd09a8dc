package com.belvovio.parser.internal.c.a.pd.internal.urlfilter;

import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * A filter which accepts only URLs with the same host and protocol whose path
 * starts with the directory path of the base URL.
 */
public class SameOriginFilter extends UrlFilter {
    private final HtmlUrl baseUrl;

    public SameOriginFilter(HtmlUrl url) {
        // A new HtmlUrl is built from the href, so trimming the last segment below changes only
        // this filter's copy.
        baseUrl = new HtmlUrl(url.getHref());

        // Clear the last path segment so that only the directory part is compared
        if (baseUrl.url.pathSegments.size() > 0) {
            (baseUrl.url.pathSegments.get_Item(baseUrl.url.pathSegments.size() - 1)).trimTo(0);
        }
    }

    @Override
    public boolean accepts(HtmlUrl url) {
        // Prefix match on the directory path. Example: base /docs/page.html keeps /docs/, so
        // /docs/a/b.html passes and /other/x fails.
        return StringUtils.areEqual(url.getHost(), baseUrl.getHost()) &&
                StringUtils.areEqual(url.getProtocol(), baseUrl.getProtocol()) &&
                StringUtils.startsWith(url.getPathname(), baseUrl.getPathname());
    }
}
