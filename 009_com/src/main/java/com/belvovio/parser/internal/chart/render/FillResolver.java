/*
 * Finds the solid colour for a render context from the object its context holder refers to. Style,
 * container, portion and reference holders are walked up to a fill source, and that source's
 * owner, a geometry shape or a shape element, supplies the colour. Shape, frame and colour-value
 * holders skip that walk. Which of the owner's colours is used depends on the kind of render
 * context. Most paths that find nothing return null, but a missing portion throws.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.NullReferenceException2;
import com.belvovio.parser.internal.chart.engine.render.internal.types.TypeHelper;

class FillResolver {
   public static Color2 resolveFill(RenderContext2 context) {
      DocumentContextHolder holder = context.getContextHolder();
      FillPortion fillPortion = null;
      ChartDocument fillSource = null;
      // These four holder types all lead to a fill source: a SolidFillStyle is the source itself,
      // and the others reach it through a container's fill style.
      if (TypeHelper.isInstance(holder, SolidFillStyle.class)
         || TypeHelper.isInstance(holder, FillContainer.class)
         || TypeHelper.isInstance(holder, FillPortion.class)
         || TypeHelper.isInstance(holder, FillReference.class)) {
         if (TypeHelper.isInstance(holder, SolidFillStyle.class)) {
            fillSource = (SolidFillStyle)holder;
         } else {
            FillContainer fillContainer = null;
            if (TypeHelper.isInstance(holder, FillContainer.class)) {
               fillContainer = (FillContainer)holder;
            } else {
               if (TypeHelper.isInstance(holder, FillPortion.class)) {
                  fillPortion = (FillPortion)holder;
               } else if (TypeHelper.isInstance(holder, FillReference.class)) {
                  fillPortion = ((FillReference)holder).getPortion();
               }

               // A FillReference may carry no portion, and that case throws, unlike a missing
               // container or fill style, which ends in null below.
               if (fillPortion == null) {
                  throw new NullReferenceException2("Portion couldn't be empty.");
               }

               fillContainer = fillPortion.getContainer();
            }

            if (fillContainer != null) {
               FillStyle fillStyle = fillContainer.getFillStyle();
               if (fillStyle != null) {
                  fillSource = fillStyle.getFillSource();
               }
            }
         }

         if (fillSource == null) {
            return null;
         }

         // The owner's type picks the reader: geometry shapes read their blip and shape elements
         // their properties, and any other owner gives null.
         ChartDocument owner = fillSource.getOwner();
         if (TypeHelper.isInstance(owner, GeometryShape.class)) {
            return resolveFrameFill((GeometryShape)owner, context);
         } else {
            return TypeHelper.isInstance(owner, ShapeElement.class)
               ? resolveShapeFill((ShapeElement)owner, context)
               : null;
         }
      } else if (TypeHelper.isInstance(holder, ShapeElement.class)) {
         return resolveShapeFill((ShapeElement)holder, context);
      } else if (TypeHelper.isInstance(holder, GeometryShape.class)) {
         return resolveFrameFill((PictureFrame)holder, context);
      } else {
         return TypeHelper.isInstance(holder, ColorValue.class) ? resolveColorRef((ColorValue)holder) : null;
      }
   }

   /**
    * Text, line, outline and paragraph contexts take the shape's line colour only when its colour
    * type is 3. Fill, highlight and effect contexts take the solid fill colour only when its fill
    * type is 2. Anything else gives null.
    */
   private static Color2 resolveShapeFill(ShapeElement shape, RenderContext2 context) {
      if (TypeHelper.isInstance(context, TextBody.class)
         || TypeHelper.isInstance(context, TextRun2.class)
         || TypeHelper.isInstance(context, LineStyle.class)
         || TypeHelper.isInstance(context, OutlineStyle.class)
         || TypeHelper.isInstance(context, ParagraphStyle2.class)) {
         if (shape.getProperties().getLineFill() != null && shape.getProperties().getLineFill().getLineColor().getColorType() == 3) {
            return (Color2)shape.getProperties().getLineFill().getLineColor();
         }
      } else if (TypeHelper.isInstance(context, FillFormat3.class)
         || TypeHelper.isInstance(context, HighlightFill.class)
         || TypeHelper.isInstance(context, EffectFill.class)) {
         if (shape.getProperties().getSolidFill() != null && shape.getProperties().getSolidFill().getFillType() == 2) {
            return (Color2)shape.getProperties().getSolidFill().getFillColor();
         }
      }

      return null;
   }

   /**
    * Checks run in order, so a context matching several types takes the first branch. Fill,
    * highlight and shadow contexts read the matching blip colour, text and line contexts read the
    * picture fill, and a shape without a blip gives null in every branch.
    */
   private static Color2 resolveFrameFill(PictureFrame shape, RenderContext2 context) {
      if (TypeHelper.isInstance(context, FillFormat3.class)) {
         return shape.getBlip() != null ? (Color2)shape.getBlip().getFillFormat() : null;
      } else if (TypeHelper.isInstance(context, HighlightFill.class)) {
         return shape.getBlip() != null ? (Color2)shape.getBlip().getHighlight() : null;
      } else if (TypeHelper.isInstance(context, ShadowFill.class)) {
         return shape.getBlip() != null ? (Color2)shape.getBlip().getShadow() : null;
      } else if (TypeHelper.isInstance(context, TextRun2.class)
         || TypeHelper.isInstance(context, TextBody.class)
         || TypeHelper.isInstance(context, LineStyle.class)
         || TypeHelper.isInstance(context, OutlineStyle.class)
         || TypeHelper.isInstance(context, ParagraphStyle2.class)) {
         return shape.getBlip() != null ? (Color2)shape.getBlip().getPictureFill() : null;
      } else if (TypeHelper.isInstance(context, NoFill.class)) {
         return null;
      } else {
         return TypeHelper.isInstance(context, ImageEffect.class) ? null : null;
      }
   }

   /**
    * Only a colour value of type 0 yields its value as a colour; every other type gives null.
    */
   private static Color2 resolveColorRef(ColorValue holder) {
      return holder.getType() == 0 ? (Color2)holder.getValue() : null;
   }
}
