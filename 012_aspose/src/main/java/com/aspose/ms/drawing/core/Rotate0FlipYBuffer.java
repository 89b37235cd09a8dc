/*
 * Stores each incoming source pixel with its column kept and its row mirrored, so (x, y) maps to
 * (x, H-1-y) and the image is turned upside down. Pixels arrive row-major for the rectangle,
 * shifted by its left and top, and go into the int array, byte array or stream, whichever the base
 * class supplies.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;

class Rotate0FlipYBuffer extends TransformBuffer {
   public Rotate0FlipYBuffer(int width, int height) {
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
         // With W=4 and H=3, source (1, 0) goes to 1+(3-0-1)*4 = 9, that is (1, 2); the byte and
         // stream paths write at 9*4 = 36.
         for(int row = 0; row < sourceHeight; ++row) {
            for(int column = 0; column < sourceWidth; ++column) {
               intPixels[column + left + (height - (row + top) - 1) * width] = source[sourceIndex++];
            }
         }

      } else if(bytePixels != null) {
         for(int row = 0; row < sourceHeight; ++row) {
            for(int column = 0; column < sourceWidth; ++column) {
               ByteUtil.writeInt(source[sourceIndex++], bytePixels, (column + left + (height - (row + top) - 1) * width) * 4);
            }
         }

      } else {
         for(int row = 0; row < sourceHeight; ++row) {
            for(int column = 0; column < sourceWidth; ++column) {
               this.getStream().seek((column + left + (height - (row + top) - 1) * width) * 4, 0);
               this.getStream().write(ByteConverter.getBytes(source[sourceIndex++]), 0, 4);
            }
         }

      }
   }
}
