/*
 * Picks the path builder for a stroke: CompatiblePathBuilder when both cap codes are in a small
 * accepted set, and GenericPathBuilder otherwise.
 */
package com.aspose.slides.internal.imaging.graphics.stroke;

import com.aspose.slides.internal.imaging.graphics.dashpath.PathOutput;

public class PathSinkFactory {

    public static PathSink create(
        float width, PathOutput output,
        int startCap, int endCap, int join)
    {
        // The join code plays no part in the choice.
        if (isCompatible(startCap, endCap))
            return new CompatiblePathBuilder(width, output, startCap, endCap, join);
        return new GenericPathBuilder(width, output, startCap, endCap, join);
    }

    public static boolean isCompatible(int startCap, int endCap) {
        return isSupportedCode(startCap) && isSupportedCode(endCap);
    }

    public static boolean isSupportedCode(int code) {
        return code == 0x10 || code == 0 || code == 1 ||
            code == 2 || code == 3;
    }

}
