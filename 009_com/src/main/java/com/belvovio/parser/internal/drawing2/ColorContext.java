/*
 * Holds a color space and a ColorModel2 resource as plain, independently settable references, with
 * no checks or defaults.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.shaded.graphics.engine.impl.rendering.ColorSpaceInfo;

public abstract class ColorContext {
    private ColorSpaceInfo colorSpaceRef;
    private ColorModel2 resource;

    protected ColorContext() {
    }

    public ColorSpaceInfo getColorSpace() {
        return colorSpaceRef;
    }

    public void setColorSpace(ColorSpaceInfo value) {
        colorSpaceRef = value;
    }

    public ColorModel2 getResource() {
        return resource;
    }

    public void setResource(ColorModel2 value) {
        resource = value;
    }
}
