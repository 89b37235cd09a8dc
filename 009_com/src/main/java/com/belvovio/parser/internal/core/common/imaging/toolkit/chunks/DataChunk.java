package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.core.common.imaging.toolkit.data.ChunkData;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class DataChunk extends Chunk {
	private long start;
	private ChunkData cachedData;

	public DataChunk() {
	}

	DataChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.BG44;
	}

	/** 
	 Retrieves data from the chunk instance.
	 
	 @return Instance containing the chunk data.
	*/
	public ChunkData getData() {
		// A null from loadData is not cached, so a chunk with no stream or bad data is decoded
		// again on every call.
		if (cachedData == null) {
			cachedData = loadData();
		}
		return cachedData;
	}

	/** 
	 Loads data from the current data chunk into the specified data storage.
	 
	 @param data Chunk data instance to use as storage for loaded <b>DataChunk</b> data.
	 @return The given data instance.
	*/
	public ChunkData loadInto(ChunkData data) {
		// Unlike getData, this does not cache the result, and decode failures reach the caller.
		StreamReader stream = getStream().readSubStreamAt(start, getSize());
		try {
			data.decode(stream);
		} finally {
			if (stream != null) {
				stream.close();
			}
		}

		return data;
	}

	/** 
	 Loads data into the chunk for processing.
	 
	 @param stream Incoming I/O stream for data chunk.
	*/
	@Override
	protected void parse(StreamReader stream) {
		// Only the body position is kept. Decoding waits until getData or loadInto reads it again
		// through a sub-stream.
		this.start = stream.getPosition3();
		stream.setPosition3(stream.getPosition3() + getSize());
	}

	private ChunkData loadData() {
		if (getStream() == null) {
			return null;
		}
		StreamReader stream = getStream().readSubStreamAt(start, getSize());
		try {
			ChunkData data = new ChunkData();
			try {
				data.decode(stream);
			}
			catch (RuntimeException ex) {
				data = null;
			}

			return data;
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
	}
}
