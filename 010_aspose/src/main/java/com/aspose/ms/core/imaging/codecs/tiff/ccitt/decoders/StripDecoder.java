/*
 * Sets up the decoding of one strip. The constructor builds a CodeReader at the stream's position
 * and a RowLayout for the region, starting at the bit the reader gives for the region's first row.
 * It then picks a row decoder by TIFF compression. writeStrip decodes a region and passes the
 * pixels to the output sink.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.ImageDecoder;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.core.imaging.codecs.tiff.enums.CompressionType;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeReader;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.RowLayout;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class StripDecoder implements ImageDecoder
{
	private final PixelSink output;
	private final AbstractCcittRowDecoder rowDecoder;

	public StripDecoder(CcittDecoder converter, BinaryStream stream, PixelSink output, Rectangle2 rect)
	{
		this.output = output;

		long[] offsets = converter.getOptions().getStripOffsets();
		int effectiveLength = converter.getEffectiveLength();
		CodeReader reader = new CodeReader(stream.getPosition(), converter.getOptions(), converter.getBitsPerSample(), ArrayUtil2.wrap(offsets).length(), effectiveLength);

		int startBit = reader.startRow(rect.getY());
		FontDescriptor options = converter.options;
		// The flag is true for photometric value 0, which TIFF defines as WhiteIsZero.
		RowLayout layout = new RowLayout(rect.copy(), converter.getWidth(), startBit, converter.getOptions().getPhotometric() == 0);

		switch(converter.getCompression())
		{
			case 2:
			{
				// Compression 2 is TIFF's Modified Huffman coding, with rows starting on byte
				// boundaries.
				rowDecoder = new ByteAlignedDecoder(converter.getWidth(), reader, layout, options, rect.copy());
				break;
			}

			case 3:
			{
				// T4Options value 2 flags uncompressed mode and is tested first, so 3 is rejected.
				// Value 1 alone selects mixed 1D/2D decoding; otherwise rows are 1D only.
				long t4Options = converter.getOptions().getT4Options();

				if((t4Options & 2) == 2)
				{
					throw new IllegalArgumentException("Uncompressed mode is not supported for CcittFax3.");
				}
				else if((t4Options & 1) == 1)
				{
					rowDecoder = new Group3MixedDecoder(converter.getWidth(), reader, layout, options, rect.copy());
				}
				else
				{
					rowDecoder = new OneDimensionalDecoder(converter.getWidth(), reader, layout, options, rect.copy());
				}

				break;
			}

			case 4:
			{
				// Compression 4 is T6 coding, in which every row is two-dimensional.
				rowDecoder = new Group4Decoder(converter.getWidth(), reader, layout, options, rect.copy());
				break;
			}

			default:
			{
				throw new IllegalArgumentException(StringHelper.concat("The compression ", EnumBase.getName(CompressionType.class, converter.getCompression()), " is not supported"));
			}
		}
	}

	@Override
	public void writeStrip(Rectangle2 rect)
	{
		int[] row = rowDecoder.decodeRow(rect.copy());
		// The sink receives the region, the buffer, the region's top-left point and a point at its
		// right and bottom edges.
		output.writeRows(rect.copy(), row, rect.getLocation().copy(), new Point2(rect.getRight(), rect.getBottom()));
	}
}
