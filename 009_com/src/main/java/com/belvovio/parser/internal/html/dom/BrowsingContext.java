package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpHandler;
import com.belvovio.parser.internal.html.services.ServiceRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.Window;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;

/**
 * A browsing context is a program, window, or tab that displays and collects the data into an HTML
 * document that the user requests.
 */
public interface BrowsingContext extends ServiceRegistry, Disposable {
    /**
     * Gets the security level this browsing context should obey.
     */
    int getSecurity();

    /**
     * Gets the parent browsing context if available.
     */
    BrowsingContext getParent();

    /**
     * Gets the document which is currently shown / active.
     */
    HtmlDocument getDocument();

    /**
     * Gets the window of this browsing context.
     */
    Window getWindow();

    /**
     * Gets the network handler.
     */
    HttpHandler getNetwork();
}
