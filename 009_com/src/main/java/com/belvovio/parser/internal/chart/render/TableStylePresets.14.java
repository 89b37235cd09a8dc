/*
 * Four private factories each build one preset table style. Each creates a TableStyle with a fixed
 * Guid and display name, fills in its whole-table text settings and a set of numbered part
 * formats, and then adds it to the StyleCollection passed in. No state is shared between the
 * factories: each works on its own new TableStyle and touches the collection only through the
 * constructor argument and a final add call. The order inside each factory is text settings from
 * getShapeAnimation1, then getEffect1 borders and fill, then the later effect parts, with the add
 * last. The three Dark Style presets share one layout and differ mainly in scheme color numbers
 * and color transforms, while the Medium Style 4 preset gives every getEffect1 border a color and
 * width and configures fewer parts.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.api.slides.ms.System.Guid;

/**
 * Builds predefined table styles and registers each one in the given style collection.
 */
class TableStylePresets {
    /**
     * Builds the plain Dark Style 1 preset. Its fills use scheme color 13, with transform values
     * that step up by part: 0.2 for getEffect1, 0.4 for getEffect2 and getEffect4, and 0.6 for
     * getEffect6 to getEffect8, each added with 0 as the first argument. getEffect11's fill has no
     * transform. The single-side parts Effect6, Effect7, Effect8 and Effect11 each set their
     * Format mode first, then one border with fill type 1, scheme color 14, width 2.0 and dash
     * style 0.
     */
    private static TableStyle createDarkStyle1(StyleCollection all) {
        // The Guid and display name are literals, so two calls produce styles with equal Guids and
        // names; this method does no duplicate check before its add at the end.
        TableStyle ret = new TableStyle(all, new Guid("E8034E78-7F5D-4C2E-B375-FC64B27BC917"), "Dark Style 1");
        // The RGB components are all set to 0 and a scheme color is also assigned, with
        // setColorKind placed between them; font kind 2 and color kind 1 recur unchanged in all
        // four presets.
        WholeTableFormat tsl = ret.getShapeAnimation1();
        tsl.setFontKind((byte) 2);
        tsl.getRgbColor().setRed(0);
        tsl.getRgbColor().setGreen(0);
        tsl.getRgbColor().setBlue(0);
        tsl.setColorKind((byte) 1);
        // Scheme color 14 here is the same number given to the 2.0-wide border lines of Effect6,
        // Effect7, Effect8 and Effect11 below.
        tsl.getColor().setSchemeColor(14);

        TableStyleParts pts = ret.getEffect1();
        // All six getEffect1 borders get mode 1 and fill type 0 with no width or color set; the
        // Medium preset instead gives the same six borders fill type 1, a color and a width.
        pts.getLeftBorder().setMode((byte) 1);
        pts.getLeftBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getRightBorder().setMode((byte) 1);
        pts.getRightBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getTopBorder().setMode((byte) 1);
        pts.getTopBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getBottomBorder().setMode((byte) 1);
        pts.getBottomBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getInsideHorizontalBorder().setMode((byte) 1);
        pts.getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getInsideVerticalBorder().setMode((byte) 1);
        pts.getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getFillStyle().setMode((byte) 1);
        // getEffect1's fill takes scheme color 13 plus a 0.2f transform; the later 0.4f and 0.6f
        // transforms on the same base color give three graded values across the parts.
        pts.getFillStyle().getFillFormat().setFillType((byte) 1);
        pts.getFillStyle().getFillFormat().getColor().setSchemeColor(13);
        pts.getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.2f);

