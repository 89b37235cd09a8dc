package com.aspose.email.system.exceptions;

import com.aspose.email.internal.text.DecoderFallbackBuffer;

/** 
 <summary>
 This class defines an exception-based fallback mechanism.  If this fallback
 is used during encoding or decoding, then the encoder/decoder will
 throw an exception instead of attempting to recover from the problem.
 </summary>
*/
public final class DecoderExceptionFallbackBuffer extends DecoderFallbackBuffer
{	
	/**
	 * Always zero: this buffer never holds replacement characters.
	 */
	@Override
	public final int getRemaining()
	{ 
		// Nothing is ever queued, so nothing remains.
		return 0;
	}
	
	@Override
	public final boolean fallback (byte[] bytesUnknown, int index)
	{
		// Throw the exception
		throw new DecoderFallbackException (null, bytesUnknown, index);
	}
	
	@Override
	public final char getNextChar()
	{ 
		// There isn't any fallback, so we won't return any chars
		return (char)0; 
	}
	
	@Override
	public final boolean movePrevious()
	{
		// There is nothing buffered to step back over.
		return false;
	}
}
