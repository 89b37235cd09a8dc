/*
 * Extends the drawing services with accessors for a MediaType, a LayoutEngine, a ScanType and an
 * Orientation, plus a flag telling whether scripting is enabled.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.vendor.engine.pd.internal.media.LayoutEngine;
import com.belvovio.parser.internal.vendor.engine.pd.internal.media.MediaType;
import com.belvovio.parser.internal.vendor.engine.pd.internal.media.Orientation;
import com.belvovio.parser.internal.vendor.engine.pd.internal.media.ScanType;

public interface LayoutServices extends DrawingServices {
    MediaType getFontManager();

    LayoutEngine getLayoutEngine();

    ScanType getTextMetrics();

    boolean isScriptingEnabled();

    Orientation getStyleProvider();
}
