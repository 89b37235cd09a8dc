/*
 * Makes a container block of type FORM_DJVI, which Chunk.createChunk builds for that code; parse
 * is overridden with an empty body, and a no-argument constructor is also provided.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class PaddingChunk extends ContainerBlock {
	public PaddingChunk() {
	}

	public PaddingChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.FORM_DJVI;
	}

	@Override
	protected void parse(StreamReader stream) {
	}
}
