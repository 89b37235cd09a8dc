/*
 * Base for the CCITT row decoders: decodeRow allocates a region's pixel buffer, hands it to
 * rowLayout and runs the subclass's decodeRowBody. readEol consumes an end-of-line sequence from a
 * reader. consumeEndOfLine restarts the reader at the layout's current row, but only when the
 * region's left edge equals the one given to the constructor.
 */
package com.aspose.ms.core.imaging.codecs.tiff.ccitt.decoders;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.core.imaging.FontDescriptor;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.ms.core.imaging.ScanResult;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeReader;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.CodeResult;
import com.aspose.ms.core.imaging.codecs.tiff.ccitt.bits.RowLayout;

abstract class AbstractCcittRowDecoder extends AbstractDecoderBase
{
	private final int columns;
	private boolean widthMatches;

	protected AbstractCcittRowDecoder(CodeReader reader, RowLayout layout, FontDescriptor am, Rectangle2 rect)
	{
		super(reader, layout, am);
		columns = rect.getLeft();
	}

	public int[] decodeRow(Rectangle2 rect)
	{
		int[] row = ArrayAllocator.allocate(rect.getWidth() * rect.getHeight());
		// Recomputed on every call, so each region is checked against the left edge captured at
		// construction.
		widthMatches = columns == rect.getLeft();
		// The layout gets the buffer before decodeRowBody runs, because the body writes only
		// through rowLayout and never touches row itself.
		rowLayout.prepareRow(row, rect.copy());

		decodeRowBody();

		return row;
	}

	// Skips fill bits up to and including the next end-of-line code.
	protected static ScanResult readEol(CodeReader reader)
	{
		boolean valid = true;
		ScanResult result = new ScanResult();
		result.valid = true;

		while(true)
		{
			CodeResult code = reader.lookup(11, false).decode();

			// Only status 2 records a message and clears result.valid; any other nonzero status
			// just stops the scan and leaves the EOL unconsumed.
			if(code.status == 2)
			{
				valid = false;
				result.error = code.message;
				result.valid = false;
				break;
			}
			else if(code.status != 0)
			{
				valid = false;
				break;
			}
			else
			{
				// Slides one bit at a time until 11 zero bits come next. For bits 1 00000000 0001
				// it skips the 1, the byte loop skips eight zeros, and the last loop skips three
				// zeros and then the closing 1.
				if(reader.peekBits(11) == 0)
				{
					break;
				}

				reader.skipBits(1);
			}
		}

		if(valid)
		{
			while(true)
			{
				CodeResult code = reader.lookup(8, false).decode();

				if(code.status == 2)
				{
					valid = false;
					result.error = code.message;
					result.valid = false;
					break;
				}
				else if(code.status != 0)
				{
					valid = false;
					break;
				}
				else
				{
					if(reader.peekBits(8) != 0)
					{
						break;
					}

					reader.skipBits(8);
				}
			}

			if(valid)
			{
				while(reader.peekBits(1) == 0)
				{
					reader.skipBits(1);
				}

				reader.skipBits(1);
			}
		}

		return result;
	}

	protected abstract void decodeRowBody();

	protected boolean consumeEndOfLine()
	{
		boolean consumed = false;

		// On restart the true result tells callers to drop the previous row as a reference.
		if(widthMatches && bitReader.currentRow() == rowLayout.getRowIndex())
		{
			int rowIndex = rowLayout.getRowIndex();
			bitReader.startRow(rowIndex);
			consumed = true;
		}

		return consumed;
	}
}
