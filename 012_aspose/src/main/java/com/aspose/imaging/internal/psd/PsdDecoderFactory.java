/*
 * Follows the same lookup scheme as the bitmap decoder factory, but for scan writers built over
 * planar and interleaved layouts. A static table maps each writer's header key to it, and decode
 * finds the writer for a key and returns its scan reader.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.exceptions.imageformats.PsdImageException;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class PsdDecoderFactory
{
	private static final Dictionary<CodecKey, ScanWriter> codecs = new Dictionary<CodecKey, ScanWriter>();
	static
	{
		ScanLayout[] layouts = new ScanLayout[]{new PlanarLayout(), new InterleavedLayout()};
		// Two layouts times eight writers give 16 entries, and index advances by 8 per layout.
		ScanWriter[] collection = new ScanWriter[layouts.length << 3];
		int index = 0;
		for (ScanLayout layout : layouts)
		{
			collection[index] = new ScanDecoderBase(layout);
			collection[index + 1] = new RawScan(layout);
			collection[index + 2] = new RleScan(layout);
			collection[index + 3] = new ZipScan(layout);
			collection[index + 4] = new Pen2(layout);
			collection[index + 5] = new RawScan16(layout);
			collection[index + 6] = new RleScan16(layout);
			collection[index + 7] = new ZipScan16(layout);
			index += 8;
		}
		for (ScanWriter codec : collection)
		{
			// A later writer with an equal header replaces an earlier one.
			codecs.set_Item(codec.getHeader(), codec);
		}
	}

	public static ScanWriter getCodec(CodecKey key)
	{
		if (codecs.containsKey(key))
		{
			return codecs.get_Item(key);
		}
		// A key with no registered writer throws rather than returning null.
		throw new PsdImageException("The specified combination of color mode and compression method are not supported.");
	}

	public static ScanReader decode(CodecKey key, StreamContainer src, long location,
			ImageBounds rect, IColorPalette palette)
	{
		ScanWriter codec = PsdDecoderFactory.getCodec(key);
		return codec.read(src, location, rect, palette);
	}
}
