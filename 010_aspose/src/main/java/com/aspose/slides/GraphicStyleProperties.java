/*
 * Exposes the attributes of a style's graphic properties as typed getters and setters. None of
 * these values is kept in a field here: each accessor passes an attribute local name and one of
 * three namespace URIs to a StyledXmlElement helper chosen by the kind of value, such as string,
 * enum, length, color, boolean, double or percent. Enumerated attributes are exchanged as byte
 * codes through the ValueList constants. The only extra state is extraProperties, which
 * normalizeChildren rebuilds from the element after the base normalization and refreshChildren
 * writes back before the base refresh.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.NamedColors;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

/**

     * The GraphicStyleProperties implements style:graphic-properties element

*/

class GraphicStyleProperties extends StyledXmlElement
{

    /**
     * Keyword lists for the enumerated attributes. A getter and its setter always pass the same
     * list with the same attribute name, and VISIBILITY_VALUES is the list used for the shadow
     * attribute.
     */
    static final ValueList COLOR_MODE_VALUES = new ValueList(new String[] { "greyscale", "mono", "watermark", "standard" });
    static final ValueList TEXTAREA_VERTICAL_ALIGN_VALUES = new ValueList(new String[] { "top", "middle", "bottom", "justify" });
    static final ValueList TEXTAREA_HORIZONTAL_ALIGN_VALUES = new ValueList(new String[] { "left", "center", "right", "justify" });
    static final ValueList VISIBILITY_VALUES = new ValueList(new String[] { "visible", "hidden" });
    static final ValueList LINE_JOIN_VALUES = new ValueList(new String[] { "miter", "round", "bevel", "middle", "none", "inherit" });
    static final ValueList STROKE_VALUES = new ValueList(new String[] { "none", "dash", "solid" });

    /**
     * Stroke width, stroke color and stroke opacity use the SVG-compatible URI, and the five
     * padding attributes use the XSL-FO-compatible URI. Every other attribute uses the drawing
     * URI, and an attribute with the same local name under another URI is not the one these
     * accessors touch.
     */
    static final String DRAWING_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
    static final String SVG_COMPATIBLE_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    static final String XSL_FO_COMPATIBLE_NAMESPACE = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

    static final String GRAPHIC_PROPERTIES_ELEMENT = "graphic-properties";

    /**
     * Starts as a new ExtraProperties so getExtraProperties has an object before normalizeChildren
     * runs; normalizeChildren then replaces it with one built from this element.
     */
    protected ExtraProperties extraProperties = new ExtraProperties();

    public GraphicStyleProperties(String localName, String namespaceUri, String prefix, XmlDocument ownerDocument)
    {
        super(localName, namespaceUri, prefix, ownerDocument);
    }

    @Override
    void normalizeChildren()
    {
        // Base normalization runs first, and only then is extraProperties rebuilt from this
        // element. This discards any object installed earlier through setExtraProperties.
        super.normalizeChildren();
        extraProperties = new ExtraProperties(this);
    }

    @Override
    void refreshChildren()
    {
        // Pushes extraProperties into this element before the base refresh, so a replacement set
        // through setExtraProperties takes effect here. A null stored through that setter makes
        // this line throw NullPointerException.
        extraProperties.refresh(this);
        super.refreshChildren();
    }

    public ExtraProperties getExtraProperties()
    {
        return extraProperties;
    }

    public void setExtraProperties(ExtraProperties value)
    {
        extraProperties = value;
    }

    public byte getStrokeStyle()
    {
        // Reads the keyword through STROKE_VALUES and narrows the int code to byte, with 2 passed
        // as the default code.
        return (byte)getEnum(STROKE_VALUES, "stroke", DRAWING_NAMESPACE, 2);
    }

    public void setStrokeStyle(byte value)
    {
        setEnum(STROKE_VALUES, "stroke", DRAWING_NAMESPACE, value);
    }

    public String getStrokeDash()
    {
        // stroke-dash and stroke-dash-names are kept as raw strings; this class neither parses nor
        // checks them.
        return getStringValue("stroke-dash", DRAWING_NAMESPACE);
    }

