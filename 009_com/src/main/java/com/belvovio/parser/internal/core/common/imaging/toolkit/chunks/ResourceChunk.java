package com.belvovio.parser.internal.core.common.imaging.toolkit.chunks;

import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuImage;
import com.belvovio.parser.internal.c.a.i.t.djvu.StreamReader;
import com.belvovio.parser.internal.codec.arithmetic.SymbolDictionary;
import com.belvovio.parser.internal.core.common.chunktypes.ChunkType;

public class ResourceChunk extends Chunk {
	private long start;
	private SymbolDictionary cachedResource;

	public ResourceChunk() {
	}

	public ResourceChunk(StreamReader stream, Chunk parent, DjvuImage context) {
		super(stream, parent, context);
	}

	@Override
	public int getType() {
		return ChunkType.DJBZ;
	}

	/** 
	 Gets the symbol dictionary of the chunk.
	*/
	public SymbolDictionary getResource() {
		// A failed load returns null, which is not cached, so decoding is tried again on each
		// call.
		if (cachedResource == null) {
			cachedResource = loadResource();
		}

		return cachedResource;
	}

	/** 
	 Loads data into the chunk for processing.
	 
	 @param stream Incoming I/O stream for data chunk.
	*/
	@Override
	protected void parse(StreamReader stream) {
		// Only the body start is kept, and decoding waits for getResource.
		start = stream.getPosition3();
		stream.setPosition3(stream.getPosition3() + getSize());
	}

	private SymbolDictionary loadResource() {
		// Failures while decoding are suppressed, and no resource is loaded from such a chunk.
		try {
			// A chunk built without a stream also fails here, and once caught below it also yields
			// null.
			StreamReader stream = getStream().readSubStreamAt(start, getSize());
			try {
				SymbolDictionary resource = new SymbolDictionary();
				resource.decode(stream);
				return resource;
			} finally {
				if (stream != null) {
					stream.close();
				}
			}
		} catch (RuntimeException ex) {
			return null;
		}
	}
}
