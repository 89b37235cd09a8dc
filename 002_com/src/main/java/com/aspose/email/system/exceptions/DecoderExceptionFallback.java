package com.aspose.email.system.exceptions;

import com.aspose.email.internal.encoding.DecoderFallbackBuffer;
import com.aspose.email.internal.encoding.DecoderSettings;

public final class DecoderExceptionFallback extends DecoderSettings {
	/**
	 * Gets maximum number of chars that can be added to the output by this
	 * fallback instance.
	 * 
	 * @return Always 0.
	 */
	@Override
	public int getMaxCharCount() {
		return 0;
	}

	/**
	 * Creates instance of the
	 * {@link DecoderExceptionFallbackBuffer} class.
	 * 
	 * @return The {@link DecoderFallbackBuffer} object.
	 */
	@Override
	public DecoderFallbackBuffer createFallbackBuffer() {
		return new DecoderExceptionFallbackBuffer();
	}

	@Override
	public boolean equals(Object value) {
		if (value instanceof DecoderExceptionFallback) {
			return true;
		}
		return false;
	}

	/**
	 * Retrieves the hash code for this instance.
	 * 
	 * @return Always 0.
	 */
	@Override
	public int hashCode() {
		return 0;
	}
}
