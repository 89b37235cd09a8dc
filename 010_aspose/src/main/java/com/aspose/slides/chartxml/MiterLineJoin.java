/*
 * Reads and writes a miter join whose only data is an optional limit attribute. The limit is held
 * as a float that is NaN when absent. parseElement reads it through parseAttributes and skips
 * every child element, and writeElement writes it back in thousandths when it is not NaN.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.FloatUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class MiterLineJoin extends XmlElementBase {
private Float miterLimit;
public static final float UNSET_LIMIT = Float.NaN;
private static final DrawingElementNames NAME_TABLE = new DrawingElementNames("lim");

@Override
protected void parseElement(final XmlReader reader) {
    if (miterLimit == null) {
        miterLimit = UNSET_LIMIT;
    }
    final String startName = reader.getLocalName();
    parseAttributes(reader);
    if (reader.isEmptyElement())
        return;
    {
        // set for an unrecognised child element, which is skipped instead of read past
        boolean anyObject = false;
        while ((anyObject && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), startName))) {
            anyObject = false;
            if (reader.getNodeType() == 1) {
                // The table names only the attribute, so no child has a case and each one is
                // skipped.
                switch (NAME_TABLE.indexOf(reader.getLocalName())) {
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
        switch (NAME_TABLE.indexOf(qualifyName(reader))) {
            case 0: // lim
                // A value ending in '%' is read as a decimal without the sign, otherwise as an
                // integer in thousandths: "800%" and "800000" both give 800.0.
                miterLimit = reader.getValue().charAt(reader.getValue().length() - 1) == '%' ? (float) ValueFactory.parseDouble(StringHelper
                        .substring(reader.getValue(), 0, reader.getValue().length() - 1)) : ValueFactory.parseInt(reader.getValue()) / 1000.0F;
                break;
            default:
                break;
        }
    }
    reader.moveToElement();
}

public MiterLineJoin(final XmlReader reader) {
    super(reader);
    initDefaults();
}

public MiterLineJoin() {
    initDefaults();

}

private void initDefaults() {
}

@Override
public void writeElement(final String prefix, final XmlWriter writer, final String localName) {
    // An instance built without a reader has a null limit until setMiterLimit runs, so the
    // sentinel is set here before the limit is compared.
    if (miterLimit == null) {
        miterLimit = UNSET_LIMIT;
    }
    writer.writeStartElement(prefix, localName, null);
    if (!FloatUtil.isNaN(miterLimit)) {
        // A limit of 800.0 is written as "800000", so a percent-form input comes back in
        // thousandths form.
        writer.writeAttributeString("lim", ValueFactory.formatInt((int) MathHelper.round(miterLimit * 1000)));
    }
    writer.writeEndElement();
}

/**
 * The field must have been assigned, by parseElement, writeElement or setMiterLimit, before this
 * unboxes it.
 */
public float getMiterLimit() {
    return miterLimit;
}

public void setMiterLimit(float value) {
    miterLimit = value;
}

}
