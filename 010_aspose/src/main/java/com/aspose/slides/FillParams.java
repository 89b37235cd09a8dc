/*
 * Collects fill settings from one or more sources into a single kind plus the matching colour or
 * format object, which writeFill then maps onto ExtraProperties. Sources are applied in order, so
 * a later source overrides the kind and colour of an earlier one. A FillReference is resolved by
 * first applying the source it points to and then its own colour.
 */
package com.aspose.slides;

class FillParams {
    /**
     * Stays -1 until some source sets a kind; writeFill treats -1 like none.
     */
    private byte kind;
    private PatternFormat patternFormat;
    private GradientFormat gradientFormat;
    private PictureFillFormat pictureFormat;
    private com.aspose.slides.internal.system.drawing.ColorValue fillColor;

    /**
     * Null entries in the array are skipped by applySource.
     */
    public FillParams(IFillParamSource[] sources) {
        kind = -1;
        fillColor = com.aspose.slides.internal.system.drawing.ColorValue.EMPTY.toColorValue();

        IFillParamSource[] items = sources;
        for (IFillParamSource source : items) {
            applySource(source);
        }
    }

    FillParams(FillFormat format) {
        kind = -1;
        fillColor = com.aspose.slides.internal.system.drawing.ColorValue.EMPTY.toColorValue();
        applySource(format);
    }

    FillParams(IFillParamSource source) {
        kind = -1;
        fillColor = com.aspose.slides.internal.system.drawing.ColorValue.EMPTY.toColorValue();
        applySource(source);
    }

    FillParams() {
        kind = -1;
        fillColor = com.aspose.slides.internal.system.drawing.ColorValue.EMPTY.toColorValue();
    }

    PatternFormat getPatternFormat() {
        return patternFormat;
    }

    GradientFormat getGradientFormat() {
        return gradientFormat;
    }

    PictureFillFormat getPictureFormat() {
        return pictureFormat;
    }

    com.aspose.slides.internal.system.drawing.ColorValue getFillColor() {
        return fillColor;
    }

    byte getFillKind() {
        return kind;
    }

    /**
     * Format objects from earlier sources are not cleared when a later source changes kind, so
     * only the one matching getFillKind applies. A kind that no switch handles leaves the current
     * kind unchanged.
     */
    void applySource(IFillParamSource source) {
        if (source == null) {
            return;
        }
        if (source instanceof FillFormat) {
            FillFormat format = (FillFormat)source;
            // fill kinds: 0 none, 1 solid, 2 gradient, 3 pattern, 4 picture
            switch (format.kind) {
            case FillKindBytes.SOLID:
                kind = FillKindBytes.SOLID;
                com.aspose.slides.internal.system.drawing.ColorValue.fromColor(format.getSolidFillColor()
                        .getColor()).copyTo(fillColor);
                break;
            case 2:
                kind = 2;
                gradientFormat = (GradientFormat)format.getGradientFormat();
                break;
            case 3:
                kind = 3;
                patternFormat = (PatternFormat)format.getPatternFormat();
                break;
            case 4:
                kind = 4;
                pictureFormat = (PictureFillFormat)format.getPictureFillFormat();
                break;
            case FillKindBytes.NONE:
                kind = FillKindBytes.NONE;
            }
        }
        // A line fill carries only solid or none; any other line fill kind changes nothing.
        if (source instanceof LineFillFormat) {
            LineFillFormat format = (LineFillFormat)source;
            switch (format.kind) {
            case FillKindBytes.SOLID:
                kind = FillKindBytes.SOLID;
                format.color.getColor().copyTo(fillColor);
                break;
            case FillKindBytes.NONE:
                kind = FillKindBytes.NONE;
            }
        } else {
            if (source instanceof FillReference) {
                FillReference reference = (FillReference)source;
                applySource(reference.source);
                // The reference's colour, when present, replaces any colour the referenced source
                // gave, while the kind still comes from that source.
                if (reference.colorFormat != null) {
                    reference.colorFormat.getFillColor().copyTo(fillColor);
                }
            }
        }
    }

    /**
     * Kinds here follow FillFormat numbering, which differs from the ExtraProperties table.
     * Gradient kind 2 becomes fill type 3, and both pattern kind 3 and picture kind 4 become fill
     * type 2, bitmap.
     */
    void writeFill(ExtraProperties properties, BaseSlide slide, OdpDocumentReader document,
            com.aspose.slides.binary.FloatColor randomizeHatchColor) {
        switch (getFillKind()) {
        case FillKindBytes.NONE:
        case -1:
            properties.setFillType((byte)0);
            break;
        case FillKindBytes.SOLID:
            properties.setFillType((byte)1);
            properties.copyFillColorTo(getFillColor().toColorValue());
            break;
        case 2:
            properties.setFillType((byte)3);
            getGradientFormat().writeTo(properties, slide, document);
            break;
        case 3:
            properties.setFillType((byte)2);
            getPatternFormat().writePattern(properties, document, randomizeHatchColor);
            break;
        case 4:
            properties.setFillType((byte)2);
            getPictureFormat().writePicture(properties, slide, document);
            break;
        }
    }
}
