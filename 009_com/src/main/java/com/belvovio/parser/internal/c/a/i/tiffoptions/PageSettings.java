package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.SizeF;

public class PageSettings extends ImageOptionsBase
{

    private Color2 color = Color2.getNamedColorC();
    private Color2 background = Color2.getNamedColorB();

    private int orientation = 0;
    private int scale = 0;

    public PageSettings()
    {
    }

    /**
     * Color and background are copied into the copy's own Color2 objects, so the copy and its
     * source do not share them.
     */
    public PageSettings(PageSettings source)
    {
        super(source);
        left = source.left;
        top = source.top;
        flag = source.flag;
        height = source.height;
        width = source.width;
        source.color.copyTo(color);
        source.background.copyTo(background);
        orientation = source.orientation;
        scale = source.scale;
        unit = source.unit;
    }

    public final int getOrientation()
    {
        return orientation;
    }

    public final void setOrientation(int value)
    {
        orientation = value;
    }

    private float left;
    private float top;
    private float height;
    private float width;

    public float getLeft()
    {
        return this.left;
    }

    public float getTop()
    {
        return this.top;
    }

    public float getHeight()
    {
        return this.height;
    }

    public void setHeight(float value)
    {
        this.height = value;
    }

    /**
     * Builds a new SizeF on every call from the current width and height.
     */
    public SizeF getSize()
    {
        return new SizeF(width, height);
    }

    /**
     * A null value throws NullPointerException before either dimension changes.
     */
    public void setSize(SizeF value)
    {
        height = value.getHeight();
        width = value.getWidth();
    }

    public float getWidth()
    {
        return this.width;
    }

    public void setWidth(float value)
    {
        this.width = value;
    }

    public Color2 getColor()
    {
        return this.color;
    }

    // copies the given color into the current one
    public void setColor(Color2 value)
    {
        // A null value throws NullPointerException.
        value.copyTo(color);
    }

    // copies the given color into the current background
    public void setBackground(Color2 value)
    {
        value.copyTo(background);
    }

	private boolean flag;
	private int unit = 1;

	public final int getScale()
	{
		return scale;
	}

	public final int getUnit()
	{
		return unit;
	}

	public final void setUnit(int value)
	{
		unit = value;
	}

	/**
	 * Copies only fields declared here, not ImageOptionsBase state. Like the copy constructor,
	 * it copies color and background into the target's own objects, through setColor and
	 * setBackground.
	 */
	public final void copyTo(PageSettings target)
	{
		target.setSize(getSize());
		target.orientation = orientation;
		target.scale = scale;
		target.setColor(color);
		target.left = left;
		target.top = top;
		target.flag = flag;
		target.setBackground(background);
		target.unit = unit;
	}

    /**
        Creates a new object that is a copy of the current instance.
    */
    @Override
    protected Object memberwiseClone()
    {
        // Subclasses override this so that a clone keeps its runtime type.
        return new PageSettings(this);
    }
}
