/*
 * Holds a fixed width, height and two integer counts for a geometry, and keeps two path matrices
 * cloned from the same source. createPath returns the first one unchanged, and the second one is
 * scaled to the geometry size.
 */
package com.aspose.slides;

abstract class AbstractShapeGeometry extends LineCapStyle {
   private float width;
   private float height;
   private int kind;
   private int order;
   protected com.aspose.slides.drawing.color.Matrix graphics2;
   protected com.aspose.slides.drawing.color.Matrix canvas2;

   protected AbstractShapeGeometry(int kind, int order, float width, float height) {
      super(null);
      this.width = width;
      this.height = height;
      this.kind = kind;
      this.order = order;
      // The fields are assigned before this call because applyPath reads getWidth and getHeight.
      // Starting from a new Matrix means both path fields are set once construction ends.
      this.applyPath(new com.aspose.slides.drawing.color.Matrix());
   }

   @Override
   public float getWidth() {
      return this.width;
   }

   @Override
   public float getHeight() {
      return this.height;
   }

   @Override
   public int getAdjustmentCount() {
      return this.kind;
   }

   @Override
   public int getPathCount() {
      return this.order;
   }

   @Override
   protected com.aspose.slides.drawing.color.Matrix createPath() {
      return this.graphics2;
   }

   @Override
   protected void applyPath(com.aspose.slides.drawing.color.Matrix matrix) {
      this.graphics2 = matrix.deepClone();
      // For example, a 288 by 1152 geometry scales canvas2 by 0.5 horizontally, by 2 vertically
      // and by 1 in the third factor.
      this.canvas2 = matrix.deepClone();
      // the second copy is additionally scaled by the geometry size over 576
      this.canvas2.scale(this.getWidth() / 576.0F, this.getHeight() / 576.0F, 1);
      this.resetOffset();
   }
}
