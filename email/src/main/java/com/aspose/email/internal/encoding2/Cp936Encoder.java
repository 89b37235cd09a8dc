/*
 * Turns chars into bytes by reading a two-byte entry per char from Cp51936Table.byteTable. A
 * non-zero first byte means both bytes are emitted, and a zero first byte means only the second
 * byte is. Each char is handled on its own and no state is kept, so flush only triggers reset.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class Cp936Encoder extends com.aspose.email.internal.encoding.Decoder2 {
	private CodePageTable table = CodePageTable.Cp51936Table;
	
	
    /**
     * Counts by encoding into a throwaway buffer of twice the count plus two, which is enough
     * because each char yields at most two bytes.
     */
    @Override
    public int encode(char[] chars, int charIndex, int charCount, boolean flush) {
        return encodeInto(chars, charIndex, charCount, new byte[charCount * 2 + 2], 0, flush);
    }

 
    @Override
    public int encodeInto(char[] src, int srcOffset, int srcCount, byte[] dest, int destOffset, boolean flush) {
        
      if (src == null) {
    	      throw new ArgumentNullException(CodecMessages.getMessage(""));
    	}
      if (dest == null) {
      	      throw new ArgumentNullException(CodecMessages.getMessage(""));
      }
	  if ((srcOffset < 0) || (srcOffset > src.length)) {
      	      throw new ArgumentOutOfRangeException(CodecMessages.getMessage(""));
	  }
   	  if ((srcCount < 0) || (srcCount > src.length - srcOffset)) {
   	     throw new ArgumentOutOfRangeException(CodecMessages.getMessage(""));
     	  }
  	  if ((destOffset < 0) || (destOffset > dest.length)) {
   	      throw new ArgumentOutOfRangeException(CodecMessages.getMessage(""));
      	}
        
        int orginalDestOffset = destOffset;
        int srcEnd = srcOffset + srcCount;

        // dest is checked only at destOffset, so callers must size it in advance, as encodeChars
        // does with getMaxByteCount.
        for (int charsUsed = srcOffset; charsUsed < srcEnd; charsUsed++, srcCount--) {
        	for(byte aDest: encodeChar(src[charsUsed]))
        	{
        		dest[destOffset++] = aDest;
        	}
        }

        if (flush) {
            reset();
        }

        return  destOffset - orginalDestOffset;
        
    }
    
    
    // a zero high byte in the table means a single-byte encoding
    private byte[] encodeChar(char ch) {

      // The entry for char ch sits at ch*2 and ch*2+1; for 'A' (0x41) that is table bytes 130 and
      // 131.
      byte b1 = table.byteTable[ch * 2];
      byte b2 = table.byteTable[(ch * 2) + 1];

      if (b1 != 0)
        return new byte[] {b1, b2};
      else
        return new byte[] {b2};
    }
 
}