        // getEffect2 and getEffect4 receive identical fills, scheme 13 with a 0.4f transform, and
        // neither gets a Format mode or border call.
        ret.getEffect2().getFillStyle().setMode((byte) 1);
        ret.getEffect2().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect2().getFillStyle().getFillFormat().getColor().setSchemeColor(13);
        ret.getEffect2().getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.4f);

        ret.getEffect4().getFillStyle().setMode((byte) 1);
        ret.getEffect4().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect4().getFillStyle().getFillFormat().getColor().setSchemeColor(13);
        ret.getEffect4().getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.4f);

        // Unlike getEffect2 and getEffect4, this part sets mode 1 on getEffect6Format before the
        // part itself; Effect7, Effect8 and Effect11 follow the same Format-then-part order, while
        // Effect9, Effect10, Effect12 and Effect13 get no Format call.
        ret.getEffect6Format().setMode((byte) 1);
        ret.getEffect6().getLeftBorder().setMode((byte) 1);
        ret.getEffect6().getLeftBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect6().getLeftBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        // Only these single-side borders get an explicit width in this preset: 2.0 here and in the
        // matching Effect7, Effect8 and Effect11 borders, while the getEffect1 borders have none
        // set.
        ret.getEffect6().getLeftBorder().getLine().setWidth(2.0);
        ret.getEffect6().getLeftBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect6().getFillStyle().setMode((byte) 1);
        ret.getEffect6().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect6().getFillStyle().getFillFormat().getColor().setSchemeColor(13);
        ret.getEffect6().getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.6f);

        ret.getEffect7Format().setMode((byte) 1);
        // Effect7 mirrors Effect6 on the right border, with the same scheme 14 line and the same
        // 0.6f fill.
        ret.getEffect7().getRightBorder().setMode((byte) 1);
        ret.getEffect7().getRightBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect7().getRightBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect7().getRightBorder().getLine().setWidth(2.0);
        ret.getEffect7().getRightBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect7().getFillStyle().setMode((byte) 1);
        ret.getEffect7().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect7().getFillStyle().getFillFormat().getColor().setSchemeColor(13);
        ret.getEffect7().getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.6f);

        ret.getEffect8Format().setMode((byte) 1);
        // In this preset Effect8's fill transform is 0.6f, like Effect6 and Effect7, whereas both
        // accent variants drop Effect8 to 0.4f.
        ret.getEffect8().getTopBorder().setMode((byte) 1);
        ret.getEffect8().getTopBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect8().getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect8().getTopBorder().getLine().setWidth(2.0);
        ret.getEffect8().getTopBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect8().getFillStyle().setMode((byte) 1);
        ret.getEffect8().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect8().getFillStyle().getFillFormat().getColor().setSchemeColor(13);
        ret.getEffect8().getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.6f);

        // Effect9, Effect10, Effect12 and Effect13 each set one side border to mode 1 and fill
        // type 0, matching the getEffect1 borders, with no fill or Format call.
        ret.getEffect9().getLeftBorder().setMode((byte) 1);
        ret.getEffect9().getLeftBorder().getLine().getFillFormat().setFillType((byte) 0);

        ret.getEffect10().getRightBorder().setMode((byte) 1);
        ret.getEffect10().getRightBorder().getLine().getFillFormat().setFillType((byte) 0);
        ret.getEffect11Format().setMode((byte) 1);
        // Effect11 uses the bottom border, with the same scheme 14, width 2.0, dash style 0 line
        // as Effect6 to Effect8.
        ret.getEffect11().getBottomBorder().setMode((byte) 1);
        ret.getEffect11().getBottomBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect11().getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        ret.getEffect11().getBottomBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect11().getFillStyle().setMode((byte) 1);
        ret.getEffect11().getFillStyle().getFillFormat().setFillType((byte) 1);
        // This is the only fill in this method with no transform added, so it is the base scheme
        // color 13.
        ret.getEffect11().getFillStyle().getFillFormat().getColor().setSchemeColor(13);

        ret.getEffect12().getLeftBorder().setMode((byte) 1);
        ret.getEffect12().getLeftBorder().getLine().getFillFormat().setFillType((byte) 0);
        ret.getEffect13().getRightBorder().setMode((byte) 1);
        ret.getEffect13().getRightBorder().getLine().getFillFormat().setFillType((byte) 0);
        // The add follows every setter, so the collection receives the style in its final state;
        // the same instance is then returned.
        all.add(ret);
        return ret;
    }

    /**
     * Builds the Accent 1 variant of Dark Style 1 with the same part layout and identical text and
     * border settings, but the accent fills use scheme color 4 instead of 13. getEffect1's fill
     * has no transform. getEffect2, getEffect4, getEffect6 and getEffect7 add one with first
     * argument 1 and value 0.6f, and getEffect8 uses 0.4f. getEffect11 keeps scheme 13 with no
     * transform, as in Dark Style 1.
     */
    private static TableStyle createDarkStyle1Accent1(StyleCollection all) {
        TableStyle ret = new TableStyle(all, new Guid("125E5076-3810-47DD-B79F-674D7AD40C01"), "Dark Style 1 - Accent 1");
        WholeTableFormat tsl = ret.getShapeAnimation1();
        tsl.setFontKind((byte) 2);
        tsl.getRgbColor().setRed(0);
        tsl.getRgbColor().setGreen(0);
        tsl.getRgbColor().setBlue(0);
        tsl.setColorKind((byte) 1);
        tsl.getColor().setSchemeColor(14);

        TableStyleParts pts = ret.getEffect1();
        pts.getLeftBorder().setMode((byte) 1);
        pts.getLeftBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getRightBorder().setMode((byte) 1);
        pts.getRightBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getTopBorder().setMode((byte) 1);
        pts.getTopBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getBottomBorder().setMode((byte) 1);
        pts.getBottomBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getInsideHorizontalBorder().setMode((byte) 1);
        pts.getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getInsideVerticalBorder().setMode((byte) 1);
        pts.getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte) 0);

        pts.getFillStyle().setMode((byte) 1);
        pts.getFillStyle().getFillFormat().setFillType((byte) 1);
        // No transform follows here, so getEffect1's fill is plain scheme color 4, whereas Dark
        // Style 1 adds a 0.2f transform at this point.
        pts.getFillStyle().getFillFormat().getColor().setSchemeColor(4);

        ret.getEffect2().getFillStyle().setMode((byte) 1);
        ret.getEffect2().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect2().getFillStyle().getFillFormat().getColor().setSchemeColor(4);
        // Transform calls in this preset pass 1 as the first argument where Dark Style 1 passes 0;
        // the value 0.6f is shared by Effect2, Effect4, Effect6 and Effect7.
        ret.getEffect2().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.6f);

        ret.getEffect4().getFillStyle().setMode((byte) 1);
        ret.getEffect4().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect4().getFillStyle().getFillFormat().getColor().setSchemeColor(4);
        ret.getEffect4().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.6f);

        ret.getEffect6Format().setMode((byte) 1);
        ret.getEffect6().getLeftBorder().setMode((byte) 1);
        ret.getEffect6().getLeftBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect6().getLeftBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect6().getLeftBorder().getLine().setWidth(2.0);
        ret.getEffect6().getLeftBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect6().getFillStyle().setMode((byte) 1);
        ret.getEffect6().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect6().getFillStyle().getFillFormat().getColor().setSchemeColor(4);
        ret.getEffect6().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.6f);

        ret.getEffect7Format().setMode((byte) 1);
        ret.getEffect7().getRightBorder().setMode((byte) 1);
        ret.getEffect7().getRightBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect7().getRightBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect7().getRightBorder().getLine().setWidth(2.0);
        ret.getEffect7().getRightBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect7().getFillStyle().setMode((byte) 1);
        ret.getEffect7().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect7().getFillStyle().getFillFormat().getColor().setSchemeColor(4);
        ret.getEffect7().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.6f);

        ret.getEffect8Format().setMode((byte) 1);
        ret.getEffect8().getTopBorder().setMode((byte) 1);
        ret.getEffect8().getTopBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect8().getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect8().getTopBorder().getLine().setWidth(2.0);
        ret.getEffect8().getTopBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect8().getFillStyle().setMode((byte) 1);
        ret.getEffect8().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect8().getFillStyle().getFillFormat().getColor().setSchemeColor(4);
        // Effect8 is the one part here with 0.4f, so its fill differs from Effect6 and Effect7
        // even though their borders are built the same way.
        ret.getEffect8().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.4f);

        ret.getEffect9().getLeftBorder().setMode((byte) 1);
        ret.getEffect9().getLeftBorder().getLine().getFillFormat().setFillType((byte) 0);
        ret.getEffect10().getRightBorder().setMode((byte) 1);
        ret.getEffect10().getRightBorder().getLine().getFillFormat().setFillType((byte) 0);

        ret.getEffect11Format().setMode((byte) 1);
        ret.getEffect11().getBottomBorder().setMode((byte) 1);
        ret.getEffect11().getBottomBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect11().getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        ret.getEffect11().getBottomBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect11().getFillStyle().setMode((byte) 1);
        ret.getEffect11().getFillStyle().getFillFormat().setFillType((byte) 1);
        // Effect11 uses scheme color 13 rather than the accent's scheme 4, so this part's fill
        // matches Dark Style 1's.
        ret.getEffect11().getFillStyle().getFillFormat().getColor().setSchemeColor(13);

        ret.getEffect12().getLeftBorder().setMode((byte) 1);
        ret.getEffect12().getLeftBorder().getLine().getFillFormat().setFillType((byte) 0);
        ret.getEffect13().getRightBorder().setMode((byte) 1);
        ret.getEffect13().getRightBorder().getLine().getFillFormat().setFillType((byte) 0);

        all.add(ret);
        return ret;
    }

    /**
     * Builds the Accent 2 variant with the same steps and transform values as Accent 1, using
     * scheme color 5 in place of 4. The one structural difference is an extra scheme color 14
     * assigned on getEffect11Format after its mode, which neither other Dark preset sets.
     */
    private static TableStyle createDarkStyle1Accent2(StyleCollection all) {
        TableStyle ret = new TableStyle(all, new Guid("37CE84F3-28C3-443E-9E96-99CF82512B78"), "Dark Style 1 - Accent 2");
        WholeTableFormat tsl = ret.getShapeAnimation1();
        tsl.setFontKind((byte) 2);
        tsl.getRgbColor().setRed(0);
        tsl.getRgbColor().setGreen(0);
        tsl.getRgbColor().setBlue(0);
        tsl.setColorKind((byte) 1);
        tsl.getColor().setSchemeColor(14);

        TableStyleParts pts = ret.getEffect1();
        pts.getLeftBorder().setMode((byte) 1);
        pts.getLeftBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getRightBorder().setMode((byte) 1);
        pts.getRightBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getTopBorder().setMode((byte) 1);
        pts.getTopBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getBottomBorder().setMode((byte) 1);
        pts.getBottomBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getInsideHorizontalBorder().setMode((byte) 1);
        pts.getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte) 0);
        pts.getInsideVerticalBorder().setMode((byte) 1);
        pts.getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte) 0);

        pts.getFillStyle().setMode((byte) 1);
        pts.getFillStyle().getFillFormat().setFillType((byte) 1);
        // The base fill is scheme color 5 with no transform, parallel to Accent 1's scheme 4.
        pts.getFillStyle().getFillFormat().getColor().setSchemeColor(5);

        ret.getEffect2().getFillStyle().setMode((byte) 1);
        ret.getEffect2().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect2().getFillStyle().getFillFormat().getColor().setSchemeColor(5);
        // First argument 1 and value 0.6f apply here and for Effect4, Effect6 and Effect7; Effect8
        // below drops to 0.4f.
        ret.getEffect2().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.6f);

        ret.getEffect4().getFillStyle().setMode((byte) 1);
        ret.getEffect4().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect4().getFillStyle().getFillFormat().getColor().setSchemeColor(5);
        ret.getEffect4().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.6f);

        ret.getEffect6Format().setMode((byte) 1);
        ret.getEffect6().getLeftBorder().setMode((byte) 1);
        ret.getEffect6().getLeftBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect6().getLeftBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect6().getLeftBorder().getLine().setWidth(2.0);
        ret.getEffect6().getLeftBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect6().getFillStyle().setMode((byte) 1);
        ret.getEffect6().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect6().getFillStyle().getFillFormat().getColor().setSchemeColor(5);
        ret.getEffect6().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.6f);

        ret.getEffect7Format().setMode((byte) 1);
        ret.getEffect7().getRightBorder().setMode((byte) 1);
        ret.getEffect7().getRightBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect7().getRightBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect7().getRightBorder().getLine().setWidth(2.0);
        ret.getEffect7().getRightBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect7().getFillStyle().setMode((byte) 1);
        ret.getEffect7().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect7().getFillStyle().getFillFormat().getColor().setSchemeColor(5);
        ret.getEffect7().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.6f);

        ret.getEffect8Format().setMode((byte) 1);
        ret.getEffect8().getTopBorder().setMode((byte) 1);
        ret.getEffect8().getTopBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect8().getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect8().getTopBorder().getLine().setWidth(2.0);
        ret.getEffect8().getTopBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect8().getFillStyle().setMode((byte) 1);
        ret.getEffect8().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect8().getFillStyle().getFillFormat().getColor().setSchemeColor(5);
        // Effect8 is again the 0.4f exception among the accent-colored fills.
        ret.getEffect8().getFillStyle().getFillFormat().getColor().getTransforms().add(1, 0.4f);

        ret.getEffect9().getLeftBorder().setMode((byte) 1);
        ret.getEffect9().getLeftBorder().getLine().getFillFormat().setFillType((byte) 0);
        ret.getEffect10().getRightBorder().setMode((byte) 1);
        ret.getEffect10().getRightBorder().getLine().getFillFormat().setFillType((byte) 0);

        ret.getEffect11Format().setMode((byte) 1);
        // The Format object for Effect11 carries its own color. This preset alone sets it,
        // choosing scheme 14, the same number as the bottom border line below.
        ret.getEffect11Format().getColor().setSchemeColor(14);
        ret.getEffect11().getBottomBorder().setMode((byte) 1);
        ret.getEffect11().getBottomBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect11().getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(14);
        ret.getEffect11().getBottomBorder().getLine().setWidth(2.0);
        ret.getEffect11().getBottomBorder().getLine().setDashStyle((byte) 0);
        ret.getEffect11().getFillStyle().setMode((byte) 1);
        ret.getEffect11().getFillStyle().getFillFormat().setFillType((byte) 1);
        // As in the other Dark presets, Effect11's fill stays on scheme 13 rather than the accent
        // color 5.
        ret.getEffect11().getFillStyle().getFillFormat().getColor().setSchemeColor(13);

        ret.getEffect12().getLeftBorder().setMode((byte) 1);
        ret.getEffect12().getLeftBorder().getLine().getFillFormat().setFillType((byte) 0);
        ret.getEffect13().getRightBorder().setMode((byte) 1);
        ret.getEffect13().getRightBorder().getLine().getFillFormat().setFillType((byte) 0);
        all.add(ret);
        return ret;
    }

    /**
     * Builds the Medium Style 4 - Accent 6 preset, which uses scheme color 9 for every border and
     * fill it sets and scheme 13 for text. All six getEffect1 borders get fill type 1, scheme 9,
     * width 1.0 and dash style 0. getEffect6Format and getEffect7Format get mode 1 with no
     * matching part settings. Effect9, Effect10, Effect12 and Effect13 are not touched here.
     */
    private static TableStyle createMediumStyle4Accent6(StyleCollection all) {
        TableStyle ret = new TableStyle(all, new Guid("16D9F66E-5EB9-4882-86FB-DCBF35E3C3E4"), "Medium Style 4 - Accent 6");
        WholeTableFormat tsl = ret.getShapeAnimation1();
        tsl.setFontKind((byte) 2);

        tsl.getRgbColor().setRed(0);
        tsl.getRgbColor().setGreen(0);
        tsl.getRgbColor().setBlue(0);

        tsl.setColorKind((byte) 1);
        // Text takes scheme color 13 here, where all three Dark presets use 14.
        tsl.getColor().setSchemeColor(13);

        TableStyleParts pts = ret.getEffect1();
        pts.getLeftBorder().setMode((byte) 1);
        pts.getLeftBorder().getLine().getFillFormat().setFillType((byte) 1);
        // Each getEffect1 border pairs scheme color 9 with width 1.0, half the 2.0 used for
        // Effect8's top border below.
        pts.getLeftBorder().getLine().getFillFormat().getColor().setSchemeColor(9);

        pts.getLeftBorder().getLine().setWidth(1.0);
        pts.getLeftBorder().getLine().setDashStyle((byte) 0);

        pts.getRightBorder().setMode((byte) 1);
        pts.getRightBorder().getLine().getFillFormat().setFillType((byte) 1);
        pts.getRightBorder().getLine().getFillFormat().getColor().setSchemeColor(9);

        pts.getRightBorder().getLine().setWidth(1.0);
        pts.getRightBorder().getLine().setDashStyle((byte) 0);

        pts.getTopBorder().setMode((byte) 1);
        pts.getTopBorder().getLine().getFillFormat().setFillType((byte) 1);
        pts.getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(9);
        pts.getTopBorder().getLine().setWidth(1.0);
        pts.getTopBorder().getLine().setDashStyle((byte) 0);

        pts.getBottomBorder().setMode((byte) 1);
        pts.getBottomBorder().getLine().getFillFormat().setFillType((byte) 1);
        pts.getBottomBorder().getLine().getFillFormat().getColor().setSchemeColor(9);
        pts.getBottomBorder().getLine().setWidth(1.0);
        pts.getBottomBorder().getLine().setDashStyle((byte) 0);

        pts.getInsideHorizontalBorder().setMode((byte) 1);
        pts.getInsideHorizontalBorder().getLine().getFillFormat().setFillType((byte) 1);
        pts.getInsideHorizontalBorder().getLine().getFillFormat().getColor().setSchemeColor(9);
        pts.getInsideHorizontalBorder().getLine().setWidth(1.0);
        pts.getInsideHorizontalBorder().getLine().setDashStyle((byte)0);

        pts.getInsideVerticalBorder().setMode((byte) 1);
        pts.getInsideVerticalBorder().getLine().getFillFormat().setFillType((byte) 1);
        pts.getInsideVerticalBorder().getLine().getFillFormat().getColor().setSchemeColor(9);
        pts.getInsideVerticalBorder().getLine().setWidth(1.0);
        pts.getInsideVerticalBorder().getLine().setDashStyle((byte) 0);

        pts.getFillStyle().setMode((byte) 1);
        pts.getFillStyle().getFillFormat().setFillType((byte) 1);
        pts.getFillStyle().getFillFormat().getColor().setSchemeColor(9);
        // Transforms in this preset all pass 0 as the first argument, like Dark Style 1: 0.2f for
        // getEffect1, Effect8 and Effect11, and 0.4f for Effect2 and Effect4.
        pts.getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.2f);

        ret.getEffect2().getFillStyle().setMode((byte) 1);
        ret.getEffect2().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect2().getFillStyle().getFillFormat().getColor().setSchemeColor(9);
        ret.getEffect2().getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.4f);

        ret.getEffect4().getFillStyle().setMode((byte) 1);
        ret.getEffect4().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect4().getFillStyle().getFillFormat().getColor().setSchemeColor(9);
        ret.getEffect4().getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.4f);

        // The Effect6 and Effect7 Format modes are set to 1 without any border or fill for those
        // parts, so only their Format side changes in this preset.
        ret.getEffect6Format().setMode((byte) 1);
        ret.getEffect7Format().setMode((byte) 1);
        ret.getEffect8Format().setMode((byte) 1);
        ret.getEffect8().getTopBorder().setMode((byte) 1);

        ret.getEffect8().getTopBorder().getLine().getFillFormat().setFillType((byte) 1);
        ret.getEffect8().getTopBorder().getLine().getFillFormat().getColor().setSchemeColor(9);

        // Effect8's top border is 2.0 wide, the only width above 1.0 in this preset.
        ret.getEffect8().getTopBorder().getLine().setWidth(2.0);

        ret.getEffect8().getTopBorder().getLine().setDashStyle((byte) 0);

        ret.getEffect8().getFillStyle().setMode((byte) 1);
        ret.getEffect8().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect8().getFillStyle().getFillFormat().getColor().setSchemeColor(9);
        ret.getEffect8().getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.2f);

        // Effect11 gets a Format mode and a fill but, unlike the Dark presets, no bottom border.
        ret.getEffect11Format().setMode((byte) 1);
        ret.getEffect11().getFillStyle().setMode((byte) 1);
        ret.getEffect11().getFillStyle().getFillFormat().setFillType((byte) 1);
        ret.getEffect11().getFillStyle().getFillFormat().getColor().setSchemeColor(9);
        ret.getEffect11().getFillStyle().getFillFormat().getColor().getTransforms().add(0, 0.2f);

        // As in every factory here, the add is the final step before the return.
        all.add(ret);
        return ret;
    }

}
