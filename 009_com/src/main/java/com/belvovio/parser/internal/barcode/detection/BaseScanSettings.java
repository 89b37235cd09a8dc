/*
 * Abstract base for scan settings, extending ByteSequenceOps. It holds two integer pair tables and
 * an odd-pattern set, and gives default tuning values through overridable getters for threshold,
 * scale limit, step sizes, module count, ratios, offsets, padding and flags.
 */
package com.belvovio.parser.internal.barcode.detection;

import com.belvovio.parser.internal.vendor.barcode.core.internal.collections.Pair;

abstract class BaseScanSettings extends ByteSequenceOps {
   public Pair<Integer, Integer> leftTable;
   public Pair<Integer, Integer> rightTable;
   /**
    * Starts as null. Code that reads oddPatterns.groupsByLengthAndValue on a settings object needs
    * a subclass or caller to assign it first.
    */
   public PatternSet oddPatterns = null;

   public float getThreshold() {
      return 0.5F;
   }

   public float getScaleLimit() {
      return 6.0F;
   }

   public boolean isMultiPass() {
      return true;
   }

   public int getScanStep() {
      return 2;
   }

   public int getStepSize() {
      return 1;
   }

   public int getModuleCount() {
      return 6;
   }

   public boolean isStrict() {
      return true;
   }

   public float getMinRatio() {
      return 0.75F;
   }

   public float getMaxRatio() {
      return 0.75F;
   }

   public int getOffsetA() {
      return 0;
   }

   public int getOffsetB() {
      return 0;
   }

   public boolean isInverted() {
      return false;
   }

   public int getPadding() {
      return 0;
   }

   public boolean isEnabled() {
      return true;
   }
}
