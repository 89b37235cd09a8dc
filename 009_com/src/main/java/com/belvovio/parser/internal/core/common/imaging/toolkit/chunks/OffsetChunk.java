package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

/** 
 Represents a generic <i>"Offset"</i> chunk.
*/
public class OffsetChunk extends Chunk {
	private long start;

	public OffsetChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.WMRM;
	}

	/** 
	 Loads data into the chunk for processing.
	 
	 @param stream Incoming I/O stream for data chunk.
	*/
	@Override
	protected void parse(StreamReader stream) {
		// Records where the body begins, then moves past it so that the next chunk header can be
		// read.
		this.start = stream.getPosition3();
		stream.setPosition3(stream.getPosition3() + getSize());
	}
}
