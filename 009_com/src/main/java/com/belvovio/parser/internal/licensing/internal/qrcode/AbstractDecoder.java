/*
 * Base for the QR data decoders: subclasses walk a BitStream through handlers kept in a
 * ModeRegistry, and decode turns any RuntimeException into a null result.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;
import com.belvovio.parser.internal.licensing.internal.ms.System.Text.TextBuilder;
import com.belvovio.parser.internal.licensing.internal.collections.Dictionary;

abstract class  AbstractDecoder
{
	protected ModeRegistry registry;

	protected abstract TextBuilder decodeSegments(BitStream stream);
	public TextBuilder decode(BitStream stream)
	{
		try
		{
			return decodeSegments(stream);
		}
		catch (RuntimeException ex)
		{
			return null;
		}
	}

	protected static class ModeRegistry
	{
		private final Dictionary<Integer, ModeHandler> entries;

		public ModeRegistry()
		{
			this.entries = new Dictionary<Integer, ModeHandler>();
		}

		/**
		 * The first value registered for a key is kept, and later registrations of that key are
		 * ignored.
		 */
		public void register(Integer key, ModeHandler value)
		{
			if (!this.entries.containsKey(key))
			{
				this.entries.put(key, value);
			}
		}

		/**
		 * An unknown key gives null, and so does a key registered with null.
		 */
		public ModeHandler get(Integer key)
		{
			if (this.entries.containsKey(key))
			{
				return this.entries.get(key);
			}
			return null;
		}
	}
}
