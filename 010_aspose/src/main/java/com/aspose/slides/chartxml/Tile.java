/*
 * Reads and writes a tiling description stored on one XML element: offsets tx and ty, scales sx
 * and sy, and the flip and algn enumerations. NaN marks an unset offset or scale and -1 marks an
 * unset flip or alignment, so writeElement emits only values that have been set and tests them
 * with isNaN rather than by equality. readElement, initDefaults and writeElement each replace null
 * fields with these unset markers. parseProperties then overwrites the ones present in the markup,
 * and any child elements are skipped. Flip and alignment text is converted through TileFlip and
 * RectangleAlignment in both directions.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.core.convert.dtd.MarkupReader;
import com.aspose.slides.core.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Tile extends XmlElementBase {
    /**
     * Offset in points: the attribute is an EMU long divided by 12700, so 63500 gives 5.0; NaN
     * until set.
     */
    private Double translateX;
    private Double translateY;
    /**
     * Scale as a percent: a trailing '%' value is read as written, otherwise the integer is
     * divided by 1000, so "75000" gives 75; NaN until set.
     */
    private Float scaleX;
    private Float scaleY;
    /**
     * Integer code returned by TileFlip.parse and given back to TileFlip.format on write; -1 means
     * the attribute is absent.
     */
    private Integer flip;
    /**
     * Integer code from RectangleAlignment.parse, written back through RectangleAlignment.format;
     * -1 means absent.
     */
    private Integer align;

    /**
     * NaN serves as the unset marker so that every real value, including 0, remains writable;
     * because NaN never equals itself, the writer tests it with isNaN.
     */
    public static final double defaultTranslateX = Double.NaN;
    public static final double defaultTranslateY = Double.NaN;
    public static final float defaultScaleX = Float.NaN;
    public static final float defaultScaleY = Float.NaN;
    /**
     * Sentinel for the enumeration fields, compared with != before flip or algn is written.
     */
    public static final int unsetFlip = -1;
    public static final int unsetAlign = -1;

    @Override
    protected void readElement(MarkupReader reader) {
        // Unset markers are applied first, so only the attributes present in the markup end up
        // with real values.
        if (translateX == null) translateX = Double.NaN;
        if (translateY == null) translateY = Double.NaN;
        if (scaleX == null) scaleX = Float.NaN;
        if (scaleY == null) scaleY = Float.NaN;
        if (flip == null) flip = unsetFlip;
        if (align == null) align = unsetAlign;

        String tagName = reader.localName();
        parseProperties(reader);
        if (reader.isEmptyElement()) return;
        boolean isUnknown = false;
        DrawingElementNames names = attributeNames;
        // A skipped child leaves the reader on the following node, so isUnknown stops the
        // condition from calling read() once more for that pass.
        while ((isUnknown && !reader.isEof()) || reader.read()) {
            // stop at the closing tag of this element
            if (reader.nodeType() == 15 && StringHelper.areEqual(reader.localName(), tagName)) {
                break;
            }

            isUnknown = false;
            if (reader.nodeType() == 1) {
                switch (names.indexOf(reader.localName())) {
                    default:
                        isUnknown = true;
                        skipElement(reader);
                }
            }

        }

    }

    private void parseProperties(MarkupReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are ignored; any other attribute not in attributeNames falls
            // through the switch unchanged.
            if ("xmlns".equals(reader.prefix())) continue;
            switch (attributeNames.indexOf(getAttributeLocalName(reader))) {
                case 0:
                    translateX = ValueFactory.parseLong(reader.value()) / 12700.0;
                    break;
                case 1:
                    translateY = ValueFactory.parseLong(reader.value()) / 12700.0;
                    break;
                case 2:
                    // Example: sx="50%" gives 50 directly, while sx="50000" gives 50000 / 1000 =
                    // 50.
                    scaleX = reader.value().charAt(reader.value().length() - 1) == '%'
                        ? (float)ValueFactory.parseDouble(StringHelper.substring(reader.value(), 0,
                            reader.value().length() - 1))
                        : ValueFactory.parseInt(reader.value()) / 1000.0f;
                    break;
                case 3:
                    scaleY = reader.value().charAt(reader.value().length() - 1) == '%'
                        ? (float)ValueFactory.parseDouble(StringHelper.substring(reader.value(), 0,
                            reader.value().length() - 1))
                        : ValueFactory.parseInt(reader.value()) / 1000.0f;
                    break;
                case 4:
                    // Converting the text to a code is left to TileFlip; its result is stored
                    // unchanged.
                    flip = TileFlip.parse(reader.value());
                    break;
                case 5:
                    align = RectangleAlignment.parse(reader.value());
                    break;
            }
        }

        // Returns from the attribute list to the element node so that readElement's isEmptyElement
        // test applies to the element.
        reader.moveToElement();
    }

    /**
     * An empty child has no closing tag, so a single read moves past it; otherwise the depth count
     * below walks its subtree.
     */
    private static void skipElement(MarkupReader reader) {
        if (reader.isEmptyElement()) { reader.read(); return; }
        int depth = 1;
        while (depth > 0 && reader.read()) {
            // Non-empty nodes of type 1 deepen the count and each closing tag (type 15) reduces
            // it, reaching 0 at the child's own closing tag.
            if (reader.nodeType() == 1 && !reader.isEmptyElement()) depth++;
            else if (reader.nodeType() == 15) depth--;
        }
        // Moves past that closing tag so the caller's loop resumes on the next node without
        // reading.
        reader.read();
    }

    public Tile(MarkupReader reader) {
        super(reader);
        initDefaults();
    }

    public Tile() {
        initDefaults();
    }

    private void initDefaults() {
        if (translateX == null) translateX = Double.NaN;
        if (translateY == null) translateY = Double.NaN;
        if (scaleX == null) scaleX = Float.NaN;
        if (scaleY == null) scaleY = Float.NaN;
        if (flip == null) flip = unsetFlip;
        if (align == null) align = unsetAlign;
    }

    @Override
    public void writeElement(String prefix, MarkupWriter writer, String localName) {
        // Nulls are turned into the unset markers first, so the isNaN and != tests below can unbox
        // without failing.
        if (translateX == null) translateX = Double.NaN;
        if (translateY == null) translateY = Double.NaN;
        if (scaleX == null) scaleX = Float.NaN;
        if (scaleY == null) scaleY = Float.NaN;
        if (flip == null) flip = unsetFlip;
        if (align == null) align = unsetAlign;

        writer.writeStartElement(prefix, localName, null);
        // Only set values are written; the offset is rounded back to EMUs, so 5.0 writes 63500.
        if (!DoubleUtils.isNaN(translateX)) writer.writeAttribute("tx", ValueFactory.formatLong((long)MathHelper.round(translateX * 12700)));
        if (!DoubleUtils.isNaN(translateY)) writer.writeAttribute("ty", ValueFactory.formatLong((long)MathHelper.round(translateY * 12700)));
        if (!FloatUtil.isNaN(scaleX)) writer.writeAttribute("sx", ValueFactory.formatInt((int)MathHelper.round(scaleX * 1000)));
        if (!FloatUtil.isNaN(scaleY)) writer.writeAttribute("sy", ValueFactory.formatInt((int)MathHelper.round(scaleY * 1000)));
        // An enumeration field still at -1 writes nothing; any other code is turned back into text
        // by its formatter.
        if (flip != unsetFlip) writer.writeAttribute("flip", TileFlip.format(flip));
        if (align != unsetAlign) writer.writeAttribute("algn", RectangleAlignment.format(align));
        writer.writeEndElement();
    }

    public double getTranslateX() { return translateX; }
    /**
     * Passing NaN returns the offset to unset, so writeElement drops tx again.
     */
    public void setTranslateX(double value) { translateX = value; }
    public double getTranslateY() { return translateY; }
    public void setTranslateY(double value) { translateY = value; }
    public float getScaleX() { return scaleX; }
    public void setScaleX(float value) { scaleX = value; }
    public float getScaleY() { return scaleY; }
    public void setScaleY(float value) { scaleY = value; }
    public int getFlip() { return flip; }
    public void setFlip(int value) { flip = value; }
    public int getAlign() { return align; }
    public void setAlign(int value) { align = value; }

    /**
     * parseProperties switches on positions in this list, so the order fixes the cases: tx is 0,
     * ty 1, sx 2, sy 3, flip 4 and algn 5.
     */
    private static final DrawingElementNames attributeNames = new DrawingElementNames(
        "tx", "ty", "sx", "sy", "flip", "algn");
}
