/*
 * Copies shape formatting between an IFormat and parsed shape properties in both directions.
 * applyFormat reads fill, line, effect, 3D and text settings into the format, and
 * applyFormatReference writes them back out only when isFormatDefined finds something set.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ShapeHandler;
import com.aspose.slides.chartxml.ShapeProperties;
import com.aspose.slides.p6a2feef8.convert.ParseException;

class FormatApplier {
   /**
    * A null properties argument leaves the format untouched. Custom geometry or picture locks make
    * the call fail before anything is read.
    */
   public static void applyFormat(IFormat format, ShapeProperties properties, ConversionContext context) {
      if (properties != null) {
         if (properties.getCustomGeometry() != null) {
            throw new ParseException();
         } else if (properties.getPictureLocks() != null) {
            throw new ParseException();
         } else {
            // Steps run fill, line, effect, 3D, then text, each reading its own part of
            // properties. The text step casts to Format, so format must be that concrete type.
            FillTypeXml.readFillElement(format.getFill(), properties.getFill(), context);
            LineFormatMapper.readLineFormat(format.getLine(), properties.getLine());
            EffectFormatConverter.readEffectFormat(format.getEffect(), properties.getEffect(), context);
            ThreeDFormatConverter.applyThreeDSettings(format.getEffect3D(), properties.getThreeDShape(), properties.getThreeDScene(), null);
            ((Format)format).getTextFormat().setTextProperties(properties.getTextProperties());
         }
      }
   }

   public static void applyFormatReference(IFormat format, ShapeHandler handler, PresentationResourceCache cache) {
      // Nothing is written when the format has no defined fill, line, effect or 3D setting, and
      // the handler's properties stay as they were.
      if (isFormatDefined(format)) {
         ShapeProperties properties = handler.getShapeProperties();
         FillTypeXml.writeFillElement(format.getFill(), properties.fill, cache);
         LineFormatMapper.readShapeLine(format.getLine(), properties.line);
         EffectFormatConverter.writeEffectFormat(format.getEffect(), properties.effect, cache);
         ThreeDFormatConverter.extractThreeDSettings(format.getEffect3D(), properties.threeDShape, properties.threeDScene, null);
         TextStyle textStyle = ((Format)format).getTextFormat();
         properties.textStyles.setTextFormat(textStyle.getTextFormat());
      }
   }

   static boolean isFormatDefined(IFormat format) {
      // Fill type -1 marks an unset fill. The checks short-circuit, so later parts are inspected
      // only when earlier ones are unset, and the 3D check runs last.
      if (format.getFill().getFillType() != -1) {
         return true;
      } else if (!format.getLine().isFormatNotDefined()) {
         return true;
      } else {
         return !format.getEffect().isNoEffects() ? true : ThreeDFormatConverter.needsThreeDExport(format.getEffect3D(), true);
      }
   }
}
