/*
 * Converts between char arrays and bytes by checking arguments and delegating to two converters.
 * getDecoder supplies an HzEncoder for char-to-byte work, and getEncoder supplies an HzDecoder for
 * byte-to-char work. Every count, encode and decode call asks for a new converter, so no converter
 * state carries over between calls on this object. The array-returning methods allocate a
 * worst-case scratch buffer from getMaxByteCount or getMaxCharCount, fill it through getBytes or
 * decodeBytes, and return a copy trimmed to the length reported.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.encoding.Decoder;
import com.aspose.email.internal.encoding.Decoder2;
import com.aspose.email.internal.encoding.Encoding;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class HzGb2312Encoding extends Encoding{

	public HzGb2312Encoding()
    {
		super(52936);
    }
	

	/**
	 * This bound sizes the scratch buffer in encodeChars, so HzEncoder output must never exceed
	 * it; 10 chars give 46 bytes.
	 */
	@Override
	public int getMaxByteCount(int charCount) {
		
		if (charCount < 0)
		{
			throw new ArgumentOutOfRangeException(AesCipher.decryptString(""));
		}
		return charCount * 4 + 6;
				
	}


	/**
	 * This bound sizes the scratch buffer in decodeChars, so HzDecoder must not write more chars
	 * than this; 5 bytes give 6.
	 */
	@Override
	public int getMaxCharCount(int byteCount) {
		if (byteCount < 0)
		{
			throw new ArgumentOutOfRangeException(RangeMessages.getMessage(""));
		}
		return byteCount + 1;
	}

	
	/**
	 * Counts by running a fresh encoder with flush on over the checked range. An empty range at
	 * the end of the array passes the checks.
	 */
	@Override
	public int getByteCount(char[] chars, int index, int count)
    {
        if (chars == null)
        {
            throw new ArgumentNullException(CodecMessages.getMessage(""));
        }

        if (index < 0 || index > chars.length)
        {
            throw new ArgumentOutOfRangeException(CodecMessages.getMessage(""));
        }

        if (count < 0 || count > chars.length - index)
        {
            throw new ArgumentOutOfRangeException(CodecMessages.getMessage(""));
        }

        return getDecoder().encode(chars, index, count, true);
    }

    
    @Override
    public byte[] encodeAll(char[] chars)
    {
    	
        if (chars == null)
        {
            throw new ArgumentNullException(CipherHelper.decryptString(""));
        }
        return encodeChars(chars, 0, chars.length);
    }

    
    /**
     * The result length is what encodeInto reports, not the scratch size; for 10 chars the scratch
     * holds 46 bytes and only the written prefix is copied.
     */
    @Override
    public byte[] encodeChars(char[] chars, int index, int count)
    {
       
        if (chars == null)
        {
            throw new ArgumentNullException(RangeMessages.getMessage(""));
        }

        if (index < 0 || index > chars.length)
        {
            throw new ArgumentOutOfRangeException(RangeMessages.getMessage(""));
        }

        if (count < 0 || count > chars.length - index)
        {
            throw new ArgumentOutOfRangeException(RangeMessages.getMessage(""));
        }

        byte[] temp = new byte[getMaxByteCount(count)];
        int index2 = getBytes(chars, index, count, temp, 0);
      
        byte[] data = new byte[index2];
        System.arraycopy(temp, 0, data, 0, index2);
        return data;
    }

    
    /**
     * Adds no checks of its own, and flush is always true, so each call encodes its range as a
     * complete unit.
     */
    @Override
    public int getBytes(char[] chars, int index, int count, byte[] bytes, int index2)
    {        
        return getDecoder().encodeInto(chars, index, count, bytes, index2, true);
    }

    
    /**
     * Counting runs a fresh decoder with flush on over the checked range and returns how many
     * chars it would write.
     */
    @Override
    public int getCharCount(byte[] bytes, int index, int count)
    {
        
        if (bytes == null)
        {
            throw new ArgumentNullException(RangeMessages.getMessage(""));
        }

        if (index < 0 || index > bytes.length)
        {
            throw new ArgumentOutOfRangeException(RangeMessages.getMessage(""));
        }

        if (count < 0 || index + count > bytes.length)
        {
            throw new ArgumentOutOfRangeException(RangeMessages.getMessage(""));
        }

        return getEncoder().decodeFlush(bytes, index, count, true);
    }
    
    
    @Override
    public char[] decodeChars(byte[] bytes, int index, int count)
    {
        
        if (bytes == null)
        {
            throw new ArgumentNullException(CodecMessages.getMessage(""));
        }

        if (index < 0 || bytes.length < index)
        {
            throw new ArgumentOutOfRangeException(CodecMessages.getMessage(""));
        }

        if (count < 0 || bytes.length < index + count)
        {
            throw new ArgumentOutOfRangeException(CodecMessages.getMessage(""));
        }

        char[] temp = new char[getMaxCharCount(count)];
        int index2 = decodeBytes(bytes, index, count, temp, 0);
        char[] data = new char[index2];
        System.arraycopy(temp, 0, data, 0, index2);
        return data;
    }
    
    
    
    /**
     * Adds no checks of its own, because decodeIntoFlush on the new decoder validates the
     * arguments, and flush is always true here.
     */
    @Override
    public int decodeBytes(byte[] bytes, int index, int count, char[] chars, int index2)
    {
        
        return getEncoder().decodeIntoFlush(bytes, index, count, chars, index2, true);
    }

	
	
	@Override
	public Decoder2 getDecoder() {
		return new HzEncoder();
	}

	@Override
	public Decoder getEncoder() {
		return new HzDecoder();
	}

	
}
