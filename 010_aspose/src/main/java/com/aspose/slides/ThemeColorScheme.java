/*
 * Holds the twelve theme colours in fixed slots and derives colour variants from them. Slots start
 * from built-in defaults. setColors overwrites them in order and falls back to the default for any
 * missing or unflagged entry, and name lookups map scheme names to slots. generateVariants picks
 * one or six base colours by variantIndex modulo 8 and hands them to generateShades, which spreads
 * darker shade steps and then lighter tint steps over the requested count. tint and shade work in
 * linear light, converting each channel with toLinear and back with toSrgb.
 */
package com.aspose.slides;

import com.aspose.slides.runtime.runtime.TypeResolver;
import com.aspose.slides.runtime.system.ArrayHelper;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.internal.system.drawing.ColorValue;

class ThemeColorScheme {
   /**
    * Slot order is lt1/bg1, dk1/tx1, lt2/bg2, dk2/tx2, accent1 to accent6, hlink, folHlink. Every
    * write in this class goes through copyTo into the existing element rather than assigning a new
    * one.
    */
   private ColorValue[] colors = (ColorValue[])ArrayHelper.toJava(ArrayHelper.createInstance(TypeResolver.typeOf(ColorValue.class), 12));

   public ThemeColorScheme() {
      this.initColors();
   }

   private void initColors() {
      for(int i = 0; i < this.colors.length; ++i) {
         this.getDefaultColor(i).copyTo(this.colors[i]);
      }

   }

   /**
    * Gives the default for slot i; any index outside 0 to 11 falls back to the same value as slot
    * 1.
    */
   private ColorValue getDefaultColor(int i) {
      switch(i) {
      case 0:
         return parseColor("ffffff");
      case 1:
         return parseColor("000000");
      case 2:
         return parseColor("EEECE1");
      case 3:
         return parseColor("1F497D");
      case 4:
         return parseColor("4F81BD");
      case 5:
         return parseColor("C0504D");
      case 6:
         return parseColor("9BBB59");
      case 7:
         return parseColor("8064A2");
      case 8:
         return parseColor("4BACC6");
      case 9:
         return parseColor("F79646");
      case 10:
         return parseColor("0000FF");
      case 11:
         return parseColor("800080");
      default:
         return parseColor("000000");
      }
   }

   ColorValue[] getColors() {
      return this.colors;
   }

   private static ColorValue parseColor(String color) {
      // After parsing, cl is rewritten with alpha forced to 255, so every default is opaque
      // whatever alpha the parsed integer carried.
      ColorValue cl = ColorValue.fromInt(IntConverter.parse(color, 515, CultureInfo.invariant())).copy();
      ColorValue.withAlpha(255, cl.copy()).copyTo(cl);
      return cl;
   }

   /**
    * A null or empty array leaves the scheme unchanged. Entries past slot 11 are ignored. A null
    * entry, or one without colorFlag, resets its slot to the default, and valid entries are stored
    * with alpha 255. With a 4-entry array, slots 4 to 11 are reset to defaults.
    */
   public void setColors(ColorValue[] value) {
      if (value != null && value.length != 0) {
         int i;
         for(i = 0; i < value.length && i < this.colors.length; ++i) {
            if (value[i] != null && ColorValue.hasFlag(value[i], ColorValue.colorFlag)) {
               ColorValue.fromArgb(255, value[i].getRed() & 255, value[i].getGreen() & 255, value[i].getBlue() & 255).copyTo(this.colors[i]);
            } else {
               this.getDefaultColor(i).copyTo(this.colors[i]);
            }
         }

         if (i < this.colors.length) {
            while(i < this.colors.length) {
               this.getDefaultColor(i).copyTo(this.colors[i]);
               ++i;
            }
         }

      }
   }

   /**
    * Returns the stored element itself, so changing the result changes the scheme.
    */
   ColorValue getColor(String colorName) {
      int colorIndex = this.getColorIndex(colorName);
      return this.colors[colorIndex];
   }

