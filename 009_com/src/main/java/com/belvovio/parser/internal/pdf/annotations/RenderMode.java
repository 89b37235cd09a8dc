/*
 * Registers fourteen named integer constants, numbered 0 through 13, with EnumBase when the class
 * is loaded. The private constructor prevents instances, so the names and values exist only
 * through that registration.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

/**
 * Represents rendering modes.
 */
public final class RenderMode extends EnumBase {

    static {
        // Each name is paired with an Integer value in declaration order; the names are stored
        // exactly as written here.
        EnumBase.register(new EnumBase.Values(RenderMode.class, Integer.class) {
        {
                addValue("Solid", 0);
                addValue("SolidWireframe", 1);
                addValue("Transparent", 2);
                addValue("TransparentWareFrame", 3);
                addValue("BoundingBox", 4);
                addValue("TransparentBoundingBox", 5);
                addValue("TransparentBoundingBoxOutline", 6);
                addValue("Wireframe", 7);
                addValue("ShadedWireframe", 8);
                addValue("Vertices", 9);
                addValue("ShadedVertices", 10);
                addValue("Illustration", 11);
                addValue("SolidOutline", 12);
                addValue("ShadedIllustration", 13);
                    }
    });
    }

    private RenderMode() {
    }

}
