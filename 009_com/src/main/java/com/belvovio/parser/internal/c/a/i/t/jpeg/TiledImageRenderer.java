/*
 * Decodes a region of a JPEG image in horizontal strips of whole block rows and hands the
 * converted pixels to a ByteRowCallback. accept resets the decoder's reader under its sync root,
 * registers this renderer as a listener on the image source and walks down the clipped region. For
 * each strip it checks estimated memory against the budget, sets tileRect, builds the pixel
 * converter, sizes the component buffers and has the source decode those rows. restoreBuffers
 * applies each component's quant table to the source buffers and writes the strip through
 * RegionWriter. An OutOfMemoryError halves the strip's block rows and retries.
 */
package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.core.Exceptions.OutOfMemoryException2;
import com.belvovio.parser.internal.graphics.core.jpegutils.JpegMath;
import com.belvovio.parser.internal.graphics.core.jpegimage.ImageFrameSource;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.util2.Console;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ValidationException;
import com.belvovio.parser.internal.graphics.multithreading.InterruptFlag;
import com.belvovio.parser.internal.imaging.pixels.BufferUtils;
import com.belvovio.parser.internal.imaging.pixels.IBoundsProvider;
import com.belvovio.parser.internal.imaging.pixels.IccProfiles;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.imaging.pixels.SynchronizedStreamRegistry;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.ColorConverter;
import com.belvovio.parser.internal.graphics.core.colorconversion.CmykStreamingConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.CopyConverter;
import com.belvovio.parser.internal.c.a.i.t.colorconversion.PixelConverterRegistry;
import com.belvovio.parser.internal.graphics.core.colorconversion.PlainConverter;
import com.belvovio.parser.internal.graphics.core.colorconversion.StreamingConverter;
import com.belvovio.parser.internal.runtime.cache.ArrayCache;
import com.belvovio.parser.internal.runtime.cache.ArrayCacheBase;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.graphics.PixelFormat;

public class TiledImageRenderer implements RectangleConsumer {
	/**
	 * Pixel bounds of the strip being decoded, in image coordinates. It covers whole block rows
	 * and the full aligned width, and the converter and buffers are sized to it.
	 */
	private Rectangle2 tileRect = new Rectangle2();
	/**
	 * The part of the strip inside the requested region; createTransform and flushTile use it
	 * relative to tileRect.
	 */
	private final Rectangle2 targetRect = new Rectangle2();
	/**
	 * True only when target settings were given and their pixel format differs from the source's.
	 */
	private final boolean needsConversion;
	private final ImageFrameSource imageSource;
	private final ByteRowCallback outputSink;
	private final IBoundsProvider colorSpaces;
	private final RawDataSettings targetImage;
	/**
	 * Scratch byte arrays for PixelDecoder, cleared at the end of accept.
	 */
	private final ArrayCache<Byte> bytePool;
	private Object nativeState;
	private PixelDecoder stageProcessor;
	private RenderState options;
	/**
	 * Must be set before accept, which reads it for every strip and in its finally block.
	 */
	private MemoryScope memoryBudget;

	public final void setMemoryBudget(MemoryScope memoryBudget) {
		this.memoryBudget = memoryBudget;
	}

	public TiledImageRenderer(ImageFrameSource imageSource, ByteRowCallback outputSink, RawDataSettings targetSettings,
							  IBoundsProvider colorSpaces, RenderState options) {
		this.imageSource = imageSource;
		this.outputSink = outputSink;
		this.colorSpaces = colorSpaces;
		RawDataSettings settings = targetSettings;
		if (settings == null)
			settings = this.imageSource.getSourceSettings();
		this.targetImage = settings;
		this.needsConversion = targetSettings != null && (this.imageSource.getSourceSettings().getPixelFormat().getPixelFormat() != targetSettings.getPixelFormat().getPixelFormat());
		if (options != null) {
			setState(options);
			this.options = options;
		}
		bytePool = ArrayCacheBase.create(byte.class, 1);
	}

