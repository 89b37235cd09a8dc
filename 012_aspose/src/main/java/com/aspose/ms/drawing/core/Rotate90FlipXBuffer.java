/*
 * Turns the image a quarter-turn counterclockwise: source (x, y) is stored at (y, H-1-x), with the
 * target built as the source height wide and the source width tall. The top source row becomes the
 * left target column read bottom to top. Output goes to the int array, byte array or stream,
 * whichever the base class supplies.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class Rotate90FlipXBuffer extends TransformBuffer {
   public Rotate90FlipXBuffer(int width, int height) {
      super(width, height);
   }

   @Override
   public void copyPixels(Rectangle2 rectangle, int[] source, Segment origin, Segment destination) {
      int height = this.getHeight();
      int width = this.getWidth();
      int sourceWidth = rectangle.getWidth();
      int sourceHeight = rectangle.getHeight();
      int sourceIndex = 0;
      int top = rectangle.getTop();
      int left = rectangle.getLeft();
      int[] intPixels = this.getIntPixels();
      byte[] bytePixels = this.getBytePixels();
      if(intPixels != null) {
         // A 3×2 source gives a 2×3 target, and source (0, 0) goes to 0+(3-0-1)*2 = 4, that is (0,
         // 2), while source (2, 0) goes to index 0; byte offsets are these indices times 4.
         for(int row = 0; row < sourceHeight; ++row) {
            for(int column = 0; column < sourceWidth; ++column) {
               intPixels[row + top + (height - (column + left) - 1) * width] = source[sourceIndex++];
            }
         }

      } else if(bytePixels != null) {
         for(int row = 0; row < sourceHeight; ++row) {
            for(int column = 0; column < sourceWidth; ++column) {
               ByteUtil.writeInt(source[sourceIndex++], bytePixels, (row + top + (height - (column + left) - 1) * width) * 4);
            }
         }

      } else {
         for(int row = 0; row < sourceHeight; ++row) {
            for(int column = 0; column < sourceWidth; ++column) {
               this.getStream().seek((row + top + (height - (column + left) - 1) * width) * 4, 0);
               this.getStream().write(ByteConverter.getBytes(source[sourceIndex++]), 0, 4);
            }
         }

      }
   }
}
