/*
 * Moves an axis's fill, line, effect and text formatting between an IAxisFormat and chart shape
 * properties, in both directions. applyAxisFormat copies from ShapeProperties into the format.
 * loadAxisFormat copies the format into a ShapeHandler's properties, but only when
 * hasNonDefaultFormat reports a change.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.ShapeHandler;
import com.aspose.slides.chartxml.ShapeProperties;

class AxisFormatUtil
{
	public static void applyAxisFormat(final IAxisFormat axisformat, ShapeProperties ax, ConversionContext ctx)
     {
         // A missing properties element leaves the format as it is.
         if (ax == null)
         {
             return;
         }
         // Axis properties may carry only fill, line, effect and text; any geometry, transform,
         // blip or style reference throws ParseException.
         if (ax.getGeometry() == null && ax.getTransform() == null && ax.getBlip() == null && ax.getStyleRef() == null)
         {
             FillTypeXml.readFillElement(axisformat.getFill(), ax.getFill(), ctx);
             LineFormatMapper.readLineFormat(axisformat.getLine(), ax.getLine());
             EffectFormatConverter.readEffectFormat(axisformat.getEffect(), ax.getEffect(), ctx);
             applyTextProperties(axisformat, ax);
         }
         else
         {
             throw new com.aspose.slides.p6a2feef8.convert.ParseException();
         }
     }

     /**
      * The cast needs the concrete AxisFormat; any other IAxisFormat fails with
      * ClassCastException.
      */
     private static void applyTextProperties(final IAxisFormat axisformat, ShapeProperties ax)
     {
         ((AxisFormat)axisformat).getTextProperties().applyTextBody(ax.getTextBody());
     }

     public static void loadAxisFormat(final IAxisFormat value, ShapeHandler info, PresentationResourceCache presentationData)
     {
         if (!hasNonDefaultFormat(value))
         {
             return;
         }
         ShapeProperties z = info.getProperties();
         FillTypeXml.writeFillElement(value.getFill(), z.fill, presentationData);
         LineFormatMapper.readShapeLine(value.getLine(), z.line);
         EffectFormatConverter.writeEffectFormat(value.getEffect(), z.effect, presentationData);
         storeTextProperties(value, z);
     }

     private static void storeTextProperties(final IAxisFormat axisFormat, ShapeProperties z)
     {
         final TextProperties textProperties = ((AxisFormat)axisFormat).getTextProperties();

         z.textStyle.copyFrom(textProperties.getTextBody());
     }


    /**
     * Fill type other than -1, a defined line or any effect counts as non-default.
     */
    static boolean hasNonDefaultFormat(final IAxisFormat fmt)
     {
         return fmt.getFill().getFillType() != -1 || !fmt.getLine().isFormatNotDefined() || !fmt.getEffect().isNoEffects();
     }
}
