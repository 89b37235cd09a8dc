/*
 * Holds the fill settings of an OpenDocument style element: fill type, two colours, named
 * gradient, hatch, image and opacity references, image size and reference point, repeat mode and
 * fill rule. loadFrom reads them from a StyledXmlElement's attributes, mostly in the drawing
 * namespace. Callers such as FillParams.writeFill then change them through the setters. saveTo
 * writes them to a target element, adding hatch attributes only for a hatch fill and image, repeat
 * and fill-rule attributes only for a bitmap fill. Enum attributes are kept as bytes that index
 * the static name tables.
 */
package com.aspose.slides;

class ExtraProperties {
    /**
     * The byte kept in fillType is a position in this table, so 2 is bitmap and 4 is hatch. These
     * match the FillKindBytes.BITMAP and HATCH values that saveTo tests.
     */
    static final EnumValues FILL_TYPE_NAMES = new EnumValues(
            new String[] { "none", "solid", "bitmap", "gradient", "hatch" });
    /**
     * imageRefPoint indexes this table row by row, so 0 is top-left and 4 is center.
     */
    static final EnumValues POSITION_NAMES = new EnumValues(new String[] { "top-left", "top", "top-right", "left",
            "center", "right", "bottom-left", "bottom", "bottom-right" });
    /**
     * The repeat byte indexes this table; saveTo writes image size and reference-point offsets
     * only when it is 1, repeat.
     */
    static final EnumValues REPEAT_NAMES = new EnumValues(new String[] { "no-repeat", "repeat", "stretch" });
    static final EnumValues FILL_RULE_NAMES = new EnumValues(new String[] { "nonzero", "evenodd" });
    /**
     * Either an index into FILL_TYPE_NAMES or 5, which lies past the end of that table and keeps
     * saveTo from writing a fill attribute.
     */
    protected byte fillType;
    /**
     * This instance is kept for the object's lifetime; loadFrom and copyFillColorTo copy values
     * into it rather than replacing it, and its alpha carries the opacity.
     */
    protected com.aspose.slides.internal.system.drawing.ColorValue fillColor;
    protected com.aspose.slides.internal.system.drawing.ColorValue secondaryColor;
    protected String gradientName;
    protected String hatchName;
    protected String imageName;
    protected String opacityName;
    protected String tileRepeatOffset;
    protected boolean hatchSolid;
    protected double imageHeight;
    protected double imageWidth;
    protected byte imageRefPoint;
    protected int refPointX;
    protected int refPointY;
    protected int gradientStepCount;
    protected byte repeat;
    protected byte fillRule;
    /**
     * The last element given to loadFrom; saveTo writes to its own target argument instead.
     */
    protected StyledXmlElement element;
    static final String DRAWING_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    static final String SVG_COMPATIBLE_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";

    public ExtraProperties() {
        fillColor = new com.aspose.slides.internal.system.drawing.ColorValue();
        secondaryColor = new com.aspose.slides.internal.system.drawing.ColorValue();
        // 5 marks a fill type that is not written on save
        fillType = 5;
    }

    /**
     * With a null element nothing is loaded, so every field keeps its Java default. fillType is
     * then 0, none, which saveTo still writes except on a drawing-page-properties target, unlike
     * the 5 set by the no-argument constructor.
     */
    public ExtraProperties(StyledXmlElement element) {
        fillColor = new com.aspose.slides.internal.system.drawing.ColorValue();
        secondaryColor = new com.aspose.slides.internal.system.drawing.ColorValue();
        if (element != null) {
            loadFrom(element);
        }
    }

