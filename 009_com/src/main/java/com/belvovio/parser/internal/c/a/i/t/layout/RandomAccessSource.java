/*
 * Combines pixel sink, position tracking and disposal; reader factories return it.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.runtime.Disposable;

public interface RandomAccessSource extends PixelSink, PositionTracker, Disposable {
}
