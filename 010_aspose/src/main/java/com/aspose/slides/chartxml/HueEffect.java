/*
 * Reads and writes an XML element that carries two optional attributes, hue and amt, converting
 * between their stored integer forms and float values. readElement seeds both fields with zero,
 * lets parseProperties overwrite them from the attributes, and then skips every child element
 * because none is recognized. writeElement emits only the attributes whose values differ from
 * zero. Both constructors call initDefaults so that any field still null is set to zero before a
 * getter unboxes it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.core.convert.dtd.MarkupReader;
import com.aspose.slides.core.convert.dtd.MarkupWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class HueEffect extends XmlElementBase {
    /**
     * Held in degrees: the hue attribute is divided by 60000 on read and multiplied by 60000 on
     * write, so 5400000 becomes 90 and back.
     */
    private Float hue;
    /**
     * Held as a plain percent: a value ending in '%' is taken as written, otherwise the integer is
     * divided by 1000, so "50%" and "50000" both give 50.
     */
    private Float amount;

    public static final float defaultHue = 0;
    public static final float defaultAmount = 0;

    @Override
    protected void readElement(MarkupReader reader) {
        // Defaults are set before the attributes are parsed, so an attribute absent from the
        // markup leaves its field at zero.
        if (hue == null) hue = defaultHue;
        if (amount == null) amount = defaultAmount;

        String tagName = reader.localName();
        parseProperties(reader);
        if (reader.isEmptyElement()) return;
        boolean isUnknown = false;
        DrawingElementNames names = attributeNames;
        // After a child is skipped, the reader already rests on the next node, so isUnknown
        // short-circuits the condition and read() is not called for that pass; the isEof test
        // stops the loop at end of input.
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
            // Namespace declarations carry no value for this element and are passed over.
            if ("xmlns".equals(reader.prefix())) continue;
            switch (attributeNames.indexOf(getAttributeLocalName(reader))) {
                case 0:
                    hue = ValueFactory.parseInt(reader.value()) / 60000.0f;
                    break;
                case 1:
                    amount = reader.value().charAt(reader.value().length() - 1) == '%'
                        ? (float)ValueFactory.parseDouble(StringHelper.substring(reader.value(), 0,
                            reader.value().length() - 1))
                        : ValueFactory.parseInt(reader.value()) / 1000.0f;
                    break;
            }
        }

        // Returns the reader from the attribute list to the element node, so readElement's
        // isEmptyElement check applies to the element itself.
        reader.moveToElement();
    }

    /**
     * Consumes the current child and its whole subtree, then reads once more so the caller's loop
     * sees the node after the child; an empty child has no closing tag and needs only that single
     * read.
     */
    private static void skipElement(MarkupReader reader) {
        if (reader.isEmptyElement()) {
            reader.read();
            return;
        }
        int depth = 1;
        while (depth > 0 && reader.read()) {
            // Only non-empty nodes of type 1 open a level and each closing tag (type 15) closes
            // one, so depth drops to 0 exactly at this child's own closing tag.
            if (reader.nodeType() == 1 && !reader.isEmptyElement()) depth++;
            else if (reader.nodeType() == 15) depth--;
        }
        reader.read();
    }

    public HueEffect(MarkupReader reader) {
        super(reader);
        initDefaults();
    }

    public HueEffect() {
        initDefaults();
    }

    private void initDefaults() {
        if (hue == null) hue = defaultHue;
        if (amount == null) amount = defaultAmount;
    }

    @Override
    public void writeElement(String prefix, MarkupWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // A value equal to its default is omitted; otherwise the float is scaled back and rounded,
        // so hue 90 writes 5400000 and amount 50 writes 50000.
        if (hue != defaultHue) writer.writeAttribute("hue", ValueFactory.formatInt((int)MathHelper.round(hue * 60000)));
        if (amount != defaultAmount) writer.writeAttribute("amt", ValueFactory.formatInt((int)MathHelper.round(amount * 1000)));
        writer.writeEndElement();
    }

    public float getHue() { return hue; }
    public void setHue(float value) { hue = value; }
    public float getAmount() { return amount; }
    public void setAmount(float value) { amount = value; }

    private static final DrawingElementNames attributeNames = new DrawingElementNames(
        "hue", "amt");
}
