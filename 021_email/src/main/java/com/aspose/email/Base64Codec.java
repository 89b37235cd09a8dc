/*
 * Decodes Base64 text into bytes in steps. transform packs each significant character into a
 * 24-bit accumulator and writes three bytes for every four-character group. Partial groups and
 * bytes that did not fit the output carry over to the next call in the fields. The cursor reports
 * how much input was consumed and how much output was produced, and flush drains a trailing
 * partial group. reset clears the carried state, and copy clones the codec together with it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.convert.ObjectConverter;

class Base64Codec
  extends CodecBase
  implements Cloneable
{
  /**
   * Only the low 24 bits matter; older bits shift above the range the byte casts read.
   */
  private long accumulator;
  private int byteIndex;
  /**
   * Decoded bytes still owed to the caller after output ran out; byteIndex says which of the three
   * comes next.
   */
  private int pending;
  private int charCount;
  
  Base64Codec() {}
  
  @Override
  final CodecBase copy()
    throws CloneNotSupportedException
  {
    return (Base64Codec)ObjectConverter.cast(super.clone(), Base64Codec.class);
  }
  
  @Override
  final void transform(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount, boolean flush, Cursor cursor)
  {
    CodecBase.checkArguments(input, inputOffset, inputCount, output, outputOffset, outputCount);
    cursor.setIndex(inputOffset);
    cursor.setCount(outputOffset);
    int end = inputOffset + inputCount;
    // Emit bytes left over from a previous call first.
    if (pending != 0)
    {
      int available = MathUtils.min(outputCount, pending);
      for (int k = 0; k < available; k++) {
        output[(outputOffset++)] = ((byte)(int)(accumulator >> (2 - byteIndex++) * 8));
      }
      outputCount -= available;
      pending -= available;
      // Output filled up before the carried bytes were all written, so this reports no input
      // consumed and only those bytes produced, then stops.
      if (pending > 0)
      {
        cursor.setIndex(0);
        cursor.setCount(available);
        cursor.setEnabled(false);
        return;
      }
    }
    while ((inputOffset < end) || (flush))
    {
      // Collect up to four significant characters, skipping padding and invalid ones.
      for (; (inputOffset < end) && (charCount < 4); inputOffset++)
      {
        byte value = input[inputOffset];
        // Skips '=' and any character the decode table maps to 64 or above, so only alphabet
        // characters count toward a group.
        if ((value != 61) && ((value & 0xFF) < CodecBase.tables.decode.length))
        {
          byte decoded = CodecBase.tables.decode[(value & 0xFF)];
          if ((decoded & 0xFF) < 64)
          {
            accumulator = (accumulator << 6 | decoded & 0xFF);
            charCount += 1;
          }
        }
      }
      // A full group needs three free output bytes; otherwise it falls through to the pending
      // path, which writes what fits and carries the rest.
      if ((charCount == 4) && (outputCount > 2))
      {
        output[outputOffset] = ((byte)(int)(accumulator >> 16));
        output[(outputOffset + 1)] = ((byte)(int)(accumulator >> 8));
        output[(outputOffset + 2)] = ((byte)(int)accumulator);
        outputCount -= 3;
        outputOffset += 3;
        charCount = 0;
        continue;
      }
      if ((charCount == 4) || (flush))
      {
        if ((flush) && (charCount < 4)) {
          // Pads a partial group on flush. Two characters give 12 bits, shifted by 12 to 24, which
          // yields one byte (pending 1). Three characters yield two bytes, and a lone character
          // yields none.
          accumulator <<= (4 - charCount) * 6;
        }
        pending = (charCount > 0 ? charCount - 1 : 0);
        byteIndex = 0;
        while ((pending > 0) && (outputCount > 0))
        {
          output[(outputOffset++)] = ((byte)(int)(accumulator >> (2 - byteIndex) * 8));
          byteIndex += 1;
          outputCount--;
          pending -= 1;
        }
        charCount = 0;
      }
      break;
    }
    cursor.setCount(outputOffset - cursor.getCount());
    cursor.setIndex(inputOffset - cursor.getIndex());
    // Enabled only when all input was read and no bytes or characters remain carried.
    cursor.setEnabled((inputOffset == end) && (pending == 0) && (charCount == 0));
  }
  
  @Override
  final void reset()
  {
    pending = 0;
    byteIndex = 0;
    accumulator = 0L;
    charCount = 0;
  }
}
