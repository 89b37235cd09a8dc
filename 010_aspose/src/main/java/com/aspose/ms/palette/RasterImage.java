/*
 * Provides the pixel read and write entry points of a raster frame and routes reads through a
 * replaceable Argument delegate. readPixels, readRegion, getRow and getPixelColor call
 * readRegionWithFilter, which adjusts the area with prepareRegion and wraps the sink in a Ditherer
 * when a color map is set. streamRegion then runs a RegionForwarder so the delegate fills the
 * sink. The default delegate, DefaultRasterSource, calls back into streamPixels, which supplies
 * background-colored blocks. Writes pass through prepareWrite to the subclass's storeRegion.
 */
package com.aspose.ms.palette;

import com.aspose.ms.imaging.palette.dithering.Ditherer;
import com.aspose.ms.imaging.palette.dithering.PaletteSettings;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.p6a2feef8.convert.OverflowException2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.awt.Color;

public abstract class RasterImage extends Frame implements Argument
{
	private int frameIndex;

	private ColorPalette bounds;
	private Transform palette;
	private int padding;

	private PaletteSettings colorMap;
	/**
	 * Starts bound to this image; setDelegate swaps it and onDispose disposes and clears it.
	 */
	private Argument delegate = new DefaultRasterSource(this);

	protected RasterImage()
	{
	}

	protected RasterImage(Palette colorSpace)
	{
		super(colorSpace);
	}

	public int getFrameIndex()
	{
		return frameIndex;
	}

	public void setFrameIndex(int value)
	{
		frameIndex = value;
	}

	public ColorPalette getBounds()
	{
		return bounds;
	}

	public void setBounds(ColorPalette value)
	{
		bounds = value;
	}

	public Transform getPalette()
	{
		return palette;
	}

	public void setPalette(Transform value)
	{
		palette = value;
	}

	public int getPadding()
	{
		return padding;
	}

	public void setPadding(int value)
	{
		padding = value;
	}

	@Override
	public RasterOptions createOptions()
	{
		// Options come from the delegate, so with the default delegate this throws
		// NotSupportedException2. Otherwise bounds, padding and palette are copied in, with
		// padding stored as the width.
		final RasterOptions options = delegate.createOptions();
		options.setPalette(bounds);
		options.setWidth(padding);
		options.setTransform(palette);
		return options;
	}

	public PixelFormat getDefaultFormat()
	{
		return PixelFormat.getDefault();
	}

	public int getAlignment()
	{
		return 0;
	}

	@Override
	public boolean isEmpty()
	{
		checkNotDisposed();
		return delegate.isEmpty();
	}

	public double getHorizontalResolution()
	{
		return 96.0;
	}

	public void setHorizontalResolution(double value)
	{
	}

	public double getVerticalResolution()
	{
		return 96.0;
	}

	public void setVerticalResolution(double value)
	{
	}

	public PaletteSettings getColorMap()
	{
		return colorMap;
	}

	public void setColorMap(PaletteSettings value)
	{
		colorMap = value;
	}

	public Argument getDelegate()
	{
		return delegate;
	}

	protected void setDelegate(Argument value)
	{
		if (value == null)
		{
			throw new ArgumentNullException3("value");
		}
		// Setting the current delegate again does nothing. Otherwise the old delegate is disposed
		// if it is DeepCloneable2, and then it is replaced.
		if (value != delegate)
		{
			final DeepCloneable2 cloneable = ValueConverter.cast(delegate, DeepCloneable2.class);
			if (cloneable != null)
			{
				cloneable.dispose();
			}
			delegate = value;
		}
	}

	public void streamPixels(Rectangle2 area, PixelSink target)
	{
		// PixelRegionRunner splits the area, and RegionStreamer sends each piece to the target as
		// a background-filled block.
		RegionProcessor processor = new RegionStreamer(this, target);
		PixelRegionRunner.run(area.copy(), processor);
	}

	public int[] createPixelArray(Rectangle2 area)
	{
		// The fill value is 0 when there is no background; otherwise entry 0 of the background is
		// used for every pixel.
		int color = 0;
		if (getBackground() != null)
		{
			color = getBackground().getValueAt(0);
		}
		int[] result;
		try
		{
			result = new int[area.getWidth() * area.getHeight()];
		}
		catch (OverflowException2 e)
		{
			throw new OutOfMemoryException();
		}
		for (int i = 0; i < result.length; i++)
		{
			result[i] = color;
		}
		return result;
	}

	public java.awt.Color getPixelColor(int x, int y)
	{
		checkNotDisposed();
		// A 1 by 1 region makes the collector hold exactly one pixel, which is read at index 0.
		final Rectangle2 region = new Rectangle2(x, y, 1, 1);
		final PixelCollector target = new PixelCollector(region.copy());
		readRegionWithFilter(region.copy(), true, target);
		return ColorUtils.fromArgb(target.getPixels()[0]);
	}

