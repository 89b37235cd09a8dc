/*
 * Narrows the decimal handler to whole numbers of zero or more: the text is read as an integer,
 * and the value has no upper bound.
 */
package com.aspose.email.internal.schema;

import com.aspose.email.internal.xml.XmlParser;
import java.math.BigDecimal;

/** Handler for xs:nonNegativeInteger values; the base of the unsigned handlers. */
public class UnsignedHandler extends NumericHandler {
    /**
     * Shared by all instances; for example, -3 fails the lower bound and 0 passes.
     */
    private static final Restriction range = new RangeRestriction(BigDecimal.ZERO, null);

    @Override
    public Restriction range() {
        return range;
    }

    @Override
    public int typeCode() {
        return 47;
    }

    @Override
    RuntimeException read(String text, BigDecimal[] output) {
        // Replaces the decimal read of the parent.
        return XmlParser.parseInteger(text, output);
    }
}
