/*
 * Pairs a leading and a trailing color with an integer offset as one brush. The copy methods write
 * the argument into the held color instead of replacing it, so references returned by the getters
 * stay current.
 */
package com.belvovio.parser.internal.drawing.brushes;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.core.imaging.graphics.Color2;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class PathBrushPair extends Brush {
    private Color2 leadingBrushes = new Color2();
    private Color2 trailingBrushes = new Color2();
    private int offset;

    public Color2 getLeadingBrushes() {
        return leadingBrushes;
    }

    public void copyLeadingBrushesTo(Color2 value) {
        value.copyTo(leadingBrushes);
    }

    public Color2 getTrailingBrushes() {
        return trailingBrushes;
    }

    public void copyTrailingBrushesTo(Color2 value) {
        value.copyTo(trailingBrushes);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }
}
