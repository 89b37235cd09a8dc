/*
 * Runs a stored string as script each time an event arrives, using the document's script engine. A
 * DomException raised during evaluation is caught and dispatched as an ErrorEvent through the
 * document's event dispatcher, so it does not propagate out of invoke. The event itself is not
 * passed to the script. Equality and hashing depend only on the string, so two listeners with the
 * same text are interchangeable.
 */
package com.belvovio.parser.internal.c.a.pd.internal.listeners;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.html.dom.events.ErrorEvent;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.scripting.DomException;

public class UrlNavigationListener implements EventCallback {
    private final String url;
    private final EventTargetNode document;
    private final HtmlDocument context;

    public UrlNavigationListener(HtmlDocument context, EventTargetNode document, String url) {
        this.document = document;
        this.url = url;
        this.context = context;
    }

    @Override
    public void invoke(Event evt) {
        try {
            context.getScriptEngine().evaluate(url);
        } catch (DomException exception) {
            // Only DomException is caught here, so any other exception still propagates to the
            // caller.
            context.getEventDispatcher().dispatch(new ErrorEvent(exception));
        }
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return isEqualTo(ValueConverter.asType(obj, UrlNavigationListener.class));
    }

    private boolean isEqualTo(UrlNavigationListener other) {
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, other)) {
            return true;
        }
        // StringUtils.areEqual compares the stored strings, and this agrees with hashCode using
        // url.hashCode().
        return StringUtils.areEqual(url, other.url);
    }
}
