/*
 * Base for raster images. It reads pixels out through a data source held by the ImageContext and
 * writes ARGB pixels back through a write strategy that can be swapped. Reads check the rectangle
 * and hand it to the bound LayerRenderer. If no layer is bound, a RasterImageSource is bound that
 * calls back into readPixels and processRectangle. Those methods pass providers to
 * PartialProcessing.processAll, and each provider fills buffers made by createPixelBuffer or
 * createRawBuffer. Writes from fill and writeColors run under syncRoot and end in the subclass's
 * writePixels. Both constructors run initialize first, because reads, writes and disposal all use
 * the container and strategy it creates.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.brush.RegionCache;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.graphics.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.graphics.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.graphics.core.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.graphics.core.Exceptions.OverflowException2;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.graphics.core.processing.ProcessorModes;
import com.belvovio.parser.internal.graphics.core.processing.ProcessorRegistry;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.rendering.SurfaceBuilder;
import com.belvovio.parser.internal.c.a.i.t.util2.Context;
import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.FormatException2;
import com.belvovio.parser.internal.graphics.core.pixels.AlphaPixelSink;
import com.belvovio.parser.internal.imaging.pixels.ColorUtils;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.imaging.pixels.ImageContext;
import com.belvovio.parser.internal.imaging.pixels.LayerRenderer;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.PixelFiller;
import com.belvovio.parser.internal.imaging.pixels.RasterProcessor;
import com.belvovio.parser.internal.imaging.pixels.RectangleMeasurer;
import com.belvovio.parser.internal.imaging.pixels.RegionPixelBuffer;
import com.belvovio.parser.internal.imaging.pixels.RenderCache;
import com.belvovio.parser.internal.imaging.pixels.RenderCache2;
import com.belvovio.parser.internal.graphics.core.pixels.SourceAdapter;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.xmp.XmpMeta;
import com.belvovio.parser.internal.xmp.XmpMeta2;
import com.belvovio.parser.internal.xmp.XmpNamespace;
import com.belvovio.parser.internal.xmp.XmpPacket;
import com.belvovio.parser.internal.xmp.XmpPacketTrailer;
import com.belvovio.parser.internal.graphics.xmp.schemas.xmpbaseschema.XmpBaseSchema;

import java.util.Arrays;

/**
 * Represents image raster data. Base class for raster images
 * 
 */
public abstract class RasterImage2 extends Image2 implements FrameSettings, PixelFiller
{
	// fields
	private ImageContext container;
	private boolean metadataEnabled = false;
	protected XmpMeta2 metadata;
	private ColorPalette palette2;
	private PixelConverter colorSpace;
	private int bitsPerPixel;
	private boolean useAlphaWrapper = false;
	private boolean cacheEnabled = true;
	/**
	 * Write strategy used by processPixels. It is set in initialize and replaced by
	 * setSourceObject, and a MetadataStrategy is registered with ProcessorRegistry. It is
	 * unregistered when replaced or when the image is disposed.
	 */
	private RasterProcessor strategy;
	private final Color2 backgroundColor = Color2.getEmpty();
	
	public boolean isUseAlphaWrapper() 
	{
		return this.useAlphaWrapper;
	}
	
	public boolean isCacheEnabled()
	{
		return this.cacheEnabled;
	}
	public void setCacheEnabled(boolean value)
	{
		this.cacheEnabled = value;
	}
	
	/**
	 * Gets a value indicating whether using of metadata is enabled.
	 * 
	 */
	public boolean isMetadataEnabled()
	{
		return metadataEnabled;
	}
	
	/**
	 * Gets the metadata of current image or <c>null</c> if empty.
	 * 
	 */
	public XmpMeta2 getMetadata()
	{
		throw new NotImplementedException2();
	}

	/**
	 * Sets the metadata.
	 * @param value Metadata of current image or <c>null</c>.
	 * 
	 */
	public void setMetadata(XmpMeta2 value)
	{
		throw new NotImplementedException2();
	}	

	@Override public boolean isIndexed()
	{
		return getPixelFormat().isIndexed();
	}

	public final IBrushCollection getRasterData()
	{
		// Returns the owning brush collection only for indexed pixel formats; for any other format
		// callers get null.
		return isIndexed() ? getOwner() : null;
	}

	public boolean hasColorKey()
	{
		return false;
	}

