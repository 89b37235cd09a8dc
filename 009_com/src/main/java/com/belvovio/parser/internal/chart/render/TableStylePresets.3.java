/*
 * Each private static method here builds one TableStyle for the given collection, configures it,
 * adds it to that same collection and returns it. Every setting is reached through getter chains
 * on that one style: its timeline, text formats such as ShapeAnimation1 and ShapeAnimation11, and
 * numbered parts such as Effect1, each with borders and a fill. Borders take one of two forms:
 * mode 2 with a scheme color reference and a style index, or mode 1 with settings on an explicit
 * line. The two accent methods match setter for setter and differ only in their identifier, name
 * and accent scheme color. The table-grid method sets only the text format and the first part.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.styles.ms.System.Guid;

// Builds predefined table styles and registers each one in the given style collection.
class TableStylePresets {
   /**
    * Builds the accent-5 themed style, using scheme color 8 in every accent slot, with 13 and 14
    * kept for the text colors and one top border. The collection is passed to the TableStyle
    * constructor and later receives the finished style, so the caller supplies the collection the
    * style belongs to. Because this method calls add on it, a null collection fails with a
    * NullPointerException, at the add call at the latest.
    */
   private static TableStyle createThemedStyle1Accent5(StyleCollection collection) {
      // The identifier string and display name are fixed literals. The accent-6 method below
      // repeats this body with its own pair.
      TableStyle style = new TableStyle(collection, new Guid("35758FB7-9AC5-4552-8A53-C91805E547FA"), "Themed Style 1 - Accent 5");
      // The timeline's whole-table entry uses mode 2 with a scheme color reference and a style
      // index, the same form used for borders below. Its index is 2, while the background effect
      // set next keeps the same color with index 1.
      style.getTimeline().getWholeTable().setMode((byte)2);
      style.getTimeline().getWholeTable().getColorReference().setSchemeColor(8);
      style.getTimeline().getWholeTable().setStyleIndex(2L);
      style.getTimeline().getBackgroundEffect().setMode((byte)2);
      style.getTimeline().getBackgroundEffect().getColorReference().setSchemeColor(8);
      style.getTimeline().getBackgroundEffect().setStyleIndex(1L);
      WholeTableFormat textFormat;
      (textFormat = style.getShapeAnimation1()).setBaseColorType((byte)2);
      textFormat.getBaseColor().setRed(0.0F);
      textFormat.getBaseColor().setGreen(0.0F);
      textFormat.getBaseColor().setBlue(0.0F);
      // Font color type 1 is paired with a scheme font color, 13 for this format, whereas
      // ShapeAnimation11 further down uses 14.
      textFormat.setFontColorType((byte)1);
      textFormat.getFontColor().setSchemeColor(13);
      TableStyleParts parts;
      (parts = style.getEffect1()).getLeftBorder().setMode((byte)2);
      parts.getLeftBorder().getColorReference().setSchemeColor(8);
      parts.getLeftBorder().setStyleIndex(1L);
      parts.getRightBorder().setMode((byte)2);
      parts.getRightBorder().getColorReference().setSchemeColor(8);
      parts.getRightBorder().setStyleIndex(1L);
      parts.getBottomBorder().setMode((byte)2);
      parts.getBottomBorder().getColorReference().setSchemeColor(8);
      parts.getBottomBorder().setStyleIndex(1L);
      parts.getTopBorder().setMode((byte)2);
      parts.getTopBorder().getColorReference().setSchemeColor(8);
      parts.getTopBorder().setStyleIndex(1L);
      parts.getInsideHorizontalBorder().setMode((byte)2);
      parts.getInsideHorizontalBorder().getColorReference().setSchemeColor(8);
      parts.getInsideHorizontalBorder().setStyleIndex(1L);
      parts.getInsideVerticalBorder().setMode((byte)2);
      parts.getInsideVerticalBorder().getColorReference().setSchemeColor(8);
      parts.getInsideVerticalBorder().setStyleIndex(1L);
      // Fill mode 1 uses a fill format. Type 0 here sets no color, in contrast to the type-1 fills
      // below, which always set a solid color next.
      parts.getFill().setMode((byte)1);
      parts.getFill().getFillFormat().setFillType((byte)0);
      // Effect2 gets a solid fill in scheme color 8 with one transform of kind 5 and value 0.4.
      // Effect4 below repeats exactly this fill.
      style.getEffect2().getFill().setMode((byte)1);
      style.getEffect2().getFill().getFillFormat().setFillType((byte)1);
      style.getEffect2().getFill().getFillFormat().getSolidColor().setSchemeColor(8);
      style.getEffect2().getFill().getFillFormat().getSolidColor().getTransforms().addTransform(5, 0.4F);
      // Effect4 configures only its top and bottom borders; left, right and inside borders are not
      // set for this part in this method.
      style.getEffect4().getBottomBorder().setMode((byte)2);
      style.getEffect4().getBottomBorder().getColorReference().setSchemeColor(8);
      style.getEffect4().getBottomBorder().setStyleIndex(1L);
      style.getEffect4().getTopBorder().setMode((byte)2);
      style.getEffect4().getTopBorder().getColorReference().setSchemeColor(8);
      style.getEffect4().getTopBorder().setStyleIndex(1L);
      style.getEffect4().getFill().setMode((byte)1);
      style.getEffect4().getFill().getFillFormat().setFillType((byte)1);
      style.getEffect4().getFill().getFillFormat().getSolidColor().setSchemeColor(8);
      style.getEffect4().getFill().getFillFormat().getSolidColor().getTransforms().addTransform(5, 0.4F);
      // Setting ShapeAnimation6 to mode 1 comes directly before Effect6 is configured. The same
      // pairing is repeated for 7, 8 and 11.
      style.getShapeAnimation6().setMode((byte)1);
      // Effect6's left border is the only one in this part with style index 2; its remaining
      // mode-2 borders use index 1.
      style.getEffect6().getLeftBorder().setMode((byte)2);
      style.getEffect6().getLeftBorder().getColorReference().setSchemeColor(8);
      style.getEffect6().getLeftBorder().setStyleIndex(2L);
      style.getEffect6().getRightBorder().setMode((byte)2);
      style.getEffect6().getRightBorder().getColorReference().setSchemeColor(8);
      style.getEffect6().getRightBorder().setStyleIndex(1L);
      style.getEffect6().getBottomBorder().setMode((byte)2);
      style.getEffect6().getBottomBorder().getColorReference().setSchemeColor(8);
      style.getEffect6().getBottomBorder().setStyleIndex(1L);
      style.getEffect6().getTopBorder().setMode((byte)2);
      style.getEffect6().getTopBorder().getColorReference().setSchemeColor(8);
      style.getEffect6().getTopBorder().setStyleIndex(1L);
      style.getEffect6().getInsideHorizontalBorder().setMode((byte)2);
      style.getEffect6().getInsideHorizontalBorder().getColorReference().setSchemeColor(8);
      style.getEffect6().getInsideHorizontalBorder().setStyleIndex(1L);
      // The inside vertical border switches to mode 1. It has no color reference, only a line fill
      // of type 0, the same form used for inside borders in Effect7, Effect8 and Effect11.
      style.getEffect6().getInsideVerticalBorder().setMode((byte)1);
      style.getEffect6().getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getShapeAnimation7().setMode((byte)1);
      // Effect7 mirrors Effect6, with the index-2 border moved from the left to the right side.
      style.getEffect7().getLeftBorder().setMode((byte)2);
      style.getEffect7().getLeftBorder().getColorReference().setSchemeColor(8);
      style.getEffect7().getLeftBorder().setStyleIndex(1L);
      style.getEffect7().getRightBorder().setMode((byte)2);
      style.getEffect7().getRightBorder().getColorReference().setSchemeColor(8);
      style.getEffect7().getRightBorder().setStyleIndex(2L);
      style.getEffect7().getBottomBorder().setMode((byte)2);
      style.getEffect7().getBottomBorder().getColorReference().setSchemeColor(8);
      style.getEffect7().getBottomBorder().setStyleIndex(1L);
      style.getEffect7().getTopBorder().setMode((byte)2);
      style.getEffect7().getTopBorder().getColorReference().setSchemeColor(8);
      style.getEffect7().getTopBorder().setStyleIndex(1L);
      style.getEffect7().getInsideHorizontalBorder().setMode((byte)2);
      style.getEffect7().getInsideHorizontalBorder().getColorReference().setSchemeColor(8);
      style.getEffect7().getInsideHorizontalBorder().setStyleIndex(1L);
      style.getEffect7().getInsideVerticalBorder().setMode((byte)1);
      style.getEffect7().getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getShapeAnimation8().setMode((byte)1);
      // Effect8 uses index 2 on both top and bottom borders and 1 on left and right. Its inside
      // borders and its fill are all given type 0.
      style.getEffect8().getLeftBorder().setMode((byte)2);
      style.getEffect8().getLeftBorder().getColorReference().setSchemeColor(8);
      style.getEffect8().getLeftBorder().setStyleIndex(1L);
      style.getEffect8().getRightBorder().setMode((byte)2);
      style.getEffect8().getRightBorder().getColorReference().setSchemeColor(8);
      style.getEffect8().getRightBorder().setStyleIndex(1L);
      style.getEffect8().getBottomBorder().setMode((byte)2);
      style.getEffect8().getBottomBorder().getColorReference().setSchemeColor(8);
      style.getEffect8().getBottomBorder().setStyleIndex(2L);
      style.getEffect8().getTopBorder().setMode((byte)2);
      style.getEffect8().getTopBorder().getColorReference().setSchemeColor(8);
      style.getEffect8().getTopBorder().setStyleIndex(2L);
      style.getEffect8().getInsideHorizontalBorder().setMode((byte)1);
      style.getEffect8().getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect8().getInsideVerticalBorder().setMode((byte)1);
      style.getEffect8().getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect8().getFill().setMode((byte)1);
      style.getEffect8().getFill().getFillFormat().setFillType((byte)0);
      // ShapeAnimation11 repeats the ShapeAnimation1 text setup: base color type 2 with zero
      // channels and font color type 1. It differs in using font scheme color 14 and in setting
      // mode 1, which ShapeAnimation1 does not.
      style.getShapeAnimation11().setBaseColorType((byte)2);
      style.getShapeAnimation11().getBaseColor().setRed(0.0F);
      style.getShapeAnimation11().getBaseColor().setGreen(0.0F);
      style.getShapeAnimation11().getBaseColor().setBlue(0.0F);
      style.getShapeAnimation11().setFontColorType((byte)1);
      style.getShapeAnimation11().getFontColor().setSchemeColor(14);
      style.getShapeAnimation11().setMode((byte)1);
      // Effect11 keeps scheme color 8 with index 1 on left, right and bottom borders. Its top
      // border alone switches to scheme color 14 with index 2.
      style.getEffect11().getLeftBorder().setMode((byte)2);
      style.getEffect11().getLeftBorder().getColorReference().setSchemeColor(8);
      style.getEffect11().getLeftBorder().setStyleIndex(1L);
      style.getEffect11().getRightBorder().setMode((byte)2);
      style.getEffect11().getRightBorder().getColorReference().setSchemeColor(8);
      style.getEffect11().getRightBorder().setStyleIndex(1L);
      style.getEffect11().getBottomBorder().setMode((byte)2);
      style.getEffect11().getBottomBorder().getColorReference().setSchemeColor(8);
      style.getEffect11().getBottomBorder().setStyleIndex(1L);
      style.getEffect11().getTopBorder().setMode((byte)2);
      style.getEffect11().getTopBorder().getColorReference().setSchemeColor(14);
      style.getEffect11().getTopBorder().setStyleIndex(2L);
      style.getEffect11().getInsideHorizontalBorder().setMode((byte)1);
      style.getEffect11().getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect11().getInsideVerticalBorder().setMode((byte)1);
      style.getEffect11().getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
      // Effect11's solid fill uses scheme color 8 with no transform. The Effect2 and Effect4 fills
      // add a kind-5 transform of 0.4.
      style.getEffect11().getFill().setMode((byte)1);
      style.getEffect11().getFill().getFillFormat().setFillType((byte)1);
      style.getEffect11().getFill().getFillFormat().getSolidColor().setSchemeColor(8);
      // Adding is the last step, so every part is set before the style is registered. The returned
      // object is the same one passed to add.
      collection.add(style);
      return style;
   }

   /**
    * Builds the accent-6 themed style with the same setter sequence as the accent-5 method, using
    * scheme color 9 wherever that method uses 8. Scheme colors 13 and 14 and every mode, style
    * index and transform value stay the same. For example, its Effect2 fill is a type-1 solid fill
    * in scheme color 9 with a kind-5 transform of 0.4. Any change made to one accent method has to
    * be copied into the other to keep them matching.
    */
   private static TableStyle createThemedStyle1Accent6(StyleCollection collection) {
      TableStyle style = new TableStyle(collection, new Guid("08FB837D-C827-4EFA-A057-4D05807E0F7C"), "Themed Style 1 - Accent 6");
      style.getTimeline().getWholeTable().setMode((byte)2);
      // Like the accent-5 version, the whole-table entry uses index 2 and the background effect
      // uses index 1, both now with scheme color 9.
      style.getTimeline().getWholeTable().getColorReference().setSchemeColor(9);
      style.getTimeline().getWholeTable().setStyleIndex(2L);
      style.getTimeline().getBackgroundEffect().setMode((byte)2);
      style.getTimeline().getBackgroundEffect().getColorReference().setSchemeColor(9);
      style.getTimeline().getBackgroundEffect().setStyleIndex(1L);
      WholeTableFormat textFormat;
      (textFormat = style.getShapeAnimation1()).setBaseColorType((byte)2);
      textFormat.getBaseColor().setRed(0.0F);
      textFormat.getBaseColor().setGreen(0.0F);
      textFormat.getBaseColor().setBlue(0.0F);
      textFormat.setFontColorType((byte)1);
      textFormat.getFontColor().setSchemeColor(13);
      TableStyleParts parts;
      (parts = style.getEffect1()).getLeftBorder().setMode((byte)2);
      parts.getLeftBorder().getColorReference().setSchemeColor(9);
      parts.getLeftBorder().setStyleIndex(1L);
      parts.getRightBorder().setMode((byte)2);
      parts.getRightBorder().getColorReference().setSchemeColor(9);
      parts.getRightBorder().setStyleIndex(1L);
      parts.getBottomBorder().setMode((byte)2);
      parts.getBottomBorder().getColorReference().setSchemeColor(9);
      parts.getBottomBorder().setStyleIndex(1L);
      parts.getTopBorder().setMode((byte)2);
      parts.getTopBorder().getColorReference().setSchemeColor(9);
      parts.getTopBorder().setStyleIndex(1L);
      parts.getInsideHorizontalBorder().setMode((byte)2);
      parts.getInsideHorizontalBorder().getColorReference().setSchemeColor(9);
      parts.getInsideHorizontalBorder().setStyleIndex(1L);
      parts.getInsideVerticalBorder().setMode((byte)2);
      parts.getInsideVerticalBorder().getColorReference().setSchemeColor(9);
      parts.getInsideVerticalBorder().setStyleIndex(1L);
      parts.getFill().setMode((byte)1);
      parts.getFill().getFillFormat().setFillType((byte)0);
      // The Effect2 and Effect4 fills both use scheme color 9 with transform kind 5 and value 0.4.
      style.getEffect2().getFill().setMode((byte)1);
      style.getEffect2().getFill().getFillFormat().setFillType((byte)1);
      style.getEffect2().getFill().getFillFormat().getSolidColor().setSchemeColor(9);
      style.getEffect2().getFill().getFillFormat().getSolidColor().getTransforms().addTransform(5, 0.4F);
      style.getEffect4().getBottomBorder().setMode((byte)2);
      style.getEffect4().getBottomBorder().getColorReference().setSchemeColor(9);
      style.getEffect4().getBottomBorder().setStyleIndex(1L);
      style.getEffect4().getTopBorder().setMode((byte)2);
      style.getEffect4().getTopBorder().getColorReference().setSchemeColor(9);
      style.getEffect4().getTopBorder().setStyleIndex(1L);
      style.getEffect4().getFill().setMode((byte)1);
      style.getEffect4().getFill().getFillFormat().setFillType((byte)1);
      style.getEffect4().getFill().getFillFormat().getSolidColor().setSchemeColor(9);
      style.getEffect4().getFill().getFillFormat().getSolidColor().getTransforms().addTransform(5, 0.4F);
      style.getShapeAnimation6().setMode((byte)1);
      style.getEffect6().getLeftBorder().setMode((byte)2);
      style.getEffect6().getLeftBorder().getColorReference().setSchemeColor(9);
      // The single index-2 border moves around the parts as in accent 5: left in Effect6, right in
      // Effect7, and top and bottom in Effect8.
      style.getEffect6().getLeftBorder().setStyleIndex(2L);
      style.getEffect6().getRightBorder().setMode((byte)2);
      style.getEffect6().getRightBorder().getColorReference().setSchemeColor(9);
      style.getEffect6().getRightBorder().setStyleIndex(1L);
      style.getEffect6().getBottomBorder().setMode((byte)2);
      style.getEffect6().getBottomBorder().getColorReference().setSchemeColor(9);
      style.getEffect6().getBottomBorder().setStyleIndex(1L);
      style.getEffect6().getTopBorder().setMode((byte)2);
      style.getEffect6().getTopBorder().getColorReference().setSchemeColor(9);
      style.getEffect6().getTopBorder().setStyleIndex(1L);
      style.getEffect6().getInsideHorizontalBorder().setMode((byte)2);
      style.getEffect6().getInsideHorizontalBorder().getColorReference().setSchemeColor(9);
      style.getEffect6().getInsideHorizontalBorder().setStyleIndex(1L);
      style.getEffect6().getInsideVerticalBorder().setMode((byte)1);
      style.getEffect6().getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getShapeAnimation7().setMode((byte)1);
      style.getEffect7().getLeftBorder().setMode((byte)2);
      style.getEffect7().getLeftBorder().getColorReference().setSchemeColor(9);
      style.getEffect7().getLeftBorder().setStyleIndex(1L);
      style.getEffect7().getRightBorder().setMode((byte)2);
      style.getEffect7().getRightBorder().getColorReference().setSchemeColor(9);
      style.getEffect7().getRightBorder().setStyleIndex(2L);
      style.getEffect7().getBottomBorder().setMode((byte)2);
      style.getEffect7().getBottomBorder().getColorReference().setSchemeColor(9);
      style.getEffect7().getBottomBorder().setStyleIndex(1L);
      style.getEffect7().getTopBorder().setMode((byte)2);
      style.getEffect7().getTopBorder().getColorReference().setSchemeColor(9);
      style.getEffect7().getTopBorder().setStyleIndex(1L);
      style.getEffect7().getInsideHorizontalBorder().setMode((byte)2);
      style.getEffect7().getInsideHorizontalBorder().getColorReference().setSchemeColor(9);
      style.getEffect7().getInsideHorizontalBorder().setStyleIndex(1L);
      style.getEffect7().getInsideVerticalBorder().setMode((byte)1);
      style.getEffect7().getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getShapeAnimation8().setMode((byte)1);
      style.getEffect8().getLeftBorder().setMode((byte)2);
      style.getEffect8().getLeftBorder().getColorReference().setSchemeColor(9);
      style.getEffect8().getLeftBorder().setStyleIndex(1L);
      style.getEffect8().getRightBorder().setMode((byte)2);
      style.getEffect8().getRightBorder().getColorReference().setSchemeColor(9);
      style.getEffect8().getRightBorder().setStyleIndex(1L);
      style.getEffect8().getBottomBorder().setMode((byte)2);
      style.getEffect8().getBottomBorder().getColorReference().setSchemeColor(9);
      style.getEffect8().getBottomBorder().setStyleIndex(2L);
      style.getEffect8().getTopBorder().setMode((byte)2);
      style.getEffect8().getTopBorder().getColorReference().setSchemeColor(9);
      style.getEffect8().getTopBorder().setStyleIndex(2L);
      style.getEffect8().getInsideHorizontalBorder().setMode((byte)1);
      style.getEffect8().getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect8().getInsideVerticalBorder().setMode((byte)1);
      style.getEffect8().getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect8().getFill().setMode((byte)1);
      style.getEffect8().getFill().getFillFormat().setFillType((byte)0);
      style.getShapeAnimation11().setBaseColorType((byte)2);
      style.getShapeAnimation11().getBaseColor().setRed(0.0F);
      style.getShapeAnimation11().getBaseColor().setGreen(0.0F);
      style.getShapeAnimation11().getBaseColor().setBlue(0.0F);
      style.getShapeAnimation11().setFontColorType((byte)1);
      // Font scheme color 14 for ShapeAnimation11 does not follow the accent; it matches the
      // accent-5 method.
      style.getShapeAnimation11().getFontColor().setSchemeColor(14);
      style.getShapeAnimation11().setMode((byte)1);
      style.getEffect11().getLeftBorder().setMode((byte)2);
      style.getEffect11().getLeftBorder().getColorReference().setSchemeColor(9);
      style.getEffect11().getLeftBorder().setStyleIndex(1L);
      style.getEffect11().getRightBorder().setMode((byte)2);
      style.getEffect11().getRightBorder().getColorReference().setSchemeColor(9);
      style.getEffect11().getRightBorder().setStyleIndex(1L);
      style.getEffect11().getBottomBorder().setMode((byte)2);
      style.getEffect11().getBottomBorder().getColorReference().setSchemeColor(9);
      style.getEffect11().getBottomBorder().setStyleIndex(1L);
      style.getEffect11().getTopBorder().setMode((byte)2);
      // As in accent 5, Effect11's top border uses 14 rather than the accent color, with style
      // index 2.
      style.getEffect11().getTopBorder().getColorReference().setSchemeColor(14);
      style.getEffect11().getTopBorder().setStyleIndex(2L);
      style.getEffect11().getInsideHorizontalBorder().setMode((byte)1);
      style.getEffect11().getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect11().getInsideVerticalBorder().setMode((byte)1);
      style.getEffect11().getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect11().getFill().setMode((byte)1);
      style.getEffect11().getFill().getFillFormat().setFillType((byte)1);
      // The Effect11 fill takes the accent color 9 with no transform.
      style.getEffect11().getFill().getFillFormat().getSolidColor().setSchemeColor(9);
      // The style is registered only after all settings are applied, then the same object is
      // returned.
      collection.add(style);
      return style;
   }

   /**
    * Builds the table-grid style without using the timeline: only ShapeAnimation1 and Effect1 are
    * configured. Every color here is scheme color 1, for both the font and each border.
    */
   private static TableStyle createNoStyleTableGrid(StyleCollection collection) {
      TableStyle style = new TableStyle(collection, new Guid("5940675A-B579-460E-94D1-54222C63F5DA"), "No Style, Table Grid");
      WholeTableFormat textFormat;
      (textFormat = style.getShapeAnimation1()).setBaseColorType((byte)2);
      textFormat.getBaseColor().setRed(0.0F);
      textFormat.getBaseColor().setGreen(0.0F);
      textFormat.getBaseColor().setBlue(0.0F);
      textFormat.setFontColorType((byte)1);
      textFormat.getFontColor().setSchemeColor(1);
      TableStyleParts parts;
      (parts = style.getEffect1()).getLeftBorder().setMode((byte)1);
      parts.getLeftBorder().getLine().getLineFill().setFillType((byte)1);
      parts.getLeftBorder().getLine().getLineFill().getSolidColor().setSchemeColor(1);
      parts.getLeftBorder().getLine().setWidth(1.0D);
      parts.getLeftBorder().getLine().setLineStyle((byte)0);
      parts.getRightBorder().setMode((byte)1);
      parts.getRightBorder().getLine().getLineFill().setFillType((byte)1);
      parts.getRightBorder().getLine().getLineFill().getSolidColor().setSchemeColor(1);
      parts.getRightBorder().getLine().setWidth(1.0D);
      parts.getRightBorder().getLine().setLineStyle((byte)0);
      parts.getBottomBorder().setMode((byte)1);
      parts.getBottomBorder().getLine().getLineFill().setFillType((byte)1);
      parts.getBottomBorder().getLine().getLineFill().getSolidColor().setSchemeColor(1);
      parts.getBottomBorder().getLine().setWidth(1.0D);
      parts.getBottomBorder().getLine().setLineStyle((byte)0);
      parts.getTopBorder().setMode((byte)1);
      parts.getTopBorder().getLine().getLineFill().setFillType((byte)1);
      parts.getTopBorder().getLine().getLineFill().getSolidColor().setSchemeColor(1);
      parts.getTopBorder().getLine().setWidth(1.0D);
      parts.getTopBorder().getLine().setLineStyle((byte)0);
      parts.getInsideHorizontalBorder().setMode((byte)1);
      parts.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)1);
      parts.getInsideHorizontalBorder().getLine().getLineFill().getSolidColor().setSchemeColor(1);
      parts.getInsideHorizontalBorder().getLine().setWidth(1.0D);
      parts.getInsideHorizontalBorder().getLine().setLineStyle((byte)0);
      parts.getInsideVerticalBorder().setMode((byte)1);
      parts.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)1);
      parts.getInsideVerticalBorder().getLine().getLineFill().getSolidColor().setSchemeColor(1);
      parts.getInsideVerticalBorder().getLine().setWidth(1.0D);
      parts.getInsideVerticalBorder().getLine().setLineStyle((byte)0);
      // The table part's fill is mode 1 with type 0 and no color set, so only the borders carry
      // scheme color 1.
      parts.getFill().setMode((byte)1);
      parts.getFill().getFillFormat().setFillType((byte)0);
      // As in the other methods, the style is added once every border is set, and the same
      // instance is returned.
      collection.add(style);
      return style;
   }

   /**
    * Builds the first themed style-2 variant. It uses scheme color 4 for the timeline and the
    * outer borders of Effect1, and 14 for fills, text and the single-edge borders of the later
    * parts. It touches more parts than the themed style-1 methods: Effect9, Effect10 and Effect12
    * are set only here.
    */
   private static TableStyle createThemedStyle2Accent1(StyleCollection collection) {
      TableStyle style = new TableStyle(collection, new Guid("D113A9D2-9D6B-4929-AA2D-F23B5EE8CBE7"), "Themed Style 2 - Accent 1");
      // Both timeline entries use style index 3, unlike the 2 and 1 pair in the themed style-1
      // methods.
      style.getTimeline().getWholeTable().setMode((byte)2);
      style.getTimeline().getWholeTable().getColorReference().setSchemeColor(4);
      style.getTimeline().getWholeTable().setStyleIndex(3L);
      style.getTimeline().getBackgroundEffect().setMode((byte)2);
      style.getTimeline().getBackgroundEffect().getColorReference().setSchemeColor(4);
      style.getTimeline().getBackgroundEffect().setStyleIndex(3L);
      WholeTableFormat textFormat;
      (textFormat = style.getShapeAnimation1()).setBaseColorType((byte)2);
      textFormat.getBaseColor().setRed(0.0F);
      textFormat.getBaseColor().setGreen(0.0F);
      textFormat.getBaseColor().setBlue(0.0F);
      textFormat.setFontColorType((byte)1);
      textFormat.getFontColor().setSchemeColor(14);
      TableStyleParts parts;
      (parts = style.getEffect1()).getLeftBorder().setMode((byte)2);
      parts.getLeftBorder().getColorReference().setSchemeColor(4);
      parts.getLeftBorder().getColorReference().getTransforms().addTransform(0, 0.5F);
      parts.getLeftBorder().setStyleIndex(1L);
      parts.getRightBorder().setMode((byte)2);
      parts.getRightBorder().getColorReference().setSchemeColor(4);
      parts.getRightBorder().getColorReference().getTransforms().addTransform(0, 0.5F);
      parts.getRightBorder().setStyleIndex(1L);
      parts.getBottomBorder().setMode((byte)2);
      parts.getBottomBorder().getColorReference().setSchemeColor(4);
      parts.getBottomBorder().getColorReference().getTransforms().addTransform(0, 0.5F);
      parts.getBottomBorder().setStyleIndex(1L);
      parts.getTopBorder().setMode((byte)2);
      parts.getTopBorder().getColorReference().setSchemeColor(4);
      parts.getTopBorder().getColorReference().getTransforms().addTransform(0, 0.5F);
      parts.getTopBorder().setStyleIndex(1L);
      // Inside borders use mode 1 with a type-0 line fill rather than a color reference, so only
      // the four outer edges get scheme color 4.
      parts.getInsideHorizontalBorder().setMode((byte)1);
      parts.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
      parts.getInsideVerticalBorder().setMode((byte)1);
      parts.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
      parts.getFill().setMode((byte)1);
      parts.getFill().getFillFormat().setFillType((byte)0);
      // Effect2 and Effect4 get only a fill, with no borders. It is a solid fill in scheme color
      // 14 with a kind-5 transform of 0.2, where themed style 1 uses 0.4.
      style.getEffect2().getFill().setMode((byte)1);
      style.getEffect2().getFill().getFillFormat().setFillType((byte)1);
      style.getEffect2().getFill().getFillFormat().getSolidColor().setSchemeColor(14);
      style.getEffect2().getFill().getFillFormat().getSolidColor().getTransforms().addTransform(5, 0.2F);
      style.getEffect4().getFill().setMode((byte)1);
      style.getEffect4().getFill().getFillFormat().setFillType((byte)1);
      style.getEffect4().getFill().getFillFormat().getSolidColor().setSchemeColor(14);
      style.getEffect4().getFill().getFillFormat().getSolidColor().getTransforms().addTransform(5, 0.2F);
      // Effect6, Effect7 and Effect8 each set one border, left, right and bottom in turn, all
      // scheme color 14 with style index 2. Each is preceded by setting the matching
      // ShapeAnimation number to mode 1.
      style.getShapeAnimation6().setMode((byte)1);
      style.getEffect6().getLeftBorder().setMode((byte)2);
      style.getEffect6().getLeftBorder().getColorReference().setSchemeColor(14);
      style.getEffect6().getLeftBorder().setStyleIndex(2L);
      style.getShapeAnimation7().setMode((byte)1);
      style.getEffect7().getRightBorder().setMode((byte)2);
      style.getEffect7().getRightBorder().getColorReference().setSchemeColor(14);
      style.getEffect7().getRightBorder().setStyleIndex(2L);
      style.getShapeAnimation8().setMode((byte)1);
      style.getEffect8().getBottomBorder().setMode((byte)2);
      style.getEffect8().getBottomBorder().getColorReference().setSchemeColor(14);
      style.getEffect8().getBottomBorder().setStyleIndex(2L);
      // Effect8 also gets a type-0 fill. Effect6 and Effect7 have no fill set in this method.
      style.getEffect8().getFill().setMode((byte)1);
      style.getEffect8().getFill().getFillFormat().setFillType((byte)0);
      // Effect9 sets its left and bottom borders, and Effect10 its right and bottom borders. All
      // four use mode 1 with a type-0 line fill and no color.
      style.getEffect9().getLeftBorder().setMode((byte)1);
      style.getEffect9().getLeftBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect9().getBottomBorder().setMode((byte)1);
      style.getEffect9().getBottomBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect10().getRightBorder().setMode((byte)1);
      style.getEffect10().getRightBorder().getLine().getLineFill().setFillType((byte)0);
      style.getEffect10().getBottomBorder().setMode((byte)1);
      style.getEffect10().getBottomBorder().getLine().getLineFill().setFillType((byte)0);
      // ShapeAnimation11 is set to mode 1 only; unlike the themed style-1 methods, no base or font
      // colors are set on it here.
      style.getShapeAnimation11().setMode((byte)1);
      // Effect11's top border is the only border in these methods with style index 3, in scheme
      // color 14. It is followed by a type-0 fill.
      style.getEffect11().getTopBorder().setMode((byte)2);
      style.getEffect11().getTopBorder().getColorReference().setSchemeColor(14);
      style.getEffect11().getTopBorder().setStyleIndex(3L);
      style.getEffect11().getFill().setMode((byte)1);
      style.getEffect11().getFill().getFillFormat().setFillType((byte)0);
      // Effect12 appears only in this method, setting a single top border with mode 1 and a type-0
      // line fill.
      style.getEffect12().getTopBorder().setMode((byte)1);
      style.getEffect12().getTopBorder().getLine().getLineFill().setFillType((byte)0);
      // Registration is again the final step, and the same instance is returned.
      collection.add(style);
      return style;
   }

}
