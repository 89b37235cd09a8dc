/*
 * Gives the TXTZ type code to a chunk that the flagged-chunk base reads, and Chunk.createChunk
 * builds this class for that code; the constructor only passes its arguments through.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.core.common.flaggedchunks.DjvuFlaggedChunk;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class BackgroundChunk extends DjvuFlaggedChunk {
	public BackgroundChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.TXTZ;
	}
}