	@Override
	public void accept(Rectangle2 region) {
		try {
			JpegDecoder decoder = imageSource.getDecoder();
			InterruptFlag interruptFlag = InterruptFlag.current();
			synchronized (decoder.getReader().getSyncRoot()) {
				decoder.getReader().reset();
				imageSource.addListener(this);
				imageSource.loadRegion(decoder.getReader(), region, -1, -1, -1, false);
				imageSource.prepareDecoding();
				// Frame dimensions are masked to unsigned 16-bit values before the request is
				// clipped to the image.
				Rectangle2 clipRect = Rectangle2.intersect(new Rectangle2(0, 0, decoder.getFrame().getWidth() & 65535, decoder.getFrame().getHeight() & 65535), region);
				// Blocks span 8 pixels times the largest sampling factor. Width 100 with
				// horizontal factor 2 aligns to 112, and vertical factor 2 gives 16-pixel block
				// rows.
				int blockWidth = JpegMath.alignUp(decoder.getFrame().getWidth() & 65535, 8 * decoder.getFrame().getMaxHorizontalFactor());
				int blockHeight = 8 * decoder.getFrame().getMaxVerticalFactor();
				// Index of the image's last block row: height 100 at 16 pixels per row gives 6.
				int lastBlockRow = JpegMath.divideCeiling(decoder.getFrame().getHeight() & 65535, blockHeight) - 1;
				int clipTop = clipRect.getTop();
				int clipBottom = clipRect.getBottom();
				// Block rows touched by the clip: top 20 and bottom 60 give rows 1 to 3, a span of
				// 3. The first strip tries all of them at once.
				int firstBlockRow = clipRect.getTop() / blockHeight;
				int lastBlockRowIdx = JpegMath.divideCeiling(clipRect.getBottom(), blockHeight) - 1;
				int maxBlockRow = lastBlockRowIdx;
				int blockRowSpan = lastBlockRowIdx - firstBlockRow + 1;
				Rectangle2 stripRect = new Rectangle2();
				int clipLeft = clipRect.getLeft();
				int stripWidth = clipRect.getWidth();
				while (clipTop < clipBottom) {
					if (interruptFlag != null && interruptFlag.isInterrupted()) {
						throw new ValidationException("The operation has been interrupted.");
					}
					try {
						stripRect.setLeft(clipLeft);
						stripRect.setTop(clipTop);
						stripRect.setWidth(stripWidth);
						stripRect.setHeight(clipBottom - clipTop);
						// The limit is half the budget's required-bytes figure, clamped. Zero or
						// less skips the check.
						int memoryLimit = MemoryScope.clampLimit((int) memoryBudget.getRequiredBytes(this) / 2, BufferUtils.getLastValue());
						if (memoryLimit > 0) {
							long requiredMemory = estimateMemory(firstBlockRow, lastBlockRowIdx, lastBlockRow, blockWidth, blockHeight, stripRect);
							// A strip of several block rows over the limit fails. A single row
							// only logs a warning and goes on, since it cannot be split further.
							if (requiredMemory > memoryLimit) {
								if (firstBlockRow != lastBlockRowIdx)
									throw new OutOfMemoryException2();
								Console.writeFormat("WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.", Integer.valueOf(memoryLimit), Integer.valueOf(blockWidth), Integer.valueOf(blockHeight), Long.valueOf(requiredMemory));
							}
						}
						// tileRect starts at x 0 and spans the aligned width, so the buffers hold
						// full block rows.
						tileRect = new Rectangle2(0, firstBlockRow * blockHeight, blockWidth, blockRowSpan * blockHeight);
						stripRect.copyTo(targetRect);
						createTransform();
						allocateBuffers(blockRowSpan, blockWidth, blockHeight);
						// createTransform and allocateBuffers must run before this, so the
						// converter and buffers match the current tileRect.
						imageSource.decodeBlockRows(firstBlockRow, lastBlockRowIdx, lastBlockRow, stripRect);
						memoryBudget.collectIfLowMemory();
					}
					catch (OutOfMemoryError e) {
						// Frees the component buffers so the retry can allocate smaller ones.
						byte[][] buffers = imageSource.getComponentBuffers();
						if (buffers != null) {
							int k = decoder.getFrame().getComponents().length;
							for (int i = 0; i < k; i++) {
								buffers[i] = null;
							}
						}
						// retry with half as many block rows per strip
						if (blockRowSpan > 1) {
							// Example: span 3 over rows 1 to 3 becomes 1, so the strip ends at row
							// 1 and clipBottom is min(32, 60) = 32.
							blockRowSpan = blockRowSpan >> 1;
							lastBlockRowIdx = firstBlockRow + blockRowSpan - 1;

							DebugLog.checkCondition(lastBlockRowIdx <= maxBlockRow);

							clipBottom = MathHelper.min((lastBlockRowIdx + 1) * blockHeight, clipRect.getBottom());
							continue;
						}

						// A single block row that still cannot be allocated passes the error to
						// the caller.
						throw e;
					}

					// Moves on to the next strip with the current span, trimmed at the last block
					// row of the clip. Continuing the example, rows 2 and then 3 follow, ending at
					// 48 and 60.
					clipTop = clipBottom;

					if (clipTop < clipRect.getBottom()) {
						firstBlockRow = clipTop / blockHeight;
						lastBlockRowIdx = firstBlockRow + blockRowSpan - 1;
						if (lastBlockRowIdx > maxBlockRow) {
							lastBlockRowIdx = maxBlockRow;
							blockRowSpan = maxBlockRow - firstBlockRow + 1;
						}
						clipBottom = MathHelper.min((lastBlockRowIdx + 1) * blockHeight, clipRect.getBottom());
					}
				}
			}
		}
		finally {
			// Runs even on failure or interruption, detaching the listener and returning pooled
			// and budgeted memory.
			imageSource.removeListener(this);
			bytePool.clear();
			memoryBudget.releaseMemoryProcessor(this);
			memoryBudget.collectIfLowMemory();
		}
	}

