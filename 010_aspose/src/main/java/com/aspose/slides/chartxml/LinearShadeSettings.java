/*
 * Reads and writes a linear gradient setting made of an angle and a scaled flag, both optional.
 * Missing values are held as sentinels, NaN for the angle and -1 for the flag; the constructors
 * and parseElement assign them, and writeElement checks them to leave the attributes out. Child
 * elements are not read, and parseElement skips them all.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class LinearShadeSettings extends XmlElementBase {
private Float angle;
/**
 * Tri-state flag: 1 for true, 0 for false and -1 when the attribute is absent.
 */
private Byte scaled;
public static final float UNSET_ANGLE = Float.NaN;
public static final byte UNSET_SCALED = -1;
private static final DrawingElementNames ATTR_NAMES = new DrawingElementNames("ang", "scaled");

@Override
protected void parseElement(final XmlReader reader) {
    if (angle == null) {
        angle = UNSET_ANGLE;
    }
    if (scaled == null) {
        scaled = UNSET_SCALED;
    }
    final String startName = reader.getLocalName();
    parseAttributes(reader);
    if (reader.isEmptyElement())
        return;
    {
        // set for an unrecognised child element, which is skipped instead of read past
        boolean anyObject = false;
        // Each pass skips the previous unrecognised child or reads the next node, ending when
        // reading fails or node type 15 carries the start element's local name.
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
            case 0: // ang
                // The integer is divided by 60000, so ang="5400000" gives 90.0; writeElement
                // multiplies by 60000 and rounds back.
                angle = ValueFactory.parseInt(reader.getValue()) / 60000.0F;
                break;
            case 1: // scaled
                // Whatever text ValueFactory.parseBoolean accepts as true becomes 1; the flag is
                // always written as "1" or "0".
                scaled = ValueFactory.parseBoolean(reader.getValue()) ? (byte) 1 : (byte) 0;
                break;
            default:
                break;
        }
    }
    reader.moveToElement();
}

public LinearShadeSettings(final XmlReader reader) {
    super(reader);
    initDefaults();
}

public LinearShadeSettings() {
    initDefaults();

}

/**
 * Runs in both constructors so the getters can unbox even when no attribute was read.
 */
private void initDefaults() {
    if (angle == null) {
        angle = UNSET_ANGLE;
    }
    if (scaled == null) {
        scaled = UNSET_SCALED;
    }
}

@Override
public void writeElement(final String prefix, final XmlWriter writer, final String localName) {
    writer.writeStartElement(prefix, localName, null);
    if (!FloatUtil.isNaN(angle)) {
        writer.writeAttributeString("ang", ValueFactory.formatInt((int) MathHelper.round(angle * 60000)));
    }
    // Only the value 1 writes "1"; any other value except -1, such as 0, writes "0".
    if (scaled != UNSET_SCALED) {
        writer.writeAttributeString("scaled", scaled == 1 ? "1" : "0");
    }
    writer.writeEndElement();
}

public float getAngle() {
    return angle;
}

public void setAngle(float value) {
    angle = value;
}

public byte getScaled() {
    return scaled;
}

public void setScaled(byte value) {
    scaled = value;
}

}
