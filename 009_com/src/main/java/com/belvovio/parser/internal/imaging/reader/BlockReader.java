/*
 * Reads a block whose 32-bit type selects empty, bitmap or indexed content, either from a fresh
 * 8-byte header (an IntReader value and the type) or from a block passed in from an earlier read.
 * Type 0 moves the stream on without building content, type 1 delegates to BitmapBlockReader, type
 * 2 to IndexedBlockReader, and any other type throws ImageReadException. The chosen content, null
 * for type 0, is stored on the block, and the block is returned.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.enums.ImageDataType;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.exceptions.ImageReadException;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.BitmapInfo;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.FontResource;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.IndexedTable;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.RawChunk;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.runtime.EnumUtil;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.runtime.StringUtil;

public class BlockReader
{
	/**
	 * Block from an earlier read whose data is continued; null means its header is read from the
	 * stream first.
	 */
	private final FontResource block;
	private final int start;
	private final int end;

	public BlockReader(FontResource block, int start, int end)
	{
		this.block = block;
		this.start = start;
		this.end = end;
	}

	public final FontResource read(BinaryStreamReader reader)
	{
		FontResource result;
		RawChunk existing;
		int dataStart;
		int dataEnd;

		if (block == null)
		{
			result = new FontResource();
			result.setHeader(IntReader.readInt(reader));
			result.setType(reader.readInt32());
			existing = null;

			// The header value and type take 4 bytes each, so both counts are reduced by 8 to
			// cover only the payload.
			dataStart = start - 8;
			dataEnd = end - 8;
		}
		else
		{
			result = block;
			existing = block.getData();

			dataStart = start;
			dataEnd = start;
		}

		RawChunk data;
		switch (result.getType())
		{
			case 0: // Empty
				data = null;
				// No content object is built for this type; the stream is moved by seek with
				// dataStart and origin 1.
				reader.getBaseStream().seek(dataStart, 1);
				break;

			case 1: // Bitmap
				// existing is the earlier block's data cast to the type the sub-reader expects; it
				// is null on a fresh read.
				data = new BitmapBlockReader((BitmapInfo)existing, dataStart, dataEnd).read(reader);
				break;

			case 2: // Indexed
				data = new IndexedBlockReader((IndexedTable)existing, dataStart, dataEnd).read(reader);
				break;

			default:
				throw new ImageReadException(StringUtil.concat(new String[] { "Unknown image data type: ", EnumUtil.getName(ImageDataType.class, result.getType()) }));
		}

		result.setData(data);
		return result;
	}
}