	private long estimateMemory(int firstBlockRow, int lastBlockRow, int totalLastBlockRow, int blockWidth,
								int blockHeight, Rectangle2 rect) {
		JpegDecoder decoder = imageSource.getDecoder();
		int rowCount = (lastBlockRow - firstBlockRow) + 1;
		ScanComponent[] components = decoder.getFrame().getComponents();
		int length = components.length;
		// The estimate has four parts: the block area for all components, 16 bytes per sample of
		// each component's block area, the spanned pixel rectangle per component, and a converted
		// copy scaled by the target-to-source channel ratio.
		long blockBytes = ((long) rowCount) * blockWidth * blockHeight * length;
		long componentBytes = 0;
		int sampleBytes = 16;
		for (ScanComponent component : components) {
			componentBytes += (long) ((component.getBlocksPerLine() & 255) * rowCount * ((component.getVerticalFactor() & 255) * decoder.getBlockScale()) * sampleBytes);
		}
		Rectangle2 firstRect = TiffFrameBase.getBlockRowBounds(firstBlockRow, totalLastBlockRow, decoder.getFrame().getMaxVerticalFactor(), rect);
		Rectangle2 lastRect = TiffFrameBase.getBlockRowBounds(lastBlockRow, totalLastBlockRow, decoder.getFrame().getMaxVerticalFactor(), rect);
		// Spans from the first row's top-left to the last row's bottom, using the last row's
		// width.
		Rectangle2 spanRect = new Rectangle2(firstRect.getX(), firstRect.getY(), lastRect.getWidth(), lastRect.getBottom() - firstRect.getTop());
		long spanPixels = ((long) spanRect.getWidth()) * spanRect.getHeight() * length;
		long conversionBytes = 0;
		if (needsConversion) {
			PixelFormat sourceFormat = imageSource.getSourceSettings().getPixelFormat();
			conversionBytes = targetImage.getPixelFormat().getChannelCount() * spanPixels / sourceFormat.getChannelCount();
		}
		return blockBytes + componentBytes + spanPixels + conversionBytes;
	}

	public void handleRegion(Object sender, int levelIndex, Rectangle2 invalidArea) {
	}

	/**
	 * Ignores senders that are not an ImageFrameSource.
	 */
	public void restoreBuffers(Object sender, int factor) {
		ImageFrameSource source = TypeHelper.castOrNull(sender, ImageFrameSource.class);
		if (source == null)
			return;
		byte[][] buffers = source.getComponentBuffers();
		// Slots are replaced by their transformed versions before the tile is written, so
		// flushTile sees the transformed planes.
		transformBuffers(buffers);
		flushTile(buffers);
	}

	private void setState(RenderState state) {
		nativeState = state.getTag();
	}

	private void transformBuffers(byte[][] buffers) {
		ScanComponent[] components = imageSource.getDecoder().getFrame().getComponents();
		for (int k = 0; k < components.length; k++) {
			// Each component's quant table produces a buffer for the whole tile, which replaces
			// that component's slot.
			buffers[k] = components[k].getQuantTable().apply(buffers[k], tileRect.getWidth(), tileRect.getHeight());
		}
	}

	private void flushTile(byte[][] buffers) {
		// decodePlanes needs the target area in tile coordinates, while the writer keeps image
		// coordinates.
		Rectangle2 region = targetRect.copy();
		region.offsetBy(-tileRect.getX(), -tileRect.getY());
		byte[] data = stageProcessor.decodePlanes(buffers, region);
		RegionWriter writer = new RegionWriter(data, targetRect, targetImage.getPixelFormat().getChannelCount(),
				outputSink);
		// RegionWriter accepts the whole target rectangle or any part of it, so processAll may
		// hand it pieces.
		PartialProcessing.processAll(targetRect, writer, options);
	}

