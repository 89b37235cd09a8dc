/*
 * Collects character counts in a CodePageDetector and reports the detector's guess. The append
 * methods feed characters, getLength returns the result of guessCodePage, and clear resets the
 * counts so the counter can be reused.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TextCounter
{
	
	private CodePageDetector buffer;
	
	/**
	 * The counts are allocated here, so append can be called at once.
	 */
	public TextCounter()
	{
		buffer = new CodePageDetector();
		buffer.allocateCounts();
	}
	
    public final void append(char ch) 
    {
    	buffer.countChar(ch);
    }
    
    public final void append(String str) 
    {
		if (str == null) 
        {
			throw new ArgumentNullException(StringDecoder.decode(new byte [] {}));
		}
		buffer.countString(str, 0, str.length());
	}
    
	/**
	 * Rejects null, then requires startIndex and charCount each to lie within 0 to the array
	 * length, and their sum to fit in the array. The last test subtracts so it cannot overflow:
	 * with length 10, start 8 and count 3, 10 - 8 is 2, which is less than 3, so it throws.
	 */
	public final void append(char[] value, int startIndex, int charCount)
    {
        if (value == null) 
        {
			throw new ArgumentNullException(StringDecoder.decode(new byte [] {}));
		}
		
        if (startIndex < 0 || startIndex > value.length) 
        {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte [] {}));
		}
		
        if (charCount < 0 || charCount > value.length) 
        {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte [] {}));
		}
		
        if (value.length - startIndex < charCount) 
        {
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte [] {}));
		}
		
		buffer.countChars(value, startIndex, charCount);
	}
    
    public final int getLength()
    {
    	return buffer.guessCodePage(false, false);
    }
    
	public final void clear()
    {
    	buffer.clearCounts();
    }
}