	/**
	 * Gets a value indicating whether the alpha channel is used.
	 * @return <b>true</b> if the alpha channel is used; otherwise, <b>false</b>.
	 */
	public boolean hasAlpha()
	{
		return false;
	}
		
	/**
	 * Gets the horizontal resolution of this image.
	 */
	public double getHorizontalResolution() 
	{
		return 96;
	}
	
	/**
	 * Sets the horizontal resolution of this image.
	 */
	public void setHorizontalResolution(double value) 
	{
	}

	/**
	 * Gets the vertical resolution of this image.
	 */
	public double getVerticalResolution() 
	{
		return 96;
	}

	/**
	 * Sets the vertical resolution of this image.
	 */
	public void setVerticalResolution(double value) 
	{
	}

	/**
	 * Gets ColorPalette associated with this image.
	 */
	public ColorPalette getPalette2() 
	{
		return palette2;
	}

	/**
	 * Gets <see cref="PixelConverter"/> associated with this image.
	 */
	public PixelConverter getColorSpace() 
	{
		return colorSpace;
	}

	/**
	 * Gets Bits per pixel associated with this image.
	 */
	public int getBitsPerPixel() 
	{
		return bitsPerPixel;
	}

	/**
	 * Gets the background color of the image.
	 */
	public Color2 getBackgroundColor() 
	{
		return Color2.getEmpty();
	}
	
	/**
	 * Copies image raster data to specified background color buffer
	 */
	public void copyBackgroundColorTo(Color2 target)
	{
		target.copyTo(backgroundColor);
    }

    /**
	 * Gets exact image raster data source.
	 */
	protected FrameSettings getRawSource()
	{
		// Goes through getDataSource, so the first call binds a default RasterImageSource if
		// nothing is bound yet.
		return getDataSource().getSettings();
	}

	/**
	 * Sets the image raster data source.
	 */
	protected void setSource(FrameSettings value)
	{
		// Null is rejected here, unlike attachSource, which binds whatever value it receives.
		if (value == null) throw new ArgumentNullException2("value");

		bindSource(value);
	}

	/**
	 * Unwraps the value and switches the pixel write strategy according to its mode.
	 */
	@Override public void setSourceObject(Object value)
	{
		// Wrapped values are unwrapped first, so both the base class and ProcessorModes see the
		// inner object.
		if (TypeHelper.is(value, ObjectWrapper.class))
		{
			value = ((ObjectWrapper) value).getValue();
		}
		super.setSourceObject(value);
		// A null value leaves the mode at 0, which matches neither branch below, so the current
		// strategy stays in place.
		int mode = 0;
		if (value != null)
		{
			mode = ProcessorModes.getMode(value);
		}
		if (mode == 2)
		{
			// The old strategy is unregistered before it is replaced, so the registry is not left
			// holding an entry for a strategy this image no longer uses.
			ProcessorRegistry.unregister(this.strategy);
			this.strategy = new DirectStrategy();
		}
		else if (mode == 1)
		{
			ProcessorRegistry.unregister(this.strategy);
			this.strategy = new MetadataStrategy();
			// Only the metadata strategy is registered, because its process method looks up its
			// handler through ProcessorRegistry.getHandler(this).
			ProcessorRegistry.register(this.strategy, this);
		}
	}

	/**
	 * Gets a value indicating whether this instance is enabled.
	 */
	@Override public boolean isEnabled()
	{
		throwIfDisposed();
		return getDataSource().isEnabled();
	}
	
	public PixelFormat getPixelFormat() 
	{
		return PixelFormat.getIndexed1();
	}
	
	/**
	 * Create new instance of <see cref="RawDataSettings"/>class and initialize properties with actual values
	 */
	@Override public RawDataSettings createRawSettings()
	{
		// Starts from the data source's bounds settings and then overlays this image's palette and
		// color space on them.
		RawDataSettings rds = getDataSource().getBounds();
		rds.setPalette(this.palette2);
		rds.setPixelOffset(this.bitsPerPixel);
		rds.setColorSpace(this.colorSpace);
		return rds;
	}
	
	/**
	 * Render current image raster
	 */
	@Override public void saveToSource(Stream stream, ImageOptionsBase optionsBase, Rectangle2 renderArea)
	{
		throwIfDisposed();
		if (optionsBase == null) throw new ArgumentNullException2("optionsBase");

		// Resolution is filled in only when the caller left page settings unset and both axes are
		// positive. With the getters here both return 96, so the options get 96 by 96.
		if (optionsBase.getPageSettings() == null)
		{
			double hResolution = getHorizontalResolution();
			double vResolution = getVerticalResolution();
			if((hResolution > 0) && (vResolution > 0))
			{
				optionsBase.setPageSettings(new Resolution(hResolution, vResolution));
			}
		}
		super.saveToSource(stream, optionsBase, renderArea);
	}