	public void createTransform() {
		Rectangle2 targetRegion = targetRect.copy();
		targetRegion.offsetBy(-tileRect.getX(), -tileRect.getY());
		PixelFormat sourceFormat = imageSource.getSourceSettings().getPixelFormat();
		PixelFormat targetFormat = targetImage.getPixelFormat();
		if (needsConversion) {
			// Format code 5 uses an ICC streaming converter when either profile side of
			// colorSpaces is present, and a PlainConverter otherwise. A missing side falls back to
			// the RSWOP or sRGB v4 profile from IccProfiles.
			if (sourceFormat.getPixelFormat() == 5) {
				OffsetStream tableStream1 = null;
				OffsetStream tableStream2 = null;
				int usesStreams = 0;
				ColorConverter converter;
				if (colorSpaces.getInnerBounds() != null && !colorSpaces.isEmpty()
						|| colorSpaces.getOuterBounds() != null && !colorSpaces.isEmpty()) {
					Stream profile1 = (colorSpaces.getInnerBounds() != null && !colorSpaces.isEmpty())
							? colorSpaces.getInnerBounds().openStream() : IccProfiles.loadRswopProfile().openStream();
					Stream profile2 = (colorSpaces.getOuterBounds() != null && !colorSpaces.isEmpty())
							? colorSpaces.getOuterBounds().openStream() : IccProfiles.loadSrgbV4Profile().openStream();
					tableStream1 = new OffsetStream(profile1);
					tableStream2 = new OffsetStream(profile2);
					converter = new StreamingConverter();
					usesStreams = 1;
				} else
					converter = new PlainConverter();
				try {
					// Source stride is tile width times channels times precision bits over 8, for
					// example 112 x 3 x 8 / 8 = 336 bytes. Target stride is the target region
					// width times the target channels.
					converter.initialize(tileRect.getWidth(), tileRect.getHeight(),
							tileRect.getWidth() * sourceFormat.getChannelCount() * (imageSource.getDecoder().getFrame().getPrecision() & 255)
									/ 8,
							null, sourceFormat, targetRegion, null, targetFormat,
							targetRegion.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, this.nativeState);
					if (usesStreams != 0)
						((StreamingConverter) converter).setProfiles(tableStream1, tableStream2, true, true);
					stageProcessor = new PixelDecoder(converter, targetFormat.getChannelCount(),
							tileRect.getWidth(), bytePool);
				}
				finally {
					// The profile streams are released in finally, so a failing initialize does
					// not leave them registered.
					if (usesStreams != 0) {
						SynchronizedStreamRegistry.releaseStream(tableStream1);
						SynchronizedStreamRegistry.releaseStream(tableStream2);
					}
				}
			}
			else if (sourceFormat.getPixelFormat() == 4) {
				// Format code 4 always goes through CmykStreamingConverter with profiles, using
				// the same fallbacks.
				Stream profile1 = (colorSpaces.getInnerBounds() != null && !colorSpaces.isEmpty())
						? colorSpaces.getInnerBounds().openStream() : IccProfiles.loadRswopProfile().openStream();
				Stream profile2 = (colorSpaces.getOuterBounds() != null && !colorSpaces.isEmpty())
						? colorSpaces.getOuterBounds().openStream() : IccProfiles.loadSrgbV4Profile().openStream();
				OffsetStream tableStream1 = new OffsetStream(profile1);
				OffsetStream tableStream2 = new OffsetStream(profile2);
				try {
					CmykStreamingConverter converter = new CmykStreamingConverter();
					converter.initialize(tileRect.getWidth(), tileRect.getHeight(),
							tileRect.getWidth() * sourceFormat.getChannelCount() * (imageSource.getDecoder().getFrame().getPrecision() & 255)
									/ 8,
							null, sourceFormat, targetRegion, null, targetFormat,
							targetRegion.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, this.nativeState);
					converter.setProfiles(tableStream1, tableStream2, true, true);
					stageProcessor = new PixelDecoder(converter, targetFormat.getChannelCount(), tileRect.getWidth(),
							bytePool);
				}
				finally {
					SynchronizedStreamRegistry.releaseStream(tableStream1);
					SynchronizedStreamRegistry.releaseStream(tableStream2);
				}
			}
			else {
				// Other format pairs use a converter picked by PixelConverterRegistry, which also
				// receives the target raster data.
				ColorConverter converter = PixelConverterRegistry.createConverter(tileRect.getWidth(),
						tileRect.getHeight(),
						tileRect.getWidth() * sourceFormat.getChannelCount() * (imageSource.getDecoder().getFrame().getPrecision() & 255) / 8,
						null, sourceFormat, targetRegion, targetImage.getRasterData(), targetFormat,
						targetRegion.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, this.nativeState);
				stageProcessor = new PixelDecoder(converter, targetFormat.getChannelCount(), tileRect.getWidth(),
						bytePool);
			}
		}
		else {
			// Same pixel format, so samples are copied rather than converted.
			ColorConverter converter = new CopyConverter();
			converter.initialize(tileRect.getWidth(), tileRect.getHeight(),
					tileRect.getWidth() * sourceFormat.getChannelCount() * (imageSource.getDecoder().getFrame().getPrecision() & 255) / 8,
					null, sourceFormat, targetRegion, null, targetFormat,
					targetRegion.getWidth() * targetFormat.getChannelCount(), 0, null, null, 0, this.nativeState);
			stageProcessor = new PixelDecoder(converter, targetFormat.getChannelCount(), tileRect.getWidth(),
					bytePool);
		}
	}

