/*
 * Builds a PDF type 0 (sampled) function from rows of [input, outputs...]. create takes the domain
 * and range from the minimum and maximum of each column. resample replaces unevenly spaced
 * single-input rows with 256 evenly spaced, interpolated rows. writeAttributes reports the sample
 * count and 8 bits per sample, and writeContent scales each output to a byte within its range
 * before handing over to the base class.
 */
package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;

class SampledFunction2 extends FunctionBase {
   private static final int SAMPLE_COUNT = 256;
   private static final int BITS_PER_SAMPLE = 8;
   /**
    * Eight bits per sample, which is what the 0..255 scaling in writeContent relies on.
    */
   private final int bitsPerSample = 8;
   private final float[][] samples;
   /**
    * Holds the number of sample rows, not the number of outputs. It sets /Size and bounds the byte
    * loops.
    */
   private final int outputCount;

   private SampledFunction2(DocumentContext context, int inputCount, int resultCount, int sampleCount, float[][] samples, float[] domain, float[] range) {
      super(context, inputCount, resultCount, domain, range);
      this.samples = samples;
      this.outputCount = sampleCount;
   }

   /**
    * points must hold at least pointCount rows of inputCount + resultCount values. With no rows,
    * the minimums and maximums stay infinite.
    */
   public static SampledFunction2 create(DocumentContext context, float[][] points, int pointCount, int inputCount, int resultCount) {
      int componentCount = inputCount + resultCount;
      float[] minimums = new float[componentCount];
      float[] maximums = new float[componentCount];

      for(int component = 0; component < componentCount; ++component) {
         minimums[component] = Float.POSITIVE_INFINITY;
         maximums[component] = Float.NEGATIVE_INFINITY;
      }

      for(int point = 0; point < pointCount; ++point) {
         for(int component = 0; component < componentCount; ++component) {
            if (minimums[component] > points[point][component]) {
               minimums[component] = points[point][component];
            }

            if (maximums[component] < points[point][component]) {
               maximums[component] = points[point][component];
            }
         }
      }

      float[] domain = new float[inputCount * 2];
      float[] range = new float[resultCount * 2];

      for(int component = 0; component < componentCount; ++component) {
         if (component < inputCount) {
            domain[component * 2] = minimums[component];
            domain[component * 2 + 1] = maximums[component];
         } else {
            range[(component - inputCount) * 2] = minimums[component];
            range[(component - inputCount) * 2 + 1] = maximums[component];
         }
      }

      // Passed as a one-element array so that resample can report back 256 when it resamples.
      int[] sampleCount = new int[]{pointCount};
      float[][] resampled = resample(points, domain, range, sampleCount, inputCount, resultCount);
      int finalSampleCount = sampleCount[0];
      return new SampledFunction2(context, inputCount, resultCount, finalSampleCount, resampled, domain, range);
   }

   // Spreads unevenly spaced points over 256 equal steps by linear interpolation.
   private static float[][] resample(float[][] points, float[] domain, float[] range, int[] sampleCount, int inputCount, int resultCount) {
      if (inputCount != 1) {
         throw new NotSupportedException2("Only support functions with one input variable.");
      } else {
         float[][] result = points;
         float[] steps = new float[inputCount];
         // If every row differs from the one before by the same step, the spacing counts as
         // uniform and the points are kept unchanged.
         boolean nonUniform = hasNonUniformSteps(points, sampleCount[0], inputCount, steps);
         if (nonUniform) {
            // Samples sit at domain min + i * span / 256, so the last one, i = 255, stops one step
            // short of the maximum. For domain 0..1 that is 0.99609375.
            steps[0] = (domain[1] - domain[0]) / 256.0F;
            result = new float[256][];

            int previous;
            int current;
            int index;
            for(previous = 0; previous < 256; ++previous) {
               result[previous] = new float[inputCount + resultCount];
            }

            // previous -1 means there is no left neighbour yet; that side is then taken as x 0 and
            // value 0.
            previous = -1;
            current = 0;

            for(index = 0; index < 256; ++index) {
               result[index][0] = domain[0] + index * steps[0];
               float currentX = points[current][0];
               float previousX = previous >= 0 ? points[previous][0] : 0.0F;

               for(int component = inputCount; component < resultCount + inputCount; ++component) {
                  float currentValue = points[current][component];
                  float previousValue = previous >= 0 ? points[previous][component] : 0.0F;
                  // Traced with the AxialShading defaults, where red is 0, 1, 1 at x 0, 1, 1.
                  // Sample 0 sees equal x on both sides, takes 0 and then advances. Sample 128, at
                  // x 0.5, gives (1 - 0) / (1 - 0) * 0.5 + 0 = 0.5.
                  if (currentX - previousX != 0.0F) {
                     float valueDelta = currentValue - previousValue;
                     float xDelta = currentX - previousX;
                     float offset = result[index][0] - previousX;
                     result[index][component] = valueDelta / xDelta * offset + previousValue;
                     // Clamping keeps each interpolated value inside its column's [min, max].
                     if (result[index][component] < range[(component - inputCount) * 2]) {
                        result[index][component] = range[(component - inputCount) * 2];
                     }

                     if (result[index][component] > range[(component - inputCount) * 2 + 1]) {
                        result[index][component] = range[(component - inputCount) * 2 + 1];
                     }
                  } else {
                     result[index][component] = currentValue;
                  }
               }

               // Steps one point ahead once the sample reaches the current point's x. This walk
               // assumes that x ascends.
               if (result[index][0] >= points[current][0]) {
                  ++current;
                  ++previous;
               }
            }

            sampleCount[0] = 256;
         }

         return result;
      }
   }