	/**
	 * Read part of image pixels into Int32 pixel sink
	 */
	public void readPixels(Rectangle2 rect, final PixelSink sink) 
	{
		
		// The image itself is passed as the PixelFiller. For each rectangle it receives, the
		// provider creates an ARGB buffer and forwards it to the sink with the rectangle's
		// top-left and bottom-right corners.
		PartialProcessing.processAll(rect, new PixelDataProvider(this, sink), this);
	}
	
	/**
	 * Adapts a PixelSink to PartialProcessing. Sizes are measured at 4 per pixel, so a 10 by 3
	 * rectangle gives an offset of 40 and a span of 120.
	 */
	private static class PixelDataProvider implements RectangleMeasurer
	{
		private final RasterImage2 owner;
		private final PixelSink callback;
		
		PixelDataProvider(RasterImage2 owner, PixelSink callback)
		{
			this.owner = owner;
			this.callback = callback;
		}
		@Override public final MemoryScope getContext()
		{
			// The memory scope comes from the owning image and cannot be replaced, because
			// setContext throws.
			return this.owner.getRegion();
		}
		@Override public final void setContext(MemoryScope m)
		{
			throw new NotSupportedException2();
		}
		@Override public final long getTotal()
		{
			return 4;
		}
		
		@Override public void accept(Rectangle2 rect)
		{
			int[] buffer = this.owner.createPixelBuffer(rect);
			this.callback.writeRegion(rect, buffer, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
		}
		@Override public final long measureSpan(Rectangle2 rect)
		{
			return measureOffset(rect) * rect.getHeight();
		}
		
		@Override public final long measureOffset(Rectangle2 rect)
		{
			return getTotal() * rect.getWidth();
		}
	}
	/**
	 * Read part of image pixels into ByteRowCallback callback delegate
	 */
	public void processRectangle(Rectangle2 rect, final ByteRowCallback callback,final RawDataSettings rawDataSettings)
	{
		PartialProcessing.processAll(rect, new RawDataProvider(this, callback, rawDataSettings), this);
	}
	
	/**
	 * Same adapter for raw byte output, except that row sizes follow the caller's RawDataSettings
	 * instead of a fixed 4 per pixel.
	 */
	private static class RawDataProvider implements RectangleMeasurer
	{
		private final RasterImage2 owner;
		private final ByteRowCallback callback;
		private final RawDataSettings settings;
		
		RawDataProvider(RasterImage2 owner, ByteRowCallback callback, RawDataSettings settings)
		{
			this.owner = owner;
			this.callback = callback;
			this.settings = settings;
		}
		@Override public final MemoryScope getContext()
		{
			return owner.getRegion();
		}
		@Override public final void setContext(MemoryScope m)
		{
			throw new NotSupportedException2();
		}
		@Override public final long getTotal()
		{
			return 4;
		}
		
		@Override public void accept(Rectangle2 rect)
		{
			byte[] buffer = this.owner.createRawBuffer(rect, this.settings);
			this.callback.writeRegion(rect, buffer, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
		}
		@Override public final long measureSpan(Rectangle2 rect)
		{
			return measureOffset(rect) * rect.getHeight();
		}

		@Override public final long measureOffset(Rectangle2 rect)
		{
			long rowsize;
			int left = rect.getLeft();
			int right = rect.getRight();
			// A full-width rectangle uses the settings' row stride as it is; a narrower one counts
			// only the bytes its pixels touch.
			if ((left == 0) && (right == owner.getWidth()))
			{
				rowsize = this.settings.getRowBytes();
			}
			else
			{
				int bpp = this.settings.getPixelFormat().getBitsPerPixel();
				// The start byte rounds down and the end byte rounds up. With 4 bits per pixel,
				// left 3 and right 10 give startbyte 12/8 = 1 and end (40+7)/8 = 5, which is 4
				// bytes per row.
				int startbyte = (bpp * left) / 8;
				rowsize = ((bpp * right + 7) / 8) - startbyte;
			}
			return rowsize;
		}
	}
	
