/*
 * Fixed set of shared color space instances, each holding a PDF name, a short name and a component
 * count. The constructor is private, so only the five static instances exist. Callers reach them
 * through fromType, which maps an integer code, or through the named getters, and then read the
 * name and component count.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.ext.core.shared.toolkit.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * This class represents a PDF object 'ColorSpace'.
 */
class ColorSpace2 {
    private final String name;
    private final String shortName;
    /**
     * Number of color values per sample: 1 for gray and indexed, 3 for RGB, 4 for CMYK and 0 for
     * pattern.
     */
    private final int components;
    private static final ColorSpace2 GRAY = new ColorSpace2("DeviceGray", "G", 1);
    private static final ColorSpace2 RGB = new ColorSpace2("DeviceRGB", "RGB", 3);
    private static final ColorSpace2 CMYK = new ColorSpace2("DeviceCMYK", "CMYK", 4);
    private static final ColorSpace2 INDEXED = new ColorSpace2("Indexed", "I", 1);
    private static final ColorSpace2 PATTERN = new ColorSpace2("Pattern", StringHelper.empty, 0);

    private ColorSpace2(String name, String shortName, int components) {
        this.name = name;
        this.shortName = shortName;
        this.components = components;
    }

    /**
     * Gets the shared ColorSpace instance.
     *
     * @param type The int colorSpace.
     * @return The shared ColorSpace instance.
     * @throws InvalidOperationException2 if the color space type is unknown.
     */
    static ColorSpace2 fromType(int type) {
        // Code 2 gives gray, 0 gives RGB and 1 gives indexed; any other code, 3 or -1 for
        // instance, throws.
        switch (type) {
            case 2:
                return GRAY;
            case 0:
                return RGB;
            case 1:
                return INDEXED;
            default:
                throw new InvalidOperationException2("Unknown bitmap color space.");
        }
    }

    static ColorSpace2 getGray() {
        return GRAY;
    }

    static ColorSpace2 getRgb() {
        return RGB;
    }

    static ColorSpace2 getIndexed() {
        return INDEXED;
    }

    static ColorSpace2 getPattern() {
        return PATTERN;
    }

    String getName() {
        return this.name;
    }

    int getComponents() {
        return this.components;
    }
}
