package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.ObjectDisposer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.codec.BlockTransform;
import com.aspose.email.internal.codec.ChannelFilter;
import com.aspose.email.internal.codec.IntSink;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.codec.RecordFinisher;
import com.aspose.email.internal.codec.RowCallback;
import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.Point2;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.imageutil.DisposableRegistry;
import com.aspose.email.internal.reflection.TypeCaster;
import com.aspose.email.internal.xmp.model.XmpDocument;
import com.aspose.email.internal.xmp.model.XmpHeader;
import com.aspose.email.internal.xmp.model.XmpMetadata;
import com.aspose.email.internal.xmp.model.XmpPacketTrailer;
import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.internal.xmpbasic.XmpBasicSchema;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.OutOfMemoryException;
import com.aspose.email.system.exceptions.OverflowException;

/**
 Represents a raster image whose pixel data is delivered through a processing pipeline.
*/
public abstract class RasterImage extends RasterImage2 implements IntSink, ArrayProcessor
{
	/**
	 Provides a holder for the rendering pipeline
	*/
	private StepHolder pipelineHolder;
	/**
	 The palette of the image.
	*/
	private ChannelFilter palette;
	/**
	 Color processing method used in the image.
	*/
	private BlockTransform colorModel;
	/**
	 The maximal bit depth of single sample or pixel if sample is not specified.
	*/
	private int bitDepth;
	/**
	 * Starts false; updateMetadata does nothing while this is false.
	 */
	private boolean metadataUpdateEnabled = false;
	/**
	 * When true, processWith and readPixels wrap their sink in a ColorUnpremultiplier.
	 * readLongPixels never does.
	 */
	private boolean colorCorrection = false;
	private boolean readable = true;
	/**
	 * Every writeInts call goes through this writer. initialize sets it to a DirectPixelWriter,
	 * which hands the pixels to storePixels unchanged.
	 */
	private PixelWriter pixelWriter;

	/**
	 Initializes a new instance of the {@link RasterImage } class.
	*/
	protected RasterImage()
	{
		// Must run first, because getPipeline, applyProcessor and releaseResources all dereference
		// pipelineHolder.
		initialize();
	}

	/**
	 Gets whether sinks are wrapped into a {@link ColorUnpremultiplier } when reading pixels.
	*/
	public boolean isColorCorrection()
	{
		return this.colorCorrection;
	}

	/**
	 Gets the readable flag of the image.
	*/
	public boolean isReadable()
	{
		return readable;
	}

	/**
	 Gets whether the RasterImage should update metadata. The default value is false.
	*/
	public boolean isMetadataUpdateEnabled()
	{
		return metadataUpdateEnabled;
	}

	/**
	 Gets image metadata collection
	*/
	public XmpDocument getMetadata()
	{
		// Not implemented yet.
		throw new com.aspose.email.system.exceptions.NotImplementedException();
	}
	/**
	 Sets image metadata collection
	*/
	public void setMetadata(XmpDocument value)
	{
		// Not implemented yet.
		throw new com.aspose.email.system.exceptions.NotImplementedException();
	}


	/**
	 Gets color palette of the image
	*/
	public final ChannelFilter getPalette()
	{
		return palette;
	}

	/**
	 Gets color processing method used in the image
	*/
	public final BlockTransform getColorModel()
	{
		return colorModel;
	}

	/**
	 Gets maximal bit depth of single sample or pixel if sample is not specified.
	*/
	public final int getBitDepth()
	{
		return bitDepth;
	}

	/**
	 Gets pixel format definition of the image
	*/
	public PixelFormat getDefaultFormat()
	{
		return PixelFormat.getRgbIndexed1Format();
	}

	/**
	 Gets value indicating whether the current image can process its content.
	*/
	@Override
	public final boolean isReady()
	{
		checkNotDisposed();
		// If no processor was set, this call installs the default delegate, because getPipeline
		// creates it on demand.
		return getPipeline().isDone();
	}

	public boolean isTiled()
	{
		return false;
	}

	public boolean isInterleaved()
	{
		return false;
	}

	public Color2 getPixelFormat()
	{
		return Color2.empty;
	}

	/**
	 Gets or sets core data processing object used by the image
	*/
	protected final ArrayProcessor getCurrentProcessor()
	{
		return getPipeline().getSource();
	}
	/**
	 * Null is rejected here. applyProcessor and replaceProcessor pass null on to the registry
	 * instead.
	 */
	protected final void setProcessor(ArrayProcessor value)
	{
		if (value == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("value");
		}

		applyProcessor(value);
	}

