package com.belvovio.parser.internal.pdf.annotations;

import java.util.logging.Logger;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfContentStream;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

/**
 * Represents the sound stream.
 */
public final class SoundObject
{
    /**
     * An object to use for logging.
     */
    private static final Logger logger = LoggerFactory.getLogger(SoundObject.class.getName());

    /**
     * A sound stream
     */
    private PdfContentStream soundStream;

    /**
     * Initializes a new instance of the SoundObject class.
     *
     * @param data The sound stream.
     */
	SoundObject(PdfContentStream data)
	{
		// Stores the stream reference as given; nothing is read or checked here, so null is
		// accepted.
		this.soundStream = data;
	}
}
