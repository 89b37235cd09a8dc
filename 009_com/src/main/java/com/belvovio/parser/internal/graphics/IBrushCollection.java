/*
 * Lookups by index, color and level over a collection of brush colors and offsets.
 */
package com.belvovio.parser.internal.graphics;

public interface IBrushCollection {
    int getBrushCount();

    int[] getOffsets();

    boolean hasItems();

    int getPatternIndex(int index);

    int indexOf(Color2 color);

    int getLevel(int level);

    Color2 getBrush(int level);
}