	/**
	 Gets processing pipeline, creating a delegating processor if none is set
	*/
	public SourceHolder getPipeline()
	{
		if (pipelineHolder.getStep() == null)
		{
			// Without an explicit processor, rendering loops back into this image. The delegate
			// forwards to processRegion and processRegionRaw, which split the region into tiles.
			applyProcessor(new RasterImageDelegate(this));
		}
		return pipelineHolder.getStep();
	}

	/**
	 Queries support of one of channels supported by the class.
	 Channel 3 is always supported here; other channels are checked by the base class.

	 @param channel The channel number defined as integer constant
	*/
	@Override
	protected boolean isSupportedChannel(int channel)
	{
		// Channel 3 is reported as supported whatever the base class says.
		if (channel == 3)
		{
			return true;
		}
		return super.isSupportedChannel(channel);
	}

	protected void updateMetadata()
	{
		if (this.isMetadataUpdateEnabled())
		{
			// A RuntimeException while building or storing the metadata is only traced, so a
			// metadata failure never aborts the caller.
			try
			{
				XmpDocument metadata = this.getMetadata();

				// create metadata object if none exists
				if (metadata == null)
				{
					XmpHeader header = new XmpHeader(GuidGenerator.newGuid().toString());
					XmpPacketTrailer trailer = new XmpPacketTrailer(true);
					XmpMetadata meta = new XmpMetadata();
					metadata = new XmpDocument(header, trailer, meta);
				}

				// Only the first package that casts to XmpBasicSchema is updated. A new schema is
				// added only when none exists, so repeated calls don't pile up schemas.
				XmpBasicSchema xmpBasicSchema = null;

				// enumerate metadata packages
				for (XmpPackage xmpPackage : metadata.getPackages())
				{
					xmpBasicSchema = TypeCaster.cast(xmpPackage, XmpBasicSchema.class);
					if (xmpBasicSchema != null)
					{
						break;
					}
				}

				// if no xmp basic schema create one
				if (xmpBasicSchema == null)
				{
					xmpBasicSchema = new XmpBasicSchema();
					metadata.addPackage(xmpBasicSchema);
				}

				xmpBasicSchema.setModifyDate(DateTime.getUtcNow().Clone());
				this.setMetadata(metadata);
			}
			catch (RuntimeException exception)
			{
				Debug.trace(StringHelper.concat("Exception on RasterImage.UpdateMetadata: ", exception.toString()));
			}
		}
	}

	/**
	 Stores the array of processed pixels
	*/
	protected abstract void storePixels(Rectangle2 region, int[] values);

	@Override
	protected void releaseResources()
	{
		disposePipeline();
	}

	/**
	 Creates the pipeline holder and the pixel writer.
	*/
	private void initialize()
	{
		this.pipelineHolder = new StepHolder(this);

		this.readable = true;
		this.pixelWriter = new DirectPixelWriter();
	}

	/**
	 Sets the specified processor to the pipeline
	*/
	public void applyProcessor(ArrayProcessor processor)
	{
		// retain the processor
		DisposableRegistry.attach(this.pipelineHolder, processor);
	}

	/**
	 Disposes the image pipeline and releases the base resources.
	*/
	private void disposePipeline()
	{
		// The pipeline is cleared only when a processor is attached. Base resources are released
		// in both cases, always after the pipeline.
		if (this.pipelineHolder.getStep() != null)
		{
			clearPipeline();
		}
		super.releaseResources();
	}

	/**
	 Clears the pipeline by releasing the current processor
	*/
	private void clearPipeline()
	{
		// release the current processor
		DisposableRegistry.attach(this.pipelineHolder, null);
	}

	/**
	 Writes the rectangular region of the current image within the actual image bounds
	 using the specified sink.

	 @param region The region of the current image. It is adjusted to match the current image bounds.
	 @param sink The sink that receives the resulting values.
	*/
	private void writeRegionTo(Rectangle2 region, RowCallback sink)
	{
		// The clipped bounds are written back into region, so the pipeline is asked only for the
		// part inside the image.
		checkNotDisposed();

		// make sure the rectangle will clamp to the image bounds
		clipToImage(region.toRectangle()).clampTo(region);

		// request the rectangular containing all necessary points
		getPipeline().renderWithSink(region.toRectangle(), sink);
	}

