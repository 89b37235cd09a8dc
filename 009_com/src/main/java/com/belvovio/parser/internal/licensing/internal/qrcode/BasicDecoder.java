/*
 * Decodes the basic form of the data. It starts at TerminatorMode and follows the key each handler
 * returns until one returns -1 or the stream runs out, then appends the open segment unchanged.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;
import com.belvovio.parser.internal.licensing.internal.ms.System.Text.TextBuilder;

public class BasicDecoder extends AbstractDecoder
{
	protected int version = -1;

	public BasicDecoder(int version)
	{
		this.version = version;
		this.registry = new ModeRegistry();
		registry.register(-1, null);
		registry.register(0, new TerminatorMode());
		registry.register(1, new NumericMode());
		registry.register(2, new AlphanumericMode());
		registry.register(3, new ByteMode());
		registry.register(4, new KanjiMode());
	}

	@Override
	protected TextBuilder decodeSegments(BitStream stream)
	{
		int next = 0;
		DecodeContext context = new DecodeContext();
		int i = 0;
		for (; 0 < stream.available() && next != -1; i++)
		{
			ModeHandler mode = registry.get(next);
			if (mode == null)
				return null;
			next = mode.decode(stream, context, version, false);
		}

		context.result.appendString(context.segment.toString());

		// i counts handler calls, so a stream that stops after a single call gives null even
		// though text was appended.
		if (i <= 1)
			return null;

		return context.result;
	}
}
