package com.aspose.email;

import com.aspose.email.system.Array;

class QuotedPrintableDecoder extends StreamTransform implements Cloneable {
	// Value returned by decodePair if the decoded octet should be skipped
	private static final boolean PAIR_SKIP = false;

	// Value returned by decodePair if the decoded octet should be output
	private static final boolean PAIR_KEEP = true;

	// Transform states (for context save and restore)
	private static final int STATE_NEUTRAL = 0;
	private static final int STATE_HAVE_EQUALS = 1;
	private static final int STATE_HAVE_EQUALS1 = 2;
	private static final int STATE_HAVE_EQUALS_SPACE = 3;
	private static final int STATE_PENDING_EQUALS = 4;

	// Octets being processed (may be invalid)
	private byte firstByte;
	private byte secondByte;

	// Current state
	private int state;

	@Override
	final StreamTransform copy() {
		QuotedPrintableDecoder d = (QuotedPrintableDecoder) cloneState();
		d.firstByte = firstByte;
		d.secondByte = secondByte;
		d.state = state;

		return d;
	}

	@Override
	final void decodeChunk(byte[] inBuf, int inOff, int inLen, byte[] outBuf,
			int outOff, int outLen, boolean complete, TransformResult result) {
		/*
		 * Start with a sanity check
		 */

		validateArguments(inBuf, inOff, inLen, outBuf, outOff, outLen);

		/*
		 * Fill in the initial offsets. Loop over bytes in input array, copying
		 * them to output array until we see '=' or run our of space. Then
		 * process the various cases relating to the '=' character ...
		 */

		result.setOutputCount(outOff);
		result.setInputCount(inOff);

		int i = inOff;
		int iLim = i + inLen;
		int o = outOff;
		int oLim = outLen;

		if (inBuf == null) {
			return;
		}

		/*
		 * If we're not in the neutral state, we're dealing with an incomplete
		 * sequence of characters from the previous call. So we need to process
		 * these first
		 */

		switch (state) {
		case STATE_HAVE_EQUALS: {
			firstByte = inBuf[i++];
			if (i < iLim) {
				secondByte = inBuf[i++];

				byte[] result1 = new byte[] { outBuf[o] };
				boolean b = decodePair(result1);
				outBuf[o] = (byte) (result1[0] & 0xff);
				if (b == PAIR_KEEP) {
					o++;
					oLim--;
				}

				break;
			}

			state = STATE_HAVE_EQUALS1;

			break;
		}

		case STATE_HAVE_EQUALS1: {
			secondByte = inBuf[i++];

			byte[] result1 = new byte[] { outBuf[o] };
			boolean b = decodePair(result1);
			outBuf[o] = (byte) (result1[0] & 0xff);
			if (b == PAIR_KEEP) {
				o++;
				oLim--;
			}

			break;
		}

		case STATE_HAVE_EQUALS_SPACE: {
			/* Skip one input byte */
			i++;
			break;
		}

		case STATE_PENDING_EQUALS: {
			outBuf[o++] = (byte) '=';

			oLim--;

			break;
		}
		}

		state = STATE_NEUTRAL;

		int copyStart = i;

		while (i < iLim && (i - copyStart) < oLim) {
			if (inBuf[i] != '=') {
				// Advance to the next character

				i += 1;
				continue;
			}

			// Copy any characters we have seen up to now and update
			// the number copied so far ...

			if (copyStart < i) {
				int len = i - copyStart;

				Array.copy(Array.boxing(inBuf), copyStart, Array.boxing(outBuf), o, len);
				o += len;
				oLim -= len;
			}

			i += 1;

			if (i + 1 < iLim) {
				/* Have two bytes or more */
				firstByte = inBuf[i++];
				secondByte = inBuf[i++];
				copyStart = i;

				byte[] result1 = new byte[1];
				boolean b = decodePair(result1);

				byte r = (byte) (result1[0] & 0xff);
				if (b == PAIR_KEEP) {
					outBuf[o++] = r;

					oLim--;
				} else if ((r & 0xff) > 0) {
					i--;
					copyStart = i;
				}
				continue;
			}

			if (i == iLim) {
				state = STATE_HAVE_EQUALS;
				break;
			}

			firstByte = inBuf[i++];

			if (firstByte != '\r' && (StreamTransform.CodeTables.decodeTable[firstByte & 0xff] & 0xff) > 0xF) {
				/*
				 * Special case: '=' followed by a byte that is neither a carriage
				 * return nor a hex digit, so the '=' itself is output.
				 */

				outBuf[o++] = (byte) '=';

				state = STATE_HAVE_EQUALS_SPACE;
			}

			state = STATE_HAVE_EQUALS1;

			break;
		}

		/*
		 * If we're not in the neutral state and no more input will follow
		 * (i.e. complete is true), resolve the pending '='. Otherwise, bulk
		 * copy the remaining characters to the output buffer.
		 */

		if (state != STATE_NEUTRAL) {
			if (complete) {
				if (state == STATE_HAVE_EQUALS_SPACE) {
					// Drop the pending sequence
					state = STATE_NEUTRAL;
				} else {
					if (oLim > 0) {
						// If we have space then copy the '=' to the output
						// stream

						outBuf[o++] = (byte) '=';

						state = STATE_NEUTRAL;
					} else {
						// We don't have space for the '=' so it is written
						// on the next call

						state = STATE_PENDING_EQUALS;
					}
				}
			}
		} else if (copyStart < i) {
			int len = i - copyStart;

			Array.copy(Array.boxing(inBuf), copyStart, Array.boxing(outBuf), o, len);
			o += len;
		}

		/*
		 * Finish off the statistics
		 */

		result.setInputCount(i - result.getInputCount());
		result.setOutputCount(o - result.getOutputCount());
		result.setComplete((i == iLim) && (state == STATE_NEUTRAL));
	}

	@Override
	final void reset() {
		state = STATE_NEUTRAL;
	}

	private boolean decodePair(byte[] result) {
		if (firstByte == (byte) '\r' && secondByte == (byte) '\n') {
			result[0] = (byte) '\0';

			return PAIR_SKIP;
		}

		if ((firstByte == (byte) '\n')
				&& (secondByte == (byte) '=' || secondByte == (byte) ' ')) {
			result[0] = (byte) '\1';

			return PAIR_SKIP;
		}

		if (firstByte == (byte) '\n' && secondByte != (byte) '\r') {
			result[0] = secondByte;

			return PAIR_KEEP;
		}

		firstByte = StreamTransform.CodeTables.decodeTable[firstByte & 0xff];
		secondByte = StreamTransform.CodeTables.decodeTable[secondByte & 0xff];

		if ((firstByte & 0xff) <= 0xF && (secondByte & 0xff) <= 0xF) {
			result[0] = (byte) (((firstByte & 0xff) << 4) | (secondByte & 0xff));

			return PAIR_KEEP;
		}

		/*
		 * Not a valid sequence so just reproduce the original '=' character
		 */

		result[0] = (byte) '=';

		return PAIR_KEEP;
	}

	protected Object cloneState() {
		try {
			return this.clone();
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