    /**
     * Every attribute is read whatever the fill type, so hatch and image settings are kept even
     * when the fill is solid. A null element leaves all fields unchanged.
     */
    void loadFrom(StyledXmlElement element) {
        if (element != null) {
            this.element = element;
            // The default fill is solid, index 1, on graphic-properties elements and none, index
            // 0, on all others.
            if ("graphic-properties".equals(element.getLocalName())) {
                fillType = (byte)element.getEnum(FILL_TYPE_NAMES, "fill", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 1);
            } else {
                fillType = (byte)element.getEnum(FILL_TYPE_NAMES, "fill", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 0);
            }

            // A missing fill-color falls back to the parsed default; the result is copied into the
            // existing fillColor instance.
            element.getColor5("fill-color", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0",
                    element.parseColor("#99ccff").toColorValue()).copyTo(fillColor);
            gradientName = element.getString("fill-gradient-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
            hatchName = element.getString("fill-hatch-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
            hatchSolid = element.getBoolean("fill-hatch-solid", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", false);
            imageHeight = element.getPointLength("fill-image-height", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 0.0);
            imageWidth = element.getPointLength("fill-image-width", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 0.0);
            imageName = element.getString("fill-image-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
            imageRefPoint = (byte)element.getEnum(POSITION_NAMES, "fill-image-ref-point", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 0);
            refPointX = element.getPercent("fill-image-ref-point-x", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 0);
            refPointY = element.getPercent("fill-image-ref-point-y", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 0);
            gradientStepCount = element.getInt("gradient-step-count", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 1);
            opacityName = element.getString("opacity-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
            // Opacity is read as a whole percent, defaulting to 100 (fully opaque). It is not
            // stored in a field but folded into the alpha of both colours below.
            int opacity = element.getPercent("opacity", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", 100);
            element.getColor5("secondary-fill-color", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0",
                    com.aspose.slides.internal.system.drawing.NamedColors.fromRgb(0).toColorValue()).copyTo(secondaryColor);
            // Only partial opacity changes alpha, and the same alpha goes to both colours.
            // Example: 50 gives 0.5 × 255 = 127.5, rounded to alpha 128.
            if (opacity < 100) {
                byte alpha = (byte)(int)com.aspose.slides.p6a2feef8.convert.MathHelper
                        .round((float)opacity / 100.0f * 255.0f);
                com.aspose.slides.internal.system.drawing.ColorValue res =
                        com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(alpha & 0xff, fillColor.toColorValue());
                res.copyTo(fillColor);
                res = com.aspose.slides.internal.system.drawing.ColorValue.withAlpha(alpha & 0xff, secondaryColor.toColorValue());
                res.copyTo(secondaryColor);
            }

            // repeat is read in the element's own namespace, not the drawing namespace, and
            // defaults to 1, repeat.
            repeat = (byte)element.getEnum(REPEAT_NAMES, "repeat", element.getNamespaceURI(), 1);
            tileRepeatOffset = element.getString("tile-repeat-offset", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0");
            // fill-rule comes from the SVG-compatible namespace; the default 0 is nonzero.
            fillRule = (byte)element.getEnum(FILL_RULE_NAMES, "fill-rule", "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", 0);
        }
    }

    /**
     * Colours are written only when they differ from ColorValue.EMPTY, and names only when they
     * are non-null. A fill type of none is left out on a drawing-page-properties element.
     */
    void saveTo(StyledXmlElement target) {
        if (fillType != 5 && (fillType != FillKindBytes.NONE
                || !"drawing-page-properties"
                        .equals(target.getLocalName()))) {
            target.setEnum(FILL_TYPE_NAMES, "fill", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", fillType);
        }

        if (com.aspose.slides.internal.system.drawing.ColorValue.differs(fillColor,
                com.aspose.slides.internal.system.drawing.ColorValue.EMPTY)) {
            target.setColor("fill-color", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", fillColor.toColorValue());
            // Opacity is derived back from the fill colour's alpha only. Example: alpha 128 gives
            // 128 × 100 / 255 ≈ 50.2, rounded to "50%", so a 50% read by loadFrom is written out
            // unchanged.
            if ((fillColor.getAlpha() & 0xff) < 255) {
                target.setString("opacity", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0",
                        com.aspose.slides.p6a2feef8.convert.StringHelper.format("{0}%",
                                (int)com.aspose.slides.p6a2feef8.convert.MathHelper
                                        .round(((fillColor.getAlpha() & 0xff) * 100)
                                                / 255.0f)));
            }
        }

        if (gradientName != null) {
            target.setString("fill-gradient-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", gradientName);
        }

        if (opacityName != null) {
            target.setString("opacity-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", opacityName);
        }

        if (com.aspose.slides.internal.system.drawing.ColorValue.differs(secondaryColor,
                com.aspose.slides.internal.system.drawing.ColorValue.EMPTY)) {
            target.setColor("secondary-fill-color", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", secondaryColor.toColorValue());
        }

        if (fillType == FillKindBytes.HATCH) // 0x04
        {
            if (hatchName != null) {
                target.setString("fill-hatch-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", hatchName);
            }

            target.setBoolean("fill-hatch-solid", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", hatchSolid);
        }

        if (fillType == FillKindBytes.BITMAP) // 0x02
        {
            if (imageName != null) {
                target.setString("fill-image-name", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", imageName);
            }

            // Image size and reference-point offsets are written only for tiled images. A zero or
            // NaN width or height is left out, as are zero x and y percentages.
            if (repeat == 1) // repeat
            {
                if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(imageWidth) && imageWidth != 0) {
                    target.setCentimeters("fill-image-width", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", imageWidth);
                }

                if (!com.aspose.slides.p6a2feef8.convert.DoubleUtils.isNaN(imageHeight) && imageHeight != 0) {
                    target.setCentimeters("fill-image-height", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", imageHeight);
                }

                target.setEnum(POSITION_NAMES, "fill-image-ref-point", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", imageRefPoint);
                if (refPointX != 0) {
                    target.setPercent("fill-image-ref-point-x", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", refPointX);
                }

                if (refPointY != 0) {
                    target.setPercent("fill-image-ref-point-y", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", refPointY);
                }
            }

            target.setEnum(POSITION_NAMES, "fill-image-ref-point", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", imageRefPoint);
            // Repeat, tile offset and fill rule are written for every bitmap fill. Repeat uses the
            // target's own namespace, matching how loadFrom reads it.
            target.setEnum(REPEAT_NAMES, "repeat", target.getNamespaceURI(), repeat);
            target.setString("tile-repeat-offset", "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0", tileRepeatOffset);

            target.setEnum(FILL_RULE_NAMES, "fill-rule", "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0", fillRule);
        }
    }

    byte getFillType() {
        return fillType;
    }

    void setFillType(byte fillType) {
        this.fillType = fillType;
    }

    /**
     * Returns the stored instance itself, so changes made through it alter this object's fill
     * colour.
     */
    com.aspose.slides.internal.system.drawing.ColorValue getFillColor() {
        return this.fillColor;
    }

    /**
     * The argument is the source here: its value is copied into this object's fillColor.
     */
    void copyFillColorTo(com.aspose.slides.internal.system.drawing.ColorValue toFill) {
        toFill.copyTo(this.fillColor);
    }

    com.aspose.slides.internal.system.drawing.ColorValue getSecondaryColor() {
        return this.secondaryColor;
    }

    byte getRepeat() {
        return repeat;
    }

    void setRepeat(byte repeat) {
        this.repeat = repeat;
    }

    String getImageName() {
        return imageName;
    }

    void setImageName(String imageName) {
        this.imageName = imageName;
    }

    double getImageWidth() {
        return imageWidth;
    }

    void setImageWidth(double imageWidth) {
        this.imageWidth = imageWidth;
    }

    double getImageHeight() {
        return imageHeight;
    }

    void setImageHeight(double imageHeight) {
        this.imageHeight = imageHeight;
    }

    String getGradientName() {
        return gradientName;
    }

    void setGradientName(String gradientName) {
        this.gradientName = gradientName;
    }

    String getHatchName() {
        return hatchName;
    }

    void setHatchName(String hatchName) {
        this.hatchName = hatchName;
    }

    byte getImageRefPoint() {
        return imageRefPoint;
    }

    void setImageRefPoint(byte imageRefPoint) {
        this.imageRefPoint = imageRefPoint;
    }

    int getRefPointX() {
        return refPointX;
    }

    void setRefPointX(int refPointX) {
        this.refPointX = refPointX;
    }

    int getRefPointY() {
        return refPointY;
    }

    void setRefPointY(int refPointY) {
        this.refPointY = refPointY;
    }

    /**
     * Read from gradient-step-count, defaulting to 1 when the attribute is absent; there is no
     * setter.
     */
    int getGradientStepCount() {
        return gradientStepCount;
    }
}
