/*
 * Builds and prints the single feature tests of a media condition. Both static factories
 * lower-case the name, look up its position in FEATURE_NAMES and map that position to one concrete
 * feature subclass; the subclass gets the name in its original case. A name that maps to no case
 * yields null. Each feature keeps that name and an optional value node, and describe renders them
 * in parentheses. Because a feature is a BaseCondition, it can be chained with and() into an
 * AndCondition.
 */
package com.belvovio.parser.internal.core.engine.imaging.impl.media;

import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.AspectRatioFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.ColorFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.ColorIndexFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.DeviceAspectRatioFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.DeviceHeightFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.DeviceWidthFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.GridFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.HeightFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MaxColorFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MaxDeviceHeightFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MaxDeviceWidthFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MaxHeightFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MaxResolutionFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MaxWidthFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MinColorFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MinDeviceHeightFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MinDeviceWidthFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MinHeightFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MinResolutionFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MinWidthFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.MonochromeFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.OrientationFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.ResolutionFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.ScanFeature;
import com.belvovio.parser.internal.core.engine.imaging.impl.mediafeatures.WidthFeature;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;

public abstract class MediaFeature extends BaseCondition {
   /**
    * Kept as the caller spelled it, not lower-cased, so describe echoes the caller's case.
    */
   private String name;
   /**
    * May be null, and describe then prints the name alone.
    */
   private Node2 value;
   /**
    * Position in this list is the case number in both factory switches. Inserting or reordering a
    * keyword here reroutes names to different subclasses unless both switches change with it. For
    * example "min-width" sits at position 5, which createFeatureWithValue turns into
    * MinWidthFeature.
    */
   private static final KeywordIndex FEATURE_NAMES = new KeywordIndex(
      "color", "color-index", "monochrome", "grid", "width", "min-width", "max-width", "height", "min-height", "max-height", "device-width", "min-device-width", "max-device-width", "device-height", "min-device-height", "max-device-height", "orientation", "aspect-ratio", "device-aspect-ratio", "min-color", "max-color", "resolution", "min-resolution", "max-resolution", "scan");

   protected MediaFeature(String name) {
      this.name = name;
   }

   protected MediaFeature(String name, Node2 value) {
      this(name);
      this.value = value;
   }

   // Only the features that may appear without a value.
   public static MediaFeature createFeature(String name) {
      // Only positions 0 to 3 build a feature. Any other position, such as 4 for "width", and any
      // name the index does not hold reach default and return null, so callers must check the
      // result.
      switch (FEATURE_NAMES.indexOf(StringHelper.toLowerCurrent(name))) {
         case 0:
            return new ColorFeature(name);
         case 1:
            return new ColorIndexFeature(name);
         case 2:
            return new MonochromeFeature(name);
         case 3:
            return new GridFeature(name);
         default:
            return null;
      }
   }

   /**
    * Each of the 25 keywords maps to a subclass here, including the four that createFeature also
    * accepts. The value is passed on as given, so a null value gives a feature that describes like
    * a valueless one. For example "Min-Width" lower-cases to "min-width", hits case 5, and yields
    * a MinWidthFeature that still holds "Min-Width".
    */
   public static MediaFeature createFeatureWithValue(String name, Node2 value) {
      switch (FEATURE_NAMES.indexOf(StringHelper.toLowerCurrent(name))) {
         case 0:
            return new ColorFeature(name, value);
         case 1:
            return new ColorIndexFeature(name, value);
         case 2:
            return new MonochromeFeature(name, value);
         case 3:
            return new GridFeature(name, value);
         case 4:
            return new WidthFeature(name, value);
         case 5:
            return new MinWidthFeature(name, value);
         case 6:
            return new MaxWidthFeature(name, value);
         case 7:
            return new HeightFeature(name, value);
         case 8:
            return new MinHeightFeature(name, value);
         case 9:
            return new MaxHeightFeature(name, value);
         case 10:
            return new DeviceWidthFeature(name, value);
         case 11:
            return new MinDeviceWidthFeature(name, value);
         case 12:
            return new MaxDeviceWidthFeature(name, value);
         case 13:
            return new DeviceHeightFeature(name, value);
         case 14:
            return new MinDeviceHeightFeature(name, value);
         case 15:
            return new MaxDeviceHeightFeature(name, value);
         case 16:
            return new OrientationFeature(name, value);
         case 17:
            return new AspectRatioFeature(name, value);
         case 18:
            return new DeviceAspectRatioFeature(name, value);
         case 19:
            return new MinColorFeature(name, value);
         case 20:
            return new MaxColorFeature(name, value);
         case 21:
            return new ResolutionFeature(name, value);
         case 22:
            return new MinResolutionFeature(name, value);
         case 23:
            return new MaxResolutionFeature(name, value);
         case 24:
            return new ScanFeature(name, value);
         default:
            return null;
      }
   }

   @Override
   public String describe() {
      // Builds "(" and the name, then ": " with the value's format() output when a value exists,
      // then ")". A name max-width with a value that formats as 600px gives "(max-width: 600px)",
      // and a bare grid gives "(grid)".
      TextBuffer buffer = new TextBuffer();
      buffer.appendString("(");
      buffer.appendString(this.name);

      if (this.value != null) {
         buffer.appendFormat(": {0}", this.value.format());
      }

      buffer.appendString(")");
      return buffer.toString();
   }
}
