/*
 * Builds a PDF axial shading pattern that fills the connector's bounds with a horizontal RGB
 * gradient. The constructor turns the connector's gradient data into a sampled function at once,
 * so the color points are fixed at construction. writeAttributes then emits the /Shading
 * dictionary that refers to that function. writeContent writes the pattern object first and the
 * function's own object after it.
 */
package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Connector;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;

public class AxialShading extends PatternBase {
   private final Connector info;
   /**
    * Built once in the constructor. Its reference goes under /Function, and writeContent writes
    * its object after the pattern's object.
    */
   private final FunctionBase function;
   private static final String SHADING_KEY = "/Shading";
   private static final String COORDS_KEY = "/Coords";
   private static final String COLOR_SPACE_KEY = "/ColorSpace";
   private static final String SHADING_TYPE_KEY = "/ShadingType";
   private static final String FUNCTION_KEY = "/Function";
   private static final String EXTEND_KEY = "/Extend";
   /**
    * Both extend flags are set only by computeCoords, which writeAttributes calls before it reads
    * them, so the end colors continue past both ends of the axis.
    */
   private boolean extendStart;
   private boolean extendEnd;
   private static final int SHADING_TYPE_AXIAL = 2;
   /**
    * Two-point default, from 0 to 1, used when the connector gives no positions or no alphas.
    */
   private static final float[] DEFAULT_POSITIONS = new float[]{0.0F, 1.0F};
   private static final float[] DEFAULT_ALPHAS = new float[]{0.0F, 1.0F};

   public AxialShading(DocumentContext context, Connector info) {
      super(context);
      this.info = info;
      this.function = this.buildFunction();
   }

   @Override
   public void writeAttributes(PdfWriter writer) {
      super.writeAttributes(writer);
      writer.writeKey("/Shading");
      writer.beginDictionary();
      writer.writeInt("/ShadingType", 2);
      // Must run before the extend array is built, because this call sets both extend flags.
      PointF[] coords = this.computeCoords();
      boolean[] extend = new boolean[]{this.extendStart, this.extendEnd};
      writer.writeBooleanArray("/Extend", extend);
      // Always declares DeviceRGB, which matches the three color columns built into the function.
      String colorSpace = StringHelper.concat("/", ColorSpace2.getDeviceRGB().getName());
      writer.writeEntry("/ColorSpace", colorSpace);
      float[] coordValues = new float[]{coords[0].getX(), coords[0].getY(), coords[1].getX(), coords[1].getY()};
      writer.writeFloatArray("/Coords", coordValues);
      writer.writeEntry("/Function", this.function.getReference());
      writer.endDictionary();
      this.writeCommonAttributes(writer);
   }

   // A horizontal axis from the left to the right edge at half the height.
   private PointF[] computeCoords() {
      float left = this.info.getStartPoint().getLeft();
      float right = this.info.getStartPoint().getRight();
      float middleY = (this.info.getStartPoint().getBottom() - this.info.getStartPoint().getTop()) / 2.0F;
      float endY = middleY;
      this.extendEnd = true;
      this.extendStart = true;
      PointF[] points = new PointF[]{new PointF(left, middleY), new PointF(right, endY)};
      return points;
   }

   /**
    * Returns a one-input, three-output function whose rows are [position, red, green, blue], with
    * every color value in 0..1. Without stops it blends the start and end colors by alpha and adds
    * a final row at 1 that holds the end color. With stops it copies each stop's position and
    * color.
    */
   private FunctionBase buildFunction() {
      int inputCount = 1;
      int outputCount = 3;
      float[][] points;
      int pointCount;
      if (this.info.getStops() == null) {
         float[] positions = this.info.getPositions();
         if (positions == null) {
            positions = DEFAULT_POSITIONS;
         }

         float[] alphas = this.info.getAlphas();
         if (alphas == null) {
            alphas = DEFAULT_ALPHAS;
         }

         // One extra row holds the end color at 1, so the defaults give 3 rows. alphas must have
         // at least as many entries as positions, because both arrays are read with the same
         // index.
         pointCount = ArrayUtil2.wrap(positions).getLength() + 1;
         points = new float[pointCount][];

         int index;
         for(index = 0; index < pointCount; ++index) {
            points[index] = new float[4];
         }

         points[pointCount - 1][0] = 1.0F;

         for(index = 0; index < 3; ++index) {
            points[pointCount - 1][index + 1] = getComponent(this.info.getEndColor(), index);
         }

         // Each point blends the end color with the start color by its alpha.
         for(index = 0; index < pointCount - 1; ++index) {
            float position = positions[index];
            // A position above 1 leaves the row's position at its initial 0.
            if (position <= 1.0F) {
               points[index][0] = position;
            }

            for(int component = 0; component < 3; ++component) {
               // With the default alphas, row 0 is the pure start color and row 1 the pure end
               // color. Alpha 0.25 with start red 0 and end red 255 gives 0.25 for red.
               float endPart = alphas[index] * getComponent(this.info.getEndColor(), component);
               float startWeight = 1.0F - alphas[index];
               float startPart = getComponent(this.info.getStartColor(), component);
               points[index][component + 1] = endPart + startWeight * startPart;
            }
         }
      } else {
         pointCount = ArrayUtil2.wrap(this.info.getStops()).getLength();
         points = new float[pointCount][];

         int index;
         for(index = 0; index < pointCount; ++index) {
            points[index] = new float[4];
         }

         for(index = 0; index < pointCount; ++index) {
            points[index][0] = this.info.getStops()[index].getPosition();

            for(int component = 0; component < 3; ++component) {
               Color2 color = this.info.getStops()[index].getColor();
               points[index][component + 1] = getComponent(color, component);
            }
         }
      }

      return SampledFunction2.create(this.context, points, pointCount, inputCount, 3);
   }

   @Override
   public void writeContent(PdfWriter writer) {
      // The function object follows this object, so the reference written under /Function points
      // at a real object.
      writer.beginObject(this);
      writer.beginDictionary();
      this.writeAttributes(writer);
      writer.endDictionary();
      writer.endObject();
      this.function.writeContent(writer);
   }

   /**
    * Maps channel 0, 1 and 2 to red, green and blue, scaled to 0..1; for example 128 gives about
    * 0.502. Any other index throws ArgumentOutOfRangeException.
    */
   private static float getComponent(Color2 color, int index) {
      int value;
      switch(index) {
      case 0:
         value = color.getRed();
         break;
      case 1:
         value = color.getGreen();
         break;
      case 2:
         value = color.getBlue();
         break;
      default:
         throw new ArgumentOutOfRangeException();
      }

      return (float)(value / 255.0D);
   }

   @Override
   protected int getPatternType() {
      return 2;
   }

   @Override
   protected Matrix getColorSpace() {
      return this.info.getColorSpace();
   }
}
