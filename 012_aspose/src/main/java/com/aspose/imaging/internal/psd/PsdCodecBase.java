/*
 * Shared read path for codecs keyed by colour mode, the loader's compression and bit count. A
 * subclass supplies a pixel reader for the palette, the loader builds a bit reader over the source
 * region, and that reader is initialized before it is returned.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.ms.System.IDisposable;
import com.aspose.imaging.internal.ms.lang.Operators;

public abstract class PsdCodecBase implements PsdCodec
{
	private final CodecKey header;
	private final ScanLoader loader;

	protected PsdCodecBase(short colorMode, int bits, ScanLoader loader)
	{
		this.header = new CodecKey(colorMode, loader.getCompression(), bits);
		this.loader = loader;
	}

	@Override
	public CodecKey getHeader()
	{
		return header;
	}

	protected abstract ScanEncoderContext createPixelReader(IColorPalette palette);

	@Override
	public BitReader read(StreamContainer src, long location, ImageBounds rect, IColorPalette palette)
	{
		ScanEncoderContext reader = createPixelReader(palette);
		BitReader stream = loader.load(src, location, rect, reader);
		try
		{
			stream.initialize();
			return stream;
		}
		catch (RuntimeException ex)
		{
			// If initialization fails, the partly built reader is disposed when it supports
			// disposal, and the original exception is then rethrown.
			IDisposable disp = Operators.as(stream, IDisposable.class);
			if (disp != null)
				disp.dispose();
			throw ex;
		}
	}
}
