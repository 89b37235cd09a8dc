/*
 * Strip reader for CCITT-compressed TIFF data. The base class hands it a StripBitReader, which
 * becomes a CcittDecoder set to the stored bit-order flag. Each strip buffer is then decoded from
 * index 0. decodeStrip needs createDecoder to have run, since compressor is set only there.
 */
package com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers;

import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.DecodedStrip;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.compressors.CcittDecoder;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.StripBitReader;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;

public class CcittTiffReader extends AbstractStripReader
{
	private final boolean lsbFirst;
	private CcittDecoder compressor;
	
	public CcittTiffReader(final TiffOptions options, final int width,
		final int height, final BackgroundSettings backgroundSettings,
		final boolean lsbFirst)
	{
		super(options, width, height, backgroundSettings);
		this.lsbFirst = lsbFirst;
	}
	
	@Override
	protected void createDecoder(final StripBitReader stripReader)
	{
		// The decoder keeps the strip reader so it can pull bits itself, and it must be
		// initialized before its first decode.
		compressor = new CcittDecoder(stripReader, lsbFirst);
		compressor.initialize();
	}
	
	@Override
	protected DecodedStrip decodeStrip(final byte[] buffer,
		final int bufferLength)
	{
		return compressor.decode(buffer, 0, bufferLength);
	}
}
