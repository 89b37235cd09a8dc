/*
 * Gives the ANTA type code to a chunk that the offset-chunk base reads, and Chunk.createChunk
 * picks this class for that code; both constructors only delegate, so no state is kept here.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.core.common.offsetchunks.DjvuOffsetChunk;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

/** 
 Represents a <i>"Empty Anotation"</i> chunk.
*/
public class EmptyChunk extends DjvuOffsetChunk {
	public EmptyChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	public EmptyChunk() {
	}

	@Override
	public int getType() {
		return ChunkType.ANTA;
	}
}
