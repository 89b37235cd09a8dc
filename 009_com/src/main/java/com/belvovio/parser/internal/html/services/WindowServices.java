/*
 * Extends WindowService with factories that create a WindowFrame and a WindowTimer, each for a
 * given BrowserWindow.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.vendor.engine.pd.internal.html.window.BrowserWindow;
import com.belvovio.parser.internal.vendor.engine.pd.internal.html.window.WindowFrame;
import com.belvovio.parser.internal.vendor.engine.pd.internal.html.window.WindowTimer;

public interface WindowServices extends WindowService {
    WindowFrame createWindowFrame(BrowserWindow window);

    WindowTimer createWindowTimer(BrowserWindow window);
}
