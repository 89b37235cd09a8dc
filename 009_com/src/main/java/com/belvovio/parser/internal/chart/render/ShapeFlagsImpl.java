/*
 * Shape lock flags kept as bits in BitFlags, with each accessor tied to one fixed index: 0 group,
 * 1 selection, 3 aspect ratio, 4 move, 5 resize and 13 hidden.
 */
package com.belvovio.parser.internal.chart.render;

public class ShapeFlagsImpl extends BitFlags implements ShapeLockFlags
{
	/**
	 * Built from the same six indices the accessors use, so every new instance starts from this
	 * mask; ShapeRenderer creates one for each renderer.
	 */
	private static final int DEFAULT_FLAGS = mask(
		(byte) 0, (byte) 13, (byte) 1, (byte) 3, (byte) 4, (byte) 5);

	ShapeFlagsImpl()
	{
		super(DEFAULT_FLAGS);
	}

	@Override
	public boolean isGroupLocked()
	{
		return getFlag((byte) 0);
	}

	@Override
	public void setGroupLocked(boolean val)
	{
		setFlag((byte) 0, val);
	}

	public boolean isHidden()
	{
		return getFlag((byte) 13);
	}

	@Override
	public void setHidden(boolean val)
	{
		setFlag((byte) 13, val);
	}

	@Override
	public boolean isSelectionLocked()
	{
		return getFlag((byte) 1);
	}

	@Override
	public void setSelectionLocked(boolean val)
	{
		setFlag((byte) 1, val);
	}

	@Override
	public boolean getAspectRatioLocked()
	{
		return getFlag((byte) 3);
	}

	@Override
	public void setAspectRatioLocked(boolean val)
	{
		setFlag((byte) 3, val);
	}

	@Override
	public boolean isMoveLocked()
	{
		return getFlag((byte) 4);
	}

	@Override
	public void setMoveLocked(boolean val)
	{
		setFlag((byte) 4, val);
	}

	public boolean isResizeLocked()
	{
		return getFlag((byte) 5);
	}

	@Override
	public void setResizeLocked(boolean val)
	{
		setFlag((byte) 5, val);
	}

}