	/**
	 Stores the specified pixels into the region of the image through the pixel writer.

	 @param region The rectangle within the actual image size.
	 @param pixels the one-dimensional array of pixel values.
	*/
	private void writeRegionPixels(Rectangle2 region, int[] pixels)
	{
		// The channel-5 flag change and the store happen together under syncLock, so two writeInts
		// calls on one image can't interleave their flag changes.
		synchronized (this.syncLock)
		{
			// remember the channel 5 support flag when the current operation started
			boolean is16Bpc = isSupportedChannel(5);

			try
			{
				setChannelSupport(is16Bpc);

				checkNotDisposed();
				// Marked loaded before the writer runs, so the flag stays set even if the write
				// throws.
				setPixelsLoaded(true);
				// store the pixels through the pixel writer
				this.pixelWriter.writeRegion(this, region.toRectangle(), pixels);
			}
			finally
			{
				// Restores the channel-5 flag to the value read on entry, even if storing throws.
				restoreChannelSupport(is16Bpc);
			}
		}
	}

	/**
	 Processes the region of the image content tile by tile, passing a pixel buffer
	 for each tile to the sink.

	 @param region The region to process.
	 @param sink The sink that receives the pixels.
	*/
	public final void processRegion(Rectangle2 region, RowCallback sink)
	{
		// create rectangular region sink built upon the other sink
		IntRegionSink regionSink = new IntRegionSink(this, sink);

		// process the region tile by tile
		TileSplitter.processTiled(region.toRectangle(), regionSink);
	}

	/**
	 Processes the region of the image content tile by tile, passing a byte buffer
	 for each tile to the sink.

	 @param region The rectangle to process.
	 @param sink The sink that receives the bytes.
	 @param settings The formatting settings.
	*/
	public final void processRegionRaw(Rectangle2 region, RecordCallback sink, RawDataSettings settings)
	{
		// create rectangular region sink built upon the other sink
		RawRegionSink rawSink = new RawRegionSink(this, sink, settings);

		// process the region tile by tile
		TileSplitter.processTiled(region.toRectangle(), rawSink);
	}

	/**
	 Allocates the pixel buffer for the region and fills it with the empty color,
	 or with the first color of the color space if there is one.

	 @param region The rectangle to allocate the buffer for.
	 @return The created and initialized buffer.
	*/
	public final int[] createPixelBuffer(Rectangle2 region)
	{
		// Color2.empty is used only when there is no color space. Otherwise entry 0 of the color
		// space is the fill.
		int fillColor = Color2.empty.toArgb();

		if (getColorSpace() != null)
		{
			// take the fill color from the first color of the color space
			fillColor = getColorSpace().getColorAt(0);
		}

		int[] pixels = null;
		try
		{
			// A region with zero width or height yields an empty array.
			pixels = new int[(int)((long)region.getWidth() * (long)region.getHeight())];
			// set the fill color to the entire array
			for (int i = 0; i < pixels.length; i++)
			{
				pixels[i] = fillColor;
			}
		}
		catch (OverflowException ovre)
		{
			throw new OutOfMemoryException();
		}

		return pixels;
	}

	/**
	 Creates the raw data buffer for the specified region with the specified pixel format.

	 @param region The rectangle to allocate the buffer for.
	 @param settings The settings for formatting raw data.
	*/
	public final byte[] createRawBuffer(Rectangle2 region, RawDataSettings settings)
	{
		if (settings == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("rawDataSettings");
		}

		long rowSize;
		int x1 = region.getLeft();
		int x2 = region.getRight();
		// A full-width region takes its row size from settings.getRowPadding() unchanged, so that
		// value must be the whole padded row. A value of 0 gives an empty buffer.
		if (x1 == 0 && x2 == this.getWidth())
		{
			// if the region spans the full image width, use the row size from the settings
			rowSize = settings.getRowPadding();
		}
		else
		{
			// calculate the row size from the bits per pixel
			int bpp = settings.getFormat().getTotalBitsPerPixel();
			// Counts the bytes spanning bits bpp*x1 to bpp*x2 of a row, rounding the end up and
			// the start down. Example: 4 bits per pixel with x1 = 3 and x2 = 10 gives (40 + 7) / 8
			// - 12 / 8 = 5 - 1 = 4 bytes.
			rowSize = ((bpp * x2) + 7) / 8 - bpp * x1 / 8;
		}

		byte[] bytes = null;
		// One row size per region row, multiplied in long.
		long dataSize = rowSize * region.getHeight();
		try
		{
			bytes = new byte[(int)dataSize];
		}
		catch (OverflowException ovre)
		{
			throw new OutOfMemoryException();
		}
		return bytes;
	}