    public void setStrokeDash(String value)
    {
        setStringValue("stroke-dash", DRAWING_NAMESPACE, value);
    }

    public String getStrokeDashNames()
    {
        return getStringValue("stroke-dash-names", DRAWING_NAMESPACE);
    }

    public void setStrokeDashNames(String value)
    {
        setStringValue("stroke-dash-names", DRAWING_NAMESPACE, value);
    }

    public double getStrokeWidth()
    {
        // Lengths are read through getPointLength with a default, NaN here, and written through
        // setCentimeters. Callers must test the result with Double.isNaN, because NaN never
        // compares equal to anything, not even itself.
        return getPointLength("stroke-width", SVG_COMPATIBLE_NAMESPACE, Double.NaN);
    }

    public void setStrokeWidth(double value)
    {
        setCentimeters("stroke-width", SVG_COMPATIBLE_NAMESPACE, value);
    }

    public ColorValue getStrokeColor()
    {
        // A fresh default is built from NamedColors.fromRgb(0) on every call and handed over
        // through copy(), so no default object is kept between calls.
        return getColor5("stroke-color", SVG_COMPATIBLE_NAMESPACE, NamedColors.fromRgb(0).copy());
    }

    public void setStrokeColor(ColorValue value)
    {
        // The incoming color is copied before it is stored. A null value throws
        // NullPointerException at value.copy() before setColor runs.
        setColor("stroke-color", SVG_COMPATIBLE_NAMESPACE, value.copy());
    }

    public String getMarkerStart()
    {
        return getStringValue("marker-start", DRAWING_NAMESPACE);
    }

    public void setMarkerStart(String value)
    {
        setStringValue("marker-start", DRAWING_NAMESPACE, value);
    }

    public String getMarkerEnd()
    {
        return getStringValue("marker-end", DRAWING_NAMESPACE);
    }

    public void setMarkerEnd(String value)
    {
        setStringValue("marker-end", DRAWING_NAMESPACE, value);
    }

    public double getMarkerStartWidth()
    {
        // The two marker widths have different defaults: 0.3 for the start width and 0.0 for the
        // end width.
        return getPointLength("marker-start-width", DRAWING_NAMESPACE, 0.3);
    }

    public void setMarkerStartWidth(double value)
    {
        setCentimeters("marker-start-width", DRAWING_NAMESPACE, value);
    }

    public double getMarkerEndWidth()
    {
        return getPointLength("marker-end-width", DRAWING_NAMESPACE, 0.0);
    }

    public void setMarkerEndWidth(double value)
    {
        setCentimeters("marker-end-width", DRAWING_NAMESPACE, value);
    }

    public boolean isAutoGrowWidth()
    {
        // Every getBoolean call in this class passes false as the default, for the auto-grow,
        // marker-center and color-inversion flags alike.
        return getBoolean("auto-grow-width", DRAWING_NAMESPACE, false);
    }

    public void setAutoGrowWidth(boolean value)
    {
        setBoolean("auto-grow-width", DRAWING_NAMESPACE, value);
    }

    public boolean isAutoGrowHeight()
    {
        return getBoolean("auto-grow-height", DRAWING_NAMESPACE, false);
    }

    public void setAutoGrowHeight(boolean value)
    {
        setBoolean("auto-grow-height", DRAWING_NAMESPACE, value);
    }

    public boolean isMarkerStartCenter()
    {
        return getBoolean("marker-start-center", DRAWING_NAMESPACE, false);
    }

    public void setMarkerStartCenter(boolean value)
    {
        setBoolean("marker-start-center", DRAWING_NAMESPACE, value);
    }

    public boolean isMarkerEndCenter()
    {
        return getBoolean("marker-end-center", DRAWING_NAMESPACE, false);
    }

    public void setMarkerEndCenter(boolean value)
    {
        setBoolean("marker-end-center", DRAWING_NAMESPACE, value);
    }

