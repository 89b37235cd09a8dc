/*
 * Gives the TXTA type code to a chunk that the flagged-chunk base reads; Chunk.createChunk selects
 * this class for that code, and the constructor only passes its arguments through.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.core.common.flaggedchunks.DjvuFlaggedChunk;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class MaskChunk extends DjvuFlaggedChunk {
	public MaskChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.TXTA;
	}
}
