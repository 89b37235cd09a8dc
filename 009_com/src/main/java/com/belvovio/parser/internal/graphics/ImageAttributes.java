/*
 * Holds an ImageInfo and fills it from graphics types. The frame style comes from a color matrix,
 * the frame bounds from two colors given as ARGB values, and the points from color pairs.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageInfo;
import com.belvovio.parser.internal.lib.imaging.graphics.toolkit.colors.ColorValue;
import com.belvovio.parser.internal.lib.imaging.graphics.xmp.PointConverter;
import com.belvovio.parser.internal.lib.imaging.graphics.xmp.StyleConverter;

@Attribute2
public final class ImageAttributes {
    public final ImageInfo imageInfo;

    public ImageAttributes() {
        this.imageInfo = new ImageInfo();
    }

    public void setFrameStyle(final ColorMatrix colorMatrix, final int n, final int n2) {
        this.imageInfo.setFrameStyle(StyleConverter.fromMatrix(colorMatrix), n, n2);
    }

    /**
     * Each color is passed to ImageInfo as its packed ARGB int, converted into a ColorValue.
     */
    public void setFrameBounds(final Color2 color2, final Color2 color3) {
        this.imageInfo.setFrameBounds(ColorValue.fromArgbInt(color2.getArgb()), ColorValue.fromArgbInt(color3.getArgb()));
    }

    public void setPoints(final ColorPair[] array) {
        this.imageInfo.setPoints(PointConverter.fromPairs(array));
    }
}
