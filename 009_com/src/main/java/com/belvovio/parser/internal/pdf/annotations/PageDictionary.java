package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

/**
 * Action that stores the given dictionary as its destination when built.
 */
public class PageDictionary extends Action {
    /**
     * Initializes a new instance of the PageDictionary class.
     */
    PageDictionary(PdfDictionary pdfDictionary)
    {
        setDestination(pdfDictionary);
    }
}
