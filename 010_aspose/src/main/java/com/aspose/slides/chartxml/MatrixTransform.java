/*
 * Holds a 2D matrix of scale, skew and translation that is read from and written to the sx, sy,
 * kx, ky, tx and ty attributes of one XML element. readElement seeds 100 for both scales and 0 for
 * the rest, lets parseProperties overwrite them from the markup, and skips every child element
 * because none is recognized. writeElement omits each attribute whose value equals its default and
 * converts the others back to their integer units. The reading constructor hands the reader to the
 * base class before calling initDefaults, which has no body here.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.core.convert.dtd.MarkupReader;
import com.aspose.slides.core.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class MatrixTransform extends XmlElementBase {
    /**
     * Scales are percents: a value ending in '%' is read as written, otherwise the integer is
     * divided by 1000, so "150000" gives 150.
     */
    private Float scaleX;
    private Float scaleY;
    /**
     * Skews are angles in degrees, stored as the attribute divided by 60000.
     */
    private Float skewX;
    private Float skewY;
    /**
     * Translations are points: the attribute is read as a long and divided by 12700 EMUs per
     * point, so 25400 gives 2.0.
     */
    private Double translateX;
    private Double translateY;

    /**
     * A scale of 100 percent leaves sizes unchanged, so sx and sy are written only when they
     * differ from 100.
     */
    public static final float defaultScaleX = 100;
    public static final float defaultScaleY = 100;
    public static final float defaultSkewX = 0;
    public static final float defaultSkewY = 0;
    public static final double defaultTranslateX = 0;
    public static final double defaultTranslateY = 0;

    @Override
    protected void readElement(MarkupReader reader) {
        // Seeding before parsing leaves every absent attribute at its default of 100 or 0.
        if (scaleX == null) scaleX = defaultScaleX;
        if (scaleY == null) scaleY = defaultScaleY;
        if (skewX == null) skewX = defaultSkewX;
        if (skewY == null) skewY = defaultSkewY;
        if (translateX == null) translateX = defaultTranslateX;
        if (translateY == null) translateY = defaultTranslateY;

        String tagName = reader.localName();
        parseProperties(reader);
        if (reader.isEmptyElement()) return;
        boolean isUnknown = false;
        DrawingElementNames names = attributeNames;
        // isUnknown is set right after a skip, which has already moved the reader past the child,
        // so the condition does not call read() again and the next node is not lost.
        while ((isUnknown && !reader.isEof()) || reader.read()) {
            // stop at the closing tag of this element
            if (reader.nodeType() == 15 && StringHelper.areEqual(reader.localName(), tagName)) {
                break;
            }

            isUnknown = false;
            if (reader.nodeType() == 1) {
                switch (names.indexOf(reader.localName())) {
                    default:
                        skipUnknown(reader);
                        isUnknown = true;
                }
            }

        }

    }

    private static void skipUnknown(MarkupReader reader) {
        // An empty child has no closing tag, so depth starts at 0 and only the trailing read runs;
        // otherwise counting starts from inside the child.
        int depth = reader.isEmptyElement() ? 0 : 1;
        while (depth > 0 && reader.read()) {
            // Non-empty nodes of type 1 add a level and closing tags (type 15) remove one, so the
            // loop ends on this child's closing tag.
            if (reader.nodeType() == 1 && !reader.isEmptyElement()) depth++;
            else if (reader.nodeType() == 15) depth--;
        }
        // This final read moves past the closing tag, leaving the reader on the node that the
        // caller's loop examines next without reading.
        reader.read();
    }

    private void parseProperties(MarkupReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.prefix())) continue;
            switch (attributeNames.indexOf(getAttributeLocalName(reader))) {
                case 0:
                    scaleX = reader.value().charAt(reader.value().length() - 1) == '%'
                        ? (float)ValueFactory.parseDouble(StringHelper.substring(reader.value(), 0,
                            reader.value().length() - 1))
                        : ValueFactory.parseInt(reader.value()) / 1000.0f;
                    break;
                case 1:
                    scaleY = reader.value().charAt(reader.value().length() - 1) == '%'
                        ? (float)ValueFactory.parseDouble(StringHelper.substring(reader.value(), 0,
                            reader.value().length() - 1))
                        : ValueFactory.parseInt(reader.value()) / 1000.0f;
                    break;
                case 2:
                    skewX = ValueFactory.parseInt(reader.value()) / 60000.0f;
                    break;
                case 3:
                    skewY = ValueFactory.parseInt(reader.value()) / 60000.0f;
                    break;
                case 4:
                    // The long EMU value becomes a double number of points, so 127000 gives 10.0.
                    translateX = ValueFactory.parseLong(reader.value()) / 12700.0;
                    break;
                case 5:
                    translateY = ValueFactory.parseLong(reader.value()) / 12700.0;
                    break;
            }
        }

        // Returns the reader to the element node after the attribute walk, so isEmptyElement in
        // readElement refers to the element again.
        reader.moveToElement();
    }

    public MatrixTransform(MarkupReader reader) {
        super(reader);
        initDefaults();
    }

    public MatrixTransform() {
        initDefaults();
    }

    private void initDefaults() {
    }

    @Override
    public void writeElement(String prefix, MarkupWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        if (scaleX != defaultScaleX) writer.writeAttribute("sx", ValueFactory.formatInt((int)MathHelper.round(scaleX * 1000)));
        if (scaleY != defaultScaleY) writer.writeAttribute("sy", ValueFactory.formatInt((int)MathHelper.round(scaleY * 1000)));
        if (skewX != defaultSkewX) writer.writeAttribute("kx", ValueFactory.formatInt((int)MathHelper.round(skewX * 60000)));
        if (skewY != defaultSkewY) writer.writeAttribute("ky", ValueFactory.formatInt((int)MathHelper.round(skewY * 60000)));
        // Rounds back to whole EMUs as a long, so 10.0 points writes 127000.
        if (translateX != defaultTranslateX) writer.writeAttribute("tx", ValueFactory.formatLong((long)MathHelper.round(translateX * 12700)));
        if (translateY != defaultTranslateY) writer.writeAttribute("ty", ValueFactory.formatLong((long)MathHelper.round(translateY * 12700)));
        writer.writeEndElement();
    }

    public float getScaleX() { return scaleX; }
    public void setScaleX(float value) { scaleX = value; }
    public float getScaleY() { return scaleY; }
    public void setScaleY(float value) { scaleY = value; }
    public float getSkewX() { return skewX; }
    public void setSkewX(float value) { skewX = value; }
    public float getSkewY() { return skewY; }
    public void setSkewY(float value) { skewY = value; }
    public double getTranslateX() { return translateX; }
    public void setTranslateX(double value) { translateX = value; }
    public double getTranslateY() { return translateY; }
    public void setTranslateY(double value) { translateY = value; }

    private static final DrawingElementNames attributeNames = new DrawingElementNames(
        "sx", "sy", "kx", "ky", "tx", "ty");
}
