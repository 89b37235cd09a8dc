/*
 * Converter for CCITT-compressed strips: decodeStrip builds a StripDecoder over the stream, output
 * sink and region, and hands it with the region to PaintCache.runRegion.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.core.imaging.PaintCache;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.pbdb106a0.pf4dd765c.converters.StripConverter;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.pbdb106a0.pf4dd765c.tiperrors.TiffTagCollection;

public class CcittDecoder extends StripConverter
{
	/**
	 * Read directly by StripDecoder, which passes it to whichever row decoder it creates.
	 */
	final FontDescriptor options;

	public CcittDecoder(TiffTagCollection tags, int width, int height, FontDescriptor options)
	{
		super(tags, width, height);
		this.options = options;
	}

	@Override
	public void decodeStrip(BinaryStream stream, Rectangle2 rect, PixelSink output)
	{
		StripDecoder decoder = new StripDecoder(this, stream, output, rect.copy());
		PaintCache.runRegion(rect.copy(), decoder);
	}
}
