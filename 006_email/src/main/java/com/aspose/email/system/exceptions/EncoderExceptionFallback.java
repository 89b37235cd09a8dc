package com.aspose.email.system.exceptions;

import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncoderFallbackBuffer;

/** 
 <summary>
 This class defines an exception-based fallback mechanism.  If this fallback
 is used during encoding or decoding, then the encoder/decoder will
 throw an exception instead of attempting to recover from the problem.
 </summary>
*/
public final class EncoderExceptionFallback extends EncoderFallback
{
	/** 
	 <summary>
	 Return the maximum number of characters that could be output by this fallback.
	 </summary>
	 <value>
	 The character count.
	 </value>
	*/
	@Override
	public final int getMaxCharCount ()
	{ 
		// Zero: this fallback adds no characters to the output.
		return 0;
	}

	/** 
	 Create a fallback buffer that throws an exception for any character
	 that couldn't be encoded.
	 
	 @returns The fallback buffer.
	*/
	@Override
	public final EncoderFallbackBuffer createFallbackBuffer ()
	{
		// Returns a fresh buffer that throws on the first character that cannot be encoded.
		return new EncoderExceptionFallbackBuffer();
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		// Any two instances are equal because they carry no state.
		return obj instanceof EncoderExceptionFallback;
	}
	
	@Override
	public final int hashCode()
	{
		// Fixed value so equal instances hash alike, as equals requires.
		return 0;
	}
}
