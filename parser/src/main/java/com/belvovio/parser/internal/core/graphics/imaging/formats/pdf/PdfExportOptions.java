/*
 * Holds PDF export settings as ints: three outline level counts, a JPEG quality and a scale; the
 * class exposes only getters, and the fields start at zero.
 */
package com.belvovio.parser.internal.core.graphics.imaging.formats.pdf;

public class PdfExportOptions
{
    public PdfExportOptions()
    {
    }

	/**
	 * Headings, expanded and collapsed outline levels are kept as separate counts.
	 */
	private int headingsOutlineLevels;
    private int expandedOutlineLevels;
    private int collapsedOutlineLevels;
    private int jpegQuality;
    private int scale;

	public int getHeadingsOutlineLevels()
    {
        return this.headingsOutlineLevels;
    }

    public int getExpandedOutlineLevels()
    {
        return this.expandedOutlineLevels;
    }

    public int getCollapsedOutlineLevels()
    {
        return this.collapsedOutlineLevels;
    }

    public int getJpegQuality()
    {
        return this.jpegQuality;
    }

	/**
	 * Only getScale is final, so subclasses may override the other getters but not this one.
	 */
	public final int getScale()
    {
        return scale;
    }
}