   /**
    * Fills minSteps with each column's smallest step between neighbouring rows. It returns true if
    * any step differs from the smallest one seen so far. x values 0, 0.5, 1 are uniform, while 0,
    * 1, 1 (steps 1, then 0) are not. Floats are compared exactly.
    */
   private static boolean hasNonUniformSteps(float[][] points, int count, int dimensions, float[] minSteps) {
      boolean nonUniform = false;

      int row;
      for(row = 0; row < dimensions; ++row) {
         minSteps[row] = Float.POSITIVE_INFINITY;
      }

      for(row = 1; row < count; ++row) {
         for(int column = 0; column < dimensions; ++column) {
            float step = points[row][column] - points[row - 1][column];
            if (step != minSteps[column] && minSteps[column] != Float.POSITIVE_INFINITY) {
               nonUniform = true;
            }

            if (step < minSteps[column]) {
               minSteps[column] = step;
            }
         }
      }

      return nonUniform;
   }

   @Override
   public void writeAttributes(PdfWriter writer) {
      super.writeAttributes(writer);
      // One dimension, because resample rejects any function with more than one input.
      int[] size = new int[]{this.outputCount};
      writer.writeIntArray("/Size", size);
      writer.writeInt("/BitsPerSample", this.bitsPerSample);
   }

   @Override
   public void writeContent(PdfWriter writer) {
      byte[][] bytes = new byte[this.outputCount][];

      for(int sample = 0; sample < this.outputCount; ++sample) {
         bytes[sample] = new byte[this.getInputCount() + this.getOutputCount()];
      }

      for(int component = 0; component < this.getInputCount() + this.getOutputCount(); ++component) {
         double min;
         double max;
         if (component < this.getInputCount()) {
            min = this.getDomain()[component * 2];
            max = this.getDomain()[component * 2 + 1];
         } else {
            min = this.getRange()[(component - this.getInputCount()) * 2];
            max = this.getRange()[(component - this.getInputCount()) * 2 + 1];
         }

         double scale = 1.0D;
         // A column whose min equals its max keeps scale 1, so every value in it becomes byte 0.
         if (max - min != 0.0D) {
            scale = 255.0D / (max - min);
         }

         for(int sample = 0; sample < this.outputCount; ++sample) {
            double value = this.samples[sample][component];
            // With range 0..1, the value 0.5 maps to 127.5, which rounds to 128. Values above 127
            // become negative Java bytes but keep the same bit pattern.
            bytes[sample][component] = (byte)((int)MathHelper.round((value - min) * scale));
         }
      }

      // Only the output components are written to the stream.
      for(int sample = 0; sample < this.outputCount; ++sample) {
         for(int component = this.getInputCount(); component < this.getInputCount() + this.getOutputCount(); ++component) {
            this.writeByte(bytes[sample][component]);
         }
      }

      super.writeContent(writer);
   }

   @Override
   protected int getFunctionType() {
      // Function type 0 is the PDF sampled function type.
      return 0;
   }
}