	/**
	 * Create buffer of pixels to perform read image pixels operation for specified rectangle. Inherited classes override this method
	 * to create own internal buffer
	 */
	public int[] createPixelBuffer(Rectangle2 rect) 
	{
		// Every returned pixel starts at the owner's level 0 value, or at the empty color's ARGB
		// when there is no owner.
		int bgColor = Color2.getEmpty().getArgb(); 
		if (getOwner() != null) 
		{
			bgColor = getOwner().getLevel(0);
		}

		try
		{
			// The element count is multiplied as a long before the cast to int; for example, 3000
			// by 2000 gives 6,000,000 elements.
			int[] argb = new int[(int)((long)rect.getWidth() * rect.getHeight())];
			Arrays.fill(argb, bgColor);
			return argb;
		}
		catch (OverflowException2 ex)
		{
			throw new OutOfMemoryException2();
		}
		
	}
	
	/**
	 * Create buffer to perform ByteRowCallback operation for specified rectangle. Inherited classes override this method
	 * to create own internal buffer based on pixel format
	 */
	
	public byte[] createRawBuffer(Rectangle2 rect, RawDataSettings settings) 
	{
		
		if (settings == null) throw new ArgumentNullException2("rawDataSettings");

		// Row size follows the same rule as RawDataProvider.measureOffset, so the buffer matches
		// the sizes reported to PartialProcessing. For example, 1 bit per pixel with left 3 and
		// right 13 spans bytes 0 to 2, which is 2 bytes per row and 2 * height bytes in all.
		long rowsize;
		int left = rect.getLeft();
		int right = rect.getRight();
		if ((left == 0) && (right == this.getWidth()))
		{
			rowsize = settings.getRowBytes();
		}
		else
		{
			int bpp = settings.getPixelFormat().getBitsPerPixel();
			int startbyte = (bpp * left) / 8;
			rowsize = ((bpp * right + 7) / 8) - startbyte;
		}

		long lsize = rowsize * rect.getHeight();
		try
		{
			return new byte[(int)lsize];
		}
		catch (OverflowException2 ex)
		{
			throw new OutOfMemoryException2();
		}
	}
	
	@Override public final void readPixelsInto(Rectangle2 neededRect, PixelSink output)
	{
		throwIfDisposed();

		// When the alpha wrapper flag is set, the caller's sink is wrapped in an AlphaPixelSink
		// before reading; otherwise the sink is used directly.
		output = (isUseAlphaWrapper()) ? new AlphaPixelSink(output) : output;
		readClippedPixels(neededRect, output);
	}
	
	/**
	 * Read all image pixels to 1-dimensional ARGB array
	 */
	
	public int[] readPixelArray(Rectangle2 neededRect)
	{
		throwIfDisposed();
		checkRectangleSize(neededRect);
		
		// The buffer wraps the requested rectangle, and its pixels are returned after the data
		// source has rendered into it, through an AlphaPixelSink when the wrapper flag is set.
		RegionPixelBuffer output = new RegionPixelBuffer(neededRect);
		readClippedPixels(neededRect, (isUseAlphaWrapper() ? new AlphaPixelSink(output) : output));
		return output.getPixels();
	}
	
	/**
	 * Read all image pixels into 1-dimensional Color array
	 */
	
	public Color2[] readColorArray(Rectangle2 neededRect)
	{
		checkRectangleSize(neededRect);
		// readPixelArray repeats the disposal and size checks, and its ARGB ints are then
		// converted to Color2 values.
		int[] argb = readPixelArray(neededRect);
		return ColorUtils.toColors(argb);
	}

	/**
	 * Get underlying image converter
	 */
	private LayerRenderer getDataSource()
	{
		// Lazy binding: the first read or render with no layer binds a RasterImageSource over this
		// image, and that source's reads call back into readPixels and processRectangle.
		if (this.container.getLayer() == null)
		{
			bindSource(new RasterImageSource(this));
		}
		return this.container.getLayer();
	}

	@Override public void renderRegion(Rectangle2 region, RawDataSettings settings, ByteRowCallback callback)
	{
		throwIfDisposed();

		// Zero or negative sizes are rejected before the area check; for example, width 0 fails
		// here even though 0 * height would pass checkRectangleSize.
		if ((region.getWidth() <= 0) || (region.getHeight() <= 0))
		{
			throw new ArgumentException2("The rectangle is empty or width and height is negative. Cannot proceed.");
		}

		checkRectangleSize(region);
		getDataSource().renderRegion(region, settings, callback);
	}

