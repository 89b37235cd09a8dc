/*
 * Entry points for loading and writing canvas transform data: loading returns quietly when it gets
 * no data, and every other call throws NotImplementedException2.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CanvasTransformData;

class CanvasTransformSerializer {
    public static void loadCanvasTransform(EffectContainer container, CanvasElement canvas, CanvasTransformData data) {
        // A null data object is the only case that finishes without an exception.
        if (data == null) {
            return;
        }
        throw new NotImplementedException2("LoadCanvasTransformElementData");
    }

    public static void writeCanvasTransform(CanvasElement canvas, CanvasTransformData data) {
        throw new NotImplementedException2("WriteCanvasTransformData");
    }
}
