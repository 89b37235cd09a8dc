/*
 * Defines preset table styles. Each builder creates a TableStyle with a fixed Guid and display
 * name, sets the preset's properties through the style's part getters, then passes the finished
 * style to styles.add and returns it. Every builder follows the same order: text settings on the
 * WholeTableFormat from getShapeAnimation1, borders and fill on getEffect1, fills on getEffect2
 * and getEffect4, enable flags on the ShapeAnimation parts, then edge formatting on getEffect8 and
 * getEffect11. Within each family the variants repeat the same calls and change one theme color
 * index: 8 and 9 for the Light Style 3 pair, and 13, 4 and 5 for the Medium Style 1 trio.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.core.office.styles.ms.System.Guid;

/**
 * Builds the light and medium table style presets and registers each one in a
 * style collection.
 */
class TableStylePresets {
    /**
     * Builds the Light Style 3 - Accent 5 preset. The style is constructed with the collection it
     * will join and fully configured, and only then added and returned. The caller gets back the
     * instance that was passed to styles.add.
     */
    private static TableStyle createLightStyle3Accent5(StyleCollection styles) {
        // The Guid is a fixed literal, so each call produces a style with the same identity and
        // name. Calling the method twice hands styles.add two styles with the same Guid, and the
        // shown code does not check for that.
        TableStyle tableStyle = new TableStyle(styles, new Guid("BDBED569-4797-4DF1-A0F4-6AAB3CD982D8"), "Light Style 3 - Accent 5");
        // The method never writes a part back into the style, so it relies on each getter
        // returning the part held by the style. Values set through tblFormat and partFormat change
        // the style itself.
        WholeTableFormat tblFormat = tableStyle.getShapeAnimation1();
        tblFormat.setTextAlignment((byte) 2);
        // Only the left, top and right margins are zeroed. The bottom margin is never set here and
        // keeps whatever value the new TableStyle starts with.
        tblFormat.getMargins().setLeft(0.0f);
        tblFormat.getMargins().setTop(0.0f);
        tblFormat.getMargins().setRight(0.0f);
        tblFormat.setVerticalAlignment((byte) 1);
        // Font color is index 1 here, shared with the Accent 6 builder, while all three medium
        // builders pass 13 on this line.
        tblFormat.getFontColor().setThemeColor(1);
        // Each of the six Effect1 borders below gets the same five settings: enabled flag 1, fill
        // type 1, theme color 8, width 1.0 and dash style 0.
        TableStyleParts partFormat = tableStyle.getEffect1();
        partFormat.getTopBorder().setEnabled((byte) 1);
        partFormat.getTopBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getTopBorder().getLineFormat().getFillFormat().getColor().setThemeColor(8);
        partFormat.getTopBorder().getLineFormat().setWidth(1.0);
        partFormat.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getBottomBorder().setEnabled((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().getColor().setThemeColor(8);
        partFormat.getBottomBorder().getLineFormat().setWidth(1.0);
        partFormat.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getLeftBorder().setEnabled((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(8);
        partFormat.getLeftBorder().getLineFormat().setWidth(1.0);
        partFormat.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getRightBorder().setEnabled((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().getColor().setThemeColor(8);
        partFormat.getRightBorder().getLineFormat().setWidth(1.0);
        partFormat.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        // The horizontal and vertical borders repeat the settings of the four outer borders
        // exactly. In this preset all six borders of Effect1 look the same.
        partFormat.getHorizontalBorder().setEnabled((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().getColor().setThemeColor(8);
        partFormat.getHorizontalBorder().getLineFormat().setWidth(1.0);
        partFormat.getHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getVerticalBorder().setEnabled((byte) 1);
        partFormat.getVerticalBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getVerticalBorder().getLineFormat().getFillFormat().getColor().setThemeColor(8);
        partFormat.getVerticalBorder().getLineFormat().setWidth(1.0);
        partFormat.getVerticalBorder().getLineFormat().setDashStyle((byte) 0);
        // The Effect1 fill is enabled with fill type 0 and no color. In this preset, Effect1 gets
        // its color only from its borders.
        partFormat.getFill().setEnabled((byte) 1);
        partFormat.getFill().getPatternFill().setFillType((byte) 0);
        // Effect2 and Effect4 receive identical fills: enabled, fill type 1, theme color 8, and
        // one color modifier.
        tableStyle.getEffect2().getFill().setEnabled((byte) 1);
        tableStyle.getEffect2().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect2().getFill().getPatternFill().getColor().setThemeColor(8);
        // The modifier is kind 5 with amount 0.2f in both light builders. The medium builders pass
        // kind 0 with the same 0.2f, and the numbers go to addModifier unchanged.
        tableStyle.getEffect2().getFill().getPatternFill().getColor().getColorModifiers().addModifier(5, 0.2f);
        tableStyle.getEffect4().getFill().setEnabled((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().setThemeColor(8);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().getColorModifiers().addModifier(5, 0.2f);
        // ShapeAnimation6, 7 and 8 are only switched on, with no other property set. They carry
        // the enable flag alongside whatever defaults TableStyle gives them.
        tableStyle.getShapeAnimation6().setEnabled((byte) 1);
        tableStyle.getShapeAnimation7().setEnabled((byte) 1);
        tableStyle.getShapeAnimation8().setEnabled((byte) 1);
        // Effect8 gets a single left border, 4.0 wide with dash style 1. That is four times the
        // 1.0 width used on Effect1, and the Effect1 borders use dash style 0. Its other three
        // borders are left as constructed.
        tableStyle.getEffect8().getLeftBorder().setEnabled((byte) 1);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(8);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setWidth(4.0);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setDashStyle((byte) 1);
        // As on Effect1, the Effect8 fill is enabled with fill type 0 and no color.
        tableStyle.getEffect8().getFill().setEnabled((byte) 1);
        tableStyle.getEffect8().getFill().getPatternFill().setFillType((byte) 0);
        // ShapeAnimation11 is only enabled here. The medium builders also give it its own
        // alignment, margins and font color.
        tableStyle.getShapeAnimation11().setEnabled((byte) 1);
        // Effect11 gets a right border 2.0 wide with dash style 0. That is half the width of the
        // Effect8 left border, with a different dash style.
        tableStyle.getEffect11().getRightBorder().setEnabled((byte) 1);
        tableStyle.getEffect11().getRightBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        tableStyle.getEffect11().getRightBorder().getLineFormat().getFillFormat().getColor().setThemeColor(8);
        tableStyle.getEffect11().getRightBorder().getLineFormat().setWidth(2.0);
        tableStyle.getEffect11().getRightBorder().getLineFormat().setDashStyle((byte) 0);
        tableStyle.getEffect11().getFill().setEnabled((byte) 1);
        // The Effect11 fill, like those of Effect1 and Effect8 in this preset, is enabled with
        // type 0 and no color.
        tableStyle.getEffect11().getFill().getPatternFill().setFillType((byte) 0);
        // Registration comes last, after every property is set, so the collection receives the
        // style only once it is finished.
        styles.add(tableStyle);
        return tableStyle;
    }

    /**
     * Builds Light Style 3 - Accent 6 with exactly the calls of the Accent 5 builder. The only
     * changes are the Guid, the name and theme color index 9 in place of 8. An edit to one of the
     * two builders needs the same edit in the other to keep the pair consistent.
     */
    private static TableStyle createLightStyle3Accent6(StyleCollection styles) {
        // Apart from the theme index, this Guid and name are the only values that differ from the
        // Accent 5 builder.
        TableStyle tableStyle = new TableStyle(styles, new Guid("E8B1032C-EA38-4F05-BA0D-38AFFFC7BED3"), "Light Style 3 - Accent 6");
        WholeTableFormat tblFormat = tableStyle.getShapeAnimation1();
        tblFormat.setTextAlignment((byte) 2);
        tblFormat.getMargins().setLeft(0.0f);
        tblFormat.getMargins().setTop(0.0f);
        tblFormat.getMargins().setRight(0.0f);
        tblFormat.setVerticalAlignment((byte) 1);
        // The font color stays at index 1, as in Accent 5; only border and fill colors move from 8
        // to 9.
        tblFormat.getFontColor().setThemeColor(1);
        TableStyleParts partFormat = tableStyle.getEffect1();
        partFormat.getTopBorder().setEnabled((byte) 1);
        partFormat.getTopBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        // The variant rule in practice: the Accent 5 builder passes 8 on this line and this
        // builder passes 9. The same substitution happens on each later border and fill color
        // line.
        partFormat.getTopBorder().getLineFormat().getFillFormat().getColor().setThemeColor(9);
        partFormat.getTopBorder().getLineFormat().setWidth(1.0);
        partFormat.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getBottomBorder().setEnabled((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().getColor().setThemeColor(9);
        partFormat.getBottomBorder().getLineFormat().setWidth(1.0);
        partFormat.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getLeftBorder().setEnabled((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(9);
        partFormat.getLeftBorder().getLineFormat().setWidth(1.0);
        partFormat.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getRightBorder().setEnabled((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().getColor().setThemeColor(9);
        partFormat.getRightBorder().getLineFormat().setWidth(1.0);
        partFormat.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getHorizontalBorder().setEnabled((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().getColor().setThemeColor(9);
        partFormat.getHorizontalBorder().getLineFormat().setWidth(1.0);
        partFormat.getHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getVerticalBorder().setEnabled((byte) 1);
        partFormat.getVerticalBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getVerticalBorder().getLineFormat().getFillFormat().getColor().setThemeColor(9);
        partFormat.getVerticalBorder().getLineFormat().setWidth(1.0);
        partFormat.getVerticalBorder().getLineFormat().setDashStyle((byte) 0);
        // The Effect1 fill is again type 0 with no color.
        partFormat.getFill().setEnabled((byte) 1);
        partFormat.getFill().getPatternFill().setFillType((byte) 0);
        tableStyle.getEffect2().getFill().setEnabled((byte) 1);
        tableStyle.getEffect2().getFill().getPatternFill().setFillType((byte) 1);
        // Effect2 and Effect4 both use index 9 with modifier kind 5 and amount 0.2f, matching the
        // Accent 5 pattern.
        tableStyle.getEffect2().getFill().getPatternFill().getColor().setThemeColor(9);
        tableStyle.getEffect2().getFill().getPatternFill().getColor().getColorModifiers().addModifier(5, 0.2f);
        tableStyle.getEffect4().getFill().setEnabled((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().setThemeColor(9);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().getColorModifiers().addModifier(5, 0.2f);
        tableStyle.getShapeAnimation6().setEnabled((byte) 1);
        tableStyle.getShapeAnimation7().setEnabled((byte) 1);
        tableStyle.getShapeAnimation8().setEnabled((byte) 1);
        // The Effect8 left edge uses index 9, width 4.0 and dash style 1.
        tableStyle.getEffect8().getLeftBorder().setEnabled((byte) 1);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(9);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setWidth(4.0);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setDashStyle((byte) 1);
        tableStyle.getEffect8().getFill().setEnabled((byte) 1);
        tableStyle.getEffect8().getFill().getPatternFill().setFillType((byte) 0);
        tableStyle.getShapeAnimation11().setEnabled((byte) 1);
        // The Effect11 right edge uses index 9, width 2.0 and dash style 0. Its fill, like
        // Effect8's, is enabled with type 0.
        tableStyle.getEffect11().getRightBorder().setEnabled((byte) 1);
        tableStyle.getEffect11().getRightBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        tableStyle.getEffect11().getRightBorder().getLineFormat().getFillFormat().getColor().setThemeColor(9);
        tableStyle.getEffect11().getRightBorder().getLineFormat().setWidth(2.0);
        tableStyle.getEffect11().getRightBorder().getLineFormat().setDashStyle((byte) 0);
        tableStyle.getEffect11().getFill().setEnabled((byte) 1);
        tableStyle.getEffect11().getFill().getPatternFill().setFillType((byte) 0);
        // styles.add runs last here too. The constructor already received styles, so the
        // collection reaches the style both at construction and through this call.
        styles.add(tableStyle);
        return tableStyle;
    }

    /**
     * Builds Medium Style 1, which differs from the light builders in structure as well as color.
     * Effect1 gets a colored fill and a vertical border with no line settings, Effect8 gets a
     * colored fill, ShapeAnimation11 gets its own text settings, and Effect11 has a fill but no
     * border.
     */
    private static TableStyle createMediumStyle1(StyleCollection styles) {
        TableStyle tableStyle = new TableStyle(styles, new Guid("793D81CF-94F2-401A-BA57-92F5A7B2D0C5"), "Medium Style 1");
        WholeTableFormat tblFormat = tableStyle.getShapeAnimation1();
        tblFormat.setTextAlignment((byte) 2);
        tblFormat.getMargins().setLeft(0.0f);
        tblFormat.getMargins().setTop(0.0f);
        tblFormat.getMargins().setRight(0.0f);
        tblFormat.setVerticalAlignment((byte) 1);
        // The whole-table font color is index 13, and the borders below also use 13. In the two
        // accent builders the borders change to 4 or 5, but this font color stays 13.
        tblFormat.getFontColor().setThemeColor(13);
        TableStyleParts partFormat = tableStyle.getEffect1();
        partFormat.getTopBorder().setEnabled((byte) 1);
        partFormat.getTopBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        // Top, bottom, left, right and horizontal borders all use index 13, width 1.0 and dash
        // style 0.
        partFormat.getTopBorder().getLineFormat().getFillFormat().getColor().setThemeColor(13);
        partFormat.getTopBorder().getLineFormat().setWidth(1.0);
        partFormat.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getBottomBorder().setEnabled((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().getColor().setThemeColor(13);
        partFormat.getBottomBorder().getLineFormat().setWidth(1.0);
        partFormat.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getLeftBorder().setEnabled((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(13);
        partFormat.getLeftBorder().getLineFormat().setWidth(1.0);
        partFormat.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getRightBorder().setEnabled((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().getColor().setThemeColor(13);
        partFormat.getRightBorder().getLineFormat().setWidth(1.0);
        partFormat.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getHorizontalBorder().setEnabled((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().getColor().setThemeColor(13);
        partFormat.getHorizontalBorder().getLineFormat().setWidth(1.0);
        partFormat.getHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        // The vertical border is enabled, but only its line fill type is set, to 0. Unlike the
        // five borders above it, it gets no color, width or dash style.
        partFormat.getVerticalBorder().setEnabled((byte) 1);
        partFormat.getVerticalBorder().getLineFormat().getFillFormat().setFillType((byte) 0);
        // The Effect1 fill is type 1 with theme color 14 and no modifier. The light builders leave
        // this fill at type 0.
        partFormat.getFill().setEnabled((byte) 1);
        partFormat.getFill().getPatternFill().setFillType((byte) 1);
        partFormat.getFill().getPatternFill().getColor().setThemeColor(14);
        tableStyle.getEffect2().getFill().setEnabled((byte) 1);
        tableStyle.getEffect2().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect2().getFill().getPatternFill().getColor().setThemeColor(13);
        // Effect2 and Effect4 use modifier kind 0 with amount 0.2f on index 13, instead of the
        // kind 5 used by both light builders.
        tableStyle.getEffect2().getFill().getPatternFill().getColor().getColorModifiers().addModifier(0, 0.2f);
        tableStyle.getEffect4().getFill().setEnabled((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().setThemeColor(13);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().getColorModifiers().addModifier(0, 0.2f);
        // As in the light builders, ShapeAnimation6 through 8 get only the enable flag.
        tableStyle.getShapeAnimation6().setEnabled((byte) 1);
        tableStyle.getShapeAnimation7().setEnabled((byte) 1);
        tableStyle.getShapeAnimation8().setEnabled((byte) 1);
        // Effect8 keeps the light builders' left border of width 4.0 with dash style 1, now in
        // index 13.
        tableStyle.getEffect8().getLeftBorder().setEnabled((byte) 1);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(13);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setWidth(4.0);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setDashStyle((byte) 1);
        // Unlike the light builders, the Effect8 fill is type 1 with index 14, the same fill as
        // Effect1.
        tableStyle.getEffect8().getFill().setEnabled((byte) 1);
        tableStyle.getEffect8().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect8().getFill().getPatternFill().getColor().setThemeColor(14);
        // ShapeAnimation11 repeats the whole-table text alignment 2, zero left, top and right
        // margins and vertical alignment 1. The bottom margin is again left unset, and the font
        // color is 14 rather than 13.
        tableStyle.getShapeAnimation11().setTextAlignment((byte) 2);
        tableStyle.getShapeAnimation11().getMargins().setLeft(0.0f);
        tableStyle.getShapeAnimation11().getMargins().setTop(0.0f);
        tableStyle.getShapeAnimation11().getMargins().setRight(0.0f);
        tableStyle.getShapeAnimation11().setVerticalAlignment((byte) 1);
        tableStyle.getShapeAnimation11().getFontColor().setThemeColor(14);
        // The enable flag is set after the text properties.
        tableStyle.getShapeAnimation11().setEnabled((byte) 1);
        // Effect11 has only a fill, type 1 with index 13 and no modifier. It gets no border,
        // whereas the light builders give Effect11 a 2.0 right border.
        tableStyle.getEffect11().getFill().setEnabled((byte) 1);
        tableStyle.getEffect11().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect11().getFill().getPatternFill().getColor().setThemeColor(13);
        // The style is registered only after the ShapeAnimation11 and Effect11 settings are
        // complete.
        styles.add(tableStyle);
        return tableStyle;
    }

    /**
     * Builds Medium Style 1 - Accent 1 with every call of Medium Style 1 in the same order. Index
     * 4 replaces 13 on the borders, the Effect2 and Effect4 fills, the Effect8 left border and the
     * Effect11 fill.
     */
    private static TableStyle createMediumStyle1Accent1(StyleCollection styles) {
        // A distinct Guid and name are the only other values that separate this builder from
        // Medium Style 1 and Accent 2.
        TableStyle tableStyle = new TableStyle(styles, new Guid("B301B821-A1FF-4177-AEE7-76D212191A09"), "Medium Style 1 - Accent 1");
        WholeTableFormat tblFormat = tableStyle.getShapeAnimation1();
        tblFormat.setTextAlignment((byte) 2);
        tblFormat.getMargins().setLeft(0.0f);
        tblFormat.getMargins().setTop(0.0f);
        tblFormat.getMargins().setRight(0.0f);
        tblFormat.setVerticalAlignment((byte) 1);
        // The whole-table font color is still 13, not 4. This is the one place where the medium
        // accent builders keep the base builder's 13.
        tblFormat.getFontColor().setThemeColor(13);
        TableStyleParts partFormat = tableStyle.getEffect1();
        partFormat.getTopBorder().setEnabled((byte) 1);
        partFormat.getTopBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        // Worked substitution: the Medium Style 1 builder passes 13 on this line, this builder
        // passes 4, and the Accent 2 builder passes 5.
        partFormat.getTopBorder().getLineFormat().getFillFormat().getColor().setThemeColor(4);
        partFormat.getTopBorder().getLineFormat().setWidth(1.0);
        partFormat.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getBottomBorder().setEnabled((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().getColor().setThemeColor(4);
        partFormat.getBottomBorder().getLineFormat().setWidth(1.0);
        partFormat.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getLeftBorder().setEnabled((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(4);
        partFormat.getLeftBorder().getLineFormat().setWidth(1.0);
        partFormat.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getRightBorder().setEnabled((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().getColor().setThemeColor(4);
        partFormat.getRightBorder().getLineFormat().setWidth(1.0);
        partFormat.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getHorizontalBorder().setEnabled((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().getColor().setThemeColor(4);
        partFormat.getHorizontalBorder().getLineFormat().setWidth(1.0);
        partFormat.getHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getVerticalBorder().setEnabled((byte) 1);
        // As in the base medium builder, the vertical border again receives only fill type 0.
        partFormat.getVerticalBorder().getLineFormat().getFillFormat().setFillType((byte) 0);
        partFormat.getFill().setEnabled((byte) 1);
        partFormat.getFill().getPatternFill().setFillType((byte) 1);
        // Fill index 14 does not change with the variant and is the same in all three medium
        // builders.
        partFormat.getFill().getPatternFill().getColor().setThemeColor(14);
        tableStyle.getEffect2().getFill().setEnabled((byte) 1);
        tableStyle.getEffect2().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect2().getFill().getPatternFill().getColor().setThemeColor(4);
        // Modifier kind 0 with 0.2f is shared by all three medium builders; only the index set
        // just before it changes.
        tableStyle.getEffect2().getFill().getPatternFill().getColor().getColorModifiers().addModifier(0, 0.2f);
        tableStyle.getEffect4().getFill().setEnabled((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().setThemeColor(4);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().getColorModifiers().addModifier(0, 0.2f);
        tableStyle.getShapeAnimation6().setEnabled((byte) 1);
        tableStyle.getShapeAnimation7().setEnabled((byte) 1);
        tableStyle.getShapeAnimation8().setEnabled((byte) 1);
        tableStyle.getEffect8().getLeftBorder().setEnabled((byte) 1);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(4);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setWidth(4.0);
        // Width 4.0 and dash style 1 on the Effect8 left border are identical across all five
        // builders; only its color index varies.
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setDashStyle((byte) 1);
        tableStyle.getEffect8().getFill().setEnabled((byte) 1);
        tableStyle.getEffect8().getFill().getPatternFill().setFillType((byte) 1);
        // The Effect8 fill index 14 is shared by the medium builders.
        tableStyle.getEffect8().getFill().getPatternFill().getColor().setThemeColor(14);
        tableStyle.getShapeAnimation11().setTextAlignment((byte) 2);
        tableStyle.getShapeAnimation11().getMargins().setLeft(0.0f);
        tableStyle.getShapeAnimation11().getMargins().setTop(0.0f);
        tableStyle.getShapeAnimation11().getMargins().setRight(0.0f);
        tableStyle.getShapeAnimation11().setVerticalAlignment((byte) 1);
        // The ShapeAnimation11 font color is 14 in every medium builder, whichever index the
        // borders use.
        tableStyle.getShapeAnimation11().getFontColor().setThemeColor(14);
        tableStyle.getShapeAnimation11().setEnabled((byte) 1);
        tableStyle.getEffect11().getFill().setEnabled((byte) 1);
        tableStyle.getEffect11().getFill().getPatternFill().setFillType((byte) 1);
        // The Effect11 fill follows the varying index, here 4.
        tableStyle.getEffect11().getFill().getPatternFill().getColor().setThemeColor(4);
        // Configuration is complete before styles.add, as in the other builders.
        styles.add(tableStyle);
        return tableStyle;
    }

    /**
     * Builds Medium Style 1 - Accent 2, identical to the Accent 1 builder except that index 5
     * replaces 4. The three medium builders have to be edited together to stay aligned.
     */
    private static TableStyle createMediumStyle1Accent2(StyleCollection styles) {
        TableStyle tableStyle = new TableStyle(styles, new Guid("9DCAF9ED-07DC-4A11-8D7F-57B35C25682E"), "Medium Style 1 - Accent 2");
        WholeTableFormat tblFormat = tableStyle.getShapeAnimation1();
        tblFormat.setTextAlignment((byte) 2);
        tblFormat.getMargins().setLeft(0.0f);
        tblFormat.getMargins().setTop(0.0f);
        tblFormat.getMargins().setRight(0.0f);
        tblFormat.setVerticalAlignment((byte) 1);
        // Font color 13 is kept here as well, independent of the index 5 used for lines and shaded
        // parts.
        tblFormat.getFontColor().setThemeColor(13);
        TableStyleParts partFormat = tableStyle.getEffect1();
        partFormat.getTopBorder().setEnabled((byte) 1);
        partFormat.getTopBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        // Index 5 on this border and on every other line where the Accent 1 builder passes 4.
        partFormat.getTopBorder().getLineFormat().getFillFormat().getColor().setThemeColor(5);
        partFormat.getTopBorder().getLineFormat().setWidth(1.0);
        partFormat.getTopBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getBottomBorder().setEnabled((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getBottomBorder().getLineFormat().getFillFormat().getColor().setThemeColor(5);
        partFormat.getBottomBorder().getLineFormat().setWidth(1.0);
        partFormat.getBottomBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getLeftBorder().setEnabled((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(5);
        partFormat.getLeftBorder().getLineFormat().setWidth(1.0);
        partFormat.getLeftBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getRightBorder().setEnabled((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getRightBorder().getLineFormat().getFillFormat().getColor().setThemeColor(5);
        partFormat.getRightBorder().getLineFormat().setWidth(1.0);
        partFormat.getRightBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getHorizontalBorder().setEnabled((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        partFormat.getHorizontalBorder().getLineFormat().getFillFormat().getColor().setThemeColor(5);
        partFormat.getHorizontalBorder().getLineFormat().setWidth(1.0);
        partFormat.getHorizontalBorder().getLineFormat().setDashStyle((byte) 0);
        partFormat.getVerticalBorder().setEnabled((byte) 1);
        // The vertical border again has fill type 0 and no width, color or dash style.
        partFormat.getVerticalBorder().getLineFormat().getFillFormat().setFillType((byte) 0);
        partFormat.getFill().setEnabled((byte) 1);
        partFormat.getFill().getPatternFill().setFillType((byte) 1);
        partFormat.getFill().getPatternFill().getColor().setThemeColor(14);
        tableStyle.getEffect2().getFill().setEnabled((byte) 1);
        tableStyle.getEffect2().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect2().getFill().getPatternFill().getColor().setThemeColor(5);
        // Effect2 and Effect4 each get index 5 plus one modifier of kind 0 with amount 0.2f.
        tableStyle.getEffect2().getFill().getPatternFill().getColor().getColorModifiers().addModifier(0, 0.2f);
        tableStyle.getEffect4().getFill().setEnabled((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().setThemeColor(5);
        tableStyle.getEffect4().getFill().getPatternFill().getColor().getColorModifiers().addModifier(0, 0.2f);
        tableStyle.getShapeAnimation6().setEnabled((byte) 1);
        tableStyle.getShapeAnimation7().setEnabled((byte) 1);
        tableStyle.getShapeAnimation8().setEnabled((byte) 1);
        tableStyle.getEffect8().getLeftBorder().setEnabled((byte) 1);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().setFillType((byte) 1);
        // The Effect8 left border uses index 5 with the shared width 4.0 and dash style 1.
        tableStyle.getEffect8().getLeftBorder().getLineFormat().getFillFormat().getColor().setThemeColor(5);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setWidth(4.0);
        tableStyle.getEffect8().getLeftBorder().getLineFormat().setDashStyle((byte) 1);
        tableStyle.getEffect8().getFill().setEnabled((byte) 1);
        tableStyle.getEffect8().getFill().getPatternFill().setFillType((byte) 1);
        tableStyle.getEffect8().getFill().getPatternFill().getColor().setThemeColor(14);
        // ShapeAnimation11 gets the same text alignment, margins and vertical alignment as the
        // whole table, with font color 14.
        tableStyle.getShapeAnimation11().setTextAlignment((byte) 2);
        tableStyle.getShapeAnimation11().getMargins().setLeft(0.0f);
        tableStyle.getShapeAnimation11().getMargins().setTop(0.0f);
        tableStyle.getShapeAnimation11().getMargins().setRight(0.0f);
        tableStyle.getShapeAnimation11().setVerticalAlignment((byte) 1);
        tableStyle.getShapeAnimation11().getFontColor().setThemeColor(14);
        tableStyle.getShapeAnimation11().setEnabled((byte) 1);
        tableStyle.getEffect11().getFill().setEnabled((byte) 1);
        tableStyle.getEffect11().getFill().getPatternFill().setFillType((byte) 1);
        // Effect11 gets a fill only, in index 5, with no modifier and no border.
        tableStyle.getEffect11().getFill().getPatternFill().getColor().setThemeColor(5);
        // The style is added after configuration and returned, so a caller can keep a reference
        // without searching the collection.
        styles.add(tableStyle);
        return tableStyle;
    }
}