	/**
	 Processes the rectangular region using the callback methods.

	 @param region The region to process.
	 @param sink The sink that receives the resulting values.
	*/
	@Override
	public final void processWith(Rectangle2 region, RowCallback sink)
	{
		// assert the object is in valid state and not disposed
		checkNotDisposed();

		// wrap the sink when color correction is enabled
		RowCallback actualSink = isColorCorrection() ? new ColorUnpremultiplier(sink) : sink;

		// write the region contents to the sink
		writeRegionTo(region.toRectangle(), actualSink);
	}

	/**
	 Gets the rectangular portion of the image as an array of 32-bit pixels.

	 @param region The rectangle with content in the image, either clipped
	 by the image size or not.
	*/
	public final int[] readPixels(Rectangle2 region)
	{
		// Checked before the buffer is allocated, so a disposed image fails without allocating.
		checkNotDisposed();

		// create the target sink
		IntPixelBuffer sink = new IntPixelBuffer(region.toRectangle());
		// wrap the sink when color correction is enabled
		RowCallback actualSink = isColorCorrection() ? new ColorUnpremultiplier(sink) : sink;

		// write the region contents to the sink
		writeRegionTo(region.toRectangle(), actualSink);
		return sink.getPixels();
	}

	/**
	 Gets the rectangular portion of the image as an array of 64-bit pixels.

	 @param region The rectangle with content in the image, either clipped
	 by the image size or not.
	*/
	public final long[] readLongPixels(Rectangle2 region)
	{
		// Unlike readPixels, no ColorUnpremultiplier is applied here. The 64-bit values reach the
		// buffer exactly as the pipeline renders them.
		checkNotDisposed();

		// create the target sink
		LongPixelBuffer sink = new LongPixelBuffer(region.toRectangle());
		// write the region contents to the sink
		writeRegionTo(region.toRectangle(), sink);
		return sink.getPixels();
	}

	/**
	 Gets the rectangular portion of the image using array of Color.

	 @param region The rectangle with content in the image, either clipped
	 by the image size or not.
	*/
	public final Color2[] readColors(Rectangle2 region)
	{
		// Reads through readPixels, so color correction applies, and each 32-bit pixel becomes one
		// Color2.
		return PixelFormats.toColorArray(readPixels(region.toRectangle()));
	}

	/**
	 Renders the specified rectangular region of the bitmap as raw data into the sink.
	*/
	@Override
	public final void run(Rectangle2 rectangle, RawDataSettings settings, RecordCallback sink)
	{
		checkNotDisposed();
		// An empty or negative-size rectangle is rejected rather than rendered as nothing.
		if (rectangle.getWidth() <= 0 || rectangle.getHeight() <= 0)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("The rectangle is empty or width and height is negative. Cannot proceed.");
		}

