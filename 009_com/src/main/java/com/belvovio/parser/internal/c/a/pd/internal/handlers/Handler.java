/*
 * Base for chain links: canHandle decides whether a handler runs, and passOn continues the scan
 * after this handler in its chain.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

public abstract class Handler {
    private HandlerChain chain;

    public abstract boolean canHandle(HandlerContext context);

    public abstract void handle(HandlerContext context);

    public void setChain(HandlerChain chain) {
        this.chain = chain;
    }

    protected void passOn(HandlerContext context) {
        chain.runAfter(context, this);
    }
}
