/*
 * Decodes HZ text. Outside a block, bytes map to chars one by one. '~{' opens a block in which
 * non-control bytes are read in pairs and looked up in the seven-bit GB2312 table, and '~}' closes
 * it. The block flag and a half-read pair stay in the fields between calls, so one stream must go
 * through one instance in order. The counting overloads save that state and put it back
 * afterwards.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Decodes HZ double byte stream into unicode.
 * 
 */
class HzDecoder extends Decoder {

  /**
   * Seven-bit table: the pair 0x30 0x21 is looked up at slot 0x3021, the slot filled from the
   * GB2312 bytes 0xB0 0xA1.
   */
  private CodePageTable table = CodePageTable.HZ;
  /**
   * True between '~{' and '~}'; it carries across calls and is cleared only by '~}' or reset().
   */
  private boolean inGbSequence = false;
    
  private byte[] pendingBytes = new byte[2];
  /**
   * pendingChars[0] is the '?' stored with the pending byte; flush writes it when the pair is
   * never finished.
   */
  private char[] pendingChars = new char[2];
  
  /**
   * Always 0 or 1, because the next byte always completes or consumes the pending one.
   */
  private int pendingByteCount = 0;
  private int pendingCharCount = 0;

    /**
     * Counts without flush, so a trailing half pair is not counted as '?'.
     */
    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount) {
        return decode(bytes, byteIndex, byteCount, false);
    }
    
    @Override
    public int decode(byte[] bytes, int index,int count, boolean flush) {
      if (bytes == null)
        throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));
      if (index < 0 || index > bytes.length)
        throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));
      if (count < 0 || count > bytes.length - index)
        throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        // Counting decodes into a scratch array, then puts back the pending byte and block flag so
        // the following decode starts from the same state.
        boolean savedInGbSequence = inGbSequence;
        byte[] savedPendingBytes = pendingBytes.clone();
        char[] savedPendingChars = pendingChars.clone();
        int savedPendingByteCount = pendingByteCount;
        int savedPendingCharCount = pendingCharCount;
        // Each byte gives at most one char, except a '~' carried in from an earlier call and
        // followed by a plain byte, which gives two; so count + 2 chars are enough.
        int result = decode(bytes, index, count, new char[count + 2], 0, flush);
        inGbSequence = savedInGbSequence;
        pendingBytes = savedPendingBytes;
        pendingChars = savedPendingChars;
        pendingByteCount = savedPendingByteCount;
        pendingCharCount = savedPendingCharCount;
        return result;
    }

    /**
     * Decodes without flush, so a trailing '~' or lead byte and the block flag carry into the next
     * call.
     */
    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
      return decode(bytes, byteIndex, byteCount, chars, charIndex, false);
    }

    
    @Override
    public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
        if (bytes == null)
            throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));
        if (chars == null)
            throw new ArgumentNullException(ErrorMessageCatalog.decrypt(""));
        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));
        if (byteCount < 0 || byteIndex + byteCount > bytes.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException(ErrorMessageCatalog.decrypt(""));

        int origCharIndex = charIndex;
        
        while (byteCount-- > 0) {
            byte b = bytes[byteIndex++];
            if (pendingByteCount == 1) {
                if (inGbSequence) {
                    // A pending '~' inside a block: '~{' and '~' before a newline are dropped,
                    // '~}' ends the block, and any other byte pairs with the '~' byte.
                    if (pendingBytes[0] == 0x7E) { /* '~' */
                        if (b != 0x7B && b != 0x0a) {
                           if (b == 0x7D) {
                              inGbSequence = false;
                            } else {
                               chars[charIndex++] = decodePair(pendingBytes[0], b);
                            }
                        }
                    } else {
                      // Completes a GB pair: 0x30 then 0x21 reads slot 0x3021, and an unmapped
                      // slot gives '?'.
                      chars[charIndex++] = decodePair(pendingBytes[0], b);
                    }
                    resetPending();
                }
                else {
                  // A pending '~' outside a block: '~' before a newline and '~}' vanish, '~{'
                  // opens a block, '~~' gives one '~', and '~' before any other byte stays as
                  // text, so '~a' gives "~a".
                  if (b == 0x0A || b == 0x7D) { /* '}' */
                    // ignored
                  } else if (b == 0x7B) {
                    inGbSequence = true;
                  } else if (b == 0x7E) {
                    chars[charIndex++] = '~';
                  } else {
                    chars[charIndex++] = '~';
                    chars[charIndex++] = decodeSingle(b);
                  }
                  resetPending();
                }
            } else if (pendingByteCount == 0) {
              // inside a ~{ ... ~} sequence
              if (inGbSequence) {
                // decode only multibyte data
                if ((b & 0xFF) < 0x20) {
                  // Control bytes below 0x20, such as CR and LF, pass through a block without
                  // pairing.
                  chars[charIndex++] = decodeSingle(b);
                } else {
                  // Any other byte, '~' included, waits for its partner; '?' is stored in case
                  // flush ends the input first.
                  pendingBytes[pendingByteCount++] = b;
                  pendingChars[pendingCharCount++] = '?';
                }
              // outside of a ~{ ... ~} sequence
              } else {
                // Outside a block only '~' is held back, because it starts an escape.
                if (b == 0x7E) {
                  pendingBytes[pendingByteCount++] = b;
                  pendingChars[pendingCharCount++] = '?';
                } else {
                  chars[charIndex++] = decodeSingle(b);
                }
              }
            }    
        }
        
        if (flush) {
          // A half pair or a lone '~' left at flush becomes one '?'; reset() then also leaves
          // block mode.
          if (pendingCharCount > 0) // got dangling pending byte
            chars[charIndex++] = pendingChars[0];
           reset();
        }
        return charIndex - origCharIndex;
    }
    
    /**
     * Drops only the half pair; unlike reset(), it leaves the block flag as it is.
     */
    private void resetPending() {
      pendingBytes = new byte[2];
      pendingByteCount = 0;
      
      pendingChars = new char[2];
      pendingCharCount = 0;
    }
    
    @Override
    public void reset() {
      super.reset();
      resetPending();
      inGbSequence = false;
    }

  /**
   * Maps a byte that is not part of a pair: ASCII other than '~' maps to itself, 0x80 gives
   * U+20AC, 0xFF gives U+F8F5, and other high bytes give '?'.
   */
  private char decodeSingle(byte b) {
    if ((b & 0xFF) < 0x80 && (b & 0xFF) != 0x7E) {
      return (char) (b & 0xFF);
    } else if ((b & 0xFF) == 0x80) { // Euro
      return (char)0x20AC;
    } else if ((b & 0xFF) == 0xFF) { // private use area
      return (char)0xF8F5;
    }
    return '?';
  }

  private char decodePair(byte lb, byte b) {
    // Both bytes are masked to 0-255 before they are combined, because Java bytes are signed; the
    // index then stays below 0x10000, the size of the table.
    return (char) table.bytesToChar[((lb & 0xFF) << 8) | (b & 0xFF)];
  }
    
}
