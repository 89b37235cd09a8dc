/*
 * Makes a container block of type FORM_DJVU for Chunk.createChunk and keeps the container's own
 * parse, unlike the DJVM and DJVI variants, which replace it.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class ReferenceChunk extends ContainerBlock {
	public ReferenceChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.FORM_DJVU;
	}
}
