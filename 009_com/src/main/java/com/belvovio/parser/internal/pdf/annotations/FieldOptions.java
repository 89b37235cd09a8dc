/*
 * Action container built from a PDF reference; getFormEntry returns the action found under the key
 * "F".
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

public final class FieldOptions extends ActionContainer
{

    public Action getFormEntry()
    {
        return findAction("F");
    }

    FieldOptions(PdfReference reference)
    {
        super(reference);
    }
}
