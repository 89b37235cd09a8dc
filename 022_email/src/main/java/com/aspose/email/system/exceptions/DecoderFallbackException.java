package com.aspose.email.system.exceptions;

import com.aspose.email.internal.common.ClassMarker;

/**
 * DecoderFallbackException be thrown when there is an invalid byte sequence in a decoding operation.
 */
@ClassMarker
public final class DecoderFallbackException extends ArgumentException { 
	
	/**
     * Creates an instance of DecoderFallbackException.
     *
     * @param message Message
     * @param bytesUnknown Unknown bytes
     * @param index Index
     */
    
    public DecoderFallbackException(String message, byte[] bytesUnknown, int index)
    {
        // No parameter name is passed, so getMessage adds no "Parameter name" line.
        super(message);
        // The array is stored as passed, and getBytesUnknown returns that same reference.
        this.bytesUnknown = bytesUnknown;
        this.index = index;
    }

    /**
     * The input bytes being parsed that could not be interpreted as the specified Unicode type.
     */
    public final byte[] getBytesUnknown()
    {
        return bytesUnknown;
    }

    /**
     * Field initializers run before the constructor's own assignments, so the constructor's values
     * are the ones kept.
     */
    private byte[] bytesUnknown = null;

    /**
     * Current index in the input byte array
     */
    public final int getIndex()
    {
        return index;
    }

    private int index = 0;
}
