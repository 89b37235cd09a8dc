/*
 * Turns chars into bytes with the shared shifted tables and wraps runs of two-byte chars in shift
 * codes. flagSB records whether output is in single-byte mode, and needToSendShift records whether
 * the designator sequence is still owed. Both persist across calls, so a run can span several
 * encode calls. A two-byte char emits the owed designator, then SO, then its two bytes; a one-byte
 * char that follows a two-byte run emits SI first. A flush closes an open run and makes the
 * designator owed again.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Decoder;

class MixedEncoder extends Decoder {
   private boolean flagSB = true;
   private boolean needToSendShift = true;
   private CodePageTables mapping = CodePageTables.shiftedTables;

   @Override
   public int encode(char[] chars, int charIndex, int charCount, boolean flush) {
      boolean savedFlagSB = this.flagSB;
      boolean savedNeedToSendShift = this.needToSendShift;
      // Each char costs at most 3 bytes (a shift code plus up to two), and one call adds at most 4
      // designator bytes and 1 closing SI, so 3 per char plus 8 is enough. For example, a two-byte
      // char then a one-byte char gives 4+1+2 + 1+1 = 9 of 14. Shift state is restored afterwards,
      // so counting leaves the next real call unchanged.
      int byteCount = this.encode(chars, charIndex, charCount, new byte[charCount * 3 + 8], 0, flush);
      this.flagSB = savedFlagSB;
      this.needToSendShift = savedNeedToSendShift;
      return byteCount;
   }

   @Override
   public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
      if (chars == null) {
         throw new ArgumentNullException3("chars");
      } else if (bytes == null) {
         throw new ArgumentNullException3("bytes");
      } else if (charIndex >= 0 && charIndex <= chars.length) {
         if (charCount >= 0 && charCount <= chars.length - charIndex) {
            // Only the start index is checked; the caller must leave room for the worst case above
            // after byteIndex.
            if (byteIndex >= 0 && byteIndex <= bytes.length) {
               int startByteIndex = byteIndex;
               int charEnd = charIndex + charCount;
               int pos = charIndex;

               while(pos < charEnd) {
                  byte[] encoded = this.charToBytes(chars[pos]);
                  if (encoded.length == 2) {
                     if (this.flagSB) {
                        if (this.needToSendShift) {
                           // designator escape sequence, sent once before the first shift out
                           bytes[byteIndex++] = 27;
                           bytes[byteIndex++] = 36;
                           bytes[byteIndex++] = 41;
                           bytes[byteIndex++] = 67;
                           this.needToSendShift = false;
                        }

                        // SO: switch to double-byte mode
                        bytes[byteIndex++] = 14;
                        this.flagSB = false;
                     }

                     bytes[byteIndex++] = encoded[0];
                     bytes[byteIndex++] = encoded[1];
                  } else {
                     if (!this.flagSB) {
                        // SI: back to single-byte mode
                        bytes[byteIndex++] = 15;
                        this.flagSB = true;
                     }

                     bytes[byteIndex++] = encoded[0];
                  }

                  ++pos;
                  --charCount;
               }

               if (flush) {
                  // After a flush, the designator is sent again before the next two-byte char.
                  this.needToSendShift = true;
                  // An open double-byte run is closed with SI, so flushed output always ends in
                  // single-byte mode.
                  if (!this.flagSB) {
                     bytes[byteIndex++] = 15;
                     this.flagSB = true;
                  }
               }

               return byteIndex - startByteIndex;
            } else {
               throw new ArgumentOutOfRangeException("byteIndex");
            }
         } else {
            throw new ArgumentOutOfRangeException("charCount");
         }
      } else {
         throw new ArgumentOutOfRangeException("charIndex");
      }
   }

   @Override
   public void reset() {
      super.reset();
      this.needToSendShift = true;
      // Matches the field initializers, so a reset encoder behaves like a new one.
      this.flagSB = true;
   }

   private byte[] charToBytes(char c) {
      byte high = this.mapping.byteTable[c * 2];
      byte low = this.mapping.byteTable[c * 2 + 1];
      // A zero high byte gives a one-byte result, which is what sends encode down its single-byte
      // branch.
      return high != 0 ? new byte[]{high, low} : new byte[]{low};
   }
}
