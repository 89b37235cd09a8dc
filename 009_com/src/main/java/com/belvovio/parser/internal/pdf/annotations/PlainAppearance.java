package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

/**
 * Represents the appearance generator for annotations where no special graphics is needed.
 */
public final class PlainAppearance extends AppearanceBase {

    /**
     * Initializes a new instance of the PlainAppearance class.
     *
     * @param annotation Annotation dictionary.
     * @param page Page that owns the annotation.
     */
    PlainAppearance(PdfReference annotation, PdfDocument3 page)
    {
    	super(annotation, page);        
    }
    
}
