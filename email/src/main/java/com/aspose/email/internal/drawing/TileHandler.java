package com.aspose.email.internal.drawing;

import com.aspose.email.internal.imaging.Rectangle;

/** Processes one tile (a rectangle of an image). */
public interface TileHandler {
    void process(Rectangle tile);
}
