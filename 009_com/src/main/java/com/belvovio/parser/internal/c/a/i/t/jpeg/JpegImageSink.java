package com.belvovio.parser.internal.c.a.i.t.jpeg;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelFormat;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.imaging.pixels.IBoundsProvider;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.ContextAware;
import com.belvovio.parser.internal.core.common.imaging.tools.memory.MemoryScope;
import com.belvovio.parser.internal.thirdparty.media.imaging.core.decoding.DecoderBase;
import com.belvovio.parser.internal.thirdparty.media.imaging.core.decoding.PatternDecoder;
import com.belvovio.parser.internal.thirdparty.media.imaging.core.decoding.TileDecoder;
import com.belvovio.parser.internal.thirdparty.media.imaging.core.decoding.TiledDecoder;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

/**
 * Provides decoded image data for painting into a canvas.
 */
public class JpegImageSink implements FrameSettings, ContextAware {
	/**
	 * Holds decoder.
	 */
	private RenderState canvas;

	/**
	 * Holds decoder.
	 */
	private DecoderBase decoder;

	/**
	 * Holds a value indicating kind of the current decoder.
	 */
	private int decoderKind;

	/**
	 * Holds color space.
	 */
	private Point2 colorSpace = new Point2();

	/**
	 * Holds scratch.
	 */
	private IBoundsProvider scratch;
        
	/**
	 * Holds the context scope.
	 */
        private MemoryScope progress;

	/**
	 * Initializes a new instance of the {@see JpegImageSink} class.
	 * 
	 * @param decoder
	 *            The decoder.
	 * @param canvas
	 *            The canvas.
	 */
	public JpegImageSink(TiledDecoder decoder, RenderState canvas) {
		this.setDecoder(decoder, canvas);
	}

	/**
	 * Initializes a new instance of the {@see JpegImageSink} class.
	 * 
	 * @param decoder
	 *            The decoder.
	 * @param canvas
	 *            The canvas.
	 */
	public JpegImageSink(PatternDecoder decoder, RenderState canvas) {
		this.setDecoder(decoder, canvas);
	}

	/**
	 * Initializes a new instance of the {@see JpegImageSink} class.
	 * 
	 * @param decoder
	 *            The decoder.
	 * @param canvas
	 *            The canvas.
	 */
	public JpegImageSink(TileDecoder decoder, RenderState canvas) {
		this.setDecoder(decoder, canvas);
	}

	/**
	 * Sets color space. 
	 * 
	 * @param colorSpace
	 *            the ColorSpace
	 */              
	public void setColorSpace(Point2 colorSpace) {
		this.colorSpace = colorSpace.copy();
	}

	/**
	 * Sets scratch.
	 * 
	 * @param value
	 *            The value.
	 */
	public void setScratch(IBoundsProvider value) {
		this.scratch = value;
	}

	/**
	 * Interface method {@see FrameSettings#hasMoreRows()}. Gets a value
	 * indicating whether next row exists.
	 * 
	 * @return value indicating whether next row exists.
	 */
	@Override
	public boolean hasMoreRows() {
		return (this.decoder.getState() != 5);
	}

	/**
	 * Interface method {@see FrameSettings#getRowSource()}. Gets the row
	 * source.
	 * 
	 * @return The row source.
	 */
	@Override
	public RawDataSettings getRowSource() {
		return this.decoder.getRawDataSettings();
	}

	/**
	 * Gets a value of the decoder kind.
	 * 
	 * @return The kind of decoder.
	 */
	public int getDecoderKind() {
		return this.decoderKind;
	}

	/**
	 * Gets the decoder callback.
	 * 
	 * @return The decoder callback.
	 */
	public DecoderCallback getDecoder() {
		return this.decoder.getRowCallback();
	}
        
	/**
	 * Gets the current context scope.
	 * 
	 * @return the scope.
	 */
	@Override
	public final MemoryScope getContext() {
            return this.progress;
	}

	/**
	 * Sets the current context scope.
	 * 
	 * @param value
	 *            the scope.
	 */
	@Override
	public final void setContext(MemoryScope value) {
            this.progress = value;
	}

	/**
	 * Writes the image.
	 * 
	 * @param bounds
	 *            The bounds.
	 * @param stream
	 *            The stream.
	 */
	@Override
	public void writeImage(Rectangle2 bounds, PixelSink stream) {
		RgbPixelConverter callback = new RgbPixelConverter(stream);
		RawDataSettings settings = new RawDataSettings();
		settings.setPixelFormat(PixelFormat.getRgb24());
		settings.setRowBytes(bounds.getWidth() * 3);
		this.writeImageRegion(bounds, settings, callback);
	}

	/**
	 * Writes the image region.
	 * 
	 * @param bounds
	 *            The bounds.
	 * @param settings
	 *            The settings.
	 * @param callback
	 *            The callback.
	 */
	@Override
	public void writeImageRegion(Rectangle2 bounds, RawDataSettings settings, ByteRowCallback callback) {
		IBoundsProvider scratch = this.scratch;
		if (this.decoderKind == 2) {
			PartialProcessing.processAll(bounds,
					new PatternNode((PatternDecoder) this.decoder, callback, settings, scratch, this.canvas),
					this.canvas);
		} else if (this.decoderKind == 3) {
			PartialProcessing.processAll(bounds,
					new TileRenderer((TileDecoder) this.decoder, callback, settings, scratch, this.canvas),
					this.canvas);
		} else {
                        TiledImageRenderer ctx = new TiledImageRenderer((TiledDecoder) this.decoder, callback, settings, scratch, this.canvas);
                        ctx.setMemoryBudget(this.progress);
			ctx.render(bounds);
		}
	}

	/**
	 * Sets the decoder.
	 * 
	 * @param decoder
	 *            The decoder.
	 * @param canvas
	 *            The canvas.
	 */
	private void setDecoder(DecoderBase decoder, RenderState canvas) {
		this.decoder = decoder;
		this.canvas = canvas;
		if (TypeHelper.IsInstance(decoder, PatternDecoder.class)) {
                         this.decoderKind = 2;
		} 
		else if (TypeHelper.IsInstance(decoder, TileDecoder.class)) {
			this.decoderKind = 3;
		} 
		else {
			this.decoderKind = 0;
		}
	}
}
