package com.aspose.slides.binary;

import com.aspose.slides.internal.system.drawing.RectangleF;

import java.awt.geom.Rectangle2D;

/**
* 
* Represents a rectangle specified by a relative origin, width and height that is
* applied to other rectangles by offsetting and scaling.
*/
public class FloatRect
{

	private float x;
	private float y;
	private float height;
	private float width;

	/**
	 * Create with default values (zero offset, unit size).
	 */
	public FloatRect()
	{
		// Delegates to reset() so the default state and the identity checked by isNotIdentity()
		// cannot drift apart.
		reset();
	}

	/**
	 * Create with given values.
	 * @param offsetX relative x origin
	 * @param offsetY relative y origin
	 * @param scaleX relative width
	 * @param scaleY relative height
	 */
	public FloatRect(float offsetX, float offsetY, float scaleX, float scaleY)
	{
		x = offsetX;
		y = offsetY;
		width = scaleX;
		height = scaleY;
	}

	/**
	 * Copies the four values through their getters, so later changes to either object do not
	 * affect the other.
	 */
	FloatRect(FloatRect value)
	{
		copyFrom(value);
	}


	/**
	 * Copies value to own data
	 * @param value value to copy
	 */
	public void copyFrom(FloatRect value)
	{
		x = value.getX();
		y = value.getY();
		width = value.getWidth();
		height = value.getHeight();
	}

    public float getX()
    {
        return x;
    }
    public void setX(float value)
    {
        x = value;
    }

    public float getY()
    {
        return y;
    }
    public void setY(float value)
    {
        y = value;
    }

    public float getWidth()
    {
        return width;
    }
    public void setWidth(float value)
    {
        width = value;
    }

    public float getHeight()
    {
        return height;
    }
    public void setHeight(float value)
    {
        height = value;
    }

    public float getLeft()
    {
        return x;
    }
    public void setLeft(float value)
    {
        x = value;
    }

    public float getTop()
    {
        return y;
    }
    public void setTop(float value)
    {
        y = value;
    }

    public float getRight()
    {
        return x + width;
    }
    /**
     * Keeps x and changes width, so set left before right. With x=2, setRight(5) gives width 3.
     */
    public void setRight(float value)
    {
        width = value - x;
    }

    public float getBottom()
    {
        return y + height;
    }
    public void setBottom(float value)
    {
        height = value - y;
    }    

    static FloatRect fromEdges(float left, float top, float right, float bottom)
	{
		// Converts edges to origin plus size. For example, (1,2,4,6) gives x=1, y=2, width=3,
		// height=4.
		return new FloatRect(left, top, right - left, bottom - top);
	}

	/**
	 * Offset and size are fractions of rect's size. For example, (0.5,0,0.5,1) applied to
	 * (10,20,100,50) gives (60,20,50,50).
	 */
	public RectangleF transform(RectangleF rect)
	{
		return new RectangleF(
			rect.getX() + x * rect.getWidth(),
			rect.getY() + y * rect.getHeight(),
			width * rect.getWidth(),
			height * rect.getHeight()
		);
	}

	public Rectangle2D.Float transformRect(Rectangle2D.Float rect)
	{
		return (RectangleF.toRectangle2DOrNull(transform(RectangleF.fromRectangle2D(rect))));
	}


	/**
	 * The result r satisfies r.transform(R) == this.transform(otherRect.transform(R)), so
	 * otherRect is applied first.
	 */
	public FloatRect compose(FloatRect otherRect)
	{
		return new FloatRect(
			otherRect.getX() + (x * otherRect.getWidth()),
			otherRect.getY() + (y * otherRect.getHeight()),
			width * otherRect.getWidth(),
			height * otherRect.getHeight()
		);
	}

	/**
	 * Check whether this differs from the identity, where size is 1
	 * and offset is 0.
	 * @return false if offset is 0 and size is 1, otherwise true. 
	 */
	public boolean isNotIdentity()
	{
		// Uses exact float comparison, so a size of 0.9999999 counts as non-identity.
		if (x == 0 && y == 0 && height == 1 && width == 1)
			return false;

		return true;
	}

	/**
	 * Reset to identity: zero offset, unit size.
	 */
	public void reset()
	{
		x = 0;
		y = 0;
		height = 1;
		width = 1;
	}
}
