/*
 * Turns bytes into chars with a two-byte table. A byte from 0x81 to 0xFE starts a pair, and the
 * next byte, whatever its value, completes a lookup in Cp51936Table.codeTable; every other byte
 * maps on its own through decodeSingle. The lead and leadPending fields carry a started pair
 * across non-flushing calls, so a pair split over two buffers still decodes, while a flushing call
 * turns a leftover lead into '?' and resets. decode and decodeFlush only count: they run
 * decodeIntoFlush on a scratch buffer and then restore the lead state.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Cp936Decoder extends com.aspose.email.internal.encoding.Decoder
{
	/**
	 * Pairs are looked up at lead*256 + trail, so the accepted lead bytes give indexes from 0x8100
	 * to 0xFEFF.
	 */
	private CodePageTable table = CodePageTable.Cp51936Table;
	
	/**
	 * lead holds the first byte of an unfinished pair; its value matters only while leadPending is
	 * true.
	 */
	byte lead;
	boolean leadPending = false;
	
    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount)
        {
        return decodeFlush(bytes, byteIndex, byteCount, false);
    
    }
    
    @Override
    public int decodeFlush(byte[] bytes, int byteIndex, int byteCount, boolean flush)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException(CipherHelper.decryptString(""));
        }
        if ((byteIndex < 0) || (byteIndex > bytes.length))
        {
            throw new ArgumentOutOfRangeException(CipherHelper.decryptString(""));
        }
        if ((byteCount < 0) || (byteCount > (bytes.length - byteIndex)))
        {
            throw new ArgumentOutOfRangeException(CipherHelper.decryptString(""));
        }
        
        // counting must not consume a pending lead byte; one slot more for a flushed lead byte
        char[] dest = new char[byteCount + 1];
        byte savedLead = lead;
        boolean savedLeadPending = leadPending;
        int count = decodeIntoFlush(bytes, byteIndex, byteCount, dest, 0, flush);
        lead = savedLead;
        leadPending = savedLeadPending;
        return count;
    }
    
    
@Override
public int decodeInto(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
  
    {
      return decodeIntoFlush(bytes, byteIndex, byteCount, chars, charIndex, false);
    }
  
  
 @Override
 public int decodeIntoFlush(byte[] src, int srcOffset, int srcCount, char[] dest, int destOffset, boolean flush)
    {
	  if (src == null) {
	    throw new ArgumentNullException(RangeMessages.getMessage(""));
	  }
	  if (dest == null) {
	    throw new ArgumentNullException(RangeMessages.getMessage(""));
	  }
	  if ((srcOffset < 0) || (srcOffset > src.length)) {
	    throw new ArgumentOutOfRangeException(RangeMessages.getMessage(""));
	  }
	  if ((srcCount < 0) || (srcOffset + srcCount > src.length)) {
	    throw new ArgumentOutOfRangeException(RangeMessages.getMessage(""));
	  }
	  if ((destOffset < 0) || (destOffset > dest.length)) {
	    throw new ArgumentOutOfRangeException(RangeMessages.getMessage(""));
	  }
	  
	  int orginalDestOffset = destOffset;
	  
	   // Each byte completes a pending pair, starts a pair, or maps alone, so the chars written
	   // never exceed the bytes read plus one flushed char.
	   for(;srcCount-- > 0;)
	   {
	     byte cur = src[srcOffset++];
	
	     if (leadPending)
	     {
	       // The second byte is not range-checked; lead 0xB0 followed by 0xA1 reads
	       // codeTable[0xB0A1].
	       dest[destOffset++] = decodeDouble(lead, cur);
	       leadPending = false;
	     }
	     // lead byte of a two-byte sequence
	     else if( (cur & 0xff) > 0x80 && (cur & 0xff) < 0xff) 
	     {
	       leadPending = true;
	       lead = cur;
	     }
	     else
	     {
	       dest[destOffset++] = decodeSingle(cur);
	     }
	   }
	
	  // Without flush a pending lead survives, so the next decodeInto can finish a pair that was
	  // split across buffers.
	  if (flush)
	  {
	    // a dangling lead byte becomes '?'
	    if (leadPending)
	      dest[destOffset++] = (char)0x3F;
	
	    reset();
	  }
	  
	  // dest is checked only at destOffset, so callers must size it in advance, as decodeChars
	  // does with getMaxCharCount.
	  return destOffset - orginalDestOffset;

    }
    
    
  @Override
  public void reset()
      {
        super.reset();
        leadPending = false;
      }
    
    
    /**
     * decodeIntoFlush sends only bytes 0x00 to 0x80 and 0xFF here, since 0x81 to 0xFE start pairs.
     */
    private char decodeSingle(byte cur) {

      if ((cur & 0xff) < 128)
        return (char)(cur & 0xff);
      if ((cur & 0xff) == 0x80)
        return (char)0x20ac;
      else if ((cur & 0xff) == 0xff)
        return (char)0xf8f5;
      else
       return (char)0x3F;
    }
    
    /**
     * Masking with 0xff turns negative Java bytes into 0 to 255 before they are combined, and the
     * table entry is cast straight to char.
     */
    private char decodeDouble(byte leadByte, byte trail) {
    	  return (char)table.codeTable[((int)(leadByte & 0xff) << 8) | (int)(trail & 0xff)];
	  	
    }
    
}
