package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

/**
 * Fallback for any type that createChunk does not recognise. Its body is skipped, not read.
 */
public class UnknownChunk extends Chunk {
	public UnknownChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.SMMR;
	}

	/** 
	 Returns a text-based representation of the <b>Unknown</b> chunk.
	 
	 @return String containing a text-based representation of the chunk.
	*/
	@Override
	public String toString() {
		return StringHelper.formatWithArgs("Unknown N:{0}; O:{1};", getTypeName(), getOffset());
	}

	@Override
	protected void parse(StreamReader stream) {
		// Skipping exactly getSize() bytes leaves the stream at the next chunk header, whatever
		// the body holds.
		stream.setPosition3(stream.getPosition3() + getSize());

		// "CIDa" chunks are skipped silently.
		if (!"CIDa".equals(getName())) {
			// Notify about unsupported chunk.
			DebugLog.logMessage("Creating unknown chunk for: " + getName());
		}
	}
}
