/*
 * Rotates by any angle through sampling: copyPixels visits every target pixel and maps it back
 * into the source about both centres with the inverse rotation. Each target pixel takes the
 * nearest source pixel, or the background colour when the point falls outside the source. create
 * chooses the target size: the source size, or with expandBounds the rounded-up bounding box from
 * rotatedPoint, which first folds the angle. normalizeAngle brings degrees into [0, 360) before
 * creation, and buildRowOffsets gives the start of each row in the source array.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.internal.core.ArrayHelper;
import com.aspose.slides.internal.core.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.internal.core.MathUtil;
import com.aspose.slides.internal.internal.TypeUtil;

class RotatedBuffer extends TransformBuffer {
   /**
    * Rotation in radians, converted once from degrees in the constructor.
    */
   private final float angle;
   private final int background;

   private RotatedBuffer(int width, int height, double degrees, int background) {
      super(width, height);
      this.angle = TypeUtil.toFloat(degrees * 3.141592653589793D / 180.0D, 14);
      this.background = background;
   }

   public static RotatedBuffer create(int width, int height, float degrees, boolean expandBounds, int background) {
      if(expandBounds) {
         // A 100×50 image at 30 degrees gets a 112×94 target; without expandBounds the target
         // keeps the source size, so rotated corners that fall outside it are not kept.
         Size rotated = rotatedPoint(width, height, degrees);
         Size size = rotated.copy();
         return new RotatedBuffer(size.getWidth(), size.getHeight(), degrees, background);
      } else {
         return new RotatedBuffer(width, height, degrees, background);
      }
   }

   @Override
   public void copyPixels(Rectangle2 rectangle, int[] source, Segment origin, Segment destination) {
      int width = this.getWidth();
      int height = this.getHeight();
      int sourceWidth = rectangle.getWidth();
      int sourceHeight = rectangle.getHeight();
      int[] intPixels = this.getIntPixels();
      byte[] bytePixels = this.getBytePixels();
      // Only the rectangle's size is read: source is indexed as a complete row-major image of that
      // size, and every call rewrites every target pixel from that source alone.
      int[] rowOffsets = buildRowOffsets(rectangle.getWidth(), rectangle.getHeight());
      int centerX = width / 2;
      int centerY = height / 2;
      int sourceCenterX = sourceWidth / 2;
      int sourceCenterY = sourceHeight / 2;
      // Using -angle inverts the rotation. For 90 degrees on a 4×4 image, target (3, 2) has dx=1
      // and dy=0, giving sourceX = 0·1 - (-1)·0 + 2 = 2 and sourceY = -1·1 + 0 + 2 = 1.
      double sin = MathUtil.sin(-this.angle);
      double cos = MathUtil.cos(-this.angle);
      // each target pixel is mapped back into the source by the inverse rotation about the centres;
      // pixels falling outside the source take the background colour
      if(intPixels != null) {
         int index = 0;

         for(int y = 0; y < height; ++y) {
            int dy = y - centerY;

            for(int x = 0; x < width; ++x) {
               int dx = x - centerX;
               int sourceX = TypeUtil.toInt(MathUtil.round(cos * (double)dx - sin * (double)dy + (double)sourceCenterX), 14);
               int sourceY = TypeUtil.toInt(MathUtil.round(sin * (double)dx + cos * (double)dy + (double)sourceCenterY), 14);
               if(sourceX >= 0 && sourceX < sourceWidth && sourceY >= 0 && sourceY < sourceHeight) {
                  intPixels[index++] = source[rowOffsets[sourceY] + sourceX];
               } else {
                  intPixels[index++] = this.background;
               }
            }
         }
      } else if(bytePixels != null) {
         int index = 0;
         // Background bytes are built once per call; each pixel takes four bytes, hence the offset
         // index << 2.
         byte[] backgroundBytes = ByteUtil.toBytes(this.background);

         for(int y = 0; y < height; ++y) {
            int dy = y - centerY;

            for(int x = 0; x < width; ++x) {
               int dx = x - centerX;
               int sourceX = TypeUtil.toInt(MathUtil.round(cos * (double)dx - sin * (double)dy + (double)sourceCenterX), 14);
               int sourceY = TypeUtil.toInt(MathUtil.round(sin * (double)dx + cos * (double)dy + (double)sourceCenterY), 14);
               if(sourceX >= 0 && sourceX < sourceWidth && sourceY >= 0 && sourceY < sourceHeight) {
                  ByteUtil.writeInt(source[rowOffsets[sourceY] + sourceX], bytePixels, index << 2);
               } else {
                  ArrayHelper.copy(ArrayUtil.wrap(backgroundBytes), 0, ArrayUtil.wrap(bytePixels), index << 2, 4);
               }

               ++index;
            }
         }
      } else {
         int index = 0;
         // This path converts with ByteConverter rather than ByteUtil and seeks to index × 4
         // before each four-byte write.
         byte[] backgroundBytes = ByteConverter.getBytes(this.background);

         for(int y = 0; y < height; ++y) {
            int dy = y - centerY;

            for(int x = 0; x < width; ++x) {
               int dx = x - centerX;
               int sourceX = TypeUtil.toInt(MathUtil.round(cos * (double)dx - sin * (double)dy + (double)sourceCenterX), 14);
               int sourceY = TypeUtil.toInt(MathUtil.round(sin * (double)dx + cos * (double)dy + (double)sourceCenterY), 14);
               byte[] pixelBytes;
               if(sourceX >= 0 && sourceX < sourceWidth && sourceY >= 0 && sourceY < sourceHeight) {
                  pixelBytes = ByteConverter.getBytes(source[rowOffsets[sourceY] + sourceX]);
               } else {
                  pixelBytes = backgroundBytes;
               }

               this.getStream().seek(index << 2, 0);
               this.getStream().write(pixelBytes, 0, 4);
               ++index;
            }
         }
      }

   }

   public static float normalizeAngle(float degrees) {
      // Adds or subtracts whole turns until the value lies in [0, 360): -90 becomes 270 and 725
      // becomes 5.
      if(degrees < 0.0F) {
         do {
            degrees += 360.0F;
         } while(degrees < 0.0F);
      } else {
         while(degrees >= 360.0F) {
            degrees -= 360.0F;
         }
      }

      return degrees;
   }

   // Maps an angle in [0, 360) to the equivalent acute angle used for the bounding size
   private static float foldAngle(float degrees) {
      float folded;
      // 200 folds to 160 and then to 20, 100 folds to 80, and 270 folds to 90.
      if(degrees <= 180.0F) {
         folded = degrees;
      } else {
         folded = 360.0F - degrees;
      }

      if(folded > 90.0F) {
         folded = 180.0F - folded;
      }

      return folded;
   }

   private static Size rotatedPoint(int width, int height, float degrees) {
      float folded = foldAngle(degrees);
      float radians = TypeUtil.toFloat(folded * 3.141592653589793D / 180.0D, 14);
      // Uses the bounding box of the turned rectangle, rounded up: 100×50 at 30 degrees gives
      // width ceil(86.6 + 25) = 112 and height ceil(50 + 43.3) = 94.
      int newHeight = TypeUtil.toInt(MathUtil.ceiling(width * MathUtil.sin(radians) + height * MathUtil.cos(radians)), 14);
      int newWidth = TypeUtil.toInt(MathUtil.ceiling(width * MathUtil.cos(radians) + height * MathUtil.sin(radians)), 14);
      return new Size(newWidth, newHeight);
   }

   // Start index of every row in a row-major pixel array
   private static int[] buildRowOffsets(int width, int height) {
      // Width 3 and height 3 give [0, 3, 6], so source[offsets[y] + x] reads pixel (x, y).
      int[] offsets = new int[height];
      int offset = 0;

      for(int row = 0; row < offsets.length; ++row) {
         offsets[row] = offset;
         offset += width;
      }

      return offsets;
   }
}
