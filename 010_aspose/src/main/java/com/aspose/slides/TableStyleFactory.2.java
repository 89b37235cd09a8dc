/*
 * Turns a preset number from 38 to 73 into a fully configured TableStyleNode and registers it in
 * the given collection. The single method switches on the number. Each case builds the node from
 * the collection, a fixed identifier string and a display name, then writes constant values
 * through the node's accessor chains for character format, border lines, cell fills and per-region
 * text. It then calls addStyle and returns that node. The cases come in families whose bodies
 * differ mainly in scheme color numbers, line widths and color transform values. Any other number
 * throws before anything is built.
 */
package com.aspose.slides;

/**
 * Builds the predefined table styles.
 */
class TableStyleFactory
{
    /**
     * Creates the table style for the given preset number and adds it to the style collection.
     */
    static TableStyleNode createPresetStyle(TableStyleCollection styleCollection,
        int tableStylePresetInt)
    {
        // The switch covers every integer from 38 through 73 with one case each, and each case
        // returns from inside its own block, so no case falls through to another. For example, 45
        // builds "Medium Style 1 - Accent 4" and 73 builds "Dark Style 2 - Accent 5/Accent 6",
        // while 37 and 74 both reach default.
        switch (tableStylePresetInt)
        {
            // Cases 38, 39 and 40 form the Light Style 3 group and run the same sequence of calls.
            // The only value that changes between them is the scheme color passed to each colored
            // setter: 7 here, 8 in case 39 and 9 in case 40. An edit to one body normally needs
            // the same edit in the other two to keep the group uniform.
            case 38:           //LightStyle3_Accent4
            {
                // The node receives the collection it is added to at the end of the case, an
                // identifier built from this case's own literal string, and the display name.
                // Every case in the switch passes a different identifier literal and a different
                // name.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("ED083AE6-46FA-4A59-8FB0-9F97EB10719F"), "Light Style 3 - Accent 4");
                // format is the node's base character format. The calls below set case mode 2,
                // red, green and blue fill channels of 0.0f, size 1 and an outline scheme color of
                // 1. The outline value 1 appears only in the Light Style 3 cases; the Medium and
                // Dark families pass 13 or 14 at this point.
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                // The fill is written channel by channel as floats, all 0.0f here. Case 48 calls
                // setPresetColor(7) instead, and case 49 makes no fill call on the base format, so
                // not every preset writes these channels.
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(1);
                // border holds the object returned by getLeftBorder(), so the next thirty calls
                // reach its regions without repeating the getter. Six regions each receive the
                // same five settings in the same order: visible 1, line fill type 1, solid scheme
                // color 7, width 1.0 and style 0. The six regions are WholeTable, Band1Horizontal,
                // Band2Horizontal, Band1Vertical, Band2Vertical and LastColumn.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                // Fill type 1 is set before the solid color is chosen. In the cases where a region
                // gets type 0, the color, width and style calls are left out, so only the type-1
                // regions carry a colored line.
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                // The two vertical bands repeat the horizontal band settings exactly. In this
                // group every line on this object is 1.0 wide with style 0.
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                // LastColumn gets a full scheme-7 line here. In the Medium Style 1 group the same
                // region gets only fill type 0, with no color, width or style.
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn is the one region of this object given a cell fill rather than a
                // border line. Its fill type is 0 with no color, unlike the Medium and Dark
                // families, where this call uses type 1 followed by a scheme color.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 0);
                // The objects from getRightBorder() and getBottomBorder() are touched only through
                // their FirstColumn region. Both receive the same solid cell fill: visible 1, type
                // 1, scheme color 7 and one transform entry. The two four-call blocks are
                // identical, so a change to one is normally mirrored in the other.
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                // The transform entry is added with key 5 and value 0.2f. The other cases in this
                // switch pass key 0 or 1, so key 5 occurs only in the Light Style 3 cases; case
                // 40, for example, passes add(5, 0.2f) after setSchemeColor(9).
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(5, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(5, 0.2f);
                // Only spacing 1 is written for the first row, last row and first column text
                // regions. No case mode, fill, size or outline is set on them in this case.
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column cells carry a heavier band-2 horizontal line than the table
                // body: width 4.0 with style 1, against width 1.0 with style 0 on the left-border
                // regions above, in the same scheme color 7.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                // The first-column cells' own FirstColumn fill is type 0, matching the type-0 fill
                // given to border.getFirstColumn() earlier in this case.
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 0);
                // The last column text also gets only spacing 1. In the Medium Style 1 group this
                // region receives a full character format instead.
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column cells get a band-1 vertical line of width 2.0 and style 0, lying
                // between the 1.0 table lines and the 4.0 first-column line, followed by a type-0
                // FirstColumn fill.
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 0);
                // addStyle is called only after every setter in the case has run, and the value
                // returned is the same node passed to it. Nothing here checks whether the
                // collection already holds a style with this identifier, so two calls with 38
                // build and add two separate nodes.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 39 repeats case 38 call for call, with scheme color 8 in place of 7 in every
            // colored setter, including the transform-bearing fills on the right and bottom
            // FirstColumn regions.
            case 39:
            {
                // The identifier and name are the only other values that change from case 38.
                // Widths 1.0, 4.0 and 2.0, styles 0 and 1, and the transform (5, 0.2f) stay the
                // same.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("BDBED569-4797-4DF1-A0F4-6AAB3CD982D8"), "Light Style 3 - Accent 5");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                // The base format uses the same values as case 38, including outline scheme color
                // 1; only the border and fill colors follow the accent number.
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(1);
                // As in case 38, border holds the left-border object. Its six line regions each
                // get visible 1, fill type 1, scheme color 8, width 1.0 and style 0, in that
                // order.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn gets fill type 0 and no color, so scheme color 8 appears only on
                // lines and on the right and bottom FirstColumn fills in this case.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 0);
                // Both FirstColumn fills below use scheme color 8 with transform (5, 0.2f).
                // Keeping right and bottom identical matches the other two Light Style 3 cases.
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(5, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(5, 0.2f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band-2 line keeps width 4.0 and style 1 in color 8. The
                // last-column band-1 line further down keeps width 2.0 and style 0.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 0);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // Only the color, 8, differs from the matching last-column line in case 38; the
                // type-0 FirstColumn fill that follows is unchanged.
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 0);
                // The style is added only once all properties are written, and the same reference
                // is then returned to the caller.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 40 is the third Light Style 3 body. Every colored setter receives 9, and all
            // other numbers match cases 38 and 39.
            case 40:
            {
                // A distinct identifier literal and the name "Light Style 3 - Accent 6" are
                // passed. The collection argument is the same one that receives the node through
                // addStyle at the end of the case.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("E8B1032C-EA38-4F05-BA0D-38AFFFC7BED3"), "Light Style 3 - Accent 6");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                // Outline scheme color 1 again, as in the other two Light Style 3 cases,
                // independent of the accent color 9.
                format.getOutlineFormat().setSchemeColor(1);
                // The six line regions of the left-border object again share visible 1, fill type
                // 1, scheme color 9, width 1.0 and style 0. Only the color differs from the two
                // previous cases.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn gets type 0 with no color, as in cases 38 and 39.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 0);
                // Scheme color 9 with transform (5, 0.2f) goes on both the right and bottom
                // FirstColumn fills, and the pair stays identical across this group.
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(5, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(5, 0.2f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column cells get a 4.0-wide, style-1 line in color 9 on
                // Band2Horizontal and a type-0 FirstColumn fill.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 0);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column cells get a 2.0-wide, style-0 line in color 9 on Band1Vertical
                // and a type-0 FirstColumn fill.
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 0);
                // Registration and return end the case exactly as in the other Light Style 3
                // bodies.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Cases 41 to 47 are Medium Style 1 and its six accent variants. Their shared body
            // differs from Light Style 3: outline color 13, LastColumn on the left-border object
            // gets only fill type 0, FirstColumn gets a scheme-14 fill, the transform key is 0,
            // and the last column text gets a full character format. In case 41 the accent slots
            // hold 13; cases 42 to 47 put 4 to 9 there.
            case 41:
            {
                // Plain Medium Style 1 has no accent number, so its colored lines and accent fills
                // reuse scheme color 13, the same value given to the outline.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("793D81CF-94F2-401A-BA57-92F5A7B2D0C5"), "Medium Style 1");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                // Outline scheme color 13 is used by every Medium Style 1 case, including the
                // accent variants, so it does not follow the accent number.
                format.getOutlineFormat().setSchemeColor(13);
                // The first five regions of the left-border object each get visible 1, fill type
                // 1, scheme color 13, width 1.0 and style 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                // LastColumn is set visible, but its line fill type is 0 and no color, width or
                // style follows, unlike Light Style 3, where this region gets a full line.
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn gets a type-1 fill in scheme color 14. That 14 stays fixed across
                // cases 41 to 47 while the line color changes.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The right and bottom FirstColumn fills use color 13 with transform (0, 0.2f);
                // key 0 takes the place of the key 5 used by Light Style 3.
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // Spacing 1 is the only setting on the first row, last row and first column text
                // regions.
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column Band2Horizontal line is 4.0 wide with style 1 in color 13, the
                // same width and style as in Light Style 3.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                // The first-column cells' FirstColumn fill is scheme 14, identical to the
                // left-border FirstColumn fill above.
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // Unlike Light Style 3, the last column text gets a full character format: case
                // mode 2, zero fill channels, size 1, outline scheme color 14 and spacing 1. Its
                // outline 14 differs from the base format's 13.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column cells receive only a FirstColumn fill in color 13. No
                // Band1Vertical line is written, unlike the Light Style 3 cases.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                // The fully built node is added and then returned, and each repeated call with 41
                // adds a new node.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 42 follows case 41 line for line. It puts 4 in the slots where case 41 used 13
            // for lines and accent fills, while the outline 13 and the fixed 14 fills stay.
            case 42:
            {
                // The identifier literal and the name "Medium Style 1 - Accent 1" belong to this
                // case; the rest of the constructor call matches the other cases.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("B301B821-A1FF-4177-AEE7-76D212191A09"), "Medium Style 1 - Accent 1");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                // The base outline stays 13 even though the accent color for this case is 4.
                format.getOutlineFormat().setSchemeColor(13);
                // Five left-border regions take scheme color 4 at width 1.0 and style 0.
                // LastColumn below still gets only fill type 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn keeps scheme color 14 rather than 4, so this fill does not follow
                // the accent.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The right and bottom FirstColumn fills switch to color 4 and keep transform (0,
                // 0.2f).
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The 4.0-wide, style-1 first-column band line also takes color 4.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                // The first-column cells' FirstColumn fill is 14, not the accent, matching the
                // left-border FirstColumn fill.
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The last column text gets the same full format as in case 41, with outline 14
                // independent of the accent.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column cells' FirstColumn fill uses 4, the one accent-colored fill on
                // the last column.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                // The node is registered only after all settings are applied, and is then
                // returned.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 43 is the Medium Style 1 body with accent slot 5. Every other number matches
            // cases 41 and 42.
            case 43:
            {
                // The identifier literal and the name "Medium Style 1 - Accent 2" are this case's
                // own.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("9DCAF9ED-07DC-4A11-8D7F-57B35C25682E"), "Medium Style 1 - Accent 2");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // The left-border lines for the whole table and the four bands are color 5, width
                // 1.0, style 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                // LastColumn gets fill type 0 only. FirstColumn below gets a scheme-14 fill,
                // unchanged from case 41.
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The right and bottom FirstColumn fills use color 5 with transform (0, 0.2f).
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is color 5, width 4.0, style 1, and its FirstColumn
                // fill stays 14.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The last column text gets a full format with outline 14, and the last-column
                // FirstColumn fill further down uses color 5.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                // The configured node is added to the collection and returned.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 44 is Medium Style 1 with accent slot 6. The structure and all non-color
            // numbers match cases 41 to 43.
            case 44:
            {
                // The identifier literal and the name "Medium Style 1 - Accent 3" are the only
                // constructor arguments that change.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("1FECB4D8-DB02-4DC6-A0A2-4F2EBAE1DC90"), "Medium Style 1 - Accent 3");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // The five line regions get color 6, width 1.0 and style 0. LastColumn gets fill
                // type 0 with no line settings.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn fill is 14; it does not follow accent 6.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The right and bottom FirstColumn fills get color 6 and transform (0, 0.2f).
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is color 6, 4.0 wide, style 1, and the FirstColumn
                // fill that follows is 14.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The last column text is fully formatted with outline 14, the same in every
                // Medium Style 1 case.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column FirstColumn fill takes accent color 6.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                // Add then return, as in the other cases.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 45 is Medium Style 1 with accent slot 7; its body is otherwise the same as case
            // 41.
            case 45:
            {
                // The name "Medium Style 1 - Accent 4" and its identifier literal distinguish this
                // case.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("1E171933-4619-4E11-9A3F-F7608DF75F80"), "Medium Style 1 - Accent 4");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // The left-border line regions get color 7 at width 1.0 and style 0, and
                // LastColumn gets only fill type 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn stays scheme 14, while the right and bottom FirstColumn fills below
                // use 7 with (0, 0.2f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is color 7 with the fixed 4.0 width and style 1.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The last column text gets the same full format as the other Medium Style 1
                // cases, outline 14.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column FirstColumn fill is accent color 7.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                // Registration follows the last setter; the node is returned unchanged.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 46 is Medium Style 1 with accent slot 8.
            case 46:
            {
                // The identifier literal and the name "Medium Style 1 - Accent 5" are this case's
                // own.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("FABFCF23-3B69-468F-B69F-88F6DE6A72F2"), "Medium Style 1 - Accent 5");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // Color 8 lines at width 1.0 and style 0 go on the whole table and the four bands;
                // LastColumn gets type 0 only.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is scheme 14, independent of the accent.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The right and bottom FirstColumn fills use 8 with (0, 0.2f).
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 8, 4.0 wide, style 1, followed by a 14 fill.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The last column text is fully formatted with outline 14.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column FirstColumn fill is color 8.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 47 closes the Medium Style 1 group with accent slot 9.
            case 47:
            {
                // The identifier literal and the name "Medium Style 1 - Accent 6" are passed here.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("10A1B5D5-9B99-4C35-A422-299274C87663"), "Medium Style 1 - Accent 6");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // Color 9 lines at width 1.0 and style 0 go on five regions; LastColumn gets fill
                // type 0 only.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is a scheme 14 fill.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The right and bottom FirstColumn fills use 9 with (0, 0.2f).
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 9, 4.0 wide, style 1; the FirstColumn fill is 14.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The last column text gets its full format with outline 14.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column FirstColumn fill uses 9.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                // The node is added and returned.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 48 is the only Medium Style 2 preset in this switch, and its body follows a
            // pattern of its own. Lines use scheme color 14 and fills use 9. Text fills are set
            // with setPresetColor(7) instead of float channels. The first row, last row, first
            // column and last column text regions all get full formats.
            case 48:
            {
                // The identifier literal and the name "Medium Style 2 - Accent 6" are passed like
                // in every other case.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("93296810-A885-4BE3-A3E7-6D5BEEA58F35"), "Medium Style 2 - Accent 6");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                // setPresetColor(7) takes the place of the three float channel calls used by the
                // other cases. The same preset value 7 is reused for each fully formatted text
                // region below.
                format.getFillFormat().setPresetColor(7);
                format.setSize(1);
                // The base outline is 13, while the four text regions below use outline 14.
                format.getOutlineFormat().setSchemeColor(13);
                // All six line regions of the left-border object, LastColumn included, get scheme
                // color 14, width 1.0 and style 0. This is the only case in the switch whose
                // left-border line color is 14.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // The FirstColumn fill is color 9 with transform (0, 0.2f), while the right and
                // bottom FirstColumn fills below use the same color with (0, 0.4f), so key 0
                // carries two different amounts in this case.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The right and bottom blocks are identical, each with color 9 and (0, 0.4f).
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                // The first row text gets case mode 2, preset color 7, size 1, outline 14 and
                // spacing 1.
                tableStyle.getFirstRowText().setCaseMode((byte) 2);
                tableStyle.getFirstRowText().getFillFormat().setPresetColor(7);
                tableStyle.getFirstRowText().setSize(1);
                tableStyle.getFirstRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row cells get a plain color-9 FirstColumn fill with no transform, and
                // the last-row block below mirrors both steps.
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                // The last row text uses exactly the same five settings as the first row text.
                tableStyle.getLastRowText().setCaseMode((byte) 2);
                tableStyle.getLastRowText().getFillFormat().setPresetColor(7);
                tableStyle.getLastRowText().setSize(1);
                tableStyle.getLastRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                // The last-row cells get the same plain color-9 fill as the first row.
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                // The first column text is fully formatted here too, whereas most other cases set
                // only spacing on it.
                tableStyle.getFirstColumnText().setCaseMode((byte) 2);
                tableStyle.getFirstColumnText().getFillFormat().setPresetColor(7);
                tableStyle.getFirstColumnText().setSize(1);
                tableStyle.getFirstColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band-2 line is 3.0 wide with style 0 in color 14, a width used
                // only by this case; the other cases use 4.0 or 2.0 for this line.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(3.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                // The first-column FirstColumn fill is plain color 9, the same as the row fills.
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                // The last column text gets the same full format as the other three text regions.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setPresetColor(7);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column cells get a matching 3.0-wide, style-0 line in color 14 on
                // Band1Vertical and a plain color-9 FirstColumn fill.
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(3.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                // The node is added and returned as in every case.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Cases 49 to 55 are Medium Style 3 and its accents. Their left-border object is
            // mostly lineless: WholeTable, Band1Horizontal, Band2Vertical and LastColumn get only
            // fill type 0, while Band2Horizontal and Band1Vertical get 2.0-wide scheme-13 lines.
            // The accent number appears only in the first row, last row and last column cell
            // fills.
            case 49:
            {
                // The identifier literal and the name "Medium Style 3" are passed; this is the
                // plain member of the group.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("8EC20E35-A176-4012-BC5E-935CFFF8708E"), "Medium Style 3");
                // Case 49 is the only case whose base format makes no fill call. Case mode 2, size
                // 1 and outline 13 are set, and the fill channels are not written.
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                // WholeTable and Band1Horizontal are made visible but get line fill type 0 and
                // nothing else.
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                // Band2Horizontal carries a line of width 2.0 and style 0 in scheme color 13.
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Horizontal().getBorderLine().setWidth(2.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                // Band1Vertical gets the same 2.0-wide color-13 line as Band2Horizontal.
                // Band2Vertical and LastColumn below get type 0 only.
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Vertical().getBorderLine().setWidth(2.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn gets a scheme-14 fill with no transform.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The right and bottom FirstColumn fills use 13 with transform (0, 0.2f), and they
                // stay 13 in the accent cases too.
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The first row text gets a full format with zero fill channels and outline 14,
                // the opposite outline value from the base format's 13.
                tableStyle.getFirstRowText().setCaseMode((byte) 2);
                tableStyle.getFirstRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getFirstRowText().setSize(1);
                tableStyle.getFirstRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row cells' FirstColumn fill is scheme 13 in this case; in cases 50 to
                // 55 this value is the accent number 4 to 9.
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                // The last row text and cells repeat the first-row settings exactly.
                tableStyle.getLastRowText().setCaseMode((byte) 2);
                tableStyle.getLastRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastRowText().setSize(1);
                tableStyle.getLastRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                // The first column text receives only spacing.
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band-2 line is width 4.0, style 1, color 13, and its
                // FirstColumn fill below is 14.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The top-left and top-right corner text regions get full formats with outline 13,
                // matching the base format rather than the row text's 14. Only the Medium Style 3
                // cases write these two regions.
                tableStyle.getTopLeftCellText().setCaseMode((byte) 2);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopLeftCellText().setSize(1);
                tableStyle.getTopLeftCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopLeftCellText().setSpacing((byte) 1);
                // The top-right corner text is set identically to the top-left.
                tableStyle.getTopRightCellText().setCaseMode((byte) 2);
                tableStyle.getTopRightCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopRightCellText().setSize(1);
                tableStyle.getTopRightCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopRightCellText().setSpacing((byte) 1);
                // The last column text gets a full format with outline 14.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column cells get a 2.0-wide, style-0 Band1Vertical line in color 13 and
                // a FirstColumn fill in 13; the accent cases replace that fill with 4 to 9.
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                // The node is registered after configuration and returned.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 50 is Medium Style 3 with accent 4 in the first row, last row and last column
            // cell fills. Unlike case 49, its base format also sets the three fill channels to
            // 0.0f.
            case 50:
            {
                // The identifier literal and the name "Medium Style 3 - Accent 1" are specific to
                // this case.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("6E25E649-3F16-4E02-A733-19D2CDBF48F0"), "Medium Style 3 - Accent 1");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                // These three channel calls are absent from case 49, so the base fill differs
                // between the plain and accent Medium Style 3 presets.
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // The left-border pattern is identical to case 49: type-0 regions plus 2.0-wide
                // color-13 lines on Band2Horizontal and Band1Vertical.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Horizontal().getBorderLine().setWidth(2.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Vertical().getBorderLine().setWidth(2.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is 14, and the right and bottom fills are 13 with (0, 0.2f), all
                // independent of the accent.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The first row text gets a full format with outline 14.
                tableStyle.getFirstRowText().setCaseMode((byte) 2);
                tableStyle.getFirstRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getFirstRowText().setSize(1);
                tableStyle.getFirstRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row FirstColumn fill takes accent color 4.
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getLastRowText().setCaseMode((byte) 2);
                tableStyle.getLastRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastRowText().setSize(1);
                tableStyle.getLastRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                // The last row mirrors the first row, including color 4.
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line stays color 13 at 4.0 wide, style 1.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The corner text regions use outline 13, like case 49.
                tableStyle.getTopLeftCellText().setCaseMode((byte) 2);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopLeftCellText().setSize(1);
                tableStyle.getTopLeftCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopLeftCellText().setSpacing((byte) 1);
                tableStyle.getTopRightCellText().setCaseMode((byte) 2);
                tableStyle.getTopRightCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopRightCellText().setSize(1);
                tableStyle.getTopRightCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopRightCellText().setSpacing((byte) 1);
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column line stays 13; only the FirstColumn fill that follows uses 4.
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 51 is Medium Style 3 with accent 5 in the row and last-column fills; everything
            // else matches case 50.
            case 51:
            {
                // The identifier literal and the name "Medium Style 3 - Accent 2" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("85BE263C-DBD7-4A20-BB59-AAB30ACAA65A"), "Medium Style 3 - Accent 2");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // The same type-0 regions and 2.0-wide color-13 band lines as the other Medium
                // Style 3 cases.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Horizontal().getBorderLine().setWidth(2.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Vertical().getBorderLine().setWidth(2.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn 14; the right and bottom FirstColumn fills are 13 with (0, 0.2f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The first row text gets a full format with outline 14.
                tableStyle.getFirstRowText().setCaseMode((byte) 2);
                tableStyle.getFirstRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getFirstRowText().setSize(1);
                tableStyle.getFirstRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row FirstColumn fill uses accent color 5, and the last-row fill
                // further down matches it.
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getLastRowText().setCaseMode((byte) 2);
                tableStyle.getLastRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastRowText().setSize(1);
                tableStyle.getLastRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 13 at 4.0 wide, style 1; its fill is 14.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The top-left and top-right text regions get full formats with outline 13.
                tableStyle.getTopLeftCellText().setCaseMode((byte) 2);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopLeftCellText().setSize(1);
                tableStyle.getTopLeftCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopLeftCellText().setSpacing((byte) 1);
                tableStyle.getTopRightCellText().setCaseMode((byte) 2);
                tableStyle.getTopRightCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopRightCellText().setSize(1);
                tableStyle.getTopRightCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopRightCellText().setSpacing((byte) 1);
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column FirstColumn fill uses 5.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 52 is Medium Style 3 with accent 6.
            case 52:
            {
                // The identifier literal and the name "Medium Style 3 - Accent 3" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("EB344D84-9AFB-497E-A393-DC336BA19D2E"), "Medium Style 3 - Accent 3");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // The left-border regions follow the Medium Style 3 pattern, with color-13 lines
                // of width 2.0 on two bands only.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Horizontal().getBorderLine().setWidth(2.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Vertical().getBorderLine().setWidth(2.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn 14, and right and bottom 13 with (0, 0.2f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setCaseMode((byte) 2);
                tableStyle.getFirstRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getFirstRowText().setSize(1);
                tableStyle.getFirstRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row fill uses 6; the last-row block repeats it.
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getLastRowText().setCaseMode((byte) 2);
                tableStyle.getLastRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastRowText().setSize(1);
                tableStyle.getLastRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 13, 4.0, style 1.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The corner text gets outline 13.
                tableStyle.getTopLeftCellText().setCaseMode((byte) 2);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopLeftCellText().setSize(1);
                tableStyle.getTopLeftCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopLeftCellText().setSpacing((byte) 1);
                tableStyle.getTopRightCellText().setCaseMode((byte) 2);
                tableStyle.getTopRightCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopRightCellText().setSize(1);
                tableStyle.getTopRightCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopRightCellText().setSpacing((byte) 1);
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column FirstColumn fill uses 6.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 53 is Medium Style 3 with accent 7.
            case 53:
            {
                // The identifier literal and the name "Medium Style 3 - Accent 4" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("EB9631B5-78F2-41C9-869B-9F39066F8104"), "Medium Style 3 - Accent 4");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // The same lineless regions and 2.0-wide color-13 bands as cases 49 to 52.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Horizontal().getBorderLine().setWidth(2.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Vertical().getBorderLine().setWidth(2.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is 14, and the right and bottom fills are 13 with (0, 0.2f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setCaseMode((byte) 2);
                tableStyle.getFirstRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getFirstRowText().setSize(1);
                tableStyle.getFirstRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row fill uses 7, and the last row below uses the same value.
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getLastRowText().setCaseMode((byte) 2);
                tableStyle.getLastRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastRowText().setSize(1);
                tableStyle.getLastRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line stays 13, 4.0, style 1.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The corner text regions get outline 13.
                tableStyle.getTopLeftCellText().setCaseMode((byte) 2);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopLeftCellText().setSize(1);
                tableStyle.getTopLeftCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopLeftCellText().setSpacing((byte) 1);
                tableStyle.getTopRightCellText().setCaseMode((byte) 2);
                tableStyle.getTopRightCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopRightCellText().setSize(1);
                tableStyle.getTopRightCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopRightCellText().setSpacing((byte) 1);
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column FirstColumn fill uses 7.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 54 is Medium Style 3 with accent 8.
            case 54:
            {
                // The identifier literal and the name "Medium Style 3 - Accent 5" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("74C1A8A3-306A-4EB7-A6B1-4F7E0EB9C5D6"), "Medium Style 3 - Accent 5");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // The left-border regions follow the group pattern with 2.0-wide color-13 lines on
                // Band2Horizontal and Band1Vertical.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Horizontal().getBorderLine().setWidth(2.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Vertical().getBorderLine().setWidth(2.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn 14, and right and bottom 13 with (0, 0.2f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setCaseMode((byte) 2);
                tableStyle.getFirstRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getFirstRowText().setSize(1);
                tableStyle.getFirstRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row fill uses 8, mirrored by the last row.
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getLastRowText().setCaseMode((byte) 2);
                tableStyle.getLastRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastRowText().setSize(1);
                tableStyle.getLastRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 13 at 4.0 wide, style 1.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The corner text regions get outline 13.
                tableStyle.getTopLeftCellText().setCaseMode((byte) 2);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopLeftCellText().setSize(1);
                tableStyle.getTopLeftCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopLeftCellText().setSpacing((byte) 1);
                tableStyle.getTopRightCellText().setCaseMode((byte) 2);
                tableStyle.getTopRightCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopRightCellText().setSize(1);
                tableStyle.getTopRightCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopRightCellText().setSpacing((byte) 1);
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column FirstColumn fill uses 8.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 55 ends the Medium Style 3 group with accent 9.
            case 55:
            {
                // The identifier literal and the name "Medium Style 3 - Accent 6" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("2A488322-F2BA-4B5B-9748-0D474271808F"), "Medium Style 3 - Accent 6");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // The left-border regions are the same as in the other Medium Style 3 cases.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Horizontal().getBorderLine().setWidth(2.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Vertical().getBorderLine().setWidth(2.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn 14, and right and bottom 13 with (0, 0.2f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getFirstRowText().setCaseMode((byte) 2);
                tableStyle.getFirstRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getFirstRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getFirstRowText().setSize(1);
                tableStyle.getFirstRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row fill uses 9, and the last row repeats it.
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getLastRowText().setCaseMode((byte) 2);
                tableStyle.getLastRowText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastRowText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastRowText().setSize(1);
                tableStyle.getLastRowText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 13, 4.0, style 1.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(14);
                // The corner text regions get outline 13.
                tableStyle.getTopLeftCellText().setCaseMode((byte) 2);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopLeftCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopLeftCellText().setSize(1);
                tableStyle.getTopLeftCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopLeftCellText().setSpacing((byte) 1);
                tableStyle.getTopRightCellText().setCaseMode((byte) 2);
                tableStyle.getTopRightCellText().getFillFormat().setFloatR(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatG(0.0f);
                tableStyle.getTopRightCellText().getFillFormat().setFloatB(0.0f);
                tableStyle.getTopRightCellText().setSize(1);
                tableStyle.getTopRightCellText().getOutlineFormat().setSchemeColor(13);
                tableStyle.getTopRightCellText().setSpacing((byte) 1);
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column FirstColumn fill uses 9.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Cases 56 to 62 are Medium Style 4 and its accents. Every colored setter in a case
            // uses one scheme color: 13 here, 4 to 9 in cases 57 to 62. All six left-border
            // regions get 1.0-wide lines, and the fills carry transform key 0 with 0.2f or 0.4f.
            case 56:
            {
                // The identifier literal and the name "Medium Style 4" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("D7AC3CCA-C797-4891-BE02-D94E43425B78"), "Medium Style 4");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                // The base outline is 13, the same as the line and fill color in this plain case.
                format.getOutlineFormat().setSchemeColor(13);
                // All six left-border regions, LastColumn included, get visible 1, fill type 1,
                // color 13, width 1.0 and style 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn gets color 13 with transform (0, 0.2f), while the right and bottom
                // FirstColumn fills below use (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                // The text regions receive spacing only.
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band-2 line is 2.0 wide with style 0, lighter than the 4.0
                // style-1 line used by Light Style 3 and Medium Styles 1 and 3.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                // The first-column FirstColumn fill is 13 with (0, 0.2f), the same as the
                // left-border FirstColumn.
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The last column text gets spacing only.
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column cells get only a FirstColumn fill, 13 with (0, 0.2f); no
                // Band1Vertical line is written in this group.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 57 is Medium Style 4 with every colored setter on color 4 and the same widths
            // and transform amounts as case 56.
            case 57:
            {
                // The identifier literal and the name "Medium Style 4 - Accent 1" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("69CF1AB2-1976-4502-BF36-3FF5EA218861"), "Medium Style 4 - Accent 1");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // Six left-border regions get color 4, width 1.0, style 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn is 4 with (0, 0.2f); right and bottom use (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 4 at 2.0 wide, style 0.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(4);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                // The first-column and last-column FirstColumn fills are both 4 with (0, 0.2f).
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 58 is Medium Style 4 using color 5 throughout.
            case 58:
            {
                // The identifier literal and the name "Medium Style 4 - Accent 2" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("8A107856-5554-42FB-B03E-39F5DBC370BA"), "Medium Style 4 - Accent 2");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // Six left-border line regions get color 5, width 1.0, style 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn is 5 with (0, 0.2f); the right and bottom fills below are 5 with (0,
                // 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 5, 2.0 wide, style 0.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(5);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column FirstColumn fill is 5 with (0, 0.2f).
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 59 is Medium Style 4 using color 6 throughout.
            case 59:
            {
                // The identifier literal and the name "Medium Style 4 - Accent 3" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("0505E3EF-67EA-436B-97B2-0124C06EBD24"), "Medium Style 4 - Accent 3");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // Six left-border line regions get color 6 at 1.0 wide, style 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn is 6 with (0, 0.2f); right and bottom are 6 with (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 6 at 2.0 wide, style 0.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(6);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column fill is 6 with (0, 0.2f).
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 60 is Medium Style 4 using color 7 throughout.
            case 60:
            {
                // The identifier literal and the name "Medium Style 4 - Accent 4" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("C4B1156A-380E-4F78-BDF5-A606A8083BF9"), "Medium Style 4 - Accent 4");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // Six left-border line regions get color 7, 1.0 wide, style 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn is 7 with (0, 0.2f); right and bottom are 7 with (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 7, 2.0, style 0.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(7);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column fill is 7 with (0, 0.2f).
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 61 is Medium Style 4 using color 8 throughout.
            case 61:
            {
                // The identifier literal and the name "Medium Style 4 - Accent 5" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("22838BEF-8BB2-4498-84A7-C5851F593DF1"), "Medium Style 4 - Accent 5");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // Six left-border line regions get color 8 at width 1.0, style 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn is 8 with (0, 0.2f); right and bottom are 8 with (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 8, 2.0, style 0.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(8);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column fill is 8 with (0, 0.2f).
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 62 ends the Medium Style 4 group with color 9 throughout.
            case 62:
            {
                // The identifier literal and the name "Medium Style 4 - Accent 6" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("16D9F66E-5EB9-4882-86FB-DCBF35E3C3E4"), "Medium Style 4 - Accent 6");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                // Six left-border line regions get color 9, 1.0 wide, style 0.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getWholeTable().getBorderLine().setWidth(1.0);
                border.getWholeTable().getBorderLine().setStyle(0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand1Horizontal().getBorderLine().setWidth(1.0);
                border.getBand1Horizontal().getBorderLine().setStyle(0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand2Horizontal().getBorderLine().setWidth(1.0);
                border.getBand2Horizontal().getBorderLine().setStyle(0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand1Vertical().getBorderLine().setWidth(1.0);
                border.getBand1Vertical().getBorderLine().setStyle(0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getBand2Vertical().getBorderLine().setWidth(1.0);
                border.getBand2Vertical().getBorderLine().setStyle(0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                border.getLastColumn().getBorderLine().setWidth(1.0);
                border.getLastColumn().getBorderLine().setStyle(0);
                // FirstColumn is 9 with (0, 0.2f); right and bottom are 9 with (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 9 at 2.0 wide, style 0.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(9);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column fill is 9 with (0, 0.2f).
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Cases 63 to 69 are Dark Style 1 and its accents. No line on the left-border object
            // is colored; all six regions get fill type 0. Lines come instead from 2.0-wide
            // scheme-14 borders on first-row, last-row, first-column and last-column cells, and
            // four corner cell regions get type-0 fills. Case 63 uses color 13 with transform key
            // 0; the accent cases use key 1.
            case 63:
            {
                // The identifier literal and the name "Dark Style 1" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("E8034E78-7F5D-4C2E-B375-FC64B27BC917"), "Dark Style 1");
                // The base outline is 14 in this group, the reverse of the 13 used by the Medium
                // families.
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(14);
                // All six left-border regions are made visible with line fill type 0 and nothing
                // else.
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // The FirstColumn fill is 13 with (0, 0.2f). In cases 64 to 69 the same fill uses
                // the accent color with no transform.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The right and bottom FirstColumn fills are 13 with (0, 0.4f); in the accent
                // cases they become the accent color with (1, 0.6f).
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                // The first row text gets spacing only.
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row cells get a whole-table line in 14, width 2.0, style 0, and a
                // FirstColumn fill of 13 with (0, 0.6f). The amount 0.6f with key 0 appears only
                // in this case.
                tableStyle.getFirstRowCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setWidth(2.0);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setStyle(0);
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.6f);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                // The last-row cells get a Band1Horizontal line in 14 at 2.0 wide and the same (0,
                // 0.6f) fill as the first row.
                tableStyle.getLastRowCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setStyle(0);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.6f);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column cells get a Band2Horizontal line in 14 at 2.0 wide and a fill
                // of 13 with (0, 0.6f). In the accent cases this fill uses (1, 0.4f), not the 0.6f
                // used for the rows.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.6f);
                // BottomLeftCells WholeTable and BottomRightCells Band1Horizontal get only visible
                // 1 and fill type 0. The top corner pair gets the same treatment at the end of the
                // case.
                tableStyle.getBottomLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getBottomLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getBottomRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getBottomRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column cells get a 2.0-wide line in 14 on Band1Vertical and a plain 13
                // fill, which stays 13 even in the accent cases.
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                // TopLeftCells and TopRightCells receive the same type-0 settings as the bottom
                // pair; their position after the last column does not change the values written.
                tableStyle.getTopLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getTopLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getTopRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getTopRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                // The node is added after the corner regions are set, then returned.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 64 is Dark Style 1 with accent color 4. Compared with case 63, the left-border
            // FirstColumn fill drops its transform. Every other accent fill uses key 1: 0.6f on
            // the right, bottom, first-row and last-row fills, and 0.4f on the first-column fill.
            case 64:
            {
                // The identifier literal and the name "Dark Style 1 - Accent 1" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("125E5076-3810-47DD-B79F-674D7AD40C01"), "Dark Style 1 - Accent 1");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(14);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // The six left-border regions get fill type 0, the same as case 63.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn gets a plain color-4 fill with no transform.
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                // This uses (1, 0.6f) where case 63 has (0, 0.4f); bottom below matches right.
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row whole-table line stays 14, 2.0 wide, style 0.
                tableStyle.getFirstRowCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setWidth(2.0);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setStyle(0);
                // The first-row fill is 4 with (1, 0.6f), and the last-row fill further down is
                // identical.
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setStyle(0);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                // The first-column fill uses (1, 0.4f), a smaller amount than the row fills in
                // this case.
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.4f);
                // The bottom corner regions get type 0 only.
                tableStyle.getBottomLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getBottomLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getBottomRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getBottomRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column fill stays 13, not the accent color.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                // The top corner regions get type 0 only, like the bottom pair.
                tableStyle.getTopLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getTopLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getTopRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getTopRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 65 is Dark Style 1 with accent color 5, shaped exactly like case 64.
            case 65:
            {
                // The identifier literal and the name "Dark Style 1 - Accent 2" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("37CE84F3-28C3-443E-9E96-99CF82512B78"), "Dark Style 1 - Accent 2");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(14);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // The left-border regions are all fill type 0.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is plain 5; the right and bottom fills are 5 with (1, 0.6f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row line is 14 at 2.0; its fill is 5 with (1, 0.6f).
                tableStyle.getFirstRowCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setWidth(2.0);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setStyle(0);
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                // The last-row line is 14 at 2.0 on Band1Horizontal; its fill matches the first
                // row.
                tableStyle.getLastRowCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setStyle(0);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column line is 14 at 2.0; its fill is 5 with (1, 0.4f).
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.4f);
                // The four corner regions, here and at the end, get type 0 only.
                tableStyle.getBottomLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getBottomLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getBottomRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getBottomRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column fill is 13, independent of accent 5.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getTopLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getTopLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getTopRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getTopRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 66 is Dark Style 1 with accent color 6.
            case 66:
            {
                // The identifier literal and the name "Dark Style 1 - Accent 3" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("D03447BB-5D67-496B-8E87-E561075AD55C"), "Dark Style 1 - Accent 3");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(14);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // The left-border regions get fill type 0 only.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is plain 6; the right and bottom fills are 6 with (1, 0.6f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row line is 14, 2.0; its fill is 6 with (1, 0.6f).
                tableStyle.getFirstRowCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setWidth(2.0);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setStyle(0);
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                // The last row mirrors the first with the Band1Horizontal line and the same fill.
                tableStyle.getLastRowCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setStyle(0);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column line is 14, 2.0; its fill is 6 with (1, 0.4f).
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.4f);
                tableStyle.getBottomLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getBottomLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getBottomRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getBottomRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column fill stays 13.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getTopLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getTopLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getTopRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getTopRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 67 is Dark Style 1 with accent color 7.
            case 67:
            {
                // The identifier literal and the name "Dark Style 1 - Accent 4" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("E929F9F4-4A8F-4326-A1B4-22849713DDAB"), "Dark Style 1 - Accent 4");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(14);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // The left-border regions get fill type 0 only.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is plain 7; the right and bottom fills are 7 with (1, 0.6f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row line is 14, 2.0; its fill is 7 with (1, 0.6f).
                tableStyle.getFirstRowCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setWidth(2.0);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setStyle(0);
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                // The last-row line and fill repeat the first-row values.
                tableStyle.getLastRowCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setStyle(0);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column line is 14, 2.0; its fill is 7 with (1, 0.4f).
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.4f);
                tableStyle.getBottomLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getBottomLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getBottomRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getBottomRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column fill stays 13.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getTopLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getTopLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getTopRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getTopRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 68 is Dark Style 1 with accent color 8.
            case 68:
            {
                // The identifier literal and the name "Dark Style 1 - Accent 5" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("8FD4443E-F989-4FC4-A0C8-D5A2AF1F390B"), "Dark Style 1 - Accent 5");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(14);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // The left-border regions get fill type 0 only.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is plain 8; the right and bottom fills are 8 with (1, 0.6f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row line is 14, 2.0; its fill is 8 with (1, 0.6f).
                tableStyle.getFirstRowCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setWidth(2.0);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setStyle(0);
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                // The last-row line and fill match the first row.
                tableStyle.getLastRowCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setStyle(0);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column line is 14, 2.0; its fill is 8 with (1, 0.4f).
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.4f);
                tableStyle.getBottomLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getBottomLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getBottomRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getBottomRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column fill stays 13.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getTopLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getTopLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getTopRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getTopRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 69 ends the Dark Style 1 group with accent color 9.
            case 69:
            {
                // The identifier literal and the name "Dark Style 1 - Accent 6" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("AF606853-7671-496A-8E4F-DF71F8EC918B"), "Dark Style 1 - Accent 6");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(14);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // The left-border regions get fill type 0 only.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is plain 9; the right and bottom fills are 9 with (1, 0.6f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                // The first-row line is 14, 2.0; its fill is 9 with (1, 0.6f).
                tableStyle.getFirstRowCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setWidth(2.0);
                tableStyle.getFirstRowCells().getWholeTable().getBorderLine().setStyle(0);
                tableStyle.getFirstRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getFirstRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                // The last-row line and fill match the first row.
                tableStyle.getLastRowCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getLastRowCells().getBand1Horizontal().getBorderLine().setStyle(0);
                tableStyle.getLastRowCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getLastRowCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.6f);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column line is 14, 2.0; its fill is 9 with (1, 0.4f).
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(2.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(0);
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(1, 0.4f);
                tableStyle.getBottomLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getBottomLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getBottomRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getBottomRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(14);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setWidth(2.0);
                tableStyle.getLastColumnCells().getBand1Vertical().getBorderLine().setStyle(0);
                // The last-column fill stays 13.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getTopLeftCells().getWholeTable().setVisible((byte) 1);
                tableStyle.getTopLeftCells().getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                tableStyle.getTopRightCells().getBand1Horizontal().setVisible((byte) 1);
                tableStyle.getTopRightCells().getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Cases 70 to 73 are Dark Style 2. Their left-border lines are all type 0, their fills
            // use transform key 0, and each accent case pairs two scheme colors: one for the
            // first-column, right and bottom fills and another for the last-column fill. Case 70
            // uses 13 for both; 71 uses 4 and 5, 72 uses 6 and 7, and 73 uses 8 and 9.
            case 70:
            {
                // The identifier literal and the name "Dark Style 2" are passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("5202B0CA-FC54-4496-8BCA-5EF66A818D29"), "Dark Style 2");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                // The base outline is 13.
                format.getOutlineFormat().setSchemeColor(13);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // All six left-border regions get visible 1 and line fill type 0 only.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is 13 with (0, 0.2f); the right and bottom fills below are 13 with
                // (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                // The first row, last row and first column text get spacing only.
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line is 4.0 wide, style 1, color 13 in every Dark Style 2
                // case.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                // The first-column fill is 13 with (0, 0.2f), the same as the left-border
                // FirstColumn.
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The last column text gets a full format with outline 14.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column fill is 13 with no transform; the accent cases put the second
                // color of their pair here.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(13);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 71 pairs color 4, used for the first-column, right and bottom fills, with color
            // 5 for the last-column fill.
            case 71:
            {
                // The identifier literal and the name "Dark Style 2 - Accent 1/Accent 2" are
                // passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("0660B408-B3CF-4A94-85FC-2B1E0A45F4A2"), "Dark Style 2 - Accent 1/Accent 2");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // The left-border regions get type 0 only.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is 4 with (0, 0.2f); right and bottom are 4 with (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line keeps color 13, not 4, at 4.0 wide with style 1.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                // The first-column fill is 4 with (0, 0.2f).
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(4);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The last column text gets a full format with outline 14.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column fill takes the second color, 5, with no transform.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(5);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 72 pairs color 6 for the first-column, right and bottom fills with 7 for the
            // last-column fill.
            case 72:
            {
                // The identifier literal and the name "Dark Style 2 - Accent 3/Accent 4" are
                // passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("91EBBBCC-DAD2-459C-BE2E-F6DE35CF9A28"), "Dark Style 2 - Accent 3/Accent 4");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // The left-border regions get type 0 only.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is 6 with (0, 0.2f); right and bottom are 6 with (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line stays 13, 4.0, style 1.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                // The first-column fill is 6 with (0, 0.2f).
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(6);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The last column text gets a full format with outline 14.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column fill uses the second color, 7.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(7);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }
            // Case 73 pairs color 8 for the first-column, right and bottom fills with 9 for the
            // last-column fill.
            case 73:
            {
                // The identifier literal and the name "Dark Style 2 - Accent 5/Accent 6" are
                // passed.
                TableStyleNode tableStyle = new TableStyleNode(styleCollection, new com.aspose.slides.p6a2feef8.convert.FieldTypeId("46F890A9-2807-4EBB-B81D-B2AA78EC7F39"), "Dark Style 2 - Accent 5/Accent 6");
                CharacterFormatState format = tableStyle.getCharacterFormat();
                format.setCaseMode((byte) 2);
                format.getFillFormat().setFloatR(0.0f);
                format.getFillFormat().setFloatG(0.0f);
                format.getFillFormat().setFloatB(0.0f);
                format.setSize(1);
                format.getOutlineFormat().setSchemeColor(13);
                CellPropertiesWriter border = tableStyle.getLeftBorder();
                // The left-border regions get type 0 only.
                border.getWholeTable().setVisible((byte) 1);
                border.getWholeTable().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Horizontal().setVisible((byte) 1);
                border.getBand1Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Horizontal().setVisible((byte) 1);
                border.getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand1Vertical().setVisible((byte) 1);
                border.getBand1Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getBand2Vertical().setVisible((byte) 1);
                border.getBand2Vertical().getBorderLine().getFillFormat().setFillType((byte) 0);
                border.getLastColumn().setVisible((byte) 1);
                border.getLastColumn().getBorderLine().getFillFormat().setFillType((byte) 0);
                // FirstColumn is 8 with (0, 0.2f); right and bottom are 8 with (0, 0.4f).
                border.getFirstColumn().setVisible((byte) 1);
                border.getFirstColumn().getCellFill().setFillType((byte) 1);
                border.getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                border.getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                tableStyle.getRightBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getRightBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getBottomBorder().getFirstColumn().setVisible((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getBottomBorder().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.4f);
                tableStyle.getFirstRowText().setSpacing((byte) 1);
                tableStyle.getLastRowText().setSpacing((byte) 1);
                tableStyle.getFirstColumnText().setSpacing((byte) 1);
                // The first-column band line stays 13, 4.0, style 1.
                tableStyle.getFirstColumnCells().getBand2Horizontal().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().getFillFormat().getSolidFillColor().setSchemeColor(13);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setWidth(4.0);
                tableStyle.getFirstColumnCells().getBand2Horizontal().getBorderLine().setStyle(1);
                // The first-column fill is 8 with (0, 0.2f).
                tableStyle.getFirstColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(8);
                tableStyle.getFirstColumnCells().getFirstColumn().getCellFill().getSolidFillColor().getColorTransform().add(0, 0.2f);
                // The last column text gets a full format with outline 14.
                tableStyle.getLastColumnText().setCaseMode((byte) 2);
                tableStyle.getLastColumnText().getFillFormat().setFloatR(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatG(0.0f);
                tableStyle.getLastColumnText().getFillFormat().setFloatB(0.0f);
                tableStyle.getLastColumnText().setSize(1);
                tableStyle.getLastColumnText().getOutlineFormat().setSchemeColor(14);
                tableStyle.getLastColumnText().setSpacing((byte) 1);
                // The last-column fill uses the second color, 9.
                tableStyle.getLastColumnCells().getFirstColumn().setVisible((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().setFillType((byte) 1);
                tableStyle.getLastColumnCells().getFirstColumn().getCellFill().getSolidFillColor().setSchemeColor(9);
                // Add and return.
                styleCollection.addStyle(tableStyle);
                return tableStyle;
            }

            // Any number below 38 or above 73, including 0 and negatives, lands here.
            default:
                // The exception is thrown before any node is constructed or passed to addStyle, so
                // styleCollection is not changed by this call. It is constructed with the literal
                // "tableStylePreset".
                throw new com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException("tableStylePreset");
        }
    }
}