   /**
    * Both names of a paired slot map to the same index, such as "lt1" and "bg1" to 0; any name not
    * listed ends at 11, the folHlink slot.
    */
   private int getColorIndex(String colorName) {
      int colorIndex;
      if (!StringHelper.equals(colorName, "lt1") && !StringHelper.equals(colorName, "bg1")) {
         if (!StringHelper.equals(colorName, "dk1") && !StringHelper.equals(colorName, "tx1")) {
            if (!StringHelper.equals(colorName, "lt2") && !StringHelper.equals(colorName, "bg2")) {
               if (!StringHelper.equals(colorName, "dk2") && !StringHelper.equals(colorName, "tx2")) {
                  if (StringHelper.equals(colorName, "accent1")) {
                     colorIndex = 4;
                  } else if (StringHelper.equals(colorName, "accent2")) {
                     colorIndex = 5;
                  } else if (StringHelper.equals(colorName, "accent3")) {
                     colorIndex = 6;
                  } else if (StringHelper.equals(colorName, "accent4")) {
                     colorIndex = 7;
                  } else if (StringHelper.equals(colorName, "accent5")) {
                     colorIndex = 8;
                  } else if (StringHelper.equals(colorName, "accent6")) {
                     colorIndex = 9;
                  } else if (StringHelper.equals(colorName, "hlink")) {
                     colorIndex = 10;
                  } else if (StringHelper.equals(colorName, "folHlink")) {
                     colorIndex = 11;
                  } else {
                     colorIndex = 11;
                  }
               } else {
                  colorIndex = 3;
               }
            } else {
               colorIndex = 2;
            }
         } else {
            colorIndex = 1;
         }
      } else {
         colorIndex = 0;
      }

      return colorIndex;
   }

   /**
    * Returns null when variantsCount is 0 or negative. The six accents are copied first, so the
    * tinting below works on the local copies and never touches the stored scheme.
    */
   public ColorValue[] generateVariants(int variantIndex, int variantsCount) {
      if (variantsCount <= 0) {
         return null;
      } else {
         ColorValue[] accentColors = (ColorValue[])ArrayHelper.toJava(ArrayHelper.createInstance(TypeResolver.typeOf(ColorValue.class), 6));

         for(int i = 1; i < 7; ++i) {
            this.getColor(StringHelper.concat("accent", i)).copyTo(accentColors[i - 1]);
         }

         // Java's remainder keeps the sign, so a negative variantIndex gives a negative type. That
         // type reaches the default branch, which generateShades rejects with null, so
         // normalizeColors does nothing and the method yields null.
         int variantType = variantIndex % 8;
         ColorValue[] variants = null;
         switch(variantType) {
         // Types 0 and 3 to 7 each pass one accent: type 0 uses accent6, and types 3 to 7 use
         // accent1 to accent5.
         case 0:
            variants = this.generateShades(new ColorValue[]{accentColors[5]}, variantType, variantsCount);
            break;
         case 1:
            // Type 1 replaces all six bases with tints of dk1. With the default black dk1, weight
            // 0.88 lifts each linear channel from 0 to 0.12, about 97 in sRGB.
            ColorValue baseColor = this.getColor("dk1").copy();
            // Index 41 is the only index given its own weight set.
            if (variantIndex == 41) {
               double[] darkenWeights = new double[]{0.05, 0.55, 0.78, 0.15, 0.7, 0.3};

               for(int i = 0; i < 6; ++i) {
                  this.tint(baseColor.copy(), darkenWeights[i]).copyTo(accentColors[i]);
               }

               return this.generateShades(accentColors, variantType, variantsCount);
            }

            double[] lightenWeights = new double[]{0.88, 0.55, 0.78, 0.92, 0.7, 0.3};

            for(int i = 0; i < 6; ++i) {
               this.tint(baseColor.copy(), lightenWeights[i]).copyTo(accentColors[i]);
            }

            variants = this.generateShades(accentColors, variantType, variantsCount);
            break;
         case 2:
            variants = this.generateShades(accentColors, variantType, variantsCount);
            break;
         case 3:
            variants = this.generateShades(new ColorValue[]{accentColors[0]}, variantType, variantsCount);
            break;
         case 4:
            variants = this.generateShades(new ColorValue[]{accentColors[1]}, variantType, variantsCount);
            break;
         case 5:
            variants = this.generateShades(new ColorValue[]{accentColors[2]}, variantType, variantsCount);
            break;
         case 6:
            variants = this.generateShades(new ColorValue[]{accentColors[3]}, variantType, variantsCount);
            break;
         case 7:
            variants = this.generateShades(new ColorValue[]{accentColors[4]}, variantType, variantsCount);
            break;
         default:
            variants = this.generateShades(accentColors, variantType, variantsCount);
         }

         this.normalizeColors(variants);
         return variants;
      }
   }

