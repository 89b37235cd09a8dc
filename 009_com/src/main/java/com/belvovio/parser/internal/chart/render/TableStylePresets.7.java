/*
 * Builds five fixed table styles, each identified by a Guid and a display name, and adds each one
 * to the StyleCollection passed in. Every builder follows the same order: it constructs a
 * TableStyle tied to the collection, then sets colors, borders and fills on its numbered
 * ShapeAnimation and Effect parts, then calls collection.add and returns the same instance. The
 * builders share no state with each other, so each can be called on its own and in any order. Two
 * recurring encodings run through all of them: style kind 1 goes with an explicit line or fill,
 * and style kind 2 goes with a reference color plus a reference index.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.presentation.tables.ms.System.Guid;

// Builders that create built-in table style presets and register each one with the style collection.
class TableStylePresets {

    // ==== Medium Style 2 - Accent 4 ====
    private static TableStyle buildMediumStyle2Accent4(StyleCollection collection) {
        // The collection is given to the constructor and is also the target of add at the end.
        // Changing the Guid or the name here changes only this preset, because each builder builds
        // its own style.
        TableStyle ts = new TableStyle(collection,
            new Guid("00A15C55-8517-42AA-B614-E9B94910E393"), "Medium Style 2 - Accent 4");

        // Whole table text colors
        PartStyleContext wt = ts.getShapeAnimation1();
        // In this file, first color kind 2 is always followed by a color index or by RGB
        // components, and second color kind 1 is always followed by a scheme color. Here the
        // second color is scheme 13, while the borders and the later ShapeAnimation parts use 14.
        wt.setFirstColorKind((byte) 2);
        wt.getFirstColor().setColorIndex(7);
        wt.setSecondColorKind((byte) 1);
        wt.getSecondColor().setSchemeColor(13);

        // All 6 borders: scheme color 14, width 1
        TableStyleParts borders = ts.getEffect1();
        // Style kind 1 means the border is described by its own line. The line's fill type 1 is
        // the value this file pairs with a color, and every line gets both a width and a line
        // style. Each of the six borders repeats the same five calls, so changing one border does
        // not change the others.
        borders.getLeftBorder().setStyleKind((byte) 1);
        borders.getLeftBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getLeftBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        // This width of 1.0 is the baseline that the later single-edge borders are measured
        // against. For example, Effect8's bottom border and Effect11's top border use 3.0, which
        // is three times as wide.
        borders.getLeftBorder().getLine().setWidth(1.0);
        borders.getLeftBorder().getLine().setLineStyle((byte) 0);

        borders.getRightBorder().setStyleKind((byte) 1);
        borders.getRightBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getRightBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        borders.getRightBorder().getLine().setWidth(1.0);
        borders.getRightBorder().getLine().setLineStyle((byte) 0);

        borders.getBottomBorder().setStyleKind((byte) 1);
        borders.getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        borders.getBottomBorder().getLine().setWidth(1.0);
        borders.getBottomBorder().getLine().setLineStyle((byte) 0);

        borders.getTopBorder().setStyleKind((byte) 1);
        borders.getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        borders.getTopBorder().getLine().setWidth(1.0);
        borders.getTopBorder().getLine().setLineStyle((byte) 0);

        // The two inside borders get the same values as the four outer ones, so every edge drawn
        // from Effect1 shares one color and width.
        borders.getInsideHorizontalBorder().setStyleKind((byte) 1);
        borders.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getInsideHorizontalBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        borders.getInsideHorizontalBorder().getLine().setWidth(1.0);
        borders.getInsideHorizontalBorder().getLine().setLineStyle((byte) 0);

        borders.getInsideVerticalBorder().setStyleKind((byte) 1);
        borders.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getInsideVerticalBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        borders.getInsideVerticalBorder().getLine().setWidth(1.0);
        borders.getInsideVerticalBorder().getLine().setLineStyle((byte) 0);

        // Whole table fill: accent with a 0.2 transform
        borders.getFillStyle().setStyleKind((byte) 1);
        // The Effect1 fill uses scheme color 7, which is separate from the border color 14. It
        // carries one transform of kind 0 with factor 0.2.
        borders.getFillStyle().getFill().setFillType((byte) 1);
        borders.getFillStyle().getFill().getColor().setSchemeColor(7);
        borders.getFillStyle().getFill().getColor().getTransforms().addTransform(0, 0.2F);

        // Accent fill with a 0.4 transform
        ts.getEffect2().getFillStyle().setStyleKind((byte) 1);
        // Effect2 uses the same scheme color 7 and transform kind 0 as Effect1, but with factor
        // 0.4, which is twice the 0.2 used on Effect1.
        ts.getEffect2().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect2().getFillStyle().getFill().getColor().setSchemeColor(7);
        ts.getEffect2().getFillStyle().getFill().getColor().getTransforms().addTransform(0, 0.4F);

        // Accent fill with a 0.4 transform
        ts.getEffect4().getFillStyle().setStyleKind((byte) 1);
        // Effect4 gets exactly the same fill as Effect2, but through its own calls. A change to
        // one of them must be copied to the other by hand if the two should stay equal.
        ts.getEffect4().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect4().getFillStyle().getFill().getColor().setSchemeColor(7);
        ts.getEffect4().getFillStyle().getFill().getColor().getTransforms().addTransform(0, 0.4F);

        // Unlike ShapeAnimation1, this part also gets style kind 1. Its second color is scheme 14,
        // not 13, and ShapeAnimation7, 8 and 11 below repeat this block unchanged.
        ts.getShapeAnimation6().setFirstColorKind((byte) 2);
        ts.getShapeAnimation6().getFirstColor().setColorIndex(7);
        ts.getShapeAnimation6().setSecondColorKind((byte) 1);
        ts.getShapeAnimation6().getSecondColor().setSchemeColor(14);
        ts.getShapeAnimation6().setStyleKind((byte) 1);
        // The Effect6 and Effect7 fills use scheme 7 with no transform, so they differ from the
        // transformed fills on Effect1, 2 and 4.
        ts.getEffect6().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect6().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect6().getFillStyle().getFill().getColor().setSchemeColor(7);

        ts.getShapeAnimation7().setFirstColorKind((byte) 2);
        ts.getShapeAnimation7().getFirstColor().setColorIndex(7);
        ts.getShapeAnimation7().setSecondColorKind((byte) 1);
        ts.getShapeAnimation7().getSecondColor().setSchemeColor(14);
        ts.getShapeAnimation7().setStyleKind((byte) 1);
        ts.getEffect7().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect7().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect7().getFillStyle().getFill().getColor().setSchemeColor(7);

        ts.getShapeAnimation8().setFirstColorKind((byte) 2);
        ts.getShapeAnimation8().getFirstColor().setColorIndex(7);
        ts.getShapeAnimation8().setSecondColorKind((byte) 1);
        ts.getShapeAnimation8().getSecondColor().setSchemeColor(14);
        ts.getShapeAnimation8().setStyleKind((byte) 1);
        // Effect8 sets only its bottom border plus a fill. Its width of 3.0 against the 1.0 used
        // in Effect1 gives a heavier single edge; its other edges are left as they were built.
        ts.getEffect8().getBottomBorder().setStyleKind((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        ts.getEffect8().getBottomBorder().getLine().setWidth(3.0);
        ts.getEffect8().getBottomBorder().getLine().setLineStyle((byte) 0);
        ts.getEffect8().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect8().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect8().getFillStyle().getFill().getColor().setSchemeColor(7);

        ts.getShapeAnimation11().setFirstColorKind((byte) 2);
        ts.getShapeAnimation11().getFirstColor().setColorIndex(7);
        ts.getShapeAnimation11().setSecondColorKind((byte) 1);
        ts.getShapeAnimation11().getSecondColor().setSchemeColor(14);
        ts.getShapeAnimation11().setStyleKind((byte) 1);
        // Effect11 mirrors Effect8 but uses the top border instead of the bottom one, with the
        // same width of 3.0 and line style 0.
        ts.getEffect11().getTopBorder().setStyleKind((byte) 1);
        ts.getEffect11().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        ts.getEffect11().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        ts.getEffect11().getTopBorder().getLine().setWidth(3.0);
        ts.getEffect11().getTopBorder().getLine().setLineStyle((byte) 0);
        ts.getEffect11().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect11().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect11().getFillStyle().getFill().getColor().setSchemeColor(7);

        // The style is added only after every part has been set, and the same object is returned.
        // Each call adds a new instance with the same Guid and name, and nothing in this method
        // checks whether one is already present.
        collection.add(ts);
        return ts;
    }

    // ==== Medium Style 2 - Accent 5 ====
    private static TableStyle buildMediumStyle2Accent5(StyleCollection collection) {
        // This builder matches Medium Style 2 - Accent 4 call for call, except that every fill
        // uses scheme color 8 instead of 7. The borders stay at 14 and the text colors stay the
        // same.
        TableStyle ts = new TableStyle(collection,
            new Guid("7DF18680-E054-41AD-8BC1-D1AEF772440D"), "Medium Style 2 - Accent 5");

        PartStyleContext wt = ts.getShapeAnimation1();
        wt.setFirstColorKind((byte) 2);
        wt.getFirstColor().setColorIndex(7);
        wt.setSecondColorKind((byte) 1);
        wt.getSecondColor().setSchemeColor(13);

        // b is only a short local alias for Effect1; every border and fill call below goes through
        // it.
        TableStyleParts b = ts.getEffect1();
        // All 6 borders: scheme color 14, width 1
        b.getLeftBorder().setStyleKind((byte) 1);
        b.getLeftBorder().getLine().getLineFill().setFillType((byte) 1);
        b.getLeftBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        b.getLeftBorder().getLine().setWidth(1.0);
        b.getLeftBorder().getLine().setLineStyle((byte) 0);
        b.getRightBorder().setStyleKind((byte) 1);
        b.getRightBorder().getLine().getLineFill().setFillType((byte) 1);
        b.getRightBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        b.getRightBorder().getLine().setWidth(1.0);
        b.getRightBorder().getLine().setLineStyle((byte) 0);
        b.getBottomBorder().setStyleKind((byte) 1);
        b.getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        b.getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        b.getBottomBorder().getLine().setWidth(1.0);
        b.getBottomBorder().getLine().setLineStyle((byte) 0);
        b.getTopBorder().setStyleKind((byte) 1);
        b.getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        b.getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        b.getTopBorder().getLine().setWidth(1.0);
        b.getTopBorder().getLine().setLineStyle((byte) 0);
        b.getInsideHorizontalBorder().setStyleKind((byte) 1);
        b.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 1);
        b.getInsideHorizontalBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        b.getInsideHorizontalBorder().getLine().setWidth(1.0);
        b.getInsideHorizontalBorder().getLine().setLineStyle((byte) 0);
        b.getInsideVerticalBorder().setStyleKind((byte) 1);
        b.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 1);
        b.getInsideVerticalBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        b.getInsideVerticalBorder().getLine().setWidth(1.0);
        b.getInsideVerticalBorder().getLine().setLineStyle((byte) 0);
        // Whole table fill: accent with a 0.2 transform
        b.getFillStyle().setStyleKind((byte) 1);
        b.getFillStyle().getFill().setFillType((byte) 1);
        // This is scheme 8 with transform kind 0 and factor 0.2, the same factor used on Effect1
        // in the Accent 4 builder.
        b.getFillStyle().getFill().getColor().setSchemeColor(8);
        b.getFillStyle().getFill().getColor().getTransforms().addTransform(0, 0.2F);

        // Accent fill with a 0.4 transform
        ts.getEffect2().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect2().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect2().getFillStyle().getFill().getColor().setSchemeColor(8);
        ts.getEffect2().getFillStyle().getFill().getColor().getTransforms().addTransform(0, 0.4F);
        // Accent fill with a 0.4 transform
        ts.getEffect4().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect4().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect4().getFillStyle().getFill().getColor().setSchemeColor(8);
        ts.getEffect4().getFillStyle().getFill().getColor().getTransforms().addTransform(0, 0.4F);

        // The first color index stays 7 here, just as in the Accent 4 builder, even though the
        // fills moved to scheme 8. Only the fill scheme colors track the accent variant.
        ts.getShapeAnimation6().setFirstColorKind((byte) 2);
        ts.getShapeAnimation6().getFirstColor().setColorIndex(7);
        ts.getShapeAnimation6().setSecondColorKind((byte) 1);
        ts.getShapeAnimation6().getSecondColor().setSchemeColor(14);
        ts.getShapeAnimation6().setStyleKind((byte) 1);
        ts.getEffect6().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect6().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect6().getFillStyle().getFill().getColor().setSchemeColor(8);

        ts.getShapeAnimation7().setFirstColorKind((byte) 2);
        ts.getShapeAnimation7().getFirstColor().setColorIndex(7);
        ts.getShapeAnimation7().setSecondColorKind((byte) 1);
        ts.getShapeAnimation7().getSecondColor().setSchemeColor(14);
        ts.getShapeAnimation7().setStyleKind((byte) 1);
        ts.getEffect7().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect7().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect7().getFillStyle().getFill().getColor().setSchemeColor(8);

        ts.getShapeAnimation8().setFirstColorKind((byte) 2);
        ts.getShapeAnimation8().getFirstColor().setColorIndex(7);
        ts.getShapeAnimation8().setSecondColorKind((byte) 1);
        ts.getShapeAnimation8().getSecondColor().setSchemeColor(14);
        ts.getShapeAnimation8().setStyleKind((byte) 1);
        ts.getEffect8().getBottomBorder().setStyleKind((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        // Width 3.0 is again three times the 1.0 of the Effect1 borders, matching the Accent 4
        // builder.
        ts.getEffect8().getBottomBorder().getLine().setWidth(3.0);
        ts.getEffect8().getBottomBorder().getLine().setLineStyle((byte) 0);
        ts.getEffect8().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect8().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect8().getFillStyle().getFill().getColor().setSchemeColor(8);

        ts.getShapeAnimation11().setFirstColorKind((byte) 2);
        ts.getShapeAnimation11().getFirstColor().setColorIndex(7);
        ts.getShapeAnimation11().setSecondColorKind((byte) 1);
        ts.getShapeAnimation11().getSecondColor().setSchemeColor(14);
        ts.getShapeAnimation11().setStyleKind((byte) 1);
        ts.getEffect11().getTopBorder().setStyleKind((byte) 1);
        ts.getEffect11().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        ts.getEffect11().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        ts.getEffect11().getTopBorder().getLine().setWidth(3.0);
        ts.getEffect11().getTopBorder().getLine().setLineStyle((byte) 0);
        ts.getEffect11().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect11().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect11().getFillStyle().getFill().getColor().setSchemeColor(8);

        // This adds the style to the collection and returns the same instance, as in the other
        // builders.
        collection.add(ts);
        return ts;
    }

    // ==== Light Style 2 - Accent 6 ====
    private static TableStyle buildLightStyle2Accent6(StyleCollection collection) {
        // The light builders encode color differently from the medium ones: borders use style kind
        // 2 references instead of explicit lines, and the text first color is given as RGB rather
        // than an index.
        TableStyle ts = new TableStyle(collection,
            new Guid("912C8C85-51F0-491E-9774-3900AFEF0FD7"), "Light Style 2 - Accent 6");

        // Whole table text colors
        PartStyleContext wt = ts.getShapeAnimation1();
        wt.setFirstColorKind((byte) 2);
        // All three components are set to 0.0F in separate calls. Leaving one out would keep
        // whatever value that component already held.
        wt.getFirstColor().setRed(0.0F); wt.getFirstColor().setGreen(0.0F); wt.getFirstColor().setBlue(0.0F);
        wt.setSecondColorKind((byte) 1);
        wt.getSecondColor().setSchemeColor(1);

        // Referenced borders with scheme color 9
        TableStyleParts borders = ts.getEffect1();
        // Style kind 2 is paired with a reference color and a reference index of 1L, and no line,
        // width or line style is set. Every kind-2 border and fill in this file uses index 1L.
        borders.getLeftBorder().setStyleKind((byte) 2);
        borders.getLeftBorder().getReferenceColor().setSchemeColor(9);
        borders.getLeftBorder().setReferenceIndex(1L);
        borders.getRightBorder().setStyleKind((byte) 2);
        borders.getRightBorder().getReferenceColor().setSchemeColor(9);
        borders.getRightBorder().setReferenceIndex(1L);
        borders.getBottomBorder().setStyleKind((byte) 2);
        borders.getBottomBorder().getReferenceColor().setSchemeColor(9);
        borders.getBottomBorder().setReferenceIndex(1L);
        borders.getTopBorder().setStyleKind((byte) 2);
        borders.getTopBorder().getReferenceColor().setSchemeColor(9);
        borders.getTopBorder().setReferenceIndex(1L);
        // Inside borders without fill
        borders.getInsideHorizontalBorder().setStyleKind((byte) 1);
        // The inside borders use style kind 1 with line fill type 0 and no color, width or line
        // style, unlike the four outer edges, which use references.
        borders.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 0);
        borders.getInsideVerticalBorder().setStyleKind((byte) 1);
        borders.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 0);
        // No fill
        borders.getFillStyle().setStyleKind((byte) 1);
        // Fill type 0 is set without a color, the same pattern used on the inside borders just
        // above.
        borders.getFillStyle().getFill().setFillType((byte) 0);

        // Effect2 sets only its top and bottom borders; its left and right edges are not touched.
        ts.getEffect2().getBottomBorder().setStyleKind((byte) 2);
        ts.getEffect2().getBottomBorder().getReferenceColor().setSchemeColor(9);
        ts.getEffect2().getBottomBorder().setReferenceIndex(1L);
        ts.getEffect2().getTopBorder().setStyleKind((byte) 2);
        ts.getEffect2().getTopBorder().getReferenceColor().setSchemeColor(9);
        ts.getEffect2().getTopBorder().setReferenceIndex(1L);

        // Effect4 and Effect5 set the complementary pair, left and right, each with the same
        // reference color 9 and index 1L.
        ts.getEffect4().getLeftBorder().setStyleKind((byte) 2);
        ts.getEffect4().getLeftBorder().getReferenceColor().setSchemeColor(9);
        ts.getEffect4().getLeftBorder().setReferenceIndex(1L);
        ts.getEffect4().getRightBorder().setStyleKind((byte) 2);
        ts.getEffect4().getRightBorder().getReferenceColor().setSchemeColor(9);
        ts.getEffect4().getRightBorder().setReferenceIndex(1L);
        ts.getEffect5().getLeftBorder().setStyleKind((byte) 2);
        ts.getEffect5().getLeftBorder().getReferenceColor().setSchemeColor(9);
        ts.getEffect5().getLeftBorder().setReferenceIndex(1L);
        ts.getEffect5().getRightBorder().setStyleKind((byte) 2);
        ts.getEffect5().getRightBorder().getReferenceColor().setSchemeColor(9);
        ts.getEffect5().getRightBorder().setReferenceIndex(1L);

        // Only the style kind is set on ShapeAnimation6, 7 and 8. Their colors keep whatever the
        // TableStyle held after construction.
        ts.getShapeAnimation6().setStyleKind((byte) 1);
        ts.getShapeAnimation7().setStyleKind((byte) 1);
        ts.getShapeAnimation8().setStyleKind((byte) 1);

        // Effect8's bottom border switches back to an explicit line with width 4.0 and line style
        // 1. That is four times the 1.0 borders of the medium builders, and the first use of line
        // style 1 in this file.
        ts.getEffect8().getBottomBorder().setStyleKind((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(9);
        ts.getEffect8().getBottomBorder().getLine().setWidth(4.0);
        ts.getEffect8().getBottomBorder().getLine().setLineStyle((byte) 1);

        // ShapeAnimation11 repeats the RGB black first color, but its second color is scheme 0,
        // whereas ShapeAnimation1 uses scheme 1.
        ts.getShapeAnimation11().setFirstColorKind((byte) 2);
        ts.getShapeAnimation11().getFirstColor().setRed(0.0F); ts.getShapeAnimation11().getFirstColor().setGreen(0.0F); ts.getShapeAnimation11().getFirstColor().setBlue(0.0F);
        ts.getShapeAnimation11().setSecondColorKind((byte) 1);
        ts.getShapeAnimation11().getSecondColor().setSchemeColor(0);
        ts.getShapeAnimation11().setStyleKind((byte) 1);
        // Effect11's fill uses style kind 2 with reference color 9 and index 1L rather than an
        // explicit fill.
        ts.getEffect11().getFillStyle().setStyleKind((byte) 2);
        ts.getEffect11().getFillStyle().getReferenceColor().setSchemeColor(9);
        ts.getEffect11().getFillStyle().setReferenceIndex(1L);

        // This adds the style to the collection and returns the same instance, as in the other
        // builders.
        collection.add(ts);
        return ts;
    }

    // ==== Light Style 2 - Accent 4 ====
    private static TableStyle buildLightStyle2Accent4(StyleCollection collection) {
        // This builder is the Light Style 2 - Accent 6 builder with scheme 7 in every place where
        // that one uses 9. That covers the border references, the Effect8 line color and the
        // Effect11 fill reference.
        TableStyle ts = new TableStyle(collection,
            new Guid("17292A2E-F333-43FB-9621-5CBBE7FDCDCB"), "Light Style 2 - Accent 4");

        PartStyleContext wt = ts.getShapeAnimation1();
        wt.setFirstColorKind((byte) 2);
        wt.getFirstColor().setRed(0.0F); wt.getFirstColor().setGreen(0.0F); wt.getFirstColor().setBlue(0.0F);
        wt.setSecondColorKind((byte) 1);
        wt.getSecondColor().setSchemeColor(1);

        // Effect1 follows the same kind-2 pattern as the Accent 6 variant: the four outer edges
        // reference scheme 7 at index 1L, and the inside borders and fill use fill type 0.
        TableStyleParts borders = ts.getEffect1();
        borders.getLeftBorder().setStyleKind((byte) 2);
        borders.getLeftBorder().getReferenceColor().setSchemeColor(7);
        borders.getLeftBorder().setReferenceIndex(1L);
        borders.getRightBorder().setStyleKind((byte) 2);
        borders.getRightBorder().getReferenceColor().setSchemeColor(7);
        borders.getRightBorder().setReferenceIndex(1L);
        borders.getBottomBorder().setStyleKind((byte) 2);
        borders.getBottomBorder().getReferenceColor().setSchemeColor(7);
        borders.getBottomBorder().setReferenceIndex(1L);
        borders.getTopBorder().setStyleKind((byte) 2);
        borders.getTopBorder().getReferenceColor().setSchemeColor(7);
        borders.getTopBorder().setReferenceIndex(1L);
        borders.getInsideHorizontalBorder().setStyleKind((byte) 1);
        borders.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 0);
        borders.getInsideVerticalBorder().setStyleKind((byte) 1);
        borders.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 0);
        borders.getFillStyle().setStyleKind((byte) 1);
        borders.getFillStyle().getFill().setFillType((byte) 0);

        // Effect2 again gets only its top and bottom references, and Effect4 and Effect5 below get
        // only left and right.
        ts.getEffect2().getBottomBorder().setStyleKind((byte) 2);
        ts.getEffect2().getBottomBorder().getReferenceColor().setSchemeColor(7);
        ts.getEffect2().getBottomBorder().setReferenceIndex(1L);
        ts.getEffect2().getTopBorder().setStyleKind((byte) 2);
        ts.getEffect2().getTopBorder().getReferenceColor().setSchemeColor(7);
        ts.getEffect2().getTopBorder().setReferenceIndex(1L);

        ts.getEffect4().getLeftBorder().setStyleKind((byte) 2);
        ts.getEffect4().getLeftBorder().getReferenceColor().setSchemeColor(7);
        ts.getEffect4().getLeftBorder().setReferenceIndex(1L);
        ts.getEffect4().getRightBorder().setStyleKind((byte) 2);
        ts.getEffect4().getRightBorder().getReferenceColor().setSchemeColor(7);
        ts.getEffect4().getRightBorder().setReferenceIndex(1L);
        ts.getEffect5().getLeftBorder().setStyleKind((byte) 2);
        ts.getEffect5().getLeftBorder().getReferenceColor().setSchemeColor(7);
        ts.getEffect5().getLeftBorder().setReferenceIndex(1L);
        ts.getEffect5().getRightBorder().setStyleKind((byte) 2);
        ts.getEffect5().getRightBorder().getReferenceColor().setSchemeColor(7);
        ts.getEffect5().getRightBorder().setReferenceIndex(1L);

        ts.getShapeAnimation6().setStyleKind((byte) 1);
        ts.getShapeAnimation7().setStyleKind((byte) 1);
        ts.getShapeAnimation8().setStyleKind((byte) 1);

        // Width 4.0 with line style 1 matches the Accent 6 builder; only the color changes to 7.
        ts.getEffect8().getBottomBorder().setStyleKind((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(7);
        ts.getEffect8().getBottomBorder().getLine().setWidth(4.0);
        ts.getEffect8().getBottomBorder().getLine().setLineStyle((byte) 1);

        ts.getShapeAnimation11().setFirstColorKind((byte) 2);
        ts.getShapeAnimation11().getFirstColor().setRed(0.0F); ts.getShapeAnimation11().getFirstColor().setGreen(0.0F); ts.getShapeAnimation11().getFirstColor().setBlue(0.0F);
        ts.getShapeAnimation11().setSecondColorKind((byte) 1);
        ts.getShapeAnimation11().getSecondColor().setSchemeColor(0);
        ts.getShapeAnimation11().setStyleKind((byte) 1);
        // The Effect11 fill reference uses scheme 7 with index 1L, the same structure as the
        // Accent 6 builder's scheme 9.
        ts.getEffect11().getFillStyle().setStyleKind((byte) 2);
        ts.getEffect11().getFillStyle().getReferenceColor().setSchemeColor(7);
        ts.getEffect11().getFillStyle().setReferenceIndex(1L);

        // This adds the style to the collection and returns the same instance, as in the other
        // builders.
        collection.add(ts);
        return ts;
    }

    // ==== Light Style 3 ====
    private static TableStyle buildLightStyle3(StyleCollection collection) {
        // This builder uses scheme color 1 for every border and fill, the same value as the text
        // second color. It applies its transforms with kind 5 instead of the kind 0 used by the
        // medium builders.
        TableStyle ts = new TableStyle(collection,
            new Guid("616DA210-FB5B-4158-B5E0-FEB733F419BA"), "Light Style 3");

        PartStyleContext wt = ts.getShapeAnimation1();
        wt.setFirstColorKind((byte) 2);
        wt.getFirstColor().setRed(0.0F); wt.getFirstColor().setGreen(0.0F); wt.getFirstColor().setBlue(0.0F);
        wt.setSecondColorKind((byte) 1);
        wt.getSecondColor().setSchemeColor(1);

        // All 6 borders: scheme color 1, width 1
        TableStyleParts borders = ts.getEffect1();
        // Like the medium builders, this uses explicit kind-1 lines on all six borders, but with
        // color 1. Each width and line style pair shares one source line.
        borders.getLeftBorder().setStyleKind((byte) 1);
        borders.getLeftBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getLeftBorder().getLine().getLineFill().getColor().setSchemeColor(1);
        borders.getLeftBorder().getLine().setWidth(1.0); borders.getLeftBorder().getLine().setLineStyle((byte) 0);
        borders.getRightBorder().setStyleKind((byte) 1);
        borders.getRightBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getRightBorder().getLine().getLineFill().getColor().setSchemeColor(1);
        borders.getRightBorder().getLine().setWidth(1.0); borders.getRightBorder().getLine().setLineStyle((byte) 0);
        borders.getBottomBorder().setStyleKind((byte) 1);
        borders.getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(1);
        borders.getBottomBorder().getLine().setWidth(1.0); borders.getBottomBorder().getLine().setLineStyle((byte) 0);
        borders.getTopBorder().setStyleKind((byte) 1);
        borders.getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getTopBorder().getLine().getLineFill().getColor().setSchemeColor(1);
        borders.getTopBorder().getLine().setWidth(1.0); borders.getTopBorder().getLine().setLineStyle((byte) 0);
        borders.getInsideHorizontalBorder().setStyleKind((byte) 1);
        borders.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getInsideHorizontalBorder().getLine().getLineFill().getColor().setSchemeColor(1);
        borders.getInsideHorizontalBorder().getLine().setWidth(1.0); borders.getInsideHorizontalBorder().getLine().setLineStyle((byte) 0);
        borders.getInsideVerticalBorder().setStyleKind((byte) 1);
        borders.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 1);
        borders.getInsideVerticalBorder().getLine().getLineFill().getColor().setSchemeColor(1);
        borders.getInsideVerticalBorder().getLine().setWidth(1.0); borders.getInsideVerticalBorder().getLine().setLineStyle((byte) 0);
        // No fill
        borders.getFillStyle().setStyleKind((byte) 1);
        // The Effect1 borders are drawn, but the Effect1 fill is set to fill type 0.
        borders.getFillStyle().getFill().setFillType((byte) 0);

        // Scheme color 1 fill with a 0.2 transform
        ts.getEffect2().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect2().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect2().getFillStyle().getFill().getColor().setSchemeColor(1);
        // Transform kind 5 with factor 0.2 is used here. The medium builders use kind 0 with 0.2
        // or 0.4, so the factor alone does not tell which transform applies.
        ts.getEffect2().getFillStyle().getFill().getColor().getTransforms().addTransform(5, 0.2F);

        // Scheme color 1 fill with a 0.2 transform
        ts.getEffect4().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect4().getFillStyle().getFill().setFillType((byte) 1);
        ts.getEffect4().getFillStyle().getFill().getColor().setSchemeColor(1);
        // Effect4 gets the same kind-5, 0.2 fill as Effect2, through separate calls.
        ts.getEffect4().getFillStyle().getFill().getColor().getTransforms().addTransform(5, 0.2F);

        // Only the style kind is set on ShapeAnimation6, 7 and 8, as in the Light Style 2
        // builders.
        ts.getShapeAnimation6().setStyleKind((byte) 1);
        ts.getShapeAnimation7().setStyleKind((byte) 1);
        ts.getShapeAnimation8().setStyleKind((byte) 1);

        ts.getEffect8().getBottomBorder().setStyleKind((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        ts.getEffect8().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(1);
        // The bottom border is 4.0 wide with line style 1, and the following lines also set the
        // Effect8 fill to type 0 explicitly instead of leaving it unset.
        ts.getEffect8().getBottomBorder().getLine().setWidth(4.0); ts.getEffect8().getBottomBorder().getLine().setLineStyle((byte) 1);
        ts.getEffect8().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect8().getFillStyle().getFill().setFillType((byte) 0);

        // ShapeAnimation11 gets only its style kind here, while both Light Style 2 builders also
        // set RGB and scheme colors on it.
        ts.getShapeAnimation11().setStyleKind((byte) 1);
        ts.getEffect11().getTopBorder().setStyleKind((byte) 1);
        ts.getEffect11().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        ts.getEffect11().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(1);
        // The top border is 2.0 wide with line style 0, which is half of Effect8's 4.0 width and
        // uses a different line style.
        ts.getEffect11().getTopBorder().getLine().setWidth(2.0); ts.getEffect11().getTopBorder().getLine().setLineStyle((byte) 0);
        ts.getEffect11().getFillStyle().setStyleKind((byte) 1);
        ts.getEffect11().getFillStyle().getFill().setFillType((byte) 0);

        // This adds the style to the collection and returns the same instance, as in the other
        // builders.
        collection.add(ts);
        return ts;
    }

}
