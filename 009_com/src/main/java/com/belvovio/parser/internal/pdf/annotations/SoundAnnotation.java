package com.belvovio.parser.internal.pdf.annotations;

import java.util.logging.Logger;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

/**
 * Represents the annotation that contains sound.
 */
public final class SoundAnnotation extends AnnotationBase2
{
    /**
     * An object to use for logging.
     */
    private static final Logger logger = LoggerFactory.getLogger(SoundAnnotation.class.getName());

    /**
     * A sound stream.
     */
    private SoundObject sound;

    /**
     * Initializes a new instance of the SoundAnnotation class.
     *
     * @param annotation Annotation dictionary.
     * @param page Page that owns the annotation.
     */
    SoundAnnotation(PdfReference annotation, PdfDocument3 page)
    {
    	super(annotation, page);
        // Reads the Sound entry of the annotation dictionary as a stream; the annotation is
        // expected to carry one.
        this.sound = new SoundObject(annotation.asDictionary().getItem("Sound").asStream());
	}
}
