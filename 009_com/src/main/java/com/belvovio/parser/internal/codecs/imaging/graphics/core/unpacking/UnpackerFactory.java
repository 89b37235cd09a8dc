package com.belvovio.parser.internal.codecs.imaging.graphics.core.unpacking;

import com.belvovio.parser.internal.graphics.ByteRowCallback;

/**
 * Creates the row unpacker for a bit depth; returns null for unsupported depths.
 */
public final class UnpackerFactory
{
	/**
	 * Only depths 1, 2, 4 and 16 have unpackers. Depth 8 and every other value give null, so
	 * callers must check for it. The 16-bit unpacker ignores raw.
	 */
	public static ByteRowCallback create( int bitDepth, boolean raw, ByteRowCallback next )
	{
		switch( bitDepth )
		{
		case 1:
			return new Unpack1Bit( raw, next );
		case 2:
			return new Unpack2Bit( raw, next );
		case 4:
			return new Unpack4Bit( raw, next );
		case 16:
			return new Unpack16Bit( next );
		default:
			return null;
		}
	}
}
