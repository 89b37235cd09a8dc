/*
 * Keeps an image's pixels in a replaceable cache and implements rotation, flipping and cropping by
 * building a new PixelBuffer and swapping it in. For rotation and flipping, a TransformBuffer is
 * chosen and filled from the current image through loadPixels. rotateFlipInto then copies that
 * buffer into a fresh PixelBuffer using Pen2 and PixelCopier. In this class the cache changes only
 * through replaceCache, which stores the buffer, reports its size to the subclass through
 * writePixel and then calls onFlush. Once the cache is a PixelBuffer, isAccelerated reports true
 * and copyPixels writes straight into it.
 */
package com.aspose.ms.drawing.core;

import com.aspose.ms.core.drawing.imaging.core.PixelBuffer;
import com.aspose.slides.internal.core.ArgumentException2;
import com.aspose.slides.internal.internal.TypeUtil;

public abstract class RotatableImageCache extends ImageBase {
   /**
    * Static, so one value is shared by every instance; the setter stores any int unchecked.
    */
   static int cacheSize;
   private static int cacheFlags;

   protected RotatableImageCache() {
   }

   protected RotatableImageCache(ScanComponents components) {
      super(components);
   }

   public static int getCacheSize() {
      return cacheSize;
   }

   public static void setCacheSize(int value) {
      cacheSize = value;
   }

   public static int getCacheFlags() {
      return cacheFlags;
   }

   public static void setCacheFlags(int value) {
      cacheFlags = value;
   }

   /**
    * True once the cache has been swapped for a PixelBuffer, which replaceCache does after
    * copyPixels, crop, rotate or rotateFlip.
    */
   @Override
   public final boolean isAccelerated() {
      return TypeUtil.isInstance(this.getCache(), PixelBuffer.class);
   }

   @Override
   public final void fillDefault() {
      Rectangle2 empty = Rectangle2.getEmpty();
      Rectangle2 area = empty.copy();
      this.savePixels(area, (int[])null);
   }

   @Override
   public final void applyTransform(int first, int second, int third) {
      TransformHelper.apply(this, first, second, third);
   }

   @Override
   public final void rotateFlip(int rotateFlipType) {
      // 0 and 14 leave the image unchanged
      if(rotateFlipType != 14 && rotateFlipType != 0) {
         TransformBuffer buffer = null;

         try {
            // Paired codes share one buffer class. The buffers for 1/15, 3/13, 5/11 and 7/9 get
            // width and height swapped because they move source columns into target rows, so for a
            // 640×480 image code 1 gives a buffer 480 wide and 640 tall. Any other code throws
            // before any pixels are loaded.
            switch(rotateFlipType) {
            case 1:
            case 15:
               buffer = new Rotate90NoneBuffer(this.getHeight(), this.getWidth());
               break;
            case 2:
            case 12:
               buffer = new Rotate0FlipXBuffer(this.getWidth(), this.getHeight());
               break;
            case 3:
            case 13:
               buffer = new Rotate90FlipXBuffer(this.getHeight(), this.getWidth());
               break;
            case 4:
            case 10:
               buffer = new Rotate180FlipXBuffer(this.getWidth(), this.getHeight());
               break;
            case 5:
            case 11:
               buffer = new Rotate270NoneBuffer(this.getHeight(), this.getWidth());
               break;
            case 6:
            case 8:
               buffer = new Rotate0FlipYBuffer(this.getWidth(), this.getHeight());
               break;
            case 7:
            case 9:
               buffer = new Rotate270FlipXBuffer(this.getHeight(), this.getWidth());
               break;
            default:
               throw new IllegalArgumentException("Unsupported rotate flip operation.");
            }

            // The whole current image goes into the buffer, and rotateFlipInto then copies it into
            // a new PixelBuffer of the buffer's size, which becomes the cache.
            Rectangle2 bounds = this.getBounds().copy();
            this.loadPixels(bounds, buffer);
            this.rotateFlipInto(buffer.getWidth(), buffer.getHeight(), buffer);
         } finally {
            // buffer is still null when the switch throws, hence the check; otherwise it is
            // disposed whether or not the copy succeeded.
            if(buffer != null) {
               buffer.dispose();
            }

         }
      }

   }

   public void rotate(float angle, boolean expandBounds, int backgroundColor) {
      this.checkState();
      TransformBuffer buffer = null;

      try {
         float normalized = RotatedBuffer.normalizeAngle(angle);
         // After normalizing, the angle lies in [0, 360), so this returns only for exactly 0, as
         // for 360 or -720; the finally block then runs with buffer null.
         if(normalized < Float.MIN_VALUE) {
            return;
         }

         buffer = RotatedBuffer.create(this.getWidth(), this.getHeight(), normalized, expandBounds, backgroundColor);
         Rectangle2 bounds = this.getBounds().copy();
         this.loadPixels(bounds, buffer);
         this.rotateFlipInto(buffer.getWidth(), buffer.getHeight(), buffer);
      } finally {
         if(buffer != null) {
            buffer.dispose();
         }

      }

   }

