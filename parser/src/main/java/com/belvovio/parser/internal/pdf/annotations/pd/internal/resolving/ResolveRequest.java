/*
 * Pairs a link string with caller data, both fixed at construction. LinkResolver.resolveRequest
 * builds a TypedLinkState from that data.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving;

public class ResolveRequest<TData> {
    private TData data;
    private String link;

    public ResolveRequest(TData data, String str) {
        setData(data);
        setLink(str);
    }

    public TData getData() {
        return this.data;
    }

    private void setData(TData data) {
        this.data = data;
    }

    public String getLink() {
        return this.link;
    }

    private void setLink(String str) {
        this.link = str;
    }
}