	public void setPixelColor(int x, int y, java.awt.Color value)
	{
		checkNotDisposed();
		writeRegionInternal(new Rectangle2(x, y, 1, 1), new int[]{ColorUtils.toArgb(value)}, true);
	}

	public int[] getRow(int y)
	{
		checkNotDisposed();
		// The row spans the full image width, so the returned array has getWidth() entries.
		final Rectangle2 region = new Rectangle2(0, y, getWidth(), 1);
		final PixelCollector collector = new PixelCollector(region.copy());
		readRegionWithFilter(region.copy(), true, collector);
		return collector.getPixels();
	}

	public void setRow(int y, int[] values)
	{
		checkNotDisposed();
		writeRegionInternal(new Rectangle2(0, y, getWidth(), 1), values, true);
	}

	@Override
	public void readRegion(Rectangle2 area, PixelSink target)
	{
		checkNotDisposed();
		readRegionWithFilter(area.copy(), true, target);
	}

	public int[] readPixels(Rectangle2 area)
	{
		checkNotDisposed();
		final PixelCollector target = new PixelCollector(area.copy());
		readRegionWithFilter(area.copy(), true, target);
		return target.getPixels();
	}

	public CmykColor[] readColorArray(Rectangle2 area)
	{
		final int[] pixels = readPixels(area.copy());
		return ColorConverter.toCmykArray(pixels);
	}

	@Override
	public void drawRegion(Rectangle2 area, RasterOptions options, RenderKind kind)
	{
		delegate.drawRegion(area.copy(), options, kind);
	}

	public void writeRawBytes(byte[] data, int offset, Rectangle2 area, RasterOptions options)
	{
		throw new NotSupportedException2();
	}

	public void writePixels(Rectangle2 area, int[] pixels)
	{
		checkNotDisposed();
		writeRegionInternal(area.copy(), pixels, true);
	}

	public void writeColors(Rectangle2 area, CmykColor[] pixels)
	{
		checkNotDisposed();
		final int[] argb = ColorConverter.toArgbArray(pixels);
		writeRegionInternal(area.copy(), argb, true);
	}

	public void setResolution(double horizontal, double vertical)
	{
	}

	@Override
	public void save(Palette palette, boolean lossless)
	{
		// Without lossless, only the palette is written and the existing pixels are not read back
		// or restored.
		if (lossless)
		{
			// Keep the current pixels and write them back after the palette changes.
			final Rectangle2 r = getFrameBounds().copy();
			final int[] pixels = readPixels(r.copy());
			writeTo(palette);
			writePixels(r.copy(), pixels);
		}
		else
		{
			writeTo(palette);
		}
	}

	@Override
	public void fill(int x, int y, int color)
	{
		throw new NotSupportedException2();
	}

	public void clearRegion(Rectangle2 area)
	{
		throw new NotSupportedException2();
	}

	public void clearRect(int left, int right, int top, int bottom)
	{
		// The arguments are margins. For example, width 200 with left 10 and right 20 gives a
		// rectangle 170 wide starting at x 10.
		clearRegion(new Rectangle2(left, top, getWidth() - left - right, getHeight() - top - bottom));
	}

	static void drawColors(final Palette2 points, final Rectangle2 bounds, final Color[] palette, final Palette colorSpace)
	{
	}

	protected void streamRegion(Rectangle2 area, PixelSink target)
	{
		// Each piece chosen by PixelRegionRunner is read from the current delegate into target.
		RegionProcessor processor = new RegionForwarder(delegate, target);
		PixelRegionRunner.run(area.copy(), processor);
	}

	protected abstract void storeRegion(Rectangle2 area, int[] data);

	@Override
	protected void onDispose()
	{
		final DeepCloneable2 res = ValueConverter.cast(delegate, DeepCloneable2.class);
		if (res != null)
		{
			res.dispose();
		}
		delegate = null;
		super.onDispose();
	}

	private Color[] readRegionWithFilter(final Rectangle2 area, final boolean dither, PixelSink target)
	{
		checkNotDisposed();
		// The prepared area is written back into area, so the ditherer size and the streamed
		// bounds both use the adjusted rectangle.
		prepareRegion(area.copy()).copyTo(area);
		if (colorMap != null)
		{
			target = Ditherer.createSimple(this.colorMap.getWidth(), this.colorMap.getBitsPerPixel(),
				this.colorMap.getPalette(), area.getWidth(), area.getHeight(), target);
		}
		return readColors(area.copy(), null, dither, target);
	}

	private void writeRegionInternal(final Rectangle2 area, final int[] pixels, final boolean dithering)
	{
		checkNotDisposed();
		// The area is adjusted by prepareWrite before storeRegion, so the subclass receives the
		// prepared bounds.
		prepareWrite(area.copy(), pixels).copyTo(area);
		storeRegion(area.copy(), pixels);
	}

	private Color[] readColors(Rectangle2 area, Color[] palette, boolean filtering, PixelSink target)
	{
		final Color[] result = null;
		streamRegion(area.copy(), target);
		return result;
	}
}