	public void processCommonArea(Rectangle2 anotherRegion, Rectangle2 region, RawDataSettings settings, ByteRowCallback callback)
	{
		throwIfDisposed();

		// Only the overlap is rendered: (0,0,10,10) and (5,5,10,10) give (5,5,5,5). Disjoint
		// inputs give a zero-size rectangle and are rejected below, and so are rectangles that
		// only touch, because their overlap has width or height 0.
		Rectangle2 intersection = Rectangle2.intersect(anotherRegion, region);

		if ((intersection.getWidth() <= 0) || (intersection.getHeight() <= 0))
		{
			throw new ArgumentException2("The rectangle has no common processing area. Cannot proceed.");
		}

		checkRectangleSize(anotherRegion);
		getDataSource().renderRegion(intersection, settings, callback);
	}

	@Override public void fill(Rectangle2 rect, int[] argb) 
	{
		// Both public write paths shown, fill and writeColors, go through processPixels, so they
		// take the lock and use the current strategy.
		processPixels(rect, argb);		
	}
	
	public void writeColors(Rectangle2 rect, Color2[] colors)
	{
		processPixels(rect, ColorUtils.toArgbArray(colors));
    }
	
	public void setResolution(double horizontalResolution, double verticalResolution)
	{
	}
	/**
	 * Subclasses store the ARGB pixels for the rectangle. The write strategies call this after
	 * processPixels has taken the lock.
	 */
	protected abstract void writePixels(Rectangle2 rect, int[] argb);

	private void initialize()
	{
		// The container must exist before anything else, because getDataSource, releaseResources
		// and bindSource all read it.
		this.container = new ImageContext(this);
		this.cacheEnabled = true;
		// Evaluation mode starts with the registered metadata strategy; otherwise pixels are
		// written straight through by DirectStrategy.
		if (EvaluationHelper.isEvaluation(this))
		{
			this.strategy = new MetadataStrategy();
			ProcessorRegistry.register(this.strategy, this);
		}
		else
		{
			this.strategy = new DirectStrategy();
		}
	}

	protected RasterImage2()
	{
		initialize();
	}

	protected RasterImage2(IBrushCollection owner)
	{
		super(owner);
		initialize();
	}	

	@Override public void resizeCore(int originalWidth, int originalHeight, int newImageSize) 
	{
		throw new NotImplementedException2();
	}
	
	@Override public PageSize render(ImageOptionsBase optionsBase, int internalPageIndex, Rectangle2 pageBounds)
	{
		RasterImage2 image = this;
		if (optionsBase.isSealed() && TypeHelper.is(this, ImageInfo.class))
		{
			// For sealed options, an ImageInfo renders a substitute image obtained from
			// getPixelFormat3. That substitute is closed once the surface is built; this image
			// itself is not closed here.
			image = ((ImageInfo)this).getPixelFormat3();
		}
		PageSize result =  SurfaceBuilder.createSurface(image, optionsBase.getRenderSettings(), internalPageIndex, Size2.toSizeF(pageBounds.getSize()));
		if (image != this)
		{
			image.close();
		}
		return result;
	}

	public void attachSource(FrameSettings value)
	{
		// SourceAdapter values are first adapted to this image; any other value, including null,
		// is bound as given.
		if (value instanceof SourceAdapter)
		{
			value = ((SourceAdapter) value).adapt(this);
		}
		bindSource(value);
	}

	private void releaseResources()
	{
		// The source binding is cleared only when a layer exists, so disposing an image that never
		// bound a source does not call bindSource.
		if (this.container.getLayer() != null)
		{
			clearSource();
		}
		super.onDisposed();
	}

	@Override protected boolean supportsOption(int version)
	{
		// Option 3 is always supported here; any other option falls through to the base class.
		if ( version == 3)
		{
			return true;
		}

		return super.supportsOption(version);
	}