   private ColorValue[] generateShades(ColorValue[] accentColors, int variantType, int variantsCount) {
      ColorValue[] variants = (ColorValue[])ArrayHelper.toJava(ArrayHelper.createInstance(TypeResolver.typeOf(ColorValue.class), variantsCount));
      int variantIndex = 0;
      // Accepts six bases only for types 1 and 2, and one base only for type 0 or types above 2;
      // any other pairing returns null.
      if ((variantType == 1 || variantType == 2) && accentColors.length == 6 || (variantType == 0 || variantType > 2) && accentColors.length == 1) {
         if (accentColors.length == 6) {
            // With six bases and fewer than six variants wanted, the first variantsCount bases are
            // returned unchanged.
            if (variantsCount < accentColors.length) {
               while(variantIndex < variantsCount) {
                  accentColors[variantIndex++].copyTo(variants[variantIndex - 1]);
               }

               return variants;
            }
         } else if (variantType > 2 && variantsCount == 1) {
            accentColors[0].copyTo(variants[0]);
            return variants;
         }

         boolean hasAccents = accentColors.length == 6;
         int alternativeVariantsCount = variantsCount;
         if (hasAccents) {
            // With six bases each step yields up to six colours, so the step count is
            // variantsCount/6+1 to cover the remainder; 8 variants give 2 steps.
            alternativeVariantsCount = variantsCount / 6 + 1;
         }

         // Rounds half the step count up: 3 steps give 2 shade steps and 1 tint step.
         int middleTimes = (int)((double)alternativeVariantsCount / 2.0 + 0.5);
         int i = 1;

         double shadeWeight;
         int j;
         // first half: darker shades
         for(; i < middleTimes + 1 && variantIndex < variantsCount; ++i) {
            // Weights are floored to hundredths and rise with i. For one base and 3 variants, step
            // 1 gives floor(30+140*1/4)/100 = 0.65 and step 2 gives 1.00.
            shadeWeight = MathHelper.floor(30.0 + 140.0 * (double)i / ((double)alternativeVariantsCount + 1.0)) / 100.0;
            if (hasAccents) {
               for(j = 0; j < 6 && variantIndex < variantsCount; ++j) {
                  ++variantIndex;
                  this.shade(accentColors[j].copy(), shadeWeight).copy().copyTo(variants[variantIndex - 1]);
               }
            } else {
               this.shade(accentColors[0].copy(), shadeWeight).copy().copyTo(variants[variantIndex]);
               ++variantIndex;
            }
         }

         // second half: lighter tints
         while(i < alternativeVariantsCount + 1 && variantIndex < variantsCount) {
            // Continues i from where the shade loop stopped. For one base and 3 variants, step 3
            // gives ceil(170-140*3/4)/100 = 0.65, so the result runs darker, unchanged, lighter.
            // For six bases and 8 variants, step 1 shades all six by 0.76, and step 2 tints only
            // two more by 0.77 before variantIndex reaches 8.
            shadeWeight = MathHelper.ceiling(170.0 - 140.0 * (double)i / ((double)alternativeVariantsCount + 1.0)) / 100.0;
            if (hasAccents) {
               for(j = 0; j < 6 && variantIndex < variantsCount; ++j) {
                  ++variantIndex;
                  this.tint(accentColors[j].copy(), shadeWeight).copy().copyTo(variants[variantIndex - 1]);
               }
            } else {
               this.tint(accentColors[0].copy(), shadeWeight).copy().copyTo(variants[variantIndex]);
               ++variantIndex;
            }

            ++i;
         }

         return variants;
      } else {
         return null;
      }
   }

   /**
    * For weight above 0 it blends each linear channel toward white as l*weight + (1-weight), so
    * weight 1 keeps the colour and 0.7 moves it 30 percent of the way to white. For weight 0 or
    * below it multiplies by 2-weight instead, and toSrgb caps anything above 1 at 255.
    */
   ColorValue tint(ColorValue baseColor, double weight) {
      // Masking with 255 reads each channel as 0 to 255 even if the getter returns a signed value.
      int[] rgb = new int[]{baseColor.getRed() & 255, baseColor.getGreen() & 255, baseColor.getBlue() & 255};

      for(int i = 0; i < 3; ++i) {
         double rgb_linear = this.toLinear(rgb[i]);
         double rgb_linear_tint = rgb_linear * (1.0 + (1.0 - weight));
         if (weight > 0.0) {
            rgb_linear_tint = rgb_linear * (1.0 - (1.0 - weight)) + (1.0 - weight);
         }

         rgb[i] = this.toSrgb(rgb_linear_tint);
      }

      return ColorValue.fromRgb(rgb[0], rgb[1], rgb[2]);
   }

