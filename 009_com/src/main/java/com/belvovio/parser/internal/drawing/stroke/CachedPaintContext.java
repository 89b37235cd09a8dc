/*
 * Serves pixels from a wrapped paint context only inside a fixed clip region, leaving the rest of
 * each requested area blank. getRaster keeps one output buffer and one untouched blank raster of
 * the same size, and reuses them across calls until a larger area is requested. Each call first
 * resets the buffer, then copies in only the part of the delegate's raster that falls inside the
 * clip. dispose releases the delegate and drops both rasters.
 */
package com.belvovio.parser.internal.drawing.stroke;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

class CachedPaintContext implements PaintContext
{
	private LineSegment clipRegion;
	private PaintContext delegate;
	private WritableRaster rasterBuffer;
	private WritableRaster tempRaster;
	
	CachedPaintContext(LineSegment clipRegion, PaintContext delegate)
	{
		this.clipRegion = clipRegion;
		this.delegate = delegate;
	}

	@Override
	public void dispose()
	{
		delegate.dispose();
		rasterBuffer = null;
		tempRaster = null;
	}

	@Override
	public ColorModel getColorModel()
	{
		return delegate.getColorModel();
	}

	@Override
	public Raster getRaster(int renderedAreaX, int renderedAreaY, int renderedAreaWidth, int renderedAreaHeight)
	{
		// The buffers are reallocated only when missing or too small for the requested area;
		// otherwise the previous call's pixels are overwritten from tempRaster, which is never
		// written to, so nothing from earlier tiles leaks into this one.
		if (rasterBuffer == null || rasterBuffer.getWidth() < renderedAreaWidth || rasterBuffer.getHeight() < renderedAreaHeight)
		{
			rasterBuffer = getColorModel().createCompatibleWritableRaster(renderedAreaWidth, renderedAreaHeight);
			tempRaster = getColorModel().createCompatibleWritableRaster(renderedAreaWidth, renderedAreaHeight);
		}
		else
		{
			rasterBuffer.setRect(tempRaster);
		}
		
		LineSegment renderedRegion = new LineSegment(renderedAreaX, renderedAreaY, renderedAreaWidth, renderedAreaHeight);
		LineSegment intersection = LineSegment.intersect(renderedRegion, clipRegion); 
		
		int iWidth = intersection.getWidth(); 
		int iHeight = intersection.getHeight();
		
		// An empty or negative intersection means the clip misses this area entirely, and the
		// blank buffer is returned as is.
		if (iWidth > 0 && iHeight > 0)
		{
			int x = intersection.getX();
			int y = intersection.getY();
			
			Raster raster = delegate.getRaster(x, y, iWidth, iHeight);
			Object data = raster.getDataElements(0, 0, iWidth, iHeight, null);
			
			// Converts device coordinates to buffer coordinates: an intersection at x=15, y=10
			// inside an area starting at 10,10 is written at buffer offset 5,0.
			rasterBuffer.setDataElements(x - renderedAreaX, y - renderedAreaY, iWidth, iHeight, data);
		}

		return rasterBuffer;
	}
}
