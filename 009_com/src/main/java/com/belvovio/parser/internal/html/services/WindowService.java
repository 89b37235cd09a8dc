/*
 * Declares a LengthResolver that supplies the BrowserWindow for a given BrowsingContext.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.vendor.engine.pd.internal.html.window.BrowserWindow;

public interface WindowService extends LengthResolver {
    BrowserWindow getWindow(BrowsingContext document);
}
