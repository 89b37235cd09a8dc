package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;

/**
 *  Represents a default annotation. 
 */
public final class DefaultAnnotation extends AnnotationBase3
{      
    /**
     * Initializes a new instance of the DefaultAnnotation class.
     *
     * @param annotation Annotation dictionary.
     * @param page Page that owns the annotation.
     */
    DefaultAnnotation(PdfReference annotation, PdfDocument3 page)
    {
        // Adds no state of its own; both arguments go to the base constructor unchanged.
        super(annotation, page);        
    } 
}
