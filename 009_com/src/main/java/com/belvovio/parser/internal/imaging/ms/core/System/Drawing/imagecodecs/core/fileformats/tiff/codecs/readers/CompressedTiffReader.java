/*
 * Strip reader that decodes TIFF strips with a CompressionDecoder chosen by an integer mode.
 * setCompressionMode must be called before createDecoder, because the mode is read only when the
 * decoder is built and stays 0 if it is never set. decodeStrip forwards each buffer and its length
 * to that decoder.
 */
package com.belvovio.parser.internal.imaging.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.readers;

import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.BackgroundSettings;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.DecodedStrip;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.compressors.CompressionDecoder;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.codecs.ccitt.StripBitReader;
import com.belvovio.parser.internal.imaging.lib.ms.core.System.Drawing.imagecodecs.core.imageoptions.TiffOptions;

public class CompressedTiffReader extends AbstractStripReader
{
	private int compressionMode;
	private CompressionDecoder compressor;
	
	public CompressedTiffReader(final TiffOptions options, final int width,
			final int height, final BackgroundSettings backgroundSettings)
	{
		super(options, width, height, backgroundSettings);
	}
	
	public void setCompressionMode(final int compressionMode)
	{
		this.compressionMode = compressionMode;
	}
	
	@Override
	protected void createDecoder(final StripBitReader stripReader)
	{
		// Builds and initializes a fresh decoder, replacing any earlier one.
		compressor = new CompressionDecoder(stripReader, compressionMode);
		compressor.initialize();
	}
	
	@Override
	protected DecodedStrip decodeStrip(final byte[] buffer,
			final int bufferLength)
	{
		// Fails if createDecoder has not run, because compressor is still null.
		return compressor.decode(buffer, bufferLength);
	}
}
