/*
 * Rewrites links only for states whose source URI equals the base URI given to the constructor;
 * all other links are returned unchanged. The link is placed under a folder named after the
 * target's file name without extension, plus "_files". A target "page.html" with link "a.png"
 * gives "page_files", the separator, then "a.png".
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.rewriters;

import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.states.LinkState;

public class ResourceLinkRewriter extends LinkRewriter {
    private final HtmlUrl baseUri;

    public ResourceLinkRewriter(HtmlUrl baseUri2) {
        this.baseUri = baseUri2;
    }

    @Override
    public String rewrite(String link, LinkState state) {
        if (this.baseUri.isSameUrl(state.getSourceUri())) {
            String directoryName = PathConstants.getFileNameWithoutExtension(state.getTargetUri().getHref());
            return PathConstants.combine(StringUtils.concat(directoryName, "_files", PathConstants.SEPARATOR ), link);
        }
        return link;
    }
}
