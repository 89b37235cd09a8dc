package com.belvovio.parser.internal.c.a.i.t.pdf;

/**
 * Base class for font files in a PDF document.
 */
abstract class FontFileBase extends ContentWriter
{
    /**
     * Initialize an instance of the {@link FontFileBase} class.
     * @param context Context for creating the object.
     */
    protected FontFileBase(PdfContext context)
    {
        // FontDescriptor fills the buffer through writeFontData and references the stream under
        // getFileKey().
        super(context);
    }

    /**
     * Gets a key for the font file data.
     * @return Font file data key.
     */
    abstract String getFileKey();
}
