/*
 * Wraps a dictionary and reads three entries from it: the "CS" entry, with an indirect reference
 * replaced by its target, and the boolean entries "I" and "K". The booleans are returned through
 * the NameLookup methods isEmpty and isLeaf. getNames turns the CS entry into a PdfRect through
 * PdfObjectFactory, from a numeric code when the entry is a name or from an array otherwise. The
 * results of isEmpty, isLeaf and getNames are kept in fields, so later calls build on earlier
 * reads.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.factories.PdfObjectFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.graphics.PdfRect;
import com.belvovio.parser.internal.c.a.pd.internal.objects.BooleanObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.FontGlyphInfo;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.reader.CharClassifier;

public class ExtGStateColor extends PdfDictionary2 implements NameLookup {
    public ExtGStateColor(PdfDictionary data) {
        super(data);
    }

    /**
     * Returns null when CS is absent; otherwise it returns the stored object or the target of its
     * reference, so callers can test isName without handling references themselves.
     */
    public PdfObject getColorSpaceEntry() {
        PdfObject cs = null;
        if (containsKey("CS")) {
            cs = getObjectByKey("CS");
            // follow an indirect reference to the actual object
            if (cs.isReference())
                cs = cs.asReference().getTarget();
            return cs;
        } else {
            return null;
        }
    }

    public BooleanObject getOverprintStrokeObject() {
        if (containsKey("I")) {
            return getObjectByKey("I").asBoolean();
        } else {
            return null;
        }
    }

    public BooleanObject getOverprintFillObject() {
        if (containsKey("K")) {
            return getObjectByKey("K").asBoolean();
        } else {
            return null;
        }
    }

    private boolean overprintStroke = false;

    @Override
    public boolean isEmpty() {
        if (getOverprintStrokeObject() != null)
            overprintStroke = getOverprintStrokeObject().getBooleanValue();
        return overprintStroke;
    }

    private boolean overprintFill = false;

    @Override
    public boolean isLeaf() {
        if (getOverprintFillObject() != null)
            overprintFill = getOverprintFillObject().getBooleanValue();
        return overprintFill;
    }

    private PdfRect colorSpace;

    /**
     * Lazily builds the colour space from a name entry or from an array entry.
     */
    @Override
    public PdfRect getNames() {
        if (colorSpace == null && getColorSpaceEntry() != null) {
            if (getColorSpaceEntry().isName()) {
                final int param = CharClassifier.getDescriptorFlags(getColorSpaceEntry().asName());
                // For code 4096 no colour space is built and colorSpace stays null, so the lookup
                // is repeated on the next call.
                if (param != 4096) {
                    colorSpace = PdfObjectFactory.fromCode(param);
                }
            } else {
                colorSpace = PdfObjectFactory.fromArray(getColorSpaceEntry().asArray(), (FontGlyphInfo) null);
            }
        }
        return colorSpace;
    }
}
