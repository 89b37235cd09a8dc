/*
 * Declares queries for sampling factors, component width and height by index, component count, and
 * a baseline flag.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.interfaces;

public interface ColorPalette {
    public int[] getSamplingFactors();

    public int getComponentHeight(int component);

    public int getComponentWidth(int component);

    public boolean isBaseline();

    public int getComponentCount();
}
