/*
 * Mutable image options for visibility, opacity, layer, offset, index and a byte buffer, with a
 * plain getter and setter for each. memberwiseClone calls the copy constructor, which copies each
 * of these fields after the base-class state.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;

public class ImageSettings extends ImageOptionsBase
{

    private boolean visible;

    private float opacity;

    private int layer;

    private long offset;
	private int index;
	private byte[] data;

	public boolean isVisible()
    {
        return this.visible;
    }

    public void setVisible(boolean value)
    {
        this.visible = value;
    }

    public float getOpacity()
    {
        return this.opacity;
    }

    public void setOpacity(float value)
    {
        this.opacity = value;
    }

    public int getLayer()
    {
        return this.layer;
    }

    public void setLayer(int value)
    {
        this.layer = value;
    }

    public long getOffset()
    {
        return this.offset;
    }

    // stored as an unsigned 32-bit value
    public void setOffset(long value)
    {
        // Masking keeps only the low 32 bits, so -1 is stored as 4294967295 and 0x100000005L is
        // stored as 5.
        this.offset = value & 0xFFFFFFFFL;
    }

	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int value)
	{
		index = value;
	}

	public final byte[] getData()
	{
		return data;
	}

	public final void setData(byte[] value)
	{
		data = value;
	}

	public ImageSettings()
    {
    }

    protected ImageSettings(ImageSettings source)
    {
        super(source);
        offset = source.offset;
        layer = source.layer;
        visible = source.visible;
        opacity = source.opacity;
        // The byte array is shared rather than cloned, so writes into it are seen through both the
        // source and the copy.
        data = source.data;
        index = source.index;
    }

    /**
        Creates a new object that is a copy of the current instance.
    */
    @Override
    protected Object memberwiseClone()
    {
        return new ImageSettings(this);
    }
}
