/*
 * Reads a size-prefixed chunk whose body is path data, then checks that the body did not run past
 * the declared size.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.exceptions.InvalidDataException;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.ChunkData;

class ChunkReader
{
	public static ChunkData readChunk(BinaryReader reader)
	{
		ChunkData data = new ChunkData();
		data.setSize(reader.readInt32());
		long start = reader.getStream().getPosition();
		data.setBody(PathDataReader.readPathData(reader));
		int length = (int)(reader.getStream().getPosition() - start);
		// Only overruns fail; reading fewer bytes than the size is accepted. For example, a size
		// of 64 with 50 bytes read returns normally, leaving the stream where the body ended.
		if (length > data.getSize())
		{
			throw new InvalidDataException("Stream position is out of object bounds.");
		}
		return data;
	}
}
