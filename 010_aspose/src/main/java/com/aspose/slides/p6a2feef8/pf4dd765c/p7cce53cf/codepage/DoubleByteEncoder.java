/*
 * Turns chars into bytes with the shared double-byte tables. Each char c reads a high byte and a
 * low byte from byteTable at positions c*2 and c*2+1 and emits both, or only the low byte when the
 * high one is zero. No state is kept between calls, so flushing only calls the base reset.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Decoder;

class DoubleByteEncoder extends Decoder {
   private CodePageTables mapping = CodePageTables.doubleByteTables;

   @Override
   public int encode(char[] chars, int charIndex, int charCount, boolean flush) {
      // Counting form: it encodes into a scratch array of two bytes per char plus two, which is
      // enough because each char emits at most two bytes, and returns only the count.
      return this.encode(chars, charIndex, charCount, new byte[charCount * 2 + 2], 0, flush);
   }

   @Override
   public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
      if (chars == null) {
         throw new ArgumentNullException3("chars");
      } else if (bytes == null) {
         throw new ArgumentNullException3("bytes");
      } else if (charIndex >= 0 && charIndex <= chars.length) {
         if (charCount >= 0 && charCount <= chars.length - charIndex) {
            // Only the start index is checked. The caller must leave room for up to two bytes per
            // char after byteIndex, or the array store throws ArrayIndexOutOfBoundsException.
            if (byteIndex >= 0 && byteIndex <= bytes.length) {
               int startByteIndex = byteIndex;
               int charEnd = charIndex + charCount;
               int pos = charIndex;

               while(pos < charEnd) {
                  byte[] encoded = this.charToBytes(chars[pos]);
                  byte[] encodedBytes = encoded;
                  int length = encoded.length;

                  for(int k = 0; k < length; ++k) {
                     byte value = encodedBytes[k];
                     bytes[byteIndex++] = value;
                  }

                  ++pos;
                  --charCount;
               }

               if (flush) {
                  this.reset();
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

   private byte[] charToBytes(char c) {
      byte high = this.mapping.byteTable[c * 2];
      byte low = this.mapping.byteTable[c * 2 + 1];
      // A zero high byte marks a one-byte char; for example, high 0 and low 0x41 yield the single
      // byte 0x41.
      return high != 0 ? new byte[]{high, low} : new byte[]{low};
   }
}
