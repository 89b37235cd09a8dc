/*
 * Adapts a Graphics2 context to the Renderer interface for text measurement. Position and
 * transform calls pass straight to the engine, and region and font queries are evaluated against
 * it. Every measureString overload runs inside a retry loop while holding the GlobalLock sync
 * root. The no-argument constructor creates and owns a 1x1 bitmap and the context drawn from it,
 * while the other constructor uses a caller's context. dispose releases the engine and then any
 * owned bitmap, and nulls both fields, so later calls other than dispose throw
 * NullPointerException.
 */
package com.aspose.slides;

class TextLayoutAdapter implements Renderer {
   /**
    * Set only by the no-argument constructor. dispose releases it after the engine that was drawn
    * from it.
    */
   private com.aspose.slides.internal.system.drawing.Bitmap ownedHandle = null;
   /**
    * Every Renderer method delegates to this context. It is null after dispose.
    */
   private com.aspose.slides.internal.system.drawing.Graphics2 engine = null;

   /**
    * Builds a private 1x1 bitmap and takes the graphics context from it, so measuring needs no
    * surface from the caller.
    */
   TextLayoutAdapter() {
      this.ownedHandle = new com.aspose.slides.internal.system.drawing.Bitmap(1, 1);
      this.engine = com.aspose.slides.internal.system.drawing.Graphics2.fromImage(this.ownedHandle);
   }

   /**
    * Creates no bitmap, so ownedHandle stays null. dispose still disposes this engine.
    */
   TextLayoutAdapter(com.aspose.slides.internal.system.drawing.Graphics2 engine) {
      this.engine = engine;
   }

   @Override
   public int getPosition() {
      return this.engine.getPosition();
   }

   @Override
   public void setPosition(int position) {
      this.engine.setPosition(position);
   }

   /**
    * getCurrentState and setState read and write the engine's transform, so a caller can save a
    * transform and restore it later.
    */
   @Override
   public com.aspose.slides.graphics.convert.graphics.geometry.Matrix getCurrentState() {
      return this.engine.getTransform();
   }

   @Override
   public void setState(com.aspose.slides.graphics.convert.graphics.geometry.Matrix state) {
      this.engine.setTransform(state);
   }

   @Override
   public com.aspose.slides.internal.system.drawing.RectangleF resolveRun(com.aspose.slides.internal.system.drawing.Region region) {
      // The engine is passed so the region computes its bounds against this context.
      return region.getBounds2(this.engine);
   }

   @Override
   public boolean isSupported(com.aspose.slides.internal.system.drawing.Region region) {
      // Returns true when the region reports itself empty for this engine.
      return region.isEmpty2(this.engine);
   }

   @Override
   public float measureWidth(com.aspose.slides.internal.system.drawing.FontSpec font) {
      // The font converts its size to pixels using this engine.
      return font.toPixelsFor(this.engine);
   }

   @Override
   public com.aspose.slides.internal.system.drawing.Region[] splitRuns(String text, com.aspose.slides.internal.system.drawing.FontSpec font, com.aspose.slides.internal.system.drawing.RectangleF layoutArea, com.aspose.slides.internal.system.drawing.StringFormat format) {
      return this.engine.measureRanges(text, font, layoutArea.copy(), format);
   }

   @Override
   public com.aspose.slides.internal.system.drawing.SizeF layoutText(String text, com.aspose.slides.internal.system.drawing.FontSpec font) {
      // The measured size is copied into a fresh SizeF, which is returned after the loop exits
      // successfully.
      com.aspose.slides.internal.system.drawing.SizeF size = new com.aspose.slides.internal.system.drawing.SizeF();
      // All measuring overloads lock the same GlobalLock root, so any two of them, on any adapter,
      // run one at a time.
      synchronized(com.aspose.slides.util.GlobalLock.getSyncRoot()) {
         int attempt = 0;

         // a failed measurement is retried; the third failure is rethrown
         while(attempt < 3) {
            try {
               this.engine.measureString(text, font).copyTo(size);
               break;
            } catch (com.aspose.slides.p6a2feef8.convert.ParseException e) {
               // attempt counts failures. Failures on attempts 0 and 1 raise it to 1 and 2, and a
               // failure on attempt 2 rethrows, so measureString runs at most three times. An
               // exception other than ParseException escapes at once.
               if (attempt == 2) {
                  throw e;
               }

               ++attempt;
            }
         }

         return size;
      }
   }

   /**
    * Same locking and retry as layoutText, with the text laid out within layoutArea.
    */
   @Override
   public com.aspose.slides.internal.system.drawing.SizeF layoutTextWithRuns(String text, com.aspose.slides.internal.system.drawing.FontSpec font, com.aspose.slides.internal.system.drawing.SizeF layoutArea) {
      com.aspose.slides.internal.system.drawing.SizeF size = new com.aspose.slides.internal.system.drawing.SizeF();
      synchronized(com.aspose.slides.util.GlobalLock.getSyncRoot()) {
         int attempt = 0;

         while(attempt < 3) {
            try {
               this.engine.measureString(text, font, layoutArea.copy()).copyTo(size);
               break;
            } catch (com.aspose.slides.p6a2feef8.convert.ParseException e) {
               if (attempt == 2) {
                  throw e;
               }

               ++attempt;
            }
         }

         return size;
      }
   }

