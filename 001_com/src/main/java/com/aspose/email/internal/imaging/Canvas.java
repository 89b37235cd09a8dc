package com.aspose.email.internal.imaging;

import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.drawing.Palette;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.awt.Color;

/** 
 Abstract class for a drawing canvas.
 This class is an abstraction for all canvases which contain pixels, including images, masks and other pixel-bearing entities.
*/

public abstract class Canvas extends StripLayout
{
    private Canvas parent;
    /** 
     This variable shows visibility of image
    */
	private boolean visible = true;
	private Palette colorModel;

    /** 
     Creates new canvas.
    */
    protected Canvas()
    {
    }
    
    /** 
     Creates new canvas with specified color model.
    
     @param colorModel The default color model.
    */
    protected Canvas(Palette colorModel)
    {
        this.colorModel = colorModel;
    }
/** 
 Returns the rectangle of this canvas.
*/

	public Rectangle getBounds()
	{
		g();
		return new Rectangle(Point.getEmpty().copy(), getSize().copy());
	}

	/**
	 * Parent
	 * 
	 */
	public Canvas getParent()
	{
		return parent;
	}

	/**
	 * Gets canvas height.
	 * 
	 */
	public abstract int getHeight();

/** 
 Gets canvas color model.
*/

	public Palette getColorModel()
	{
		return colorModel;
	}
	public void setColorModel(Palette value)
	{
		if (colorModel != value)
		{
			Palette oldColorModel = colorModel;
			this.onColorModelChanging(oldColorModel, value);

			colorModel = value;

			this.onColorModelChanged(oldColorModel, value);
		}
	}

	/**
	 * Gets size of the canvas.
	 * 
	 */
	public IntPoint getSize()
	{
		g();
		return new IntPoint(getWidth(), getHeight());
	}

	/**
	 * Gets canvas width.
	 * 
	 */
	public abstract int getWidth();

	/**
	 * Is Transparent
	 * 
	 */
	public boolean isTransparent()
	{
		return false;
	}

	/**
	 * Background RGB
	 * 
	 */
	public int getBackgroundRgb()
	{
		return Color.WHITE.getRGB();
	}
/** 
 Gets the part of a rectangle that lies within an image of the given size.
 This does not resize image.
 
 @param rectangle A sub-rectangle that should be resized.
 @param width Desired width of resized image.
 @param height Desired height of resized image.
 @return The clipped rectangle.
*/

	public static Rectangle resize(Rectangle rectangle, int width, int height)
	{
		Rectangle intersectRect = Rectangle.intersect(rectangle.normalize(), new Rectangle(new Point(), 
			new IntPoint(MathHelper.abs(width), MathHelper.abs(height))));
		intersectRect = intersectRect.normalize();

		if (intersectRect.getWidth() <= 0 || intersectRect.getHeight() <= 0)
		{
			throw new ArgumentException(StringDecoder.decode(""));
		}

		return intersectRect;
	}
/** 
 Gets the part of a rectangle that lies within an image of the given size and checks the buffer size.
 This does not resize image.
 
 @param rectangle A sub-rectangle that should be resized.
 @param buffer A user allocated buffer that is used by this canvas.
            The buffer must be 32-bit per pixel, and without any padding.
 @param width Desired width of resized image.
 @param height Desired height of resized image.
 @return The clipped rectangle.
*/

	public static Rectangle resizeIntoBuffer(Rectangle rectangle, int[] buffer, int width, int height)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(TextDecoder.decode(""));
		}

		Rectangle intersectRect = resize(rectangle.normalize(), width, height);
		intersectRect = intersectRect.normalize();

		if (buffer.length < intersectRect.getWidth() * intersectRect.getHeight())
		{
			// This buffer is not large enough to be used as a temporary buffer for this tile.
			String message = StringUtil.format(TextDecoder.decode(""), new Object[] { intersectRect.getWidth() * intersectRect.getHeight(), 
				buffer.length });
			throw new ArgumentException(message);
		}

		return intersectRect;
	}
/** 
 Sets new canvas parent.
 
 @param newParent The new canvas parent.
*/

	public void setParent(Canvas newParent)
	{
		parent = newParent;
	}
/** 
 Called if impending change of the color model. 
 
 @param oldColorModel The old (current) color model.
 @param newColorModel The new (future) color model.
*/
	protected void onColorModelChanging(Palette oldColorModel, Palette newColorModel)
	{
	}
/** 
 Gets the part of the rectangle that lies within this canvas.
 
 @param rectangle The subdivision region.
*/

	protected Rectangle resampleTo(Rectangle rectangle)
	{
		return resize(rectangle.normalize(), getWidth(), getHeight());
	}
/** 
 Gets the part of the rectangle that lies within this canvas and checks the buffer size.
 
 @param rectangle The subdivision region.
 @param buffer The user allocated buffer.
                The buffer must be 32-bit per pixel, and without any padding.
*/
	protected Rectangle resampleTo(Rectangle rectangle, int[] buffer)
	{
		return resizeIntoBuffer(rectangle.normalize(), buffer, getWidth(), getHeight());
	}
/** 
 Called if the color model is changed.
 
 @param oldColorModel The old (previous) color model.
 @param newColorModel The new (current) color model.
*/
	protected void onColorModelChanged(Palette oldColorModel, Palette newColorModel)
	{
	}
	@Override
	protected void d()
	{
		parent = null;
		colorModel = null;
		super.d();
	}
}
