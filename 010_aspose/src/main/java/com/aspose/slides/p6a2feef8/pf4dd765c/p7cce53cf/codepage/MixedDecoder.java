/*
 * Turns bytes into chars for a lead/trail double-byte scheme and carries state between calls. An
 * unsigned byte from 129 to 254 is held as a lead until the next byte arrives, possibly in a later
 * call; the pair then indexes charTable of the shared double-byte tables. Other bytes map one to
 * one through singleByteToChar. A flush turns a held lead into '?' and clears it. The counting
 * overload saves and restores the held lead, so counting does not consume it.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Encoder;

class MixedDecoder extends Encoder {
   private CodePageTables mapping = CodePageTables.doubleByteTables;
   /**
    * Holds a lead byte that ended earlier input; it is read only while hasPendingLead is true.
    */
   byte pendingLeadByte;
   boolean hasPendingLead = false;

   @Override
   public int decode(byte[] bytes, int index, int count) {
      return this.decode(bytes, index, count, false);
   }

   @Override
   public int decode(byte[] bytes, int index, int count, boolean flush) {
      if (bytes == null) {
         throw new ArgumentNullException3("bytes");
      } else if (index >= 0 && index <= bytes.length) {
         if (count >= 0 && count <= bytes.length - index) {
            byte savedLeadByte = this.pendingLeadByte;
            boolean savedHasPendingLead = this.hasPendingLead;
            // The scratch array has count + 1 slots, because each input byte yields at most one
            // char and a flush may add one '?' for a dangling lead.
            int charCount = this.decode(bytes, index, count, new char[count + 1], 0, flush);
            this.pendingLeadByte = savedLeadByte;
            this.hasPendingLead = savedHasPendingLead;
            return charCount;
         } else {
            throw new ArgumentOutOfRangeException("count");
         }
      } else {
         throw new ArgumentOutOfRangeException("index");
      }
   }

   @Override
   public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
      return this.decode(bytes, byteIndex, byteCount, chars, charIndex, false);
   }

   @Override
   public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, boolean flush) {
      if (bytes == null) {
         throw new ArgumentNullException3("bytes");
      } else if (chars == null) {
         throw new ArgumentNullException3("chars");
      } else if (byteIndex >= 0 && byteIndex <= bytes.length) {
         if (byteCount >= 0 && byteIndex + byteCount <= bytes.length) {
            // Only the start index is checked; the caller must leave room for up to byteCount + 1
            // chars after charIndex.
            if (charIndex >= 0 && charIndex <= chars.length) {
               int startCharIndex = charIndex;

               while(byteCount-- > 0) {
                  byte current = bytes[byteIndex++];
                  if (this.hasPendingLead) {
                     chars[charIndex++] = this.doubleByteToChar(this.pendingLeadByte, current);
                     this.hasPendingLead = false;
                  } else if ((current & 255) > 128 && (current & 255) < 255) {
                     this.hasPendingLead = true;
                     this.pendingLeadByte = current;
                  } else {
                     chars[charIndex++] = this.singleByteToChar(current);
                  }
               }

               if (flush) {
                  if (this.hasPendingLead) {
                     // A lead with no trail at the end of flushed input becomes '?' instead of
                     // being kept for the next call.
                     chars[charIndex++] = '?';
                  }

                  this.reset();
               }

               return charIndex - startCharIndex;
            } else {
               throw new ArgumentOutOfRangeException("charIndex");
            }
         } else {
            throw new ArgumentOutOfRangeException("byteCount");
         }
      } else {
         throw new ArgumentOutOfRangeException("byteIndex");
      }
   }

   @Override
   public void reset() {
      super.reset();
      // pendingLeadByte is left unchanged; clearing the flag is enough because the byte is read
      // only while the flag is set.
      this.hasPendingLead = false;
   }

   private char singleByteToChar(byte b) {
      // Bytes below 128 keep their value, 128 becomes '€' and 255 becomes U+F8F5.
      if ((b & 255) < 128) {
         return (char)(b & 255);
      } else if ((b & 255) == 128) {
         return '€';
      } else {
         return (b & 255) == 255 ? '\uf8f5' : '?';
      }
   }

   private char doubleByteToChar(byte lead, byte trail) {
      // The lead fills the high 8 bits and the trail the low 8; for example, lead 0x81 and trail
      // 0x40 read charTable[0x8140], index 33088.
      return (char)this.mapping.charTable[(lead & 255) << 8 | trail & 255];
   }
}
