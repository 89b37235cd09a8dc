/*
 * Joins frame settings, partial pixel processing and position tracking into the type the builder
 * factories return.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.core.engine.graphics.psd.pixels.PartialPixelProcessor;

public interface TextStream extends FrameSettings, PartialPixelProcessor, PositionTracker {
}
