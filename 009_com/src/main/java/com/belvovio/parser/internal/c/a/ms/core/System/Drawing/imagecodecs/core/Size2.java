package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.common.adapted.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.common.adapted.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

/**
 * Stores an ordered pair of integers, which specify a Height and Width.
 */
public class Size2 extends ValueBase
{
    private int width;

    private int height;

    private final static Size2 EMPTY = new Size2();

    /**
     * Initializes a new empty instance of the Size class.
     */
    public Size2()
    {

    }


    /**
     * Initializes a new instance of the Size class from the specified dimensions.
     * @param width The width component of the new Size.
     * @param height The height component of the new Size.
     */
    public Size2(int width, int height)
    {
        // No validation is done; zero or negative dimensions are stored as given.
        this.width = width;
        this.height = height;
    }

    /**
     * Gets The width component of this Size.
     */
    public int getWidth()
    {
        return this.width;
    }

    /**
     * Gets The height component of this Size.
     */
    public int getHeight()
    {
        return this.height;
    }

    /**
     *
     * Tests to see whether the specified object is a Size structure and whether it has the same value as this Size.
     * @param other The Object to test.
     * @return true if other is a Size instance and has the same width and height as this Size; otherwise, false.
     */
    @Override
	public boolean equals(Object other)
    {
        if (!(other instanceof Size2))
        {
            return false;
        }

        Size2 that = ((Size2) other).copy();

        return that.width == this.width && that.height == this.height;
    }

    /**
     * Returns the hash code for this instance.
     */
    @Override
	public int hashCode()
    {
        // Equal sizes hash equally, but swapped dimensions collide: (3,5) and (5,3) both hash to
        // 6.
        return this.width ^ this.height;
    }


    /**
     * Creates a human-readable string that represents this Size
     */
    @Override
	public String toString()
    {
		// This produces text such as "{Width=3, Height=5}", with numbers in the current culture.
		return Strings.format(CultureInfo.getCurrentCulture(), "{{Width={0}, Height={1}}}", this.width, this.height);
    }

    /**
     * Both fields of destObject are overwritten; it must not be null.
     */
    public void copyTo(Size2 destObject)
    {
        destObject.width = this.width;
        destObject.height = this.height;
    }

    public Size2 copy()
    {
        Size2 that = new Size2();
        copyTo(that);
        return that;
    }

    /**
     * Creates a new object that is a copy of the current instance.
     */
    @Override
	public Object clone()
    {
        // clone and Clone both return an independent copy.
        return copy();
    }

    @Override
	public Object Clone()
    {
        return copy();
    }
}
