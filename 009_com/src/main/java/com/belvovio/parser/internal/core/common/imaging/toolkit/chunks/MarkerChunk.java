/*
 * Makes a container block of type FORM_DJVM, built by Chunk.createChunk for that code, and
 * overrides parse with an empty body, so parsing consumes no bytes for this chunk.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class MarkerChunk extends ContainerBlock {
	public MarkerChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.FORM_DJVM;
	}

	@Override
	protected void parse(StreamReader stream) {
	}
}
