/*
 * Builds a PDF tiling pattern whose tile is either an image taken from a shading stream or an 8 by
 * 8 hatch mask. Each constructor sets the tile bytes, size and step. writeAttributes writes the
 * pattern dictionary from those values. writeContent draws the bytes over the whole tile on the
 * inherited canvas before the base class writes the content.
 */
package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.drawing.color.GradientFill;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.imaging.codec.HatchMasks;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;

public class TilingPattern extends PatternBase {
   private byte[] content;
   private int width;
   private int height;
   private boolean isColored;
   private Matrix resources;
   private int xStep;
   private int yStep;
   private static final int PAINT_TYPE_COLORED = 1;
   private static final int TILING_TYPE_FAST = 3;

   public TilingPattern(DocumentContext context, ShadingStream stream) {
      super(context);
      RasterImage image = new RasterImage(stream);

      try {
         // Format code 4 keeps the stream's bytes as they are; any other format is saved as format
         // 5 and read back from memory.
         if (image.getFormatCode() == 4) {
            this.content = stream.getImageData();
         } else {
            MemoryStream buffer = new MemoryStream();
            image.saveToStream(buffer, 5);
            this.content = BinaryUtils.readAllBytes(buffer);
         }

         this.width = image.getWidth();
         this.height = image.getHeight();
         this.isColored = true;
         this.resources = stream.getColorSpace();
         // Fill mode 4 spaces the tiles at twice the smaller of the tile scale and the image size,
         // so scale X 3 with width 10 gives an X step of 6. Otherwise the tiles sit edge to edge.
         if (stream.getFillMode() == 4) {
            this.xStep = (int)(MathHelper.min(context.getRenderOptions().getTileSettings().getScaleX(), this.width) * 2.0F);
            this.yStep = (int)(MathHelper.min(context.getRenderOptions().getTileSettings().getScaleY(), this.height) * 2.0F);
         } else {
            this.xStep = this.width;
            this.yStep = this.height;
         }
      } finally {
         // The image is disposed whether or not reading succeeds.
         if (image != null) {
            image.dispose();
         }

      }

   }

   /**
    * Hatch tiles keep isColored false and set no color space, so getColorSpace returns null for
    * them.
    */
   public TilingPattern(DocumentContext context, GradientFill fill) {
      super(context);
      this.content = HatchMasks.getMask(fill);
      this.width = 8;
      this.xStep = 8;
      this.height = 8;
      this.yStep = 8;
   }

   @Override
   public void writeAttributes(PdfWriter writer) {
      super.writeAttributes(writer);
      // In PDF, paint type 1 is a colored pattern and tiling type 3 is constant spacing with
      // faster tiling. Both values are written for hatch tiles as well.
      int type = 1;
      writer.writeInt("/PaintType", type);
      type = 3;
      writer.writeInt("/TilingType", type);
      RectangleF bbox = new RectangleF(0.0F, 0.0F, this.width, this.height);
      writer.writeRectangle("/BBox", bbox);
      writer.writeInt("/XStep", this.xStep);
      writer.writeInt("/YStep", this.yStep);
      writer.writeKey("/Resources");
      writer.beginDictionary();
      this.resourceDictionary.writeTo(writer);
      writer.endDictionary();
      this.writeCommonAttributes(writer);
   }

   @Override
   public void writeContent(PdfWriter writer) {
      RectangleF bounds = new RectangleF(0.0F, 0.0F, this.width, this.height);
      // The content fills the same box that is written as /BBox.
      this.canvas.drawImage(this.content, null, bounds, null, this.isColored);
      super.writeContent(writer);
   }

   @Override
   protected int getPatternType() {
      return 1;
   }

   @Override
   protected Matrix getColorSpace() {
      return this.resources;
   }

   public static void main(String[] args) {
      HatchMasks.getMask(null);
   }
}
