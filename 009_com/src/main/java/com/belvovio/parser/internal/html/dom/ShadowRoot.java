package com.belvovio.parser.internal.html.dom;

/**
 * ShadowRoot is a descendant node to an element.
 */
public class ShadowRoot extends DocumentFragment {
    /**
     * Holds a ShadowRootMode constant; HtmlElement treats 1 as closed.
     */
    private int mode;
    private HtmlElement host;

    /**
     * Mode and host are fixed at construction; the setters are private.
     */
    public ShadowRoot(HtmlDocument owner, int mode, HtmlElement host) {
        super(owner);
        setMode(mode);
        setHost(host);
    }

    /**
     * Gets the mode (must be open or closed).
     */
    public int getMode() {
        return this.mode;
    }

    private void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Gets the host of the shadow root.
     */
    public HtmlElement getHost() {
        return this.host;
    }

    private void setHost(HtmlElement value) {
        this.host = value;
    }
}
