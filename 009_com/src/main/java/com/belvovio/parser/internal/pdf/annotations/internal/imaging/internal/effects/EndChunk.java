/*
 * Defines what an effect provides: a type code, an enabled flag, a settings writer, and an apply
 * step that maps layer pixels and bounds to new pixels.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.effects;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.matrix.LayerImage;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.resources2.LayerInfo;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;

public interface EndChunk {
    int getType();

    /**
     * Returns the resulting pixel array together with the bounds those pixels cover.
     */
    com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.pixels.Pair<int[], RectangleBase> apply(int[] data, LayerInfo info, RectangleBase layer, Vertex baseLocation, Vertex siblingLocation, LayerImage image);

    void writeSettings();

    boolean isEnabled();
}
