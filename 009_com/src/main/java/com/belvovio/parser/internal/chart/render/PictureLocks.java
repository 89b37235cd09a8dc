/*
 * Stores picture lock flags as bits in an IndexRange: each is-getter reads one bit index, and an
 * overriding ViewSettings setter writes that same index.
 */
package com.belvovio.parser.internal.chart.render;

public class PictureLocks extends IndexRange implements ViewSettings
{
	public boolean isNoGrouping()
	{
		// Index 0 is read as isNoGrouping and written by setScrollable; each getter and setter
		// pair below shares an index in the same way.
		return getFlag((byte) 0);
	}

	@Override
	public void setScrollable(boolean value)
	{
		setFlag((byte) 0, value);
	}

	public boolean isNoSelect()
	{
		return getFlag((byte) 1);
	}

	@Override
	public void setShowScrollBars(boolean value)
	{
		setFlag((byte) 1, value);
	}

	public boolean isNoMove()
	{
		return getFlag((byte) 2);
	}

	@Override
	public void setZoomFit(boolean value)
	{
		setFlag((byte) 2, value);
	}

	@Override
	public boolean getAspectRatioLocked()
	{
		// Index 3 is the only one with an overriding getter as well as a setter; PictureFrame2
		// reads it to decide aspect-ratio-locked resizing.
		return getFlag((byte) 3);
	}

	@Override
	public void setAspectRatioLocked(boolean value)
	{
		setFlag((byte) 3, value);
	}

	public boolean isNoResize()
	{
		return getFlag((byte) 4);
	}

	@Override
	public void setShowGrid(boolean value)
	{
		setFlag((byte) 4, value);
	}

	public boolean isNoRotate()
	{
		return getFlag((byte) 5);
	}

	@Override
	public void setShowRulers(boolean value)
	{
		setFlag((byte) 5, value);
	}

	public boolean isNoTextEdit()
	{
		return getFlag((byte) 6);
	}

	@Override
	public void setShowTools(boolean value)
	{
		setFlag((byte) 6, value);
	}

	public boolean isNoCrop()
	{
		return getFlag((byte) 7);
	}

	@Override
	public void setShowHidden(boolean value)
	{
		setFlag((byte) 7, value);
	}

	public boolean isNoAdjust()
	{
		return getFlag((byte) 8);
	}

	@Override
	public void setShowBookmarks(boolean value)
	{
		setFlag((byte) 8, value);
	}

	public boolean isNoFill()
	{
		return getFlag((byte) 9);
	}

	@Override
	public void setShowStatus(boolean value)
	{
		setFlag((byte) 9, value);
	}

	public boolean isNoHyperlink()
	{
		// Index 10 is skipped; this pair uses index 11.
		return getFlag((byte) 11);
	}

	@Override
	public void setFullScreen(boolean value)
	{
		setFlag((byte) 11, value);
	}

	PictureLocks()
	{
		super(flagMask);
	}
	/**
	 * Mask covering indexes 0 through 9 plus 11, passed to the IndexRange constructor.
	 */
	private static final int flagMask = toFlags((byte) 0, (byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 8, (byte) 9, (byte) 11);
}
