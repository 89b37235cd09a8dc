/*
 * Maps each supported pixel format key to a decoder and dispatches decoding through that map. A
 * static initializer fills the table once when the class loads. findDecoder looks a key up and
 * throws for anything unregistered, and decode forwards its stream, length, header and palette to
 * the decoder it finds.
 */
package com.belvovio.parser.internal.c.a.i.t.layout;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.c.a.i.t.decoders.BackgroundColorChunk;
import com.belvovio.parser.internal.c.a.i.t.decoders.BaseProduct;
import com.belvovio.parser.internal.c.a.i.t.decoders.CcittReader;
import com.belvovio.parser.internal.c.a.i.t.decoders.DataChunk;
import com.belvovio.parser.internal.c.a.i.t.decoders.EmailsProduct;
import com.belvovio.parser.internal.c.a.i.t.decoders.ExtraChunk;
import com.belvovio.parser.internal.c.a.i.t.decoders.Group;
import com.belvovio.parser.internal.c.a.i.t.decoders.ImageHeaderChunk;
import com.belvovio.parser.internal.c.a.i.t.decoders.ImagesProduct;
import com.belvovio.parser.internal.c.a.i.t.decoders.PixelSizeChunk;
import com.belvovio.parser.internal.c.a.i.t.decoders.RawChunk;
import com.belvovio.parser.internal.c.a.i.t.decoders.StandardProduct;
import com.belvovio.parser.internal.psd.layers.PsdHeader;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.Dictionary;

public final class DecoderRegistry
{
	/**
	 * Represents dictionary of decoders.
	 */
	private final static Dictionary<PixelFormatInfo, ReaderFactoryEx> decoders = new Dictionary<PixelFormatInfo, ReaderFactoryEx>();

	static
	{
		final ReaderFactory[] factories = new ReaderFactory[] { new StandardProduct(), new ImagesProduct() };
		// Ten decoder kinds per base factory, so the two factories give 20 slots; index advances
		// by 10 per factory, so each slot is filled exactly once.
		final ReaderFactoryEx[] decoders = new ReaderFactoryEx[10 * factories.length];
		int index = 0;
		// Each base factory is shared by the ten decoders built around it.
		for (ReaderFactory feactory : factories)
		{
			decoders[index] = new CcittReader(feactory);
			decoders[index + 1] = new DataChunk(feactory);
			decoders[index + 2] = new PixelSizeChunk(feactory);
			decoders[index + 3] = new ImageHeaderChunk(feactory);
			decoders[index + 4] = new EmailsProduct(feactory);
			decoders[index + 5] = new BaseProduct(feactory);
			decoders[index + 6] = new RawChunk(feactory);
			decoders[index + 7] = new ExtraChunk(feactory);
			decoders[index + 8] = new Group(feactory);
			decoders[index + 9] = new BackgroundColorChunk(feactory);
			index += 10;
		}

		for (ReaderFactoryEx handler : decoders)
		{
			// The key comes from the decoder itself, so all 20 decoders stay reachable only if
			// their getKey values are distinct.
			DecoderRegistry.decoders.set_Item(handler.getKey(), handler);
		}
	}

	public final static ReaderFactoryEx findDecoder(PixelFormatInfo key)
	{
		// containsKey is checked first so that an unknown key ends in the WebpException below
		// rather than in whatever get_Item does for a missing key.
		if (decoders.containsKey(key))
		{
			return decoders.get_Item(key);
		}

		throw new WebpException("The specified combination of color mode, compression method and bits count are not supported.");
	}

	public final static RandomAccessSource decode(PixelFormatInfo key, OffsetStream source, long dataLength, PsdHeader header, IBrushCollection palette)
	{
		// The result comes straight from the decoder chosen by key, and the palette is passed
		// through unchanged.
		return findDecoder(key).decode(source, dataLength, header, palette);
	}
}
