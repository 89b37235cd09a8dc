/*
 * Holds a string only in masked form: each encoded byte is stored XORed with its own random key
 * byte, and the key is stored right after it. reveal undoes each pair in turn. The copy
 * constructor reveals and re-scrambles, so the copy gets fresh keys.
 */
package com.belvovio.parser.internal.licensing.internal.resolving;

import com.belvovio.parser.internal.licensing.internal.ms.System.Text.Encoding;
import com.belvovio.parser.internal.licensing.internal.runtime.Randomizer;
import com.belvovio.parser.internal.licensing.internal.runtime.Clock;

public class ScrambledText {
	private byte[] scrambled = null;

	public ScrambledText(String text) {
		scramble(text);
	}

	ScrambledText(ScrambledText o) {
		this(o.reveal());
	}

	private void scramble(String what) {
		Randomizer rnd = new Randomizer(Clock.ticks());
		byte[] buffer = Encoding.getDefault().getBytes(what);
		scrambled = new byte[buffer.length * 2];

		for (int i = 0; i < what.length(); i++) {
			// For example, byte 0x41 with key 0x20 is stored as 0x61 followed by 0x20, and reveal
			// XORs the two back to 0x41.
			scrambled[i * 2 + 1] = (byte) rnd.next(10, 254);
			scrambled[i * 2] = (byte) (buffer[i] ^ scrambled[i * 2 + 1]);
		}
	}

	public String reveal() {
		byte[] buffer = new byte[scrambled.length / 2];
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = (byte) (scrambled[i * 2] ^ scrambled[i * 2 + 1]);
		}

		return Encoding.getDefault().getString(buffer);
	}
}
