package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.c.a.i.t.compressors.BackgroundColorChunk;
import com.belvovio.parser.internal.c.a.i.t.compressors.BaseProduct;
import com.belvovio.parser.internal.c.a.i.t.compressors.CcittReader;
import com.belvovio.parser.internal.c.a.i.t.compressors.DataChunk;
import com.belvovio.parser.internal.c.a.i.t.compressors.EmailsProduct;
import com.belvovio.parser.internal.c.a.i.t.compressors.ExtraChunk;
import com.belvovio.parser.internal.c.a.i.t.compressors.Group;
import com.belvovio.parser.internal.c.a.i.t.compressors.ImageHeaderChunk;
import com.belvovio.parser.internal.c.a.i.t.compressors.ImagesProduct;
import com.belvovio.parser.internal.c.a.i.t.compressors.PixelSizeChunk;
import com.belvovio.parser.internal.c.a.i.t.compressors.RawChunk;
import com.belvovio.parser.internal.c.a.i.t.compressors.StandardProduct;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.Dictionary;

/**
 * Represents compressors provider
 */
public final class CompressorRegistry
{
	/**
	 * Dictionary of compressors
	 */
	public final static Dictionary<PixelFormatInfo, LineBuilderFactory> compressors = new Dictionary<PixelFormatInfo, LineBuilderFactory>();

	/**
	 * Initializes the {@link #compressors}
	 */
	static
	{
		// Each factory gets the same ten compressors. The array size 10 * factories.length and the
		// index step of 10 must change together. Otherwise a slot overflows, or stays null and
		// fails at getKey().
		final TextBuilderFactory[] factories = new TextBuilderFactory[] { new StandardProduct(), new ImagesProduct() };
		final LineBuilderFactory[] compressors = new LineBuilderFactory[10 * factories.length];
		int index = 0;
		for (TextBuilderFactory feactory : factories)
		{
			compressors[index] = new CcittReader(feactory);
			compressors[index + 1] = new DataChunk(feactory);
			compressors[index + 2] = new PixelSizeChunk(feactory);
			compressors[index + 3] = new ImageHeaderChunk(feactory);
			compressors[index + 4] = new EmailsProduct(feactory);
			compressors[index + 5] = new BaseProduct(feactory);
			compressors[index + 6] = new RawChunk(feactory);
			compressors[index + 7] = new ExtraChunk(feactory);
			compressors[index + 8] = new Group(feactory);
			compressors[index + 9] = new BackgroundColorChunk(feactory);
			index += 10;
		}

		// Registration runs once, at class initialization, and each handler is stored under its
		// own getKey().
		for (LineBuilderFactory handler : compressors)
		{
			// Qualified with the class name because the local array of the same name shadows this
			// static field.
			CompressorRegistry.compressors.set_Item(handler.getKey(), handler);
		}
	}

	/**
	 * Finds a compressor using the specified {@link PixelFormatInfo}.
	 * 
	 * @param key
	 *            The {@link PixelFormatInfo} object
	 * @return Result of finding a compressor
	 */
	public final static LineBuilderFactory findCompressor(PixelFormatInfo key)
	{
		LineBuilderFactory factory = null;
		// A missing key and a stored null value both end in the exception below, so callers never
		// receive null.
		if (compressors.containsKey(key))
		{
			factory = compressors.get_Item(key);
		}
		if (factory == null)
		{
			throw new WebpException("The specified combination of color mode and compression method are not supported.");
		}
		return factory;
	}

	/**
	 * Decodes the specified data.
	 * 
	 * @param key
	 *            The {@link PixelFormatInfo} object
	 * @param source
	 *            The input stream
	 * @param dataLength
	 *            Length of data
	 * @param header
	 *            The {@link PsdHeader} object
	 * @param palette
	 *            The palette
	 * @param sections
	 *            The sections
	 * @param buffers
	 *            The buffers
	 * @param renderState
	 *            The render state
	 * @return The result of decoding
	 */
	public final static TextStream decode(PixelFormatInfo key, OffsetStream source, long dataLength, PsdHeader header, IBrushCollection palette, StreamSource sections, StreamSource buffers, RenderState renderState)
	{
		// An unsupported key throws before anything is read from source.
		return findCompressor(key).decode(source, dataLength, header, palette, sections, buffers, renderState);
	}
}
