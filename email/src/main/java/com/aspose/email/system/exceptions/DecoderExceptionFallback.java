package com.aspose.email.system.exceptions;

import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.DecoderFallbackBuffer;

/** 
 <summary>
 This class defines an exception-based fallback mechanism.  If this fallback
 is used during encoding or decoding, then the encoder/decoder will
 throw an exception instead of attempting to recover from the problem.
 </summary>
*/
public final class DecoderExceptionFallback extends DecoderFallback
{
	/** 
	 <summary>
	 Return the maximum number of characters that could be output by this fallback.
	 </summary>
	 <value>
	 The output character count.
	 </value>
	*/
	@Override
	public final int getMaxCharCount()
	{
		// Zero because this fallback never outputs replacement characters; it throws instead.
		return 0;
	}
	
	@Override
	public final DecoderFallbackBuffer createFallbackBuffer()
	{
		// A new buffer per call; the buffer holds no characters to share.
		return new DecoderExceptionFallbackBuffer();
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		// All instances behave the same, so any two are equal.
		return obj instanceof DecoderExceptionFallback;
	}
	
	@Override
	public final int hashCode()
	{
		// Constant to match equals, which treats every instance as equal.
		return 0;
	}
}
