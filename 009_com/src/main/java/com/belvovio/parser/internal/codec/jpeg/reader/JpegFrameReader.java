/*
 * Reads a GIF-structured stream into a GifImage: the header first, then an optional global
 * palette, then a loop that collects every recognised block until the data ends or an unknown byte
 * pair appears. Each block is read with the global palette, and the first GifFrame is also kept
 * apart. Block readers chosen by FormatDetector take priority, and extensions are the fallback.
 */
package com.belvovio.parser.internal.codec.jpeg.reader;

import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.drawing2.BackgroundSettings;
import com.belvovio.parser.internal.drawing2.RasterBase;
import com.belvovio.parser.internal.drawing2.SliceStream;
import com.belvovio.parser.internal.gif.decoder.FormatDetector;
import com.belvovio.parser.internal.gif.decoder.GifBlock;
import com.belvovio.parser.internal.gif.decoder.GifBlockReader;
import com.belvovio.parser.internal.gif.decoder.GifHeader;
import com.belvovio.parser.internal.gif.decoder.GifImage;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.c.a.e.i.gif.GenericExtension;
import com.belvovio.parser.internal.c.a.e.i.gif.GifFrame;
import com.belvovio.parser.internal.core.common.engine.imaging.util.NumericConverter;
import com.belvovio.parser.internal.collections.generic.GenericList;

public class JpegFrameReader
{
	/**
	 * The tables argument is not used in this method.
	 */
	public RasterBase readFrame(SliceStream stream, BackgroundSettings tables)
	{
		GifHeader header = GifHeader.read(stream, false);

		ScanState globalColorTable = null;
		if (header.hasGlobalColorTable())
			globalColorTable = GifStreamUtils.readPalette(stream, header.getColorTableSize());

		GenericList<GifBlock> unreadBlocks = new GenericList<GifBlock>();
		boolean hasTrailer = false;

		GifFrame firstFrame = null;
		// When the loop stops at the break, any bytes after the unrecognised pair are left unread
		// and are not kept.
		while (stream.getPosition() < stream.getLength())
		{
			// The single last byte is never handed to a block reader, and reading it ends the
			// loop.
			if (stream.getPosition() == stream.getLength() - 1)
			{
				hasTrailer = stream.readByte() == 0x3B; //stream should be terminated by 0x3b char
				continue;
			}
			GifBlockReader reader = FormatDetector.detect(stream.getBaseStream());
			if (reader != null)
			{
				GifBlock block = reader.readBlock(stream, globalColorTable);
				// Only the first GifFrame is stored here. Every block, including that frame, still
				// goes into the list.
				if (NumericConverter.isInstance(block, GifFrame.class) && firstFrame == null)
					firstFrame = NumericConverter.cast(block, GifFrame.class);
				unreadBlocks.addItem(block);
				continue;
			}

			// These two bytes are consumed even when they do not match. If fewer than two bytes
			// are read, the loop stops.
			byte[] chars = new byte[2];
			if (stream.read(chars) == 2 && NumericConverter.toUnsigned(chars[0], 6) == NumericConverter.toUnsigned((byte)0x21, 6))
			{
				byte[] buffer = GifStreamUtils.readDataBlocks(stream);
				unreadBlocks.addItem(new GenericExtension(chars[1], buffer));
				continue;
			}
			break;
		}

		GifImage result = new GifImage(header, unreadBlocks.toArray(new GifBlock[0]), globalColorTable, hasTrailer, firstFrame);
		return result;
	}
}
