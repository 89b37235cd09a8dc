/*
 * Read-only holder for the details of one image encoding: palette, header timestamps,
 * page-settings chunks, a transparency rectangle, a mode and an interlace flag.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.Rectangle2;

public class ImageEncodingInfo
{
	private int[] palette;
	private TimeStamps header;
	private PageSettings[] chunks;
	private Rectangle2 transparency;
	private int mode;
	private boolean interlaced;

	/**
	 * Returns the stored array itself, not a copy, so callers that modify it change what every
	 * later caller sees.
	 */
	public int[] getPalette()
	{
		return this.palette;
	}

	public final TimeStamps getHeader()
	{
		return this.header;
	}

	public final PageSettings[] getChunks()
	{
		return this.chunks;
	}

	public Rectangle2 getTransparency()
	{
		return this.transparency;
	}

	public int getMode()
	{
		return this.mode;
	}

	public final boolean isInterlaced()
	{
		return this.interlaced;
	}
}
