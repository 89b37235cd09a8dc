package com.aspose.email;

import com.aspose.email.internal.net.CookieContainer;

/**
 * Holds a cookie container.
 */
public class ExchangeCookieContainer {
    /**
     * Null until setContainer is called; getContainer returns whatever was last set, including
     * null.
     */
    private CookieContainer container;

    /**
     * Sets the cookie container.
     */
    public void setContainer(CookieContainer cookieContainer) {
        container = cookieContainer;
    }

    /**
     * Returns the cookie container.
     */
    public CookieContainer getContainer() {
        return container;
    }
}
