/*
 * Reads and writes an element with optional bright and contrast attributes, each held as a float
 * whose default is 0. parseElement fills missing values with the defaults, reads the two
 * attributes through parseAttributes, then skips every child element, since none is recognised.
 * writeElement emits only attributes whose values differ from 0, scaling them back to integers in
 * thousandths.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class BrightnessContrast extends XmlElementBase {
private Float brightness;
private Float contrast;
public static final float DEFAULT_BRIGHT = 0;
public static final float DEFAULT_CONTRAST = 0;
/**
 * Only attribute names are listed here; the child loop also looks names up but has no case for
 * them, so every child falls to the default and is skipped.
 */
private static final DrawingElementNames ATTR_NAMES = new DrawingElementNames("bright", "contrast");

@Override
protected void parseElement(final XmlReader reader) {
    // Defaults are applied before attributes are read, so an absent attribute leaves 0 rather than
    // null and the getters can unbox.
    if (brightness == null) {
        brightness = DEFAULT_BRIGHT;
    }
    if (contrast == null) {
        contrast = DEFAULT_CONTRAST;
    }
    final String startName = reader.getLocalName();
    parseAttributes(reader);
    if (reader.isEmptyElement())
        return;
    {
        // set for an unrecognised child element, which is skipped instead of read past
        boolean anyObject = false;
        // Each pass either skips the previous unrecognised child or reads the next node; the loop
        // ends when reading fails or when node type 15 arrives with the start element's local
        // name.
        while ((anyObject && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), startName))) {
            anyObject = false;
            if (reader.getNodeType() == 1) {
                switch (ATTR_NAMES.indexOf(reader.getLocalName())) {
                    default:
                        anyObject = true;
                        break;
                }
            }
        }
    }
}

private void parseAttributes(final XmlReader reader) {
    while (reader.moveToNextAttribute()) {
        if ("xmlns".equals(reader.getPrefix())) {
            continue;
        }
        switch (ATTR_NAMES.indexOf(qualifyName(reader))) {
            case 0: // bright
                // A value ending in '%' is parsed as a decimal number without the sign, otherwise
                // as an integer in thousandths: "50%" and "50000" both yield 50.0.
                brightness = reader.getValue().charAt(reader.getValue().length() - 1) == '%' ? (float) ValueFactory.parseDouble(StringHelper
                        .substring(reader.getValue(), 0, reader.getValue().length() - 1)) : ValueFactory.parseInt(reader.getValue()) / 1000.0F;
                break;
            case 1: // contrast
                contrast = reader.getValue().charAt(reader.getValue().length() - 1) == '%' ? (float) ValueFactory.parseDouble(StringHelper
                        .substring(reader.getValue(), 0, reader.getValue().length() - 1)) : ValueFactory.parseInt(reader.getValue()) / 1000.0F;
                break;
            default:
                break;
        }
    }
    // Returns the reader from the last attribute to the element, so isEmptyElement and the child
    // loop in parseElement see the element itself.
    reader.moveToElement();
}

public BrightnessContrast(final XmlReader reader) {
    super(reader);
    initDefaults();
}

public BrightnessContrast() {
    initDefaults();
    brightness = DEFAULT_BRIGHT;
    contrast = DEFAULT_CONTRAST;
}

private void initDefaults() {
}

@Override
public void writeElement(final String prefix, final XmlWriter writer, final String localName) {
    writer.writeStartElement(prefix, localName, null);
    // Zero values are left out because they equal the default; 50.0 is written as "50000", so a
    // percent-form input comes back in thousandths form.
    if (brightness != DEFAULT_BRIGHT) {
        writer.writeAttributeString("bright", ValueFactory.formatInt((int) MathHelper.round(brightness * 1000)));
    }
    if (contrast != DEFAULT_CONTRAST) {
        writer.writeAttributeString("contrast", ValueFactory.formatInt((int) MathHelper.round(contrast * 1000)));
    }
    writer.writeEndElement();
}

public float getBright() {
    return brightness;
}

public void setBright(float value) {
    brightness = value;
}

public float getContrast() {
    return contrast;
}

public void setContrast(float value) {
    contrast = value;
}

}
