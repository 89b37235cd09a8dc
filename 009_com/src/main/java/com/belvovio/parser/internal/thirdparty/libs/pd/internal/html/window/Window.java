/*
 * Joins EventFilter, WrappedNodeView and Disposable into one window contract, which adds a getter
 * for a Window and one for its Location.
 */
package com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.window;

import com.belvovio.parser.internal.html.dom.events.EventFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.views.WrappedNodeView;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.ms.System.Disposable;

/**
 * The Window objects represents a window in a browser.
 */
public interface Window extends EventFilter, WrappedNodeView, Disposable
{
    Window getWindow();

    Location getLocation();
}
