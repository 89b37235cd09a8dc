/*
 * Decodes the full mode-indicator form of the data. It starts at ModeIndicatorMode, which picks
 * the next handler by key; data handlers return 0 to come back to it, and a -1 from any handler
 * ends the loop. Text collects in the context's segment and is flushed with ECI conversion at each
 * ECI change and again at the end. Structured append values are copied out after each header read.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;
import com.belvovio.parser.internal.licensing.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.licensing.internal.runtime.ArrayTypes;

public class ExtendedDecoder extends AbstractDecoder
{
	private int structuredAppendTotal;
	private int structuredAppendIndex;
	private int structuredAppendParity;

	public int getStructuredAppendTotal()
	{
		return structuredAppendTotal;
	}

	public int getStructuredAppendIndex()
	{
		return structuredAppendIndex;
	}

	public int getStructuredAppendParity()
	{
		return structuredAppendParity;
	}

	protected int version = -1;

	public ExtendedDecoder(int version)
	{
		this.version = version;
		this.registry = new ModeRegistry();
		registry.register(-1, null);
		registry.register(0, new ModeIndicatorMode());
		registry.register(1, new NumericMode());
		registry.register(2, new AlphanumericMode());
		registry.register(3, new ByteMode());
		registry.register(4, new KanjiMode());
		registry.register(5, new StructuredAppendHeader());
		registry.register(6, new EciMode());
		registry.register(7, new Fnc1FirstMode());
		registry.register(8, new Fnc1SecondMode());
	}

	@Override
	protected TextBuilder decodeSegments(BitStream stream)
	{
		int next = 0;
		DecodeContext context = new DecodeContext();
		for (int i = 0; 0 < stream.available() && next != -1; i++)
		{
			ModeHandler mode = registry.get(next);
			if (mode == null)
				return null;
			next = mode.decode(stream, context, version, true);
			// The registry holds one header instance, so these fields keep the values of the last
			// header read and are not reset between decode calls.
			if (ArrayTypes.isInstance(mode, StructuredAppendHeader.class))
			{
				StructuredAppendHeader header = (StructuredAppendHeader)mode;
				structuredAppendTotal = header.getTotal();
				structuredAppendIndex = header.getIndex();
				structuredAppendParity = header.getParity();
			}
		}

		Tables.flushSegment(context);

		return context.result;
	}
}
