/*
 * Reads a chunk as a 32-bit flags value followed by an item decoded by ItemReader, in that stream
 * order.
 */
package com.belvovio.parser.internal.imaging.reader;

import com.belvovio.parser.internal.imaging.metafile.emf.internal.io.BinaryStreamReader;
import com.belvovio.parser.internal.imaging.metafile.emf.internal.objects.Chunk;

class ChunkReader
{
	public static Chunk readChunk(BinaryStreamReader reader)
	{
		Chunk chunk = new Chunk();
		chunk.setFlags(reader.readInt32());
		chunk.setDocument(ItemReader.readItem(reader));
		return chunk;
	}
}