	private void allocateBuffers(int blockRows, int blockWidth, int blockHeight) {
		JpegDecoder decoder = imageSource.getDecoder();
		byte[][] buffers = imageSource.getComponentBuffers();
		// Ten slots are created lazily and kept on the source, so later strips reuse them.
		if (buffers == null) {
			buffers = new byte[10][];
			imageSource.setComponentBuffers(buffers);
		}
		// One byte per pixel of the strip per component: 112 x 16 x 3 rows = 5376.
		int bufferSize = blockWidth * blockHeight * blockRows;
		ScanComponent[] components = decoder.getFrame().getComponents();
		for (int k = 0; k < components.length; k++) {
			byte[] existing = buffers[k];
			// This method only grows buffers, so a smaller strip after a larger one reuses the
			// larger array.
			if (existing == null || existing.length < bufferSize) {
				buffers[k] = new byte[bufferSize];
			}
			// Resets each component's block index so decoding fills the buffer from its start.
			components[k].setBlockIndex(0);
		}
	}

	/**
	 * Slices converted strip data for the output sink. data holds bounds row by row with
	 * bytesPerPixel bytes per pixel, which the caller sets to the target channel count.
	 */
	static class RegionWriter implements RectangleConsumer {
		private final byte[] data;
		private final Rectangle2 bounds = new Rectangle2();
		private final int bytesPerPixel;
		private final ByteRowCallback outputSink;

		public RegionWriter(byte[] buffer, Rectangle2 source, int bytesPerPixel, ByteRowCallback outputSink) {
			data = buffer;
			source.copyTo(this.bounds);
			this.bytesPerPixel = bytesPerPixel;
			this.outputSink = outputSink;
		}

		@Override
		public void accept(Rectangle2 region) {
			int height = region.getHeight();
			// A request equal to bounds passes the array through without copying.
			if (region.getX() == bounds.getX() && region.getY() == bounds.getY() && region.getWidth() == bounds.getWidth()
					&& height == bounds.getHeight()) {
				outputSink.write(region, data, new Point2(region.getX(), region.getY()),
						new Point2(region.getRight(), region.getBottom()));
			}
			else {
				// copy the requested sub-rectangle row by row
				int rowOffsetInSource = region.getY() - bounds.getY();
				int columnOffsetInSource = region.getX() - bounds.getX();
				// Example: bounds at (10,20) with width 100 and region at (30,25) with width 40,
				// at 3 bytes per pixel. The start offset is (5*100+20)*3 = 1560, the source stride
				// is 300 and the target stride is 120.
				int sourceOffset = (rowOffsetInSource * bounds.getWidth() + columnOffsetInSource) * bytesPerPixel;
				int targetOffset = 0;
				int sourceRowStride = bounds.getWidth() * bytesPerPixel;
				int targetRowStride = region.getWidth() * bytesPerPixel;
				byte[] copied = new byte[region.getWidth() * height * bytesPerPixel];
				for (int row = 0; row < height; row++) {
					System.arraycopy(data, sourceOffset, copied, targetOffset, targetRowStride);
					sourceOffset += sourceRowStride;
					targetOffset += targetRowStride;
				}
				outputSink.write(region, copied, new Point2(region.getX(), region.getY()),
						new Point2(region.getRight(), region.getBottom()));
			}
		}
	}

}
