/*
 * Describes code page 50227 through its byte and char count limits and the converter objects it
 * hands out. createDecoder returns a DoubleByteEncoder, which turns chars into bytes, and
 * createEncoder returns a MixedDecoder, which turns bytes into chars.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.ms.convert.text.Decoder;
import com.aspose.slides.ms.convert.text.Encoder;

public class Cp50227Codec extends CodePage {
   public Cp50227Codec() {
      super(50227);
   }

   @Override
   public int getMaxByteCount(int charCount) {
      if (charCount < 0) {
         throw new ArgumentOutOfRangeException("charCount");
      } else {
         // Allows two bytes per char plus two; for example, 5 chars give 12.
         return charCount * 2 + 2;
      }
   }

   @Override
   public int getMaxCharCount(int byteCount) {
      if (byteCount < 0) {
         throw new ArgumentOutOfRangeException("byteCount");
      } else {
         // Allows one char per byte plus one; for example, 10 bytes give 11.
         return byteCount + 1;
      }
   }

   @Override
   public Decoder createDecoder() {
      return new DoubleByteEncoder();
   }

   @Override
   public Encoder createEncoder() {
      return new MixedDecoder();
   }
}
