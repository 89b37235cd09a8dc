package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

/// <summary>
/// Action initialized from a PDF dictionary.
/// </summary>
public final class AnnotationWrapper extends Action
{
    /**
     * The whole dictionary becomes this action's destination.
     */
    AnnotationWrapper(PdfDictionary dict)
    {
        this.setDestination(dict);
    }
}
