/*
 * Finds actions stored in the "AA" dictionary of the PDF object behind a reference that subclasses
 * pass in.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public abstract class ActionContainer {
    PdfReference context;

    ActionContainer(PdfReference pdfReference) {
        this.context = pdfReference;
    }

    Action findAction(String key) {
        PdfDictionary pdfDictionary;
        // With no AA entry the key is never looked up and null is returned; otherwise the key's
        // entry, which may itself be absent, goes to Action.fromDictionary.
        if ((pdfDictionary = PdfValues.getEntry(this.context.resolve(), "AA")) != null) {
            return Action.fromDictionary(PdfValues.getEntry(pdfDictionary, key));
        }
        return null;
    }
}
