/*
 * Holds one set of line drawing values: width, color, line style, dash style, a flat-cap flag, and
 * the arrowhead style, length and width for each end. One constructor builds a plain line from a
 * color and a width with fixed defaults. The other copies every value from a LineFormat. The
 * getters return the fields as stored.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;

class LineProperties {
    float width;
    /**
     * Each instance owns its ColorValue, and both constructors copy into it with copyTo rather
     * than keeping the caller's object.
     */
    ColorValue color = new ColorValue();
    int style;
    int dashStyle;
    boolean flatCap;
    int beginArrowStyle;
    int beginArrowLength;
    int beginArrowWidth;
    int endArrowStyle;
    int endArrowLength;
    int endArrowWidth;

    public float getWidth() {
        return width;
    }

    public ColorValue getColor4() {
        return color;
    }

    public int getStyle() {
        return style;
    }

    public int getDashStyle() {
        return dashStyle;
    }

    public boolean isFlatCap() {
        return flatCap;
    }

    public int getBeginArrowStyle() {
        return beginArrowStyle;
    }

    public int getBeginArrowLength() {
        return beginArrowLength;
    }

    public int getBeginArrowWidth() {
        return beginArrowWidth;
    }

    public int getEndArrowStyle() {
        return endArrowStyle;
    }

    public int getEndArrowLength() {
        return endArrowLength;
    }

    public int getEndArrowWidth() {
        return endArrowWidth;
    }

    /**
     * Defaults for a plain line: style, dash style and both arrow styles are 0, there is no flat
     * cap, and both arrow lengths and widths are 1.
     */
    LineProperties(ColorValue color, float width) {
        this.width = width;
        color.copyTo(this.color);
        this.style = 0;
        this.dashStyle = 0;
        this.flatCap = false;
        this.endArrowStyle = 0;
        this.beginArrowStyle = 0;
        this.endArrowLength = 1;
        this.beginArrowLength = 1;
        this.endArrowWidth = 1;
        this.beginArrowWidth = 1;
    }

    LineProperties(LineFormat lineFormat) {
        // The LineFormat width is narrowed to float.
        this.width = (float) lineFormat.getWidth();
        // The color comes from the line fill's solid fill color, converted through
        // ColorValue.fromColor.
        ColorValue.fromColor(lineFormat.getFillFormat().getSolidFillColor().getColor())
                .copyTo(this.color);
        this.style = lineFormat.getStyle();
        this.dashStyle = lineFormat.getDashStyle();
        // flatCap is true only when the cap style is 0; any other cap style gives false.
        this.flatCap = lineFormat.getCapStyle() == 0;
        this.beginArrowStyle = lineFormat.getBeginArrowheadStyle();
        this.beginArrowLength = lineFormat.getBeginArrowheadLength();
        this.beginArrowWidth = lineFormat.getBeginArrowheadWidth();
        this.endArrowStyle = lineFormat.getEndArrowheadStyle();
        this.endArrowLength = lineFormat.getEndArrowheadLength();
        this.endArrowWidth = lineFormat.getEndArrowheadWidth();
    }
}
