package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.core.common.imaging.toolkit.data.ChunkData;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class MetaChunk extends Chunk {
	private long start;
	private ChunkData cachedData;

	public MetaChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.FG44;
	}

	/** 
	 Retrieves data from the chunk instance.
	 
	 @return Instance containing the chunk data.
	*/
	public ChunkData getData() {
		if (cachedData == null) {
			cachedData = loadData();
		}
		return cachedData;
	}

	public final void setData(ChunkData value) {
		// getData runs first, so setting a value may decode the stored body, and any failure there
		// reaches the caller.
		if (getData() != value) {
			cachedData = value;
		}
	}

	/** 
	 Loads data into the chunk for processing.
	 
	 @param stream Incoming I/O stream for data chunk.
	*/
	@Override
	protected void parse(StreamReader stream) {
		// Only the body start is kept, and decoding waits for getData.
		this.start = stream.getPosition3();
		stream.setPosition3(stream.getPosition3() + getSize());
	}

	private ChunkData loadData() {
		// Unlike DataChunk, there is no null check or catch here: a missing stream or a decode
		// failure throws to the caller.
		StreamReader stream = getStream().readSubStreamAt(start, getSize());
		try {
			ChunkData data = new ChunkData();
			data.decode(stream);
			return data;
		} finally {
			if (stream != null) {
				stream.close();
			}
		}
	}
}
