/*
 * Four private static factories each build one table style from a fixed identifier and display
 * name, set its parts to hard-coded values, add it to the given StyleCollection and return it. The
 * collection is the only parameter: it goes into the TableStyle constructor first and receives the
 * finished style last, so the caller and the new style share that collection. All four bodies run
 * the same sequence of setters. Between them only the identifier, the name and the scheme colour
 * of six cell fills change: 6, 7, 8 and 9 for accents 3 to 6 in turn. Each call builds a fresh
 * TableStyle, so calling one factory twice adds a second object with the same identifier, and
 * StyleCollection.add alone decides what happens then.
 */
package com.belvovio.parser.internal.chart.render;

// Builds the "Dark Style 1" table style presets for accents 3 to 6; each preset is configured
// and then registered with the style collection.
class TableStylePresets {

    /**
     * Builds the accent 3 variant, where each accent-dependent cell fill uses scheme colour 6. The
     * fill under getShapeAnimation11 is the exception: it uses 13, in this factory and in the
     * other three. The method returns the very instance it added to collection, not a copy, so a
     * caller can keep adjusting it after registration.
     */
    private static TableStyle createDarkStyle1Accent3(StyleCollection collection) {
        // The identifier is parsed from a fixed string that differs in each factory, and the name
        // carries the accent number. Both go into the constructor along with collection, so the
        // style is built with its collection before it is added to it.
        TableStyle darkStyle1Accent3 = new TableStyle(collection, new com.belvovio.parser.internal.core.office.slides.ms.System.Guid("D03447BB-5D67-496B-8E87-E561075AD55C"), "Dark Style 1 - Accent 3");

        // Whole-table text settings are text mode 2, a zero offset on all three axes, colour mode
        // 1 and font scheme colour 14. These values match the other three factories line for line,
        // so only cell fills vary by accent.
        WholeTableFormat wholeTableFormat = darkStyle1Accent3.getShapeAnimation1();
        wholeTableFormat.setTextMode((byte) 2);
        // All three offset components are set explicitly to 0f rather than left at whatever the
        // offset object starts with.
        wholeTableFormat.getOffset().setOffsetX(0f);
        wholeTableFormat.getOffset().setOffsetY(0f);
        wholeTableFormat.getOffset().setOffsetZ(0f);
        wholeTableFormat.setColorMode((byte) 1);
        wholeTableFormat.getFontColor().setSchemeColor(14);

        // getEffect1 returns a TableStyleParts. Here all six borders, the four outer edges plus
        // the inside horizontal and vertical ones, get state 1 and line fill type 0. The cell fill
        // gets fill type 1 with scheme colour 6 and no colour transform, which sets it apart from
        // the Effect2 to Effect8 fills below.
        TableStyleParts tableStyleParts = darkStyle1Accent3.getEffect1();
        // Each border is switched on with state 1 before its line fill is set. The state and the
        // fill type are separate settings, so setting only the fill type would leave the border's
        // state as it was.
        tableStyleParts.getLeftBorder().setState((byte) 1);
        tableStyleParts.getLeftBorder().getLine().getLineFill().setFillType((byte) 0);
        tableStyleParts.getRightBorder().setState((byte) 1);
        tableStyleParts.getRightBorder().getLine().getLineFill().setFillType((byte) 0);
        tableStyleParts.getTopBorder().setState((byte) 1);
        tableStyleParts.getTopBorder().getLine().getLineFill().setFillType((byte) 0);
        tableStyleParts.getBottomBorder().setState((byte) 1);
        tableStyleParts.getBottomBorder().getLine().getLineFill().setFillType((byte) 0);
        tableStyleParts.getInsideHorizontalBorder().setState((byte) 1);
        tableStyleParts.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 0);
        tableStyleParts.getInsideVerticalBorder().setState((byte) 1);
        tableStyleParts.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 0);
        // The cell fill follows the same pattern as the borders: state 1 first, then the fill
        // format, then its colour.
        tableStyleParts.getCellFill().setState((byte) 1);
        tableStyleParts.getCellFill().getFillFormat().setFillType((byte) 1);
        tableStyleParts.getCellFill().getFillFormat().getColor().setSchemeColor(6);

        // Effect2 gets only a cell fill: fill type 1, scheme colour 6, and one colour transform of
        // kind 1 with value 0.6. Each chain starts again at getEffect2(), so the settings build up
        // only if that getter hands back the style's own part on every call.
        darkStyle1Accent3.getEffect2().getCellFill().setState((byte) 1);
        darkStyle1Accent3.getEffect2().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent3.getEffect2().getCellFill().getFillFormat().getColor().setSchemeColor(6);
        // The transform is added after the scheme colour is chosen. In this factory the 0.6 value
        // appears on Effect2, Effect4, Effect6 and Effect7, while Effect8 uses 0.4 with the same
        // kind 1.
        darkStyle1Accent3.getEffect2().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // Effect4 repeats Effect2 value for value. Effect3 and Effect5 are not set by this
        // factory.
        darkStyle1Accent3.getEffect4().getCellFill().setState((byte) 1);
        darkStyle1Accent3.getEffect4().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent3.getEffect4().getCellFill().getFillFormat().getColor().setSchemeColor(6);
        darkStyle1Accent3.getEffect4().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // Effect6Text gets state 1 alongside Effect6's left border. That border has fill type 1,
        // scheme colour 14, width 2.0 and dash style 0, and the part also has a cell fill in
        // colour 6 with the 0.6 transform. Effect7, Effect8 and ShapeAnimation11 follow the same
        // border recipe on the right, top and bottom edge.
        darkStyle1Accent3.getEffect6Text().setState((byte) 1);
        darkStyle1Accent3.getEffect6().getLeftBorder().setState((byte) 1);
        darkStyle1Accent3.getEffect6().getLeftBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent3.getEffect6().getLeftBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        // Width is passed as the double 2.0, while the offsets above take floats. The same 2.0 and
        // dash style 0 appear on every emphasised border in all four factories.
        darkStyle1Accent3.getEffect6().getLeftBorder().getLine().setWidth(2.0);
        darkStyle1Accent3.getEffect6().getLeftBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent3.getEffect6().getCellFill().setState((byte) 1);
        darkStyle1Accent3.getEffect6().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent3.getEffect6().getCellFill().getFillFormat().getColor().setSchemeColor(6);
        darkStyle1Accent3.getEffect6().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // This mirrors Effect6 on the right border instead of the left, and its cell fill matches
        // Effect6 exactly: colour 6, kind 1, 0.6.
        darkStyle1Accent3.getEffect7Text().setState((byte) 1);
        darkStyle1Accent3.getEffect7().getRightBorder().setState((byte) 1);
        darkStyle1Accent3.getEffect7().getRightBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent3.getEffect7().getRightBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent3.getEffect7().getRightBorder().getLine().setWidth(2.0);
        darkStyle1Accent3.getEffect7().getRightBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent3.getEffect7().getCellFill().setState((byte) 1);
        darkStyle1Accent3.getEffect7().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent3.getEffect7().getCellFill().getFillFormat().getColor().setSchemeColor(6);
        darkStyle1Accent3.getEffect7().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // Effect8 differs from Effect6 and Effect7 in two ways. Its emphasised line is the top
        // border, and its cell fill transform value is 0.4 instead of 0.6, so its fill differs
        // from theirs even though all three use scheme colour 6.
        darkStyle1Accent3.getEffect8Text().setState((byte) 1);
        darkStyle1Accent3.getEffect8().getTopBorder().setState((byte) 1);
        darkStyle1Accent3.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent3.getEffect8().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent3.getEffect8().getTopBorder().getLine().setWidth(2.0);
        darkStyle1Accent3.getEffect8().getTopBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent3.getEffect8().getCellFill().setState((byte) 1);
        darkStyle1Accent3.getEffect8().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent3.getEffect8().getCellFill().getFillFormat().getColor().setSchemeColor(6);
        darkStyle1Accent3.getEffect8().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.4f);

        // Effect9, Effect10, Effect12 and Effect13 each get a single border switched on with line
        // fill type 0 and nothing else: the left border for 9 and 12, the right border for 10 and
        // 13. Their cell fills are left untouched.
        darkStyle1Accent3.getEffect9().getLeftBorder().setState((byte) 1);
        darkStyle1Accent3.getEffect9().getLeftBorder().getLine().getLineFill().setFillType((byte) 0);

        darkStyle1Accent3.getEffect10().getRightBorder().setState((byte) 1);
        darkStyle1Accent3.getEffect10().getRightBorder().getLine().getLineFill().setFillType((byte) 0);

        // ShapeAnimation11 pairs a bottom border in scheme colour 14 with a cell fill of scheme
        // colour 13 that has no transform. Unlike the Effect cell fills, 13 does not change with
        // the accent.
        darkStyle1Accent3.getShapeAnimation11Text().setState((byte) 1);
        darkStyle1Accent3.getShapeAnimation11().getBottomBorder().setState((byte) 1);
        darkStyle1Accent3.getShapeAnimation11().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent3.getShapeAnimation11().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent3.getShapeAnimation11().getBottomBorder().getLine().setWidth(2.0);
        darkStyle1Accent3.getShapeAnimation11().getBottomBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent3.getShapeAnimation11().getCellFill().setState((byte) 1);
        darkStyle1Accent3.getShapeAnimation11().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent3.getShapeAnimation11().getCellFill().getFillFormat().getColor().setSchemeColor(13);

        darkStyle1Accent3.getEffect12().getLeftBorder().setState((byte) 1);
        darkStyle1Accent3.getEffect12().getLeftBorder().getLine().getLineFill().setFillType((byte) 0);

        darkStyle1Accent3.getEffect13().getRightBorder().setState((byte) 1);
        darkStyle1Accent3.getEffect13().getRightBorder().getLine().getLineFill().setFillType((byte) 0);

        // The style is added last, after every setter has run. No check for an existing style with
        // the same identifier is made here.
        collection.add(darkStyle1Accent3);

        return darkStyle1Accent3;
    }

    /**
     * Builds the accent 4 variant. The settings are those of the accent 3 factory, with scheme
     * colour 7 wherever that factory uses 6, a different fixed identifier and the name "Dark Style
     * 1 - Accent 4".
     */
    private static TableStyle createDarkStyle1Accent4(StyleCollection collection) {
        TableStyle darkStyle1Accent4 = new TableStyle(collection, new com.belvovio.parser.internal.core.office.slides.ms.System.Guid("E929F9F4-4A8F-4326-A1B4-22849713DDAB"), "Dark Style 1 - Accent 4");

        // These whole-table values are the same as in the other three factories, so an edit here
        // changes only the accent 4 style.
        WholeTableFormat wholeTableFormat = darkStyle1Accent4.getShapeAnimation1();
        wholeTableFormat.setTextMode((byte) 2);
        wholeTableFormat.getOffset().setOffsetX(0f);
        wholeTableFormat.getOffset().setOffsetY(0f);
        wholeTableFormat.getOffset().setOffsetZ(0f);
        wholeTableFormat.setColorMode((byte) 1);
        wholeTableFormat.getFontColor().setSchemeColor(14);

        // All six borders are switched on with line fill type 0, followed by a cell fill of scheme
        // colour 7 with no transform, as in the accent 3 version with 6.
        TableStyleParts parts = darkStyle1Accent4.getEffect1();
        parts.getLeftBorder().setState((byte) 1);
        parts.getLeftBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getRightBorder().setState((byte) 1);
        parts.getRightBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getTopBorder().setState((byte) 1);
        parts.getTopBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getBottomBorder().setState((byte) 1);
        parts.getBottomBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getInsideHorizontalBorder().setState((byte) 1);
        parts.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getInsideVerticalBorder().setState((byte) 1);
        parts.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getCellFill().setState((byte) 1);
        parts.getCellFill().getFillFormat().setFillType((byte) 1);
        parts.getCellFill().getFillFormat().getColor().setSchemeColor(7);

        // This fill uses colour 7 with the kind 1 transform at 0.6, and Effect4 below repeats it
        // exactly.
        darkStyle1Accent4.getEffect2().getCellFill().setState((byte) 1);
        darkStyle1Accent4.getEffect2().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent4.getEffect2().getCellFill().getFillFormat().getColor().setSchemeColor(7);
        darkStyle1Accent4.getEffect2().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        darkStyle1Accent4.getEffect4().getCellFill().setState((byte) 1);
        darkStyle1Accent4.getEffect4().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent4.getEffect4().getCellFill().getFillFormat().getColor().setSchemeColor(7);
        darkStyle1Accent4.getEffect4().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // The border colour stays at 14 although the cell fill switches to the accent's colour 7.
        // Only fills, not lines, follow the accent in every factory.
        darkStyle1Accent4.getEffect6Text().setState((byte) 1);
        darkStyle1Accent4.getEffect6().getLeftBorder().setState((byte) 1);
        darkStyle1Accent4.getEffect6().getLeftBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent4.getEffect6().getLeftBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent4.getEffect6().getLeftBorder().getLine().setWidth(2.0);
        darkStyle1Accent4.getEffect6().getLeftBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent4.getEffect6().getCellFill().setState((byte) 1);
        darkStyle1Accent4.getEffect6().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent4.getEffect6().getCellFill().getFillFormat().getColor().setSchemeColor(7);
        darkStyle1Accent4.getEffect6().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // The right-border counterpart of Effect6, with the same width, dash style and colour 7
        // fill.
        darkStyle1Accent4.getEffect7Text().setState((byte) 1);
        darkStyle1Accent4.getEffect7().getRightBorder().setState((byte) 1);
        darkStyle1Accent4.getEffect7().getRightBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent4.getEffect7().getRightBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent4.getEffect7().getRightBorder().getLine().setWidth(2.0);
        darkStyle1Accent4.getEffect7().getRightBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent4.getEffect7().getCellFill().setState((byte) 1);
        darkStyle1Accent4.getEffect7().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent4.getEffect7().getCellFill().getFillFormat().getColor().setSchemeColor(7);
        darkStyle1Accent4.getEffect7().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // Top border plus a 0.4 transform on colour 7. This is the only fill in this factory that
        // uses 0.4 rather than 0.6.
        darkStyle1Accent4.getEffect8Text().setState((byte) 1);
        darkStyle1Accent4.getEffect8().getTopBorder().setState((byte) 1);
        darkStyle1Accent4.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent4.getEffect8().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent4.getEffect8().getTopBorder().getLine().setWidth(2.0);
        darkStyle1Accent4.getEffect8().getTopBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent4.getEffect8().getCellFill().setState((byte) 1);
        darkStyle1Accent4.getEffect8().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent4.getEffect8().getCellFill().getFillFormat().getColor().setSchemeColor(7);
        darkStyle1Accent4.getEffect8().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.4f);

        // Single-border parts with line fill type 0, set the same way as in the accent 3 factory.
        darkStyle1Accent4.getEffect9().getLeftBorder().setState((byte) 1);
        darkStyle1Accent4.getEffect9().getLeftBorder().getLine().getLineFill().setFillType((byte) 0);

        darkStyle1Accent4.getEffect10().getRightBorder().setState((byte) 1);
        darkStyle1Accent4.getEffect10().getRightBorder().getLine().getLineFill().setFillType((byte) 0);

        // The cell fill here uses colour 13, not 7, so this part does not change with the accent.
        darkStyle1Accent4.getShapeAnimation11Text().setState((byte) 1);
        darkStyle1Accent4.getShapeAnimation11().getBottomBorder().setState((byte) 1);
        darkStyle1Accent4.getShapeAnimation11().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent4.getShapeAnimation11().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent4.getShapeAnimation11().getBottomBorder().getLine().setWidth(2.0);
        darkStyle1Accent4.getShapeAnimation11().getBottomBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent4.getShapeAnimation11().getCellFill().setState((byte) 1);
        darkStyle1Accent4.getShapeAnimation11().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent4.getShapeAnimation11().getCellFill().getFillFormat().getColor().setSchemeColor(13);

        darkStyle1Accent4.getEffect12().getLeftBorder().setState((byte) 1);
        darkStyle1Accent4.getEffect12().getLeftBorder().getLine().getLineFill().setFillType((byte) 0);

        darkStyle1Accent4.getEffect13().getRightBorder().setState((byte) 1);
        darkStyle1Accent4.getEffect13().getRightBorder().getLine().getLineFill().setFillType((byte) 0);

        // Registration comes only after every part is set, and the returned reference is the
        // object just passed to add.
        collection.add(darkStyle1Accent4);

        return darkStyle1Accent4;
    }

    /**
     * Builds the accent 5 variant. Scheme colour 8 replaces 6 in each of the six accent-dependent
     * cell fills: Effect1, Effect2, Effect4, Effect6, Effect7 and Effect8. For example, the
     * Effect8 fill here is colour 8 with kind 1 at 0.4, and the other five use either no transform
     * (Effect1) or 0.6.
     */
    private static TableStyle createDarkStyle1Accent5(StyleCollection collection) {
        TableStyle darkStyle1Accent5 = new TableStyle(collection, new com.belvovio.parser.internal.core.office.slides.ms.System.Guid("8FD4443E-F989-4FC4-A0C8-D5A2AF1F390B"), "Dark Style 1 - Accent 5");

        // Whole-table settings are identical to the other factories: text mode 2, zero offsets,
        // colour mode 1 and font colour 14.
        WholeTableFormat wholeTableFormat = darkStyle1Accent5.getShapeAnimation1();
        wholeTableFormat.setTextMode((byte) 2);
        wholeTableFormat.getOffset().setOffsetX(0f);
        wholeTableFormat.getOffset().setOffsetY(0f);
        wholeTableFormat.getOffset().setOffsetZ(0f);
        wholeTableFormat.setColorMode((byte) 1);
        wholeTableFormat.getFontColor().setSchemeColor(14);

        // Effect1 switches on all six borders with line fill type 0 and fills cells with colour 8
        // without a transform.
        TableStyleParts parts = darkStyle1Accent5.getEffect1();
        parts.getLeftBorder().setState((byte) 1);
        parts.getLeftBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getRightBorder().setState((byte) 1);
        parts.getRightBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getTopBorder().setState((byte) 1);
        parts.getTopBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getBottomBorder().setState((byte) 1);
        parts.getBottomBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getInsideHorizontalBorder().setState((byte) 1);
        parts.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getInsideVerticalBorder().setState((byte) 1);
        parts.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getCellFill().setState((byte) 1);
        parts.getCellFill().getFillFormat().setFillType((byte) 1);
        parts.getCellFill().getFillFormat().getColor().setSchemeColor(8);

        // Effect2 and Effect4 each receive only a colour 8 cell fill carrying the 0.6 transform.
        darkStyle1Accent5.getEffect2().getCellFill().setState((byte) 1);
        darkStyle1Accent5.getEffect2().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent5.getEffect2().getCellFill().getFillFormat().getColor().setSchemeColor(8);
        darkStyle1Accent5.getEffect2().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        darkStyle1Accent5.getEffect4().getCellFill().setState((byte) 1);
        darkStyle1Accent5.getEffect4().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent5.getEffect4().getCellFill().getFillFormat().getColor().setSchemeColor(8);
        darkStyle1Accent5.getEffect4().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // The left border in colour 14 at width 2.0 goes with a colour 8 fill at 0.6. Effect6Text
        // is switched on first in the same block.
        darkStyle1Accent5.getEffect6Text().setState((byte) 1);
        darkStyle1Accent5.getEffect6().getLeftBorder().setState((byte) 1);
        darkStyle1Accent5.getEffect6().getLeftBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent5.getEffect6().getLeftBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent5.getEffect6().getLeftBorder().getLine().setWidth(2.0);
        darkStyle1Accent5.getEffect6().getLeftBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent5.getEffect6().getCellFill().setState((byte) 1);
        darkStyle1Accent5.getEffect6().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent5.getEffect6().getCellFill().getFillFormat().getColor().setSchemeColor(8);
        darkStyle1Accent5.getEffect6().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // The right-border version of the block above, with identical fill values.
        darkStyle1Accent5.getEffect7Text().setState((byte) 1);
        darkStyle1Accent5.getEffect7().getRightBorder().setState((byte) 1);
        darkStyle1Accent5.getEffect7().getRightBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent5.getEffect7().getRightBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent5.getEffect7().getRightBorder().getLine().setWidth(2.0);
        darkStyle1Accent5.getEffect7().getRightBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent5.getEffect7().getCellFill().setState((byte) 1);
        darkStyle1Accent5.getEffect7().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent5.getEffect7().getCellFill().getFillFormat().getColor().setSchemeColor(8);
        darkStyle1Accent5.getEffect7().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // Top border and a colour 8 fill. The transform value 0.4 is what separates this part's
        // fill from Effect6 and Effect7.
        darkStyle1Accent5.getEffect8Text().setState((byte) 1);
        darkStyle1Accent5.getEffect8().getTopBorder().setState((byte) 1);
        darkStyle1Accent5.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent5.getEffect8().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent5.getEffect8().getTopBorder().getLine().setWidth(2.0);
        darkStyle1Accent5.getEffect8().getTopBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent5.getEffect8().getCellFill().setState((byte) 1);
        darkStyle1Accent5.getEffect8().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent5.getEffect8().getCellFill().getFillFormat().getColor().setSchemeColor(8);
        darkStyle1Accent5.getEffect8().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.4f);

        // Left border only, with line fill type 0. Effect12 below receives the same setting.
        darkStyle1Accent5.getEffect9().getLeftBorder().setState((byte) 1);
        darkStyle1Accent5.getEffect9().getLeftBorder().getLine().getLineFill().setFillType((byte) 0);

        // Right border only, with line fill type 0. Effect13 below receives the same setting.
        darkStyle1Accent5.getEffect10().getRightBorder().setState((byte) 1);
        darkStyle1Accent5.getEffect10().getRightBorder().getLine().getLineFill().setFillType((byte) 0);

        // The bottom border in colour 14 is paired with a fill of colour 13 and no transform, the
        // same in every accent.
        darkStyle1Accent5.getShapeAnimation11Text().setState((byte) 1);
        darkStyle1Accent5.getShapeAnimation11().getBottomBorder().setState((byte) 1);
        darkStyle1Accent5.getShapeAnimation11().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent5.getShapeAnimation11().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent5.getShapeAnimation11().getBottomBorder().getLine().setWidth(2.0);
        darkStyle1Accent5.getShapeAnimation11().getBottomBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent5.getShapeAnimation11().getCellFill().setState((byte) 1);
        darkStyle1Accent5.getShapeAnimation11().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent5.getShapeAnimation11().getCellFill().getFillFormat().getColor().setSchemeColor(13);

        darkStyle1Accent5.getEffect12().getLeftBorder().setState((byte) 1);
        darkStyle1Accent5.getEffect12().getLeftBorder().getLine().getLineFill().setFillType((byte) 0);

        darkStyle1Accent5.getEffect13().getRightBorder().setState((byte) 1);
        darkStyle1Accent5.getEffect13().getRightBorder().getLine().getLineFill().setFillType((byte) 0);

        // Adding comes last, and the method returns the object passed to add.
        collection.add(darkStyle1Accent5);
        return darkStyle1Accent5;
    }

    /**
     * Builds the accent 6 variant. Scheme colour 9 fills the six accent-dependent cell fills, and
     * every border, width, dash style and transform value matches the other three factories.
     */
    private static TableStyle createDarkStyle1Accent6(StyleCollection collection) {
        TableStyle darkStyle1Accent = new TableStyle(collection, new com.belvovio.parser.internal.core.office.slides.ms.System.Guid("AF606853-7671-496A-8E4F-DF71F8EC918B"), "Dark Style 1 - Accent 6");

        // Whole-table values are the same as for accents 3 to 5, so switching between these styles
        // changes only cell fill colours.
        WholeTableFormat wholeTableFormat = darkStyle1Accent.getShapeAnimation1();
        wholeTableFormat.setTextMode((byte) 2);
        wholeTableFormat.getOffset().setOffsetX(0f);
        wholeTableFormat.getOffset().setOffsetY(0f);
        wholeTableFormat.getOffset().setOffsetZ(0f);
        wholeTableFormat.setColorMode((byte) 1);
        wholeTableFormat.getFontColor().setSchemeColor(14);

        // Six borders get state 1 and line fill type 0, and the cell fill is colour 9 without a
        // transform.
        TableStyleParts parts = darkStyle1Accent.getEffect1();
        parts.getLeftBorder().setState((byte) 1);
        parts.getLeftBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getRightBorder().setState((byte) 1);
        parts.getRightBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getTopBorder().setState((byte) 1);
        parts.getTopBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getBottomBorder().setState((byte) 1);
        parts.getBottomBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getInsideHorizontalBorder().setState((byte) 1);
        parts.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getInsideVerticalBorder().setState((byte) 1);
        parts.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte) 0);
        parts.getCellFill().setState((byte) 1);
        parts.getCellFill().getFillFormat().setFillType((byte) 1);
        parts.getCellFill().getFillFormat().getColor().setSchemeColor(9);

        // Colour 9 with the kind 1 transform at 0.6. Effect4 below repeats this exactly.
        darkStyle1Accent.getEffect2().getCellFill().setState((byte) 1);
        darkStyle1Accent.getEffect2().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent.getEffect2().getCellFill().getFillFormat().getColor().setSchemeColor(9);
        darkStyle1Accent.getEffect2().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        darkStyle1Accent.getEffect4().getCellFill().setState((byte) 1);
        darkStyle1Accent.getEffect4().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent.getEffect4().getCellFill().getFillFormat().getColor().setSchemeColor(9);
        darkStyle1Accent.getEffect4().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // The left border in colour 14 at width 2.0 comes with a colour 9 fill at 0.6, after
        // Effect6Text is set to state 1.
        darkStyle1Accent.getEffect6Text().setState((byte) 1);
        darkStyle1Accent.getEffect6().getLeftBorder().setState((byte) 1);
        darkStyle1Accent.getEffect6().getLeftBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent.getEffect6().getLeftBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent.getEffect6().getLeftBorder().getLine().setWidth(2.0);
        darkStyle1Accent.getEffect6().getLeftBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent.getEffect6().getCellFill().setState((byte) 1);
        darkStyle1Accent.getEffect6().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent.getEffect6().getCellFill().getFillFormat().getColor().setSchemeColor(9);
        darkStyle1Accent.getEffect6().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // The same recipe as Effect6, moved to the right border.
        darkStyle1Accent.getEffect7Text().setState((byte) 1);
        darkStyle1Accent.getEffect7().getRightBorder().setState((byte) 1);
        darkStyle1Accent.getEffect7().getRightBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent.getEffect7().getRightBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent.getEffect7().getRightBorder().getLine().setWidth(2.0);
        darkStyle1Accent.getEffect7().getRightBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent.getEffect7().getCellFill().setState((byte) 1);
        darkStyle1Accent.getEffect7().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent.getEffect7().getCellFill().getFillFormat().getColor().setSchemeColor(9);
        darkStyle1Accent.getEffect7().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.6f);

        // Top border and a colour 9 fill with transform value 0.4, the only 0.4 value in this
        // factory.
        darkStyle1Accent.getEffect8Text().setState((byte) 1);
        darkStyle1Accent.getEffect8().getTopBorder().setState((byte) 1);
        darkStyle1Accent.getEffect8().getTopBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent.getEffect8().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent.getEffect8().getTopBorder().getLine().setWidth(2.0);
        darkStyle1Accent.getEffect8().getTopBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent.getEffect8().getCellFill().setState((byte) 1);
        darkStyle1Accent.getEffect8().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent.getEffect8().getCellFill().getFillFormat().getColor().setSchemeColor(9);
        darkStyle1Accent.getEffect8().getCellFill().getFillFormat().getColor().getColorTransforms().addTransform(1, 0.4f);

        // Effect9 and Effect10 each switch on one border, left and right, with line fill type 0
        // and no fill.
        darkStyle1Accent.getEffect9().getLeftBorder().setState((byte) 1);
        darkStyle1Accent.getEffect9().getLeftBorder().getLine().getLineFill().setFillType((byte) 0);

        darkStyle1Accent.getEffect10().getRightBorder().setState((byte) 1);
        darkStyle1Accent.getEffect10().getRightBorder().getLine().getLineFill().setFillType((byte) 0);

        // The bottom border in colour 14 and a colour 13 cell fill, which stays at 13 here as in
        // accents 3 to 5.
        darkStyle1Accent.getShapeAnimation11Text().setState((byte) 1);
        darkStyle1Accent.getShapeAnimation11().getBottomBorder().setState((byte) 1);
        darkStyle1Accent.getShapeAnimation11().getBottomBorder().getLine().getLineFill().setFillType((byte) 1);
        darkStyle1Accent.getShapeAnimation11().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        darkStyle1Accent.getShapeAnimation11().getBottomBorder().getLine().setWidth(2.0);
        darkStyle1Accent.getShapeAnimation11().getBottomBorder().getLine().setDashStyle((byte) 0);
        darkStyle1Accent.getShapeAnimation11().getCellFill().setState((byte) 1);
        darkStyle1Accent.getShapeAnimation11().getCellFill().getFillFormat().setFillType((byte) 1);
        darkStyle1Accent.getShapeAnimation11().getCellFill().getFillFormat().getColor().setSchemeColor(13);

        // Effect12 and Effect13 repeat the single-border settings of Effect9 and Effect10.
        darkStyle1Accent.getEffect12().getLeftBorder().setState((byte) 1);
        darkStyle1Accent.getEffect12().getLeftBorder().getLine().getLineFill().setFillType((byte) 0);

        darkStyle1Accent.getEffect13().getRightBorder().setState((byte) 1);
        darkStyle1Accent.getEffect13().getRightBorder().getLine().getLineFill().setFillType((byte) 0);

        // The style is registered only once every part above has been set, then returned.
        collection.add(darkStyle1Accent);

        return darkStyle1Accent;
    }
}
