package com.aspose.email.system.exceptions;

import com.aspose.email.internal.text.EncoderFallbackBuffer;

/** 
 <summary>
 This class defines an exception-based fallback mechanism.  If this fallback
 is used during encoding or decoding, then the encoder/decoder will
 throw an exception instead of attempting to recover from the problem.
 </summary>
*/
public final class EncoderExceptionFallbackBuffer extends EncoderFallbackBuffer
{
	/** 
	 <summary>
	 Return the number of characters that still remain in the buffer.
	 </summary>
	 <value>
	 The character count.
	 </value>
	*/
	@Override
	public final int getRemaining()
	{ 
		// Always zero because fallback throws before anything could be buffered.
		return 0;
	}

	/** 
	 Throw an exception for a character that couldn't be converted.
	 
	 @param charUnknown The character that couldn't be converted.
	 @param index The position in the buffer of the unknown character.
	*/
	@Override
	public final boolean fallback (char charUnknown, int index)
	{
		// Always throws, so true or false is never returned; the index is passed to the exception.
		throw new EncoderFallbackException (null, charUnknown, index);
	}

	/** 
	 Throw an exception for a set of surrogates that couldn't be converted.
	 
	 @param charUnknownHigh High surrogate character that couldn't be converted.
	 @param charUnknownLow Low surrogate character that couldn't be converted.
	 @param index The position in the buffer of the unknown character.
	*/
	@Override
	public final boolean fallback (char charUnknownHigh, char charUnknownLow,
										   int index)
	{
		// A surrogate pair is reported as a unit, both halves together with the index.
		throw new EncoderFallbackException
			(null, charUnknownHigh, charUnknownLow, index);
	}

	/** 
	 Return the character that was expected to continue a high surrogate.  If there
	 is no character, then return 0.
	 
	 @returns The next character.
	*/
	@Override
	public final char getNextChar()
	{ 
		// There isn't any fallback, so we won't return any chars
		return (char)0; 
	}

	/** 
	 Backup the buffer by one character, so that the next fallback
	 is given the same character again.  If there is no character in the
	 buffer to back up, then return false.
	 
	 @returns True if one character was put back, false otherwise.
	*/
	@Override
	public final boolean movePrevious()
	{
		// No buffered characters exist, so there is never one to put back.
		return false;
	}
}
