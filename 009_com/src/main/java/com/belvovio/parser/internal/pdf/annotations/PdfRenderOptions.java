package com.belvovio.parser.internal.pdf.annotations;

/**
 * Class PdfRenderOptions.
 */
public class PdfRenderOptions extends RuleOperation
{
    /** The image quality. */
    private int imageQuality = 0;

    /** The line spacing. */
    private float lineSpacing = 1.5f;

    /** The is compressed. */
    private boolean isCompressed = false;

    /** The is antialiased. */
    private boolean isAntialiased = true;

    /** The horizontal DPI. */
    private int horizontalDpi = 300;

    /** The vertical DPI. */
    private int verticalDpi = 300;

    /** The page index. */
    private int pageIndex = 0;

    /** The thumbnail size. */
    private int thumbnailSize = 100;

    /** The has border. */
    boolean hasBorder = false;

    /**
     * Instantiates new PDF render options.
     */
    public PdfRenderOptions()
    {
        // Defaults: Doc output and a scale of 0.25. Other settings keep their initial values (300
        // DPI each way, line spacing 1.5).
        this.saveFormat = FileFormat2.Doc;
        this.setScale(0.25f);
    }

    /** The scale. */
    float scale;

    /** The resolution. */
    private RuleOperation.Resolution resolution = null;

    /**
     * Sets the scale.
     *
     * @param scale            the new scale
     */
    public void setScale(float scale)
    {
        // No range check; zero or a negative scale is stored as is.
        this.scale = scale;
    }
}
