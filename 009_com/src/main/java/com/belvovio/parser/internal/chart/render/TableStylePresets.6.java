/*
 * Each private static factory creates one TableStyle tied to the StyleCollection it receives, with
 * a fixed Guid and display name. It then sets properties on that style's parts in a fixed order:
 * whole-table text, whole-table borders and fill, banded rows or columns, then the first and last
 * row and column parts. Only the collection argument is shared between calls; each factory ends by
 * adding its new style to it and returning that same object. Throughout, a part given source type
 * 1 then gets explicit line or fill properties, while source type 2 gets a reference color and
 * reference index instead.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Guid;

// Builds the preset table styles and registers each one in the given style collection.
class TableStylePresets {
    /**
     * Builds a preset whose left, right and inside borders and whole-table fill all use fill type
     * 0 with no color. Only the top and bottom edges get a real line: fill type 1, scheme color 9,
     * width 1.0 and compound type 0. Band 1 rows and columns take their color from a cell fill
     * rather than borders, and the first and last rows repeat the 1.0 line on the edge next to the
     * table body.
     */
    private static TableStyle createLightStyle1Accent6(StyleCollection styles) {
        // The Guid literal and display name are per-preset constants, and none of the six Guids in
        // this class repeat. The collection is passed here and again to add at the end of the
        // method.
        TableStyle style = new TableStyle(styles, new Guid("68D230F3-CF80-4859-8CE7-A43EE81993B5"), "Light Style 1 - Accent 6");
        // `text` is a local handle for the whole-table text format, so the chained setters below
        // act on the style's own part. These six settings (font reference 2, RGB font color 0,0,0,
        // text color type 1, scheme color 1) match the opening of each of the three Light Style 2
        // presets.
        WholeTableFormat text = style.getWholeTableTextStyle();
        text.setFontReference((byte)2);
        text.getFontColor().setRed(0.0F);
        text.getFontColor().setGreen(0.0F);
        text.getFontColor().setBlue(0.0F);
        text.setTextColorType((byte)1);
        text.getTextColor().setSchemeColor(1);
        // `cells` is the whole-table cell part; the band, row and column parts configured later
        // each have their own getter on `style`.
        TableStyleParts cells = style.getWholeTableCellStyle();
        // On a border with fill type 0 the code sets no color, width or compound type; those three
        // are only set where the fill type is 1, as on the top and bottom borders just below.
        cells.getLeftBorder().setSourceType((byte)1);
        cells.getLeftBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getRightBorder().setSourceType((byte)1);
        cells.getRightBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getTopBorder().setSourceType((byte)1);
        // The top edge is the first of four border lines in this preset that share one recipe:
        // fill type 1, scheme color 9, width 1.0, compound type 0. The same recipe appears for the
        // bottom border, the last row's top border and the first row's bottom border, so a change
        // to one usually means changing all four.
        cells.getTopBorder().getLine().getLineFill().setFillType((byte)1);
        cells.getTopBorder().getLine().getLineFill().getColor().setSchemeColor(9);
        cells.getTopBorder().getLine().setWidth(1.0D);
        cells.getTopBorder().getLine().setCompoundType((byte)0);
        cells.getBottomBorder().setSourceType((byte)1);
        cells.getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        cells.getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(9);
        cells.getBottomBorder().getLine().setWidth(1.0D);
        cells.getBottomBorder().getLine().setCompoundType((byte)0);
        // Inside horizontal and vertical borders are both set to fill type 0, so within the
        // whole-table part only the outer top and bottom edges carry a line.
        cells.getInsideHorizontalBorder().setSourceType((byte)1);
        cells.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getInsideVerticalBorder().setSourceType((byte)1);
        cells.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
        // The whole-table cell fill is set to fill type 0; the band 1 parts below are the only
        // parts in this preset whose fill is type 1 and has a color.
        cells.getCellFill().setSourceType((byte)1);
        cells.getCellFill().getFillProperties().setFillType((byte)0);
        // Band 1 fills reuse scheme color 9 and add one transform entry (5, 0.2F). The horizontal
        // and vertical band 1 blocks are identical, and neither band 2 part is touched in this
        // method.
        style.getHorizontalBand1CellStyle().getCellFill().setSourceType((byte)1);
        style.getHorizontalBand1CellStyle().getCellFill().getFillProperties().setFillType((byte)1);
        style.getHorizontalBand1CellStyle().getCellFill().getFillProperties().getColor().setSchemeColor(9);
        style.getHorizontalBand1CellStyle().getCellFill().getFillProperties().getColor().getTransforms().addTransform(5, 0.2F);
        style.getVerticalBand1CellStyle().getCellFill().setSourceType((byte)1);
        style.getVerticalBand1CellStyle().getCellFill().getFillProperties().setFillType((byte)1);
        style.getVerticalBand1CellStyle().getCellFill().getFillProperties().getColor().setSchemeColor(9);
        style.getVerticalBand1CellStyle().getCellFill().getFillProperties().getColor().getTransforms().addTransform(5, 0.2F);
        // The first and last columns get only bold text, with no cell settings. The last row also
        // gets bold text, followed by its own border and fill just below.
        style.getLastColumnTextStyle().setBold((byte)1);
        style.getFirstColumnTextStyle().setBold((byte)1);
        style.getLastRowTextStyle().setBold((byte)1);
        // The last row's top border uses the same 1.0-width, scheme-9 line as the whole-table top
        // and bottom borders.
        style.getLastRowCellStyle().getTopBorder().setSourceType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(9);
        style.getLastRowCellStyle().getTopBorder().getLine().setWidth(1.0D);
        style.getLastRowCellStyle().getTopBorder().getLine().setCompoundType((byte)0);
        // The last row fill is set explicitly to fill type 0, the same as the whole-table fill.
        style.getLastRowCellStyle().getCellFill().setSourceType((byte)1);
        style.getLastRowCellStyle().getCellFill().getFillProperties().setFillType((byte)0);
        // The first row mirrors the last row: bold text, and the same 1.0-width, scheme-9 line on
        // its bottom border rather than its top.
        style.getFirstRowTextStyle().setBold((byte)1);
        style.getFirstRowCellStyle().getBottomBorder().setSourceType((byte)1);
        style.getFirstRowCellStyle().getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        style.getFirstRowCellStyle().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(9);
        style.getFirstRowCellStyle().getBottomBorder().getLine().setWidth(1.0D);
        style.getFirstRowCellStyle().getBottomBorder().getLine().setCompoundType((byte)0);
        // As with the last row, the first row's cell fill gets source type 1 and fill type 0, with
        // no color set.
        style.getFirstRowCellStyle().getCellFill().setSourceType((byte)1);
        style.getFirstRowCellStyle().getCellFill().getFillProperties().setFillType((byte)0);
        // The style is added only after every part is configured, and the return value is that
        // same instance.
        styles.add(style);
        return style;
    }

    /**
     * Builds the base of the Light Style 2 family. The four outer edges use source type 2
     * (reference color scheme 1, reference index 1L), while the inside borders and whole-table
     * fill are explicit with fill type 0. Band edges, a heavier last-row line and a referenced
     * first-row fill complete the preset. The three Accent variants that follow repeat this method
     * line for line. They differ only in the scheme color index, which this version sets to 1.
     */
    private static TableStyle createLightStyle2(StyleCollection styles) {
        TableStyle style = new TableStyle(styles, new Guid("7E9639D4-E3E2-4D34-9284-5A2195B3D0D7"), "Light Style 2");
        WholeTableFormat text = style.getWholeTableTextStyle();
        // This is the same whole-table text block as in Light Style 1 Accent 6. Here scheme color
        // 1 for the text happens to equal the scheme color used for every border and fill in this
        // preset.
        text.setFontReference((byte)2);
        text.getFontColor().setRed(0.0F);
        text.getFontColor().setGreen(0.0F);
        text.getFontColor().setBlue(0.0F);
        text.setTextColorType((byte)1);
        text.getTextColor().setSchemeColor(1);
        TableStyleParts cells = style.getWholeTableCellStyle();
        // Source type 2 is followed by getReferenceColor and setReferenceIndex, not getLine. The
        // reference index is a long, written as 1L, and every referenced part in this preset uses
        // index 1 with scheme color 1.
        cells.getLeftBorder().setSourceType((byte)2);
        cells.getLeftBorder().getReferenceColor().setSchemeColor(1);
        cells.getLeftBorder().setReferenceIndex(1L);
        cells.getRightBorder().setSourceType((byte)2);
        cells.getRightBorder().getReferenceColor().setSchemeColor(1);
        cells.getRightBorder().setReferenceIndex(1L);
        cells.getTopBorder().setSourceType((byte)2);
        cells.getTopBorder().getReferenceColor().setSchemeColor(1);
        cells.getTopBorder().setReferenceIndex(1L);
        cells.getBottomBorder().setSourceType((byte)2);
        cells.getBottomBorder().getReferenceColor().setSchemeColor(1);
        cells.getBottomBorder().setReferenceIndex(1L);
        // The inside borders stay explicit with fill type 0, so the only lines between cells come
        // from the band parts below.
        cells.getInsideHorizontalBorder().setSourceType((byte)1);
        cells.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getInsideVerticalBorder().setSourceType((byte)1);
        cells.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
        // The whole-table fill is explicit with fill type 0, so the first row is the only part in
        // this preset given a fill, and it is given by reference.
        cells.getCellFill().setSourceType((byte)1);
        cells.getCellFill().getFillProperties().setFillType((byte)0);
        // Horizontal band 1 gets referenced top and bottom edges, and both vertical bands get
        // referenced left and right edges. Horizontal band 2 is left untouched.
        style.getHorizontalBand1CellStyle().getTopBorder().setSourceType((byte)2);
        style.getHorizontalBand1CellStyle().getTopBorder().getReferenceColor().setSchemeColor(1);
        style.getHorizontalBand1CellStyle().getTopBorder().setReferenceIndex(1L);
        style.getHorizontalBand1CellStyle().getBottomBorder().setSourceType((byte)2);
        style.getHorizontalBand1CellStyle().getBottomBorder().getReferenceColor().setSchemeColor(1);
        style.getHorizontalBand1CellStyle().getBottomBorder().setReferenceIndex(1L);
        style.getVerticalBand1CellStyle().getLeftBorder().setSourceType((byte)2);
        style.getVerticalBand1CellStyle().getLeftBorder().getReferenceColor().setSchemeColor(1);
        style.getVerticalBand1CellStyle().getLeftBorder().setReferenceIndex(1L);
        style.getVerticalBand1CellStyle().getRightBorder().setSourceType((byte)2);
        style.getVerticalBand1CellStyle().getRightBorder().getReferenceColor().setSchemeColor(1);
        style.getVerticalBand1CellStyle().getRightBorder().setReferenceIndex(1L);
        // Vertical band 2 repeats vertical band 1 exactly, so alternating columns both carry the
        // same left and right edges.
        style.getVerticalBand2CellStyle().getLeftBorder().setSourceType((byte)2);
        style.getVerticalBand2CellStyle().getLeftBorder().getReferenceColor().setSchemeColor(1);
        style.getVerticalBand2CellStyle().getLeftBorder().setReferenceIndex(1L);
        style.getVerticalBand2CellStyle().getRightBorder().setSourceType((byte)2);
        style.getVerticalBand2CellStyle().getRightBorder().getReferenceColor().setSchemeColor(1);
        style.getVerticalBand2CellStyle().getRightBorder().setReferenceIndex(1L);
        style.getLastColumnTextStyle().setBold((byte)1);
        style.getFirstColumnTextStyle().setBold((byte)1);
        style.getLastRowTextStyle().setBold((byte)1);
        // The last row's top line is explicit: width 4.0 and compound type 1. Light Style 1 Accent
        // 6 instead uses a width of 1.0 with compound type 0.
        style.getLastRowCellStyle().getTopBorder().setSourceType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(1);
        style.getLastRowCellStyle().getTopBorder().getLine().setWidth(4.0D);
        style.getLastRowCellStyle().getTopBorder().getLine().setCompoundType((byte)1);
        // The first row text repeats the whole-table font reference and black RGB font color, but
        // sets text scheme color 0 instead of 1, and adds bold.
        style.getFirstRowTextStyle().setFontReference((byte)2);
        style.getFirstRowTextStyle().getFontColor().setRed(0.0F);
        style.getFirstRowTextStyle().getFontColor().setGreen(0.0F);
        style.getFirstRowTextStyle().getFontColor().setBlue(0.0F);
        style.getFirstRowTextStyle().setTextColorType((byte)1);
        style.getFirstRowTextStyle().getTextColor().setSchemeColor(0);
        style.getFirstRowTextStyle().setBold((byte)1);
        // The first row fill is the one fill in this preset that comes by reference (source type
        // 2, scheme color 1, index 1L).
        style.getFirstRowCellStyle().getCellFill().setSourceType((byte)2);
        style.getFirstRowCellStyle().getCellFill().getReferenceColor().setSchemeColor(1);
        style.getFirstRowCellStyle().getCellFill().setReferenceIndex(1L);
        // The style is registered in the collection passed in and returned to the caller.
        styles.add(style);
        return style;
    }

    /**
     * Same structure as Light Style 2, with every border, band edge, last-row line and first-row
     * fill using scheme color 4 instead of 1. The whole-table text scheme color stays 1 and the
     * first-row text scheme color stays 0, because those two are not tied to the accent index.
     */
    private static TableStyle createLightStyle2Accent1(StyleCollection styles) {
        TableStyle style = new TableStyle(styles, new Guid("69012ECD-51FC-41F1-AA8D-1B2483CD663E"), "Light Style 2 - Accent 1");
        WholeTableFormat text = style.getWholeTableTextStyle();
        text.setFontReference((byte)2);
        text.getFontColor().setRed(0.0F);
        text.getFontColor().setGreen(0.0F);
        text.getFontColor().setBlue(0.0F);
        text.setTextColorType((byte)1);
        text.getTextColor().setSchemeColor(1);
        TableStyleParts cells = style.getWholeTableCellStyle();
        cells.getLeftBorder().setSourceType((byte)2);
        cells.getLeftBorder().getReferenceColor().setSchemeColor(4);
        cells.getLeftBorder().setReferenceIndex(1L);
        cells.getRightBorder().setSourceType((byte)2);
        cells.getRightBorder().getReferenceColor().setSchemeColor(4);
        cells.getRightBorder().setReferenceIndex(1L);
        cells.getTopBorder().setSourceType((byte)2);
        cells.getTopBorder().getReferenceColor().setSchemeColor(4);
        cells.getTopBorder().setReferenceIndex(1L);
        cells.getBottomBorder().setSourceType((byte)2);
        cells.getBottomBorder().getReferenceColor().setSchemeColor(4);
        cells.getBottomBorder().setReferenceIndex(1L);
        cells.getInsideHorizontalBorder().setSourceType((byte)1);
        cells.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getInsideVerticalBorder().setSourceType((byte)1);
        cells.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getCellFill().setSourceType((byte)1);
        cells.getCellFill().getFillProperties().setFillType((byte)0);
        // The band edges follow the same layout as Light Style 2: top and bottom on horizontal
        // band 1, and left and right on both vertical bands, all with scheme color 4.
        style.getHorizontalBand1CellStyle().getTopBorder().setSourceType((byte)2);
        style.getHorizontalBand1CellStyle().getTopBorder().getReferenceColor().setSchemeColor(4);
        style.getHorizontalBand1CellStyle().getTopBorder().setReferenceIndex(1L);
        style.getHorizontalBand1CellStyle().getBottomBorder().setSourceType((byte)2);
        style.getHorizontalBand1CellStyle().getBottomBorder().getReferenceColor().setSchemeColor(4);
        style.getHorizontalBand1CellStyle().getBottomBorder().setReferenceIndex(1L);
        style.getVerticalBand1CellStyle().getLeftBorder().setSourceType((byte)2);
        style.getVerticalBand1CellStyle().getLeftBorder().getReferenceColor().setSchemeColor(4);
        style.getVerticalBand1CellStyle().getLeftBorder().setReferenceIndex(1L);
        style.getVerticalBand1CellStyle().getRightBorder().setSourceType((byte)2);
        style.getVerticalBand1CellStyle().getRightBorder().getReferenceColor().setSchemeColor(4);
        style.getVerticalBand1CellStyle().getRightBorder().setReferenceIndex(1L);
        style.getVerticalBand2CellStyle().getLeftBorder().setSourceType((byte)2);
        style.getVerticalBand2CellStyle().getLeftBorder().getReferenceColor().setSchemeColor(4);
        style.getVerticalBand2CellStyle().getLeftBorder().setReferenceIndex(1L);
        style.getVerticalBand2CellStyle().getRightBorder().setSourceType((byte)2);
        style.getVerticalBand2CellStyle().getRightBorder().getReferenceColor().setSchemeColor(4);
        style.getVerticalBand2CellStyle().getRightBorder().setReferenceIndex(1L);
        style.getLastColumnTextStyle().setBold((byte)1);
        style.getFirstColumnTextStyle().setBold((byte)1);
        style.getLastRowTextStyle().setBold((byte)1);
        // The last row's top line keeps width 4.0 and compound type 1; only its color index
        // changes, to 4.
        style.getLastRowCellStyle().getTopBorder().setSourceType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(4);
        style.getLastRowCellStyle().getTopBorder().getLine().setWidth(4.0D);
        style.getLastRowCellStyle().getTopBorder().getLine().setCompoundType((byte)1);
        // The first row text block is copied unchanged from Light Style 2, including scheme color
        // 0.
        style.getFirstRowTextStyle().setFontReference((byte)2);
        style.getFirstRowTextStyle().getFontColor().setRed(0.0F);
        style.getFirstRowTextStyle().getFontColor().setGreen(0.0F);
        style.getFirstRowTextStyle().getFontColor().setBlue(0.0F);
        style.getFirstRowTextStyle().setTextColorType((byte)1);
        style.getFirstRowTextStyle().getTextColor().setSchemeColor(0);
        style.getFirstRowTextStyle().setBold((byte)1);
        // The referenced first-row fill uses scheme color 4 and index 1L.
        style.getFirstRowCellStyle().getCellFill().setSourceType((byte)2);
        style.getFirstRowCellStyle().getCellFill().getReferenceColor().setSchemeColor(4);
        style.getFirstRowCellStyle().getCellFill().setReferenceIndex(1L);
        // The finished style is added to the collection before being returned.
        styles.add(style);
        return style;
    }

    /**
     * Same structure as Light Style 2, with scheme color 5 wherever that method uses 1 for
     * borders, band edges, the last-row line and the first-row fill. The whole-table text (scheme
     * 1) and first-row text (scheme 0) are unchanged.
     */
    private static TableStyle createLightStyle2Accent2(StyleCollection styles) {
        TableStyle style = new TableStyle(styles, new Guid("72833802-FEF1-4C79-8D5D-14CF1EAF98D9"), "Light Style 2 - Accent 2");
        WholeTableFormat text = style.getWholeTableTextStyle();
        text.setFontReference((byte)2);
        text.getFontColor().setRed(0.0F);
        text.getFontColor().setGreen(0.0F);
        text.getFontColor().setBlue(0.0F);
        text.setTextColorType((byte)1);
        text.getTextColor().setSchemeColor(1);
        TableStyleParts cells = style.getWholeTableCellStyle();
        // The four outer edges are referenced with scheme color 5 and reference index 1L.
        cells.getLeftBorder().setSourceType((byte)2);
        cells.getLeftBorder().getReferenceColor().setSchemeColor(5);
        cells.getLeftBorder().setReferenceIndex(1L);
        cells.getRightBorder().setSourceType((byte)2);
        cells.getRightBorder().getReferenceColor().setSchemeColor(5);
        cells.getRightBorder().setReferenceIndex(1L);
        cells.getTopBorder().setSourceType((byte)2);
        cells.getTopBorder().getReferenceColor().setSchemeColor(5);
        cells.getTopBorder().setReferenceIndex(1L);
        cells.getBottomBorder().setSourceType((byte)2);
        cells.getBottomBorder().getReferenceColor().setSchemeColor(5);
        cells.getBottomBorder().setReferenceIndex(1L);
        cells.getInsideHorizontalBorder().setSourceType((byte)1);
        cells.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getInsideVerticalBorder().setSourceType((byte)1);
        cells.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getCellFill().setSourceType((byte)1);
        cells.getCellFill().getFillProperties().setFillType((byte)0);
        // As in the other Light Style 2 presets, horizontal band 2 gets no edges; only horizontal
        // band 1 and both vertical bands are set.
        style.getHorizontalBand1CellStyle().getTopBorder().setSourceType((byte)2);
        style.getHorizontalBand1CellStyle().getTopBorder().getReferenceColor().setSchemeColor(5);
        style.getHorizontalBand1CellStyle().getTopBorder().setReferenceIndex(1L);
        style.getHorizontalBand1CellStyle().getBottomBorder().setSourceType((byte)2);
        style.getHorizontalBand1CellStyle().getBottomBorder().getReferenceColor().setSchemeColor(5);
        style.getHorizontalBand1CellStyle().getBottomBorder().setReferenceIndex(1L);
        style.getVerticalBand1CellStyle().getLeftBorder().setSourceType((byte)2);
        style.getVerticalBand1CellStyle().getLeftBorder().getReferenceColor().setSchemeColor(5);
        style.getVerticalBand1CellStyle().getLeftBorder().setReferenceIndex(1L);
        style.getVerticalBand1CellStyle().getRightBorder().setSourceType((byte)2);
        style.getVerticalBand1CellStyle().getRightBorder().getReferenceColor().setSchemeColor(5);
        style.getVerticalBand1CellStyle().getRightBorder().setReferenceIndex(1L);
        style.getVerticalBand2CellStyle().getLeftBorder().setSourceType((byte)2);
        style.getVerticalBand2CellStyle().getLeftBorder().getReferenceColor().setSchemeColor(5);
        style.getVerticalBand2CellStyle().getLeftBorder().setReferenceIndex(1L);
        style.getVerticalBand2CellStyle().getRightBorder().setSourceType((byte)2);
        style.getVerticalBand2CellStyle().getRightBorder().getReferenceColor().setSchemeColor(5);
        style.getVerticalBand2CellStyle().getRightBorder().setReferenceIndex(1L);
        style.getLastColumnTextStyle().setBold((byte)1);
        style.getFirstColumnTextStyle().setBold((byte)1);
        style.getLastRowTextStyle().setBold((byte)1);
        // The last-row top line: fill type 1, scheme color 5, width 4.0, compound type 1.
        style.getLastRowCellStyle().getTopBorder().setSourceType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(5);
        style.getLastRowCellStyle().getTopBorder().getLine().setWidth(4.0D);
        style.getLastRowCellStyle().getTopBorder().getLine().setCompoundType((byte)1);
        style.getFirstRowTextStyle().setFontReference((byte)2);
        style.getFirstRowTextStyle().getFontColor().setRed(0.0F);
        style.getFirstRowTextStyle().getFontColor().setGreen(0.0F);
        style.getFirstRowTextStyle().getFontColor().setBlue(0.0F);
        style.getFirstRowTextStyle().setTextColorType((byte)1);
        style.getFirstRowTextStyle().getTextColor().setSchemeColor(0);
        style.getFirstRowTextStyle().setBold((byte)1);
        // The first-row fill is referenced with scheme color 5 and index 1L, the last setting
        // before the style is added.
        style.getFirstRowCellStyle().getCellFill().setSourceType((byte)2);
        style.getFirstRowCellStyle().getCellFill().getReferenceColor().setSchemeColor(5);
        style.getFirstRowCellStyle().getCellFill().setReferenceIndex(1L);
        // The style is added to the collection and returned.
        styles.add(style);
        return style;
    }

    /**
     * Same structure as Light Style 2, with scheme color 6 in place of 1 for borders, band edges,
     * the last-row line and the first-row fill. Text scheme colors 1 and 0 remain as in the rest
     * of the family.
     */
    private static TableStyle createLightStyle2Accent3(StyleCollection styles) {
        TableStyle style = new TableStyle(styles, new Guid("F2DE63D5-997A-4646-A377-4702673A728D"), "Light Style 2 - Accent 3");
        WholeTableFormat text = style.getWholeTableTextStyle();
        text.setFontReference((byte)2);
        text.getFontColor().setRed(0.0F);
        text.getFontColor().setGreen(0.0F);
        text.getFontColor().setBlue(0.0F);
        text.setTextColorType((byte)1);
        text.getTextColor().setSchemeColor(1);
        TableStyleParts cells = style.getWholeTableCellStyle();
        // The four outer edges are referenced with scheme color 6 and index 1L.
        cells.getLeftBorder().setSourceType((byte)2);
        cells.getLeftBorder().getReferenceColor().setSchemeColor(6);
        cells.getLeftBorder().setReferenceIndex(1L);
        cells.getRightBorder().setSourceType((byte)2);
        cells.getRightBorder().getReferenceColor().setSchemeColor(6);
        cells.getRightBorder().setReferenceIndex(1L);
        cells.getTopBorder().setSourceType((byte)2);
        cells.getTopBorder().getReferenceColor().setSchemeColor(6);
        cells.getTopBorder().setReferenceIndex(1L);
        cells.getBottomBorder().setSourceType((byte)2);
        cells.getBottomBorder().getReferenceColor().setSchemeColor(6);
        cells.getBottomBorder().setReferenceIndex(1L);
        cells.getInsideHorizontalBorder().setSourceType((byte)1);
        cells.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getInsideVerticalBorder().setSourceType((byte)1);
        cells.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)0);
        cells.getCellFill().setSourceType((byte)1);
        cells.getCellFill().getFillProperties().setFillType((byte)0);
        // The band edges use scheme color 6, with the same three band parts set as in the other
        // Light Style 2 presets.
        style.getHorizontalBand1CellStyle().getTopBorder().setSourceType((byte)2);
        style.getHorizontalBand1CellStyle().getTopBorder().getReferenceColor().setSchemeColor(6);
        style.getHorizontalBand1CellStyle().getTopBorder().setReferenceIndex(1L);
        style.getHorizontalBand1CellStyle().getBottomBorder().setSourceType((byte)2);
        style.getHorizontalBand1CellStyle().getBottomBorder().getReferenceColor().setSchemeColor(6);
        style.getHorizontalBand1CellStyle().getBottomBorder().setReferenceIndex(1L);
        style.getVerticalBand1CellStyle().getLeftBorder().setSourceType((byte)2);
        style.getVerticalBand1CellStyle().getLeftBorder().getReferenceColor().setSchemeColor(6);
        style.getVerticalBand1CellStyle().getLeftBorder().setReferenceIndex(1L);
        style.getVerticalBand1CellStyle().getRightBorder().setSourceType((byte)2);
        style.getVerticalBand1CellStyle().getRightBorder().getReferenceColor().setSchemeColor(6);
        style.getVerticalBand1CellStyle().getRightBorder().setReferenceIndex(1L);
        style.getVerticalBand2CellStyle().getLeftBorder().setSourceType((byte)2);
        style.getVerticalBand2CellStyle().getLeftBorder().getReferenceColor().setSchemeColor(6);
        style.getVerticalBand2CellStyle().getLeftBorder().setReferenceIndex(1L);
        style.getVerticalBand2CellStyle().getRightBorder().setSourceType((byte)2);
        style.getVerticalBand2CellStyle().getRightBorder().getReferenceColor().setSchemeColor(6);
        style.getVerticalBand2CellStyle().getRightBorder().setReferenceIndex(1L);
        style.getLastColumnTextStyle().setBold((byte)1);
        style.getFirstColumnTextStyle().setBold((byte)1);
        style.getLastRowTextStyle().setBold((byte)1);
        // The last-row top line is the 4.0-width, compound-type-1 line in scheme color 6.
        style.getLastRowCellStyle().getTopBorder().setSourceType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(6);
        style.getLastRowCellStyle().getTopBorder().getLine().setWidth(4.0D);
        style.getLastRowCellStyle().getTopBorder().getLine().setCompoundType((byte)1);
        style.getFirstRowTextStyle().setFontReference((byte)2);
        style.getFirstRowTextStyle().getFontColor().setRed(0.0F);
        style.getFirstRowTextStyle().getFontColor().setGreen(0.0F);
        style.getFirstRowTextStyle().getFontColor().setBlue(0.0F);
        style.getFirstRowTextStyle().setTextColorType((byte)1);
        style.getFirstRowTextStyle().getTextColor().setSchemeColor(0);
        style.getFirstRowTextStyle().setBold((byte)1);
        // The first-row fill is referenced with scheme color 6 and index 1L.
        style.getFirstRowCellStyle().getCellFill().setSourceType((byte)2);
        style.getFirstRowCellStyle().getCellFill().getReferenceColor().setSchemeColor(6);
        style.getFirstRowCellStyle().getCellFill().setReferenceIndex(1L);
        // The style is added to the collection and returned.
        styles.add(style);
        return style;
    }

    /**
     * Builds a preset in which every one of the six whole-table borders is explicit and identical:
     * fill type 1, scheme color 14, width 1.0, compound type 0. All fills use scheme color 6. The
     * whole table adds transform (0, 0.2F) and band 1 adds (0, 0.4F), while the first and last
     * rows and columns use scheme 6 with no transform. The first row's bottom line and the last
     * row's top line are 3.0 wide.
     */
    private static TableStyle createMediumStyle2Accent3(StyleCollection styles) {
        TableStyle style = new TableStyle(styles, new Guid("F5AB1C69-6EDB-4FF4-983F-18BD219EF322"), "Medium Style 2 - Accent 3");
        WholeTableFormat text = style.getWholeTableTextStyle();
        text.setFontReference((byte)2);
        // Unlike the Light presets, this one sets the font color with setPresetColor(7) instead of
        // three RGB zeros. The whole-table text uses scheme color 13, while the row and column
        // text blocks below use 14.
        text.getFontColor().setPresetColor(7);
        text.setTextColorType((byte)1);
        text.getTextColor().setSchemeColor(13);
        TableStyleParts cells = style.getWholeTableCellStyle();
        // The six border blocks (left, right, top, bottom, inside horizontal, inside vertical) are
        // identical apart from the getter, so editing the border color here means changing six
        // setSchemeColor(14) calls.
        cells.getLeftBorder().setSourceType((byte)1);
        cells.getLeftBorder().getLine().getLineFill().setFillType((byte)1);
        cells.getLeftBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        cells.getLeftBorder().getLine().setWidth(1.0D);
        cells.getLeftBorder().getLine().setCompoundType((byte)0);
        cells.getRightBorder().setSourceType((byte)1);
        cells.getRightBorder().getLine().getLineFill().setFillType((byte)1);
        cells.getRightBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        cells.getRightBorder().getLine().setWidth(1.0D);
        cells.getRightBorder().getLine().setCompoundType((byte)0);
        cells.getTopBorder().setSourceType((byte)1);
        cells.getTopBorder().getLine().getLineFill().setFillType((byte)1);
        cells.getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        cells.getTopBorder().getLine().setWidth(1.0D);
        cells.getTopBorder().getLine().setCompoundType((byte)0);
        cells.getBottomBorder().setSourceType((byte)1);
        cells.getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        cells.getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        cells.getBottomBorder().getLine().setWidth(1.0D);
        cells.getBottomBorder().getLine().setCompoundType((byte)0);
        cells.getInsideHorizontalBorder().setSourceType((byte)1);
        cells.getInsideHorizontalBorder().getLine().getLineFill().setFillType((byte)1);
        cells.getInsideHorizontalBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        cells.getInsideHorizontalBorder().getLine().setWidth(1.0D);
        cells.getInsideHorizontalBorder().getLine().setCompoundType((byte)0);
        cells.getInsideVerticalBorder().setSourceType((byte)1);
        cells.getInsideVerticalBorder().getLine().getLineFill().setFillType((byte)1);
        cells.getInsideVerticalBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        cells.getInsideVerticalBorder().getLine().setWidth(1.0D);
        cells.getInsideVerticalBorder().getLine().setCompoundType((byte)0);
        // The whole-table fill is scheme color 6 with one transform entry (0, 0.2F). This is the
        // only place the method pairs that transform kind with 0.2.
        cells.getCellFill().setSourceType((byte)1);
        cells.getCellFill().getFillProperties().setFillType((byte)1);
        cells.getCellFill().getFillProperties().getColor().setSchemeColor(6);
        cells.getCellFill().getFillProperties().getColor().getTransforms().addTransform(0, 0.2F);
        // Band 1 fills use the same scheme color and transform kind as the whole table, with value
        // 0.4F in place of 0.2F. Horizontal and vertical band 1 are set identically, and band 2 in
        // both directions is left unset.
        style.getHorizontalBand1CellStyle().getCellFill().setSourceType((byte)1);
        style.getHorizontalBand1CellStyle().getCellFill().getFillProperties().setFillType((byte)1);
        style.getHorizontalBand1CellStyle().getCellFill().getFillProperties().getColor().setSchemeColor(6);
        style.getHorizontalBand1CellStyle().getCellFill().getFillProperties().getColor().getTransforms().addTransform(0, 0.4F);
        style.getVerticalBand1CellStyle().getCellFill().setSourceType((byte)1);
        style.getVerticalBand1CellStyle().getCellFill().getFillProperties().setFillType((byte)1);
        style.getVerticalBand1CellStyle().getCellFill().getFillProperties().getColor().setSchemeColor(6);
        style.getVerticalBand1CellStyle().getCellFill().getFillProperties().getColor().getTransforms().addTransform(0, 0.4F);
        // The last column, first column, last row and first row text blocks are identical: font
        // reference 2, preset color 7, text color type 1, scheme color 14, bold.
        style.getLastColumnTextStyle().setFontReference((byte)2);
        style.getLastColumnTextStyle().getFontColor().setPresetColor(7);
        style.getLastColumnTextStyle().setTextColorType((byte)1);
        style.getLastColumnTextStyle().getTextColor().setSchemeColor(14);
        style.getLastColumnTextStyle().setBold((byte)1);
        // The last column fill is scheme color 6 with no addTransform call, so it differs from the
        // whole-table and band fills only by having no transform entry.
        style.getLastColumnCellStyle().getCellFill().setSourceType((byte)1);
        style.getLastColumnCellStyle().getCellFill().getFillProperties().setFillType((byte)1);
        style.getLastColumnCellStyle().getCellFill().getFillProperties().getColor().setSchemeColor(6);
        style.getFirstColumnTextStyle().setFontReference((byte)2);
        style.getFirstColumnTextStyle().getFontColor().setPresetColor(7);
        style.getFirstColumnTextStyle().setTextColorType((byte)1);
        style.getFirstColumnTextStyle().getTextColor().setSchemeColor(14);
        style.getFirstColumnTextStyle().setBold((byte)1);
        // The first column fill matches the last column fill: fill type 1, scheme color 6, no
        // transform.
        style.getFirstColumnCellStyle().getCellFill().setSourceType((byte)1);
        style.getFirstColumnCellStyle().getCellFill().getFillProperties().setFillType((byte)1);
        style.getFirstColumnCellStyle().getCellFill().getFillProperties().getColor().setSchemeColor(6);
        style.getLastRowTextStyle().setFontReference((byte)2);
        style.getLastRowTextStyle().getFontColor().setPresetColor(7);
        style.getLastRowTextStyle().setTextColorType((byte)1);
        style.getLastRowTextStyle().getTextColor().setSchemeColor(14);
        style.getLastRowTextStyle().setBold((byte)1);
        // The last row's top border is explicit with width 3.0 and compound type 0, heavier than
        // the 1.0 whole-table borders but in the same scheme color 14.
        style.getLastRowCellStyle().getTopBorder().setSourceType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().setFillType((byte)1);
        style.getLastRowCellStyle().getTopBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        style.getLastRowCellStyle().getTopBorder().getLine().setWidth(3.0D);
        style.getLastRowCellStyle().getTopBorder().getLine().setCompoundType((byte)0);
        // The last row fill is scheme color 6 with no transform, matching the first and last
        // column fills.
        style.getLastRowCellStyle().getCellFill().setSourceType((byte)1);
        style.getLastRowCellStyle().getCellFill().getFillProperties().setFillType((byte)1);
        style.getLastRowCellStyle().getCellFill().getFillProperties().getColor().setSchemeColor(6);
        style.getFirstRowTextStyle().setFontReference((byte)2);
        style.getFirstRowTextStyle().getFontColor().setPresetColor(7);
        style.getFirstRowTextStyle().setTextColorType((byte)1);
        style.getFirstRowTextStyle().getTextColor().setSchemeColor(14);
        style.getFirstRowTextStyle().setBold((byte)1);
        // The first row's bottom border repeats the last row's top border (3.0 width, scheme 14,
        // compound type 0), marking the edge between the first row and the body.
        style.getFirstRowCellStyle().getBottomBorder().setSourceType((byte)1);
        style.getFirstRowCellStyle().getBottomBorder().getLine().getLineFill().setFillType((byte)1);
        style.getFirstRowCellStyle().getBottomBorder().getLine().getLineFill().getColor().setSchemeColor(14);
        style.getFirstRowCellStyle().getBottomBorder().getLine().setWidth(3.0D);
        style.getFirstRowCellStyle().getBottomBorder().getLine().setCompoundType((byte)0);
        // The first row fill is also scheme color 6 without a transform, completing the four row
        // and column parts that share this fill.
        style.getFirstRowCellStyle().getCellFill().setSourceType((byte)1);
        style.getFirstRowCellStyle().getCellFill().getFillProperties().setFillType((byte)1);
        style.getFirstRowCellStyle().getCellFill().getFillProperties().getColor().setSchemeColor(6);
        // The style is added only after all parts are set, and that same instance is returned.
        styles.add(style);
        return style;
    }
}
