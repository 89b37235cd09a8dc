package com.belvovio.parser.internal.c.a.pd.internal.cssrules;

/**
 * Text holder that also keeps a local text, a media query and an order.
 */
public class LocalTextHolder extends TextHolder {

    private String localText;
    private String mediaQuery;
    /**
     * Plain stored value that defaults to 0 until setOrder runs. The two strings stay null until
     * set.
     */
    private int order;

    public String getLocalText() {
        return localText;
    }

    public void setLocalText(String localText) {
        this.localText = localText;
    }

    public String getMediaQuery() {
        return mediaQuery;
    }

    public void setMediaQuery(String mediaQuery) {
        this.mediaQuery = mediaQuery;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