   /**
    * Same locking and retry, with the measurement limited to the given integer width.
    */
   @Override
   public com.aspose.slides.internal.system.drawing.SizeF layoutTextAt(String text, com.aspose.slides.internal.system.drawing.FontSpec font, int width) {
      com.aspose.slides.internal.system.drawing.SizeF size = new com.aspose.slides.internal.system.drawing.SizeF();
      synchronized(com.aspose.slides.util.GlobalLock.getSyncRoot()) {
         int attempt = 0;

         while(attempt < 3) {
            try {
               this.engine.measureString(text, font, width).copyTo(size);
               break;
            } catch (com.aspose.slides.p6a2feef8.convert.ParseException e) {
               if (attempt == 2) {
                  throw e;
               }

               ++attempt;
            }
         }

         return size;
      }
   }

   /**
    * Same locking and retry, measuring from the origin point with the given StringFormat.
    */
   @Override
   public com.aspose.slides.internal.system.drawing.SizeF layoutTextWithBounds(String text, com.aspose.slides.internal.system.drawing.FontSpec font, com.aspose.slides.internal.system.drawing.PointF origin, com.aspose.slides.internal.system.drawing.StringFormat format) {
      com.aspose.slides.internal.system.drawing.SizeF size = new com.aspose.slides.internal.system.drawing.SizeF();
      synchronized(com.aspose.slides.util.GlobalLock.getSyncRoot()) {
         int attempt = 0;

         while(attempt < 3) {
            try {
               this.engine.measureString(text, font, origin.copy(), format).copyTo(size);
               break;
            } catch (com.aspose.slides.p6a2feef8.convert.ParseException e) {
               if (attempt == 2) {
                  throw e;
               }

               ++attempt;
            }
         }

         return size;
      }
   }

   /**
    * Same locking and retry, with both a layout size and a StringFormat.
    */
   @Override
   public com.aspose.slides.internal.system.drawing.SizeF layoutTextWithRunsAndBounds(String text, com.aspose.slides.internal.system.drawing.FontSpec font, com.aspose.slides.internal.system.drawing.SizeF layoutArea, com.aspose.slides.internal.system.drawing.StringFormat format) {
      com.aspose.slides.internal.system.drawing.SizeF size = new com.aspose.slides.internal.system.drawing.SizeF();
      synchronized(com.aspose.slides.util.GlobalLock.getSyncRoot()) {
         int attempt = 0;

         while(attempt < 3) {
            try {
               this.engine.measureString(text, font, layoutArea.copy(), format).copyTo(size);
               break;
            } catch (com.aspose.slides.p6a2feef8.convert.ParseException e) {
               if (attempt == 2) {
                  throw e;
               }

               ++attempt;
            }
         }

         return size;
      }
   }

   /**
    * Same locking and retry, with an integer width and a StringFormat.
    */
   @Override
   public com.aspose.slides.internal.system.drawing.SizeF layoutTextAtWithBounds(String text, com.aspose.slides.internal.system.drawing.FontSpec font, int width, com.aspose.slides.internal.system.drawing.StringFormat format) {
      com.aspose.slides.internal.system.drawing.SizeF size = new com.aspose.slides.internal.system.drawing.SizeF();
      synchronized(com.aspose.slides.util.GlobalLock.getSyncRoot()) {
         int attempt = 0;

         while(attempt < 3) {
            try {
               this.engine.measureString(text, font, width, format).copyTo(size);
               break;
            } catch (com.aspose.slides.p6a2feef8.convert.ParseException e) {
               if (attempt == 2) {
                  throw e;
               }

               ++attempt;
            }
         }

         return size;
      }
   }

   /**
    * Reports the number of characters that fit in charactersFitted[0] and the lines filled in
    * linesFilled[0]. Each array needs at least one element.
    */
   @Override
   public com.aspose.slides.internal.system.drawing.SizeF layoutTextWithOffsets(String text, com.aspose.slides.internal.system.drawing.FontSpec font, com.aspose.slides.internal.system.drawing.SizeF layoutArea, com.aspose.slides.internal.system.drawing.StringFormat format, int[] charactersFitted, int[] linesFilled) {
      com.aspose.slides.internal.system.drawing.SizeF size = new com.aspose.slides.internal.system.drawing.SizeF();
      // The counts are zeroed before locking, so they read 0 if measureString never sets them.
      charactersFitted[0] = 0;
      linesFilled[0] = 0;
      synchronized(com.aspose.slides.util.GlobalLock.getSyncRoot()) {
         int attempt = 0;

         while(attempt < 3) {
            try {
               this.engine.measureString(text, font, layoutArea.copy(), format, charactersFitted, linesFilled).copyTo(size);
               break;
            } catch (com.aspose.slides.p6a2feef8.convert.ParseException e) {
               if (attempt == 2) {
                  throw e;
               }

               ++attempt;
            }
         }

         return size;
      }
   }

   /**
    * Both leading values are 0 for every font, so this renderer adds no spacing before or after
    * lines.
    */
   @Override
   public float getLeadingBefore(com.aspose.slides.internal.system.drawing.FontSpec font) {
      return 0.0F;
   }

   @Override
   public float getLeadingAfter(com.aspose.slides.internal.system.drawing.FontSpec font) {
      return 0.0F;
   }

   @Override
   public void dispose() {
      // The engine is disposed before the bitmap it may have been drawn from.
      if (this.engine != null) {
         this.engine.dispose();
         // Nulling each field after disposing makes a second dispose call do nothing.
         this.engine = null;
      }

      if (this.ownedHandle != null) {
         this.ownedHandle.dispose();
         this.ownedHandle = null;
      }

   }
}
