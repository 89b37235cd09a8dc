/*
 * Turns the image a quarter-turn clockwise: source (x, y) is stored at (W-1-y, x), with the target
 * built as the source height wide. The top source row becomes the rightmost target column read top
 * to bottom. Output goes to the int array, byte array or stream, whichever the base class
 * supplies.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class Rotate90NoneBuffer extends TransformBuffer {
   public Rotate90NoneBuffer(int width, int height) {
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
         // With target width 2, source (1, 0) goes to 2-0-1+1*2 = 3, that is (1, 1), and source
         // (0, 1) goes to index 0; byte offsets are these indices times 4.
         for(int row = 0; row < sourceHeight; ++row) {
            for(int column = 0; column < sourceWidth; ++column) {
               intPixels[width - (row + top) - 1 + (column + left) * width] = source[sourceIndex++];
            }
         }

      } else if(bytePixels != null) {
         for(int row = 0; row < sourceHeight; ++row) {
            for(int column = 0; column < sourceWidth; ++column) {
               ByteUtil.writeInt(source[sourceIndex++], bytePixels, (width - (row + top) - 1 + (column + left) * width) * 4);
            }
         }

      } else {
         for(int row = 0; row < sourceHeight; ++row) {
            for(int column = 0; column < sourceWidth; ++column) {
               this.getStream().seek((width - (row + top) - 1 + (column + left) * width) * 4, 0);
               this.getStream().write(ByteConverter.getBytes(source[sourceIndex++]), 0, 4);
            }
         }

      }
   }
}
