/*
 * Gives the ANTZ type code to a chunk that the offset-chunk base reads; Chunk.createChunk selects
 * this class for that code, and the constructor only passes its arguments on.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.core.common.offsetchunks.DjvuOffsetChunk;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

/** 
 Represents a <i>"Named Anotation"</i> chunk.
*/
public class NamedChunk extends DjvuOffsetChunk {
	public NamedChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.ANTZ;
	}
}