   /**
    * Scales linear light by weight and clamps to 0..1: weight 0.5 halves the light, and weights
    * above 1 brighten until the channel saturates at 255.
    */
   ColorValue shade(ColorValue baseColor, double weight) {
      int[] rgb = new int[]{baseColor.getRed() & 255, baseColor.getGreen() & 255, baseColor.getBlue() & 255};

      for(int i = 0; i < 3; ++i) {
         double rgb_linear = this.toLinear(rgb[i]);
         rgb_linear *= weight;
         if (rgb_linear < 0.0) {
            rgb_linear = 0.0;
         } else if (rgb_linear > 1.0) {
            rgb_linear = 1.0;
         }

         rgb[i] = this.toSrgb(rgb_linear);
      }

      return ColorValue.fromRgb(rgb[0], rgb[1], rgb[2]);
   }

   // converts an sRGB channel value (0-255) to linear light (0-1)
   private double toLinear(int rgb) {
      double rgb_norm = (double)rgb / 255.0;
      double result = 0.0;
      if (rgb_norm < 0.0) {
         result = 0.0;
      } else if (rgb_norm <= 0.04045) {
         result = rgb_norm / 12.92;
      } else if (rgb_norm <= 1.0) {
         result = MathHelper.power((rgb_norm + 0.055) / 1.055, 2.4);
      } else {
         result = 1.0;
      }

      return result;
   }

   // converts linear light (0-1) back to an sRGB channel value (0-255)
   private int toSrgb(double rgb_linear) {
      double rgb_norm = 0.0;
      if (rgb_linear < 0.0) {
         rgb_norm = 0.0;
      } else if (rgb_linear <= 0.0031308) {
         rgb_norm = rgb_linear * 12.92;
      } else if (rgb_linear < 1.0) {
         // 0.41666... is 1/2.4, the inverse of the exponent in toLinear, so converting a channel
         // there and back returns about the same value.
         rgb_norm = 1.055 * MathHelper.power(rgb_linear, 0.4166666666666667) - 0.055;
      } else {
         rgb_norm = 1.0;
      }

      double rgb = rgb_norm * 255.0;
      rgb = MathHelper.roundScaled(rgb, 0, (short)1);
      return (int)rgb;
   }

   /**
    * A null array, as generateShades returns for rejected input, is skipped; otherwise each
    * element gets alpha 255.
    */
   private void normalizeColors(ColorValue[] colors) {
      if (colors == null) {
         return;
      }

      for(int i = 0; i < colors.length; ++i) {
         ColorValue.withAlpha(255, colors[i].copy().copy()).copyTo(colors[i]);
      }

   }

   /**
    * Getter pairs share a slot, as lt1 and bg1 share slot 0, and each returns the stored element,
    * not a copy.
    */
   ColorValue getLt1() {
      return this.colors[0];
   }

   ColorValue getBg1() {
      return this.colors[0];
   }

   ColorValue getDk1() {
      return this.colors[1];
   }

   ColorValue getTx1() {
      return this.colors[1];
   }

   ColorValue getLt2() {
      return this.colors[2];
   }

   ColorValue getBg2() {
      return this.colors[2];
   }

   ColorValue getDk2() {
      return this.colors[3];
   }

   ColorValue getTx2() {
      return this.colors[3];
   }

   ColorValue getAccent1() {
      return this.colors[4];
   }

   ColorValue getAccent2() {
      return this.colors[5];
   }

   ColorValue getAccent3() {
      return this.colors[6];
   }

   ColorValue getAccent4() {
      return this.colors[7];
   }

   ColorValue getAccent5() {
      return this.colors[8];
   }

   ColorValue getAccent6() {
      return this.colors[9];
   }

   ColorValue getHlink() {
      return this.colors[10];
   }

   ColorValue getFolHlink() {
      return this.colors[11];
   }
}
