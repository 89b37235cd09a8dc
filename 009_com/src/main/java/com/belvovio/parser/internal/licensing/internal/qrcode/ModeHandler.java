/*
 * One decoding step: it reads bits, updates the context and returns the next handler key, or -1 to
 * stop.
 */
package com.belvovio.parser.internal.licensing.internal.qrcode;

import com.belvovio.parser.internal.licensing.internal.bits.BitStream;

public interface ModeHandler {

	int decode(BitStream bitStream, DecodeContext context, int version, boolean isExtended);

}
