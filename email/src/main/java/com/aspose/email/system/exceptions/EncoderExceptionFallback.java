package com.aspose.email.system.exceptions;

import com.aspose.email.internal.ad.EncoderFallback;
import com.aspose.email.internal.ad.EncoderFallbackBuffer;
import com.aspose.email.internal.ky.TypeCaster;

/**
 * Throws an exception when an invalid character sequence is encountered during an encoding operation.
 */
public final class EncoderExceptionFallback extends EncoderFallback {
	/**
	 * Creates an instance of EncoderExceptionFallback class
	 */
	public EncoderExceptionFallback() {
	}

	/**
	 * Creates an object that throws an exception when it encounters an invalid character sequence.
	 * Returns Value of EncoderExceptionFallbackBuffer class
	 */
	@Override
	public EncoderFallbackBuffer createFallbackBuffer() {
		// Each call returns a new buffer, which throws EncoderFallbackException on the first
		// character it cannot encode.
		return new EncoderExceptionFallbackBuffer();
	}

	/**
	 * EncoderExceptionFallback.MaxCharCount property always returns 0.
	 * Returns 0
	 */
	@Override
	public int getMaxCharCount() {
		// Returns 0 because the buffer never produces replacement characters.
		return 0;
	}

	/**
	 * Indicates whether the current EncoderExceptionFallback object is equal to a specified object.
	 */
	@Override
	public boolean equals(Object value) {
		// The class holds no state, so any instance equals any other.
		EncoderExceptionFallback fb = TypeCaster.cast(
				value, EncoderExceptionFallback.class);
		if (fb != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the hash code for this instance.
	 * Returns 654
	 */
	@Override
	public int hashCode() {
		// A constant hash keeps equal instances hashing equal.
		return 654;
	}
}
