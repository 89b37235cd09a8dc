/*
 * Converts between an int bit mask and the list of its set bit positions, and tests arrays and
 * masks for emptiness; Os2Table uses it for the fsType field.
 */
package com.aspose.slides.internal.runtime.core.fonts.core.core.internal.core;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class BitMasks {
   /**
    * Fixed scan order for toIndices, shared by every call; because it stops at 15, bits 16 to 31
    * of a mask are never reported.
    */
   static int[] INDICES = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

   public static int bit(int index) {
      return 1 << index;
   }

   /**
    * Returns positions in ascending order, e.g. 0x10005 gives [0, 2] because bit 16 lies outside
    * INDICES; a mask of 0 gives an empty array.
    */
   public static int[] toIndices(int mask) {
      ArrayList list = new ArrayList();
      int[] indices = INDICES;
      int count = indices.length;

      for(int pos = 0; pos < count; ++pos) {
         int index = indices[pos];
         if ((mask & bit(index)) == bit(index)) {
            list.addItem(index);
         }
      }

      return (int[])ArrayUtil2.cast(list.toArray(ValueConverter.getTypeInfo(Integer.TYPE)));
   }

   /**
    * Indices are ORed in, so duplicates are harmless and an empty array gives 0; a Java int shift
    * uses only the low five bits, so index 33 sets bit 1.
    */
   public static int toMask(int[] indices) {
      int mask = 0;
      int[] items = indices;
      int count = items.length;

      for(int pos = 0; pos < count; ++pos) {
         int index = items[pos];
         mask |= bit(index);
      }

      return mask;
   }

   public static boolean isEmptyArray(int[] indices) {
      return ArrayUtil2.wrap(indices).length() == 0;
   }

   public static boolean isZero(int mask) {
      return mask == 0;
   }
}
