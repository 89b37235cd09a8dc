/*
 * Transforms long tokens using two stored keys and LongMath.compute, which takes the token list
 * and an operation byte. decodeFirst and decodeSecond first let updateState adjust the token from
 * the flag nibble stored for it in chars. They then apply two compute steps, paired with keyLow or
 * keyHigh respectively. mixFirst and mixSecond apply only the inner step, with no adjustment.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

class PairCodec {
    private long keyLow;
    private long keyHigh;

    public PairCodec(final long keyLow, final long keyHigh) {
        this.keyLow = 0L;
        this.keyHigh = 0L;
        this.keyLow = keyLow;
        this.keyHigh = keyHigh;
    }

    public long decodeFirst(final GenericList<FormulaToken> tokens, final long token, final byte[] chars) {
        // A one-element array lets updateState replace the token in place, since Java passes the
        // long by value.
        final long[] tokenReferens = {token};
        this.updateState(tokens, tokenReferens, chars);
        // The inner call combines the adjusted token with keyLow, and its result becomes an
        // argument of the outer call.
        return LongMath.compute(tokens, (byte) 1, -27273042329608L, LongMath.compute(tokens, (byte) 0, tokenReferens[0], -27273042329602L, this.keyLow), 0L);
    }

    public long decodeSecond(final GenericList<FormulaToken> tokens, final long token, final byte[] chars) {
        final long[] tokenReferens = {token};
        this.updateState(tokens, tokenReferens, chars);
        // Mirrors decodeFirst, using keyHigh and its own constants in place of keyLow.
        return LongMath.compute(tokens, (byte) 1, -27273042329609L, LongMath.compute(tokens, (byte) 0, tokenReferens[0], -27273042329603L, this.keyHigh), 0L);
    }

    public long mixFirst(final GenericList<FormulaToken> tokens, final long token, final byte[] chars) {
        return LongMath.compute(tokens, (byte) 0, token, -27273042329602L, this.keyLow);
    }

    public long mixSecond(final GenericList<FormulaToken> tokens, final long token, final byte[] chars) {
        return LongMath.compute(tokens, (byte) 0, token, -27273042329603L, this.keyHigh);
    }

    // Adjusts the token by the flag bits stored for it in chars.
    private void updateState(final GenericList<FormulaToken> tokens, final long[] state, final byte[] chars) {
        final int spinLock = 3;
        final int spinMax = 12;
        final int lockHold = 15;
        // Tokens at or above this threshold carry no index into chars and pass through unchanged.
        if (state[0] >= -27273042329600L) {
            return;
        }
        // Maps tokens below the threshold to indexes counting up from 0: a token one below it
        // gives index 0, two below gives 1. An index past the end of chars leaves the token
        // unchanged.
        final int i = (int) (-27273042329600L - state[0] - 1L);
        if (i >= chars.length) {
            return;
        }
        // Only the low four bits count, and a zero nibble means no adjustment.
        final byte b = (byte) (chars[i] & 0xF);
        if (b == 0) {
            return;
        }
        // Bits 0 and 1 choose the form of the first adjustment, which reads keyLow, and bits 2 and
        // 3 choose the second, which reads keyHigh. Both may apply, the first one first. For
        // example, a nibble of 6 gives lowBits 2 and highBits 4.
        final byte lowBits = (byte) (b & 0x3);
        final byte highBits = (byte) (b & 0xC);
        if (lowBits != 0) {
            final long f = LongMath.compute(tokens, (byte) 3, LongMath.compute(tokens, (byte) 1, -27273042329602L, 0L, -27273042329603L), LongMath.compute(tokens, (byte) 0, -27273042329603L, 1L, -27273042329602L), 1L);
            if (lowBits == 1) {
                state[0] = LongMath.compute(tokens, (byte) 0, state[0], f, 1L);
            } else if (lowBits == 2) {
                final long g = LongMath.compute(tokens, (byte) 0, LongMath.compute(tokens, (byte) 1, this.keyLow, 0L, state[0]), f, 1L);
                state[0] = LongMath.compute(tokens, (byte) 1, this.keyLow, 0L, g);
            } else {
                final long g = LongMath.compute(tokens, (byte) 0, this.keyLow, 1L, 2L);
                final long h = LongMath.compute(tokens, (byte) 1, state[0], 0L, g);
                state[0] = LongMath.compute(tokens, (byte) 1, LongMath.compute(tokens, (byte) 0, h, f, 1L), g, 0L);
            }
        }
        if (highBits != 0) {
            final long f = LongMath.compute(tokens, (byte) 3, LongMath.compute(tokens, (byte) 1, -27273042329603L, 0L, -27273042329602L), LongMath.compute(tokens, (byte) 0, -27273042329602L, 1L, -27273042329603L), 1L);
            if (highBits == 4) {
                state[0] = LongMath.compute(tokens, (byte) 0, state[0], f, 1L);
            } else if (highBits == 8) {
                final long g = LongMath.compute(tokens, (byte) 0, LongMath.compute(tokens, (byte) 1, this.keyHigh, 0L, state[0]), f, 1L);
                state[0] = LongMath.compute(tokens, (byte) 1, this.keyHigh, 0L, g);
            } else {
                final long g = LongMath.compute(tokens, (byte) 0, this.keyHigh, 1L, 2L);
                final long h = LongMath.compute(tokens, (byte) 1, state[0], 0L, g);
                state[0] = LongMath.compute(tokens, (byte) 1, LongMath.compute(tokens, (byte) 0, h, f, 1L), g, 0L);
            }
        }
    }
}
