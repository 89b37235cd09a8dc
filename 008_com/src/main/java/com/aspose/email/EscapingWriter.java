/*
 * Base for character sinks that routes single characters, strings, ranges and code points into one
 * abstract writeChars that takes an optional EncodingFilter, reusing one scratch buffer. Code
 * points above 0xFFFF become a surrogate pair. With a CharacterReferenceFilter, code points other
 * than a few markup characters are written as a formatted string instead.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

abstract class EscapingWriter implements CharSink {
   private EncodingFilter encodingFilter;

   
   /**
    * Scratch space overwritten by every helper call; writeRange replaces it with a larger array
    * when needed and never shrinks it.
    */
   char[] buffer = new char[128];

   @Override
   public void writeCodePoint(int codePoint) {
      writeCodePointEscaped(codePoint, encodingFilter);
   }

   @Override
   public void writeChars(char[] chars, int start, int length) {
      writeChars(chars, start, length, encodingFilter);
   }

   


   final void writeChar(char ch) {
      writeChar(ch, null);
   }
   void writeString(String text) {
      writeRange(text, 0, text.length(), null);
   }
   final void writeChar(char ch, EncodingFilter filter) {
      buffer[0] = ch;
      writeChars(buffer, 0, 1, filter);
   }
   final void writeCodePointEscaped(int codePoint, EncodingFilter filter) {
      // For example 0x1F600 fills two buffer slots, and the write below then uses a length of 2.
      if (codePoint > 0xFFFF) {
         buffer[0] = UnicodeHelper.highSurrogate(codePoint);
         buffer[1] = UnicodeHelper.lowSurrogate(codePoint);
      } else {
         buffer[0] = (char) codePoint;
      }
      // markup characters are written as they are; for a reference filter all others are formatted
      if (codePoint == 34 || codePoint == 38 || codePoint == 60 || codePoint == 62 || codePoint == 160 || !(filter instanceof CharacterReferenceFilter)) {
         writeChars(buffer, 0, codePoint > 0xFFFF ? 2 : 1, filter);
      } else {
         // The formatted text goes through writeString, which passes a null filter, so it is not
         // filtered again.
         writeString(StringHelper.format(StringDecoder.decode(
               new byte[] {}), new Object[] { codePoint }));
      }
   }
   final void writeString(String fragment, EncodingFilter filter) {
      writeRange(fragment, 0, fragment.length(), filter);
   }

   final void writeRange(String fragment, int start, int length) {
      writeRange(fragment, start, length, null);
   }

   final void writeRange(String fragment, int start, int length, EncodingFilter filter) {
      // For example a 200-character range with the 128-slot buffer allocates 400 slots.
      if (buffer.length < length) {
         buffer = new char[length * 2];
      }
      StringHelper.copyTo(fragment, start, buffer, 0, length);
      writeChars(buffer, 0, length, filter);
   }
   @Override
   public final boolean hasRoom() {
      // Always false for every subclass, since the method is final.
      return false;
   }
   


   abstract void writeChars(char[] chars, int start, int length, EncodingFilter filter);
   abstract void prepare();
   abstract boolean hasPending();
}
