/*
 * Builds a static table that maps each codec's key (colour mode, compression, bit count) to a
 * codec, for both planar and interleaved scan loaders. decode looks up the key and delegates the
 * read to that codec.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.exceptions.imageformats.PsdImageException;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class PsdBitmapDecoderFactory
{
	private static final Dictionary<CodecKey, PsdCodec> codecs = new Dictionary<CodecKey, PsdCodec>();
	static
	{
		ScanLoader[] loaders = new ScanLoader[]{new PlanarLoader(), new InterleavedLoader()};
		// Eight codecs per loader: two loaders give 2 << 3 = 16 slots, filled eight at a time as
		// index advances.
		PsdCodec[] list = new PsdCodec[loaders.length << 3];
		int index = 0;
		for (ScanLoader loader : loaders)
		{
			list[index] = new RawCodec(loader);
			list[index + 1] = new RleCodec(loader);
			list[index + 2] = new ZipCodec(loader);
			list[index + 3] = new ZipPredictCodec(loader);
			list[index + 4] = new RawCodec16(loader);
			list[index + 5] = new RleCodec16(loader);
			list[index + 6] = new ZipCodec16(loader);
			list[index + 7] = new ZipPredictCodec16(loader);
			index += 8;
		}
		for (PsdCodec codec : list)
		{
			// If two codecs report equal keys, the later one replaces the earlier.
			codecs.set_Item(codec.getHeader(), codec);
		}
	}

	public static PsdCodec getCodec(CodecKey key)
	{
		if (codecs.containsKey(key))
		{
			return codecs.get_Item(key);
		}
		// An unknown key throws instead of returning null.
		throw new PsdImageException("The specified combination of color mode, compression method and bits count are not supported.");
	}

	public static BitReader decode(CodecKey key, StreamContainer src, long location,
			ImageBounds rect, IColorPalette palette)
	{
		PsdCodec codec = PsdBitmapDecoderFactory.getCodec(key);
		return codec.read(src, location, rect, palette);
	}
}
