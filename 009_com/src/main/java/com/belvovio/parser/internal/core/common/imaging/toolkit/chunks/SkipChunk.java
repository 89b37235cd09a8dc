/*
 * Stands for a BGJP chunk whose body is never kept: parse only moves the stream past it, so
 * neither the start position nor any data is stored.
 */
package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class SkipChunk extends Chunk {
	public SkipChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.BGJP;
	}

	@Override
	protected void parse(StreamReader stream) {
		// The size is already set by readHeader, since BGJP is not a container type; for example,
		// a size of 500 read at position 20 leaves the stream at 520.
		stream.setPosition3(stream.getPosition3() + getSize());
	}
}
