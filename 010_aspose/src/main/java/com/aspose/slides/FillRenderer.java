/*
 * Builds paint objects for a fill from state split between this object and its host. The host
 * stores the fill mode, and this object keeps a solid fill, a pattern fill and an optional
 * two-colour range. setColorRange switches the host to mode 3 and stores the range. createBrush,
 * disposeBrush and isEqualTo all branch on the host's current mode, so a brush is disposed only
 * while that mode is still 2, 3 or 4.
 */
package com.aspose.slides;

class FillRenderer implements StyleState {
    private StyleStateHolder host;
    /**
     * Null until setColorRange is called; the mode 3 branches read it without a null check.
     */
    private com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GlyphSpec colorRange = null;
    private WarpSettings patternFill;
    private SolidFill solidFill;

    public FillRenderer(StyleStateHolder host) {
        this.host = host;
        solidFill = new SolidFill();
        patternFill = new WarpSettings();
    }

    com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GlyphSpec getColorRange() {
        return colorRange;
    }

    SolidFill getSolidFill() {
        return solidFill;
    }

    WarpSettings getPatternFill() {
        return patternFill;
    }

    @Override
    public GradientFillInfo getFillSource() {
        return solidFill;
    }

    @Override
    public IWarpSettings getFillPattern() {
        return patternFill;
    }

    /**
     * Mode and range are set together here; createBrush and isEqualTo depend on this range
     * existing whenever the mode is 3.
     */
    @Override
    public void setColorRange(com.aspose.slides.internal.system.drawing.ColorValue startColor,
                              com.aspose.slides.internal.system.drawing.ColorValue endColor, int styleCode) {
        host.setFillMode(3);
        colorRange = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GlyphSpec(styleCode,
                startColor.toColorValue(), endColor.toColorValue());
    }

    int getFillMode() {
        return host.getFillMode();
    }

    /**
     * Wraps a copy of the rectangle in a path and builds the brush with factor 1, so colours come
     * out unscaled.
     */
    com.aspose.slides.internal.system.drawing.TransformablePaint createBrushFromColor(
            com.aspose.slides.internal.system.drawing.Rectangle2 rectangle) {
        com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path =
                new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
        path.addRectangle(rectangle.copy());
        return createBrush(path, false, 1.0f);
    }

    /**
     * Works the same as createBrushFromColor, but for a float rectangle.
     */
    com.aspose.slides.internal.system.drawing.TransformablePaint createBrushFromImage(
            com.aspose.slides.internal.system.drawing.RectangleF rectangle) {
        com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path =
                new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry();
        path.addRectangle(rectangle.copy());
        return createBrush(path, false, 1.0f);
    }

    public com.aspose.slides.internal.system.drawing.TransformablePaint createBrush(
            com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry path, boolean flag, float factor) {
        // fill modes: 2 solid, 3 two-color range, 4 pattern
        switch (getFillMode()) {
            case 2:
                return getSolidFill().createBrush(path, null, flag, factor);
            // factor scales only red, green and blue, never alpha. Example: red 255 with factor
            // 0.5 gives (int) 127.5 = 127, truncated rather than rounded.
            case 3:
                com.aspose.slides.internal.system.drawing.ColorValue fromC =
                        com.aspose.slides.internal.system.drawing.ColorValue.fromArgb(
                                colorRange.getFirstPath().getAlpha() & 0xff,
                                (int) ((colorRange.getFirstPath().getRed() & 0xff) * factor),
                                (int) ((colorRange.getFirstPath().getGreen() & 0xff) * factor),
                                (int) ((colorRange.getFirstPath().getBlue() & 0xff) * factor))
                                .toColorValue();

                com.aspose.slides.internal.system.drawing.ColorValue toC =
                        com.aspose.slides.internal.system.drawing.ColorValue.fromArgb(
                                colorRange.getSecondPath().getAlpha() & 0xff,
                                (int) ((colorRange.getSecondPath().getRed() & 0xff) * factor),
                                (int) ((colorRange.getSecondPath().getGreen() & 0xff) * factor),
                                (int) ((colorRange.getSecondPath().getBlue() & 0xff) * factor))
                                .toColorValue();
                return new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GlyphSpec(
                        colorRange.getStyleCode(), fromC.toColorValue(), toC.toColorValue());
            case 4:
                return patternFill.buildWarpedPath(path, factor);
            // Any mode other than 2, 3 or 4 gets a solid brush of the empty colour.
            default:
                return new com.aspose.slides.internal.system.drawing.SolidBrush(
                        com.aspose.slides.internal.system.drawing.ColorValue.empty().toColorValue());
        }
    }

    /**
     * Modes 2, 3 and 4 dispose the brush. For any other mode, including the empty-colour brush
     * from createBrush's default branch, nothing is released.
     */
    public void disposeBrush(com.aspose.slides.internal.system.drawing.TransformablePaint toDispose) {
        switch (getFillMode()) {
            case 2:
            case 3:
                toDispose.dispose();
                break;
            case 4:
                toDispose.dispose();
                break;
            default:
                break;
        }
    }

    /**
     * Two renderers are equal only in modes 2, 3 or 4 with matching content; any other mode
     * compares unequal even when both modes match.
     */
    public boolean isEqualTo(FillRenderer other) {
        if (other == null)
            return false;
        if (getFillMode() != other.getFillMode())
            return false;
        if (getFillMode() == 2)
            return getSolidFill().isSameAs(other.getSolidFill());
        if (getFillMode() == 3) {
            // In mode 3 both renderers must have a colour range. The style code is compared first,
            // then each component of the end colour, then each component of the start colour.
            if (getColorRange().getStyleCode() != other.getColorRange().getStyleCode())
                return false;

            if (getColorRange().getSecondPath().getAlpha() == other.getColorRange().getSecondPath().getAlpha() &&
                    getColorRange().getSecondPath().getRed() == other.getColorRange().getSecondPath().getRed() &&
                    getColorRange().getSecondPath().getGreen() == other.getColorRange().getSecondPath().getGreen() &&
                    getColorRange().getSecondPath().getBlue() == other.getColorRange().getSecondPath().getBlue()) {
                if (getColorRange().getFirstPath().getAlpha() == other.getColorRange().getFirstPath().getAlpha() &&
                        getColorRange().getFirstPath().getRed() == other.getColorRange().getFirstPath().getRed() &&
                        getColorRange().getFirstPath().getGreen() == other.getColorRange().getFirstPath().getGreen() &&
                        getColorRange().getFirstPath().getBlue() == other.getColorRange().getFirstPath().getBlue())
                    return true;

            }
        } else {
            if (getFillMode() == 4) {
                return getPatternFill().isSameAs(other.getPatternFill());
            }
        }

        return false;
    }
}
