/*
 * Records what is known about one resolved link. The source URI is the lookup key, and the target
 * URI is what the relative link points to. visited makes the handlers run only once, and rewritten
 * decides whether the resolver returns the new link or the original string. The default
 * constructor starts unrewritten; subclasses may start rewritten.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.states;

import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.TypeInfo;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ValueConverter;

public class LinkState {
    private HtmlUrl sourceUri;
    private HtmlUrl targetUri;

    private boolean visited;
    private boolean rewritten;

    public LinkState()
    {
    }
    protected LinkState(boolean rewritten)
    {
        this.setRewritten(rewritten);
    }

    public HtmlUrl getSourceUri() {
        return this.sourceUri;
    }

    public void setSourceUri(HtmlUrl aHtmlUrl) {
        this.sourceUri = aHtmlUrl;
    }

    public HtmlUrl getTargetUri() {
        return this.targetUri;
    }

    public void setTargetUri(HtmlUrl aHtmlUrl) {
        this.targetUri = aHtmlUrl;
    }

    public boolean isVisited() {
        return this.visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public boolean isRewritten() {
        return this.rewritten;
    }

    public void setRewritten(boolean rewritten) {
        this.rewritten = rewritten;
    }

    public TypeInfo getValueType() {
        // Untyped states report the void type because they carry no data.
        return ValueConverter.getType(Void.TYPE);
    }
}
