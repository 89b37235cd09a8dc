/*
 * Reads and writes a pair of objects, each handled by EmfPlusObjectCodec, first then second. The
 * flags are supplied by the caller rather than taken from the stream, so readBoundsPair only
 * stores them. writeBoundsPair likewise emits just the two objects.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.imaging.engine.graphics.formats.emf.emfplus.objects.EmfPlusBoundsPair;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;

public final class BoundsPairCodec
{
	public static EmfPlusBoundsPair readBoundsPair(int flags, BinaryReader reader)
	{
		EmfPlusBoundsPair result = new EmfPlusBoundsPair();
		// The first object must be read before the second because both come from the same
		// sequential reader.
		result.setFirst(EmfPlusObjectCodec.readObject(reader));
		result.setSecond(EmfPlusObjectCodec.readObject(reader));
		result.setFlags(flags);

		return result;
	}

	public static void writeBoundsPair(EmfPlusBoundsPair bounds, BinaryWriter writer)
	{
		EmfPlusObjectCodec.writeObject(bounds.getFirst(), writer);
		EmfPlusObjectCodec.writeObject(bounds.getSecond(), writer);
	}
}