		// render the region into the sink
		getPipeline().renderWithByteSink(rectangle.toRectangle(), settings, sink);
	}

	/**
	 Renders the specified rectangular region of the bitmap, intersected with the limits,
	 as raw data into the callback.
	*/
	public final void processIntersection(Rectangle2 rectangle, Rectangle2 limits, RawDataSettings settings, RecordCallback callback)
	{
		// assert the object is not disposed
		checkNotDisposed();

		// store the intersection of the rectangle and the limits in the rectangle
		Rectangle2.intersect(rectangle.toRectangle(), limits.toRectangle()).clampTo(rectangle);
		// The check runs after narrowing to the limits, so a non-empty rectangle lying wholly
		// outside them is rejected too.
		if (rectangle.getWidth() <= 0 || rectangle.getHeight() <= 0)
		{
			throw new com.aspose.email.system.exceptions.ArgumentException("The rectangle has no common processing area. Cannot proceed.");
		}

		// render the region into the callback
		getPipeline().renderWithByteSink(rectangle.toRectangle(), settings, callback);
	}

	/**
	 Stores the specified array of pixels into the rectangular region of the current bitmap.

	 @param rectangle The region to store the pixels into.
	 @param values The pixels to store.
	*/
	@Override
	public final void writeInts(Rectangle2 rectangle, int[] values)
	{
		// Goes through writeRegionPixels, so writes are serialized on syncLock and routed to the
		// pixel writer.
		writeRegionPixels(rectangle.toRectangle(), values);
	}

	/**
	 Replaces the bitmap processing pipeline.

	 @param processor New image processing pipeline.
	*/
	public final void replaceProcessor(ArrayProcessor processor)
	{
		// sets the specified processor
		applyProcessor(processor);
	}

	/**
	 Passes a pixel buffer for each processed tile to the inner sink.
	*/
	private static class IntRegionSink implements RecordFinisher
	{
		/**
		 Represents the inner sink to write image data to.
		*/
		private final RowCallback sink;
		/**
		 The owner of the region information sink.
		*/
		private final RasterImage image;

		/**
		 Initializes a new instance of the {@link IntRegionSink } class.
		*/
		public IntRegionSink(RasterImage image, RowCallback sink)
		{
			this.image = image;
			this.sink = sink;
		}

		/**
		 Creates the pixel buffer for the region and passes it to the inner sink.

		 @param region The processed region.
		*/
		@Override
		public final void finish(Rectangle2 region)
		{
			// create the pixel target buffer
			int[] pixels = this.image.createPixelBuffer(region.toRectangle());

			// write the resulting array to the callback
			this.sink.onRow(region.toRectangle(), pixels, region.getLocation().toPoint(), new Point2(region.getRight(), region.getBottom()));

			// Reached only after the inner sink has returned for this tile. The points passed are
			// the tile's location and its (right, bottom) corner, the only pair IntPixelSink
			// accepts.
			if (CodecSettings.isEnabled())
			{
				ObjectDisposer.dispose();
			}
		}
	}

	/**
	 Passes a byte buffer for each processed tile to the inner sink.
	*/
	private static class RawRegionSink implements RecordFinisher
	{
		/**
		 Represents the inner sink to write image data to.
		*/
		private final RecordCallback sink;
		/**
		 The owner of the region information sink.
		*/
		private final RasterImage image;
		/**
		 Formatting structure indicating expected result pixel format.
		*/
		private final RawDataSettings settings;

		/**
		 Initializes a new instance of the {@link RawRegionSink } class.
		*/
		public RawRegionSink(RasterImage image, RecordCallback sink, RawDataSettings settings)
		{
			this.image = image;
			this.sink = sink;
			this.settings = settings;
		}

		/**
		 Creates the byte buffer for the region and passes it to the inner sink.

		 @param region The processed region.
		*/
		@Override
		public final void finish(Rectangle2 region)
		{
			// create the buffer for the bytes
			byte[] bytes = this.image.createRawBuffer(region.toRectangle(), this.settings);

			// write the resulting array to the callback
			this.sink.onBytes(region.toRectangle(), bytes, region.getLocation().toPoint(), new Point2(region.getRight(), region.getBottom()));
		}
	}

	/**
	 Provides a callback code that delegates execution to the parent image
	 class operation.
	*/
	private static class RasterImageDelegate implements com.aspose.email.internal.codec.ArrayProcessor
	{
		/**
		 The image to delegate to.
		*/
		private final RasterImage image;

		/**
		 Initializes a new instance of the {@link RasterImageDelegate } class.
		*/
		public RasterImageDelegate(RasterImage image)
		{
			this.image = image;
		}

		/**
		 Gets the state indicating whether the source is ready for rendering content.
		*/
		@Override
		public final boolean isReady()
		{
			// Always ready, since it only forwards to the image.
			return true;
		}

		/**
		 Renders the portion of the source located within the given region.
		*/
		@Override
		public final void processWith(Rectangle2 region, RowCallback sink)
		{
			// Tile splitting happens in processRegion. Each tile's buffer comes from
			// createPixelBuffer, prefilled with the fill color.
			this.image.processRegion(region.toRectangle(), sink);
		}

		/**
		 Renders the portion of the source located within the given region.
		*/
		@Override
		public final void run(Rectangle2 region, RawDataSettings settings, RecordCallback sink)
		{
			this.image.processRegionRaw(region.toRectangle(), sink, settings);
		}
	}

	/**
	 Writes pixels directly into the image.
	*/
	private static class DirectPixelWriter extends PixelWriter
	{
		/**
		 Writes the region given the holding image, the rectangle specification
		 and the array of pixel values.

		 @param image The image being populated with data.
		 @param bounds The bounds of the region to write.
		 @param pixels The array of pixel values.
		*/
		@Override
		public void writeRegion(RasterImage image, Rectangle2 bounds, int[] pixels)
		{
			// No clipping or format conversion happens here; bounds and pixels pass through as
			// given.
			image.storePixels(bounds.toRectangle(), pixels);
		}
	}
}