    public double getStrokeOpacity()
    {
        // Opacity is read as a plain double through getDouble with NaN as the default, not through
        // the length helpers the width uses. setDouble receives the value as given, with no range
        // check here.
        return getDouble("stroke-opacity", SVG_COMPATIBLE_NAMESPACE, Double.NaN);
    }

    public void setStrokeOpacity(double value)
    {
        setDouble("stroke-opacity", SVG_COMPATIBLE_NAMESPACE, value);
    }

    public byte getLineJoin()
    {
        // stroke-linejoin uses LINE_JOIN_VALUES and passes 4 as the default code.
        return (byte)getEnum(LINE_JOIN_VALUES, "stroke-linejoin", DRAWING_NAMESPACE, 4);
    }

    public void setLineJoin(byte value)
    {
        setEnum(LINE_JOIN_VALUES, "stroke-linejoin", DRAWING_NAMESPACE, value);
    }

    public double getPadding()
    {
        // The padding shorthand is read and written on its own attribute. This class never derives
        // padding-top, -bottom, -left or -right from it, nor the reverse, so callers that need a
        // side value must read both.
        return getPointLength("padding", XSL_FO_COMPATIBLE_NAMESPACE, Double.NaN);
    }

    public void setPadding(double value)
    {
        setCentimeters("padding", XSL_FO_COMPATIBLE_NAMESPACE, value);
    }

    public double getPaddingTop()
    {
        return getPointLength("padding-top", XSL_FO_COMPATIBLE_NAMESPACE, Double.NaN);
    }

    public void setPaddingTop(double value)
    {
        setCentimeters("padding-top", XSL_FO_COMPATIBLE_NAMESPACE, value);
    }

    public double getPaddingBottom()
    {
        return getPointLength("padding-bottom", XSL_FO_COMPATIBLE_NAMESPACE, Double.NaN);
    }

    public void setPaddingBottom(double value)
    {
        setCentimeters("padding-bottom", XSL_FO_COMPATIBLE_NAMESPACE, value);
    }

    public double getPaddingLeft()
    {
        return getPointLength("padding-left", XSL_FO_COMPATIBLE_NAMESPACE, Double.NaN);
    }

    public void setPaddingLeft(double value)
    {
        setCentimeters("padding-left", XSL_FO_COMPATIBLE_NAMESPACE, value);
    }

    public double getPaddingRight()
    {
        return getPointLength("padding-right", XSL_FO_COMPATIBLE_NAMESPACE, Double.NaN);
    }

    public void setPaddingRight(double value)
    {
        setCentimeters("padding-right", XSL_FO_COMPATIBLE_NAMESPACE, value);
    }

    public ColorValue getSymbolColor()
    {
        // symbol-color follows the same pattern as stroke-color: a fresh default built from
        // NamedColors.fromRgb(0) on each read, and a copy of the value on each write.
        return getColor5("symbol-color", DRAWING_NAMESPACE, NamedColors.fromRgb(0).copy());
    }

    public void setSymbolColor(ColorValue value)
    {
        setColor("symbol-color", DRAWING_NAMESPACE, value.copy());
    }

    public byte getShadow()
    {
        // shadow uses VISIBILITY_VALUES with 1 passed as the default code.
        return (byte)getEnum(VISIBILITY_VALUES, "shadow", DRAWING_NAMESPACE, 1);
    }

    public void setShadow(byte value)
    {
        setEnum(VISIBILITY_VALUES, "shadow", DRAWING_NAMESPACE, value);
    }

    public double getShadowOffsetX()
    {
        // Both shadow offsets default to 0.3 when read.
        return getPointLength("shadow-offset-x", DRAWING_NAMESPACE, 0.3);
    }

    public void setShadowOffsetX(double value)
    {
        setCentimeters("shadow-offset-x", DRAWING_NAMESPACE, value);
    }

    public double getShadowOffsetY()
    {
        return getPointLength("shadow-offset-y", DRAWING_NAMESPACE, 0.3);
    }

