/*
 * Rebuilds a reference as a field dictionary with the same object number, generation and
 * dictionary, and reads its L entry as a number through the limits interface.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfFieldDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ValueConverter;

public class NameTreeLimits extends PdfFieldDictionary implements HasLimits {
    private static NumberObject EMPTY_LIMITS = PdfObjectFactory.createNumber(0);

    public NameTreeLimits(PdfReference reference) {
        // The reference, cast with ValueConverter to PdfCatalog, becomes the owner; its object
        // number, generation and dictionary are copied into the new field dictionary.
        super(ValueConverter.castAs(reference, PdfCatalog.class), reference.getObjectNumber(), reference.getGeneration(), reference.getDictionary());
    }

    public PdfDictionary getOwner() {
        return this.getDictionary();
    }

    @Override
    public NumberObject getLimits() {
        // Reads the L entry through getOwner, so the value comes from the dictionary returned by
        // getDictionary, not from any other catalog.
        return getOwner().getValue("L").toNumber();
    }
}