   @Override
   public void crop(Rectangle2 rectangle) {
      this.checkState();
      // Rejects an empty rectangle or a negative coordinate or size as incorrect, and a rectangle
      // that reaches past the image bounds with the contained-in message.
      if(!rectangle.isEmpty() && rectangle.getX() >= 0 && rectangle.getY() >= 0 && rectangle.getWidth() >= 0 && rectangle.getHeight() >= 0) {
         if(!this.getBounds().contains(rectangle.copy())) {
            throw new ArgumentException2("Rectangle must be contained in the image bounds.", "rectangle");
         } else {
            PixelBuffer cropped = null;

            try {
               cropped = new PixelBuffer(rectangle.getWidth(), rectangle.getHeight());
               cropped.setScanComponents(this.getScanComponents());
               int[] pixels = this.getPixels(rectangle.copy());
               cropped.savePixels(new Rectangle2(Segment.getEmpty().copy(), rectangle.getSize().copy()), pixels);
            } catch (RuntimeException e) {
               // A half-built buffer is disposed and the error rethrown wrapped; replaceCache sits
               // outside the try, so a buffer already handed to the image is not disposed here.
               if(cropped != null) {
                  cropped.dispose();
               }

               throw new IllegalStateException("Can't clone cache image.", e);
            }

            this.replaceCache(cropped);
         }
      } else {
         throw new ArgumentException2("Rectangle incorrect.", "rectangle");
      }
   }

   PixelAccessor createPixelView(int x, int y) {
      return new PixelView(this, x, y);
   }

   /**
    * Called by replaceCache with the new cache's width and height each time a non-null cache is
    * installed.
    */
   protected abstract void writePixel(int width, int height);

   protected void onFlush() {
   }

   /**
    * Writes pixels into the rectangle, first converting the cache into a full-image PixelBuffer if
    * it is not one; an existing PixelBuffer is written in place, and null pixels then change
    * nothing.
    */
   @Override
   protected final void copyPixels(Rectangle2 rectangle, int[] pixels) {
      if(!TypeUtil.isInstance(this.getCache(), PixelBuffer.class)) {
         PixelBuffer cache = null;

         try {
            cache = new PixelBuffer(this.getWidth(), this.getHeight());
            cache.setScanComponents(this.getScanComponents());
            // a write covering the whole image needs no existing pixels; otherwise the cache is filled first
            if(Rectangle2.areEqual(rectangle, this.getBounds()) && pixels != null) {
               cache.savePixels(rectangle.copy(), pixels);
            } else {
               // For a partial write, the whole image is first loaded into the new cache through a
               // ClipBuffer, and only the rectangle is overwritten afterwards. On a 100×50 image,
               // a write to (10, 10, 20, 20) loads all 5000 pixels and replaces 400 of them; with
               // null pixels it only converts the cache.
               ClipBuffer clip = new ClipBuffer(cache);
               Rectangle2 bounds = this.getBounds().copy();
               this.loadRawPixels(bounds, clip);
               if(pixels != null) {
                  Rectangle2 area = rectangle.copy();
                  cache.savePixels(area, pixels);
               }
            }
         } catch (RuntimeException e) {
            // replaceCache is never reached on failure, so the old cache stays installed.
            if(cache != null) {
               cache.dispose();
            }

            throw e;
         }

         this.replaceCache(cache);
      } else if(pixels != null) {
         PixelBuffer cache = TypeUtil.castTo(this.getCache(), PixelBuffer.class);
         Rectangle2 area = rectangle.copy();
         cache.savePixels(area, pixels);
      }

   }

   @Override
   protected void copyState(ScanComponents oldComponents, ScanComponents newComponents) {
      if(TypeUtil.isInstance(this.getCache(), PixelBuffer.class)) {
         TypeUtil.castTo(this.getCache(), PixelBuffer.class).setScanComponents(newComponents);
      }

      super.copyState(oldComponents, newComponents);
   }

   /**
    * Accepts null: the cache is cleared, writePixel is skipped and onFlush still runs.
    */
   protected void replaceCache(PixelBuffer cache) {
      this.setCache(cache);
      if(cache != null) {
         this.writePixel(cache.getWidth(), cache.getHeight());
      }

      this.onFlush();
   }

   private void rotateFlipInto(int width, int height, TransformBuffer buffer) {
      // The target takes the buffer's size, which for a swapped or expanded buffer differs from
      // the current image size.
      PixelBuffer target = new PixelBuffer(width, height);

      try {
         target.setScanComponents(this.getScanComponents());
         PixelCopier copier = new PixelCopier(buffer, target);
         Rectangle2 area = new Rectangle2(0, 0, width, height);
         Pen2.process(area, copier);
      } catch (RuntimeException e) {
         // The target is disposed only on failure; on success it becomes the cache.
         target.dispose();
         throw e;
      }

      this.replaceCache(target);
   }
}
