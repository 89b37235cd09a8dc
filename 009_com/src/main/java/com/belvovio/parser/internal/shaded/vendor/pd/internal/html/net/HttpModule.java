package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.collections.ItemList;

/**
 * Represents an HTTP module that can be added to an HTTP filter chain.
 */
public abstract class HttpModule {
    /**
     * Set by the chain on insertion and null until then, so applyFilters on a detached module
     * throws NullPointerException.
     */
    private HttpFilterChain chain;
    private ItemList<HttpFilter> filters;

    /**
     * Creates a new HttpModule instance.
     */
    protected HttpModule() {
        setFilters(new ItemList<HttpFilter>());
    }

    /**
     * Returns the filters assigned to the module.
     */
    public ItemList<HttpFilter> getFilters() {
        return filters;
    }

    private void setFilters(ItemList<HttpFilter> value) {
        filters = value;
    }

    /**
     * Hands the context to the next eligible module after this one, which lets a module delegate
     * down the chain.
     */
    protected void applyFilters(IHttpContext context) {
        this.chain.applyFrom(context, this);
    }

    /**
     * Instructs the module to handle the given context.
     *
     * @param context
     * The HTTP context containing the request and response.
     */
    public abstract void process(IHttpContext context);

    /**
     * Sets the HTTP filter chain at which the module is part of.
     *
     * @param chain
     * The HTTP filter chain the module is part of.
     */
    public void setChain(HttpFilterChain chain) {
        this.chain = chain;
    }
}
