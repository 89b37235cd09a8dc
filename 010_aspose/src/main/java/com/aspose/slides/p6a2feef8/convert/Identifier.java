/*
 * Wraps an IdentifierParts pair as an immutable value whose high and low halves can be read back
 * as one 64-bit long. Construction goes through the constructors or the of factories. Equality
 * compares the wrapped parts, while hashing, formatting and the long accessors all derive from
 * toLong. A null parts argument is replaced with IdentifierParts.EMPTY, so the value field is
 * never null and isEmpty can compare it directly.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.platform.support.common.IdentifierParts;

public class Identifier {
   private final IdentifierParts value;
   public static final Identifier EMPTY;

   public boolean isEmpty() {
      return IdentifierParts.EMPTY.equals(this.value);
   }

   public Identifier(long longValue) {
      this.value = IdentifierParts.fromLong(longValue);
   }

   public Identifier(IdentifierParts parts) {
      // Null is turned into EMPTY here so that equals, toLong and isEmpty can dereference the
      // field without a check.
      if(parts == null) {
         parts = IdentifierParts.EMPTY;
      }

      this.value = parts;
   }

   @Override
   public boolean equals(Object other) {
      // Null and non-Identifier arguments are unequal; otherwise the wrapped parts decide through
      // areEqual.
      return other instanceof Identifier?areEqual(this, (Identifier)other):false;
   }

   @Override
   public int hashCode() {
      long bits = this.toLong();
      // XOR of the upper and lower 32 bits, so a combined value of 0x0000000100000002 hashes to 1
      // ^ 2 = 3.
      return (int)(bits ^ (bits >>> 32));
   }

   // Combines the high and low halves into one 64-bit value.
   public long toLong() {
      return (long)this.value.getHigh() << 32 | (long)this.value.getLow();
   }

   public long asLong() {
      return this.toLong();
   }

   @Override
   public String toString() {
      return Int64Helper.format(this.toLong(), CultureInfo.getInvariantCulture());
   }

   public String format(String pattern) {
      return Int64Helper.format(this.toLong(), pattern, CultureInfo.getInvariantCulture());
   }

   public static Identifier of(long longValue) {
      return new Identifier(longValue);
   }

   public static Identifier of(IdentifierParts parts) {
      return new Identifier(parts);
   }

   public static IdentifierParts getHandle(Identifier identifier) {
      return identifier.getHandle();
   }

   public static long toLong(Identifier identifier) {
      return identifier.toLong();
   }

   public static long asLong(Identifier identifier) {
      return identifier.asLong();
   }

   public static boolean areEqual(Identifier left, Identifier right) {
      return left.value.equals(right.value);
   }

   public static boolean notEqual(Identifier left, Identifier right) {
      return !areEqual(left, right);
   }

   public static int getSize() {
      return 4;
   }

   public IdentifierParts getHandle() {
      return this.value;
   }

   static {
      EMPTY = new Identifier(IdentifierParts.EMPTY);
   }
}