    public void setShadowOffsetY(double value)
    {
        setCentimeters("shadow-offset-y", DRAWING_NAMESPACE, value);
    }

    public ColorValue getShadowColor()
    {
        return getColor5("shadow-color", DRAWING_NAMESPACE, NamedColors.fromRgb(0).copy());
    }

    public void setShadowColor(ColorValue value)
    {
        setColor("shadow-color", DRAWING_NAMESPACE, value.copy());
    }

    public int getShadowOpacity()
    {
        // Percent attributes are exchanged as int; shadow opacity defaults to 0.
        return getPercent("shadow-opacity", DRAWING_NAMESPACE, 0);
    }

    public void setShadowOpacity(int value)
    {
        setPercent("shadow-opacity", DRAWING_NAMESPACE, value);
    }

    public byte getTextareaVerticalAlign()
    {
        // Vertical text-area alignment passes 4 as its default code, while horizontal alignment
        // passes 1.
        return (byte)getEnum(TEXTAREA_VERTICAL_ALIGN_VALUES, "textarea-vertical-align", DRAWING_NAMESPACE, 4);
    }

    public void setTextareaVerticalAlign(byte value)
    {
        setEnum(TEXTAREA_VERTICAL_ALIGN_VALUES, "textarea-vertical-align", DRAWING_NAMESPACE, value);
    }

    public byte getTextareaHorizontalAlign()
    {
        return (byte)getEnum(TEXTAREA_HORIZONTAL_ALIGN_VALUES, "textarea-horizontal-align", DRAWING_NAMESPACE, 1);
    }

    public void setTextareaHorizontalAlign(byte value)
    {
        setEnum(TEXTAREA_HORIZONTAL_ALIGN_VALUES, "textarea-horizontal-align", DRAWING_NAMESPACE, value);
    }

    public byte getColorMode()
    {
        // color-mode passes 3 as its default code.
        return (byte)getEnum(COLOR_MODE_VALUES, "color-mode", DRAWING_NAMESPACE, 3);
    }

    public void setColorMode(byte value)
    {
        setEnum(COLOR_MODE_VALUES, "color-mode", DRAWING_NAMESPACE, value);
    }

    public boolean isColorInversion()
    {
        return getBoolean("color-inversion", DRAWING_NAMESPACE, false);
    }

    public void setColorInversion(boolean value)
    {
        setBoolean("color-inversion", DRAWING_NAMESPACE, value);
    }

    public int getLuminance()
    {
        return getPercent("luminance", DRAWING_NAMESPACE, 0);
    }

    public void setLuminance(int value)
    {
        setPercent("luminance", DRAWING_NAMESPACE, value);
    }

    public int getContrast()
    {
        return getPercent("contrast", DRAWING_NAMESPACE, 0);
    }

    public void setContrast(int value)
    {
        setPercent("contrast", DRAWING_NAMESPACE, value);
    }

    /**
     * gamma is the only percent getter here with a non-zero default, 100. luminance, contrast,
     * red, green, blue and shadow opacity all default to 0.
     */
    public int getGamma()
    {
        return getPercent("gamma", DRAWING_NAMESPACE, 100);
    }

    public void setGamma(int value)
    {
        setPercent("gamma", DRAWING_NAMESPACE, value);
    }

    public int getRed()
    {
        // red, green and blue are separate percent channels. No setter in this class checks a
        // range, so any int reaches setPercent unchanged.
        return getPercent("red", DRAWING_NAMESPACE, 0);
    }

    public void setRed(int value)
    {
        setPercent("red", DRAWING_NAMESPACE, value);
    }

    public int getGreen()
    {
        return getPercent("green", DRAWING_NAMESPACE, 0);
    }

    public void setGreen(int value)
    {
        setPercent("green", DRAWING_NAMESPACE, value);
    }

    public int getBlue()
    {
        return getPercent("blue", DRAWING_NAMESPACE, 0);
    }

    public void setBlue(int value)
    {
        setPercent("blue", DRAWING_NAMESPACE, value);
    }

}
