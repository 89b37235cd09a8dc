/*
 * Lazily loads one default font per holder, preferring Times New Roman and falling back to Arial
 * when that load throws a parse exception; the font size is exposed alongside.
 */
package com.belvovio.parser.internal.c.a.pd.text;

import com.belvovio.parser.internal.pdf.annotations.Font2;
import com.belvovio.parser.internal.pdf.annotations.FontLoader;
import com.belvovio.parser.internal.pdf.exceptions.PdfParseException;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the default font.
 */
public final class DefaultFontHolder extends TextBase {
    private static final Logger logger = LoggerFactory.getLogger(DefaultFontHolder.class.getName());

    private int fontSize;

    /**
     * Gets the font size.
     */
    public int getFontSize() {
        return fontSize;
    }

    /**
     * Volatile so the unlocked first null check in getDefaultFont sees a font fully published by
     * another thread.
     */
    private volatile Font2 defaultFont;
    private final Object lock = new Object();

    public Font2 getDefaultFont()
    {
        if (defaultFont == null)
        {
            synchronized (lock)
            {
                // Checked again under the lock so only the first thread to get here loads the
                // font, and later ones reuse it.
                if (defaultFont == null)
                {
                    try
                    {
                        defaultFont = FontLoader.getFontByName("Times New Roman");
                    }
                    catch (PdfParseException e)
                    {
                        logger.log(Level.INFO, "Exception occur", e);
                        defaultFont = FontLoader.getFontByName("Arial");
                    }
                }
            }
        }
        return defaultFont;
    }
}