	protected void updateMetadata()
	{
		// A runtime exception while building or storing the metadata is logged and does not reach
		// the caller.
		if (this.metadataEnabled)
		{
			try
			{
				XmpMeta2 xmp = getMetadata();
				if (xmp == null)
				{
					// With no existing metadata, a new one is built from a packet with a fresh id,
					// a trailer and an empty XmpMeta.
					xmp = new XmpMeta2(new XmpPacket(Context.newId().toString()), new XmpPacketTrailer(true), new XmpMeta());
				}

				XmpBaseSchema namespaceBase = null;

				XmpNamespace[] namespaces = xmp.getNamespaces();
				// Takes the first XmpBaseSchema among the namespaces and adds one only when none
				// exists, so the modify date is written to a single schema.
				for (XmpNamespace _namespace : namespaces)
				{
					namespaceBase = TypeHelper.as(_namespace, XmpBaseSchema.class);
					if (namespaceBase != null)
					{
						break;
					}
				}

				if (namespaceBase == null)
				{
					namespaceBase = new XmpBaseSchema();
					xmp.addNamespaceChecked(namespaceBase);
				}

				namespaceBase.setModifyDate(DateConverter.getNow());

				setMetadata(xmp);
			}
			catch (RuntimeException e)
			{
				DebugLog.logText(StringHelper.concatAll(new String[]{"Exception on RasterImage.UpdateMetadata: ", e.toString()}));
			}
		}
	}

	@Override protected void onDisposed()
	{
		// Order matters: the render cache entry is dropped and the strategy unregistered before
		// the source is released and base disposal runs.
		RenderCache.removeEntry(this);
		ProcessorRegistry.unregister(strategy);
		releaseResources();
	}

	private void clearSource()
	{
		bindSource(null);
	}
	
	private void readClippedPixels(Rectangle2 neededRect, PixelSink output)
	{
		throwIfDisposed();

		Rectangle2 clippedRect = clipToSize(neededRect);
		getDataSource().render(clippedRect, output);
	}
	
	private static void checkRectangleSize(Rectangle2 rect)
	{
		// The area is computed as a long so the check itself cannot overflow: 50000 by 50000 is
		// 2,500,000,000, which is above Integer.MAX_VALUE and throws.
		if ((long)rect.getWidth() * rect.getHeight() > Integer.MAX_VALUE)
		{
			throw new FormatException2("Too large rectangle! So large array does not support by Java!");
		}
	}

	
	private void bindSource(FrameSettings value)
	{
		RenderCache2.setBinding(this.container, value);
	}

	private void processPixels(Rectangle2 rect, int[] argb)
	{
		// Writes hold syncRoot for the whole operation. endOperation sits in finally, so it runs
		// even if throwIfDisposed, saveInternal or the strategy throws.
		synchronized (syncRoot)
		{
			// The same flag from supportsOption(5) is passed to both beginOperation and
			// endOperation.
			boolean requireMutator = supportsOption(5);
			try
			{
				beginOperation(requireMutator);
				throwIfDisposed();
				saveInternal(true);
				this.strategy.process(this, rect, argb);
			}
			finally
			{
				endOperation(requireMutator);
			}
		}
	}
	
	private static class DirectStrategy extends RasterProcessor
	{
		@Override public void process(RasterImage2 image, Rectangle2 rect, int[] argb)
		{
			image.writePixels(rect, argb);
		}
	}
	
	private static class MetadataStrategy extends RasterProcessor
	{
		@Override public void process(RasterImage2 image, Rectangle2 rect, int[] argb)
		{
			// Builds a cached region keyed by the image hash XORed with the lock token hash. It
			// then lets the registered handler work on the pixels with that cache, and finally
			// writes them the same way DirectStrategy does.
			RegionCache cache = RenderCache.renderCached(image, rect, argb, image.hashCode() ^ RenderCache.lockToken.hashCode());
			ProcessorRegistry.getHandler(this).apply(image, rect, argb, image.getRasterData(), cache);
			image.writePixels(rect, argb);
		}
	}
	/**
	 * Default source bound by getDataSource. It reports a 32-bit RGB layout with row bytes of
	 * width * 4, so width 100 gives 400, and routes reads and renders back to the owning image.
	 */
	private static class RasterImageSource implements FrameSettings
	{
		private final RasterImage2 owner;

		public RasterImageSource(RasterImage2 owner)
		{
			this.owner = owner;
		}


		@Override public boolean isEnabled()
		{
			return true;
		}

		@Override public RawDataSettings createRawSettings()
		{
			RawDataSettings rds = new RawDataSettings();
			rds.setPixelFormat(PixelFormat.getRgb32());
			rds.setRowBytes(owner.getWidth() * 4);
			return rds;
		}

		@Override public final void readPixelsInto(Rectangle2 rect, PixelSink output)
		{
			owner.readPixels(rect, output);
		}

		@Override public void renderRegion(Rectangle2 region, RawDataSettings settings, ByteRowCallback callback)
		{
			owner.processRectangle(region, callback, settings);
		}
	}
}
