/*
 * Transposes the image across its main diagonal: source (x, y) is stored at (y, x), so source rows
 * become target columns read top to bottom. The target is built with the source height as its
 * width, which is the only dimension the index needs. Output goes to the int array, byte array or
 * stream, whichever the base class supplies.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class Rotate270NoneBuffer extends TransformBuffer {
   public Rotate270NoneBuffer(int width, int height) {
      super(width, height);
   }

   @Override
   public void copyPixels(Rectangle2 rectangle, int[] source, Segment origin, Segment destination) {
      int width = this.getWidth();
      int sourceWidth = rectangle.getWidth();
      int sourceHeight = rectangle.getHeight();
      int sourceIndex = 0;
      int top = rectangle.getTop();
      int left = rectangle.getLeft();
      int[] intPixels = this.getIntPixels();
      byte[] bytePixels = this.getBytePixels();
      if(intPixels != null) {
         for(int row = 0; row < sourceHeight; ++row) {
            // The target column is fixed for each source row; with target width 2, source (2, 1)
            // goes to 1+2*2 = 5, that is (1, 2), or byte offset 20.
            int targetColumn = row + top;

            for(int column = 0; column < sourceWidth; ++column) {
               intPixels[targetColumn + (column + left) * width] = source[sourceIndex++];
            }
         }

      } else if(bytePixels != null) {
         for(int row = 0; row < sourceHeight; ++row) {
            int targetColumn = row + top;

            for(int column = 0; column < sourceWidth; ++column) {
               ByteUtil.writeInt(source[sourceIndex++], bytePixels, (targetColumn + (column + left) * width) * 4);
            }
         }

      } else {
         for(int row = 0; row < sourceHeight; ++row) {
            int targetColumn = row + top;

            for(int column = 0; column < sourceWidth; ++column) {
               this.getStream().seek((targetColumn + (column + left) * width) * 4, 0);
               this.getStream().write(ByteConverter.getBytes(source[sourceIndex++]), 0, 4);
            }
         }

      }
   }
}
