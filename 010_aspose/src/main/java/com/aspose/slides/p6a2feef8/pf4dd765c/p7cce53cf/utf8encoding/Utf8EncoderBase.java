/*
 * Sends each char either to the subclass's code point writer or, for surrogates, to pairing and
 * fallback handling. A high surrogate at the end of a chunk that is not the last is kept in
 * pendingSurrogate, and createCoder prepends it to the next chunk, so a pair split across calls
 * still encodes as one unit. reset clears that held surrogate.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.utf8encoding;

import com.aspose.slides.p6a2feef8.convert.CharHelper;
import com.aspose.slides.ms.convert.text.DecoderFallbacks;

public abstract class Utf8EncoderBase extends AbstractCodecInfoLoader
{
	// High surrogate left over from the previous call, waiting for its low surrogate
	private char pendingSurrogate = 0;

	protected Utf8EncoderBase(DecoderFallbacks fallback) {
		super(fallback);
	}

	@Override
	public void reset() {
		pendingSurrogate = 0;
	}

	@Override
	protected void encodeNext(EncodeContext context) {
		char c = context.input[context.position++];
		if (CharHelper.isSurrogate(c))
			encodeBmpChar(context, c);
		else
			encodeChar(context, c);
	}

	@Override
	protected EncodeContext createCoder(char[] chars, int charIndex, int count, byte[] bytes, int byteIndex, boolean flush) {
		// Zero means nothing is pending; only high surrogates are ever stored, so a real NUL char
		// never ends up here.
		if (pendingSurrogate == 0)
			return new EncodeContext(chars, charIndex, count, bytes, byteIndex, flush);
		char[] newChars = prependPending(chars, charIndex, count);
		// Clearing before encoding means the stored surrogate is used only once; if the new chunk
		// again ends in a high surrogate, holdOrEmit stores it afresh.
		reset();
		return new EncodeContext(newChars, 0, newChars.length, bytes, byteIndex, flush);
	}

	private char[] prependPending(char[] chars, int index, int count) {
		char[] newChars = new char[count + 1];
		newChars[0] = pendingSurrogate;
		System.arraycopy(chars, index, newChars, 1, count);
		return newChars;
	}

	protected void encodeChar(EncodeContext context, char c) {
		encodeCodePoint(context, (int) c);
	}

	protected void encodeBmpChar(EncodeContext context, char c) {
		// A surrogate that is not high, that is a lone low surrogate, cannot start a pair and goes
		// straight to the fallback.
		if (!Character.isHighSurrogate(c)) {
			flushCharAt(context, c);
			return;
		}
		if (context.position >= context.limit) {
			holdOrEmit(context, c);
			return;
		}
		char c2 = context.input[context.position];
		if (!Character.isLowSurrogate(c2)) {
			emitCharAtCurrent(context, c);
			return;
		}
		++context.position;
		writeSurrogatePair(context, c, c2);
	}

	protected void flushCharAt(EncodeContext context, char c) {
		emitWithFallback(context, c, context.position - 1);
	}

	protected void holdOrEmit(EncodeContext context, char ch) {
		// When the context marks end of input, the high surrogate can never be completed and goes
		// to the fallback; otherwise nothing is written yet.
		if (context.endOfInput)
			emitWithFallback(context, ch, context.position - 1);
		else
			this.pendingSurrogate = ch;
	}

	protected void emitCharAtCurrent(EncodeContext context, char ch) {
		emitWithFallback(context, ch, context.position);
	}

	protected abstract void writeSurrogatePair(EncodeContext context, char first, char second);

	protected void emitWithFallback(EncodeContext context, char c, int index) {
		if (fallback.begin(c, index)) {
			while (fallback.remaining() > 0)
				encodeCodePoint(context, fallback.next());
			fallback.finish();
		}
	}

	protected abstract void encodeCodePoint(EncodeContext context, int c);
}
