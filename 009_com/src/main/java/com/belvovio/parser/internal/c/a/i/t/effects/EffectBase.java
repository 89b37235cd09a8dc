/*
 * Common state and entry point for raster effects. It stores the IPenSettings values (four ints, a
 * Region and a Matrix) in plain fields. render checks that the image is a raster image before
 * passing it to applyToRaster, which subclasses override.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Region;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.imaging.pixels.IPenSettings;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public abstract class EffectBase implements IPenSettings
{
    /**
     * Backs getBrush and setBrush and is null until set; options likewise backs getPen and setPen.
     */
    private Region mask;
    /**
     * Each int field backs one IPenSettings pair: offsetX by EndCap, offsetY by DashStyle, width
     * by Width and height by Alignment. All start at zero and are stored without checks.
     */
    private int offsetX = 0;
    private int offsetY = 0;
    private int width = 0;
    private int height = 0;
    private Matrix options;

	@Override
	public int getEndCap()
    {
        return offsetX;
    }

	@Override
	public void setEndCap(int value)
    {
        offsetX = value;
    }

	@Override
	public int getDashStyle()
    {
        return offsetY;
    }

	@Override
	public void setDashStyle(int value)
    {
        offsetY = value;
    }

	@Override
	public int getWidth()
    {
        return width;
    }

	@Override
	public void setWidth(int value)
    {
        width = value;
    }

	@Override
	public int getAlignment()
    {
        return height;
    }

	@Override
	public void setAlignment(int value)
    {
        height = value;
    }

	@Override
	public Region getBrush()
    {
        return mask;
    }

	@Override
	public void setBrush(Region value)
    {
        mask = value;
    }

	@Override
	public Matrix getPen()
    {
        return options;
    }

	@Override
	public void setPen(Matrix value)
    {
        options = value;
    }

	@Override
	public void render(Image2 image, Bitmap clipBitmap, RenderContext context)
    {
        // A null result from TypeHelper.CastTo ends the call with a FormatException2, so
        // applyToRaster only ever receives a non-null RasterImage2.
        RasterImage2 castedImage = TypeHelper.CastTo(image, RasterImage2.class);
        if (castedImage == null)
        {
            throw new FormatException2("Cannot apply effect to non raster images.");
        }
        applyToRaster(castedImage, clipBitmap, context);
    }

	/**
	 * The default does nothing, so a subclass that does not override it makes render a no-op for
	 * raster images.
	 */
	protected void applyToRaster(RasterImage2 image, Bitmap clipBitmap, RenderContext context)
    {
    }

}
