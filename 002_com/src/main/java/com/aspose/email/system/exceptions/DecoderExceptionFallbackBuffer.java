package com.aspose.email.system.exceptions;

import com.aspose.email.internal.encoding.DecoderFallbackBuffer;

public final class DecoderExceptionFallbackBuffer extends DecoderFallbackBuffer {
	/**
	 * Gets one character from the buffer; there are no chars in this buffer.
	 * 
	 * @return Always 0.
	 */
	@Override
	public char getNextChar() {
		return '\0';
	}

	/**
	 * This method is not used for the
	 * DecoderExceptionFallbackBuffer, always returns
	 * <b>false</b>.
	 * 
	 * @return Always <b>false</b>.
	 */
	@Override
	public boolean movePrevious() {
		return false;
	}

	/**
	 * Returns count of characters remained in the buffer, always returns 0 for
	 * this buffer.
	 * 
	 * @return Always 0.
	 */
	@Override
	public int getRemaining() {
		return 0;
	}

	/**
	 * Fallback method for undecodable bytes. Always throws for this buffer.
	 * 
	 * @param bytes The bytes to fall back.
	 * @param index The index of byte.
	 * @throws DecoderFallbackException always.
	 */
	@Override
	public boolean fallback(byte[] bytes, int index) {
		throw new DecoderFallbackException(null, bytes, index);
	}
}
