package com.belvovio.parser.internal.drawing.pen;

import com.belvovio.parser.internal.core.api.shared.internal.util.AttributeNames;

public final class SystemColors {
   private static final AttributeNames systemColorNames = new AttributeNames("buttonface", "threedface", "buttonhighlight", "threedlightshadow", "buttonshadow", "captiontext", "threeddarkshadow", "threedhighlight", "background", "buttontext", "infobackground", "lightgrey");

   // The value is laid out as 0x00BBGGRR
   static Rgb resolveNamedColor(int colorValue) {
      // For example, 0x00332211 gives red 0x11, green 0x22 and blue 0x33 with full alpha.
      Rgb color = Rgb.fromArgb(255, colorValue & 255, colorValue >> 8 & 255, colorValue >> 16 & 255).toRgb();
      Rgb knownColor = BackgroundColorChunk.fromRgb(color.toRgb()).toRgb();
      // The lookup result is returned when it is a known color. Otherwise the raw color
      // is returned.
      return knownColor.isKnownColor() ? knownColor : color;
   }

   public static Rgb resolveColor(int colorValue) {
      return resolveNamedColor(colorValue);
   }
}
