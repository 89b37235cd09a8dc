package com.belvovio.parser.internal.c.a.i.t.pdf;

/**
 * PDF object number.
 */
public class ObjectNumber {
   /**
    * Immutable: the value is fixed at construction, and the no-argument form gives 0.
    */
   private final int value;

   /**
    * Creates a new PDF object number.
    */
   public ObjectNumber() {
      this(0);
   }

   /**
    * Creates a new PDF object number with the given value.
    *
    * @param value Object number value.
    */
   public ObjectNumber(int value) {
      this.value = value;
   }

   /**
    * Gets the PDF object number value.
    *
    * @return The PDF object number value.
    */
   public int getValue() {
      return this.value;
   }
}
